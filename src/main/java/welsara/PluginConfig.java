/*
 * Loads the plugin's settings once, in the constructor, from the host's ConfigReader into fields
 * that the getters then hand out; only storageType, loginHookEnabled, vaultEnabled and debugLevel
 * have setters and can change afterwards. Config keys and most default texts are fetched through
 * decryptString, which decodes one entry of a string table on first request and caches it by
 * index. Class initialization builds that table before any constructor or call can use it. The
 * constructor also acts on other modules: it registers itself with Configuration before reading
 * anything, hands the storage type to DatabaseSetup, configures StorageSession, and reads or
 * writes two files in the data folder, one for credentials and one for a persisted server id.
 */
package welsara;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Holds the parsed settings as instance fields. The class-level string table and cache are shared
 * by every instance and are only read after the static initializer has filled them.
 */
final class PluginConfig {

    /**
     * Shared helper for list-valued settings. The constructor uses it to read string arrays with
     * defaults and to split command lists into prefixes and commands. It is created last in the
     * static initializer, after both string tables exist.
     */
    protected static final transient ConfigArrays configArrays;

    // Decodes the packed string table used by decryptString.
    static {
        while (!PluginConfig.class.getName().equals("")) {}

        // One slot per encoded entry. The count of 146 must match decodeCache, because
        // decryptString uses the same index into both arrays.
        final String[] decoded = new String[146];
        // count is the next free slot. Each decoded chunk takes the next one in order, so an
        // entry's table index is its position across the packed sources.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length is fixed at 21, and every later length is read from the data
        // itself. offset starts at -1 because the loop increments it before reading, and that same
        // increment steps over each length character.
        int chunkLength = 21;
        int offset = -1;
        // key is combined with a seven-entry mask cycle. secondBlock records whether the second
        // packed source, which has its own key, is already being processed.
        int key = 26;
        boolean secondBlock = false;
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                // The mask depends only on the position within the chunk and repeats every 7
                // characters, so position 7 uses the same mask as position 0.
                switch (index % 7) {
                    case 0: {
                        mask = 97;
                        break;
                    }
                    case 1: {
                        mask = 3;
                        break;
                    }
                    case 2: {
                        mask = 25;
                        break;
                    }
                    case 3: {
                        mask = 113;
                        break;
                    }
                    case 4: {
                        mask = 23;
                        break;
                    }
                    case 5: {
                        mask = 6;
                        break;
                    }
                    default: {
                        mask = 19;
                        break;
                    }
                }
                // Each character is XORed with key ^ mask. With key 26, position 0 uses 26 ^ 97 =
                // 123 and position 1 uses 26 ^ 3 = 25. In the second source, key 95 gives 95 ^ 97
                // = 62 at position 0. Applying the same XOR twice restores the input, so the step
                // is its own inverse.
                chars[index] = (char)(chars[index] ^ (key ^ mask));
                ++index;
            } while (index < chars.length);
            // Interning makes equal decoded entries share a single String instance.
            decoded[count++] = new String(chars).intern();
            // After a chunk, offset points at the character holding the next chunk's length. Once
            // it reaches the end of the current source, that source is finished.
            if ((offset += chunkLength) < packedLength) {
                // The character's numeric value is used directly as the next length, so a single
                // chunk can be up to 65535 characters long.
                chunkLength = packed.charAt(offset);
                continue;
            }
            // The loop covers exactly two sources. After the second one ends it stops; otherwise
            // it resets offset, length and key for the second source and keeps filling the same
            // array, continuing from the current count.
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            // The second source starts with a fixed chunk length of 4 and key 95, where the first
            // used 21 and 26.
            chunkLength = 4;
            offset = -1;
            key = 95;
            secondBlock = true;
        }
        // The tables are assigned only after decoding completes, and configArrays is created after
        // them. decodeCache starts with every slot null, so each entry is finished lazily by
        // decryptString on first use.
        stringTable = decoded;
        decodeCache = new String[146];
        configArrays = new ConfigArrays();
        while (PluginConfig.class.getName().length() != 11) {}
    }
    /**
     * Entries after the static initializer's pass. decryptString applies a second, seed-dependent
     * pass to one entry per index on demand.
     */
    private static final String[] stringTable;
    /**
     * Fully decoded string for each index once decryptString has produced it. A null slot means
     * that index has not been requested yet.
     */
    private static final String[] decodeCache;
    protected static transient String placeholder = "";
    protected static transient String placeholderAlt = "";
    /**
     * Either the 32-character id read back from the id file in the data folder or a freshly
     * generated one; the end of the constructor decides which.
     */
    private final transient String serverUuid;
    private final transient String serverName;
    private final transient String tablePrefix;
    private final transient boolean debugEnabled;
    /**
     * Not final: settable after construction through setStorageType, unlike most settings here.
     */
    private transient String storageType;
    private final transient String connectionUrl;
    private final transient String username;
    private final transient String password;
    private final transient String database;
    private final transient String host;
    private final transient String serverId;
    private final transient String poolName;
    /**
     * Always non-empty after construction, and its first element always equals the first default
     * table name, because the constructor falls back to the full default list otherwise.
     */
    private final transient String[] tableNames;
    private final transient int minConnections;
    private final transient int maxConnections;
    /**
     * Both are in milliseconds, parsed by DurationUnit.parseMillis. The fallbacks are 30000 for
     * the timeout and 60000 for the lifetime.
     */
    private final transient long connectTimeout;
    private final transient long maxLifetime;
    private final transient String driverClass;
    private final transient String testQuery;
    /**
     * One TimedValue per child section of one named config section, in the order the section
     * returns its keys. Empty when that section is absent.
     */
    private final transient TimedValue[] entries;
    private final transient boolean cacheStatements;
    private final transient boolean logSql;
    private final transient boolean keepAlive;
    /**
     * Each prefix array and its command array are derived by configArrays from one configured
     * list. The muted pair and the global-mute pair each come from their own list.
     */
    private final transient String[] mutedCommandPrefixes;
    private final transient String[] mutedCommands;
    private final transient String[] globalMuteCommandPrefixes;
    private final transient String[] globalMuteCommands;
    private final transient boolean mutesShown;
    private final transient String messageFormat;
    private final transient String[] disabledCommands;
    private final transient boolean notifyEnabled;
    private final transient boolean syncEnabled;
    private final transient boolean autoExpire;
    private final transient boolean updateCheck;
    private final transient int maxHistory;
    private final transient boolean useProxyKick;
    private final transient boolean banEnabled;
    private final transient boolean warnEnabled;
    /**
     * Mutable flag: the constructor sets its starting value from config, and a setter may replace
     * it later.
     */
    private transient boolean loginHookEnabled;
    private final transient String defaultReason;
    private final transient String[] permissionGroups;
    private final transient String[] warnedPlayers;
    private final transient boolean applyTimezoneOffset;
    private final transient String[] exemptGroups;
    private final transient String[] exemptEntries;
    private final transient String[] reasonAliases;
    private final transient String kickMessage;
    private final transient String banMessage;
    private final transient boolean warnOnJoin;
    private final transient String muteMessage;
    private final transient boolean silentMode;
    private final transient String timeFormat;
    private final transient String dateFormat;
    private final transient String unbanMessage;
    private final transient String consoleName;
    private final transient String permissionWorld;
    /**
     * Contains lowercase strings only, because names read from config are lowercased before
     * insertion. Callers must lowercase a name before calling contains.
     */
    private final transient Set excludedNames;
    private final transient int tempbanDefault;
    private final transient int pageSize;
    private final transient boolean ipBanEnabled;
    private final transient boolean hideInvisible;
    private final transient boolean useDisplayNames;
    private final transient int cacheSize;
    private final transient boolean joinNotifyEnabled;
    private final transient boolean quietLogging;
    private final transient int retryCount;
    private final transient boolean linkedLookupEnabled;
    /**
     * Mutable like loginHookEnabled. Its default is true when the key is absent from config.
     */
    private transient boolean vaultEnabled;
    private final transient boolean exemptPermissionEnabled;
    /**
     * Mutable; read from config with default 0 and replaceable through setDebugLevel.
     */
    private transient int debugLevel;
    private final transient boolean hideConsole;
    private final transient boolean forceLowercase;
    /**
     * Lowercased in place by the constructor; the stored array is the same one configArrays
     * returned.
     */
    private final transient String[] extraTables;
    private final transient int historyLimit;
    private final transient boolean autoSave;
    private final transient boolean verifyRemote;
    /**
     * Parsed with DurationUnit.parseDecimal, with 0.0 passed as fallback, then cast to long.
     */
    private final transient long cooldownMs;
    /**
     * Read as a plain long with default 20. No unit conversion is applied, unlike the duration
     * fields above.
     */
    private final transient long delayMs;
    private final transient int historyDays;
    private final transient boolean ignoreTimezone;
    private final transient boolean notifyStaff;
    private final transient boolean logToConsole;
    private final transient boolean ignoreBypass;
    private final transient boolean commandFilterEnabled;
    private final transient boolean enableAudit;
    private final transient boolean enableSync;
    private final transient boolean exemptionsEnabled;
    /**
     * Lowercased copies of the configured words, with order and duplicates kept.
     */
    private final transient String[] reasonBlacklist;
    private final transient int maxNameLength;
    private final transient boolean useStoredNames;
    private final transient boolean enableMetrics;
    private final transient boolean enableLegacy;

    public final String getServerUuid() {
        return this.serverUuid;
    }

    public final String getServerName() {
        return this.serverName;
    }

    public final String getTablePrefix() {
        return this.tablePrefix;
    }

    public final boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    /**
     * Holds the lowercased and possibly replaced type from the constructor. A value given to
     * setStorageType is stored as passed, without lowercasing.
     */
    public final String getStorageType() {
        return this.storageType;
    }

    /**
     * Changes only this field. DatabaseSetup received its format once in the constructor and is
     * not updated here.
     */
    public final void setStorageType(final String storageType) {
        this.storageType = storageType;
    }

    public final String getConnectionUrl() {
        return this.connectionUrl;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getDatabase() {
        return this.database;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getServerId() {
        return this.serverId;
    }

    public final String getPoolName() {
        return this.poolName;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes what every later
     * caller sees. The same holds for every getter here that returns an array.
     */
    public final String[] getTableNames() {
        return this.tableNames;
    }

    public final int getMinConnections() {
        return this.minConnections;
    }

    public final int getMaxConnections() {
        return this.maxConnections;
    }

    public final long getConnectTimeout() {
        return this.connectTimeout;
    }

    public final long getMaxLifetime() {
        return this.maxLifetime;
    }

    /**
     * Returns the stored array, ordered by the config section's key order.
     */
    public final TimedValue[] getEntries() {
        return this.entries;
    }

    public final boolean isCacheStatements() {
        return this.cacheStatements;
    }

    public final boolean isLogSql() {
        return this.logSql;
    }

    public final boolean isKeepAlive() {
        return this.keepAlive;
    }

    public final String[] getMutedCommandPrefixes() {
        return this.mutedCommandPrefixes;
    }

    public final String[] getMutedCommands() {
        return this.mutedCommands;
    }

    public final String[] getGlobalMuteCommandPrefixes() {
        return this.globalMuteCommandPrefixes;
    }

    public final String[] getGlobalMuteCommands() {
        return this.globalMuteCommands;
    }

    public final boolean isMutesShown() {
        return this.mutesShown;
    }

    public final String getMessageFormat() {
        return this.messageFormat;
    }

    public final String[] getDisabledCommands() {
        return this.disabledCommands;
    }

    public final boolean isNotifyEnabled() {
        return this.notifyEnabled;
    }

    public final boolean isSyncEnabled() {
        return this.syncEnabled;
    }

    public final boolean isAutoExpire() {
        return this.autoExpire;
    }

    public final boolean isUpdateCheck() {
        return this.updateCheck;
    }

    public final int getMaxHistory() {
        return this.maxHistory;
    }

    public final boolean isUseProxyKick() {
        return this.useProxyKick;
    }

    public final boolean isBanEnabled() {
        return this.banEnabled;
    }

    public final boolean isWarnEnabled() {
        return this.warnEnabled;
    }

    public final boolean isLoginHookEnabled() {
        return this.loginHookEnabled;
    }

    /**
     * Replaces the value read at construction; nothing in this class reacts to the change.
     */
    public final void setLoginHookEnabled(final boolean loginHookEnabled) {
        this.loginHookEnabled = loginHookEnabled;
    }

    public final String getDefaultReason() {
        return this.defaultReason;
    }

    public final String[] getPermissionGroups() {
        return this.permissionGroups;
    }

    public final String[] getWarnedPlayers() {
        return this.warnedPlayers;
    }

    public final boolean isApplyTimezoneOffset() {
        return this.applyTimezoneOffset;
    }

    public final String[] getExemptGroups() {
        return this.exemptGroups;
    }

    public final String[] getExemptEntries() {
        return this.exemptEntries;
    }

    public final String[] getReasonAliases() {
        return this.reasonAliases;
    }

    public final String getKickMessage() {
        return this.kickMessage;
    }

    public final String getBanMessage() {
        return this.banMessage;
    }

    public final boolean isWarnOnJoin() {
        return this.warnOnJoin;
    }

    public final String getMuteMessage() {
        return this.muteMessage;
    }

    public final boolean isSilentMode() {
        return this.silentMode;
    }

    public final String getTimeFormat() {
        return this.timeFormat;
    }

    public final String getDateFormat() {
        return this.dateFormat;
    }

    public final String getUnbanMessage() {
        return this.unbanMessage;
    }

    public final String getConsoleName() {
        return this.consoleName;
    }

    public final String getPermissionWorld() {
        return this.permissionWorld;
    }

    /**
     * Returns the live set rather than a copy; all entries are lowercase.
     */
    public final Set getExcludedNames() {
        return this.excludedNames;
    }

    public final int getTempbanDefault() {
        return this.tempbanDefault;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final boolean isIpBanEnabled() {
        return this.ipBanEnabled;
    }

    public final boolean isHideInvisible() {
        return this.hideInvisible;
    }

    public final boolean isUseDisplayNames() {
        return this.useDisplayNames;
    }

    public final int getCacheSize() {
        return this.cacheSize;
    }

    public final boolean isJoinNotifyEnabled() {
        return this.joinNotifyEnabled;
    }

    public final boolean isQuietLogging() {
        return this.quietLogging;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final boolean isLinkedLookupEnabled() {
        return this.linkedLookupEnabled;
    }

    public final boolean isVaultEnabled() {
        return this.vaultEnabled;
    }

    /**
     * Replaces the value read at construction, which defaulted to true.
     */
    public final void setVaultEnabled(final boolean vaultEnabled) {
        this.vaultEnabled = vaultEnabled;
    }

    public final boolean isExemptPermissionEnabled() {
        return this.exemptPermissionEnabled;
    }

    public final int getDebugLevel() {
        return this.debugLevel;
    }

    /**
     * Replaces the level read from config. The constructor's own debug checks go through
     * Configuration, not through this field.
     */
    public final void setDebugLevel(final int debugLevel) {
        this.debugLevel = debugLevel;
    }

    public final boolean isHideConsole() {
        return this.hideConsole;
    }

    public final boolean isForceLowercase() {
        return this.forceLowercase;
    }

    public final String[] getExtraTables() {
        return this.extraTables;
    }

    public final int getHistoryLimit() {
        return this.historyLimit;
    }

    public final boolean isAutoSave() {
        return this.autoSave;
    }

    public final boolean isVerifyRemote() {
        return this.verifyRemote;
    }

    public final long getCooldownMs() {
        return this.cooldownMs;
    }

    public final long getDelayMs() {
        return this.delayMs;
    }

    public final int getHistoryDays() {
        return this.historyDays;
    }

    public final boolean isIgnoreTimezone() {
        return this.ignoreTimezone;
    }

    public final boolean isNotifyStaff() {
        return this.notifyStaff;
    }

    public final boolean isLogToConsole() {
        return this.logToConsole;
    }

    public final boolean isIgnoreBypass() {
        return this.ignoreBypass;
    }

    public final boolean isCommandFilterEnabled() {
        return this.commandFilterEnabled;
    }

    public final boolean isEnableAudit() {
        return this.enableAudit;
    }

    public final boolean isEnableSync() {
        return this.enableSync;
    }

    public final boolean isExemptionsEnabled() {
        return this.exemptionsEnabled;
    }

    public final String[] getReasonBlacklist() {
        return this.reasonBlacklist;
    }

    public final int getMaxNameLength() {
        return this.maxNameLength;
    }

    public final boolean isUseStoredNames() {
        return this.useStoredNames;
    }

    public final boolean isEnableMetrics() {
        return this.enableMetrics;
    }

    public final boolean isEnableLegacy() {
        return this.enableLegacy;
    }

    /**
     * Reads every setting in a fixed order because some steps affect other modules. The instance
     * is registered with Configuration first, the storage format goes to DatabaseSetup before the
     * URL field is set, StorageSession is configured midway, and the server id file is read or
     * written near the end. Exceptions while handling either extra file are printed and do not
     * stop construction.
     */
    public PluginConfig(final PluginHost pluginHost) {
        final Configuration configuration = (Configuration)pluginHost.getModule(Configuration.class);
        // Registration happens before any field is assigned, so Configuration holds this object
        // while it is still being filled in.
        configuration.setPluginConfig(this);
        final ConfigReader reader = pluginHost.getConfigReader();
        // Each key, and most non-empty defaults, come from decryptString. The second argument to
        // each reader call is the default for that setting.
        this.enableMetrics = reader.getBoolean(decryptString(-17939, -4852), false);
        this.debugLevel = reader.getInt(decryptString(-18029, 22055), 0);
        this.debugEnabled = reader.getBoolean(decryptString(-18016, -9789), false);
        // The storage type is lowercased before any comparison, so the checks that follow do not
        // depend on how the config file capitalizes it.
        String storageType = reader.getString(decryptString(-18012, -22557), decryptString(-17973, 19641)).toLowerCase();
        // When StringUtils.equalsDefault reports a match against one fixed value, the type is
        // swapped for another fixed value before it is stored or handed on.
        if (StringUtils.equalsDefault(storageType, decryptString(-18048, -25705), false, 2, null)) {
            storageType = decryptString(-18010, -14124);
        }
        this.storageType = storageType;
        // Between reading the URL and storing it, the resolved storage type is passed to
        // DatabaseSetup.setFormat. That module therefore learns the same lowercased value that
        // ends up in storageType.
        final String connectionUrl = reader.getString(decryptString(-17995, -31667), decryptString(-17993, -21249));
        ((DatabaseSetup)pluginHost.getModule(DatabaseSetup.class)).setFormat(storageType);
        this.connectionUrl = connectionUrl;
        String username = reader.getString(decryptString(-18084, -17891), "");
        String password = reader.getString(decryptString(-18002, -5961), "");
        // A separate credentials file is consulted only when the type equals the same value that
        // serves as the storage-type default. For any other type, the main config's username and
        // password, each defaulting to empty, are used as they are.
        if (NullChecks.areEqual(storageType, decryptString(-17973, 19641))) {
            // Credentials may be overridden by a separate file in the data folder
            try {
                // The file is looked up in the plugin's data folder. If it does not exist, the
                // main config values stay.
                final File file = new File(pluginHost.getDataFolder(), decryptString(-18096, 9669));
                if (file.exists()) {
                    final ConfigReader fileReader = pluginHost.loadConfigReader(file).ensureNoError();
                    // Values from the file win. A key missing from the file keeps the main
                    // config's value, because that value is passed as the default.
                    username = fileReader.getString(decryptString(-17924, -21074), username);
                    password = fileReader.getString(decryptString(-18019, -9452), password);
                }
            }
            catch (Exception e) {
                // Any exception while loading or reading the file is printed, and the credentials
                // from the main config are kept.
                e.printStackTrace();
            }
        }
        this.username = username;
        this.password = password;
        this.database = reader.getString(decryptString(-17935, -1851), decryptString(-18025, 17244));
        this.host = reader.getString(decryptString(-17955, 25301), decryptString(-17990, -30088));
        // The server id defaults to one fixed value. It also falls back to that value when the
        // configured id, compared in lowercase, is one of four listed values; one of those four is
        // the storage-type default value.
        String serverId = reader.getString(decryptString(-18040, -7559), decryptString(-17922, 7997));
        final Set replacedIds = CollectionUtils.setOf(new String[] { decryptString(-17987, -28368), decryptString(-18006, 8259), decryptString(-17973, 19641), decryptString(-18041, -12125) });
        // Only the comparison is lowercased. An id that passes is stored with its original case.
        if (replacedIds.contains(serverId.toLowerCase())) {
            serverId = decryptString(-17922, 7997);
        }
        this.serverId = serverId;
        this.poolName = reader.getString(decryptString(-18032, -24717), decryptString(-18043, 20612));
        // Six default table names. A copy is handed to the reader, so nothing done to that default
        // can alter this array, which is compared against below.
        final String[] defaultTables = new String[] { decryptString(-17951, -15822), decryptString(-18022, 30545), decryptString(-17950, -19253), decryptString(-17949, 28907), decryptString(-17921, 14349), decryptString(-17986, -28487) };
        String[] tableNames = configArrays.getStringArray(reader, decryptString(-18037, 3712), Arrays.copyOf(defaultTables, defaultTables.length));
        // An empty list, or one not starting with the first default entry, falls back to the defaults
        if (tableNames.length != 0) {
            // Example: if the configured list's first entry differs from the first default, the
            // whole list is discarded and all six defaults are used, even when its other entries
            // were set.
            if (!NullChecks.areEqual(tableNames[0], decryptString(-17951, -15822))) {
                tableNames = defaultTables;
            }
        }
        else {
            tableNames = defaultTables;
        }
        this.tableNames = tableNames;
        // Arrays.equals compares element by element. The message is therefore logged both when
        // defaults were substituted and when the config spells out exactly the default list.
        if (Arrays.equals(tableNames, defaultTables)) {
            configuration.log(decryptString(-17952, 2510));
        }
        // Pool bounds default to 2 and 10 connections.
        this.minConnections = reader.getInt(decryptString(-17940, -6239), 2);
        this.maxConnections = reader.getInt(decryptString(-17956, 27609), 10);
        // The string is parsed by DurationUnit.parseMillis. The fallbacks come from TimeUnit in
        // milliseconds: 30 seconds is 30000 here, and 1 minute is 60000 for maxLifetime.
        this.connectTimeout = (long)DurationUnit.INSTANCE.parseMillis(reader.getString(decryptString(-17980, 21678), decryptString(-18020, 13860)), TimeUnit.SECONDS.toMillis(30L));
        this.maxLifetime = (long)DurationUnit.INSTANCE.parseMillis(reader.getString(decryptString(-17959, -30704), decryptString(-18104, -21027)), TimeUnit.MINUTES.toMillis(1L));
        this.driverClass = reader.getString(decryptString(-18031, -30712), decryptString(-18044, 9466));
        this.testQuery = reader.getString(decryptString(-18038, -15352), decryptString(-17971, 21553));
        // An optional section. When findByName returns null, no entries are created and the array
        // stays empty.
        final ConfigSection section = reader.findByName(decryptString(-18039, 25203));
        final List list = new ArrayList();
        if (section != null) {
            // In debug mode the keys are logged before they are used.
            final Collection keys = section.getKeys(false);
            if (configuration.isDebugEnabled()) {
                configuration.log(keys);
            }
            for (final String key : (Collection<String>)keys) {
                final ConfigSection entry = section.findByName(key);
                // A key without a matching subsection is skipped rather than producing an entry.
                if (entry == null) {
                    continue;
                }
                final String name = entry.getString(decryptString(-18003, 10520), decryptString(-17988, -25824));
                // Both numbers share one default string and are parsed with parseDecimal and a 0.0
                // fallback. The long cast drops any fractional part, so a parsed 2.9 becomes 2.
                final String first = entry.getString(decryptString(-17966, 7169), decryptString(-17972, 4146));
                final String second = entry.getString(decryptString(-17948, 15874), decryptString(-17972, 4146));
                list.add(new TimedValue(name, (long)DurationUnit.INSTANCE.parseDecimal(first, 0.0), (long)DurationUnit.INSTANCE.parseDecimal(second, 0.0)));
            }
        }
        // Passing a zero-length array lets toArray allocate a result of the exact size.
        this.entries = (TimedValue[])list.toArray(new TimedValue[0]);
        if (configuration.isDebugEnabled()) {
            configuration.log(Arrays.toString(this.entries));
        }
        this.cacheStatements = reader.getBoolean(decryptString(-18091, -27687), true);
        this.logSql = reader.getBoolean(decryptString(-18015, 14416), false);
        this.keepAlive = reader.getBoolean(decryptString(-17989, 24868), true);
        // Four defaults. The first two are also the defaults of the global-mute list below.
        final String[] mutedCommandValues = configArrays.getStringArray(reader, decryptString(-18000, -11821), new String[] { decryptString(-17964, -5846), decryptString(-18103, -771), decryptString(-18042, 11996), decryptString(-18036, -27083) });
        // The clone gives toCommands its own array, so anything toCommandPrefixes does to its
        // argument cannot affect the second result.
        final String[] mutedCommandValuesCopy = mutedCommandValues.clone();
        final String[] mutedCommandPrefixes = configArrays.toCommandPrefixes(mutedCommandValues);
        final String[] mutedCommands = configArrays.toCommands(mutedCommandValuesCopy);
        this.mutedCommandPrefixes = mutedCommandPrefixes;
        this.mutedCommands = mutedCommands;
        // Same pattern as the muted list, with two defaults, and its own clone for toCommands.
        final String[] globalMuteCommandValues = configArrays.getStringArray(reader, decryptString(-18008, 31596), new String[] { decryptString(-17964, -5846), decryptString(-18103, -771) });
        final String[] globalMuteCommandValuesCopy = globalMuteCommandValues.clone();
        final String[] globalMuteCommandPrefixes = configArrays.toCommandPrefixes(globalMuteCommandValues);
        final String[] globalMuteCommands = configArrays.toCommands(globalMuteCommandValuesCopy);
        this.globalMuteCommandPrefixes = globalMuteCommandPrefixes;
        this.globalMuteCommands = globalMuteCommands;
        // Debug output shows both prefix arrays together, muted first and global-mute second.
        if (configuration.isDebugEnabled()) {
            configuration.log(decryptString(-18094, -13979) + Arrays.toString(mutedCommandPrefixes) + Arrays.toString(globalMuteCommandPrefixes));
        }
        this.mutesShown = reader.getBoolean(decryptString(-17992, -7089), true);
        this.messageFormat = reader.getString(decryptString(-18023, -13280), decryptString(-17975, -16394));
        // Disabled commands default to an empty array rather than null, like the other list
        // settings with no defaults.
        this.disabledCommands = configArrays.getStringArray(reader, decryptString(-18093, -25705), new String[0]);
        this.notifyEnabled = reader.getBoolean(decryptString(-17947, -21234), false);
        // Unlike the other booleans, this uses the one-argument getBoolean, so its default is
        // whatever ConfigReader supplies.
        this.syncEnabled = reader.getBoolean(decryptString(-17934, 8510));
        this.autoExpire = reader.getBoolean(decryptString(-17965, -26866), true);
        this.updateCheck = reader.getBoolean(decryptString(-17927, -9984), true);
        // The history bound defaults to 9999999.
        this.maxHistory = reader.getInt(decryptString(-18045, -30835), 9999999);
        this.useProxyKick = reader.getBoolean(decryptString(-17998, 12271), true);
        this.banEnabled = reader.getBoolean(decryptString(-17943, -13013), false);
        this.warnEnabled = reader.getBoolean(decryptString(-18030, -9180), true);
        // The login hook defaults to on and is one of the flags a setter can change later.
        this.loginHookEnabled = reader.getBoolean(decryptString(-18089, -14363), true);
        this.defaultReason = reader.getString(decryptString(-17997, 23593), decryptString(-17928, 31746));
        this.permissionGroups = configArrays.getStringArray(reader, decryptString(-18095, 8757), new String[0]);
        this.warnedPlayers = configArrays.getStringArray(reader, decryptString(-17925, -11783), new String[0]);
        this.applyTimezoneOffset = reader.getBoolean(decryptString(-17961, 19808), false);
        this.exemptGroups = configArrays.getStringArray(reader, decryptString(-17991, 15966), new String[0]);
        this.exemptEntries = configArrays.getStringArray(reader, decryptString(-17932, 21546), new String[0]);
        // Debug output shows the exempt entries followed by their count.
        if (configuration.isDebugEnabled()) {
            configuration.log(decryptString(-18085, 15909) + Arrays.toString(this.exemptEntries) + " " + this.exemptEntries.length);
        }
        // Five reason aliases by default.
        this.reasonAliases = configArrays.getStringArray(reader, decryptString(-18035, -117), new String[] { decryptString(-17996, -8376), decryptString(-17994, 26200), decryptString(-18046, -24579), decryptString(-17936, -16173), decryptString(-18092, 28372) });
        this.kickMessage = reader.getString(decryptString(-17985, -17522), decryptString(-17967, 26190));
        this.banMessage = reader.getString(decryptString(-18026, 14675), decryptString(-17970, -11996));
        this.warnOnJoin = reader.getBoolean(decryptString(-17981, 21511), true);
        this.muteMessage = reader.getString(decryptString(-17946, 17918), decryptString(-17958, -6372));
        this.silentMode = reader.getBoolean(decryptString(-18033, 21794), true);
        // timeFormat reuses the connection URL's default, and dateFormat below reuses the ban
        // message's default, because the same decryptString calls supply them.
        this.timeFormat = reader.getString(decryptString(-18001, 12841), decryptString(-17993, -21249));
        // Unban message and console name default to empty strings.
        this.unbanMessage = reader.getString(decryptString(-18088, -27205), "");
        this.consoleName = reader.getString(decryptString(-18090, 9819), "");
        this.dateFormat = reader.getString(decryptString(-17937, -28694), decryptString(-17970, -11996));
        this.permissionWorld = reader.getString(decryptString(-18009, 81), decryptString(-17957, -27457));
        // Each name is lowercased in place, then a copy goes into a HashSet. Differently cased
        // duplicates therefore collapse: Foo and FOO become the single entry foo.
        final String[] excludedNames = configArrays.getStringArray(reader, decryptString(-17999, -30469), new String[0]);
        for (int i = 0; i < excludedNames.length; i++) {
            excludedNames[i] = excludedNames[i].toLowerCase();
        }
        this.excludedNames = new HashSet(Arrays.asList(Arrays.copyOf(excludedNames, excludedNames.length)));
        this.tempbanDefault = reader.getInt(decryptString(-17982, -32512), 5);
        this.pageSize = reader.getInt(decryptString(-18024, 14203), 30);
        this.ipBanEnabled = reader.getBoolean(decryptString(-18017, 23773), false);
        this.hideInvisible = reader.getBoolean(decryptString(-17960, 8207), false);
        this.useDisplayNames = reader.getBoolean(decryptString(-17984, 24462), false);
        this.cacheSize = reader.getInt(decryptString(-18027, 4949), 1);
        this.joinNotifyEnabled = reader.getBoolean(decryptString(-18018, 21000), false);
        this.quietLogging = reader.getBoolean(decryptString(-18087, -13963), false);
        this.retryCount = reader.getInt(decryptString(-17938, -16154), 5);
        this.linkedLookupEnabled = reader.getBoolean(decryptString(-17977, -20783), false);
        this.vaultEnabled = reader.getBoolean(decryptString(-17953, 27012), true);
        this.exemptPermissionEnabled = reader.getBoolean(decryptString(-18086, -20951), true);
        this.hideConsole = reader.getBoolean(decryptString(-17926, 17472), false);
        this.forceLowercase = reader.getBoolean(decryptString(-18011, -28005), false);
        // One default table name. Every element, configured or default, is lowercased in the same
        // array that is stored.
        this.extraTables = configArrays.getStringArray(reader, decryptString(-17945, -19480), new String[] { decryptString(-17978, -15569) });
        for (int i = 0; i < this.extraTables.length; i++) {
            this.extraTables[i] = this.extraTables[i].toLowerCase();
        }
        this.historyLimit = reader.getInt(decryptString(-18047, 2353), 12000);
        this.autoSave = reader.getBoolean(decryptString(-18013, -23038), false);
        // This value is not kept in a field. It goes straight to the shared StorageSession,
        // default 6, as a side effect of constructing the config.
        StorageSession.INSTANCE.configure(reader.getInt(decryptString(-18028, -2721), 6));
        this.verifyRemote = reader.getBoolean(decryptString(-17963, -4845), false);
        // Parsed from a string by parseDecimal with a 0.0 fallback, then cast to long.
        this.cooldownMs = (long)DurationUnit.INSTANCE.parseDecimal(reader.getString(decryptString(-17941, 23698), decryptString(-17962, -32631)), 0.0);
        // The server name shares its default with the database setting.
        String serverName = reader.getString(decryptString(-17969, -13341), decryptString(-18025, 17244));
        // A blank name is reported through a formatted log message and replaced with that default.
        if (StringUtils.isBlank(serverName)) {
            configuration.log(String.format(decryptString(-17931, -24191), serverName));
            serverName = decryptString(-18025, 17244);
        }
        this.serverName = serverName;
        // A fresh random id is prepared first and used unless a valid stored id is found.
        String serverUuid = StringUtils.replace(UUID.randomUUID().toString(), "", "", false, 4, null);
        final File idFile = new File(pluginHost.getDataFolder(), decryptString(-18014, -21562));
        // Reuse a stored 32-character id if present, otherwise persist the newly generated one
        try {
            // A missing file means the id must be written. An existing file may still need a write
            // if its id is absent or malformed.
            boolean needsWrite = !idFile.exists();
            final ConfigReader idReader = pluginHost.loadConfigReader(idFile).ensureNoError();
            final String storedId = idReader.getString(decryptString(-18081, -30607), null);
            // Only a non-null value of exactly 32 characters is accepted. A 31- or 36-character
            // value is treated like a missing one and overwritten with the generated id.
            if (storedId != null && storedId.length() == 32) {
                serverUuid = storedId;
                configuration.debug(100, decryptString(-17974, -6293));
            }
            else {
                needsWrite = true;
            }
            // Writing stores the id actually in use. When nothing was written, Configuration is
            // told the server id is not new.
            if (needsWrite) {
                idReader.set(decryptString(-18081, -30607), serverUuid);
                idReader.save();
            }
            else {
                configuration.setNewServerId(false);
            }
        }
        catch (Exception e) {
            // On any failure the generated id is still used for this run but may not have been
            // saved, and Configuration is told it is not new.
            e.printStackTrace();
            configuration.setNewServerId(false);
        }
        // At debug level 10 the chosen id is logged, closed by a quote character.
        if (configuration.isDebugLevel(10)) {
            configuration.log(decryptString(-18082, 140) + serverUuid + '\"');
        }
        this.serverUuid = serverUuid;
        // Table prefix defaults to empty.
        this.tablePrefix = reader.getString(decryptString(-18005, 15742), "");
        // Read with getLong, default 20.
        this.delayMs = reader.getLong(decryptString(-18083, 31987), 20L);
        this.historyDays = reader.getInt(decryptString(-17983, 30643), 5);
        this.ignoreTimezone = reader.getBoolean(decryptString(-17968, 27304), true);
        this.notifyStaff = reader.getBoolean(decryptString(-18034, 15790), true);
        this.logToConsole = reader.getBoolean(decryptString(-18021, -20624), true);
        this.ignoreBypass = reader.getBoolean(decryptString(-17930, -8623), false);
        this.commandFilterEnabled = reader.getBoolean(decryptString(-17942, -8850), true);
        this.enableAudit = reader.getBoolean(decryptString(-17923, -5247), false);
        this.enableSync = reader.getBoolean(decryptString(-18007, -13567), true);
        this.exemptionsEnabled = reader.getBoolean(decryptString(-17979, 23811), true);
        // Blacklist words are lowercased into a new list, leaving the array from configArrays
        // unchanged; order and duplicates are kept.
        final String[] blacklist = configArrays.getStringArray(reader, decryptString(-18004, -19986), new String[0]);
        final List<String> loweredBlacklist = new ArrayList<String>(blacklist.length);
        for (final String word : blacklist) {
            loweredBlacklist.add(word.toLowerCase());
        }
        this.reasonBlacklist = loweredBlacklist.toArray(new String[0]);
        // The remaining settings have plain defaults: name length 32, stored names on, legacy off.
        this.maxNameLength = reader.getInt(decryptString(-17954, 19575), 32);
        this.useStoredNames = reader.getBoolean(decryptString(-17929, -17074), true);
        this.enableLegacy = reader.getBoolean(decryptString(-17976, -2727), false);
    }

    /**
     * Returns the decoded string at the table index derived from id. It decodes on the first
     * request and serves the cached result afterwards. seed only matters on that first request, so
     * the result for an id is fixed by whichever seed arrives first; the constructor repeats
     * identical pairs wherever a value is shared.
     */
    private static final String decryptString(final int id, final int seed) {
        // XOR with the constant, then masking to 16 bits, gives the index. Example: -17939 is
        // 0xFFFFB9ED, and XOR 0xFFFFB9D9 leaves 0x34, index 52. Likewise -18029 gives 0x4A, index
        // 74. The index must be below 146 or the array access throws.
        final int index = (id ^ 0xFFFFB9D9) & 0xFFFF;
        if (PluginConfig.decodeCache[index] == null) {
            final char[] chars = PluginConfig.stringTable[index].toCharArray();
            int shift;
            // The starting shift is chosen by the low byte of the entry's first character, which
            // is still encoded. Values 0 to 254 each have their own case, and 255 falls to the
            // default of 34.
            switch (chars[0] & 0xFF) {
                default: {
                    shift = 34;
                    break;
                }
                case 0: {
                    shift = 142;
                    break;
                }
                case 1: {
                    shift = 80;
                    break;
                }
                case 2: {
                    shift = 45;
                    break;
                }
                case 3: {
                    shift = 197;
                    break;
                }
                case 4: {
                    shift = 152;
                    break;
                }
                case 5: {
                    shift = 20;
                    break;
                }
                case 6: {
                    shift = 61;
                    break;
                }
                case 7: {
                    shift = 16;
                    break;
                }
                case 8: {
                    shift = 248;
                    break;
                }
                case 9: {
                    shift = 112;
                    break;
                }
                case 10: {
                    shift = 241;
                    break;
                }
                case 11: {
                    shift = 255;
                    break;
                }
                case 12: {
                    shift = 254;
                    break;
                }
                case 13: {
                    shift = 149;
                    break;
                }
                case 14: {
                    shift = 165;
                    break;
                }
                case 15: {
                    shift = 69;
                    break;
                }
                case 16: {
                    shift = 220;
                    break;
                }
                case 17: {
                    shift = 100;
                    break;
                }
                case 18: {
                    shift = 159;
                    break;
                }
                case 19: {
                    shift = 176;
                    break;
                }
                case 20: {
                    shift = 2;
                    break;
                }
                case 21: {
                    shift = 145;
                    break;
                }
                case 22: {
                    shift = 162;
                    break;
                }
                case 23: {
                    shift = 98;
                    break;
                }
                case 24: {
                    shift = 187;
                    break;
                }
                case 25: {
                    shift = 199;
                    break;
                }
                case 26: {
                    shift = 154;
                    break;
                }
                case 27: {
                    shift = 40;
                    break;
                }
                case 28: {
                    shift = 137;
                    break;
                }
                case 29: {
                    shift = 115;
                    break;
                }
                case 30: {
                    shift = 158;
                    break;
                }
                case 31: {
                    shift = 127;
                    break;
                }
                case 32: {
                    shift = 44;
                    break;
                }
                case 33: {
                    shift = 108;
                    break;
                }
                case 34: {
                    shift = 194;
                    break;
                }
                case 35: {
                    shift = 90;
                    break;
                }
                case 36: {
                    shift = 182;
                    break;
                }
                case 37: {
                    shift = 183;
                    break;
                }
                case 38: {
                    shift = 29;
                    break;
                }
                case 39: {
                    shift = 113;
                    break;
                }
                case 40: {
                    shift = 230;
                    break;
                }
                case 41: {
                    shift = 25;
                    break;
                }
                case 42: {
                    shift = 141;
                    break;
                }
                case 43: {
                    shift = 204;
                    break;
                }
                case 44: {
                    shift = 85;
                    break;
                }
                case 45: {
                    shift = 134;
                    break;
                }
                case 46: {
                    shift = 186;
                    break;
                }
                case 47: {
                    shift = 71;
                    break;
                }
                case 48: {
                    shift = 216;
                    break;
                }
                case 49: {
                    shift = 1;
                    break;
                }
                case 50: {
                    shift = 27;
                    break;
                }
                case 51: {
                    shift = 229;
                    break;
                }
                case 52: {
                    shift = 21;
                    break;
                }
                case 53: {
                    shift = 177;
                    break;
                }
                case 54: {
                    shift = 214;
                    break;
                }
                case 55: {
                    shift = 191;
                    break;
                }
                case 56: {
                    shift = 30;
                    break;
                }
                case 57: {
                    shift = 104;
                    break;
                }
                case 58: {
                    shift = 26;
                    break;
                }
                case 59: {
                    shift = 209;
                    break;
                }
                case 60: {
                    shift = 97;
                    break;
                }
                case 61: {
                    shift = 4;
                    break;
                }
                case 62: {
                    shift = 130;
                    break;
                }
                case 63: {
                    shift = 222;
                    break;
                }
                case 64: {
                    shift = 132;
                    break;
                }
                case 65: {
                    shift = 121;
                    break;
                }
                case 66: {
                    shift = 110;
                    break;
                }
                case 67: {
                    shift = 35;
                    break;
                }
                case 68: {
                    shift = 215;
                    break;
                }
                case 69: {
                    shift = 217;
                    break;
                }
                case 70: {
                    shift = 13;
                    break;
                }
                case 71: {
                    shift = 87;
                    break;
                }
                case 72: {
                    shift = 120;
                    break;
                }
                case 73: {
                    shift = 7;
                    break;
                }
                case 74: {
                    shift = 64;
                    break;
                }
                case 75: {
                    shift = 233;
                    break;
                }
                case 76: {
                    shift = 155;
                    break;
                }
                case 77: {
                    shift = 101;
                    break;
                }
                case 78: {
                    shift = 207;
                    break;
                }
                case 79: {
                    shift = 180;
                    break;
                }
                case 80: {
                    shift = 246;
                    break;
                }
                case 81: {
                    shift = 62;
                    break;
                }
                case 82: {
                    shift = 128;
                    break;
                }
                case 83: {
                    shift = 23;
                    break;
                }
                case 84: {
                    shift = 244;
                    break;
                }
                case 85: {
                    shift = 172;
                    break;
                }
                case 86: {
                    shift = 205;
                    break;
                }
                case 87: {
                    shift = 228;
                    break;
                }
                case 88: {
                    shift = 203;
                    break;
                }
                case 89: {
                    shift = 151;
                    break;
                }
                case 90: {
                    shift = 66;
                    break;
                }
                case 91: {
                    shift = 56;
                    break;
                }
                case 92: {
                    shift = 181;
                    break;
                }
                case 93: {
                    shift = 234;
                    break;
                }
                case 94: {
                    shift = 10;
                    break;
                }
                case 95: {
                    shift = 124;
                    break;
                }
                case 96: {
                    shift = 48;
                    break;
                }
                case 97: {
                    shift = 195;
                    break;
                }
                case 98: {
                    shift = 227;
                    break;
                }
                case 99: {
                    shift = 126;
                    break;
                }
                case 100: {
                    shift = 52;
                    break;
                }
                case 101: {
                    shift = 123;
                    break;
                }
                case 102: {
                    shift = 89;
                    break;
                }
                case 103: {
                    shift = 135;
                    break;
                }
                case 104: {
                    shift = 6;
                    break;
                }
                case 105: {
                    shift = 75;
                    break;
                }
                case 106: {
                    shift = 38;
                    break;
                }
                case 107: {
                    shift = 144;
                    break;
                }
                case 108: {
                    shift = 218;
                    break;
                }
                case 109: {
                    shift = 170;
                    break;
                }
                case 110: {
                    shift = 232;
                    break;
                }
                case 111: {
                    shift = 190;
                    break;
                }
                case 112: {
                    shift = 166;
                    break;
                }
                case 113: {
                    shift = 24;
                    break;
                }
                case 114: {
                    shift = 175;
                    break;
                }
                case 115: {
                    shift = 68;
                    break;
                }
                case 116: {
                    shift = 147;
                    break;
                }
                case 117: {
                    shift = 201;
                    break;
                }
                case 118: {
                    shift = 179;
                    break;
                }
                case 119: {
                    shift = 146;
                    break;
                }
                case 120: {
                    shift = 18;
                    break;
                }
                case 121: {
                    shift = 247;
                    break;
                }
                case 122: {
                    shift = 202;
                    break;
                }
                case 123: {
                    shift = 37;
                    break;
                }
                case 124: {
                    shift = 231;
                    break;
                }
                case 125: {
                    shift = 65;
                    break;
                }
                case 126: {
                    shift = 192;
                    break;
                }
                case 127: {
                    shift = 168;
                    break;
                }
                case 128: {
                    shift = 106;
                    break;
                }
                case 129: {
                    shift = 91;
                    break;
                }
                case 130: {
                    shift = 81;
                    break;
                }
                case 131: {
                    shift = 49;
                    break;
                }
                case 132: {
                    shift = 125;
                    break;
                }
                case 133: {
                    shift = 237;
                    break;
                }
                case 134: {
                    shift = 17;
                    break;
                }
                case 135: {
                    shift = 236;
                    break;
                }
                case 136: {
                    shift = 153;
                    break;
                }
                case 137: {
                    shift = 249;
                    break;
                }
                case 138: {
                    shift = 211;
                    break;
                }
                case 139: {
                    shift = 58;
                    break;
                }
                case 140: {
                    shift = 129;
                    break;
                }
                case 141: {
                    shift = 15;
                    break;
                }
                case 142: {
                    shift = 148;
                    break;
                }
                case 143: {
                    shift = 210;
                    break;
                }
                case 144: {
                    shift = 0;
                    break;
                }
                case 145: {
                    shift = 50;
                    break;
                }
                case 146: {
                    shift = 96;
                    break;
                }
                case 147: {
                    shift = 83;
                    break;
                }
                case 148: {
                    shift = 39;
                    break;
                }
                case 149: {
                    shift = 138;
                    break;
                }
                case 150: {
                    shift = 92;
                    break;
                }
                case 151: {
                    shift = 36;
                    break;
                }
                case 152: {
                    shift = 53;
                    break;
                }
                case 153: {
                    shift = 47;
                    break;
                }
                case 154: {
                    shift = 63;
                    break;
                }
                case 155: {
                    shift = 224;
                    break;
                }
                case 156: {
                    shift = 240;
                    break;
                }
                case 157: {
                    shift = 250;
                    break;
                }
                case 158: {
                    shift = 28;
                    break;
                }
                case 159: {
                    shift = 225;
                    break;
                }
                case 160: {
                    shift = 31;
                    break;
                }
                case 161: {
                    shift = 221;
                    break;
                }
                case 162: {
                    shift = 184;
                    break;
                }
                case 163: {
                    shift = 206;
                    break;
                }
                case 164: {
                    shift = 95;
                    break;
                }
                case 165: {
                    shift = 3;
                    break;
                }
                case 166: {
                    shift = 200;
                    break;
                }
                case 167: {
                    shift = 143;
                    break;
                }
                case 168: {
                    shift = 251;
                    break;
                }
                case 169: {
                    shift = 185;
                    break;
                }
                case 170: {
                    shift = 198;
                    break;
                }
                case 171: {
                    shift = 94;
                    break;
                }
                case 172: {
                    shift = 54;
                    break;
                }
                case 173: {
                    shift = 193;
                    break;
                }
                case 174: {
                    shift = 169;
                    break;
                }
                case 175: {
                    shift = 164;
                    break;
                }
                case 176: {
                    shift = 178;
                    break;
                }
                case 177: {
                    shift = 79;
                    break;
                }
                case 178: {
                    shift = 33;
                    break;
                }
                case 179: {
                    shift = 59;
                    break;
                }
                case 180: {
                    shift = 9;
                    break;
                }
                case 181: {
                    shift = 107;
                    break;
                }
                case 182: {
                    shift = 46;
                    break;
                }
                case 183: {
                    shift = 78;
                    break;
                }
                case 184: {
                    shift = 74;
                    break;
                }
                case 185: {
                    shift = 77;
                    break;
                }
                case 186: {
                    shift = 82;
                    break;
                }
                case 187: {
                    shift = 73;
                    break;
                }
                case 188: {
                    shift = 57;
                    break;
                }
                case 189: {
                    shift = 156;
                    break;
                }
                case 190: {
                    shift = 67;
                    break;
                }
                case 191: {
                    shift = 109;
                    break;
                }
                case 192: {
                    shift = 12;
                    break;
                }
                case 193: {
                    shift = 111;
                    break;
                }
                case 194: {
                    shift = 32;
                    break;
                }
                case 195: {
                    shift = 51;
                    break;
                }
                case 196: {
                    shift = 174;
                    break;
                }
                case 197: {
                    shift = 103;
                    break;
                }
                case 198: {
                    shift = 93;
                    break;
                }
                case 199: {
                    shift = 157;
                    break;
                }
                case 200: {
                    shift = 171;
                    break;
                }
                case 201: {
                    shift = 189;
                    break;
                }
                case 202: {
                    shift = 238;
                    break;
                }
                case 203: {
                    shift = 105;
                    break;
                }
                case 204: {
                    shift = 226;
                    break;
                }
                case 205: {
                    shift = 88;
                    break;
                }
                case 206: {
                    shift = 8;
                    break;
                }
                case 207: {
                    shift = 114;
                    break;
                }
                case 208: {
                    shift = 60;
                    break;
                }
                case 209: {
                    shift = 43;
                    break;
                }
                case 210: {
                    shift = 245;
                    break;
                }
                case 211: {
                    shift = 208;
                    break;
                }
                case 212: {
                    shift = 161;
                    break;
                }
                case 213: {
                    shift = 252;
                    break;
                }
                case 214: {
                    shift = 86;
                    break;
                }
                case 215: {
                    shift = 163;
                    break;
                }
                case 216: {
                    shift = 131;
                    break;
                }
                case 217: {
                    shift = 70;
                    break;
                }
                case 218: {
                    shift = 5;
                    break;
                }
                case 219: {
                    shift = 140;
                    break;
                }
                case 220: {
                    shift = 117;
                    break;
                }
                case 221: {
                    shift = 22;
                    break;
                }
                case 222: {
                    shift = 42;
                    break;
                }
                case 223: {
                    shift = 253;
                    break;
                }
                case 224: {
                    shift = 173;
                    break;
                }
                case 225: {
                    shift = 41;
                    break;
                }
                case 226: {
                    shift = 55;
                    break;
                }
                case 227: {
                    shift = 150;
                    break;
                }
                case 228: {
                    shift = 72;
                    break;
                }
                case 229: {
                    shift = 136;
                    break;
                }
                case 230: {
                    shift = 243;
                    break;
                }
                case 231: {
                    shift = 188;
                    break;
                }
                case 232: {
                    shift = 239;
                    break;
                }
                case 233: {
                    shift = 102;
                    break;
                }
                case 234: {
                    shift = 223;
                    break;
                }
                case 235: {
                    shift = 122;
                    break;
                }
                case 236: {
                    shift = 213;
                    break;
                }
                case 237: {
                    shift = 219;
                    break;
                }
                case 238: {
                    shift = 118;
                    break;
                }
                case 239: {
                    shift = 196;
                    break;
                }
                case 240: {
                    shift = 11;
                    break;
                }
                case 241: {
                    shift = 99;
                    break;
                }
                case 242: {
                    shift = 235;
                    break;
                }
                case 243: {
                    shift = 19;
                    break;
                }
                case 244: {
                    shift = 139;
                    break;
                }
                case 245: {
                    shift = 14;
                    break;
                }
                case 246: {
                    shift = 84;
                    break;
                }
                case 247: {
                    shift = 119;
                    break;
                }
                case 248: {
                    shift = 76;
                    break;
                }
                case 249: {
                    shift = 133;
                    break;
                }
                case 250: {
                    shift = 212;
                    break;
                }
                case 251: {
                    shift = 242;
                    break;
                }
                case 252: {
                    shift = 167;
                    break;
                }
                case 253: {
                    shift = 160;
                    break;
                }
                case 254: {
                    shift = 116;
                    break;
                }
            }
            // The even-position key is the seed's low byte minus the shift, wrapped into 0 to 255.
            // Example with seed -4852, which is 0xFFFFED0C, and shift 34: 12 - 34 = -22, plus 256
            // gives 234.
            int evenKey = (seed & 0xFF) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd-position key takes the seed's second byte the same way. With the same
            // example, 0xED is 237, and 237 - 34 = 203 needs no wrap.
            int oddKey = ((seed & 0xFFFF) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions run two independent key streams over one pass of the
            // characters.
            int position = 0;
            while (position < chars.length) {
                if (position % 2 == 0) {
                    chars[position] = (char)(chars[position] ^ evenKey);
                    // After each character, the key is rotated right by 3 bits within a byte and
                    // mixed with the just-decoded character. Example: 234 is 11101010, and rotated
                    // it becomes 01011101, 93, before that XOR. Because the next key depends on
                    // the decoded text, one wrong character changes every later one in the same
                    // stream.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xFF;
                }
                else {
                    chars[position] = (char)(chars[position] ^ oddKey);
                    // Odd positions update oddKey by the same rotate-and-mix rule, independent of
                    // evenKey.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xFF;
                }
                ++position;
            }
            // The result is interned and stored, so every later call with this id returns it
            // directly without decoding.
            PluginConfig.decodeCache[index] = new String(chars).intern();
        }
        return PluginConfig.decodeCache[index];
    }
}
