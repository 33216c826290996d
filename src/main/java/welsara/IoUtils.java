/*
 * Helpers for closing a resource without masking an earlier exception, plus a static shared text
 * value that defaults to empty on class load.
 */
package welsara;

import java.io.Closeable;

final class IoUtils {

	@Since(version = "1.1")
	@Tracked
	public static final void closeQuietly(final Closeable closeable, final Throwable e) {
		try {
			if (closeable != null) {
				if (e == null) {
					closeable.close(); // Just let any exception escape
				} else {
					try {
						closeable.close();
					} catch (Throwable t) {
						ExceptionUtils.addSuppressed(e, t);
					}
				}
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}

	}
  private static String sharedText;
  public static final void setSharedText(String sharedText) {
    IoUtils.sharedText = sharedText;
  }

  public static final String getSharedText() {
    return IoUtils.sharedText;
  }

  IoUtils() {}
  
  protected static String textValue = "";
  protected static String textValue2 = "";
  static { if(getSharedText()==null){setSharedText("");} }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so checked exceptions pass through undeclared.
    throw (T) thrown;
  }
}
