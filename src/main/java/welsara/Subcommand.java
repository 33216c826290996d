package welsara;

@Scanned
interface Subcommand {
   void execute(CommandSender2 sender, String... args);

   String getName();
}
