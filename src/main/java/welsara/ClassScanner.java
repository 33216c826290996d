/*
 * Builds lists of class names from a code location, which may be a jar file read entry by entry or
 * a directory walked recursively, then loads those classes by name. findClassNames is the base
 * step: findSubclasses loads its names and keeps concrete subtypes of a given type, and
 * createInstances filters those by annotations and the host's platform before calling a matching
 * constructor on each. The last name list is cached on the instance, keyed by location and package
 * path, and setCacheEnabled controls and clears that cache. Console messages come from
 * decodeString, which decodes entries of tables built once in the static initializer and keeps
 * each result for reuse.
 */
package welsara;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * Each instance owns its own single-entry cache and options; the string tables are static and
 * shared by all instances.
 */
final class ClassScanner {
   /**
    * When true, findClassNames reuses its last result for the same location and path, and stores
    * new results.
    */
   private transient boolean useCache = true;
   /**
    * Controls whether class-loading failures in loadAllClasses and findSubclasses are printed to
    * standard error.
    */
   private transient boolean printErrors = true;
   /**
    * When true, the scan and instantiation methods print elapsed milliseconds to standard output.
    */
   private transient boolean logTiming = false;
   /**
    * Despite the name, true means createInstances drops the Scanned annotation requirement, so
    * more classes qualify.
    */
   private transient boolean strict = false;
   /**
    * cachedLocation, cachedPath and cachedClasses form one cache entry; findClassNames writes all
    * three together.
    */
   private transient String cachedLocation;
   private transient String cachedPath;
   /**
    * The cached list is handed back as the same object, so a caller that changes a returned list
    * changes what later calls return.
    */
   private transient List cachedClasses;
   /**
    * Supplies the platform compared with a class's Registration annotation; when null, that check
    * is skipped.
    */
   private final transient PluginHost provider;
   /**
    * Filled once by the static initializer with one table per decodeString slot.
    */
   private static final transient String[] encodedStrings;
   /**
    * Lazily filled by decodeString: slot i holds the decoded text once it has been asked for, and
    * stays null until then.
    */
   private static final transient String[] stringCache;
   protected static transient String blank = "";
   protected static transient String blankAlt = "";

   public ClassScanner(PluginHost provider) {
      this.provider = provider;
   }

   /**
    * Resolves the class's code source location to a file-system path string, suitable as the
    * location argument of the scanning methods.
    */
   public static final String getClassLocation(final Class cls) {
      URL location = null;

      try {
         location = cls.getProtectionDomain().getCodeSource().getLocation();
         // Going through toURI turns percent-escapes in the URL, such as %20, back into plain
         // characters in the returned path.
         return location.toURI().getPath();
      } catch (URISyntaxException e) {
         e.printStackTrace();
         // A location that cannot be turned into a URI is reported as an AssertionError carrying
         // the location, after its stack trace has been printed.
         throw new AssertionError(decodeString(-4604, -258) + location);
      }
   }

   /**
    * Forces every class found at the location to be loaded, using an empty package so that, for a
    * jar, every entry with the matching suffix is included.
    */
   public final void loadAllClasses(String location) {
      List classNames = this.findClassNames(location, "");
      int flag = Flags.get();
      Iterator iterator = classNames.iterator();

      while(iterator.hasNext()) {
         String className = (String)iterator.next();

         try {
            // Class.forName with one argument also runs the class's static initializer, so side
            // effects of those initializers happen here in list order.
            Class.forName(className);
         } catch (Throwable e) {
            Debugger.trace();

            // A failure stops only that class; with printErrors off and a zero flag nothing is
            // printed and the loop moves on to the next name.
            if(flag != 0 || this.printErrors) {
               // The class-name prefix is printed only in the zero-flag case; otherwise only the
               // trace text appears.
               if(flag == 0) {
                  System.err.print(decodeString(-4594, 16741) + className);
               }

               System.err.println(stackTraceToString(e));
            }
         }

         if(flag != 0) {
            break;
         }
      }

   }

