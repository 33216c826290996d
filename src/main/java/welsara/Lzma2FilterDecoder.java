package welsara;

import java.io.InputStream;

final class Lzma2FilterDecoder extends AbstractFlagged implements ByteFilter {

    private transient int dictSize;
    private static final transient String errorMessage = decode("");
    protected static transient String placeholder = "";

    Lzma2FilterDecoder(byte... props) throws UnsupportedOptionsException {
        if (UnsupportedOptionsException.isActive()) {
            // 37 is the largest: 3 << 29 is 1.5 GiB, while 38 would give 2 << 30, past the int
            // range.
            if (props.length != 1 || (props[0] & 0xFF) > 37) {
                throw new UnsupportedOptionsException(errorMessage);
            }
        } else if (props.length > 1) {
            throw new UnsupportedOptionsException(errorMessage);
        }

        // Props 16 gives 2 << 19 = 1 MiB; 17 gives 3 << 19 = 1.5 MiB.
        dictSize = 2 | props[0] & 1;
        dictSize <<= (props[0] >>> 1) + 11;
    }

    @Override
    public final int getMemoryUsage() {
        // In KiB, as Lzma2InputStream.getMemoryUsage computes it.
        return Lzma2InputStream.getMemoryUsage(dictSize);
    }

    @Override
    public final InputStream wrapStream(InputStream source) {
        // Each wrapped stream allocates its own window of dictSize bytes.
        return new Lzma2InputStream(source, dictSize);
    }

    // Undoes the per-character XOR applied to the stored message text
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 97;
                    break;
                case 5:
                    mask = 29;
                    break;
                default:
                    mask = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (104 ^ mask));
        } while (++i < chars.length);
        // Interned, so equal decoded texts share one instance.
        return new String(chars).intern();
    }
}
