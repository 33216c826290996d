package welsara;

final class ArgumentFault extends IllegalArgumentException {
    private static final long serialVersionUID = 1L;

    ArgumentFault() {
    }
}
