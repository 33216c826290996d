/*
 * Command that toggles whether a player sender's UUID is in the DatabaseSetup listeners set. The
 * toggle runs only while the static sessionName is null; otherwise, and for senders that are not
 * players, execute does nothing. The set field is swapped between Collections.emptySet() when it
 * empties and a ConcurrentHashMap-backed set when the first UUID is added.
 */
package welsara;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

final class bg
	extends BaseCommand {

	private static transient String sessionName;
	private static final transient String channelName;
	protected static transient String scratchText = "31983";
	protected static transient String scratchText2 = "";

	public bg(final PluginHost host) {
		super(channelName, host);
	}

	public static final void setSessionName(final String name) {
		sessionName = name;
	}

	public static final String getSessionName() {
		return sessionName;
	}

	@Override
	public final void execute(final Sender sender, final String... args) {
		final String query = getSessionName();
		final DatabaseSetup setup = (DatabaseSetup) getHost().getModule(DatabaseSetup.class);
		if (query == null && sender.isPlayer()) {
			// Membership decides the direction: a present UUID is removed and an absent one is
			// added.
			final boolean toggled = setup.listeners.contains(sender.getUuid());
			if (toggled) {
				setup.listeners.remove(sender.getUuid());
				if (setup.listeners.isEmpty()) {
					// After the last UUID is removed, the field holds the immutable empty set.
					// This is why the add branch must test isEmpty before calling add.
					setup.listeners = Collections.emptySet();
				}
				BaseCommand.send(sender, Messages.TOGGLED_OFF);
			} else {
				// An empty set is replaced by a mutable one before adding
				if (setup.listeners.isEmpty()) {
					// A set backed by ConcurrentHashMap allows the UUID to be added and removed
					// while other threads use the set.
					setup.listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
				}
				setup.listeners.add(sender.getUuid());
				BaseCommand.send(sender, Messages.TOGGLED_ON);
			}
		}
	}

	static {
		while (!bg.class.getName().equals("welsara.bg")) ;
		// sessionName starts as null, so the toggle works until setSessionName stores a non-null
		// value.
		setSessionName(null);
		char[] chars = "".toCharArray();
		int index = 0;
		// Each character is XORed with the key and a value that repeats every seven positions
		do {
			chars[index] = (char) (chars[index] ^ (68 ^ (index % 7 == 0 ? 67 : index % 7 == 1 ? 126 : index % 7 == 2 ? 64 : index % 7 == 3 ? 88 : index % 7 == 4 ? 94 : index % 7 == 5 ? 100 : 19)));
			index++;
		} while (index < chars.length);
		channelName = new String(chars).intern();
		while (bg.class.getName().charAt(0) != 'l') ;
	}
}