   /**
    * Appends class names found under directory to classNames and returns that same list, so
    * recursive calls all fill one list.
    */
   public final List scanDirectory(File directory, List classNames, String prefix) {
      // listFiles returns null when the path is not a readable directory; with a zero flag that
      // case returns the list unchanged.
      File[] files = directory.listFiles();
      int flag = Flags.get();
      if(flag == 0 && files == null) {
         return classNames;
      }

      for(int index = 0; index < files.length; ++index) {
         File child = files[index];
         boolean isClassFile;
         if(flag != 0) {
            isClassFile = child.isDirectory();
         } else if(child.isDirectory() && !child.getPath().equals(directory.getPath())) {
            String childPrefix;
            if(prefix.equals("")) {
               childPrefix = child.getName();
            } else {
               childPrefix = prefix + "" + child.getName();
            }

            // Subdirectories are handled depth-first, so names from a nested directory are added
            // before the remaining files of its parent.
            this.scanDirectory(child, classNames, childPrefix);
            continue;
         } else {
            // Only names ending in this decoded suffix are taken as class files.
            isClassFile = child.getName().endsWith(decodeString(-4593, -20853));
         }

         if(isClassFile) {
            String name = child.getName();
            // Drops the last six characters of the file name, so an 11-character file name
            // contributes its first 5 characters after the prefix.
            classNames.add(prefix + "" + name.substring(0, name.length() - 6));
         }

         if(flag != 0) {
            break;
         }
      }

      return classNames;
   }

   /**
    * Returns class names found at location whose entry paths start with the package's slash form,
    * reading a jar unless location is a directory.
    */
   public final List findClassNames(String location, String packageName) {
      long startTime = System.nanoTime();
      int flag = Flags.get();
      // Jar entry names use slashes, so a package such as a.b is matched as a/b; an empty package
      // gives an empty path that every entry starts with.
      String path = packageName.replace('.', '/');
      if(flag != 0 || this.useCache) {
         if(this.cachedClasses != null) {
            // With a zero flag a hit needs both the path and the location to match; otherwise the
            // path alone decides.
            boolean matches = path.equals(cachedPath);
            if(flag == 0) {
               matches = matches && location.equals(this.cachedLocation);
            }

            if(matches) {
               return this.cachedClasses;
            }
         }
      }

      // A fresh list per scan, so a cached list is never refilled by a later scan.
      List classNames = new ArrayList<>();
      File file = new File(location);
      JarInputStream stream = null;
      boolean cacheResult = false;

      scan: {
         try {
            // Anything that is not a directory, including a path that does not exist, is opened as
            // a jar; the FileInputStream failure for a missing file lands in the Exception handler
            // below.
            if(!file.isDirectory()) {
               stream = new JarInputStream(new FileInputStream(file));

               JarEntry entry;
               // getNextJarEntry returns null after the last entry, which ends the loop.
               while((entry = stream.getNextJarEntry()) != null) {
                  String name = entry.getName();
                  boolean matches = name.startsWith(path);
                  if(flag != 0) {
                     // Leaves the stream open and skips caching.
                     break scan;
                  }

                  // Only entries under the package path with the decoded suffix are kept;
                  // directory entries and other resources are skipped.
                  if(matches && name.endsWith(decodeString(-4593, -20853))) {
                     String className = name.replace('/', '.');
                     // Slashes have already become dots, so an entry a/b/Name plus the suffix
                     // yields a.b.Name once the six final characters are dropped.
                     classNames.add(className.substring(0, className.length() - 6));
                  }
               }
            } else {
               // The directory branch walks from an empty prefix and does not consult path, so
               // every class file below location is listed.
               classNames = this.scanDirectory(file, classNames, "");
            }
         } catch (Exception e) {
            // An Exception during the scan is printed and not rethrown; the names gathered before
            // it are still returned and, with caching on, stored.
            Debugger.trace();
            e.printStackTrace();
         } catch (Throwable failure) {
            try {
               if(flag != 0 || stream != null) {
                  stream.close();
               }
            } catch (IOException e) {
               Debugger.trace();
               e.printStackTrace();
            }

            throw failure;
         }

         // The normal path closes the jar stream here; stream stays null for a directory, so
         // nothing is closed in that case.
         try {
            if(flag != 0 || stream != null) {
               stream.close();
            }
         } catch (IOException e) {
            Debugger.trace();
            e.printStackTrace();
         }

         // Set only at the end of the labelled block, so leaving it early through break scan
         // leaves cacheResult false.
         cacheResult = this.useCache;
      }

      // The result is cached only when caching was on and the flag is zero, replacing the single
      // previous entry.
      if(flag == 0 && cacheResult) {
         this.cachedLocation = location;
         cachedPath = path;
         this.cachedClasses = classNames;
      }

      // The nanosecond difference is divided twice by 1000 to give milliseconds, so 2,500,000 ns
      // prints as 2.5.
      if(this.logTiming) {
         System.out.println(decodeString(-4600, 15861) + TimeFormat.format((System.nanoTime() - startTime) / 1000.0 / 1000.0) + decodeString(-4603, 3589));
      }

      return classNames;
   }

