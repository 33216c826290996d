/*
 * Reports the state of the storage connection to a command sender and, when storage is active,
 * starts a ping round trip. run opens a storage session and stops with a not-connected message
 * when the session is read-only or the data source or its pool is missing. Otherwise it sends one
 * styled line each for storage type, handler name and details, connection URL, and active, idle
 * and total connections against the configured minimum and maximum, plus waiting threads when
 * there are any. The ping step registers an ElementCollector on the PollingTask, writes a PING
 * entry through the session and schedules a PingCheckTask, and the collector and the check task
 * share one server list. Message text comes from decrypt, which decodes entries of a table built
 * once in the static initializer and caches each result.
 */
package welsara;

import java.lang.reflect.Field;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Runnable, so the host can run it as a task. It passes itself to ElementCollector and
 * PingCheckTask, which then hold a reference to this task and its collaborators.
 */
final class StatusTask implements Runnable {

    /**
     * Collaborators are set once in the constructor and never reassigned, because every field is
     * final.
     */
    protected final transient Storage storage;
    protected final transient Sender sender;
    protected final transient Configuration config;
    protected final transient PluginHost host;
    protected final transient Database command;

    protected static transient String placeholder = "";

    /**
     * The parameter order puts command first, unlike the field order, so callers must pass the
     * Database before storage, sender, config and host.
     */
    StatusTask(Database command
             , Storage storage
             , Sender sender
             , Configuration config
             , PluginHost host) {
        this.command = command;
        this.storage = storage;
        this.sender = sender;
        this.config = config;
        this.host = host;
    }

