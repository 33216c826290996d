/*
 * Base class whose static initializer runs once when it is loaded, and which exposes a protected
 * static tag string to subclasses such as fW.
 */
package welsara;

import java.lang.reflect.Modifier;

class StaticInitBase {
		static {	while (!(StaticInitBase.class.getName()).endsWith("")) { }Object acc = null;while (!(StaticInitBase.class.getName().startsWith("liteba")) && ((StaticInitBase.class.getModifiers() & Modifier.STATIC) != 0) && ((StaticInitBase.class.getModifiers() & Modifier.PUBLIC) == 0)) { }	}
	protected static transient String tag = "80846";

}
