package welsara;

final class TimestampResetTask extends Lambda implements Task {

    protected final transient TimestampResetCommand command;
    protected final transient String key;
    protected final transient String[] args;

    @Override
    public final Object accept(Object value) {
        this.execute((StorageSession)value);
        return Unit.instance;
    }

    public final void execute(StorageSession session) {
        int[] guard = FlowGuard.token();
        Resolution player = this.command.resolve(this.key);
        // Stays -1 when only a target is given, so the stored time becomes -1.
        double timestamp = -1.0;
        long now = session.currentTime();
        // Number and unit come from the same token: removing the amount filter's matches leaves
        // the number, and removing the unit filter's matches leaves the unit.
        if (guard == null && this.args.length == 2) {
            String amountToken = this.args[1];
            Double amount = TextParsing.toDoubleOrNull(BaseCommand.messenger.getAmountFilter().pattern().matcher(amountToken).replaceAll(""));
            if (amount == null) {
                // throwMessage never returns
                BaseCommand.messenger.throwMessage(FlagMode.usageMessage);
                throw null;
            }

            String unitToken = BaseCommand.messenger.getUnitFilter().pattern().matcher(amountToken).replaceAll("");
            DurationUnit unit = DurationUnit.registry.find(unitToken);
            if (unit == null) {
                // An unknown unit surfaces as NumberFormatException, not as the usage message.
                throw new NumberFormatException();
            }

            // The new time is now minus the duration in milliseconds, truncated to a long when
            // stored.
            timestamp = now - unit.toMillis(amount);
        }

        // With more than two arguments the second one is never parsed; the command ends with the
        // usage message.
        if (this.args.length > 2) {
            BaseCommand.messenger.throwMessage(FlagMode.usageMessage);
            throw null;
        }

        session.updateTimestamp(player.getName(), (long)timestamp);
        // The result is also delivered by throwing, so this method never returns normally.
        BaseCommand.messenger.throwMessage(Placeholders.format(FlagMode.resultMessage, player));
        throw null;
    }

    TimestampResetTask(TimestampResetCommand command, String key, String... args) {
        super(1);
        this.command = command;
        this.key = key;
        this.args = args;
    }
}
