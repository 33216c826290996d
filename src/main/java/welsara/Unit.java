/*
 * Singleton whose toString returns one string, derived once when the class initializes.
 */
package welsara;

final class Unit {
    private static String[] names;
    /**
     * Static fields initialize in textual order, so text is ready before instance is built.
     */
    private static final String text = decode("");
    protected static final Unit instance = new Unit();

    private Unit() {
    }

    @Override
    public final String toString() {
        // Returns the same interned string on every call.
        return text;
    }

    public static final void setNames(String... names) {
        // Keeps the caller's array reference rather than a copy.
        Unit.names = names;
    }

    public static final String[] getNames() {
        return names;
    }

    // Reverses the XOR masking of the stored text.
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int i = 0;
        do {
            int mask;
            // The mask repeats every seven positions, so positions 0, 7 and 14 share a mask.
            switch (i % 7) {
                case 0:
                    mask = 66;
                    break;
                case 1:
                    mask = 117;
                    break;
                case 2:
                    mask = 95;
                    break;
                case 3:
                    mask = 7;
                    break;
                case 4:
                    mask = 20;
                    break;
                case 5:
                    mask = 56;
                    break;
                default:
                    mask = 24;
                    break;
            }
            // XOR is its own inverse, so applying the same combined mask again restores the input
            // character.
            chars[i] = (char) (chars[i] ^ (49 ^ mask));
            i++;
        } while (i < chars.length);
        // Interning returns the pooled canonical instance of the result.
        return new String(chars).intern();
    }
}
