/*
 * Resolves a player name or address to stored records and builds a separator-joined list of the
 * account names linked to it through shared addresses. A caller constructs an instance, calls
 * lookup(), checks getFailed(), then reads the entry, address, address count, multiple-address
 * flag, checked flag and message. lookup() opens one storage session, resolves the target, gathers
 * its distinct addresses and passes each history list to appendNames(), which writes into a shared
 * builder and name list. Afterwards lookup() trims stray separators, and the session is closed on
 * every exit.
 */
package welsara;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Each instance holds the results of a single lookup() call, so its getters only carry meaning
 * after that call has returned.
 */
final class PunishmentSearch {
    protected final transient BaseCommand host;
    /**
     * First row that storage returns for the target name, or null when nothing was found.
     */
    protected transient Resolution entry;
    private transient String targetName;
    private transient Sender sender;
    /**
     * Becomes true once any listed offline entry has a ban record. It is never reset during a
     * lookup.
     */
    private transient boolean checked;
    private transient boolean silent;
    /**
     * Counts names newly added by appendNames. Online matches are excluded, because their name is
     * already in the list by the time it is tested.
     */
    protected transient int matchCount;
    private transient String address;
    /**
     * Number of distinct addresses among the rows that belong to the found entry.
     */
    private transient int count;
    /**
     * True only when address bans are enabled and the entry spans more than one address.
     */
    private transient boolean multiple;
    private transient boolean failed;
    /**
     * Final separator-joined name list, built only on a successful lookup.
     */
    protected transient String message;
    protected static transient String padA = "";
    protected static transient String padB = "";
    protected static transient String padC = "62269";
    private static transient int guard;
    private static final transient String marker;

