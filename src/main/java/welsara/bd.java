/*
 * Command that, after calling BaseCommand.checkArgs$default with a count of 2, fetches the
 * Configuration module. It passes the command, the raw arguments, the sender and that
 * configuration to a CollectTask, which it submits to the Storage module. No arguments are read or
 * formatted here.
 */
package welsara;

final class bd
	extends BaseCommand {

	private static final transient String channelName;
	protected static transient String scratchText = "";

	public bd(final PluginHost host) {
		super(channelName, host);
	}

	@Override
	public final void execute(final Sender sender, final String... args) {
		BaseCommand.checkArgs$default(this, args, null, 2, null);
		// The configuration is not read here; it is handed to the task whole.
		final Configuration config = (Configuration) getHost().getModule(Configuration.class);
		((Storage) getHost().getModule(Storage.class))
			.submit(new CollectTask(this, args, sender, config));
	}

	static {
		while (bd.class.getName().length() + 546 != 557);
		char[] chars = "".toCharArray();
		int index = 0;
		// Each character is XORed with the key and a value that repeats every seven positions
		do {
			chars[index] = (char) (chars[index] ^ (13 ^ (index % 7 == 0 ? 12 : index % 7 == 1 ? 17 : index % 7 == 2 ? 30 : index % 7 == 3 ? 72 : index % 7 == 4 ? 70 : index % 7 == 5 ? 50 : 111)));
			index++;
		} while (index < chars.length);
		channelName = new String(chars).intern();
		while (!bd.class.getName().endsWith("bans.bd"));
	}
}
