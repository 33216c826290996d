/*
 * Holds a major/minor version pair in VersionBase, with the third constructor argument fixed at 1,
 * plus a shared default with major 1 and minor 0. validate, equals and hashCode each branch on
 * whether VersionBase.flowKey() returns null. With a key, two versions that both validate are
 * equal. Otherwise their majors and then their minors are compared, and FailureHook.report runs
 * before a FlowException is rethrown.
 */
package welsara;

public final
class m extends VersionBase implements Versioned {
  private static final transient m DEFAULT;
  protected static final transient Defaults2 parser;
  private static transient int[] offsets;
  private static final transient String separator;
  protected static transient String sentinel = "";

  static {
    while (m.class.getName().charAt(3) != 's') {
    }

    setOffsets((int[]) null);

    char[] chars = "".toCharArray();
    int index = 0;
    // each character is XORed with 32 and a mask that repeats every seven positions
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 41;
          break;
        case 1:
          mask = 51;
          break;
        case 2:
          mask = 57;
          break;
        case 3:
          mask = 55;
          break;
        case 4:
          mask = 96;
          break;
        case 5:
          mask = 56;
          break;
        default:
          mask = 69;
          break;
      }
      chars[index] = (char) (chars[index] ^ (32 ^ mask));
      index++;
    } while (index < chars.length);

    separator = new String(chars).intern();

    parser = new Defaults2(null);

    // Static fields initialize top-down, so DEFAULT is built after separator has been assigned,
    // and toString on it sees the real separator.
    DEFAULT = new m(1, 0);

    while (!m.class.getName().endsWith("ebans.m")) {
    }
  }

  public final Integer getMajor() {
    return major();
  }

  public final Integer getMinor() {
    return minor();
  }

  @Override
  public final boolean validate() {
    // With a key, true when major exceeds minor (major 3, minor 1 gives true). Without a key, true
    // only for an odd major (major 2 gives false).
    String key = VersionBase.flowKey();
    int major = major();
    return key != null ? major > minor() : (major & 1) != 0;
  }

  @Override
  public final boolean equals(Object obj) {
    String key = VersionBase.flowKey();
    // matched starts as a type flag (1 for an m, 0 otherwise) and, in the key path, is later
    // reused to hold this object's major.
    int matched = obj instanceof m ? 1 : 0;
    // the hook fires once for every handler level a failure passes through
    if (key != null) {
      if (matched == 0) {
        return false;
      }
      boolean newer;
      try {
        newer = validate();
      } catch (FlowException e) {
        FailureHook.report();
        throw e;
      }
      if (newer) {
        try {
          newer = ((m) obj).validate();
        } catch (FlowException e) {
          FailureHook.report();
          FailureHook.report();
          FailureHook.report();
          throw e;
        }
        // In the key path, both sides validating is enough for equality, even if their numbers
        // differ.
        if (newer) {
          return true;
        }
      }
      try {
        matched = major();
      } catch (FlowException e) {
        FailureHook.report();
        throw e;
      }
    }
    int otherMajor;
    try {
      otherMajor = ((m) obj).major();
    } catch (FlowException e) {
      FailureHook.report();
      FailureHook.report();
      FailureHook.report();
      throw e;
    }
    if (key == null) {
      return matched == otherMajor;
    }
    if (matched != otherMajor) {
      return false;
    }
    int minor;
    try {
      minor = minor();
    } catch (FlowException e) {
      FailureHook.report();
      FailureHook.report();
      throw e;
    }
    int otherMinor;
    try {
      otherMinor = ((m) obj).minor();
    } catch (FlowException e) {
      FailureHook.report();
      throw e;
    }
    return minor == otherMinor;
  }

  @Override
  public final int hashCode() {
    String key = VersionBase.flowKey();
    // With a key, any version that validates hashes to -1, which agrees with equals treating all
    // such versions as equal. Otherwise the hash is 31*major+minor; for example, major 2 and minor
    // 5 fail validate and give 67. Without a key, the hash is the minor plus 1 for an odd major,
    // so major 3 and minor 2 give 3.
    int hash = validate() ? 1 : 0;
    if (key != null) {
      if (hash != 0) {
        return -1;
      }
      hash = 31 * major();
    }
    return hash + minor();
  }

  @Override
  public final String toString() {
    return major() + separator + minor();
  }

  public
  m(int major, int minor) {
    super(major, minor, 1);
  }

  public static final
  m getDefault() {
    return DEFAULT;
  }

  /**
   * Varargs keeps a passed array's reference, so the caller's later edits show through getOffsets.
   * The static initializer sets the offsets to null first.
   */
  public static final
  void setOffsets(int... args) {
    offsets = args;
  }

  public static final
  int[] getOffsets() {
    return offsets;
  }

}
