package welsara;

interface Checks {
    boolean isValid();

    boolean isActive();

    boolean isReady();
}
