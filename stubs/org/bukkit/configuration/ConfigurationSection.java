// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls. Compiled against, not shipped.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    ConfigurationSection getConfigurationSection(String path);

    void set(String path, Object value);

    Object get(String path);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean fallback);

    int getInt(String path, int fallback);

    long getLong(String path, long fallback);

    String getString(String path, String fallback);

    List<String> getStringList(String path);

    Set<String> getKeys(boolean deep);

    boolean isSet(String path);
}