   /**
    * Loads every name from findClassNames and returns the classes that are subtypes of type,
    * excluding type itself and abstract or interface types.
    */
   public final List findSubclasses(String location, String packageName, Class type) {
      int flag = Flags.get();
      long startTime = System.nanoTime();
      List subclasses = new ArrayList<>();
      // Uses the possibly cached name list, so a repeated call with the same location and package
      // does not rescan the jar.
      Iterator iterator = this.findClassNames(location, packageName).iterator();
      boolean printTiming;

      while(true) {
         if(iterator.hasNext()) {
            String className = (String)iterator.next();

            try {
               Class found = Class.forName(className);
               int modifiers = found.getModifiers();
               // isAssignableFrom is true for type itself, its subclasses and, for an interface
               // type, its implementors.
               boolean assignable = type.isAssignableFrom(found);
               if(flag != 0) {
                  printTiming = assignable;
                  break;
               }

               // Interfaces and abstract classes are left out because createInstances needs a
               // constructor it can call on each result.
               if(assignable && !Modifier.isAbstract(modifiers) && !Modifier.isInterface(modifiers) && found != type) {
                  subclasses.add(found);
               }
            } catch (Throwable e) {
               Debugger.trace();
               // A class that fails to load or initialize is reported and skipped; the remaining
               // names are still processed.
               if(flag != 0 || this.printErrors) {
                  if(flag == 0) {
                     System.err.print(decodeString(-4594, 16741) + className);
                  }

                  System.err.println(stackTraceToString(e));
               }
            }

            if(flag == 0) {
               continue;
            }
         }

         // Reached when the iterator is exhausted; timing output then depends only on logTiming.
         printTiming = this.logTiming;
         break;
      }

      if(printTiming) {
         System.out.println(decodeString(-4596, -21704) + TimeFormat.format((System.nanoTime() - startTime) / 1000.0 / 1000.0) + decodeString(-4603, 3589));
      }

      // Unless ToggleState reports disabled, the flag value read at entry is written back
      // increased by one, which changes what later Flags.get calls in this class return.
      if(!ToggleState.isDisabled()) {
         Flags.set(flag + 1);
      }

      return subclasses;
   }

   /**
    * Scans the code location that holds type itself, with an empty package, and instantiates every
    * qualifying subtype found there.
    */
   public final List newInstances(Class type, Class[] parameterTypes, Object ... args) {
      return this.createInstances(getClassLocation(type), "", type, parameterTypes, args);
   }

