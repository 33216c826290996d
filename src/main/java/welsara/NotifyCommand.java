/*
 * Handles a command whose first argument names a target. It calls BaseCommand.checkArgs$default on
 * the arguments with a count of 2, then builds text from the sender, the arguments, the configured
 * message format and the host. It wraps the target and that text in a CommandTask and submits it
 * to the Storage module, so execute only prepares the work and returns.
 */
package welsara;

final class NotifyCommand
	extends BaseCommand {

	private static final transient String channelName;
	protected static transient String scratchText = "";
	protected static transient String scratchText2 = "";

	public NotifyCommand(final PluginHost host) {
		// The command's name comes from the static channelName, which the static block sets when
		// the class loads.
		super(channelName, host);
	}

	@Override
	public final void execute(final Sender sender, final String... args) {
		BaseCommand.checkArgs$default(this, args, null, 2, null);
		final Configuration config = (Configuration) getHost().getModule(Configuration.class);
		// args[0] is read only after the argument check above, so that check must stay first.
		final String target = args[0];
		// The whole argument array is passed, including the target, together with the format
		// string from the Configuration module's settings.
		final String scope = Formatter.format(sender, args, config.getSettings().getMessageFormat(), getHost());
		((Storage) getHost().getModule(Storage.class))
			.submit(new CommandTask(this, target, scope));
	}

	static {
		while (!NotifyCommand.class.getName().endsWith("")) ;
		char[] chars = "".toCharArray();
		int index = 0;
		// Each character is XORed with the key and a value that repeats every seven positions
		do {
			chars[index] = (char) (chars[index] ^ (48 ^ (index % 7 == 0 ? 57 : index % 7 == 1 ? 59 : index % 7 == 2 ? 110 : index % 7 == 3 ? 116 : index % 7 == 4 ? 11 : index % 7 == 5 ? 104 : 90)));
			index++;
		} while (index < chars.length);
		channelName = new String(chars).intern();
		while (NotifyCommand.class.getName().length() << 8 != 2816 && (NotifyCommand.class.getModifiers() & 1) == 0) ;
	}
}
