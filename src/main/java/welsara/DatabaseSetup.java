/*
 * Keeps a concurrent cache of Punishment objects keyed by UUID, decides through permission checks
 * who may see or is exempt from punishments, and builds punishment messages by filling
 * placeholders in message templates. execute must run first, because it loads the Configuration
 * and Storage modules and an optional permission provider that most other methods read. onStart
 * then drops that provider and reflectively invokes a method on the cache. Most methods branch on
 * StorageSession.mode() or StorageSession.stage(), so their behaviour is given for the zero and
 * the non-zero case. Text constants come from decrypt, which reads tables the static initializer
 * fills, and most methods pass failures through rethrow so checked exceptions propagate unchanged.
 */
package welsara;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Builds on PluginModule, whose inherited plugin field supplies the logger, the schedulers, the
 * platform id and the connected senders used throughout.
 */
final class DatabaseSetup extends PluginModule {
   protected static transient String serverName;
   /**
    * Set once in the static initializer to 45 minutes expressed in milliseconds, that is 45 × 60 ×
    * 1000 = 2,700,000.
    */
   protected static final transient long cacheTimeout;
   protected transient String targetUuid;
   protected transient String targetName;
   protected transient HostListener listener;
   protected transient boolean dirty;
   /**
    * Concurrent set of names that consumePending removes one at a time; the lookup lowercases its
    * argument, so an entry can only be matched if it was stored in lowercase.
    */
   protected final transient Set pendingRemovals = Collections.newSetFromMap(new ConcurrentHashMap());
   protected transient int version;
   protected transient long lastUpdate;
   protected transient int pendingCount;
   protected transient Storage storage;
   protected transient Configuration config;
   protected transient long lastSync;
   protected transient long expiryTime;
   protected transient int revision;
   /**
    * Result of the VaultHook lookup in execute. It is null before that lookup, after onStart, or
    * when the optional class is absent, and isExempt returns false on its provider path while it
    * is null.
    */
   private transient Object cachedProvider;
   /**
    * Maps java.util.UUID keys to Punishment values: cache writes entries, getCached reads and
    * evicts them, uncache removes entries by scanning the values. A ConcurrentHashMap rejects null
    * keys and values and can be iterated while other threads write to it.
    */
   protected transient Map punishmentsByUuid;
   /**
    * Starts as the immutable empty set from Collections.emptySet, so it must be replaced with a
    * new set before anything can be added to it.
    */
   protected transient Set listeners;
   /**
    * Holds the keys that isRepeated has already seen, built as kind + 58 + key; the set is emptied
    * once it grows past 65,535 entries.
    */
   protected final transient Set sentMessages;
   /**
    * The prefix, suffix and name templates are set together by setFormat, and the start and
    * separator templates below it are set there as well.
    */
   protected transient Object prefixTemplate;
   protected transient Object suffixTemplate;
   protected transient Object nameTemplate;
   protected transient Object startTemplate;
   protected transient Object separatorTemplate;
   /**
    * Holds the last value passed to setFormat; the constructor fills it with a decoded default.
    */
   protected transient String format;
   protected transient String language;
   /**
    * Both tables have 75 entries: this one holds the unpacked text from the static initializer,
    * and the next one caches each decrypt result by slot.
    */
   private static final transient String[] encodedStrings;
   private static final transient String[] decodedStrings;
   protected static transient String defaultText = "";

   // Unpacks the encoded string table used by decrypt.
   static {
      while (!DatabaseSetup.class.getSimpleName().equals("")) {
      }

      // Each unpacked part takes the next slot, so the packed data may hold at most 75 parts
      // before the store at count++ runs past the end of the array.
      String[] table = new String[75];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // partLength is the length of the part about to be read; the first part's length is fixed
      // here, and each later length is read from the char that follows the previous part.
      char partLength = '\n';
      // Starts at -1 because the loop increments first; on later passes the same increment steps
      // over the length char just read.
      int position = -1;
      int key = 106;
      boolean lastPart = false;

      while (true) {
         position++;
         // Copies one part into a char array, which is then decoded in place.
         char[] chars = packed.substring(position, position + partLength).toCharArray();
         int index = 0;

         do {
            int mask;
            // The mask cycles through seven values by char index and is XORed with the pass key.
            // On the first pass, with key 106, char 0 is XORed with 106 ^ 116 = 30 and char 1 with
            // 106 ^ 2 = 104.
            switch (index % 7) {
            case 0:
               mask = 116;
               break;
            case 1:
               mask = 2;
               break;
            case 2:
               mask = 97;
               break;
            case 3:
               mask = 41;
               break;
            case 4:
               mask = 20;
               break;
            case 5:
               mask = 33;
               break;
            default:
               mask = 7;
               break;
            }

            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);

         table[count++] = new String(chars).intern();
         // Moves past the part just read. While still inside the packed text, the char at this
         // position gives the next part's length, and the next iteration's increment skips over
         // it.
         position += partLength;
         if (position < packedLength) {
            partLength = packed.charAt(position);
            continue;
         }

         // Running out of the first packed text switches to the second one, with key 41 and a
         // first part length of 23; running out of the second, with lastPart set, ends the loop.
         if (lastPart) {
            break;
         }

         packed = "";
         packedLength = "".length();
         partLength = '\u0017';
         position = -1;
         key = 41;
         lastPart = true;
      }

      // The two table assignments must come before any decrypt call, because decrypt reads both
      // arrays.
      encodedStrings = table;
      decodedStrings = new String[75];
      // The first decrypt call comes after both tables are assigned, as it needs them.
      serverName = decrypt(16616, -1282);
      cacheTimeout = TimeUnit.MINUTES.toMillis(45L);

      while (DatabaseSetup.class.getName().length() << 2 != 44) {
      }
   }

   /**
    * Creates this instance's cache and deduplication set and decodes the starting format and
    * language; config and storage stay null until execute runs.
    */
   public DatabaseSetup(PluginHost plugin) {
      super(plugin);
      this.punishmentsByUuid = new ConcurrentHashMap();
      this.listeners = Collections.emptySet();
      this.sentMessages = Collections.newSetFromMap(new ConcurrentHashMap());
      this.format = decrypt(16587, 29685);
      this.language = decrypt(16557, -11540);
   }

