/*
 * Supplies static list helpers: getList casts ListHolder.value to List, and unwrapSingle
 * normalizes a list by its size only when ListSupport.getBuffer returns non-null.
 */
package welsara;

import java.util.List;

class cC extends UtilityBase {
  public static final List getList() {
    return (List) ListHolder.value;
  }

  private static final ProxyException rethrow(ProxyException x) {
    return x;
  }

  protected static transient String primaryToken = "64152";
  protected static transient String secondaryToken = "118011";
  // Spins forever unless the class still carries its expected name.
  static {
    while(cC.class.getSimpleName().length() + 791 != 793) {
    }

    Object marker = null;

    while(cC.class.getName().charAt(6) != 110) {
    }

  }

  protected static transient String tertiaryToken = "102836";

  // Replaces empty and single-element lists with the shared read-only forms.
  public static final List unwrapSingle(List list) {
    int[] suspendFlags = ListSupport.getBuffer();

    try {
      // A null buffer skips normalization entirely, so even an empty list comes back as the same
      // object.
      if(suspendFlags == null) {
        return list;
      }

      switch(list.size()) {
      case 0:
        return ListSupport.of();
      case 1:
        return ListSupport.of(list.get(0));
      // Sizes of two or more, such as three, return the caller's list unchanged.
      default:
        return list;
      }
    } catch (ProxyException e) {
      throw rethrow(e);
    }
  }
}
