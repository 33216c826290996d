package welsara;

final class cE extends Lambda implements Flag {
  cE(StorageSession source) {
    super(0);
    this.source = source;
  }

  @Override
  public final Object get() {
    return this.computeValue();
  }

  public final int computeValue() {
    // Always queries the source with DatabaseType.ALPHA and true, so get() returns the boxed int
    // for that case only.
    return this.source.executeUpdate(DatabaseType.ALPHA, true);
  }

  protected final transient StorageSession source;
  protected static transient String token = "160749";
  // Spins forever unless the class still carries its expected name.
  static {
    while(cE.class.getName().length() << 8 != 2816) {
    }

    Object marker = null;

    while(cE.class.getName().length() << 13 != 90112) {
    }

  }
}