   /**
    * Decides whether sender may act on a punishment type. In mode 0 the answer is simply the op
    * flag. Otherwise ops pass at once, then two fixed permissions are tried, and last a node made
    * of a fixed prefix followed by the lowercase type name, so PunishmentType.LINKED adds linked
    * to the prefix.
    */
   public static final boolean hasTypePermission(Sender sender, PunishmentType type) {
      try {
         int mode = StorageSession.mode();
         boolean allowed = sender.isOp();
         // Two cases end here: mode 0, where a non-op gets false, and an op in any mode, who gets
         // true.
         if (mode == 0 || allowed) {
            return allowed;
         }

         allowed = sender.hasPermission(decrypt(16614, -30053));
         if (allowed) {
            return true;
         }

         allowed = sender.hasPermission(decrypt(16545, 27213));
         if (allowed) {
            return true;
         }

         return sender.hasPermission(decrypt(16595, 1681) + type.name().toLowerCase());
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Decides whether sender may see messages on channel. In mode 0 the result is only whether
    * sender holds the first fixed permission. In other modes a sender without it is checked for a
    * prefix plus the channel name, and then two specific channel names each map to one more fixed
    * permission; any other channel is refused.
    */
   public static final boolean canReceive(Sender sender, String channel) {
      try {
         int mode = StorageSession.mode();
         boolean allowed = sender.hasPermission(decrypt(16582, 10846));
         // The per-channel node is tried only outside mode 0, and only when the general permission
         // is missing.
         if (mode != 0 && !allowed) {
            allowed = sender.hasPermission(decrypt(16629, 13979) + channel);
         }

         if (mode == 0 || allowed) {
            return allowed;
         }

         // This branch and the next are reached only when both earlier checks fail in a non-zero
         // mode.
         if (channel.equals(decrypt(16592, -10548))) {
            return sender.hasPermission(decrypt(16544, 11163));
         }

         if (channel.equals(decrypt(16612, 5413))) {
            return sender.hasPermission(decrypt(16618, 30408));
         }

         return allowed;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Caches mute under the UUID parsed from uuid's normalized form, replacing any earlier mute for
    * that UUID. Both arguments must be non-null, or a NullPointerException with a decoded message
    * is thrown.
    */
   public final void cache(String uuid, Punishment mute) {
      try {
         int mode = StorageSession.mode();
         if (uuid == null) {
            throw new NullPointerException(decrypt(16594, -5869));
         }

         if (mute == null) {
            throw new NullPointerException(decrypt(16605, -31986));
         }

         String normalized = CodecFacade.normalize(uuid);
         // Nothing is stored in mode 0, or when normalization returns null or a length other than
         // 36, the length of a hyphenated UUID (32 hex digits plus 4 hyphens).
         if (mode == 0 || normalized == null || normalized.length() != 36) {
            return;
         }

         // A 36-char string that is not a valid UUID makes UUID.fromString throw
         // IllegalArgumentException, which passes out through rethrow.
         this.punishmentsByUuid.put(UUID.fromString(normalized), mute);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Sends message to the console and to players. Permission controls who receives it, and sender
    * is added as a recipient even without that permission. In stage 0 a placeholder in the text is
    * first replaced with the storage server name, the text may be echoed to the console, and one
    * fixed permission value stops delivery to players.
    */
   public final void broadcast(Sender sender, CharSequence message, String permission) {
      try {
         int stage = StorageSession.stage();
         // Only stage 0 reports a null message with its own text; in other stages the toString
         // call below throws a plain NullPointerException instead.
         if (stage == 0 && message == null) {
            throw new NullPointerException(decrypt(16625, 14434));
         }

         String text = message.toString();
         // The same flag is reused: in stage 0 it is later overwritten twice, but in other stages
         // it stays the result of this check, so text containing the placeholder returns at the
         // next test without being sent.
         boolean flag = text.contains(decrypt(16611, 24679));
         if (stage == 0) {
            if (flag) {
               String value = this.storage.serverName();
               text = Placeholders.replace(text, decrypt(16611, 24679), Messages.translate(String.valueOf(value)));
            }

            // The console copy is sent before any permission filtering, so it is sent even when
            // players get nothing.
            flag = this.config.getSettings().isLogToConsole();
            if (flag) {
               BaseCommand.send(this.plugin.getCommandSender(), text);
            }

            // Comparing the decoded constant against permission handles null, which simply fails
            // the match instead of throwing.
            flag = decrypt(16626, -6659).equals(permission);
         }

         if (flag) {
            return;
         }

         boolean hasSender = sender != null;
         Sender[] players = this.plugin.getCommandSenders();
         // With no permission every player gets the text. In a non-zero stage the loop returns
         // after the first player and skips the ApiBroadcaster call.
         if (permission == null) {
            for (Sender player : players) {
               BaseCommand.send(player, text);
               if (stage != 0) {
                  return;
               }
            }

            // After local delivery the text is also passed to ApiBroadcaster with the same
            // permission argument, which is null on this branch.
            ApiBroadcaster.INSTANCE.broadcast(this.plugin, text, permission);
            return;
         }

         // In a non-zero stage this loop returns before sending to anyone, and ApiBroadcaster is
         // skipped as well.
         for (Sender player : players) {
            if (stage != 0) {
               return;
            }

            // The identity check lets the originating sender see its own message even without the
            // channel permission.
            if (canReceive(player, permission) || hasSender && player == sender) {
               BaseCommand.send(player, text);
            }
         }

         ApiBroadcaster.INSTANCE.broadcast(this.plugin, text, permission);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Variant without an originating sender. It returns silently in mode 0, rejects a null message
    * in other modes, and otherwise forwards with sender null, so only players passing canReceive
    * receive the message.
    */
   public final void broadcast(CharSequence message, String permission) {
      try {
         int mode = StorageSession.mode();
         if (mode == 0) {
            return;
         }

         if (message == null) {
            throw new NullPointerException(decrypt(16625, 14434));
         }

         broadcast(null, message, permission);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Tries to take name off the pendingRemovals set and, when that succeeds, passes mute to the
    * session and logs the name. The result is true only when an entry was actually removed.
    */
   public final boolean consumePending(StorageSession session, Punishment mute, String name) {
      try {
         Set pending = this.pendingRemovals;
         int stage = StorageSession.stage();
         boolean result = pending.isEmpty();
         // Outside stage 0 the answer is whether the set is empty, and nothing is removed or
         // updated.
         if (stage != 0) {
            return result;
         }

         if (result) {
            return false;
         }

         // remove on a set backed by a ConcurrentHashMap is atomic, so when two callers race on
         // the same name only one of them gets past this check; a null name throws here.
         if (!pending.remove(name.toLowerCase())) {
            return false;
         }

         // The session update runs only after the removal succeeds, so each pending name leads to
         // at most one update.
         session.updateEntry(null, null, mute);
         this.plugin.getLogger().info(decrypt(16584, -17060) + name + "");
         return true;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Chooses the five template fields from format and then records format itself. In stage 0 one
    * fixed format name loads decoded prefix, suffix and name templates, and any other name blanks
    * them; in other stages only the name template is blanked and prefix and suffix keep their
    * values.
    */
   public final void setFormat(String format) {
      try {
         int stage = StorageSession.stage();
         if (stage == 0 && format.equals(decrypt(16608, 5796))) {
            this.prefixTemplate = decrypt(16628, 31041);
            this.suffixTemplate = decrypt(16633, -15909);
            this.nameTemplate = decrypt(16579, -849);
         } else {
            if (stage == 0) {
               this.prefixTemplate = "";
               this.suffixTemplate = "";
            }

            this.nameTemplate = "";
         }

         // A null format throws here, or at the equals call above in stage 0, before any field is
         // changed at this step.
         boolean matched = format.equals(decrypt(16558, 15937));
         if (matched) {
            this.startTemplate = decrypt(16580, 7522);
            this.separatorTemplate = decrypt(16583, -32127);
         }

         // This test also undoes the matched assignment in non-zero stages, so there start is
         // blank and the separator is a single space even when the format matched.
         if (!matched || stage != 0) {
            this.startTemplate = "";
            this.separatorTemplate = " ";
         }

         // The stored format is updated last, after all the templates.
         this.format = format;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Clears cachedProvider, so isExempt's provider path returns false until execute runs again,
    * then invokes a no-argument method resolved through MethodTable on the punishment cache.
    */
   @Override
   public final void onStart() {
      try {
         this.cachedProvider = null;
         Map cache = this.punishmentsByUuid;
         Object[] args = MethodTable.noArgs();
         Method method = MethodTable.lookup(24796951595455582L);

         try {
            // A reflective call wraps anything the target throws in InvocationTargetException;
            // rethrowing the target exception passes the original error to rethrow instead of the
            // wrapper.
            method.invoke(cache, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Queues a DeferredAnnounce on the host's synchronous scheduler with delay argument 10, handing
    * it the normalized uuid. In non-zero modes this only happens when warn-on-join is enabled; in
    * mode 0 the setting is not checked.
    */
   public final void scheduleAnnounce(String name, String uuid, String extra) {
      try {
         int mode = StorageSession.mode();
         String normalized = CodecFacade.normalize(uuid);
         if (mode != 0 && !this.config.getSettings().isWarnOnJoin()) {
            return;
         }

         this.plugin.runSyncLater(new DeferredAnnounce(this, normalized, name, extra), 10L);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Formats an epoch-millisecond time for display; -1 marks a permanent end and returns the
    * PERMANENT message.
    */
   public final CharSequence formatDate(long time) {
      try {
         if (time == -1L) {
            return Messages.PERMANENT;
         }

         // The timezone offset is added before formatting, so with an offset of 3,600,000 ms a
         // time of 0 prints as one hour after the epoch. java.sql.Date subclasses java.util.Date,
         // so SimpleDateFormat still prints any time fields its pattern contains.
         return ((SimpleDateFormat) this.config.dateFormat().get()).format(new Date(time + this.timezoneOffset()));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Picks the permanent or temporary notice template for mute and formats it with the
    * sender-aware format. The explicit null check runs only outside mode 0; in mode 0 a null mute
    * fails at isPermanent with a plain NullPointerException.
    */
   public final String formatNotice(Punishment mute, Sender sender, long time, StorageSession session) {
      try {
         int mode = StorageSession.mode();
         if (mode != 0 && mute == null) {
            throw new NullPointerException(decrypt(16593, 11712));
         }

         Messages template = mute.isPermanent() ? Messages.PERMANENT_NOTICE : Messages.TEMPORARY_NOTICE;
         return this.format(mute, sender, template, time, session).toString();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Makes the same template choice but formats without a sender, then has Placeholders.apply fill
    * in target, server and extra.
    */
   public final String formatNotice(Punishment mute, String target, String server, String extra, long time, StorageSession session) {
      try {
         int mode = StorageSession.mode();
         if (mode != 0 && mute == null) {
            throw new NullPointerException(decrypt(16593, 11712));
         }

         Messages template = mute.isPermanent() ? Messages.PERMANENT_NOTICE : Messages.TEMPORARY_NOTICE;
         // target is passed as both of Placeholders.apply's first two arguments.
         return Placeholders.apply(target, target, server, extra, this.format(mute, template, time, session), session).toString();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Returns the cached mute for uuid if it still matches scope and this storage's server id, and
    * otherwise evicts it. In non-zero modes a missing entry returns null, while in mode 0 a
    * missing entry throws at the matches call.
    */
   public final Punishment getCached(UUID uuid, String scope) {
      try {
         Punishment mute = (Punishment) this.punishmentsByUuid.get(uuid);
         int mode = StorageSession.mode();
         if (mode != 0 && mute == null) {
            return null;
         }

         // The matches check uses the UUID's string form, the requested scope and the current
         // server id from storage.
         boolean flag = mute.matches(uuid.toString(), scope, this.storage.serverId());
         if (mode != 0) {
            if (flag) {
               return mute;
            }

            flag = this.config.isDebugEnabled();
         }

         if (flag) {
            this.config.debug(decrypt(16638, -7373) + uuid);
         }

         // Every path that reaches this point drops the entry. In mode 0 this includes matching
         // entries, where the match result only decides whether the debug line is written.
         this.punishmentsByUuid.remove(uuid);
         return null;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Reads a date column from set, parsing text when storesDatesAsText recognizes the result set
    * and otherwise reading a SQL timestamp. Both arguments must be non-null. In stage 0 a missing
    * or empty value becomes the current time, so stage 0 never returns null.
    */
   public final java.util.Date readDate(ResultSet set, String column) {
      try {
         int stage = StorageSession.stage();
         if (set == null) {
            throw new NullPointerException(decrypt(16623, 28899));
         }

         if (column == null) {
            throw new NullPointerException(decrypt(16596, -9537));
         }

         java.util.Date date;
         // The result set object itself is passed to storesDatesAsText, which looks at its class
         // name or its proxy's toString.
         if (this.storesDatesAsText(set)) {
            try {
               String value = set.getString(column);
               Object parser = value;
               // Only stage 0 guards against null or empty text and loads the shared DATE_FORMAT
               // parser; other stages go straight to the cast below with the raw string.
               if (stage == 0) {
                  if (value == null || value.isEmpty()) {
                     return new java.util.Date();
                  }

                  parser = DateFormatHolder.DATE_FORMAT.get();
               }

               date = ((SimpleDateFormat) parser).parse(value);
            } catch (Exception e) {
               // Unparseable text dates fall back to the current time.
               Debugger.trace();
               date = new java.util.Date();
               // In non-zero stages the fallback time is replaced with the column read as a
               // timestamp.
               if (stage != 0) {
                  date = set.getTimestamp(column);
               }
            }
         } else {
            // Timestamp is a java.util.Date subclass, so it is returned as is, and it may be null
            // when the column is SQL NULL.
            date = set.getTimestamp(column);
         }

         // This final default applies only in stage 0; other stages can return null.
         if (stage == 0 && date == null) {
            date = new java.util.Date();
         }

         return date;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Finds a display name for whoever issued mute. In stage 0 a fixed console id maps to the
    * configured console name, and a stored executor name is used when stored names are enabled and
    * one is present. Otherwise the executor id is looked up through session.getTableInfo.
    */
   public final String getExecutorName(StorageSession session, Punishment mute) {
      try {
         int stage = StorageSession.stage();
         if (session == null) {
            throw new NullPointerException(decrypt(16585, -8666));
         }

         if (stage == 0 && mute == null) {
            throw new NullPointerException(decrypt(16593, 11712));
         }

         String executor = mute.getExecutorUuid();
         // A null executor id ends here only in stage 0; other stages carry on and use the null
         // value below.
         if (stage == 0 && executor == null) {
            return null;
         }

         String name = executor;
         if (stage == 0) {
            // Compares the decoded console id against the executor id, and the configured console
            // name is returned on a match.
            if (name.equals(decrypt(16634, 28859))) {
               return this.config.getSettings().getConsoleName();
            }

            name = mute.getExecutorName();
         }

         // In non-zero stages name still holds the executor id, so it is returned whenever stored
         // names are enabled.
         if (this.config.getSettings().isUseStoredNames() && (stage != 0 || name != null)) {
            return name;
         }

         // Falls back to a lookup by executor id; in stage 0 a missing row returns null, while in
         // other stages it throws at getName.
         Resolution result = session.getTableInfo(executor);
         if (stage == 0 && result == null) {
            return null;
         }

         return result.getName();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Chooses the no-reason template when the reason is empty, substitutes the reason placeholder,
    * and then runs the full sender-aware format. A null reason throws at isEmpty.
    */
   public final String formatReasonNotice(Punishment mute, Sender sender, long time, StorageSession session) {
      try {
         String reason = mute.getReason();
         Messages template = reason.isEmpty() ? Messages.NOTICE_NO_REASON : Messages.NOTICE_WITH_REASON;
         return this.format(mute, sender, Placeholders.replace(template, decrypt(16576, 5153), reason), time, session);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Looks for a LINKED punishment tied to whatever session.getTableInfo resolves query to,
    * skipping it when the resolved UUID equals excludedUuid. It returns null when the feature is
    * disabled, when nothing resolves, or when nothing is found. In non-zero modes a hit is also
    * logged with the query.
    */
   public final Punishment findLinked(StorageSession session, String query, String excludedUuid, String origin) {
      try {
         int mode = StorageSession.mode();
         if (!this.config.getSettings().isLinkedLookupEnabled()) {
            return null;
         }

         Resolution result = session.getTableInfo(query);
         if (mode != 0 && result == null) {
            return null;
         }

         String linkedUuid = result.getUuid();
         this.config.debug(8, decrypt(16588, -484) + linkedUuid);
         // In mode 0 a null resolved UUID throws on equals; in other modes a null UUID skips the
         // exclusion and goes on to the lookup with null.
         if ((mode == 0 || linkedUuid != null) && linkedUuid.equals(excludedUuid)) {
            return null;
         }

         // The lookup key is the resolved UUID with an empty second key, restricted to the LINKED
         // type and the caller's origin.
         Punishment linked = session.findEntryByKey(linkedUuid, "", PunishmentType.LINKED, origin);
         this.config.debug(8, decrypt(16547, -519) + linked);
         // Mode 0 returns the lookup result directly, null or not, without logging.
         if (mode == 0) {
            return linked;
         }

         if (linked == null) {
            return null;
         }

         this.plugin.getLogger().info(decrypt(16559, 6020) + query);
         return linked;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Returns the offset in milliseconds that formatDate adds before printing. In stage 0 it is 0
    * before execute has loaded config, or when timezones are ignored or the offset is turned off.
    * In other stages only isIgnoreTimezone is read, and the offset is computed when it returns
    * true.
    */
   public final long timezoneOffset() {
      try {
         int stage = StorageSession.stage();
         Configuration config = this.config;
         // config is null until execute runs, and in stage 0 this guard lets formatDate work
         // before then.
         if (stage == 0 && config == null) {
            return 0L;
         }

         boolean flag = config.getSettings().isIgnoreTimezone();
         if (stage == 0) {
            if (flag) {
               return 0L;
            }

            flag = this.config.getSettings().isApplyTimezoneOffset();
         }

         if (!flag) {
            return 0L;
         }

         // The default-zone Calendar gives the raw offset plus the current daylight-saving shift,
         // so a zone at UTC+1 during DST yields 3,600,000 + 3,600,000 = 7,200,000.
         Calendar calendar = Calendar.getInstance();
         return calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Starts the follow-up work for a change to the record identified by uuid, which is normalized
    * first. Up to three tasks are queued: an async ChangeAnnouncement to storage, an async
    * RemovalNotice, and a DeferredCheck on the sync scheduler with delay argument 100.
    */
   public final void announce(String name, String reason, String uuid, boolean quiet) {
      try {
         String normalized = CodecFacade.normalize(uuid);
         PluginConfig settings = this.config.getSettings();
         int mode = StorageSession.mode();
         boolean flag = this.config.getSettings().isSyncEnabled();
         if (mode != 0) {
            // Outside mode 0 the storage announcement is queued when sync is off and the platform
            // is not 1, or when it is 1 and there are no extra tables.
            if (!flag && (this.plugin.getPlatform() != 1 || settings.getExtraTables().length == 0)) {
               this.plugin.runAsync(new ChangeAnnouncement(this.storage, name, normalized, reason));
            }

            // A quiet call outside mode 0 queues at most the storage announcement; mode 0 never
            // checks quiet.
            if (quiet) {
               return;
            }

            flag = settings.isNotifyEnabled();
         }

         // In non-zero modes this flag is the notify setting; in mode 0 it still holds the sync
         // setting read above.
         if (flag) {
            this.plugin.runAsync(new RemovalNotice(this, normalized, reason));
         }

         // The deferred check is queued on every path that reaches this point.
         this.plugin.runSyncLater(new DeferredCheck(this, normalized, reason), 100L);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Queues a PunishmentNotice for mute on the async scheduler. Mode 0 does nothing, and in other
    * modes a null mute throws before anything is queued.
    */
   public final void notifyPunishment(Sender sender, String reason, Punishment mute) {
      try {
         int mode = StorageSession.mode();
         if (mode == 0) {
            return;
         }

         if (mute == null) {
            throw new NullPointerException(decrypt(16605, -31986));
         }

         this.plugin.runAsync(new PunishmentNotice(this, mute, sender, reason));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Wires the module up: it loads Configuration and runs its execute, then loads Storage,
    * registers a new fT(this) with the host through a MethodTable-resolved method, and finally
    * tries to obtain the optional permission provider. Other methods read config and storage, so
    * they need this to have run first.
    */
   @Override
   public final void execute() {
      try {
         // config.execute() runs before storage is fetched, so Configuration is set up by the time
         // any later step reads settings.
         this.config = (Configuration) this.plugin.getModule(Configuration.class);
         int stage = StorageSession.stage();
         this.config.execute();
         this.storage = (Storage) this.plugin.getModule(Storage.class);
         PluginHost host = this.plugin;
         // The host method is resolved from MethodTable by a numeric id and called with a new
         // fT(this) as its single argument.
         Object[] args = MethodTable.args(new fT(this));
         Method method = MethodTable.lookup(12189041651212908L);

         try {
            method.invoke(host, args);
         } catch (InvocationTargetException e) {
            Debugger.trace();
            throw e.getTargetException();
         }

         // In stage 0 the provider lookup runs only on platform 0; other stages always attempt it.
         if (stage == 0 && this.plugin.getPlatform() != 0) {
            return;
         }

         try {
            VaultHook hook = VaultHook.INSTANCE;
            // Class.forName throws ClassNotFoundException when the optional integration is absent,
            // which the catch below handles by leaving cachedProvider unchanged.
            Object[] lookupArgs = MethodTable.args(this.plugin, Class.forName(decrypt(16606, 23537)));
            Method lookup = MethodTable.lookup(24861808303243676L);

            try {
               this.cachedProvider = lookup.invoke(hook, lookupArgs);
            } catch (InvocationTargetException e) {
               Debugger.trace();
               throw e.getTargetException();
            }
         } catch (ClassNotFoundException e) {
            // The optional integration is not installed.
            Debugger.trace();
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Decides whether the player given by name and uuid is exempt from punishments of type. It
    * checks the configured exempt entries first. On platform 0 it then asks the cached provider.
    * On other platforms it checks the matching online player's permissions, then the configured
    * groups, then group permissions.
    */
   public final boolean isExempt(String name, String uuid, String type) {
      try {
         int stage = StorageSession.stage();
         String normalized = name;
         // Only stage 0 checks for nulls, normalizes uuid and honours the exemptions switch; in
         // other stages normalized keeps the raw name.
         if (stage == 0) {
            if (name == null) {
               throw new NullPointerException(decrypt(16581, -3214));
            }

            if (uuid == null) {
               throw new NullPointerException(decrypt(16594, -5869));
            }

            normalized = CodecFacade.normalize(uuid);
            if (!this.config.getSettings().isExemptionsEnabled()) {
               return false;
            }
         }

         PluginHost host = this.plugin;
         String[] entries = this.config.getSettings().getExemptEntries();
         int flag = 1;
         for (String entry : entries) {
            // Each entry is split into at most two parts; the first is compared with the UUID or
            // the name, and the optional second limits the exemption to one type.
            String[] parts = entry.split("", 2);
            String entryName = parts[0];
            boolean sameUuid = entryName.equals(normalized);
            // In non-zero stages only the first entry is looked at, to set the flag, and nothing
            // is returned from the loop; with no entries the flag stays 1.
            if (stage != 0) {
               flag = sameUuid ? 1 : 0;
               break;
            }

            if (sameUuid || entryName.equalsIgnoreCase(name)) {
               if (parts.length == 1 || parts[1].equalsIgnoreCase(type)) {
                  return true;
               }
            }
         }

         // In stage 0 the flag is replaced by the platform id, so platform 0 takes the provider
         // path.
         if (stage == 0) {
            flag = host.getPlatform();
         }

         // The provider path needs a parsable UUID and a provider from execute, and returns false
         // when either is missing.
         if (flag == 0) {
            UUID parsed;
            try {
               parsed = UUID.fromString(normalized);
            } catch (IllegalArgumentException e) {
               Debugger.trace();
               return false;
            }

            if (this.cachedProvider == null) {
               return false;
            }

            return VaultHook.INSTANCE.hasPermission(host, normalized, parsed, type, this.cachedProvider, this.config);
         }

         // The player must match both the name, ignoring case, and the normalized UUID; in
         // non-zero stages this loop stops before checking anyone.
         for (Sender player : host.getCommandSenders()) {
            if (stage != 0) {
               break;
            }

            if (!player.getName().equalsIgnoreCase(name)) {
               continue;
            }

            if (!player.getUuid().equals(normalized)) {
               continue;
            }

            // The first matching player decides the result through two fixed permissions or a
            // prefix plus the lowercase type.
            return player.hasPermission(decrypt(16614, -30053))
                  || player.hasPermission(decrypt(16639, 27516))
                  || player.hasPermission(decrypt(16635, 29555) + type.toLowerCase());
         }

         // A player found in any configured exempt group is exempt; in non-zero stages the loop
         // exits before checking groups.
         for (String check : this.config.getSettings().getExemptGroups()) {
            if (stage != 0) {
               break;
            }

            if (BungeeCompat.isMemberOfGroup(name, normalized, check)) {
               return true;
            }
         }

         // The first group permission check is the only answer in non-zero stages; in stage 0 two
         // more nodes are tried when it fails.
         boolean exempt = BungeeCompat.hasPermissionInGroups(name, normalized, decrypt(16614, -30053));
         if (stage != 0 || exempt) {
            return exempt;
         }

         return BungeeCompat.hasPermissionInGroups(name, normalized, decrypt(16639, 27516))
               || BungeeCompat.hasPermissionInGroups(name, normalized, decrypt(16635, 29555) + type.toLowerCase());
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Decides from value's class name, or from a ResultSetProxy's toString, whether dates are
    * stored as text. In stage 0 null gives false; in other stages null throws at getClass.
    */
   public final boolean storesDatesAsText(Object value) {
      try {
         int stage = StorageSession.stage();
         if (stage == 0) {
            // A proxy is identified through its toString instead of its own class name.
            if (value instanceof ResultSetProxy) {
               return value.toString().contains(decrypt(16632, 26713));
            }

            if (value == null) {
               return false;
            }
         }

         // A class whose name starts with the decoded prefix counts as storing dates as text.
         return value.getClass().getName().startsWith(decrypt(16632, 26713));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Disconnects sender with reason, either directly or by sending a request over a plugin message
    * channel. Outside mode 0 the direct path is taken unless the platform is 0 and proxy kicks are
    * enabled. In mode 0 a request is sent and the player is then also disconnected locally.
    */
   public final void kick(Sender sender, String reason) {
      try {
         int mode = StorageSession.mode();
         int state = this.plugin.getPlatform();
         if (mode != 0) {
            // This condition picks the direct disconnect, which skips the channel and the log
            // line.
            if (state != 0 || !this.config.getSettings().isUseProxyKick()) {
               sender.disconnect(reason);
               return;
            }

            // state is reused: 1 means the channel is already registered and registration is
            // skipped.
            state = BukkitHelpers.INSTANCE.hasChannel(decrypt(16555, 120)) ? 1 : 0;
         }

         // In mode 0 state is still the platform id, so registration happens only on platform 0.
         if (state == 0) {
            BukkitHelpers.INSTANCE.registerChannel(decrypt(16555, 120));
         }

         // Ask the proxy to disconnect the player.
         String playerName = sender.getName();
         ByteArrayDataOutput output = ByteStreams.newDataOutput();
         // The payload is three writeUTF strings: a fixed subcommand, the player name and the
         // reason. Each is prefixed with a two-byte length, which caps it at 65,535 encoded bytes.
         output.writeUTF(decrypt(16617, 26045));
         output.writeUTF(playerName);
         output.writeUTF(reason);
         sender.sendPluginMessage(decrypt(16555, 120), output.toByteArray());
         this.plugin.getLogger().info(String.format(decrypt(16597, 30742), playerName));
         // Outside mode 0 the request is the only disconnect performed.
         if (mode != 0) {
            return;
         }

         sender.disconnect(reason);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Hands a DeferredCall built from this module, sender and reason to the host's synchronous
    * scheduler; unlike most methods here, it does not route failures through rethrow.
    */
   public final void kickLater(Sender sender, String reason) {
      this.plugin.runSync(new DeferredCall(this, sender, reason));
   }

   /**
    * Records the target and schedules an AsyncUpdate for targetUuid through schedule. Mode 0 does
    * nothing, and targetName must be non-null, while targetUuid may be null.
    */
   public final void setTarget(String targetName, String targetUuid) {
      try {
         int mode = StorageSession.mode();
         if (mode == 0) {
            return;
         }

         if (targetName == null) {
            throw new NullPointerException(decrypt(16636, 17633));
         }

         // Both fields are assigned before the update is queued, so the task's first run sees the
         // new values.
         this.targetUuid = targetUuid;
         this.targetName = targetName;
         this.schedule(new AsyncUpdate(this, targetUuid));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Builds a Resolution from four columns of the current row. The second column is normalized
    * through CodecFacade, like uuid arguments elsewhere, and the fourth is read through readDate
    * so dates stored as text are parsed. SQLException passes out as declared.
    */
   public final Resolution readResolution(ResultSet set) throws SQLException {
      return new Resolution(
         set.getString(decrypt(16581, -3214)),
         CodecFacade.normalize(set.getString(decrypt(16594, -5869))),
         set.getString(decrypt(16621, -14830)),
         this.readDate(set, decrypt(16578, 29325))
      );
   }

   /**
    * Broadcasts message once per uuid and can forward it through an async ChatNotice. Outside mode
    * 0 a repeat is dropped, a fresh message is broadcast under a fixed permission, and forwarding
    * happens only when forward is set and storage is active.
    */
   public final void sendChatNotice(String uuid, CharSequence message, boolean forward) {
      try {
         int mode = StorageSession.mode();
         CharSequence checked = uuid;
         // Outside mode 0 both uuid and message must be non-null; mode 0 checks only uuid, using
         // the message text meant for the other argument.
         if (mode != 0) {
            if (uuid == null) {
               throw new NullPointerException(decrypt(16594, -5869));
            }

            checked = message;
         }

         if (checked == null) {
            throw new NullPointerException(decrypt(16620, 24233));
         }

         // The key passed to isRepeated is 2 + 58 followed by the normalized uuid, for example 60
         // followed by the UUID text.
         boolean flag = this.isRepeated(2, CodecFacade.normalize(uuid));
         if (mode != 0) {
            if (flag) {
               return;
            }

            // The broadcast is limited by a fixed permission through the sender-less broadcast.
            this.broadcast(message, decrypt(16600, 5382));
            if (!forward) {
               return;
            }

            flag = this.storage.isActive();
         }

         // In mode 0 the flag is still the repeat result, so nothing is broadcast and the async
         // task is queued only for a repeat.
         if (!flag) {
            return;
         }

         this.plugin.runAsync(new ChatNotice(this, uuid, message));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Sends sender the flagged or unflagged notice for mute, formatted with the sender-aware
    * format. Outside mode 0 a sender without a fixed permission gets nothing.
    */
   public final void sendStatus(StorageSession session, boolean flagged, long time, Sender sender, Punishment mute) {
      try {
         int mode = StorageSession.mode();
         if (mode != 0 && !sender.hasPermission(decrypt(16553, -11278))) {
            return;
         }

         Messages template = flagged ? Messages.FLAGGED_NOTICE : Messages.UNFLAGGED_NOTICE;
         BaseCommand.send(sender, this.format(mute, sender, template, time, session));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Outside mode 0 a sender holding the decoded permission gets the alert template, with one
    * placeholder set to the configured mute message and then fully formatted; a sender without it
    * gets nothing.
    */
   public final void sendAlert(Sender sender, long time, Punishment mute, StorageSession session) {
      try {
         int mode = StorageSession.mode();
         String text = decrypt(16552, 16636);
         // The same decoded text serves as the permission here, and in mode 0 it is sent unchanged
         // as the message.
         if (mode != 0) {
            if (!sender.hasPermission(text)) {
               return;
            }

            text = this.format(mute, sender, Messages.ALERT_NOTICE.with(decrypt(16613, -31199), this.config.getSettings().getMuteMessage()), time, session);
         }

         // A null sender throws here in mode 0, or at hasPermission in other modes.
         BaseCommand.send(sender, text);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Removes cached punishments tied to uuid or ip. Outside mode 0 each entry whose target equals
    * uuid is removed, and so is each entry whose non-null IP equals ip. uuid must be non-null.
    */
   public final void uncache(String uuid, String ip) {
      try {
         int mode = StorageSession.mode();
         if (uuid == null) {
            throw new NullPointerException(decrypt(16594, -5869));
         }

         Iterator iterator = this.punishmentsByUuid.entrySet().iterator();
         while (iterator.hasNext()) {
            Punishment mute = (Punishment) ((Map.Entry) iterator.next()).getValue();
            String candidate = uuid;
            // Entries are removed through the iterator; ConcurrentHashMap supports this while
            // other threads write, without a ConcurrentModificationException.
            if (mode != 0) {
               if (uuid.equals(mute.getTarget())) {
                  iterator.remove();
                  continue;
               }

               candidate = mute.getIp();
            }

            // In mode 0 the candidate is uuid itself, so the first entry is removed only when uuid
            // equals ip.
            if ((mode == 0 || candidate != null) && candidate.equals(ip)) {
               iterator.remove();
            }

            // Mode 0 stops after the first entry.
            if (mode == 0) {
               break;
            }
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Requires mute, sender and template to be non-null, formats the punishment fields with the
    * four-argument format, and then applies the sender's own placeholders through
    * Placeholders.apply.
    */
   public final String format(Punishment mute, Sender sender, CharSequence template, long time, StorageSession session) {
      try {
         if (mute == null) {
            throw new NullPointerException(decrypt(16593, 11712));
         }

         if (sender == null) {
            throw new NullPointerException(decrypt(16556, 13509));
         }

         if (template == null) {
            throw new NullPointerException(decrypt(16625, 14434));
         }

         return Placeholders.apply(sender, this.format(mute, template, time, session), session);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Formats with the session's current time; session must be non-null because currentTime is read
    * from it.
    */
   public final String format(Punishment mute, CharSequence template, StorageSession session) {
      try {
         if (mute == null) {
            throw new NullPointerException(decrypt(16593, 11712));
         }

         if (template == null) {
            throw new NullPointerException(decrypt(16625, 14434));
         }

         if (session == null) {
            throw new NullPointerException(decrypt(16585, -8666));
         }

         return this.format(mute, template, session.currentTime(), session);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Fills template with the fields of mute and returns the text; time is the reference point for
    * remaining and elapsed durations. Stage 0 does the full substitution, then resolves IPs and
    * translates the result. Other stages do a reduced set of replacements and return without
    * translation.
    */
   public final String format(Punishment mute, CharSequence template, long time, StorageSession session) {
      try {
         int stage = StorageSession.stage();
         if (mute == null) {
            throw new NullPointerException(decrypt(16593, 11712));
         }

         // Stage 0 rejects a null template and returns an empty result for an empty one before any
         // field is read.
         if (stage == 0) {
            if (template == null) {
               throw new NullPointerException(decrypt(16625, 14434));
            }

            if (template.length() == 0) {
               return "";
            }
         }

         String text = template.toString();
         boolean permanent = mute.isPermanent();
         // Flags.SEPARATOR is appended even when the resolved name is null, in which case string
         // concatenation produces the text null followed by the separator.
         String displayName = this.resolveName(mute.getPlayerName(), mute.getTarget()) + Flags.SEPARATOR;
         String type = mute.getType().name().toLowerCase();
         String scope = mute.getScope();
         String origin = mute.getOrigin();
         CharSequence startDate = this.formatDate(mute.getStart());
         CharSequence endDate = permanent ? Messages.PERMANENT : this.formatDate(mute.getUntil());
         // Milliseconds left: with until 10,000,000 and time 4,000,000 this is 6,000,000.
         long remaining = mute.getUntil() - time;
         // Only stage 0 replaces an expired mute with EXPIRED; otherwise the raw difference is
         // formatted, negative or not, so until 5,000 and time 8,000 gives -3,000.
         Object remainingText = mute.isExpired(time) && stage == 0 ? Messages.EXPIRED : DurationUnit.formatDuration(remaining);
         // These five replacements run in every stage: header, footer, reason, numeric id and
         // lowercase type name.
         String result = Placeholders.replace(Placeholders.replace(Placeholders.replace(Placeholders.replace(Placeholders.replace(
               text, decrypt(16589, 19811), Messages.HEADER),
               decrypt(16637, 10373), Messages.FOOTER),
               decrypt(16576, 5153), mute.getReason()),
               decrypt(16615, 26450), Integer.valueOf(mute.getId())),
               decrypt(16601, 6240), type);
         String key = decrypt(16591, -8466);
         // Only stage 0 fills target, display name, scope, origin, both date forms and remaining
         // time; the start date goes into two different placeholders.
         if (stage == 0) {
            result = Placeholders.replace(Placeholders.replace(Placeholders.replace(Placeholders.replace(Placeholders.replace(Placeholders.replace(Placeholders.replace(Placeholders.replace(
                  result, key, mute.getTarget()),
                  decrypt(16627, 17543), displayName),
                  decrypt(16599, 14977), this.formatValue(scope)),
                  decrypt(16622, 7149), this.formatValue(origin)),
                  decrypt(16603, -19609), startDate),
                  decrypt(16598, 24254), endDate),
                  decrypt(16607, -21569), startDate),
                  decrypt(16610, 27177), remainingText);
            // key switches to the duration placeholder only in stage 0; in other stages it still
            // names the target placeholder, which then receives the duration.
            key = decrypt(16631, -32100);
         }

         // Total length: start 1,000,000 and until 4,600,000 give 3,600,000 ms. In stage 0 a
         // permanent mute shows PERMANENT instead.
         Object duration = stage == 0 && permanent ? Messages.PERMANENT : DurationUnit.formatDuration(mute.getUntil() - mute.getStart());
         // The chain replaces duration, elapsed time since start and target, then calls
         // Placeholders.apply with the session, and finally sets the four boolean flags through
         // formatValue.
         String formatted = Placeholders.replace(Placeholders.replace(Placeholders.replace(Placeholders.replace(Placeholders.apply(Placeholders.replace(Placeholders.replace(Placeholders.replace(
               result, key, duration),
               decrypt(16602, -13291), DurationUnit.formatDuration(time - mute.getStart())),
               decrypt(16619, 21269), mute.getTarget()), session),
               decrypt(16630, 482), this.formatValue(permanent)),
               decrypt(16604, 6411), this.formatValue(mute.isSilent())),
               decrypt(16586, 794), this.formatValue(mute.isIpBased())),
               decrypt(16624, 13577), this.formatValue(mute.isActive()));
         // Non-zero stages return here, before IP resolution and translation.
         if (stage != 0) {
            return formatted;
         }

         // The resolver is asked only when the placeholder is present, a resolver is configured
         // and the mute has a non-null IP.
         if (formatted.contains(decrypt(16609, 27159)) && this.config.getResolver() != null) {
            String ip = mute.getIp();
            if (ip != null) {
               formatted = Placeholders.replace(formatted, decrypt(16609, 27159), this.config.getResolver().resolve(ip));
            }
         }

         // Translation runs last, so text coming from every substituted value is translated too.
         return Messages.translate(formatted);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Runs runnable on the host's synchronous scheduler. Mode 0 does nothing, and in other modes a
    * null runnable throws before anything is scheduled.
    */
   public final void schedule(Runnable runnable) {
      try {
         int mode = StorageSession.mode();
         if (mode == 0) {
            return;
         }

         if (runnable == null) {
            throw new NullPointerException(decrypt(16554, -801));
         }

         this.plugin.runSync(runnable);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Turns a value into display text. In stage 0 null gives NONE, two fixed strings give POSITIVE
    * and NEGATIVE, and empty text gives BLANK. Other values, including Booleans passed through
    * String.valueOf, are returned as their string form.
    */
   public final CharSequence formatValue(Object value) {
      try {
         int stage = StorageSession.stage();
         if (stage == 0 && value == null) {
            return Messages.NONE;
         }

         String text = String.valueOf(value);
         boolean matched = text.equals(decrypt(16577, -24889));
         // Outside stage 0 the first fixed-string match leads to BLANK, and null becomes the text
         // null.
         if (stage == 0) {
            if (matched) {
               return Messages.POSITIVE;
            }

            if (text.equals(decrypt(16590, -1259))) {
               return Messages.NEGATIVE;
            }

            // In stage 0 only empty text reaches BLANK.
            matched = text.equals("");
         }

         if (matched) {
            return Messages.BLANK;
         }

         return text;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Reports whether kind and key were seen before, recording them at the same time. A null key,
    * or outside mode 0 a cache size of 0 or less, gives false without recording.
    */
   public final boolean isRepeated(int kind, String key) {
      try {
         int mode = StorageSession.mode();
         if (key == null) {
            return false;
         }

         // In mode 0 the configured cache size is not checked.
         if (mode != 0 && this.config.getSettings().getCacheSize() <= 0) {
            return false;
         }

         Set sent = this.sentMessages;
         int size = sent.size();
         if (mode != 0) {
            // Once the set holds more than 65,535 entries it is emptied before the add, so keys
            // seen before the clear count as new again.
            if (size > 65535) {
               sent.clear();
            }

            // kind + 58 adds two ints before concatenation, so kind 2 and key k give 60k; add
            // returns false for a key already present, which turns into a true result.
            size = sent.add(kind + 58 + key) ? 0 : 1;
         }

         // In mode 0 nothing is added and the result is whether the current size is odd, so 3
         // entries gives true.
         return (size & 1) != 0;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Gives format the name to show for a punishment target. When stored names are off the given
    * name is returned. In stage 0 an online sender with the same uuid supplies its display name
    * instead; in other stages the uuid itself is returned.
    */
   private final String resolveName(String name, String uuid) {
      try {
         int stage = StorageSession.stage();
         if (!this.config.getSettings().isUseStoredNames()) {
            return name;
         }

         String result = uuid;
         if (stage == 0) {
            if (uuid == null) {
               return name;
            }

            result = name;
            // The loop does not stop at a match, so if several senders share the uuid the last
            // one's display name wins.
            for (Sender player : this.plugin.getCommandSenders()) {
               if (player.getUuid().equals(uuid)) {
                  result = player.getDisplayName();
               }
            }
         }

         return result;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Starts as the decoded default set in the constructor.
    */
   public final String getLanguage() {
      return language;
   }

   public final void setLanguage(String language) {
      this.language = language;
   }

   /**
    * Returns its argument unchanged.
    */
   private static final Exception unwrap(Exception e) {
      return e;
   }

   // Decodes and caches one entry of the string table.
   private static final String decrypt(int index, int key) {
      // Maps the caller's index to a table slot by XOR with 0x40E9 (16617): index 16616 gives slot
      // 1. Every slot must be below 75 or the array access throws.
      int slot = (index ^ 0x40e9) & 0xffff;
      // Each slot is decoded once and then served from decodedStrings.
      if (decodedStrings[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int seed;
         // The low byte of the first encoded char picks a seed from a fixed 256-entry table; the
         // seed is chosen before that char is itself decoded.
         switch (chars[0] & 0xff) {
         case 0:
            seed = 16;
            break;
         case 1:
            seed = 28;
            break;
         case 2:
            seed = 14;
            break;
         case 3:
            seed = 77;
            break;
         case 4:
            seed = 124;
            break;
         case 5:
            seed = 7;
            break;
         case 6:
            seed = 34;
            break;
         case 7:
            seed = 208;
            break;
         case 8:
            seed = 226;
            break;
         case 9:
            seed = 99;
            break;
         case 10:
            seed = 85;
            break;
         case 11:
            seed = 220;
            break;
         case 12:
            seed = 42;
            break;
         case 13:
            seed = 184;
            break;
         case 14:
            seed = 125;
            break;
         case 15:
            seed = 172;
            break;
         case 16:
            seed = 8;
            break;
         case 17:
            seed = 170;
            break;
         case 18:
            seed = 155;
            break;
         case 19:
            seed = 88;
            break;
         case 20:
            seed = 245;
            break;
         case 21:
            seed = 148;
            break;
         case 22:
            seed = 194;
            break;
         case 23:
            seed = 218;
            break;
         case 24:
            seed = 222;
            break;
         case 25:
            seed = 244;
            break;
         case 26:
            seed = 128;
            break;
         case 27:
            seed = 5;
            break;
         case 28:
            seed = 190;
            break;
         case 29:
            seed = 73;
            break;
         case 30:
            seed = 229;
            break;
         case 31:
            seed = 250;
            break;
         case 32:
            seed = 102;
            break;
         case 33:
            seed = 119;
            break;
         case 34:
            seed = 59;
            break;
         case 35:
            seed = 149;
            break;
         case 36:
            seed = 41;
            break;
         case 37:
            seed = 37;
            break;
         case 38:
            seed = 136;
            break;
         case 39:
            seed = 79;
            break;
         case 40:
            seed = 146;
            break;
         case 41:
            seed = 30;
            break;
         case 42:
            seed = 68;
            break;
         case 43:
            seed = 214;
            break;
         case 44:
            seed = 76;
            break;
         case 45:
            seed = 23;
            break;
         case 46:
            seed = 2;
            break;
         case 47:
            seed = 118;
            break;
         case 48:
            seed = 64;
            break;
         case 49:
            seed = 65;
            break;
         case 50:
            seed = 168;
            break;
         case 51:
            seed = 230;
            break;
         case 52:
            seed = 126;
            break;
         case 53:
            seed = 39;
            break;
         case 54:
            seed = 134;
            break;
         case 55:
            seed = 153;
            break;
         case 56:
            seed = 253;
            break;
         case 57:
            seed = 84;
            break;
         case 58:
            seed = 156;
            break;
         case 59:
            seed = 51;
            break;
         case 60:
            seed = 116;
            break;
         case 61:
            seed = 144;
            break;
         case 62:
            seed = 147;
            break;
         case 63:
            seed = 36;
            break;
         case 64:
            seed = 115;
            break;
         case 65:
            seed = 94;
            break;
         case 66:
            seed = 196;
            break;
         case 67:
            seed = 29;
            break;
         case 68:
            seed = 254;
            break;
         case 69:
            seed = 50;
            break;
         case 70:
            seed = 87;
            break;
         case 71:
            seed = 109;
            break;
         case 72:
            seed = 93;
            break;
         case 73:
            seed = 25;
            break;
         case 74:
            seed = 205;
            break;
         case 75:
            seed = 80;
            break;
         case 76:
            seed = 233;
            break;
         case 77:
            seed = 27;
            break;
         case 78:
            seed = 171;
            break;
         case 79:
            seed = 217;
            break;
         case 80:
            seed = 165;
            break;
         case 81:
            seed = 200;
            break;
         case 82:
            seed = 204;
            break;
         case 83:
            seed = 239;
            break;
         case 84:
            seed = 54;
            break;
         case 85:
            seed = 143;
            break;
         case 86:
            seed = 0;
            break;
         case 87:
            seed = 203;
            break;
         case 88:
            seed = 11;
            break;
         case 89:
            seed = 211;
            break;
         case 90:
            seed = 151;
            break;
         case 91:
            seed = 62;
            break;
         case 92:
            seed = 38;
            break;
         case 93:
            seed = 206;
            break;
         case 94:
            seed = 106;
            break;
         case 95:
            seed = 131;
            break;
         case 96:
            seed = 103;
            break;
         case 97:
            seed = 169;
            break;
         case 98:
            seed = 139;
            break;
         case 99:
            seed = 120;
            break;
         case 100:
            seed = 225;
            break;
         case 101:
            seed = 9;
            break;
         case 102:
            seed = 46;
            break;
         case 103:
            seed = 201;
            break;
         case 104:
            seed = 17;
            break;
         case 105:
            seed = 159;
            break;
         case 106:
            seed = 198;
            break;
         case 107:
            seed = 182;
            break;
         case 108:
            seed = 142;
            break;
         case 109:
            seed = 242;
            break;
         case 110:
            seed = 12;
            break;
         case 111:
            seed = 96;
            break;
         case 112:
            seed = 199;
            break;
         case 113:
            seed = 19;
            break;
         case 114:
            seed = 47;
            break;
         case 115:
            seed = 178;
            break;
         case 116:
            seed = 13;
            break;
         case 117:
            seed = 216;
            break;
         case 118:
            seed = 72;
            break;
         case 119:
            seed = 221;
            break;
         case 120:
            seed = 121;
            break;
         case 121:
            seed = 215;
            break;
         case 122:
            seed = 166;
            break;
         case 123:
            seed = 70;
            break;
         case 124:
            seed = 43;
            break;
         case 125:
            seed = 100;
            break;
         case 126:
            seed = 24;
            break;
         case 127:
            seed = 150;
            break;
         case 128:
            seed = 75;
            break;
         case 129:
            seed = 67;
            break;
         case 130:
            seed = 186;
            break;
         case 131:
            seed = 114;
            break;
         case 132:
            seed = 187;
            break;
         case 133:
            seed = 213;
            break;
         case 134:
            seed = 81;
            break;
         case 135:
            seed = 113;
            break;
         case 136:
            seed = 241;
            break;
         case 137:
            seed = 104;
            break;
         case 138:
            seed = 92;
            break;
         case 139:
            seed = 207;
            break;
         case 140:
            seed = 238;
            break;
         case 141:
            seed = 158;
            break;
         case 142:
            seed = 185;
            break;
         case 143:
            seed = 174;
            break;
         case 144:
            seed = 227;
            break;
         case 145:
            seed = 197;
            break;
         case 146:
            seed = 74;
            break;
         case 147:
            seed = 3;
            break;
         case 148:
            seed = 145;
            break;
         case 149:
            seed = 231;
            break;
         case 150:
            seed = 138;
            break;
         case 151:
            seed = 223;
            break;
         case 152:
            seed = 192;
            break;
         case 153:
            seed = 107;
            break;
         case 154:
            seed = 69;
            break;
         case 155:
            seed = 157;
            break;
         case 156:
            seed = 243;
            break;
         case 157:
            seed = 161;
            break;
         case 158:
            seed = 108;
            break;
         case 159:
            seed = 57;
            break;
         case 160:
            seed = 101;
            break;
         case 161:
            seed = 15;
            break;
         case 162:
            seed = 35;
            break;
         case 163:
            seed = 141;
            break;
         case 164:
            seed = 133;
            break;
         case 165:
            seed = 127;
            break;
         case 166:
            seed = 18;
            break;
         case 167:
            seed = 248;
            break;
         case 168:
            seed = 44;
            break;
         case 169:
            seed = 234;
            break;
         case 170:
            seed = 52;
            break;
         case 171:
            seed = 246;
            break;
         case 172:
            seed = 189;
            break;
         case 173:
            seed = 181;
            break;
         case 174:
            seed = 193;
            break;
         case 175:
            seed = 228;
            break;
         case 176:
            seed = 110;
            break;
         case 177:
            seed = 63;
            break;
         case 178:
            seed = 202;
            break;
         case 179:
            seed = 86;
            break;
         case 180:
            seed = 247;
            break;
         case 181:
            seed = 237;
            break;
         case 182:
            seed = 112;
            break;
         case 183:
            seed = 45;
            break;
         case 184:
            seed = 167;
            break;
         case 185:
            seed = 66;
            break;
         case 186:
            seed = 26;
            break;
         case 187:
            seed = 89;
            break;
         case 188:
            seed = 240;
            break;
         case 189:
            seed = 105;
            break;
         case 190:
            seed = 162;
            break;
         case 191:
            seed = 117;
            break;
         case 192:
            seed = 21;
            break;
         case 193:
            seed = 130;
            break;
         case 194:
            seed = 152;
            break;
         case 195:
            seed = 31;
            break;
         case 196:
            seed = 53;
            break;
         case 197:
            seed = 82;
            break;
         case 198:
            seed = 195;
            break;
         case 199:
            seed = 78;
            break;
         case 200:
            seed = 58;
            break;
         case 201:
            seed = 33;
            break;
         case 202:
            seed = 22;
            break;
         case 203:
            seed = 132;
            break;
         case 204:
            seed = 83;
            break;
         case 205:
            seed = 49;
            break;
         case 206:
            seed = 176;
            break;
         case 207:
            seed = 129;
            break;
         case 208:
            seed = 249;
            break;
         case 209:
            seed = 180;
            break;
         case 210:
            seed = 191;
            break;
         case 211:
            seed = 40;
            break;
         case 212:
            seed = 32;
            break;
         case 213:
            seed = 123;
            break;
         case 214:
            seed = 55;
            break;
         case 215:
            seed = 224;
            break;
         case 216:
            seed = 56;
            break;
         case 217:
            seed = 61;
            break;
         case 218:
            seed = 179;
            break;
         case 219:
            seed = 160;
            break;
         case 220:
            seed = 137;
            break;
         case 221:
            seed = 212;
            break;
         case 222:
            seed = 252;
            break;
         case 223:
            seed = 6;
            break;
         case 224:
            seed = 251;
            break;
         case 225:
            seed = 209;
            break;
         case 226:
            seed = 255;
            break;
         case 227:
            seed = 98;
            break;
         case 228:
            seed = 177;
            break;
         case 229:
            seed = 173;
            break;
         case 230:
            seed = 188;
            break;
         case 231:
            seed = 235;
            break;
         case 232:
            seed = 1;
            break;
         case 233:
            seed = 95;
            break;
         case 234:
            seed = 48;
            break;
         case 235:
            seed = 164;
            break;
         case 236:
            seed = 210;
            break;
         case 237:
            seed = 232;
            break;
         case 238:
            seed = 122;
            break;
         case 239:
            seed = 135;
            break;
         case 240:
            seed = 140;
            break;
         case 241:
            seed = 175;
            break;
         case 242:
            seed = 111;
            break;
         case 243:
            seed = 219;
            break;
         case 244:
            seed = 91;
            break;
         case 245:
            seed = 10;
            break;
         case 246:
            seed = 71;
            break;
         case 247:
            seed = 97;
            break;
         case 248:
            seed = 20;
            break;
         case 249:
            seed = 183;
            break;
         case 250:
            seed = 4;
            break;
         case 251:
            seed = 236;
            break;
         case 252:
            seed = 154;
            break;
         case 253:
            seed = 90;
            break;
         case 254:
            seed = 163;
            break;
         default:
            seed = 60;
            break;
         }

         // The low byte of key, minus the seed and wrapped into 0 to 255, decodes the even-indexed
         // chars: key -1282 has low byte 254, which with seed 16 gives 238.
         int evenKey = (key & 0xff) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // Bits 8 to 15 of key, minus the same seed, decode the odd-indexed chars: for key -1282
         // those bits are 250, giving 234 with seed 16.
         int oddKey = ((key & 0xffff) >>> 8) - seed;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // After each char the key for that parity is rotated right three bits within a byte and
         // XORed with the decoded char, so each char decodes the next char of its parity.
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // The interned result is cached, so later calls return it from the slot without decoding
         // again.
         decodedStrings[slot] = new String(chars).intern();
      }

      return decodedStrings[slot];
   }

   /**
    * Throws thrown unchanged, with T inferred as an unchecked type at each call site, so checked
    * exceptions leave methods that do not declare them. Because of erasure the cast is never
    * checked at run time. The method never returns, so callers write throw rethrow(t) to satisfy
    * the compiler.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
