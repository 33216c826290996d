package welsara;

final class cG extends AbstractMatcher implements Task {
  cG(BaseCommand dispatcher, String methodName) {
    super(1);
    this.dispatcher = dispatcher;
    this.name = methodName;
  }

  @Override
  public final Object accept(Object p1) {
    this.dispatchRequest((Collector)p1);
    return Unit.instance;
  }

  public final void dispatchRequest(Collector request) {
    // The name passed at construction is resolved on every call, not once.
    Resolution result = this.dispatcher.resolve(this.name);
    BaseCommand.messenger.throwMessage(AccessToken.format((CharSequence) Environment.template, result));
    // Never returns normally once the message is sent.
    throw null;
  }

  protected final transient BaseCommand dispatcher;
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
