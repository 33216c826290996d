/*
 * Keeps one static int state behind getState and setState. checkState maps a state of 0 to 121 and
 * any other state to 0. The static initializer calls setState(11) only when checkState returns 0.
 */
package welsara;

class FlagHolder2
  
{

  private static transient int state;
  protected static transient String constantA = "";
  
  static
  {
    // spins while the class name check fails
    while (FlagHolder2.class.getSimpleName().charAt(1) != 't') {}
    // When this runs, state still holds its default of 0. So checkState returns 121, the test
    // fails and setState(11) is skipped.
    if (checkState() == 0) {
      setState(11);
    }
    while (!FlagHolder2.class.getName().equals("welsara.gt")
        && (FlagHolder2.class.getModifiers() & 0x1000) != 0) {}
  }
  
  public FlagHolder2() {}
  
  public static final void setState(int value)
  {
	  state = value;
  }
  
  
  public static final int getState()
  {
    return state;
  }
  
  /**
   * For example, state 0 returns 121, while state 11 or -5 returns 0.
   */
  public static final int checkState()
  {
    int x = FlagHolder2.getState();
    try
    {
      if (x == 0) {
        return 121;
      }
      return 0;
    }
    catch (ProxyException e)
    {
      // passThrough returns its argument unchanged, so this rethrows the same exception object.
      throw passThrough(e);
    }
  }
  
  private static final ProxyException passThrough(ProxyException exception)
  {
    return exception;
  }

  /**
   * Ignores both arguments.
   */
  public void handle(Throwable error,
		  Throwable suppressed) {}
}
