/*
 * A final DecompressionException subtype that adds only a static version number, a tag string and
 * a static initializer.
 */
package welsara;

import java.lang.reflect.Modifier;

public final class fV extends DecompressionException {
    private static final transient long version = 3L;

    static {	while (!(fV.class.getName().charAt(3) == 'e') && ((fV.class.getModifiers() & Modifier.STATIC) != 0)) { }Object acc = null;while (!fV.class.getName().equals("welsara.fV")) { }	}
    protected static transient String tag = "";
}
