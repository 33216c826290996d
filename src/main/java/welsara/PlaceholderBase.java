/*
 * Adds static string fields; spare hides the field of SpareFilterBase.
 */
package welsara;

class PlaceholderBase extends SpareFilterBase {

    protected static transient String spare = "";
    protected static transient String spareAlt = "";
}
