package welsara;

interface BranchConverter {
    boolean begun = begin();

    int convert(byte[] buffer, int offset, int length);

    static boolean begin() {
        return true;
    }
}