    static {
        // Spins forever if the class has been moved out of its package.
        while (PunishmentSearch.class.getName().charAt(3) != 's' && (PunishmentSearch.class.getModifiers() & 0x10) != 0) {
        }
        setGuard(0);
        char[] chars = "".toCharArray();
        for (int idx = 0; idx < chars.length; idx++) {
            int key;
            switch (idx % 7) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 49;
                    break;
                case 4:
                    key = 22;
                    break;
                case 5:
                    key = 63;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ (88 ^ key));
        }
        // Interned once. lookup() writes it to the debug log when no entry is found.
        marker = new String(chars).intern();
        while (!PunishmentSearch.class.getName().startsWith("welsara")) {
        }
    }

    /**
     * The sender may be null only for a silent search. Otherwise the constructor throws
     * IllegalArgumentException before any field is set.
     */
    public PunishmentSearch(BaseCommand host, Sender sender, String targetName, boolean silent) {
        this.host = host;
        if (sender == null && !silent) {
            throw new IllegalArgumentException();
        }
        this.sender = sender;
        this.targetName = targetName;
        this.silent = silent;
    }

    public final boolean getFailed() {
        return this.failed;
    }

    /**
     * Returns this in every path, so calls can be chained. A not-found or excluded target sends
     * NOT_FOUND to the sender unless silent, and sets failed.
     */
    public final PunishmentSearch lookup() {
        PluginHost pluginHost = this.host.getHost();
        Storage storage = (Storage) pluginHost.getModule(Storage.class);
        Configuration configuration = (Configuration) pluginHost.getModule(Configuration.class);
        try {
            // If this reflective check throws or yields null, the search is marked failed and
            // returns before any exclusion test or storage access.
            if (Database.class.getDeclaredField("").get(null) == null) {
                throw new IntegrityException();
            }
        } catch (Exception exception) {
            Guard.check();
            this.failed = true;
            return this;
        }
        Set<String> exclusions = configuration.getSettings().getExcludedNames();
        String name = this.targetName;
        // The exclusion test here uses the lowercased name, while appendNames compares names
        // ignoring case.
        String lowerName = name.toLowerCase();
        try {
            if (!exclusions.isEmpty() && exclusions.contains(lowerName)) {
                if (!this.silent && this.sender != null) {
                    BaseCommand.send(this.sender, Messages.NOT_FOUND);
                }
                this.failed = true;
                return this;
            }
        } catch (Exception exception) {
            Guard.check();
            throw exception;
        }
        TargetParser target = TargetParser.parse(name);
        StorageSession session = storage.openSession();
        try {
            List list = session.listTables(name);
            // Only the first row becomes the entry. Both a null list and an empty list leave entry
            // null.
            this.entry = list == null || list.isEmpty() ? null : (Resolution) list.get(0);
            if (this.entry == null) {
                if (configuration.isDebugEnabled()) {
                    configuration.debug(marker);
                }
                if (!this.silent && this.sender != null) {
                    BaseCommand.send(this.sender, Messages.NOT_FOUND);
                }
                this.failed = true;
                return this;
            }
            // A found entry whose id is excluded fails the same way as an excluded name.
            if (!exclusions.isEmpty() && exclusions.contains(this.entry.getUuid())) {
                if (!this.silent && this.sender != null) {
                    BaseCommand.send(this.sender, Messages.NOT_FOUND);
                }
                this.failed = true;
                return this;
            }
            // Distinct addresses of the history rows that belong to the found entry.
            HashSet<String> addresses = new HashSet<>(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Resolution resolution = (Resolution) iterator.next();
                String uuid = resolution.getUuid();
                // When target.type() is 0, rows whose id is non-null and differs from the entry
                // are ignored. Example: rows A(u1, 1.1), B(u2, 2.2) and C(no id, 3.3) with entry A
                // give addresses {1.1, 3.3} and count 2.
                if (target.type() != 0 || uuid == null || uuid.equals(this.entry.getUuid())) {
                    addresses.add(resolution.getIp());
                }
            }
            this.count = addresses.size();
            this.address = this.entry.getIp();
            this.multiple = configuration.getSettings().isIpBanEnabled() && this.count > 1;
            List history;
            // An address target reuses the first query as history and keeps the typed name as the
            // address. A name target runs a second query on the entry's address.
            if (dc.looksLikeAddress(name)) {
                history = list;
                this.address = name;
            } else {
                history = session.listTables(this.address);
            }
            if (history == null || history.isEmpty()) {
                if (!this.silent && this.sender != null) {
                    BaseCommand.send(this.sender, Messages.NOT_FOUND);
                }
                this.failed = true;
                return this;
            }
            StringBuilder builder = new StringBuilder();
            Sender[] senders = pluginHost.getCommandSenders();
            ArrayList<String> names = new ArrayList<>();
            // The first pass covers the history of the primary address. Further addresses are
            // added below only when multiple is set.
            this.appendNames(session, configuration, names, history, builder, senders);
            if (this.multiple) {
                // The primary address is removed first, so the loop can skip it. Because remove()
                // returns false for an address already taken out, each extra address is queried at
                // most once, even when many rows share it.
                addresses.remove(this.entry.getIp());
                // The loop starts at index 1 because row 0 is the entry itself.
                for (int index = 1; index < list.size(); index++) {
                    Resolution resolution = (Resolution) list.get(index);
                    String uuid = resolution.getUuid();
                    if (target.type() == 0 && uuid != null && !uuid.equals(this.entry.getUuid())) {
                        continue;
                    }
                    if (!addresses.remove(resolution.getIp())) {
                        continue;
                    }
                    List related = session.listTables(resolution.getIp());
                    if (related == null || related.isEmpty()) {
                        continue;
                    }
                    this.appendNames(session, configuration, names, related, builder, senders);
                }
            }
            this.message = builder.toString();
            // Strip leading, trailing and repeated separators.
            String separator = Messages.SEPARATOR.toString();
            int length = separator.length();
            // An empty separator would make all three loops below spin forever, because every
            // string starts with, ends with and contains the empty string.
            if (length > 0) {
                while (this.message.endsWith(separator)) {
                    this.message = this.message.substring(0, this.message.length() - length);
                }
                while (this.message.startsWith(separator)) {
                    this.message = this.message.substring(length);
                }
                String doubled = separator + separator;
                // Repeats until no doubled separator remains. appendNames leaves these doubles
                // because it writes a separator even for entries that add no name.
                while (this.message.contains(doubled)) {
                    this.message = Placeholders.replace(this.message, doubled, separator);
                }
            }
            this.failed = false;
            return this;
        } catch (Exception exception) {
            // After Guard.check() the exception is rethrown unchanged. The finally block still
            // closes the session.
            Guard.check();
            throw exception;
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    // Appends each entry's name, prefixed by its online, ban or mute state, and records it in the list.
    final void appendNames(StorageSession session, Configuration configuration, List<String> names, List<Resolution> history, StringBuilder builder, Sender... players) {
        try {
            boolean showMutes = configuration.getSettings().isMutesShown();
            String separator = Messages.SEPARATOR.toString();
            Set<String> exclusions = configuration.getSettings().getExcludedNames();
            entries:
            for (Resolution entry : history) {
                String uuid = entry.getUuid();
                String name = entry.getName();
                // Rows lacking an id or a name are skipped without a separator.
                if (uuid == null || name == null) {
                    continue;
                }
                // Excluded names, ids and addresses are skipped entirely.
                if (!exclusions.isEmpty()) {
                    for (String excluded : exclusions) {
                        if (excluded == null) {
                            continue;
                        }
                        // The name is compared ignoring case, while the id and the address must
                        // match exactly.
                        if (excluded.equalsIgnoreCase(entry.getName()) || excluded.equals(uuid) || excluded.equals(entry.getIp())) {
                            continue entries;
                        }
                    }
                }
                boolean online = false;
                boolean listed = false;
                // An online sender is matched by id ignoring case. If the stored name still equals
                // the sender's current name, that name gets the online prefix. A stored name that
                // no longer matches is listed with the plain prefix.
                for (Sender player : players) {
                    if (!uuid.equalsIgnoreCase(player.getUuid())) {
                        continue;
                    }
                    String playerName = player.getName();
                    if (name.equals(playerName)) {
                        if (names.contains(playerName)) {
                            listed = true;
                        } else {
                            builder.append(Messages.ONLINE_PREFIX).append(playerName);
                            names.add(playerName);
                        }
                    } else if (names.contains(name)) {
                        listed = true;
                    } else {
                        builder.append(Messages.NAME_PREFIX).append(name);
                        names.add(name);
                    }
                    online = true;
                    break;
                }
                // After the online branch the name is always in the list, so listed is true for
                // every online match. Only offline entries with a new name reach the count and the
                // punishment lookups.
                if (names.contains(name)) {
                    listed = true;
                }
                if (!listed) {
                    this.matchCount++;
                    if (!online) {
                        boolean banned = session.findEntry(uuid, entry.getIp(), PunishmentType.BAN) != null;
                        // Mutes are queried only when the setting shows them. A ban takes
                        // precedence, so a banned and muted entry gets the ban prefix.
                        boolean muted = showMutes && session.findEntry(uuid, entry.getIp(), PunishmentType.MUTE) != null;
                        if (banned) {
                            this.setChecked(true);
                        }
                        Messages prefix;
                        if (banned) {
                            prefix = Messages.BANNED_PREFIX;
                        } else if (muted) {
                            prefix = Messages.MUTED_PREFIX;
                        } else {
                            prefix = Messages.NAME_PREFIX;
                        }
                        builder.append(prefix).append(name);
                        names.add(name);
                    }
                }
                builder.append(separator);
            }
        } catch (IllegalArgumentException exception) {
            Guard.check();
            throw exception;
        }
    }

    public final Resolution getEntry() {
        return this.entry;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Holds the entry's address, or the typed name when the target was an address.
     */
    public final String getAddress() {
        return this.address;
    }

    public final boolean getMultiple() {
        return this.multiple;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static final void setGuard(int guard) {
        PunishmentSearch.guard = guard;
    }

    public static final int getGuard() {
        return guard;
    }

    public static final int checkGuard() {
        // Returns 105 while guard is 0, which is the value the static initializer sets.
        return getGuard() == 0 ? 105 : 0;
    }
}
