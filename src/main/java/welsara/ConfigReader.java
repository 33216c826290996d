/*
 * Loads configuration values from a file and forwards every lookup and update to a root section
 * that subclasses fill in. A file is picked directly, or by moving the current file name into
 * another directory. It is then read through the subclass's withStream, or reset to empty when it
 * does not exist. Static helpers write UTF-8 text with the header in front, filter leading lines,
 * and read or copy class-path resources. One static debug flag, set to true when the class loads,
 * is shared by every instance and helper, and several branches run only while it is set. Messages
 * and marker strings come from a string table that is unpacked at class load and decoded lazily on
 * first use.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.List;

/**
 * Subclasses supply reset, withStream, copy and save. The base class owns the file, the last load
 * error and the header, and its mutators return this so calls can chain, as in
 * withFile(f).build().
 */
abstract class ConfigReader implements ConfigSection {

   /**
    * Given to the constructor and kept for subclasses. Like every field here it is transient, so
    * Java serialization skips it.
    */
   protected transient PluginHost host;
   private transient File file;
   /**
    * Holds the IOException from the last build that failed to read the file. Each build clears it
    * first.
    */
   private transient Throwable error;
   /**
    * Written verbatim in front of the content by writeFile, with no separator added, so it must
    * end with its own line break if the content should start on a new line.
    */
   private transient String header = "";

   protected transient static String text = "";

   /**
    * One flag for the whole class: changing it through any reader changes it for all readers and
    * every static helper.
    */
   private static transient boolean debug;

   static {
      // Starts in debug mode, so isRelease() is false until something calls setDebugMode(false).
      setDebugMode(true);
   }

   public ConfigReader(PluginHost host) {
      this.host = host;
   }

   /**
    * Only affects later writeFile calls; content that is already written is not rewritten.
    */
   public final ConfigReader setHeader(String header) {
      this.header = header;
      return this;
   }

   /**
    * In debug mode the stored load error is wrapped in a RuntimeException and thrown. In release
    * mode this returns normally even when an error is stored. The error is not cleared, so a
    * second call throws again until build or setError replaces it.
    */
   public final ConfigReader ensureNoError() {
      if (!isRelease()) {
         if (this.error != null) {
            throw new RuntimeException(this.error);
         }
      }
      return this;
   }

   @Override
   public boolean contains(String key) {
      // A key whose value is null counts as absent, because presence is judged only by get
      // returning non-null.
      return get(key) != null;
   }

   /**
    * Uses the same get lookup as contains, so a name and a key are checked the same way.
    */
   public boolean containsName(String name) {
      return get(name) != null;
   }

   /**
    * Keeps the current file name and changes only its folder, so a file must already be set
    * through withFile, setFile or load. Otherwise getName is called on null. Example: file
    * /a/config.yml with directory /b becomes /b/config.yml.
    */
   public ConfigReader withDirectory(File directory) {
      this.file = new File(directory, this.file.getName());
      return this;
   }

   public ConfigReader withFile(File file) {
      this.file = file;
      return this;
   }

   /**
    * Called by build when the file does not exist; whatever it returns becomes build's result.
    */
   public abstract ConfigReader reset();

   /**
    * build closes the stream as soon as this returns, so implementations must finish reading
    * before returning and must not keep the stream.
    */
   public abstract ConfigReader withStream(InputStream inputStream);

   // A missing file reads as empty; a broken one keeps what was read before and leaves its error here
   public ConfigReader build() {
      // Cleared first so that getError afterwards describes only this call.
      this.error = null;
      if (!this.file.exists()) {
         return reset();
      }
      // Try-with-resources closes the stream even if withStream throws. Only IOException is
      // caught, so runtime exceptions from parsing reach the caller.
      try (InputStream in = new FileInputStream(this.file)) {
         return withStream(in);
      } catch (IOException e) {
         this.error = e;
         return this;
      }
   }

   public abstract ConfigReader copy();

   public abstract void save();

   /**
    * Returns whatever build returns, which for a missing file is the result of reset() rather than
    * necessarily this.
    */
   public final ConfigReader load(File file) {
      return withFile(file).build();
   }

   // The values read live in the root section that build() or reset() leaves here
   protected transient ConfigSection root;

