package welsara;

import java.util.zip.CRC32;

final class Crc32Digest extends Digest {
    private final transient CRC32 crc = new CRC32();
    private static final transient String algorithm;

    static {
        // decodes the stored algorithm name
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 42;
                    break;
                case 4:
                    key = 109;
                    break;
                case 5:
                    key = 11;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (46 ^ key));
        }
        algorithm = new String(chars).intern();
    }


    public Crc32Digest() {
        this.size = 4;
        this.name = algorithm;
    }

    @Override
    public final void update(byte[] b, int offset, int length) {
        this.crc.update(b, offset, length);
    }


    @Override
    public final byte[] digest() {
        final long crcValue = this.crc.getValue();
        final byte[] result = new byte[]{(byte) crcValue, (byte) (crcValue >>> 8), (byte) (crcValue >>> 16), (byte) (crcValue >>> 24),};
        DecompressionException[] fallbacks = getFallbacks();
        this.crc.reset();
        if (fallbacks == null) {
            int mode = DecompressionException.getMode();
            mode++;
            DecompressionException.setMode(mode);
        }
        return result;
    }
}
