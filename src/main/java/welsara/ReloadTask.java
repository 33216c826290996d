package welsara;

final class ReloadTask extends AbstractMatcher implements Task {

    protected final transient CommandExecutor provider;
    protected final transient String key;
    protected final transient String[] args;

    @Override
    public final Object accept(Object var1) {
        this.execute((Collector)var1);
        return Unit.instance;
    }

    public final void execute(Collector caller) {
        int[] guard = FlowGuard.token();
        Resolution object = this.provider.resolve(this.key);
        double catchValue = -1.0;
        long now = caller.currentTime();
        if (guard == null && this.args.length == 2) {
            String amountToken = this.args[1];
            Double amount = aO.a(BaseCommand.messenger.getServerSender().pattern().matcher((CharSequence)amountToken).replaceAll(""));
            if (amount == null) {
                // throwMessage never returns
                BaseCommand.messenger.throwMessage((CharSequence)FlagMode.usageMessage);
                throw null;
            }

            String unitToken = BaseCommand.messenger.getConsoleSender().pattern().matcher((CharSequence)amountToken).replaceAll("");
            DbType targetType = DbType.registry.find(unitToken);
            if (targetType == null) {
                throw new NumberFormatException();
            }

            catchValue = now - targetType.toMillis(amount);
        }

        if (this.args.length > 2) {
            BaseCommand.messenger.throwMessage((CharSequence)FlagMode.usageMessage);
            throw null;
        }

        caller.updateTimestamp(object.getName(), (long)catchValue);
        BaseCommand.messenger.throwMessage(AccessToken.format((CharSequence)FlagMode.resultMessage, object));
        throw null;
    }

    ReloadTask(CommandExecutor provider, String key, String... args) {
        super(1);
        this.provider = provider;
        this.key = key;
        this.args = args;
    }
}
