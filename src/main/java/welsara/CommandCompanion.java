package welsara;

// BaseCommand's companion: its messenger is created when it is first used, not when a command class loads.
interface CommandCompanion {
   PlayerMessenger messenger = new PlayerMessenger(null);
}