   /**
    * This and the accessors below are final and forward straight to root. Calling them before root
    * is assigned throws a NullPointerException.
    */
   @Override
   public final ConfigSection findByName(String name) {
      return this.root.findByName(name);
   }

   @Override
   public final Collection getKeys(boolean deep) {
      return this.root.getKeys(deep);
   }

   /**
    * Returns what the root section's set returns, which is not necessarily this reader.
    */
   @Override
   public final ConfigReader set(String key, Object value) {
      return this.root.set(key, value);
   }

   @Override
   public final Object get(String key) {
      return this.root.get(key);
   }

   @Override
   public final int getInt(String key, int fallback) {
      return this.root.getInt(key, fallback);
   }

   @Override
   public final long getLong(String key, long fallback) {
      return this.root.getLong(key, fallback);
   }

   @Override
   public final boolean getBoolean(String key) {
      return this.root.getBoolean(key);
   }

   @Override
   public final boolean getBoolean(String key, boolean fallback) {
      return this.root.getBoolean(key, fallback);
   }

   @Override
   public final String getString(String key, String fallback) {
      return this.root.getString(key, fallback);
   }

   @Override
   public final List getStringList(String key) {
      return this.root.getStringList(key);
   }

   /**
    * FileOutputStream without append truncates any existing file. The header and filtered content
    * go out as UTF-8, and the writer is closed in the finally block even when write fails. Any
    * Throwable, including the checked IOException, is rethrown itself through sneakyThrow, so
    * callers can receive an IOException that this method does not declare.
    */
   public final void writeFile(File file, String content) {
      try {
         boolean release = isRelease();
         OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);
         try {
            osw.write(getHeader() + filterLines(content));
            osw.flush();
         } finally {
            osw.close();
         }
         if (PluginModule.isEnabled()) {
            setDebugMode(!release);
         }
      } catch (Throwable e) {
         // The caught exception is thrown unchanged, not wrapped.
         throw sneakyThrow(e);
      }
   }

   // Drops the leading lines that start with the prefix and lack the marker
   public final static String filterLines(String input) {
      // Each kept line is written with the platform line separator, so line endings become the
      // platform's and the result ends with a separator even when the input did not.
      boolean debugMode = isDebugMode();
      String ls = System.lineSeparator();
      StringBuilder output = new StringBuilder();
      // The split pattern is string-table entry 0, since 4000 ^ 4000 is 0.
      String[] lines = input.split(decodeString(4000, 17898));
      // Stays true only until the first line that is kept. From then on every later line is
      // copied, even lines that would have been dropped at the top.
      boolean iscomment = true;
      for (String line : lines) {
         if (!debugMode) {
            return input;
         }
         if (iscomment && line.startsWith("") && !line.contains(decodeString(4002, 29789))) {
            continue;
         }
         iscomment = false;
         output.append(line).append(ls);
      }
      return output.toString();
   }

   /**
    * Resolves the name through this class's class loader and returns an open stream that the
    * caller must close, or null.
    */
   public final static InputStream openResource(final String filename) {
      boolean release = isRelease();
      if (filename == null) {
         // A null name fails at once with a message taken from string-table entry 1.
         throw new NullPointerException(decodeString(4001, -10295));
      }
      URL url;
      if ((url = ConfigReader.class.getClassLoader().getResource(filename)) == null) {
         // In debug mode a resource that cannot be found gives null rather than an exception.
         if (!release) {
            return null;
         }
      }
      try {
         URLConnection connection = url.openConnection();
         // Turning off caching makes each call open a fresh connection instead of reusing a cached
         // one.
         connection.setUseCaches(false);
         return connection.getInputStream();
      } catch (IOException e) {
         // A failed open is reported to the hook and turns into a null return instead of an
         // exception.
         ExceptionHook.onCaught();
      }
      return null;
   }

   /**
    * Returns the resource text, or an empty string when openResource finds nothing. Checked
    * exceptions escape unwrapped through sneakyThrow.
    */
   public final static String readResource(final String filename) {
      try {
         boolean release = isRelease();
         // The null check runs only in debug mode. The hook is told about the exception before it
         // is rethrown to the caller.
         if (!release) {
            try {
               if (filename == null) {
                  throw new NullPointerException(decodeString(4004, 8267));
               }
            } catch (NullPointerException e) {
               ExceptionHook.onCaught();
               throw e;
            }
         }
         InputStream in = openResource(filename);
         String res;
         try {
            if (in == null) {
               res = "";
            } else {
               // InputStreamReader without a charset decodes with the platform default charset,
               // unlike writeFile, which always writes UTF-8.
               BufferedReader reader = new BufferedReader(new InputStreamReader(in));
               try {
                  StringBuilder result = new StringBuilder();
                  String line;
                  String ls = System.lineSeparator();
                  while (true) {
                     line = reader.readLine();
                     if (line == null) {
                        res = result.toString();
                        break;
                     }
                     // In release mode the result is only the first line, without a trailing
                     // separator.
                     if (release) {
                        res = line;
                        break;
                     }
                     // Reading stops at the first line without the prefix
                     if (!line.startsWith("")) {
                        res = result.toString();
                        break;
                     }
                     // Lines containing the marker are skipped, but reading goes on with the next
                     // line.
                     if (line.contains(decodeString(4002, 29789))) {
                        continue;
                     }
                     // Every kept line gets the platform separator, so the text keeps a trailing
                     // separator after its last line.
                     result.append(line).append(ls);
                  }
               } finally {
                  // Closing the BufferedReader also closes the wrapped InputStreamReader and the
                  // stream beneath it.
                  reader.close();
               }
            }
         } finally {
            if (release || in != null) {
               in.close();
            }
         }
         return res;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Copies a class-path resource to the same relative path under destinationFolder. A missing
    * resource is a silent no-op. An existing file is overwritten only when replace is true.
    */
   public final static void copyResource(File destinationFolder, final String resource, boolean replace) {
      boolean debugMode = isDebugMode();
      try {
         try {
            // The destination is checked in every mode, while the resource name below is checked
            // only in debug mode.
            if (destinationFolder == null) {
               throw new NullPointerException(decodeString(4003, -7266));
            }
         } catch (NullPointerException e) {
            ExceptionHook.onCaught();
            throw e;
         }
         if (debugMode) {
            try {
               if (resource == null) {
                  throw new NullPointerException(decodeString(4004, 8267));
               }
            } catch (NullPointerException e) {
               ExceptionHook.onCaught();
               throw e;
            }
         }

         InputStream input = openResource(resource);
         if (!debugMode) {
            input.close();
            return;
         }
         if (input == null) {
            return; // No such resource
         }
         try {
            // The resource path keeps its subfolders under the destination. Example: "lang/en.yml"
            // has its last slash at index 4, so the parent is destinationFolder/lang. For
            // "config.yml" lastIndexOf gives -1, substring(0, 0) is "", and the parent is
            // destinationFolder itself.
            File file = new File(destinationFolder, resource);
            int lastIndex = resource.lastIndexOf('/');
            File parent = new File(destinationFolder, resource.substring(0, lastIndex >= 0 ? lastIndex : 0));
            // The result of mkdirs is not checked. If the folders cannot be made, the failure
            // appears when FileOutputStream cannot open the file.
            if (!parent.exists()) {
               parent.mkdirs();
            }
            // An existing file is left untouched unless replace is true, which keeps a user's
            // edited copy by default.
            if (!file.exists() || replace) {
               FileOutputStream output = new FileOutputStream(file);
               try {
                  // Copies in 1024-byte blocks and stops once read returns 0 or -1.
                  byte[] block = new byte[1024];
                  int len;
                  while ((len = input.read(block)) > 0) {
                     try {
                        output.write(block, 0, len);
                     } catch (Throwable e) {
                        ExceptionHook.onCaught();
                        throw e;
                     }
                  }
               } finally {
                  output.close();
               }
            }
         } finally {
            input.close();
         }
      } catch (Throwable e) {
         // Every failure reaches the hook here before being rethrown unwrapped. The null checks
         // above already call the hook, so for them the hook runs twice.
         ExceptionHook.onCaught();
         throw sneakyThrow(e);
      }
   }

   /**
    * Null until withFile, setFile or load has given a file.
    */
   public final File getFile() {
      return file;
   }

   /**
    * Same effect as withFile, without returning this for chaining.
    */
   public final void setFile(File file) {
      this.file = file;
   }

   public final Throwable getError() {
      return error;
   }

   /**
    * Lets callers record or clear an error outside build. ensureNoError then acts on it.
    */
   public final void setError(Throwable error) {
      this.error = error;
   }

   public final String getHeader() {
      return header;
   }

   /**
    * Affects all instances and every static helper at once, because the flag is static.
    */
   public final static void setDebugMode(boolean d) {
      ConfigReader.debug = d;
   }

   public final static boolean isDebugMode() {
      return ConfigReader.debug;
   }

   /**
    * Always the exact inverse of isDebugMode; there is no separate release state.
    */
   public final static boolean isRelease() {
      return !isDebugMode();
   }

   /**
    * Packed strings filled by the static block below. decodeString reaches them by index scrambled
    * ^ 4000.
    */
   private transient final static String[] encoded;
   /**
    * Cache of decoded strings, same size and indexes as encoded. A slot stays null until its first
    * decodeString call.
    */
   private transient final static String[] decoded;

   // Unpacks the string table read by decodeString
   static {
      // Each chunk is XORed char by char with key ^ salt, where salt cycles through seven
      // constants by the char's index within the chunk. The char right after a chunk gives the
      // length of the next chunk. After the first blob runs out, the same pass runs once over a
      // second blob with key 47 and a first chunk length of 10. Both blobs fill the same five-slot
      // array.
      String[] strings = new String[5];
      int count = 0;
      String blob = "";
      int blobLength = blob.length();
      int chunkLength = 5;
      // Starting at -1 means the increment at the top of the loop lands on 0 for the first chunk,
      // and just past the length char for every later one.
      int pos = -1;
      int key = 14;
      boolean secondBlob = false;
      while (true) {
         pos++;
         char[] chunk = blob.substring(pos, pos + chunkLength).toCharArray();
         int idx = 0;
         do {
            final int salt;
            switch (idx % 7) {
               case 0:
                  salt = 71;
                  break;
               case 1:
                  salt = 97;
                  break;
               case 2:
                  salt = 117;
                  break;
               case 3:
                  salt = 127;
                  break;
               case 4:
                  salt = 17;
                  break;
               case 5:
                  salt = 53;
                  break;
               default:
                  salt = 112;
                  break;
            }
            // Chunk position 7 uses the same salt as position 0, because the index is taken modulo
            // 7.
            chunk[idx] = (char) (chunk[idx] ^ (key ^ salt));
            idx++;
         } while (idx < chunk.length);
         // Interning makes equal strings share one instance.
         strings[count++] = new String(chunk).intern();
         // pos now points at the length char for the next chunk. The next loop pass steps over it
         // before cutting the chunk.
         if ((pos += chunkLength) < blobLength) {
            chunkLength = blob.charAt(pos);
            continue;
         }
         // The second blob is the last one, so running out of it ends unpacking.
         if (secondBlob) {
            break;
         }
         blob = "";
         blobLength = blob.length();
         chunkLength = 10;
         pos = -1;
         key = 47;
         secondBlob = true;
      }
      encoded = strings;
      decoded = new String[5];
   }

   /**
    * Decodes a table entry on first use and caches it. Example: scrambled 4003 gives id 4003 ^
    * 4000 = 3. expected supplies the two starting key bytes, so a wrong value yields different
    * characters, not an error.
    */
   private final static String decodeString(final int scrambled, final int expected) {
      final int id = scrambled ^ 4000;
      if (decoded[id & 0xffff] != null) {
         return decoded[id & 0xffff];
      }
      final char[] data = encoded[id & 0xffff].toCharArray();
      final int mask;
      // The low byte of the first packed char selects the mask from a fixed table of 256 entries;
      // the default branch covers value 255.
      switch (data[0] & 0xff) {
         case 0:
            mask = 162;
            break;
         case 1:
            mask = 121;
            break;
         case 2:
            mask = 166;
            break;
         case 3:
            mask = 186;
            break;
         case 4:
            mask = 10;
            break;
         case 5:
            mask = 127;
            break;
         case 6:
            mask = 0;
            break;
         case 7:
            mask = 106;
            break;
         case 8:
            mask = 150;
            break;
         case 9:
            mask = 37;
            break;
         case 10:
            mask = 245;
            break;
         case 11:
            mask = 89;
            break;
         case 12:
            mask = 217;
            break;
         case 13:
            mask = 175;
            break;
         case 14:
            mask = 95;
            break;
         case 15:
            mask = 18;
            break;
         case 16:
            mask = 102;
            break;
         case 17:
            mask = 136;
            break;
         case 18:
            mask = 224;
            break;
         case 19:
            mask = 14;
            break;
         case 20:
            mask = 87;
            break;
         case 21:
            mask = 120;
            break;
         case 22:
            mask = 233;
            break;
         case 23:
            mask = 190;
            break;
         case 24:
            mask = 202;
            break;
         case 25:
            mask = 46;
            break;
         case 26:
            mask = 86;
            break;
         case 27:
            mask = 104;
            break;
         case 28:
            mask = 99;
            break;
         case 29:
            mask = 42;
            break;
         case 30:
            mask = 232;
            break;
         case 31:
            mask = 255;
            break;
         case 32:
            mask = 1;
            break;
         case 33:
            mask = 76;
            break;
         case 34:
            mask = 40;
            break;
         case 35:
            mask = 205;
            break;
         case 36:
            mask = 176;
            break;
         case 37:
            mask = 165;
            break;
         case 38:
            mask = 34;
            break;
         case 39:
            mask = 69;
            break;
         case 40:
            mask = 238;
            break;
         case 41:
            mask = 47;
            break;
         case 42:
            mask = 4;
            break;
         case 43:
            mask = 11;
            break;
         case 44:
            mask = 184;
            break;
         case 45:
            mask = 183;
            break;
         case 46:
            mask = 192;
            break;
         case 47:
            mask = 239;
            break;
         case 48:
            mask = 182;
            break;
         case 49:
            mask = 135;
            break;
         case 50:
            mask = 197;
            break;
         case 51:
            mask = 29;
            break;
         case 52:
            mask = 116;
            break;
         case 53:
            mask = 77;
            break;
         case 54:
            mask = 113;
            break;
         case 55:
            mask = 199;
            break;
         case 56:
            mask = 133;
            break;
         case 57:
            mask = 216;
            break;
         case 58:
            mask = 164;
            break;
         case 59:
            mask = 44;
            break;
         case 60:
            mask = 97;
            break;
         case 61:
            mask = 248;
            break;
         case 62:
            mask = 181;
            break;
         case 63:
            mask = 247;
            break;
         case 64:
            mask = 250;
            break;
         case 65:
            mask = 50;
            break;
         case 66:
            mask = 93;
            break;
         case 67:
            mask = 246;
            break;
         case 68:
            mask = 52;
            break;
         case 69:
            mask = 56;
            break;
         case 70:
            mask = 21;
            break;
         case 71:
            mask = 64;
            break;
         case 72:
            mask = 142;
            break;
         case 73:
            mask = 129;
            break;
         case 74:
            mask = 84;
            break;
         case 75:
            mask = 219;
            break;
         case 76:
            mask = 148;
            break;
         case 77:
            mask = 254;
            break;
         case 78:
            mask = 242;
            break;
         case 79:
            mask = 24;
            break;
         case 80:
            mask = 195;
            break;
         case 81:
            mask = 118;
            break;
         case 82:
            mask = 5;
            break;
         case 83:
            mask = 38;
            break;
         case 84:
            mask = 172;
            break;
         case 85:
            mask = 122;
            break;
         case 86:
            mask = 61;
            break;
         case 87:
            mask = 144;
            break;
         case 88:
            mask = 66;
            break;
         case 89:
            mask = 168;
            break;
         case 90:
            mask = 131;
            break;
         case 91:
            mask = 58;
            break;
         case 92:
            mask = 222;
            break;
         case 93:
            mask = 170;
            break;
         case 94:
            mask = 48;
            break;
         case 95:
            mask = 109;
            break;
         case 96:
            mask = 114;
            break;
         case 97:
            mask = 167;
            break;
         case 98:
            mask = 177;
            break;
         case 99:
            mask = 85;
            break;
         case 100:
            mask = 171;
            break;
         case 101:
            mask = 2;
            break;
         case 102:
            mask = 193;
            break;
         case 103:
            mask = 230;
            break;
         case 104:
            mask = 194;
            break;
         case 105:
            mask = 119;
            break;
         case 106:
            mask = 249;
            break;
         case 107:
            mask = 143;
            break;
         case 108:
            mask = 108;
            break;
         case 109:
            mask = 141;
            break;
         case 110:
            mask = 159;
            break;
         case 111:
            mask = 156;
            break;
         case 112:
            mask = 146;
            break;
         case 113:
            mask = 17;
            break;
         case 114:
            mask = 203;
            break;
         case 115:
            mask = 229;
            break;
         case 116:
            mask = 240;
            break;
         case 117:
            mask = 130;
            break;
         case 118:
            mask = 98;
            break;
         case 119:
            mask = 211;
            break;
         case 120:
            mask = 75;
            break;
         case 121:
            mask = 223;
            break;
         case 122:
            mask = 212;
            break;
         case 123:
            mask = 226;
            break;
         case 124:
            mask = 189;
            break;
         case 125:
            mask = 88;
            break;
         case 126:
            mask = 209;
            break;
         case 127:
            mask = 149;
            break;
         case 128:
            mask = 253;
            break;
         case 129:
            mask = 31;
            break;
         case 130:
            mask = 82;
            break;
         case 131:
            mask = 107;
            break;
         case 132:
            mask = 92;
            break;
         case 133:
            mask = 188;
            break;
         case 134:
            mask = 71;
            break;
         case 135:
            mask = 155;
            break;
         case 136:
            mask = 51;
            break;
         case 137:
            mask = 163;
            break;
         case 138:
            mask = 225;
            break;
         case 139:
            mask = 218;
            break;
         case 140:
            mask = 123;
            break;
         case 141:
            mask = 26;
            break;
         case 142:
            mask = 139;
            break;
         case 143:
            mask = 110;
            break;
         case 144:
            mask = 231;
            break;
         case 145:
            mask = 72;
            break;
         case 146:
            mask = 6;
            break;
         case 147:
            mask = 103;
            break;
         case 148:
            mask = 174;
            break;
         case 149:
            mask = 36;
            break;
         case 150:
            mask = 160;
            break;
         case 151:
            mask = 65;
            break;
         case 152:
            mask = 157;
            break;
         case 153:
            mask = 12;
            break;
         case 154:
            mask = 13;
            break;
         case 155:
            mask = 235;
            break;
         case 156:
            mask = 60;
            break;
         case 157:
            mask = 83;
            break;
         case 158:
            mask = 138;
            break;
         case 159:
            mask = 191;
            break;
         case 160:
            mask = 43;
            break;
         case 161:
            mask = 80;
            break;
         case 162:
            mask = 145;
            break;
         case 163:
            mask = 178;
            break;
         case 164:
            mask = 62;
            break;
         case 165:
            mask = 96;
            break;
         case 166:
            mask = 244;
            break;
         case 167:
            mask = 49;
            break;
         case 168:
            mask = 236;
            break;
         case 169:
            mask = 19;
            break;
         case 170:
            mask = 16;
            break;
         case 171:
            mask = 78;
            break;
         case 172:
            mask = 63;
            break;
         case 173:
            mask = 132;
            break;
         case 174:
            mask = 134;
            break;
         case 175:
            mask = 153;
            break;
         case 176:
            mask = 200;
            break;
         case 177:
            mask = 101;
            break;
         case 178:
            mask = 27;
            break;
         case 179:
            mask = 45;
            break;
         case 180:
            mask = 3;
            break;
         case 181:
            mask = 28;
            break;
         case 182:
            mask = 252;
            break;
         case 183:
            mask = 169;
            break;
         case 184:
            mask = 79;
            break;
         case 185:
            mask = 54;
            break;
         case 186:
            mask = 215;
            break;
         case 187:
            mask = 125;
            break;
         case 188:
            mask = 228;
            break;
         case 189:
            mask = 35;
            break;
         case 190:
            mask = 154;
            break;
         case 191:
            mask = 213;
            break;
         case 192:
            mask = 25;
            break;
         case 193:
            mask = 196;
            break;
         case 194:
            mask = 68;
            break;
         case 195:
            mask = 67;
            break;
         case 196:
            mask = 33;
            break;
         case 197:
            mask = 151;
            break;
         case 198:
            mask = 241;
            break;
         case 199:
            mask = 124;
            break;
         case 200:
            mask = 206;
            break;
         case 201:
            mask = 173;
            break;
         case 202:
            mask = 30;
            break;
         case 203:
            mask = 94;
            break;
         case 204:
            mask = 105;
            break;
         case 205:
            mask = 53;
            break;
         case 206:
            mask = 126;
            break;
         case 207:
            mask = 234;
            break;
         case 208:
            mask = 185;
            break;
         case 209:
            mask = 128;
            break;
         case 210:
            mask = 112;
            break;
         case 211:
            mask = 179;
            break;
         case 212:
            mask = 180;
            break;
         case 213:
            mask = 39;
            break;
         case 214:
            mask = 70;
            break;
         case 215:
            mask = 201;
            break;
         case 216:
            mask = 20;
            break;
         case 217:
            mask = 73;
            break;
         case 218:
            mask = 91;
            break;
         case 219:
            mask = 7;
            break;
         case 220:
            mask = 220;
            break;
         case 221:
            mask = 32;
            break;
         case 222:
            mask = 90;
            break;
         case 223:
            mask = 147;
            break;
         case 224:
            mask = 8;
            break;
         case 225:
            mask = 100;
            break;
         case 226:
            mask = 214;
            break;
         case 227:
            mask = 161;
            break;
         case 228:
            mask = 115;
            break;
         case 229:
            mask = 251;
            break;
         case 230:
            mask = 23;
            break;
         case 231:
            mask = 117;
            break;
         case 232:
            mask = 111;
            break;
         case 233:
            mask = 55;
            break;
         case 234:
            mask = 208;
            break;
         case 235:
            mask = 57;
            break;
         case 236:
            mask = 41;
            break;
         case 237:
            mask = 152;
            break;
         case 238:
            mask = 204;
            break;
         case 239:
            mask = 74;
            break;
         case 240:
            mask = 158;
            break;
         case 241:
            mask = 237;
            break;
         case 242:
            mask = 137;
            break;
         case 243:
            mask = 187;
            break;
         case 244:
            mask = 207;
            break;
         case 245:
            mask = 227;
            break;
         case 246:
            mask = 59;
            break;
         case 247:
            mask = 198;
            break;
         case 248:
            mask = 140;
            break;
         case 249:
            mask = 243;
            break;
         case 250:
            mask = 22;
            break;
         case 251:
            mask = 15;
            break;
         case 252:
            mask = 81;
            break;
         case 253:
            mask = 221;
            break;
         case 254:
            mask = 210;
            break;
         default:
            mask = 9;
            break;
      }
      // Each starting key is one byte of expected minus the mask, wrapped into 0..255. Example:
      // expected 0x1234 with mask 0x10 gives hs1 = 0x34 - 0x10 = 0x24 and hs2 = 0x12 - 0x10 =
      // 0x02; with mask 0x40, hs1 = 0x34 - 0x40 = -12, which becomes 244.
      int xor1 = mask;
      int hs1 = (expected & 0xff) - xor1;
      if (hs1 < 0)
         hs1 += 256;
      int hs2 = ((expected & 0xffff) >>> 8) - xor1;
      if (hs2 < 0)
         hs2 += 256;
      // Even positions use hs1 and odd positions use hs2. After each char its key is rotated right
      // by 3 within 8 bits and mixed with the char just decoded, so every char depends on the
      // earlier chars in the same lane.
      for (int b = 0; b < data.length; b++) {
         switch (b % 2) {
            case 0:
               data[b] ^= hs1;
               hs1 = ((hs1 >>> 3 | hs1 << 5) ^ data[b]) & 0xff;
               break;
            default:
               data[b] ^= hs2;
               hs2 = ((hs2 >>> 3 | hs2 << 5) ^ data[b]) & 0xff;
         }
      }
      // Stored so that later calls with the same id return at once from the cache check above.
      decoded[id & 0xffff] = new String(data).intern();
      return decoded[id & 0xffff];
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generics are erased, so this cast is never checked and the Throwable leaves as itself. The
      // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
      // treats that branch as ending; the method never actually returns.
      throw (T) thrown;
   }

}