   /**
    * Instantiates each subtype found by findSubclasses with args, skipping classes that fail the
    * annotation or platform checks; failures are printed, not thrown.
    */
   public final List createInstances(String location, String packageName, Class type, Class[] parameterTypes, Object ... args) {
      PluginHost host = this.provider;
      int flag = Flags.get();
      // strict is read once, so a concurrent change to the field does not affect a scan already
      // under way.
      boolean strict = this.strict;
      long startTime = System.nanoTime();
      // Timing for this call includes the nested findSubclasses call, which may print its own
      // timing line too.
      List subclasses = this.findSubclasses(location, packageName, type);
      List instances = new ArrayList<>();
      Constructor constructor = null;

      for(Class found : (List<Class>)subclasses) {
         if(flag != 0) {
            return instances;
         }

         // Excluded always wins, even in strict mode.
         if(found.getAnnotation(Excluded.class) != null) {
            continue;
         }

         // In non-strict mode a class must carry Scanned to be created.
         if(!strict && found.getAnnotation(Scanned.class) == null) {
            continue;
         }

         Registration registration = (Registration)found.getAnnotation(Registration.class);
         // A class registered for a different platform than the host's is skipped; classes without
         // Registration, or a null host, pass this check.
         if(registration != null && host != null && registration.value() != host.getPlatform()) {
            continue;
         }

         // Reset per class so that a failure message never shows the parameter types of the
         // previous class's constructor.
         constructor = null;
         try {
            try {
               // getDeclaredConstructor finds a constructor of any visibility with exactly these
               // parameter types; a non-public one is made accessible so newInstance can call it.
               constructor = found.getDeclaredConstructor(parameterTypes);
               if(!Modifier.isPublic(constructor.getModifiers())) {
                  constructor.setAccessible(true);
               }
            } catch (Throwable declaredFailure) {
               Debugger.trace();
               // When the declared lookup or setAccessible throws, the public lookup is tried; if
               // it also throws, the outer handler reports the class.
               constructor = found.getConstructor(parameterTypes);
            }

            if(constructor == null) {
               throw new NoSuchMethodException(decodeString(-4602, -27055) + found.getName() + decodeString(-4599, -2130) + Arrays.toString(parameterTypes));
            }

            // args must match parameterTypes in count and type; a mismatch, or an exception thrown
            // by the constructor, is reported below and that class is skipped.
            instances.add(constructor.newInstance(args));
         } catch (Throwable e) {
            Debugger.trace();
            String parameters = null;
            // parameters stays null when no constructor was found, and the message then shows
            // null.
            if(constructor != null) {
               parameters = Arrays.toString(constructor.getParameterTypes());
            }

            // The class name, a decoded message and the constructor's parameter types go to
            // standard error before the stack trace.
            System.err.println(found.getName() + decodeString(-4595, -28467) + parameters);
            e.printStackTrace();
         }
      }

      // Printed only after every candidate has been tried, so the time covers scanning, loading
      // and construction.
      if(this.logTiming) {
         System.out.println(decodeString(-4601, -10634) + TimeFormat.format((System.nanoTime() - startTime) / 1000.0 / 1000.0) + decodeString(-4603, 3589));
      }

      return instances;
   }

   /**
    * Sets whether findClassNames uses and stores its cache; turning it off discards the current
    * entry.
    */
   public final void setCacheEnabled(boolean enabled) {
      int flag = Flags.get();
      this.useCache = enabled;
      // With a zero flag, enabling returns at once and keeps any existing entry, while disabling
      // clears all three cache fields.
      if(flag == 0) {
         if(enabled) {
            return;
         }

         this.cachedLocation = null;
         cachedPath = null;
      }

      // With a nonzero flag only the list is cleared, which is enough to miss the cache because
      // findClassNames checks it for null first.
      this.cachedClasses = null;
   }

   /**
    * Renders a throwable and its cause chain into one string for printing on standard error.
    */
   private static final String stackTraceToString(final Throwable error) {
      int flag = Flags.get();
      StringWriter writer = null;

      try {
         // printFullTrace writes through a PrintWriter that wraps this writer, so the text is
         // complete once it returns.
         writer = new StringWriter();
         printFullTrace(error, writer);
         return writer.toString();
      } finally {
         if(flag != 0 || writer != null) {
            try {
               writer.close();
            } catch (IOException e) {
               Debugger.trace();
            }
         }

      }
   }

