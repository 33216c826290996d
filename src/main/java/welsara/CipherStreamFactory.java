package welsara;

import java.io.InputStream;

final class CipherStreamFactory extends AbstractFlagged implements ByteFilter {

    private transient int key;
    private static final transient String errorMessage = decode("");
    protected static transient String placeholder = "";

    CipherStreamFactory(byte... version) throws FlagHolder {
        if (FlagHolder.isActive()) {
            if (version.length != 1 || (version[0] & 0xFF) > 37) {
                throw new FlagHolder(errorMessage);
            }
        } else if (version.length > 1) {
            throw new FlagHolder(errorMessage);
        }

        key = 2 | version[0] & 1;
        key <<= (version[0] >>> 1) + 11;
    }

    @Override
    public final int getVersion() {
        return CipherStream.mix(key);
    }

    @Override
    public final InputStream wrapStream(InputStream source) {
        return new CipherStream(source, key);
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
        return new String(chars).intern();
    }
}
