/*
 * Holds one mutable static string field, which starts out empty.
 */
package welsara;

final class StringHolder {

    protected static transient String value = "";

    public StringHolder() {

    }
}
