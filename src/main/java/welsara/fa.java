/*
 * Interface whose only field, initialized, is a constant set to true by checkInitialized when the
 * interface is initialized.
 */
package welsara;

@Since(version = "1.1")
interface fa {

    static boolean checkInitialized() {while (!(fa.class.getSimpleName().charAt(0) == 'f')) { }Object acc = null;while ((fa.class.getName().length() << 5) != 352) { }return true;  }
    boolean initialized = checkInitialized();
}
