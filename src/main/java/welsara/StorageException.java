/*
 * Checked exception carrying no message or cause.
 */
package welsara;

final class StorageException extends Exception {
    /**
     * A fixed serialVersionUID keeps serialized forms compatible across builds.
     */
    private static final long serialVersionUID = 1L;

    StorageException() {
    }
}