    /**
     * The checks run in a fixed order: open the session, fetch the holder, test the enabled flag,
     * then test the session and holder, then the pool. Each failed check ends the run through a
     * return inside the try, so the finally block still runs.
     */
    @Override
    public final void run() {
        // The flag is read once, before the session opens, so a change to it while the task runs
        // does not affect this run.
        boolean enabled = PlayerMessenger.isEnabled();

        try {
            // The session is opened before the enabled test, so a disabled run still opens a
            // session and reaches the finally block with it.
            final StorageSession session = storage.openSession();

            try {
                // The holder may be null when no data source exists, and that case is checked
                // below together with a read-only session.
                final DataSourceHolder holder = storage.dataSource();

                if (!enabled) {
                    return;
                }

                // A read-only session and a missing holder give the same NOT_CONNECTED message,
                // and nothing else is sent.
                if (session.isReadOnly() || holder == null) {
                    BaseCommand.send(sender, Messages.NOT_CONNECTED);
                    return;
                }

                // The pool is kept in a private field of the holder
                final Field connectionData = DataSourceHolder.class.getDeclaredField("");

                // Without this call, Field.get on a non-public field throws
                // IllegalAccessException, which the outer catch would pass to ErrorHook and
                // rethrow.
                connectionData.setAccessible(true);

                // If the field holds some other type, the cast throws ClassCastException, and the
                // outer catch handles it like any other failure.
                final ConnectionPool connection = (ConnectionPool) connectionData.get(holder);

                // A holder whose pool reference is still null is reported the same way as a
                // missing holder.
                if (connection == null) {
                    BaseCommand.send(sender, Messages.NOT_CONNECTED);
                    return;
                }

                // The label shown is the configured storage type after Storage.formatter has
                // formatted it, not a value read from the live connection.
                final String protocol = Storage.formatter.format(config.getSettings().getStorageType());

                // Each line follows the same pattern: base style, label text from decrypt,
                // highlight style, value, and then base style again so that text after the value
                // is not highlighted.
                BaseCommand.send(sender, ChatStyle.base + decrypt(-17806, -9943)
                        + ChatStyle.highlight + protocol + ChatStyle.base + decrypt(-17808, 18538));

                // Minimum and maximum are read from the settings only for display in the
                // total-connections line below. They are not compared with the live counts.
                final int minimum = config.getSettings().getMinConnections();
                final int maximum = config.getSettings().getMaxConnections();

                // The current handler may be null, and then only its name and details lines are
                // skipped. The report goes on without them.
                final SyncServer server = storage.currentHandler();

                if (server != null) {

                    BaseCommand.send(sender, ChatStyle.base + decrypt(-17793, -28493)
                            + ChatStyle.highlight + server.name());
                    BaseCommand.send(sender, ChatStyle.base + decrypt(-17803, 26166)
                            + ChatStyle.highlight + server.details());

                }

                // The URL is taken from the settings as configured, and the trailing base style
                // resets the colour after it.
                BaseCommand.send(sender, ChatStyle.base + decrypt(-17804, 19090)
                        + ChatStyle.highlight + config.getSettings().getConnectionUrl() + ChatStyle.base + "");

                // Active and idle counts are read from the pool one call at a time, so under load
                // the two figures may come from different moments.
                BaseCommand.send(sender, ChatStyle.base + decrypt(-17801, 25031)
                        + ChatStyle.highlight + connection.activeConnections());
                BaseCommand.send(sender, ChatStyle.base + decrypt(-17805, 22004)
                        + ChatStyle.highlight + connection.idleConnections());
                // The total line puts three values into one message, total, then minimum, then
                // maximum, each highlighted and separated by base-style text.
                BaseCommand.send(sender, ChatStyle.base + decrypt(-17795, 31660)
                        + ChatStyle.highlight + connection.totalConnections() + ChatStyle.base + ""
                        + ChatStyle.highlight + minimum + ChatStyle.base + decrypt(-17802, 27004)
                        + ChatStyle.highlight + maximum + ChatStyle.base + "");

                // The waiting-thread count is read once and reused, so the test and the printed
                // number always agree.
                final int waiting = connection.waitingThreads();

                // The line is sent only when at least one thread is waiting. A count of zero adds
                // no line.
                if (waiting > 0) {
                    BaseCommand.send(sender, ChatStyle.base + decrypt(-17794, 26603)
                            + ChatStyle.highlight + waiting);
                }

                // The ping round trip is started only while storage reports itself active, and
                // only after the full status report has been sent.
                if (storage.isActive()) {

                    BaseCommand.send(sender, ChatStyle.base + decrypt(-17807, -11024));

                    // The PollingTask module is fetched from the host by its class and cast, so
                    // the host must have one registered under that class.
                    final PollingTask pollingTask = (PollingTask) host.getModule(PollingTask.class);
                    // The id is the nanoTime value modulo 1000, so it has at most three digits,
                    // and it may carry a minus sign because nanoTime can be negative. For example,
                    // a nanoTime of 123456789 gives "789".
                    final String pingId = String.valueOf(System.nanoTime() % 1000L);
                    // CopyOnWriteArrayList lets the collector and the check task read and change
                    // this list from different threads without extra locking.
                    final CopyOnWriteArrayList<SyncServer> servers = new CopyOnWriteArrayList<>();

                    // The list starts with the handler found above, which is null when no handler
                    // was current.
                    servers.add(server);

                    // The collector and the check task receive the same list instance, so anything
                    // the collector adds is visible to the check task.
                    final ElementCollector listener = new ElementCollector(this, servers);

                    // The listener is attached before the ping entry is written. Reversing the two
                    // steps would leave a window in which the entry exists but no listener is
                    // attached.
                    pollingTask.addListener(listener);

                    // The PING entry carries the id built above, so replies can be matched to this
                    // request.
                    session.appendSql(Category.PING, pingId);

                    // The check task is scheduled with a delay argument of 105. It receives the
                    // same pollingTask, listener and list so it can inspect what was collected.
                    host.runSyncLater(new PingCheckTask(this
                            , pollingTask
                            , listener
                            , servers), 105L);
                }
            } finally {
                // The session is closed in the finally block on the early returns as well as on
                // normal completion.
                if (!enabled || session != null) {
                    session.close();
                }
            }
        } catch (Throwable thrown) {
            // The error hook is called before the throwable propagates, so each failure in run is
            // reported once here.
            ErrorHook.onError();
            // sneakyThrow never returns, and the throw keyword only satisfies the compiler.
            // Because T is inferred as an unchecked type, checked exceptions leave run without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * strings holds the encoded entries produced by the static initializer, one per index, and
     * decrypt reads them by index.
     */
    private static final String[] strings;
    /**
     * decodedStrings caches decoded text by index and stays null at each index until decrypt first
     * decodes that entry.
     */
    private static final String[] decodedStrings;

    static {
        while (!StatusTask.class.getName().equals("") && (StatusTask.class.getModifiers() & 8) != 0
                && (StatusTask.class.getModifiers() & 1) == 0) {}
        // There are eleven slots, and decrypt's eleven ids map one to one onto indexes 0 through
        // 10, so both parts together must yield exactly eleven chunks. A twelfth chunk would
        // overflow the array, and a missing one would leave a null that decrypt cannot decode.
        final String[] collected = new String[11];
        int count = 0;
        String input = "";
        int length = input.length();
        // Only the first chunk's length is given here. Every later length is read from the input
        // itself, from the character just after the previous chunk.
        char chunkLength = '\u001b';
        // Starting at -1 lets the increment at the top of the loop land on 0 for the first chunk,
        // and later on the character just after each length prefix.
        int offset = -1;
        int xorKey = 87;
        boolean secondPart = false;
        // Each chunk is prefixed by its length; the table is stored in two parts with different keys
        while (true) {
            // For example, a first chunk of length 27 covers offsets 0 to 26. Offset then becomes
            // 27, the length of the next chunk is read there, and this increment moves the start
            // to 28.
            offset++;
            final char[] data = input.substring(offset, offset + chunkLength).toCharArray();
            int j = 0;
            // A do-while body runs at least once, so every chunk length must be at least one or
            // data[0] would be out of bounds.
            do {
                final int mask;
                // The mask cycles through seven values by position, so in a chunk longer than
                // seven characters the eighth character reuses the first mask.
                switch (j % 7) {
                    case 0:
                        mask = 125;
                        break;
                    case 1:
                        mask = 54;
                        break;
                    case 2:
                        mask = 100;
                        break;
                    case 3:
                        mask = 55;
                        break;
                    case 4:
                        mask = 104;
                        break;
                    case 5:
                        mask = 110;
                        break;
                    default:
                        mask = 46;
                        break;
                }
                // Each character is XORed with the part key combined with the positional mask. XOR
                // is its own inverse, so the same step would encode the text.
                data[j] = (char) (data[j] ^ (xorKey ^ mask));
                j++;
            } while (j < data.length);
            // Interning makes equal decoded chunks share one String instance.
            collected[count++] = new String(data).intern();
            // The offset is moved past the chunk just decoded. If input remains, the character
            // there gives the next chunk's length.
            if ((offset += chunkLength) < length) {
                chunkLength = input.charAt(offset);
            } else if (!secondPart) {
                input = "";
                length = input.length();
                chunkLength = '\u001d';
                offset = -1;
                xorKey = 80;
                secondPart = true;
            } else {
                break;
            }
        }
        strings = collected;
        decodedStrings = new String[11];
        while (StatusTask.class.getName().charAt(8) != '.') {}
    }

    /**
     * Decodes one entry of strings on first use and caches it. The id selects the entry, and the
     * seed supplies the two starting keys.
     */
    private static final String decrypt(final int id, final int seed) {
        // XOR with the constant and masking to 16 bits gives the index. For example, id -17806 is
        // 0xFFFFBA72, XOR 0xFFFFBA77 gives 5, so it selects index 5.
        final int index = (id ^ 0xffffba77) & 0xFFFF;
        // Later calls with the same id skip decoding and return the cached text, so the seed only
        // matters on the first call for each index.
        if (decodedStrings[index] == null) {
            char[] data = strings[index].toCharArray();
            int key;
            // The key is chosen by the low byte of the still-encoded first character through a
            // fixed table. The mask keeps the selector in 0 to 255, cases cover 0 to 254, and
            // default takes 255. An empty entry would fail on data[0].
            switch (data[0] & 0xFF) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 120;
                    break;
                case 4:
                    key = 4;
                    break;
                case 5:
                    key = 135;
                    break;
                case 6:
                    key = 165;
                    break;
                case 7:
                    key = 214;
                    break;
                case 8:
                    key = 32;
                    break;
                case 9:
                    key = 29;
                    break;
                case 10:
                    key = 198;
                    break;
                case 11:
                    key = 146;
                    break;
                case 12:
                    key = 167;
                    break;
                case 13:
                    key = 166;
                    break;
                case 14:
                    key = 71;
                    break;
                case 15:
                    key = 163;
                    break;
                case 16:
                    key = 118;
                    break;
                case 17:
                    key = 16;
                    break;
                case 18:
                    key = 206;
                    break;
                case 19:
                    key = 127;
                    break;
                case 20:
                    key = 130;
                    break;
                case 21:
                    key = 125;
                    break;
                case 22:
                    key = 187;
                    break;
                case 23:
                    key = 82;
                    break;
                case 24:
                    key = 149;
                    break;
                case 25:
                    key = 36;
                    break;
                case 26:
                    key = 240;
                    break;
                case 27:
                    key = 131;
                    break;
                case 28:
                    key = 34;
                    break;
                case 29:
                    key = 204;
                    break;
                case 30:
                    key = 193;
                    break;
                case 31:
                    key = 191;
                    break;
                case 32:
                    key = 172;
                    break;
                case 33:
                    key = 171;
                    break;
                case 34:
                    key = 159;
                    break;
                case 35:
                    key = 15;
                    break;
                case 36:
                    key = 202;
                    break;
                case 37:
                    key = 100;
                    break;
                case 38:
                    key = 227;
                    break;
                case 39:
                    key = 175;
                    break;
                case 40:
                    key = 224;
                    break;
                case 41:
                    key = 174;
                    break;
                case 42:
                    key = 49;
                    break;
                case 43:
                    key = 176;
                    break;
                case 44:
                    key = 221;
                    break;
                case 45:
                    key = 248;
                    break;
                case 46:
                    key = 114;
                    break;
                case 47:
                    key = 219;
                    break;
                case 48:
                    key = 103;
                    break;
                case 49:
                    key = 62;
                    break;
                case 50:
                    key = 205;
                    break;
                case 51:
                    key = 113;
                    break;
                case 52:
                    key = 52;
                    break;
                case 53:
                    key = 11;
                    break;
                case 54:
                    key = 133;
                    break;
                case 55:
                    key = 47;
                    break;
                case 56:
                    key = 106;
                    break;
                case 57:
                    key = 180;
                    break;
                case 58:
                    key = 108;
                    break;
                case 59:
                    key = 119;
                    break;
                case 60:
                    key = 10;
                    break;
                case 61:
                    key = 85;
                    break;
                case 62:
                    key = 69;
                    break;
                case 63:
                    key = 218;
                    break;
                case 64:
                    key = 37;
                    break;
                case 65:
                    key = 126;
                    break;
                case 66:
                    key = 237;
                    break;
                case 67:
                    key = 105;
                    break;
                case 68:
                    key = 75;
                    break;
                case 69:
                    key = 203;
                    break;
                case 70:
                    key = 57;
                    break;
                case 71:
                    key = 235;
                    break;
                case 72:
                    key = 189;
                    break;
                case 73:
                    key = 86;
                    break;
                case 74:
                    key = 208;
                    break;
                case 75:
                    key = 255;
                    break;
                case 76:
                    key = 115;
                    break;
                case 77:
                    key = 91;
                    break;
                case 78:
                    key = 228;
                    break;
                case 79:
                    key = 230;
                    break;
                case 80:
                    key = 181;
                    break;
                case 81:
                    key = 145;
                    break;
                case 82:
                    key = 9;
                    break;
                case 83:
                    key = 136;
                    break;
                case 84:
                    key = 1;
                    break;
                case 85:
                    key = 183;
                    break;
                case 86:
                    key = 232;
                    break;
                case 87:
                    key = 233;
                    break;
                case 88:
                    key = 164;
                    break;
                case 89:
                    key = 41;
                    break;
                case 90:
                    key = 43;
                    break;
                case 91:
                    key = 246;
                    break;
                case 92:
                    key = 53;
                    break;
                case 93:
                    key = 231;
                    break;
                case 94:
                    key = 8;
                    break;
                case 95:
                    key = 213;
                    break;
                case 96:
                    key = 0;
                    break;
                case 97:
                    key = 137;
                    break;
                case 98:
                    key = 169;
                    break;
                case 99:
                    key = 162;
                    break;
                case 100:
                    key = 77;
                    break;
                case 101:
                    key = 60;
                    break;
                case 102:
                    key = 156;
                    break;
                case 103:
                    key = 209;
                    break;
                case 104:
                    key = 13;
                    break;
                case 105:
                    key = 134;
                    break;
                case 106:
                    key = 80;
                    break;
                case 107:
                    key = 20;
                    break;
                case 108:
                    key = 83;
                    break;
                case 109:
                    key = 61;
                    break;
                case 110:
                    key = 247;
                    break;
                case 111:
                    key = 143;
                    break;
                case 112:
                    key = 27;
                    break;
                case 113:
                    key = 225;
                    break;
                case 114:
                    key = 6;
                    break;
                case 115:
                    key = 192;
                    break;
                case 116:
                    key = 78;
                    break;
                case 117:
                    key = 150;
                    break;
                case 118:
                    key = 170;
                    break;
                case 119:
                    key = 249;
                    break;
                case 120:
                    key = 211;
                    break;
                case 121:
                    key = 81;
                    break;
                case 122:
                    key = 67;
                    break;
                case 123:
                    key = 97;
                    break;
                case 124:
                    key = 242;
                    break;
                case 125:
                    key = 190;
                    break;
                case 126:
                    key = 151;
                    break;
                case 127:
                    key = 216;
                    break;
                case 128:
                    key = 152;
                    break;
                case 129:
                    key = 184;
                    break;
                case 130:
                    key = 79;
                    break;
                case 131:
                    key = 112;
                    break;
                case 132:
                    key = 51;
                    break;
                case 133:
                    key = 92;
                    break;
                case 134:
                    key = 68;
                    break;
                case 135:
                    key = 31;
                    break;
                case 136:
                    key = 24;
                    break;
                case 137:
                    key = 250;
                    break;
                case 138:
                    key = 26;
                    break;
                case 139:
                    key = 40;
                    break;
                case 140:
                    key = 65;
                    break;
                case 141:
                    key = 42;
                    break;
                case 142:
                    key = 116;
                    break;
                case 143:
                    key = 217;
                    break;
                case 144:
                    key = 252;
                    break;
                case 145:
                    key = 55;
                    break;
                case 146:
                    key = 117;
                    break;
                case 147:
                    key = 3;
                    break;
                case 148:
                    key = 76;
                    break;
                case 149:
                    key = 19;
                    break;
                case 150:
                    key = 23;
                    break;
                case 151:
                    key = 241;
                    break;
                case 152:
                    key = 39;
                    break;
                case 153:
                    key = 30;
                    break;
                case 154:
                    key = 95;
                    break;
                case 155:
                    key = 138;
                    break;
                case 156:
                    key = 12;
                    break;
                case 157:
                    key = 56;
                    break;
                case 158:
                    key = 179;
                    break;
                case 159:
                    key = 129;
                    break;
                case 160:
                    key = 153;
                    break;
                case 161:
                    key = 254;
                    break;
                case 162:
                    key = 111;
                    break;
                case 163:
                    key = 128;
                    break;
                case 164:
                    key = 123;
                    break;
                case 165:
                    key = 14;
                    break;
                case 166:
                    key = 109;
                    break;
                case 167:
                    key = 210;
                    break;
                case 168:
                    key = 188;
                    break;
                case 169:
                    key = 243;
                    break;
                case 170:
                    key = 220;
                    break;
                case 171:
                    key = 158;
                    break;
                case 172:
                    key = 238;
                    break;
                case 173:
                    key = 89;
                    break;
                case 174:
                    key = 168;
                    break;
                case 175:
                    key = 22;
                    break;
                case 176:
                    key = 194;
                    break;
                case 177:
                    key = 38;
                    break;
                case 178:
                    key = 244;
                    break;
                case 179:
                    key = 223;
                    break;
                case 180:
                    key = 141;
                    break;
                case 181:
                    key = 226;
                    break;
                case 182:
                    key = 45;
                    break;
                case 183:
                    key = 229;
                    break;
                case 184:
                    key = 139;
                    break;
                case 185:
                    key = 148;
                    break;
                case 186:
                    key = 200;
                    break;
                case 187:
                    key = 195;
                    break;
                case 188:
                    key = 104;
                    break;
                case 189:
                    key = 122;
                    break;
                case 190:
                    key = 207;
                    break;
                case 191:
                    key = 59;
                    break;
                case 192:
                    key = 245;
                    break;
                case 193:
                    key = 35;
                    break;
                case 194:
                    key = 93;
                    break;
                case 195:
                    key = 96;
                    break;
                case 196:
                    key = 186;
                    break;
                case 197:
                    key = 215;
                    break;
                case 198:
                    key = 124;
                    break;
                case 199:
                    key = 154;
                    break;
                case 200:
                    key = 253;
                    break;
                case 201:
                    key = 99;
                    break;
                case 202:
                    key = 64;
                    break;
                case 203:
                    key = 2;
                    break;
                case 204:
                    key = 121;
                    break;
                case 205:
                    key = 147;
                    break;
                case 206:
                    key = 177;
                    break;
                case 207:
                    key = 212;
                    break;
                case 208:
                    key = 66;
                    break;
                case 209:
                    key = 144;
                    break;
                case 210:
                    key = 72;
                    break;
                case 211:
                    key = 102;
                    break;
                case 212:
                    key = 196;
                    break;
                case 213:
                    key = 21;
                    break;
                case 214:
                    key = 46;
                    break;
                case 215:
                    key = 173;
                    break;
                case 216:
                    key = 33;
                    break;
                case 217:
                    key = 234;
                    break;
                case 218:
                    key = 58;
                    break;
                case 219:
                    key = 87;
                    break;
                case 220:
                    key = 157;
                    break;
                case 221:
                    key = 48;
                    break;
                case 222:
                    key = 90;
                    break;
                case 223:
                    key = 199;
                    break;
                case 224:
                    key = 201;
                    break;
                case 225:
                    key = 132;
                    break;
                case 226:
                    key = 155;
                    break;
                case 227:
                    key = 44;
                    break;
                case 228:
                    key = 110;
                    break;
                case 229:
                    key = 251;
                    break;
                case 230:
                    key = 25;
                    break;
                case 231:
                    key = 178;
                    break;
                case 232:
                    key = 7;
                    break;
                case 233:
                    key = 98;
                    break;
                case 234:
                    key = 101;
                    break;
                case 235:
                    key = 50;
                    break;
                case 236:
                    key = 197;
                    break;
                case 237:
                    key = 88;
                    break;
                case 238:
                    key = 142;
                    break;
                case 239:
                    key = 73;
                    break;
                case 240:
                    key = 140;
                    break;
                case 241:
                    key = 70;
                    break;
                case 242:
                    key = 182;
                    break;
                case 243:
                    key = 5;
                    break;
                case 244:
                    key = 222;
                    break;
                case 245:
                    key = 63;
                    break;
                case 246:
                    key = 161;
                    break;
                case 247:
                    key = 28;
                    break;
                case 248:
                    key = 236;
                    break;
                case 249:
                    key = 160;
                    break;
                case 250:
                    key = 185;
                    break;
                case 251:
                    key = 74;
                    break;
                case 252:
                    key = 84;
                    break;
                case 253:
                    key = 94;
                    break;
                case 254:
                    key = 239;
                    break;
                default:
                    key = 107;
                    break;
            }
            // The low seed byte minus the table key, taken modulo 256, gives the key for even
            // positions. For example, seed -9943 is 0xD929 in 16 bits, so low is 41, and a table
            // key of 60 would give 41 - 60 + 256 = 237.
            final int low = seed & 0xFF;
            int k1 = low - key;
            if (k1 < 0) {
                k1 += 256;
            }
            // The high byte of the seed's low 16 bits gives the key for odd positions, in the same
            // way. For seed 0xD929 this is 217.
            final int high = (seed & 0xFFFF) >>> 8;
            int k2 = high - key;
            if (k2 < 0) {
                k2 += 256;
            }
            // Even positions use k1 and odd positions use k2, so the two halves of the text are
            // decoded as two separate chains.
            for (int j = 0; j < data.length; j++) {
                switch (j % 2) {
                    case 0:
                        data[j] ^= k1;
                        // The key is rotated right by three within 8 bits and then mixed with the
                        // just-decoded character, so each character depends on all earlier ones of
                        // the same parity. For example, 237 rotates to 189 before the XOR.
                        k1 = ((k1 >>> 3) | (k1 << 5)) ^ data[j];
                        // The mask drops the bits that the left shift pushed above bit 7, keeping
                        // the key in 0 to 255.
                        k1 &= 255;
                        break;
                    default:
                        data[j] ^= k2;
                        k2 = ((k2 >>> 3) | (k2 << 5)) ^ data[j];
                        k2 &= 255;
                        break;
                }
            }
            // The result is interned and stored, so later callers receive the same instance.
            decodedStrings[index] = new String(data).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so it never fails, and the original
        // throwable is thrown with its own type and stack trace.
        throw (T) thrown;
    }

}
