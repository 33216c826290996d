package welsara;

final class IntegrityException extends RuntimeException {
    /**
     * Fixed serial version keeps serialized forms compatible across class changes.
     */
    private static final long serialVersionUID = 1L;

    IntegrityException() {
    }
}
