/*
 * Runs one mute request: it splits the arguments into flags, a target name and reason words,
 * resolves the target, checks whether the target is exempt, and then announces and stores the mute
 * through the StorageSession passed to accept. The mute command, host, sender, raw arguments and
 * storage are fixed at construction. The host's DatabaseSetup and Configuration modules are
 * fetched at the start of each run. If findPlayer cannot resolve the target, a lookup entry and a
 * reply listener are registered with the polling task and the run ends with an error message.
 * Fixed texts come from decryptString, which decodes and caches entries of a sixteen-slot table
 * built in the static initializer.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;

final class PunishCommand extends Lambda implements Task {
   /**
    * Used only to turn the first target name into a Sender; a null result sends the run down the
    * lookup path.
    */
   protected final transient MuteCommand command;
   /**
    * Supplies the DatabaseSetup, Configuration and PollingTask modules, schedules the notice and
    * cleanup tasks, and provides the console sender for explicit-reason output.
    */
   protected final transient PluginHost host;
   protected final transient Sender sender;
   protected final transient String[] args;
   /**
    * Its isActive result decides whether an unresolved target gets a polling lookup or a no-target
    * error. It also receives any exception thrown while saving the mute.
    */
   protected final transient Storage storage;
   /**
    * Holds raw entries filled once by the static initializer. decryptString maps each id to one of
    * these slots.
    */
   private static final transient String[] encodedStrings;
   /**
    * Caches the decoded texts, one slot per raw entry. A slot stays null until decryptString first
    * decodes it, so each entry is decoded at most once.
    */
   private static final transient String[] decodedStrings;
   protected static transient String text = "";

   // Decodes the string table used by decryptString
   static {
      // Integrity check on the length of the class name
      while (PunishCommand.class.getSimpleName().length() + 535 != 537) {
      }

      // Chunks are stored in order through count, so the data strings may hold at most sixteen
      // chunks before the array overflows.
      String[] table = new String[16];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      // Only the first chunk uses this fixed length. Each later length is read from the character
      // just before that chunk (see chunkLength = data.charAt(pos)).
      int chunkLength = 14;
      int pos = -1;

      decode:
      while (true) {
         // The first data string is XORed with key 71 and the second with key 123, which is set
         // once mode switches to 0.
         int key = 71;
         pos++;
         String chunk = data.substring(pos, pos + chunkLength);
         // A mode of -1 means the first data string is being read; 0 means the second, and
         // finishing the second ends the whole decode.
         int mode = -1;

         while (true) {
            char[] chars = chunk.toCharArray();
            int j = 0;

            do {
               int mask;
               // The mask cycles through seven values by character position, so positions 0 and 7
               // share a mask. Each character is XORed with key ^ mask, and XOR with the same
               // value twice restores the input.
               switch (j % 7) {
                  case 0:
                     mask = 71;
                     break;
                  case 1:
                     mask = 107;
                     break;
                  case 2:
                     mask = 18;
                     break;
                  case 3:
                     mask = 25;
                     break;
                  case 4:
                     mask = 19;
                     break;
                  case 5:
                     mask = 6;
                     break;
                  default:
                     mask = 90;
                     break;
               }

               chars[j] = (char)(chars[j] ^ (key ^ mask));
               j++;
            } while (j < chars.length);

            // Interning makes equal decoded chunks share one String instance.
            String value = new String(chars).intern();
            if (mode == 0) {
               table[count++] = value;
               // pos now points at the length character of the next chunk. Running past dataLength
               // means this data string is used up.
               if ((pos += chunkLength) < dataLength) {
                  chunkLength = data.charAt(pos);
               } else {
                  break decode;
               }
            } else {
               table[count++] = value;
               if ((pos += chunkLength) < dataLength) {
                  chunkLength = data.charAt(pos);
                  continue decode;
               }

               // Once the first data string is used up, reading restarts at position -1 of the
               // second string with a first chunk length of 20. The following pos++ brings it to
               // 0.
               data = "";
               dataLength = "".length();
               chunkLength = 20;
               pos = -1;
            }

            key = 123;
            pos++;
            chunk = data.substring(pos, pos + chunkLength);
            mode = 0;
         }
      }

      // The raw chunks are published only after both data strings are read. The cache starts with
      // the same sixteen slots, all null.
      encodedStrings = table;
      decodedStrings = new String[16];

      // Integrity check on the length of the qualified class name
      while (PunishCommand.class.getName().length() << 9 != 5632) {
      }
   }

   /**
    * Adapts the single-argument callback to execute. The argument must be a StorageSession or the
    * cast throws ClassCastException, and Unit.instance is returned once execute completes
    * normally.
    */
   @Override
   public final Object accept(Object value) {
      this.execute((StorageSession)value);
      return Unit.instance;
   }

   /**
    * Does the whole mute in order: read the modules, parse the arguments, build the reason,
    * resolve the target, check exemption, create the Punishment, notify and broadcast, check the
    * blacklist, then save and dispatch. Every exit that reports a problem to the issuer goes
    * through throwError followed by throw null. The outer catch passes any Throwable on unchanged
    * through rethrow.
    */
   public final void execute(StorageSession session) {
      try {
         DatabaseSetup setup = (DatabaseSetup)this.host.getModule(DatabaseSetup.class);
         // When this flag is true the argument loop stores no target and stops after the first
         // argument, and the empty-target usage check is skipped.
         boolean noPerms = PlayerMessenger.isDisabled();
         Configuration config = (Configuration)this.host.getModule(Configuration.class);

         // Reading the static field by reflection must yield a non-null value. Both a null value
         // (through the thrown NullPointerException) and any reflection failure are caught here,
         // and execute then returns without doing anything.
         try {
            if (Database.class.getDeclaredField("").get(null) == null) {
               throw (Throwable)(new NullPointerException());
            }
         } catch (Exception e) {
            Guard.check();
            return;
         }

         // These defaults describe the issuer. Flags held by a sender with the matching permission
         // can replace both before the punishment is built.
         String staffServer = SenderHelpers.getIssuerUuid(this.sender);
         String staffName = BaseCommand.messenger.displayName(this.sender);
         // Holds every non-flag argument in order. The first is the target name and the rest
         // become the reason.
         ArrayList targets = new ArrayList<>();
         boolean silent = false;
         boolean explicitReason = false;
         // Once true, every later argument counts as a target or reason word, even one that looks
         // like a flag.
         boolean flagsEnded = false;
         String[] args = this.args;
         int length = args.length;
         int index = 0;

         while (index < length) {
            String arg = args[index];

            try {
               handled: {
                  if (noPerms) {
                     break handled;
                  }

                  // Flags are consumed until the end-of-flags marker; everything else is a target or reason word
                  if (!flagsEnded && StringUtils.startsWith(arg, "", false, 2, null) && !NullChecks.areEqual(arg, "")) {
                     // This exact argument only ends flag parsing and is not added to targets.
                     if (NullChecks.areEqual(arg, decryptString(14151, 4181))) {
                        flagsEnded = true;
                        break handled;
                     }

                     // Strips every leading dash, so an argument with one dash and one with two
                     // dashes are matched the same way below.
                     while (arg.length() != 0 && arg.charAt(0) == '-') {
                        arg = arg.substring(1);
                     }

                     // The text after the prefix replaces staffServer. A sender without the
                     // permission falls through to the later checks, and the flag is dropped if
                     // nothing matches.
                     if (StringUtils.startsWith(arg, decryptString(14157, 2020), false, 2, null)
                        && SenderHelpers.hasPermission(this.sender, decryptString(14148, 5478), false, 2, null)) {
                        staffServer = arg.substring(decryptString(14157, 2020).length());
                        break handled;
                     }

                     if (StringUtils.startsWith(arg, decryptString(14155, -23274), false, 2, null)
                        && SenderHelpers.hasPermission(this.sender, decryptString(14148, 5478), false, 2, null)) {
                        // The remainder is passed through Encoding.decode. A null result raises a
                        // NullPointerException through NullChecks.throwNpe, which the loop's catch
                        // passes on.
                        String name = Encoding.decode(arg.substring(decryptString(14155, -23274).length()));
                        if (name == null) {
                           NullChecks.throwNpe();
                        }

                        staffName = name;
                        break handled;
                     }

                     // Silent and public flags just toggle the flag, so the last one given wins.
                     if (NullChecks.areEqual(arg, "") || NullChecks.areEqual(arg, decryptString(14146, 27397))) {
                        silent = true;
                        break handled;
                     }

                     if (NullChecks.areEqual(arg, decryptString(14156, -28665))) {
                        silent = false;
                        break handled;
                     }

                     // Sets explicitReason only for a sender with this permission. Whether or not
                     // it is set, the flag itself is dropped by the break below.
                     if (NullChecks.areEqual(arg, "")
                        && SenderHelpers.hasPermission(this.sender, decryptString(14149, -30357), false, 2, null)) {
                        explicitReason = true;
                     }

                     break handled;
                  }

                  // Reached for any argument that is not treated as a flag, including every
                  // argument after the end-of-flags marker.
                  targets.add(arg);
               }
            } catch (Exception e) {
               // Runs Guard.check before passing the exception on unchanged.
               Guard.check();
               throw wrap(e);
            }

            index++;
            if (noPerms) {
               break;
            }
         }


         try {
            // With no target and the flag off, the usage message is raised. throw null is reached
            // only if throwError returns, and then raises a NullPointerException.
            if (!noPerms && targets.isEmpty()) {
               BaseCommand.messenger.throwError(Messages.usageMessage);
               throw null;
            }
         } catch (Exception e) {
            Guard.check();
            throw wrap(e);
         }

         // One timestamp taken from the session is used both as the punishment time and when
         // formatting the notice.
         long time = session.currentTime();
         int size = targets.size();
         String joined;
         // A single target means no reason words. Otherwise every element after the first is
         // joined with spaces, so for targets [Steve, spam, links] the joined text is "spam
         // links".
         if (size == 1) {
            joined = "";
         } else {
            Object[] array;

            try {
               array = targets.toArray(new String[0]);
            } catch (Exception e) {
               Guard.check();
               throw wrap(e);
            }

            joined = PlayerMessenger.joinWithDefaults(BaseCommand.messenger, Arrays.copyOfRange(array, 1, size), " ", 0, 0, 12, null);
         }

         // Trim leading and trailing whitespace from the joined reason
         CharSequence sequence = joined;
         // Works like String.trim: any char at or below the space character is dropped from both
         // ends. For " spam " start ends at 1 and end at 4, so the reason is "spam". An
         // all-whitespace input leaves start past end and gives an empty reason.
         int start = 0;
         int end = sequence.length() - 1;
         boolean startFound = false;

         while (start <= end) {
            // The scan moves from the left until the first non-whitespace char is found, then
            // moves from the right.
            int pos = !startFound ? start : end;
            boolean whitespace = sequence.charAt(pos) <= ' ';
            if (!startFound) {
               if (!whitespace) {
                  startFound = true;
               } else {
                  start++;
               }
            } else {
               if (!whitespace) {
                  break;
               }

               end--;
            }
         }

         String reason = sequence.subSequence(start, end + 1).toString();
         // Only the first target is punished. Any other elements were used only as reason words.
         String targetName = (String)targets.get(0);
         Sender target = this.command.findPlayer(targetName);
         if (target == null) {
            PluginModule module;
            lookup: {
               try {
                  // The local variable first holds the storage so its activity can be checked, and
                  // is then reused to hold the PollingTask module.
                  module = this.storage;
                  if (((Storage)module).isActive()) {
                     module = this.host.getModule(PollingTask.class);
                     break lookup;
                  }
               } catch (Exception e) {
                  Guard.check();
                  throw wrap(e);
               }

               // With inactive storage there is no lookup path, so the run ends with the no-target
               // message.
               BaseCommand.messenger.throwError(Messages.noTargetsMessage);
               throw null;
            }

            // The lookup path registers a listener for replies about targetName and then appends a
            // LOOKUP entry. That entry joins staffName, staffServer, targetName and reason with
            // the sync separator character, so with separator ';' it reads "Admin;srv;Steve;spam".
            PollingTask polling = (PollingTask)module;
            LookupReplyListener listener = new LookupReplyListener(this, targetName, polling);
            polling.addListener(listener);
            char separator = PollingTask.syncSeparator.separator();
            session.appendSql(Category.LOOKUP, staffName + separator + staffServer + separator + targetName + separator + reason);
            // Schedules a ListenerCleanup with a delay of 400 so the listener is removed later
            // even if no reply arrives.
            this.host.runAsyncLater(new ListenerCleanup(polling, listener), 400L);
            // The lookup path always ends here with a message naming the target. No Punishment is
            // built for an unresolved target.
            BaseCommand.messenger.throwError(Messages.lookupMessage.replace(decryptString(14144, -15929), targetName));
            throw null;
         }

         try {
            // A target is exempt if DatabaseSetup lists it for mutes or, when the
            // exempt-permission setting is on, if it holds the exempt permission. The permission
            // is checked only when the first test fails.
            boolean exempt = setup.isExempt(target.getName(), target.getUuid(), PunishmentType.MUTE.name());
            if (!exempt && config.getSettings().isExemptPermissionEnabled()) {
               exempt = SenderHelpers.hasPermission(target, decryptString(14154, -2321), false, 2, null);
            }

            // An exempt target can still be muted by a sender that has the mute type permission.
            // Anyone else gets the exempt message with the target's name filled in.
            if (exempt && !DatabaseSetup.hasTypePermission(this.sender, PunishmentType.MUTE)) {
               BaseCommand.messenger.throwError(Messages.exemptMessage.replace(decryptString(14144, -15929), target.getName()));
               throw null;
            }
         } catch (Exception e) {
            Guard.check();
            throw wrap(e);
         }

         String ip = target.getIp();
         // The punishment records the target's UUID and IP, the trimmed reason, the possibly
         // overridden staffName and staffServer, and the start time from the session. The server
         // name comes from ServerNameResolver for this sender and host.
         Punishment mute = new Punishment(PunishmentType.MUTE, target.getUuid(), ip, reason, staffName, staffServer, time, 0L, "", ServerNameResolver.instance.resolve(this.sender, this.host), false, false, false);
         // The id is one more than the value the session returns for the mute table: a return of
         // 41 gives id 42.
         mute.id = session.executeStatement(PunishmentType.MUTE.table()) + 1;
         // The notice is formatted before the display name is chosen and is handed to
         // MuteNoticeTask together with the staff output.
         String message = setup.formatNotice(mute, target, time, session);
         String displayName;
         shown: {
            try {
               // The display name is used only when the setting is on; otherwise the plain name is
               // used.
               if (config.getSettings().isUseDisplayNames()) {
                  displayName = target.getDisplayName();
                  break shown;
               }
            } catch (Exception e) {
               Guard.check();
               throw wrap(e);
            }

            displayName = target.getName();
         }

         String staffOutput = Messages.punishedFormat.replace(decryptString(14144, -15929), displayName);
         this.host.runTask(new MuteNoticeTask(this, target, setup, message, staffOutput));
         CharSequence broadcast;
         // The template is chosen by whether the trimmed reason is empty, so a reason made only of
         // spaces counts as no reason.
         if (reason.length() == 0) {
            broadcast = Messages.withoutReason;
         } else {
            broadcast = Messages.withReason;
         }

         // With explicitReason the chosen template goes only to the console. The template is
         // unformatted here: no silent prefix, no placeholders, no broadcast and no SQL entry.
         if (explicitReason) {
            Sender console = this.host.getCommandSender();
            BaseCommand.messenger.sendWrapped(console, broadcast);
         } else {
            // The silent prefix is added before placeholders are filled, so placeholders inside
            // the prefix are also replaced.
            if (silent) {
               broadcast = Messages.silentPrefix.toString() + String.valueOf(broadcast);
            }

            // Fills the name placeholder with displayName first, then the target's placeholders,
            // then the punishment's.
            broadcast = Placeholders.withPunishment(Placeholders.applyTarget(Placeholders.replace(broadcast, decryptString(14144, -15929), displayName), target), mute);

            try {
               // The broadcast passes one of two decoded permission texts, chosen by the silent
               // flag.
               setup.broadcast(this.sender, broadcast, silent ? decryptString(14145, -14333) : decryptString(14147, 8822));
            } catch (Exception e) {
               Guard.check();
               throw wrap(e);
            }

            // Records the final broadcast text in the session under SILENT or PUBLIC, matching the
            // flag used for the broadcast.
            session.appendSql(silent ? Category.SILENT : Category.PUBLIC, broadcast);
         }

         // A reason containing a blacklisted word stops the punishment from being recorded
         if (reason.length() != 0) {
            // The blacklist check runs after the notice task and the broadcast, so those have
            // already happened when a blocked reason returns early. A blocked reason skips only
            // saving and dispatch.
            String lowered = reason.toLowerCase();
            String[] words = config.getSettings().getReasonBlacklist();
            int count = words.length;

            for (int i = 0; i < count; i++) {
               String word = words[i];
               boolean blocked;

               try {
                  blocked = StringUtils.contains(lowered, word, false, 2, null);
                  // With debug level 3 off, a match returns at once. With it on, execution falls
                  // through to log the reason and word before returning.
                  if (blocked && !config.isDebugLevel(3)) {
                     return;
                  }
               } catch (Exception e) {
                  Guard.check();
                  throw wrap(e);
               }

               // Both branches return on a match. Only the first matching word is checked or
               // logged.
               if (blocked) {
                  config.debug(decryptString(14158, 23789) + reason + decryptString(14159, 23401) + word + decryptString(14150, 9800));
                  return;
               }
            }
         }

         try {
            // A save failure is passed to storage.handleError instead of being rethrown, so
            // Notifier still dispatches the mute afterwards.
            session.saveEntry(mute);
         } catch (Exception e) {
            Guard.check();
            this.storage.handleError(e);
         }

         Notifier.instance.dispatch(this.host, mute);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Only stores the five references. No checks run until accept is called.
    */
   PunishCommand(MuteCommand command, PluginHost host, Sender sender, String[] args, Storage storage) {
      super(1);
      this.command = command;
      this.host = host;
      this.sender = sender;
      this.args = args;
      this.storage = storage;
   }

   /**
    * Returns its argument unchanged, so throw wrap(e) rethrows the same exception object.
    */
   private static final Exception wrap(Exception e) {
      return e;
   }

   /**
    * Maps an id to a cache slot and decodes that slot's raw entry on first use. Ids 14144 to 14159
    * (0x3740 to 0x374F) XOR with 0x3744 to slots 0 to 15: 14151 gives 3 and 14159 gives 11. The
    * seed is used only on the first decode of a slot, so later calls return the cached text
    * whatever seed they pass.
    */
   private static final String decryptString(int id, int seed) {
      int index = (id ^ 0x3744) & 0xffff;
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int salt;
         // The low byte of the first raw character selects a salt from a fixed 256-entry table.
         // That salt is subtracted from both key bytes.
         switch (chars[0] & 0xff) {
            case 0:
               salt = 191;
               break;
            case 1:
               salt = 159;
               break;
            case 2:
               salt = 141;
               break;
            case 3:
               salt = 213;
               break;
            case 4:
               salt = 82;
               break;
            case 5:
               salt = 242;
               break;
            case 6:
               salt = 109;
               break;
            case 7:
               salt = 86;
               break;
            case 8:
               salt = 48;
               break;
            case 9:
               salt = 246;
               break;
            case 10:
               salt = 164;
               break;
            case 11:
               salt = 80;
               break;
            case 12:
               salt = 237;
               break;
            case 13:
               salt = 46;
               break;
            case 14:
               salt = 248;
               break;
            case 15:
               salt = 179;
               break;
            case 16:
               salt = 71;
               break;
            case 17:
               salt = 149;
               break;
            case 18:
               salt = 192;
               break;
            case 19:
               salt = 167;
               break;
            case 20:
               salt = 29;
               break;
            case 21:
               salt = 229;
               break;
            case 22:
               salt = 228;
               break;
            case 23:
               salt = 219;
               break;
            case 24:
               salt = 225;
               break;
            case 25:
               salt = 137;
               break;
            case 26:
               salt = 240;
               break;
            case 27:
               salt = 2;
               break;
            case 28:
               salt = 239;
               break;
            case 29:
               salt = 28;
               break;
            case 30:
               salt = 58;
               break;
            case 31:
               salt = 222;
               break;
            case 32:
               salt = 16;
               break;
            case 33:
               salt = 208;
               break;
            case 34:
               salt = 131;
               break;
            case 35:
               salt = 120;
               break;
            case 36:
               salt = 157;
               break;
            case 37:
               salt = 128;
               break;
            case 38:
               salt = 121;
               break;
            case 39:
               salt = 44;
               break;
            case 40:
               salt = 39;
               break;
            case 41:
               salt = 53;
               break;
            case 42:
               salt = 243;
               break;
            case 43:
               salt = 172;
               break;
            case 44:
               salt = 194;
               break;
            case 45:
               salt = 170;
               break;
            case 46:
               salt = 182;
               break;
            case 47:
               salt = 83;
               break;
            case 48:
               salt = 206;
               break;
            case 49:
               salt = 195;
               break;
            case 50:
               salt = 22;
               break;
            case 51:
               salt = 231;
               break;
            case 52:
               salt = 162;
               break;
            case 53:
               salt = 103;
               break;
            case 54:
               salt = 235;
               break;
            case 55:
               salt = 198;
               break;
            case 56:
               salt = 66;
               break;
            case 57:
               salt = 249;
               break;
            case 58:
               salt = 15;
               break;
            case 59:
               salt = 57;
               break;
            case 60:
               salt = 250;
               break;
            case 61:
               salt = 184;
               break;
            case 62:
               salt = 160;
               break;
            case 63:
               salt = 36;
               break;
            case 64:
               salt = 210;
               break;
            case 65:
               salt = 253;
               break;
            case 66:
               salt = 96;
               break;
            case 67:
               salt = 8;
               break;
            case 68:
               salt = 125;
               break;
            case 69:
               salt = 111;
               break;
            case 70:
               salt = 236;
               break;
            case 71:
               salt = 51;
               break;
            case 72:
               salt = 4;
               break;
            case 73:
               salt = 119;
               break;
            case 74:
               salt = 245;
               break;
            case 75:
               salt = 221;
               break;
            case 76:
               salt = 7;
               break;
            case 77:
               salt = 218;
               break;
            case 78:
               salt = 132;
               break;
            case 79:
               salt = 255;
               break;
            case 80:
               salt = 254;
               break;
            case 81:
               salt = 42;
               break;
            case 82:
               salt = 178;
               break;
            case 83:
               salt = 50;
               break;
            case 84:
               salt = 64;
               break;
            case 85:
               salt = 163;
               break;
            case 86:
               salt = 70;
               break;
            case 87:
               salt = 183;
               break;
            case 88:
               salt = 189;
               break;
            case 89:
               salt = 193;
               break;
            case 90:
               salt = 9;
               break;
            case 91:
               salt = 156;
               break;
            case 92:
               salt = 129;
               break;
            case 93:
               salt = 95;
               break;
            case 94:
               salt = 251;
               break;
            case 95:
               salt = 49;
               break;
            case 96:
               salt = 55;
               break;
            case 97:
               salt = 207;
               break;
            case 98:
               salt = 197;
               break;
            case 99:
               salt = 139;
               break;
            case 100:
               salt = 12;
               break;
            case 101:
               salt = 102;
               break;
            case 102:
               salt = 24;
               break;
            case 103:
               salt = 199;
               break;
            case 104:
               salt = 20;
               break;
            case 105:
               salt = 169;
               break;
            case 106:
               salt = 233;
               break;
            case 107:
               salt = 107;
               break;
            case 108:
               salt = 209;
               break;
            case 109:
               salt = 78;
               break;
            case 110:
               salt = 211;
               break;
            case 111:
               salt = 252;
               break;
            case 112:
               salt = 202;
               break;
            case 113:
               salt = 226;
               break;
            case 114:
               salt = 146;
               break;
            case 115:
               salt = 30;
               break;
            case 116:
               salt = 224;
               break;
            case 117:
               salt = 150;
               break;
            case 118:
               salt = 215;
               break;
            case 119:
               salt = 45;
               break;
            case 120:
               salt = 155;
               break;
            case 121:
               salt = 244;
               break;
            case 122:
               salt = 126;
               break;
            case 123:
               salt = 214;
               break;
            case 124:
               salt = 88;
               break;
            case 125:
               salt = 148;
               break;
            case 126:
               salt = 145;
               break;
            case 127:
               salt = 136;
               break;
            case 128:
               salt = 92;
               break;
            case 129:
               salt = 106;
               break;
            case 130:
               salt = 31;
               break;
            case 131:
               salt = 152;
               break;
            case 132:
               salt = 122;
               break;
            case 133:
               salt = 69;
               break;
            case 134:
               salt = 130;
               break;
            case 135:
               salt = 158;
               break;
            case 136:
               salt = 212;
               break;
            case 137:
               salt = 62;
               break;
            case 138:
               salt = 133;
               break;
            case 139:
               salt = 105;
               break;
            case 140:
               salt = 76;
               break;
            case 141:
               salt = 32;
               break;
            case 142:
               salt = 138;
               break;
            case 143:
               salt = 63;
               break;
            case 144:
               salt = 17;
               break;
            case 145:
               salt = 18;
               break;
            case 146:
               salt = 234;
               break;
            case 147:
               salt = 230;
               break;
            case 148:
               salt = 93;
               break;
            case 149:
               salt = 89;
               break;
            case 150:
               salt = 187;
               break;
            case 151:
               salt = 181;
               break;
            case 152:
               salt = 87;
               break;
            case 153:
               salt = 98;
               break;
            case 154:
               salt = 114;
               break;
            case 155:
               salt = 227;
               break;
            case 156:
               salt = 216;
               break;
            case 157:
               salt = 21;
               break;
            case 158:
               salt = 23;
               break;
            case 159:
               salt = 165;
               break;
            case 160:
               salt = 175;
               break;
            case 161:
               salt = 41;
               break;
            case 162:
               salt = 81;
               break;
            case 163:
               salt = 177;
               break;
            case 164:
               salt = 56;
               break;
            case 165:
               salt = 247;
               break;
            case 166:
               salt = 153;
               break;
            case 167:
               salt = 73;
               break;
            case 168:
               salt = 220;
               break;
            case 169:
               salt = 26;
               break;
            case 170:
               salt = 97;
               break;
            case 171:
               salt = 60;
               break;
            case 172:
               salt = 5;
               break;
            case 173:
               salt = 6;
               break;
            case 174:
               salt = 196;
               break;
            case 175:
               salt = 108;
               break;
            case 176:
               salt = 79;
               break;
            case 177:
               salt = 3;
               break;
            case 178:
               salt = 204;
               break;
            case 179:
               salt = 85;
               break;
            case 180:
               salt = 232;
               break;
            case 181:
               salt = 171;
               break;
            case 182:
               salt = 118;
               break;
            case 183:
               salt = 241;
               break;
            case 184:
               salt = 134;
               break;
            case 185:
               salt = 173;
               break;
            case 186:
               salt = 104;
               break;
            case 187:
               salt = 203;
               break;
            case 188:
               salt = 40;
               break;
            case 189:
               salt = 217;
               break;
            case 190:
               salt = 142;
               break;
            case 191:
               salt = 166;
               break;
            case 192:
               salt = 205;
               break;
            case 193:
               salt = 154;
               break;
            case 194:
               salt = 168;
               break;
            case 195:
               salt = 38;
               break;
            case 196:
               salt = 185;
               break;
            case 197:
               salt = 115;
               break;
            case 198:
               salt = 127;
               break;
            case 199:
               salt = 180;
               break;
            case 200:
               salt = 84;
               break;
            case 201:
               salt = 67;
               break;
            case 202:
               salt = 74;
               break;
            case 203:
               salt = 10;
               break;
            case 204:
               salt = 35;
               break;
            case 205:
               salt = 59;
               break;
            case 206:
               salt = 0;
               break;
            case 207:
               salt = 91;
               break;
            case 208:
               salt = 101;
               break;
            case 209:
               salt = 140;
               break;
            case 210:
               salt = 117;
               break;
            case 211:
               salt = 100;
               break;
            case 212:
               salt = 135;
               break;
            case 213:
               salt = 72;
               break;
            case 214:
               salt = 112;
               break;
            case 215:
               salt = 116;
               break;
            case 216:
               salt = 110;
               break;
            case 217:
               salt = 14;
               break;
            case 218:
               salt = 47;
               break;
            case 219:
               salt = 25;
               break;
            case 220:
               salt = 99;
               break;
            case 221:
               salt = 19;
               break;
            case 222:
               salt = 151;
               break;
            case 223:
               salt = 144;
               break;
            case 224:
               salt = 61;
               break;
            case 225:
               salt = 238;
               break;
            case 226:
               salt = 33;
               break;
            case 227:
               salt = 176;
               break;
            case 228:
               salt = 123;
               break;
            case 229:
               salt = 34;
               break;
            case 230:
               salt = 11;
               break;
            case 231:
               salt = 147;
               break;
            case 232:
               salt = 113;
               break;
            case 233:
               salt = 124;
               break;
            case 234:
               salt = 188;
               break;
            case 235:
               salt = 77;
               break;
            case 236:
               salt = 52;
               break;
            case 237:
               salt = 94;
               break;
            case 238:
               salt = 161;
               break;
            case 239:
               salt = 75;
               break;
            case 240:
               salt = 201;
               break;
            case 241:
               salt = 13;
               break;
            case 242:
               salt = 190;
               break;
            case 243:
               salt = 27;
               break;
            case 244:
               salt = 43;
               break;
            case 245:
               salt = 143;
               break;
            case 246:
               salt = 186;
               break;
            case 247:
               salt = 174;
               break;
            case 248:
               salt = 1;
               break;
            case 249:
               salt = 200;
               break;
            case 250:
               salt = 54;
               break;
            case 251:
               salt = 68;
               break;
            case 252:
               salt = 90;
               break;
            case 253:
               salt = 223;
               break;
            case 254:
               salt = 37;
               break;
            default:
               salt = 65;
         }

         // The even-position key starts as the seed's low byte minus the salt, and the
         // odd-position key as its second byte minus the salt, both wrapped into 0..255. For seed
         // 5478 (0x1566) these are 102 and 21 before the salt is subtracted.
         int evenKey = (seed & 255) - salt;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((seed & '\uffff') >>> 8) - salt;
         if (oddKey < 0) {
            oddKey += 256;
         }

         int pos = 0;

         // Even and odd positions use separate keys. After each character is decoded, its key is
         // rotated right by three bits within eight bits and XORed with the decoded character.
         // Each key therefore depends on every earlier character at the same parity.
         while (pos < chars.length) {
            char current = chars[pos];
            if (pos % 2 == 0) {
               chars[pos] = (char)(current ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 255;
            } else {
               chars[pos] = (char)(current ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 255;
            }

            ++pos;
         }

         // The decoded text is interned and cached, so later calls for this slot skip decoding.
         decodedStrings[index] = (new String(chars)).intern();
      }

      return decodedStrings[index];
   }

   /**
    * Throws any Throwable, checked or not, without declaring it. The unchecked cast to T erases to
    * Throwable, so nothing is checked at runtime. The RuntimeException return type lets callers
    * write throw rethrow(x) so the compiler treats the statement as ending the path, although the
    * method never returns.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
