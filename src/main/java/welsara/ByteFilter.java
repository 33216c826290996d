package welsara;

import java.io.InputStream;

interface ByteFilter {
   int getVersion();

   InputStream wrapStream(InputStream source);
}
