// Stand-in for the Bukkit API, which no registry here serves: a configuration section over nested maps, with the
// members the plug-in calls through ConfigurationSection. Paths are dot-separated. Compiled against, not shipped.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) {
                map.remove(path);
            } else {
                map.put(path, value);
            }
            return;
        }
        Object child = map.get(path.substring(0, dot));
        if (!(child instanceof MemorySection)) {
            if (value == null) {
                return;
            }
            child = new MemorySection();
            map.put(path.substring(0, dot), child);
        }
        ((MemorySection) child).set(path.substring(dot + 1), value);
    }

    /**
     * An empty path gives null here, and there are no defaults; Bukkit returns the section itself
     * and falls back to the root's defaults.
     */
    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.get(path);
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof MemorySection ? ((MemorySection) child).get(path.substring(dot + 1)) : null;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean fallback) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    public int getInt(String path, int fallback) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    public long getLong(String path, long fallback) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : fallback;
    }

    public String getString(String path, String fallback) {
        Object value = get(path);
        return value == null || value instanceof MemorySection ? fallback : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            // Any non-null element is kept here; Bukkit keeps only strings and primitive wrappers.
            for (Object element : (List<?>) value) {
                if (element != null) {
                    list.add(element.toString());
                }
            }
        }
        return list;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof MemorySection) {
                for (String key : ((MemorySection) entry.getValue()).getKeys(true)) {
                    keys.add(entry.getKey() + '.' + key);
                }
            }
        }
        return keys;
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }
}
