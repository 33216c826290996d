package welsara;

import java.util.Collection;
import java.util.List;

/**
 * Key-based reads and writes on a config; set returns the reader, so calls can be chained.
 */
interface ConfigValues {
   Collection getKeys(boolean deep);

   boolean contains(String key);

   ConfigReader set(String key, Object value);

   Object get(String key);

   int getInt(String key, int fallback);

   long getLong(String key, long fallback);

   boolean getBoolean(String key);

   boolean getBoolean(String key, boolean fallback);

   String getString(String key, String fallback);

   List getStringList(String key);
}
