/*
 * Sends chat replies to Sender objects and builds small helper strings for command handling.
 * sendWrapped sends text as is, or, when a marker word opens a group of words closed by '}', moves
 * that group into a nested JsonMap and sends it as JSON to receivers that support it. joinRange
 * and joinWithDefaults join array slices, and appendSuffix picks one extra trailing argument from
 * a group name. Every literal string comes from decryptString, which decodes an entry of the table
 * built by the static initializer on first use and caches the result. A static enabled flag, set
 * to true during class initialization, switches displayName, joinRange, joinWithDefaults,
 * sendWrapped and appendSuffix between their full path and a shorter one.
 */
package welsara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Instances carry no fields of their own; all shared state is static, so every instance behaves
 * the same.
 */
final class PlayerMessenger {
   /**
    * Set to true in the static initializer before the string table is built, so it reads true for
    * callers unless setEnabled(false) runs later.
    */
   private static transient boolean enabled;
   /**
    * First-stage table of 24 entries filled once in the static initializer; decryptString reads an
    * entry by slot and never writes to this table.
    */
   private static final transient String[] decodedStrings;
   /**
    * Cache of second-stage results, parallel to decodedStrings and also 24 long; a slot stays null
    * until decryptString first computes it.
    */
   private static final transient String[] internedStrings;

   /**
    * Delegates to BaseCommand on every call; nothing is cached here. getUnitFilter below follows
    * the same pattern.
    */
   public final RegexReplacer getAmountFilter() {
      return BaseCommand.getAmountFilter();
   }

   public final RegexReplacer getUnitFilter() {
      return BaseCommand.getUnitFilter();
   }

   /**
    * rethrow throws its argument, so this method never returns. The Void return type and the throw
    * keyword let callers use it where an expression or a terminating statement is expected.
    */
   public final Void throwError(CharSequence message) {
      throw rethrow(new ReplyException(message));
   }

   /**
    * Alias of throwError and throws in the same way, so a caller reaching this always leaves
    * through a ReplyException.
    */
   public final Void throwMessage(CharSequence message) {
      return this.throwError(message);
   }

   /**
    * Display names are used only for senders that report isPlayer while the flag is on; every
    * other case falls back to getName.
    */
   public final String displayName(Sender sender) {
      boolean active = isEnabled();
      if (active && sender.isPlayer()) {
         return sender.getDisplayName();
      }

      return sender.getName();
   }

   /**
    * Joins items[from] up to but excluding items[to], with separator between them and null items
    * treated as empty. Example: items {"ab", null, "c"}, separator ",", from 0, to 3 gives
    * "ab,,c". While enabled, a null separator becomes "" and an empty or reversed range returns ""
    * early; otherwise items[from] is read for the capacity estimate, so from must be a valid
    * index.
    */
   @Marker
   public final String joinRange(Object[] items, String separator, int from, int to) {
      boolean disabled = isDisabled();
      if (!disabled && separator == null) {
         separator = "";
      }

      // A count of zero or less means nothing to join; with from 2 and to 2 the enabled path
      // returns "".
      int count = to - from;
      if (!disabled && count <= 0) {
         return "";
      }

      // estimated capacity: the first item's length is taken for every item, 16 when it is null
      int itemLength;
      if (!disabled && items[from] == null) {
         itemLength = 16;
      } else {
         itemLength = String.valueOf(items[from]).length();
      }

      // Only an initial size, so a low estimate just makes the builder grow. For the example
      // above: 3 * (2 + 1) = 9 chars reserved, and "ab,,c" needs 5.
      StringBuilder builder = new StringBuilder(count * (itemLength + separator.length()));
      for (int index = from; index < to; index++) {
         // The separator goes before every item but the first, so n items get n - 1 separators,
         // including around null items.
         if (index > from) {
            builder.append(separator);
         }

         if (items[index] != null) {
            builder.append(items[index]);
         }

         // With the flag off the loop ends after the first item, so only items[from] appears in
         // the result.
         if (disabled) {
            break;
         }
      }

      return builder.toString();
   }

