/*
 * Builds a readable interface name for a Lambda. It takes the first generic interface of the
 * lambda's runtime class, renders it with Type.toString, and strips a fixed prefix computed once
 * in the static initializer.
 */
package welsara;

import java.lang.reflect.Type;

final
class o {
  private static final transient String prefix;

  static {
    while (!o.class.getName().endsWith("sara.o")) {
    }

    char[] enciphered = "".toCharArray();
    int index = 0;
    // each character is XORed with 7 and a mask that repeats every seven positions
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 18;
          break;
        case 1:
          mask = 58;
          break;
        case 2:
          mask = 44;
          break;
        case 3:
          mask = 70;
          break;
        case 4:
          mask = 116;
          break;
        case 5:
          mask = 105;
          break;
        default:
          mask = 23;
          break;
      }
      enciphered[index] = (char) (enciphered[index] ^ (7 ^ mask));
      index++;
    } while (index < enciphered.length);

    prefix = new String(enciphered).intern();

    while (o.class.getName().length() != 10) {
    }
  }

  public o() {
  }

  @Since(version = "1.1")
  public final String simpleInterfaceName(Lambda lambda) {
    // Precondition: the lambda's class must declare at least one interface, or indexing element 0
    // throws ArrayIndexOutOfBoundsException.
    Type[] interfaces = lambda.getClass().getGenericInterfaces();
    String fullName = interfaces[0].toString();
    // The prefix is stripped when fullName starts with it or when NullChecks.markers() is
    // non-null; in both cases exactly prefix.length() leading characters are removed.
    return NullChecks.markers() != null || fullName.startsWith(prefix) ? fullName.substring(prefix.length()) : fullName;
  }

}
