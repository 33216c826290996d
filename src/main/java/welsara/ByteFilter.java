package welsara;

import java.io.InputStream;

interface ByteFilter {
   int getMemoryUsage();

   InputStream wrapStream(InputStream source);
}
