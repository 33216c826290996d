/*
 * Declares a ConfigBase subclass that adds only a static marker string.
 */
package welsara;

class Defaults extends ConfigBase {
   protected static transient String marker = "-3673832682831088135";
}