   /**
    * Writes each throwable in the cause chain with its stack frames, one per line, into writer.
    */
   private static final void printFullTrace(Throwable error, final StringWriter writer) {
      int flag = Flags.getAlt();
      PrintWriter printer = null;

      try {
         printer = new PrintWriter(writer);

         // Follows getCause until it returns null, so a chain of three throwables gives three
         // blocks.
         while(error != null) {
            // The first line of each block is the throwable's toString, its class name and
            // message.
            printer.println(error);
            StackTraceElement[] stackTrace = error.getStackTrace();
            int length = stackTrace.length;
            if(flag == 0) {
               // Only the first line is written and the writer is left open.
               return;
            }

            for(int index = 0; index < length; ++index) {
               StackTraceElement element = stackTrace[index];
               // Each frame is written after a decoded prefix.
               printer.println(decodeString(-4598, 8648) + element);
            }

            // A decoded separator is printed only between blocks, so nothing follows the last
            // cause.
            error = error.getCause();
            if(error != null) {
               printer.print(decodeString(-4597, -2362));
            }
         }
      } catch (Throwable failure) {
         // The printer is closed before the throwable is passed on, so the underlying writer is
         // closed on this path too.
         if(flag == 0 || printer != null) {
            printer.close();
         }

         throw failure;
      }

      if(flag == 0 || printer != null) {
         printer.close();
      }

   }

   static {
      // Spins forever when the class name length and its modifiers do not match the expected ones.
      while(ClassScanner.class.getName().length() << 13 != 90112 && (ClassScanner.class.getModifiers() & 0x1000) != 0) {
      }

      // Twelve slots, one for each index decodeString can resolve at the call sites in this class.
      String[] decoded = new String[12];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      // The first chunk's length is fixed here; every later chunk's length is read from the
      // character just before it.
      int chunkLength = 6;
      // Starts at -1 because the loop increments position before reading; the first chunk then
      // spans 0 to 6, the next length is read at 6, and that chunk starts at 7.
      int position = -1;
      // The key for the first table; the second table uses 21.
      int key = 122;
      boolean secondTable = false;

      // Each chunk is preceded by its length and is XOR-decoded with the current key and a seven-step mask.
      while(true) {
         ++position;
         // Copies the chunk so its characters can be changed in place.
         char[] chars = data.substring(position, position + chunkLength).toCharArray();
         int index = 0;

         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 127;
               break;
            case 1:
               mask = 19;
               break;
            case 2:
               mask = 109;
               break;
            case 3:
               mask = 121;
               break;
            case 4:
               mask = 6;
               break;
            case 5:
               mask = 59;
               break;
            default:
               mask = 119;
            }

            // index % 7 cycles the mask, so characters 0 and 7 of a chunk use the same mask value.
            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         } while(index < chars.length);

