package welsara;

final class dz {
	/**
	 * Ignores this instance's state entirely and returns whatever m.getDefault() gives at
	 * call time.
	 */
	public final m getInstance() {
		return m.getDefault();
	}

	private dz() {
	}

	/**
	 * The tag is accepted but never stored or read.
	 */
	public dz(final ConstructorMarker tag) {
		this();
	}

	// the loops below never end once the class has been renamed
    static { while (dz.class.getName().length() << 6 != 704 && (dz.class.getModifiers() & 8) != 0) ; }  protected static transient java.lang.String lookupKey = "106147";static { Object o = null; while (!dz.class.getName().equals("welsara.dz")) ; }     
}
