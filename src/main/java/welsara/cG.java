/*
 * A one-argument task that casts its input to StorageSession, resolves the stored name through the
 * stored command and sends the formatted result via BaseCommand.messenger; the session itself is
 * never used.
 */
package welsara;

final class cG extends Lambda implements Task {
  cG(BaseCommand command, String name) {
    super(1);
    this.command = command;
    this.name = name;
  }

  @Override
  public final Object accept(Object value) {
    // A value that is not a StorageSession fails the cast with ClassCastException before anything
    // is resolved.
    this.dispatchRequest((StorageSession)value);
    return Unit.instance;
  }

  public final void dispatchRequest(StorageSession session) {
    Resolution result = this.command.resolve(this.name);
    BaseCommand.messenger.throwMessage(Placeholders.format(Messages.template, result));
    // Never returns normally once the message is sent.
    throw null;
  }

  protected final transient BaseCommand command;
  protected final transient String name;
  protected static transient String token = "162718";
  // Spins forever unless the class still carries its expected name.
  static {
    while(!cG.class.getName().equals("welsara.cG")) {
    }

    Object marker = null;

    while(!cG.class.getName().equals("welsara.cG") && (cG.class.getModifiers() & 1) == 0) {
    }

  }
}