   /**
    * Static entry point that fills in defaulted bounds from mask: bit 4 resets from to 0 and bit 8
    * sets to to items.length. Example: mask 12 joins the whole array, while mask 4 with to 2 joins
    * items[0] and items[1]. The marker argument is not read.
    */
   @Marker
   public static final String joinWithDefaults(PlayerMessenger messenger, Object[] items, String separator, int from, int to, int mask, Object marker) {
      boolean active = isEnabled();
      int value = mask & 4;
      if (active) {
         if (value != 0) {
            from = 0;
         }

         value = mask & 8;
         if (value != 0) {
            to = items.length;
         }
      } else {
         to = value;
      }

      return messenger.joinRange(items, separator, from, to);
   }

   /**
    * Sends message to receiver, either as plain text or, when a complete marked group is found, as
    * a JSON component. While enabled, an empty message is dropped without sending anything.
    */
   public final void sendWrapped(Sender receiver, CharSequence message) {
      boolean active = isEnabled();
      int emptyCheck = message.length();
      if (active) {
         emptyCheck = emptyCheck == 0 ? 1 : 0;
      }

      if (emptyCheck != 0) {
         return;
      }

      String text = message.toString();
      if (active) {
         // Truncation happens before any parsing, so a marker or closing brace beyond 4096
         // characters is never seen.
         if (text.length() > 4096) {
            text = text.substring(0, 4096);
         }

         if (StringUtils.contains(text, decryptString(-18557, 15032), false, 2, null)) {
            // Splits on single spaces. remaining is a mutable copy, so words can be removed from
            // it without disturbing the loop over words.
            List<String> words = StringUtils.split(text, new String[]{" "}, false, 0, 6, null);
            ArrayList<String> remaining = new ArrayList<>();
            remaining.addAll(words);
            // enterIndex holds the position of the most recent marker word, and groupSize counts
            // that word plus every following word up to and including the closing one.
            int enterIndex = 0;
            int groupSize = 1;
            boolean inExtra = false;
            boolean hasExtra = false;
            ArrayList<String> extra = new ArrayList<>();
            int index = 0;

            // collects the words from the marker word up to the word closing the group with '}'
            for (String word : words) {
               // A second marker word moves enterIndex and resets groupSize to 1, but words
               // already added to extra stay there.
               int wordIndex = index++;
               if (StringUtils.startsWith(word, decryptString(-18557, 15032), false, 2, null)) {
                  inExtra = true;
                  enterIndex = wordIndex;
                  groupSize = 1;
                  continue;
               }

               if (!inExtra) {
                  continue;
               }

               // The closing word is counted in groupSize too, so it is removed from the plain
               // text along with the rest of the group.
               groupSize++;
               // A word closes the group only if it ends with '}' and has no '{'. Example: the
               // words "see", M, "two", "words}" with M as the marker give enterIndex 1, groupSize
               // 3 and extra ["two", "words"], where "words" is the text before the first '}'.
               if (StringUtils.endsWithChar(word, '}', false, 2, null) && !StringUtils.containsChar(word, '{', false, 2, null)) {
                  String inner = StringUtils.substringBefore(word, '}', null, 2, null);
                  if (!StringUtils.isBlank(inner)) {
                     extra.add(inner);
                  }

                  inExtra = false;
                  hasExtra = true;
                  continue;
               }

               // Words inside an open group are kept whole, braces included.
               extra.add(word);
            }

            // drops the marker word and its group from the plain text
            Iterator<?> removals = IntRanges.until(0, groupSize).iterator();
            while (removals.hasNext()) {
               ((IntegerIterator) removals).nextInt();
               remaining.remove(enterIndex);
            }

            // Both lists are joined with single spaces; for the example, plain is "see" and
            // extraText is "two words".
            String plain = JoinUtils.joinToString(remaining, " ", null, null, 0, null, null, 62, null);
            String extraText = JoinUtils.joinToString(extra, " ", null, null, 0, null, null, 62, null);
            // The inner map holds one fixed key/value pair plus the extra text, and the outer map
            // holds the plain text and nests the inner map under its own key. Keys and values all
            // come from the decoded table.
            JsonMap extraComponent = new JsonMap();
            extraComponent.put(decryptString(-18546, -6219), decryptString(-18550, 26348));
            extraComponent.put(decryptString(-18556, -5237), extraText);
            JsonMap component = new JsonMap();
            component.put(decryptString(-18552, -32692), plain);
            component.put(decryptString(-18544, 17513), extraComponent);
            String json = component.toString();
            // The JSON path runs only when a group actually closed. An opened but unclosed group
            // falls through and sends the whole truncated text, marker included.
            if (hasExtra) {
               // Receivers that fail the supports check get only the plain text, so the extra
               // words are not shown to them.
               if (SenderSupport.supports(receiver, decryptString(-18547, -6758), false, 2, null)) {
                  receiver.sendJson(json);
               } else {
                  receiver.sendMessage(plain);
               }

               return;
            }
         }
      }

      // Reached when the flag is off, when no marker is present, or when no group closed; the text
      // is truncated only on the enabled path.
      receiver.sendMessage(text);
   }

