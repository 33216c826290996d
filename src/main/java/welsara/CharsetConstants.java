/*
 * Builds six Charset constants once, during class initialisation. A static block rebuilds six name
 * strings from two character segments. It looks each name up with Charset.forName. It also creates
 * the single private instance. Nothing else in the class does any work.
 */
package welsara;

import java.nio.charset.Charset;

final class CharsetConstants {

    @Marker protected static final transient Charset charsetA; @Marker protected static final transient Charset charsetB; @Marker protected static final transient Charset charsetC; @Marker protected static final transient Charset charsetD; @Marker protected static final transient Charset charsetE; @Marker protected static final transient Charset charsetF;
    protected static final transient CharsetConstants INSTANCE;

    static {
        // the charset names are stored XOR-encoded in two segments of length-prefixed chunks
        String[] names = new String[6];
        int count = 0;
        String data = "";
        int length = "".length();
        // Segment one starts with a ten-character chunk. Later chunk lengths are read from the
        // data itself.
        int chunkLength = '\n';
        int index = -1;
        int key = 102;
        boolean lastSegment = false;
        while (true) {
            // The increment skips the length character that sits before each chunk, or moves -1 to
            // 0 at the start of a segment.
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                // The mask cycles with period seven, so position 7 reuses the mask of position 0.
                // It is combined with the segment key before the XOR.
                switch (i % 7) {
                    case 0:
                        mask = 36;
                        break;
                    case 1:
                        mask = 19;
                        break;
                    case 2:
                        mask = 61;
                        break;
                    case 3:
                        mask = 17;
                        break;
                    case 4:
                        mask = 49;
                        break;
                    case 5:
                        mask = 62;
                        break;
                    default:
                        mask = 12;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            // The names array holds six entries, so the two segments together must yield exactly
            // six chunks.
            names[count++] = new String(chars).intern();
            // After a chunk, index points at the next length character. The loop continues only if
            // that position is still inside the segment.
            if ((index += chunkLength) < length) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (lastSegment) {
                break;
            }
            // Segment two uses a different key and a first chunk length of eight.
            data = "";
            length = "".length();
            chunkLength = '\b';
            index = -1;
            key = 61;
            lastSegment = true;
        }

        INSTANCE = new CharsetConstants();

        // Names go to the fields out of order; for example, names[5] becomes charsetA. An unknown
        // name makes forName throw, which fails class initialisation.
        charsetD = Charset.forName(names[1]);
        charsetF = Charset.forName(names[3]);
        charsetA = Charset.forName(names[5]);
        charsetE = Charset.forName(names[4]);
        charsetC = Charset.forName(names[2]);
        charsetB = Charset.forName(names[0]);
    }

    private CharsetConstants() { }
}
