/*
 * Contract for a named subcommand that runs for a sender with variadic string arguments.
 */
package welsara;

@Scanned
interface Subcommand {
   void execute(Sender sender, String... args);

   String getName();
}
