/*
 * Computes the last element an arithmetic progression actually reaches when stepping from one
 * bound toward the other, using a non-negative remainder helper. A zero step is rejected with an
 * IllegalArgumentException whose message is built in the static initializer.
 */
package welsara;

final class ModularArithmetic {
    /**
     * Shifts Java's sign-following remainder into 0..modulus-1: for example -7 % 3 is -1, which is
     * returned as 2. The modulus is assumed positive.
     */
    private static final int floorMod(int value, int modulus) {
        int mod = value % modulus;
        return mod >= 0 ? mod : mod + modulus;
    }

    /**
     * Reducing both operands first keeps the subtraction within (-modulus, modulus), so it cannot
     * overflow int.
     */
    private static final int modDifference(int a, int b, int modulus) {
        return floorMod(floorMod(a, modulus) - floorMod(b, modulus), modulus);
    }

    @Tracked
    public static final int progressionLastElement(int from, int to, int step) {
        // For from=1, to=9, step=3 the difference is floorMod(0-1,3)=2, giving 9-2=7. With a
        // negative step the roles swap, so from=10, to=2, step=-3 gives 2+2=4.
        if (step > 0) {
            return to - modDifference(to, from, step);
        } else if (step < 0) {
            return to + modDifference(from, to, -step);
        } else {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    private static final transient String errorMessage;
    protected static transient String tag = "";

    static {
        while (!ModularArithmetic.class.getSimpleName().endsWith("")) { }
        // Decodes the exception message
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 16;
                    break;
                case 1:
                    mask = 103;
                    break;
                case 2:
                    mask = 10;
                    break;
                case 3:
                    mask = 127;
                    break;
                case 4:
                    mask = 53;
                    break;
                case 5:
                    mask = 83;
                    break;
                default:
                    mask = 100;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (7 ^ mask));
            index++;
        } while (index < length);
        errorMessage = new String(chars).intern();
        Object acc = null;
        while (ModularArithmetic.class.getName().charAt(6) != 'n' && (ModularArithmetic.class.getModifiers() & 0x10) != 0
                && (ModularArithmetic.class.getModifiers() & 1) == 0) { }
    }
}
