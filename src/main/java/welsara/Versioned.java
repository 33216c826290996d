package welsara;

interface Versioned {
    boolean validate();
}
