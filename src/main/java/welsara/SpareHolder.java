/*
 * Holds a static spare field, which SpareFilterBase redeclares and hides.
 */
package welsara;

class SpareHolder extends BootstrapGuard {

    protected static transient String spare = "";
}
