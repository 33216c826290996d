/*
 * Holds two static string fields; the public constructor taking a ConstructorMarker only delegates
 * to the private no-argument constructor.
 */
package welsara;

final class ConstantsHolder2
{
	protected static transient String encodedName = "187537";

	protected static transient String encodedValue = "178765";

	private ConstantsHolder2() {
	}

	public ConstantsHolder2(ConstructorMarker parent) {
		this();
	}
}