         // Chunks are stored in the order read, first table before second, so count gives each
         // one's slot.
         decoded[count++] = (new String(chars)).intern();
         position += chunkLength;
         // While data remains, the character at position holds the next chunk's length.
         if(position < dataLength) {
            chunkLength = data.charAt(position);
         } else if(secondTable) {
            break;
         } else {
            // After the first table runs out, the state is reset for the second: new data, first
            // length 3, position -1 and key 21; the second table's end stops the loop.
            data = "";
            dataLength = data.length();
            chunkLength = 3;
            position = -1;
            key = 21;
            secondTable = true;
         }
      }

      // encodedStrings and stringCache are static finals, so they are assigned here exactly once.
      encodedStrings = decoded;
      stringCache = new String[12];

      // Spins forever unless the class name has the expected character at this position.
      while(ClassScanner.class.getName().charAt(10) != 'S') {
      }
   }

   /**
    * Returns the decoded string for a slot, decoding it on first use and returning the kept copy
    * afterwards.
    */
   private static final String decodeString(final int index, final int key) {
      // The slot is index XOR -4593 in 16 bits: -4593 gives 0, -4594 gives 1 and -4604 gives 11,
      // so the indices -4593 to -4604 used here map to slots 0 to 11.
      int slot = (index ^ -4593) & 65535;
      // The kept copy is looked up by slot alone, so the key of the first call for a slot decides
      // the text every later call sees.
      if(stringCache[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int mask;
         // The mask comes from the low byte of the first encoded character through a fixed
         // 256-entry table; default covers the value 255.
         switch(chars[0] & 255) {
         case 0:
            mask = 108;
            break;
         case 1:
            mask = 235;
            break;
         case 2:
            mask = 226;
            break;
         case 3:
            mask = 76;
            break;
         case 4:
            mask = 18;
            break;
         case 5:
            mask = 196;
            break;
         case 6:
            mask = 102;
            break;
         case 7:
            mask = 214;
            break;
         case 8:
            mask = 180;
            break;
         case 9:
            mask = 227;
            break;
         case 10:
            mask = 182;
            break;
         case 11:
            mask = 122;
            break;
         case 12:
            mask = 59;
            break;
         case 13:
            mask = 197;
            break;
         case 14:
            mask = 195;
            break;
         case 15:
            mask = 95;
            break;
         case 16:
            mask = 175;
            break;
         case 17:
            mask = 4;
            break;
         case 18:
            mask = 135;
            break;
         case 19:
            mask = 82;
            break;
         case 20:
            mask = 74;
            break;
         case 21:
            mask = 49;
            break;
         case 22:
            mask = 57;
            break;
         case 23:
            mask = 28;
            break;
         case 24:
            mask = 249;
            break;
         case 25:
            mask = 97;
            break;
         case 26:
            mask = 11;
            break;
         case 27:
            mask = 124;
            break;
         case 28:
            mask = 209;
            break;
         case 29:
            mask = 101;
            break;
         case 30:
            mask = 199;
            break;
         case 31:
            mask = 126;
            break;
         case 32:
            mask = 98;
            break;
         case 33:
            mask = 146;
            break;
         case 34:
            mask = 43;
            break;
         case 35:
            mask = 238;
            break;
         case 36:
            mask = 90;
            break;
         case 37:
            mask = 239;
            break;
         case 38:
            mask = 134;
            break;
         case 39:
            mask = 198;
            break;
         case 40:
            mask = 91;
            break;
         case 41:
            mask = 19;
            break;
         case 42:
            mask = 60;
            break;
         case 43:
            mask = 147;
            break;
         case 44:
            mask = 194;
            break;
         case 45:
            mask = 154;
            break;
         case 46:
            mask = 131;
            break;
         case 47:
            mask = 210;
            break;
         case 48:
            mask = 168;
            break;
         case 49:
            mask = 167;
            break;
         case 50:
            mask = 52;
            break;
         case 51:
            mask = 54;
            break;
         case 52:
            mask = 222;
            break;
         case 53:
            mask = 83;
            break;
         case 54:
            mask = 29;
            break;
         case 55:
            mask = 138;
            break;
         case 56:
            mask = 202;
            break;
         case 57:
            mask = 186;
            break;
         case 58:
            mask = 21;
            break;
         case 59:
            mask = 206;
            break;
         case 60:
            mask = 118;
            break;
         case 61:
            mask = 219;
            break;
         case 62:
            mask = 79;
            break;
         case 63:
            mask = 184;
            break;
         case 64:
            mask = 10;
            break;
         case 65:
            mask = 193;
            break;
         case 66:
            mask = 220;
            break;
         case 67:
            mask = 164;
            break;
         case 68:
            mask = 39;
            break;
         case 69:
            mask = 75;
            break;
         case 70:
            mask = 26;
            break;
         case 71:
            mask = 250;
            break;
         case 72:
            mask = 120;
            break;
         case 73:
            mask = 191;
            break;
         case 74:
            mask = 225;
            break;
         case 75:
            mask = 84;
            break;
         case 76:
            mask = 69;
            break;
         case 77:
            mask = 56;
            break;
         case 78:
            mask = 96;
            break;
         case 79:
            mask = 36;
            break;
         case 80:
            mask = 157;
            break;
         case 81:
            mask = 142;
            break;
         case 82:
            mask = 15;
            break;
         case 83:
            mask = 93;
            break;
         case 84:
            mask = 192;
            break;
         case 85:
            mask = 251;
            break;
         case 86:
            mask = 148;
            break;
         case 87:
            mask = 105;
            break;
         case 88:
            mask = 32;
            break;
         case 89:
            mask = 73;
            break;
         case 90:
            mask = 213;
            break;
         case 91:
            mask = 121;
            break;
         case 92:
            mask = 230;
            break;
         case 93:
            mask = 41;
            break;
         case 94:
            mask = 109;
            break;
         case 95:
            mask = 190;
            break;
         case 96:
            mask = 38;
            break;
         case 97:
            mask = 140;
            break;
         case 98:
            mask = 86;
            break;
         case 99:
            mask = 252;
            break;
         case 100:
            mask = 166;
            break;
         case 101:
            mask = 218;
            break;
         case 102:
            mask = 241;
            break;
         case 103:
            mask = 169;
            break;
         case 104:
            mask = 88;
            break;
         case 105:
            mask = 144;
            break;
         case 106:
            mask = 117;
            break;
         case 107:
            mask = 205;
            break;
         case 108:
            mask = 110;
            break;
         case 109:
            mask = 85;
            break;
         case 110:
            mask = 5;
            break;
         case 111:
            mask = 51;
            break;
         case 112:
            mask = 132;
            break;
         case 113:
            mask = 8;
            break;
         case 114:
            mask = 128;
            break;
         case 115:
            mask = 248;
            break;
         case 116:
            mask = 107;
            break;
         case 117:
            mask = 208;
            break;
         case 118:
            mask = 236;
            break;
         case 119:
            mask = 129;
            break;
         case 120:
            mask = 203;
            break;
         case 121:
            mask = 94;
            break;
         case 122:
            mask = 189;
            break;
         case 123:
            mask = 156;
            break;
         case 124:
            mask = 243;
            break;
         case 125:
            mask = 12;
            break;
         case 126:
            mask = 40;
            break;
         case 127:
            mask = 172;
            break;
         case 128:
            mask = 116;
            break;
         case 129:
            mask = 61;
            break;
         case 130:
            mask = 176;
            break;
         case 131:
            mask = 72;
            break;
         case 132:
            mask = 145;
            break;
         case 133:
            mask = 240;
            break;
         case 134:
            mask = 1;
            break;
         case 135:
            mask = 16;
            break;
         case 136:
            mask = 106;
            break;
         case 137:
            mask = 163;
            break;
         case 138:
            mask = 3;
            break;
         case 139:
            mask = 78;
            break;
         case 140:
            mask = 130;
            break;
         case 141:
            mask = 233;
            break;
         case 142:
            mask = 181;
            break;
         case 143:
            mask = 255;
            break;
         case 144:
            mask = 183;
            break;
         case 145:
            mask = 143;
            break;
         case 146:
            mask = 46;
            break;
         case 147:
            mask = 30;
            break;
         case 148:
            mask = 173;
            break;
         case 149:
            mask = 165;
            break;
         case 150:
            mask = 58;
            break;
         case 151:
            mask = 119;
            break;
         case 152:
            mask = 55;
            break;
         case 153:
            mask = 216;
            break;
         case 154:
            mask = 6;
            break;
         case 155:
            mask = 247;
            break;
         case 156:
            mask = 104;
            break;
         case 157:
            mask = 215;
            break;
         case 158:
            mask = 177;
            break;
         case 159:
            mask = 152;
            break;
         case 160:
            mask = 87;
            break;
         case 161:
            mask = 67;
            break;
         case 162:
            mask = 223;
            break;
         case 163:
            mask = 127;
            break;
         case 164:
            mask = 174;
            break;
         case 165:
            mask = 139;
            break;
         case 166:
            mask = 25;
            break;
         case 167:
            mask = 159;
            break;
         case 168:
            mask = 89;
            break;
         case 169:
            mask = 207;
            break;
         case 170:
            mask = 22;
            break;
         case 171:
            mask = 170;
            break;
         case 172:
            mask = 112;
            break;
         case 173:
            mask = 217;
            break;
         case 174:
            mask = 23;
            break;
         case 175:
            mask = 224;
            break;
         case 176:
            mask = 136;
            break;
         case 177:
            mask = 253;
            break;
         case 178:
            mask = 99;
            break;
         case 179:
            mask = 53;
            break;
         case 180:
            mask = 65;
            break;
         case 181:
            mask = 245;
            break;
         case 182:
            mask = 24;
            break;
         case 183:
            mask = 48;
            break;
         case 184:
            mask = 13;
            break;
         case 185:
            mask = 178;
            break;
         case 186:
            mask = 160;
            break;
         case 187:
            mask = 171;
            break;
         case 188:
            mask = 45;
            break;
         case 189:
            mask = 14;
            break;
         case 190:
            mask = 228;
            break;
         case 191:
            mask = 188;
            break;
         case 192:
            mask = 125;
            break;
         case 193:
            mask = 114;
            break;
         case 194:
            mask = 254;
            break;
         case 195:
            mask = 34;
            break;
         case 196:
            mask = 27;
            break;
         case 197:
            mask = 232;
            break;
         case 198:
            mask = 201;
            break;
         case 199:
            mask = 212;
            break;
         case 200:
            mask = 47;
            break;
         case 201:
            mask = 20;
            break;
         case 202:
            mask = 162;
            break;
         case 203:
            mask = 77;
            break;
         case 204:
            mask = 7;
            break;
         case 205:
            mask = 9;
            break;
         case 206:
            mask = 31;
            break;
         case 207:
            mask = 150;
            break;
         case 208:
            mask = 17;
            break;
         case 209:
            mask = 149;
            break;
         case 210:
            mask = 71;
            break;
         case 211:
            mask = 187;
            break;
         case 212:
            mask = 133;
            break;
         case 213:
            mask = 70;
            break;
         case 214:
            mask = 115;
            break;
         case 215:
            mask = 221;
            break;
         case 216:
            mask = 0;
            break;
         case 217:
            mask = 80;
            break;
         case 218:
            mask = 63;
            break;
         case 219:
            mask = 62;
            break;
         case 220:
            mask = 237;
            break;
         case 221:
            mask = 141;
            break;
         case 222:
            mask = 103;
            break;
         case 223:
            mask = 158;
            break;
         case 224:
            mask = 64;
            break;
         case 225:
            mask = 211;
            break;
         case 226:
            mask = 244;
            break;
         case 227:
            mask = 66;
            break;
         case 228:
            mask = 92;
            break;
         case 229:
            mask = 155;
            break;
         case 230:
            mask = 204;
            break;
         case 231:
            mask = 100;
            break;
         case 232:
            mask = 234;
            break;
         case 233:
            mask = 2;
            break;
         case 234:
            mask = 179;
            break;
         case 235:
            mask = 68;
            break;
         case 236:
            mask = 185;
            break;
         case 237:
            mask = 246;
            break;
         case 238:
            mask = 242;
            break;
         case 239:
            mask = 81;
            break;
         case 240:
            mask = 229;
            break;
         case 241:
            mask = 153;
            break;
         case 242:
            mask = 50;
            break;
         case 243:
            mask = 44;
            break;
         case 244:
            mask = 161;
            break;
         case 245:
            mask = 231;
            break;
         case 246:
            mask = 137;
            break;
         case 247:
            mask = 113;
            break;
         case 248:
            mask = 123;
            break;
         case 249:
            mask = 33;
            break;
         case 250:
            mask = 42;
            break;
         case 251:
            mask = 111;
            break;
         case 252:
            mask = 151;
            break;
         case 253:
            mask = 37;
            break;
         case 254:
            mask = 200;
            break;
         default:
            mask = 35;
         }

         // The low byte of key minus the mask, wrapped into 0 to 255: with key 3589 (0x0E05) and a
         // mask of 108, 5 - 108 = -103 becomes 153.
         int evenKey = (key & 255) - mask;
         if(evenKey < 0) {
            evenKey += 256;
         }

         // The second byte of key, taken after masking to 16 bits, so a negative key such as
         // -20853 becomes 44683 (0xAE8B) and gives 174 before the mask is subtracted.
         int oddKey = ((key & '\uffff') >>> 8) - mask;
         if(oddKey < 0) {
            oddKey += 256;
         }

         for(int position = 0; position < chars.length; ++position) {
            char current = chars[position];
            // Even and odd positions run as two separate key streams, one from each byte of key.
            if(position % 2 == 0) {
               chars[position] = (char)(current ^ evenKey);
               // The key is rotated right by three bits within eight bits and then mixed with the
               // character just decoded, so each step depends on earlier output.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
            } else {
               chars[position] = (char)(current ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
            }
         }

         // Interned so that equal decoded texts share one String instance.
         stringCache[slot] = (new String(chars)).intern();
      }

      // Returns the copy stored for the slot, whether it was just decoded or kept from an earlier
      // call.
      return stringCache[slot];
   }
}
