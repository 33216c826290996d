/*
 * Subclass of StaticInitBase that adds only its own static initializer. Loading it initializes the
 * base class first.
 */
package welsara;

class fW extends StaticInitBase {
	static {	while (!fW.class.getName().equals("welsara.fW")) { }Object acc = null;while (!fW.class.getName().equals("welsara.fW")) { }	}
}