   /**
    * Returns a copy of args that is one element longer, with the last element chosen from group.
    * args itself is left unchanged, because arraycopy fills a new array.
    */
   public final String[] appendSuffix(String group, String[] args) {
      boolean active = isEnabled();
      int length = args.length;
      String[] newArgs = new String[length + 1];
      System.arraycopy(args, 0, newArgs, 0, length);
      boolean prefixed = StringUtils.startsWith(group, decryptString(-18540, 12207), false, 2, null);
      // With the flag off, the original array is returned, without the extra element.
      if (!active) {
         return args;
      }

      if (prefixed) {
         // Names carrying the first prefix lose their first four characters and are marked so the
         // chosen value is passed through StringConcat.concat at the end.
         group = group.substring(4);
      }

      boolean scoped = StringUtils.startsWith(group, decryptString(-18560, -16816), false, 2, null);
      if (scoped) {
         // The second prefix is stripped by its own length, and the scoped flag changes what
         // happens for a name that matches no case.
         group = group.substring(decryptString(-18560, -16816).length());
      }

      // picks the extra argument for the remaining name
      resolved: {
         // hashCode only narrows the choice; the equals check confirms the match, because
         // different names can share a hash code. Each of the seven known names maps to one fixed
         // decoded value.
         switch (group.hashCode()) {
            case -1182108736:
               if (group.equals(decryptString(-18548, 5507))) {
                  newArgs[length] = decryptString(-18554, 27371);
                  break resolved;
               }
               break;
            case -840405966:
               if (group.equals(decryptString(-18541, -14540))) {
                  newArgs[length] = decryptString(-18551, -20046);
                  break resolved;
               }
               break;
            case -840127329:
               if (group.equals(decryptString(-18558, 8361))) {
                  newArgs[length] = decryptString(-18537, -28119);
                  break resolved;
               }
               break;
            case 3363353:
               if (group.equals(decryptString(-18543, -1955))) {
                  newArgs[length] = decryptString(-18538, 4683);
                  break resolved;
               }
               break;
            case 3641990:
               if (group.equals(decryptString(-18555, -26791))) {
                  newArgs[length] = decryptString(-18559, 31221);
                  break resolved;
               }
               break;
            case 100403592:
               if (group.equals(decryptString(-18549, -19485))) {
                  newArgs[length] = decryptString(-18539, -15915);
                  break resolved;
               }
               break;
            case 111426262:
               if (group.equals(decryptString(-18542, 26930))) {
                  newArgs[length] = decryptString(-18553, 12102);
                  break resolved;
               }
               break;
         }

         // A scoped name that matches no case returns the original args, so the caller gets no
         // extra element.
         if (scoped) {
            return args;
         }

         // An unscoped name that matches no case still gets the extra slot, filled with an empty
         // string.
         newArgs[length] = "";
      }

      if (prefixed) {
         newArgs[length] = StringConcat.concat(newArgs[length], "");
      }

      return newArgs;
   }

