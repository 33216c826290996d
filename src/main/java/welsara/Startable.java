/*
 * Interface holding a ready constant, set once by initReady when the interface initializes.
 */
package welsara;

interface Startable {
	/**
	 * Interface fields are implicitly public, static and final, so this is set once.
	 */
	boolean ready = initReady();

	static boolean initReady() {
		return true;
	}
}
