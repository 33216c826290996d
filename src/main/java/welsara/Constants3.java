/*
 * Empty final class with a public no-argument constructor that does nothing.
 */
package welsara;

final class Constants3 {
   public Constants3() {
   }
}