   static {
      while (!PlayerMessenger.class.getName().startsWith("") && (PlayerMessenger.class.getModifiers() & 1) == 0) {
      }

      // unpacks the length-prefixed string table in two blocks with different keys
      String[] decoded = new String[24];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first segment of a block has a fixed length. Each later segment's length is stored as
      // a single char just after the previous segment.
      char segmentLength = 3;
      int offset = -1;
      setEnabled(true);
      int xorKey = 21;
      boolean lastBlock = false;

      while (true) {
         // offset is advanced first, because after a length char is read it still points at that
         // char, and the segment starts one past it.
         offset++;
         char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
         int pos = 0;
         do {
            int mask;
            // The mask repeats every 7 positions and is combined with the block's xorKey, so the
            // same character decodes differently depending on its position and its block.
            switch (pos % 7) {
               case 0:
                  mask = 93;
                  break;
               case 1:
                  mask = 103;
                  break;
               case 2:
                  mask = 71;
                  break;
               case 3:
                  mask = 56;
                  break;
               case 4:
                  mask = 74;
                  break;
               case 5:
                  mask = 116;
                  break;
               default:
                  mask = 69;
                  break;
            }

            chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
            pos++;
         } while (pos < chars.length);

         // Interning makes equal decoded entries share one String instance. count must stay below
         // 24 across both blocks, or the store overflows the array.
         decoded[count++] = new String(chars).intern();
         offset += segmentLength;
         // If data remains, the char at offset gives the next segment's length; otherwise the
         // current block is finished.
         if (offset < packedLength) {
            segmentLength = packed.charAt(offset);
            continue;
         }

         if (lastBlock) {
            break;
         }

         // Switches to the second block, which has its own first-segment length of 10 and xorKey
         // 97; lastBlock makes the loop stop when this block runs out.
         packed = "";
         packedLength = "".length();
         segmentLength = '\n';
         offset = -1;
         xorKey = 97;
         lastBlock = true;
      }

      decodedStrings = decoded;
      // Left all null so decryptString computes each slot lazily on its first request.
      internedStrings = new String[24];
   }

   private PlayerMessenger() {
   }

   /**
    * The marker argument is ignored; this only gives outside code a way to reach the private
    * constructor.
    */
   public PlayerMessenger(ConstructorMarker marker) {
      this();
   }

   /**
    * Changes the flag for every caller, since it is static and shared by all instances.
    */
   public static final void setEnabled(boolean value) {
      enabled = value;
   }

   public static final boolean isEnabled() {
      return enabled;
   }

   public static final boolean isDisabled() {
      return !isEnabled();
   }

   /**
    * Returns its argument unchanged.
    */
   private static final ReplyException unwrap(ReplyException exception) {
      return exception;
   }

