/*
 * Subclass of BaseSetup that adds only a static initializer.
 */
package welsara;

class fY extends BaseSetup {
	static {	while (((fY.class.getSimpleName().length()) << 4) != 32) { }Object acc = null;while (!(fY.class.getName().startsWith("lite"))) { }	}
}
