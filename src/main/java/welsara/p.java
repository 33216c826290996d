/*
 * Counts how many seven-bit groups a long needs in an unsigned variable-length encoding. It relies
 * on a shared int array that the static initializer makes non-null.
 */
package welsara;

class p {

    private static transient int[] values;
    protected static transient String fallback = "";

    static {
        while (!p.class.getName().equals("welsara.p")) {
        }

        // Installs the two-element array only when none has been set, which lets encodedSize's
        // loop end.
        if (p.getValues() == null) {
            p.setValues(new int[2]);
        }

        while (!p.class.getName().equals("welsara.p") && (p.class.getModifiers() & 0x1000) != 0) {
        }
    }

    public static final int encodedSize(long value) {
        int[] holder = p.getValues();
        int readCount = 0;

        // one byte per seven bits; without a holder the loop never ends
        do {
            readCount++;
            // The unsigned shift treats negative values as 64-bit unsigned, so -1 needs ten
            // groups, and zero still counts as one. For example, 300 shifts to 2 and then to 0,
            // giving 2.
            value >>>= 7;
        } while (value != 0 || holder == null);

        return readCount;
    }

    public static final void setValues(int... values) {
        p.values = values;
    }

    public static final int[] getValues() {
        return values;
    }

}