   /**
    * Maps key to a table slot and decodes that slot once, after which the cached interned string
    * is returned. Example: key -18557 is 0xFFFFB783 as an int, XOR 0xFFFFB786 gives 5, so slot 5.
    * The resulting slot must lie in 0..23, or the array access throws.
    */
   private static final String decryptString(int key, int seed) {
      int slot = (key ^ 0xffffb786) & 0xffff;
      if (internedStrings[slot] == null) {
         char[] chars = decodedStrings[slot].toCharArray();
         int key1;
         // The low byte of the entry's first char, 0 to 255, picks key1 from a fixed 256-case
         // table; the default case covers 255. The entry therefore needs at least one char.
         switch (chars[0] & 0xff) {
            case 0:
               key1 = 32;
               break;
            case 1:
               key1 = 158;
               break;
            case 2:
               key1 = 2;
               break;
            case 3:
               key1 = 249;
               break;
            case 4:
               key1 = 223;
               break;
            case 5:
               key1 = 77;
               break;
            case 6:
               key1 = 48;
               break;
            case 7:
               key1 = 179;
               break;
            case 8:
               key1 = 146;
               break;
            case 9:
               key1 = 205;
               break;
            case 10:
               key1 = 182;
               break;
            case 11:
               key1 = 59;
               break;
            case 12:
               key1 = 161;
               break;
            case 13:
               key1 = 165;
               break;
            case 14:
               key1 = 169;
               break;
            case 15:
               key1 = 184;
               break;
            case 16:
               key1 = 36;
               break;
            case 17:
               key1 = 197;
               break;
            case 18:
               key1 = 183;
               break;
            case 19:
               key1 = 45;
               break;
            case 20:
               key1 = 178;
               break;
            case 21:
               key1 = 255;
               break;
            case 22:
               key1 = 109;
               break;
            case 23:
               key1 = 190;
               break;
            case 24:
               key1 = 67;
               break;
            case 25:
               key1 = 138;
               break;
            case 26:
               key1 = 221;
               break;
            case 27:
               key1 = 192;
               break;
            case 28:
               key1 = 80;
               break;
            case 29:
               key1 = 153;
               break;
            case 30:
               key1 = 6;
               break;
            case 31:
               key1 = 126;
               break;
            case 32:
               key1 = 115;
               break;
            case 33:
               key1 = 220;
               break;
            case 34:
               key1 = 198;
               break;
            case 35:
               key1 = 38;
               break;
            case 36:
               key1 = 105;
               break;
            case 37:
               key1 = 41;
               break;
            case 38:
               key1 = 151;
               break;
            case 39:
               key1 = 209;
               break;
            case 40:
               key1 = 88;
               break;
            case 41:
               key1 = 187;
               break;
            case 42:
               key1 = 11;
               break;
            case 43:
               key1 = 191;
               break;
            case 44:
               key1 = 245;
               break;
            case 45:
               key1 = 29;
               break;
            case 46:
               key1 = 248;
               break;
            case 47:
               key1 = 37;
               break;
            case 48:
               key1 = 251;
               break;
            case 49:
               key1 = 93;
               break;
            case 50:
               key1 = 62;
               break;
            case 51:
               key1 = 69;
               break;
            case 52:
               key1 = 218;
               break;
            case 53:
               key1 = 234;
               break;
            case 54:
               key1 = 239;
               break;
            case 55:
               key1 = 129;
               break;
            case 56:
               key1 = 60;
               break;
            case 57:
               key1 = 85;
               break;
            case 58:
               key1 = 100;
               break;
            case 59:
               key1 = 254;
               break;
            case 60:
               key1 = 22;
               break;
            case 61:
               key1 = 240;
               break;
            case 62:
               key1 = 143;
               break;
            case 63:
               key1 = 130;
               break;
            case 64:
               key1 = 222;
               break;
            case 65:
               key1 = 63;
               break;
            case 66:
               key1 = 213;
               break;
            case 67:
               key1 = 68;
               break;
            case 68:
               key1 = 40;
               break;
            case 69:
               key1 = 82;
               break;
            case 70:
               key1 = 123;
               break;
            case 71:
               key1 = 177;
               break;
            case 72:
               key1 = 247;
               break;
            case 73:
               key1 = 133;
               break;
            case 74:
               key1 = 104;
               break;
            case 75:
               key1 = 207;
               break;
            case 76:
               key1 = 202;
               break;
            case 77:
               key1 = 144;
               break;
            case 78:
               key1 = 210;
               break;
            case 79:
               key1 = 25;
               break;
            case 80:
               key1 = 39;
               break;
            case 81:
               key1 = 244;
               break;
            case 82:
               key1 = 117;
               break;
            case 83:
               key1 = 193;
               break;
            case 84:
               key1 = 34;
               break;
            case 85:
               key1 = 90;
               break;
            case 86:
               key1 = 231;
               break;
            case 87:
               key1 = 10;
               break;
            case 88:
               key1 = 176;
               break;
            case 89:
               key1 = 125;
               break;
            case 90:
               key1 = 106;
               break;
            case 91:
               key1 = 242;
               break;
            case 92:
               key1 = 233;
               break;
            case 93:
               key1 = 188;
               break;
            case 94:
               key1 = 199;
               break;
            case 95:
               key1 = 108;
               break;
            case 96:
               key1 = 89;
               break;
            case 97:
               key1 = 28;
               break;
            case 98:
               key1 = 120;
               break;
            case 99:
               key1 = 150;
               break;
            case 100:
               key1 = 96;
               break;
            case 101:
               key1 = 229;
               break;
            case 102:
               key1 = 131;
               break;
            case 103:
               key1 = 15;
               break;
            case 104:
               key1 = 121;
               break;
            case 105:
               key1 = 91;
               break;
            case 106:
               key1 = 134;
               break;
            case 107:
               key1 = 7;
               break;
            case 108:
               key1 = 94;
               break;
            case 109:
               key1 = 1;
               break;
            case 110:
               key1 = 253;
               break;
            case 111:
               key1 = 26;
               break;
            case 112:
               key1 = 171;
               break;
            case 113:
               key1 = 102;
               break;
            case 114:
               key1 = 65;
               break;
            case 115:
               key1 = 74;
               break;
            case 116:
               key1 = 170;
               break;
            case 117:
               key1 = 0;
               break;
            case 118:
               key1 = 52;
               break;
            case 119:
               key1 = 172;
               break;
            case 120:
               key1 = 23;
               break;
            case 121:
               key1 = 149;
               break;
            case 122:
               key1 = 116;
               break;
            case 123:
               key1 = 226;
               break;
            case 124:
               key1 = 155;
               break;
            case 125:
               key1 = 17;
               break;
            case 126:
               key1 = 204;
               break;
            case 127:
               key1 = 8;
               break;
            case 128:
               key1 = 44;
               break;
            case 129:
               key1 = 196;
               break;
            case 130:
               key1 = 95;
               break;
            case 131:
               key1 = 110;
               break;
            case 132:
               key1 = 152;
               break;
            case 133:
               key1 = 236;
               break;
            case 134:
               key1 = 43;
               break;
            case 135:
               key1 = 232;
               break;
            case 136:
               key1 = 164;
               break;
            case 137:
               key1 = 27;
               break;
            case 138:
               key1 = 61;
               break;
            case 139:
               key1 = 92;
               break;
            case 140:
               key1 = 98;
               break;
            case 141:
               key1 = 137;
               break;
            case 142:
               key1 = 78;
               break;
            case 143:
               key1 = 215;
               break;
            case 144:
               key1 = 46;
               break;
            case 145:
               key1 = 181;
               break;
            case 146:
               key1 = 186;
               break;
            case 147:
               key1 = 140;
               break;
            case 148:
               key1 = 119;
               break;
            case 149:
               key1 = 79;
               break;
            case 150:
               key1 = 250;
               break;
            case 151:
               key1 = 156;
               break;
            case 152:
               key1 = 33;
               break;
            case 153:
               key1 = 157;
               break;
            case 154:
               key1 = 124;
               break;
            case 155:
               key1 = 154;
               break;
            case 156:
               key1 = 31;
               break;
            case 157:
               key1 = 214;
               break;
            case 158:
               key1 = 35;
               break;
            case 159:
               key1 = 9;
               break;
            case 160:
               key1 = 212;
               break;
            case 161:
               key1 = 73;
               break;
            case 162:
               key1 = 47;
               break;
            case 163:
               key1 = 168;
               break;
            case 164:
               key1 = 57;
               break;
            case 165:
               key1 = 132;
               break;
            case 166:
               key1 = 18;
               break;
            case 167:
               key1 = 185;
               break;
            case 168:
               key1 = 175;
               break;
            case 169:
               key1 = 159;
               break;
            case 170:
               key1 = 51;
               break;
            case 171:
               key1 = 216;
               break;
            case 172:
               key1 = 21;
               break;
            case 173:
               key1 = 235;
               break;
            case 174:
               key1 = 20;
               break;
            case 175:
               key1 = 203;
               break;
            case 176:
               key1 = 136;
               break;
            case 177:
               key1 = 86;
               break;
            case 178:
               key1 = 148;
               break;
            case 179:
               key1 = 66;
               break;
            case 180:
               key1 = 4;
               break;
            case 181:
               key1 = 128;
               break;
            case 182:
               key1 = 163;
               break;
            case 183:
               key1 = 174;
               break;
            case 184:
               key1 = 83;
               break;
            case 185:
               key1 = 147;
               break;
            case 186:
               key1 = 113;
               break;
            case 187:
               key1 = 217;
               break;
            case 188:
               key1 = 141;
               break;
            case 189:
               key1 = 70;
               break;
            case 190:
               key1 = 211;
               break;
            case 191:
               key1 = 13;
               break;
            case 192:
               key1 = 142;
               break;
            case 193:
               key1 = 101;
               break;
            case 194:
               key1 = 206;
               break;
            case 195:
               key1 = 114;
               break;
            case 196:
               key1 = 12;
               break;
            case 197:
               key1 = 87;
               break;
            case 198:
               key1 = 76;
               break;
            case 199:
               key1 = 50;
               break;
            case 200:
               key1 = 252;
               break;
            case 201:
               key1 = 5;
               break;
            case 202:
               key1 = 225;
               break;
            case 203:
               key1 = 3;
               break;
            case 204:
               key1 = 200;
               break;
            case 205:
               key1 = 84;
               break;
            case 206:
               key1 = 241;
               break;
            case 207:
               key1 = 19;
               break;
            case 208:
               key1 = 42;
               break;
            case 209:
               key1 = 49;
               break;
            case 210:
               key1 = 58;
               break;
            case 211:
               key1 = 230;
               break;
            case 212:
               key1 = 167;
               break;
            case 213:
               key1 = 228;
               break;
            case 214:
               key1 = 99;
               break;
            case 215:
               key1 = 180;
               break;
            case 216:
               key1 = 118;
               break;
            case 217:
               key1 = 30;
               break;
            case 218:
               key1 = 81;
               break;
            case 219:
               key1 = 238;
               break;
            case 220:
               key1 = 55;
               break;
            case 221:
               key1 = 71;
               break;
            case 222:
               key1 = 189;
               break;
            case 223:
               key1 = 160;
               break;
            case 224:
               key1 = 195;
               break;
            case 225:
               key1 = 139;
               break;
            case 226:
               key1 = 53;
               break;
            case 227:
               key1 = 24;
               break;
            case 228:
               key1 = 107;
               break;
            case 229:
               key1 = 56;
               break;
            case 230:
               key1 = 219;
               break;
            case 231:
               key1 = 111;
               break;
            case 232:
               key1 = 54;
               break;
            case 233:
               key1 = 224;
               break;
            case 234:
               key1 = 127;
               break;
            case 235:
               key1 = 173;
               break;
            case 236:
               key1 = 75;
               break;
            case 237:
               key1 = 208;
               break;
            case 238:
               key1 = 201;
               break;
            case 239:
               key1 = 246;
               break;
            case 240:
               key1 = 162;
               break;
            case 241:
               key1 = 145;
               break;
            case 242:
               key1 = 194;
               break;
            case 243:
               key1 = 97;
               break;
            case 244:
               key1 = 237;
               break;
            case 245:
               key1 = 227;
               break;
            case 246:
               key1 = 16;
               break;
            case 247:
               key1 = 103;
               break;
            case 248:
               key1 = 135;
               break;
            case 249:
               key1 = 166;
               break;
            case 250:
               key1 = 72;
               break;
            case 251:
               key1 = 64;
               break;
            case 252:
               key1 = 112;
               break;
            case 253:
               key1 = 14;
               break;
            case 254:
               key1 = 122;
               break;
            default:
               key1 = 243;
               break;
         }

         // evenKey is the seed's low byte minus key1, wrapped into 0..255. Example: seed 15032 is
         // 0x3AB8, whose low byte is 184; with key1 223, 184 - 223 = -39, and adding 256 gives
         // 217.
         int evenKey = (seed & 0xff) - key1;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // oddKey uses bits 8 to 15 of the seed instead. For seed 15032 that is 0x3A = 58; with
         // key1 223, 58 - 223 = -165, and adding 256 gives 91.
         int oddKey = ((seed & 0xffff) >>> 8) - key1;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // even and odd positions each run their own rolling key
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ evenKey);
               // After each XOR, the key is rotated right by 3 within 8 bits and mixed with the
               // char just produced. Each output therefore depends on every earlier output of the
               // same parity, so chars must be processed in order.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // Interned and cached, so later calls with the same slot return the same instance and
         // skip the loop.
         internedStrings[slot] = new String(chars).intern();
      }

      return internedStrings[slot];
   }

   /**
    * The type parameter is erased, so the cast is unchecked and any Throwable, checked or not, is
    * thrown without being declared. The method never returns; its RuntimeException type only lets
    * callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
      throw (T) th;
   }
}
