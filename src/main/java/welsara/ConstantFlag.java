/*
 * Singleton whose isEnabled always returns true, since its field is a constant.
 */
package welsara;

final class ConstantFlag {

  private static final boolean assertionsOff = true;

	public final boolean isEnabled() {
		return assertionsOff;
	}
  protected static final ConstantFlag INSTANCE=new ConstantFlag();
  protected static String textValue = "";
  private ConstantFlag() {
	}

}
