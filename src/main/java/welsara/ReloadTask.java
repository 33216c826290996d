package welsara;

final class ReloadTask extends AbstractMatcher implements Task {

    protected final transient ReloadCommand provider;
    protected final transient String key;
    protected final transient String[] args;

    @Override
    public final Object accept(Object var1) {
        this.execute((Collector)var1);
        return aF.a;
    }

    public final void execute(Collector caller) {
        int[] guard = FlowGuard.token();
        Resolution object = this.provider.lookup(this.key);
        double catchValue = -1.0;
        long now = caller.time();
        if (guard == null && this.args.length == 2) {
            String amountToken = this.args[1];
            Double amount = aO.a(Platform.instance.amountFilter().pattern().matcher((CharSequence)amountToken).replaceAll(""));
            if (amount == null) {
                // throwMessage never returns
                Platform.instance.throwMessage((CharSequence)FlagMode.usageMessage);
                throw null;
            }

            String unitToken = Platform.instance.unitFilter().pattern().matcher((CharSequence)amountToken).replaceAll("");
            DbType targetType = DbType.registry.find(unitToken);
            if (targetType == null) {
                throw new NumberFormatException();
            }

            catchValue = now - targetType.toMillis(amount);
        }

        if (this.args.length > 2) {
            Platform.instance.throwMessage((CharSequence)FlagMode.usageMessage);
            throw null;
        }

        caller.update(object.name(), (long)catchValue);
        Platform.instance.throwMessage(AccessToken.replacePlaceholders((CharSequence)FlagMode.resultMessage, object));
        throw null;
    }

    ReloadTask(ReloadCommand provider, String key, String... args) {
        super(1);
        this.provider = provider;
        this.key = key;
        this.args = args;
    }
}
