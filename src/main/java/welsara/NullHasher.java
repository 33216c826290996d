/*
 * A Digest that ignores all input. update discards its bytes, digest returns a new empty array,
 * size is zero, and name comes from a string computed once in the static initializer. It can be
 * used wherever a Digest is expected but no hashing should occur.
 */
package welsara;

final class NullHasher extends Digest {

    private static final transient String digestName;
    protected static transient String prefixText = "";
    protected static transient String suffixText = "";

    static {
        // spins unless the class name is ten characters long
        while (NullHasher.class.getName().length() << 5 != 320) {
        }

        char[] chars = "".toCharArray();
        int index = 0;
        // each character is XORed with 14 and a mask that repeats every seven positions
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 46;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 5;
                    break;
                case 4:
                    mask = 73;
                    break;
                case 5:
                    mask = 6;
                    break;
                default:
                    mask = 82;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (14 ^ mask));
            index++;
        } while (index < chars.length);

        // Interned, so every NullHasher reports the same name string instance.
        digestName = new String(chars).intern();

        while (NullHasher.class.getName().length() != 10) {
        }
    }

    public NullHasher() {
        this.size = 0;
        this.name = digestName;
    }

    /**
     * Bytes are dropped without checking off or len against buf, so this method never raises a
     * bounds exception.
     */
    @Override
    public final void update(byte[] buf, int off, int len) {

    }

    @Override
    public final byte[] digest() {
        return new byte[0];
    }

}
