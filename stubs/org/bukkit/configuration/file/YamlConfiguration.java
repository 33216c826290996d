// Stand-in for the Bukkit API, which no registry here serves: a YAML-backed configuration read and written through
// SnakeYAML (served), with the members ConfigStore calls. Compiled against, not shipped.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends MemorySection {

    public void load(Reader reader) {
        map.clear();
        Object loaded = new Yaml().load(reader);
        // A top level that is not a map leaves this empty here, where Bukkit throws
        // InvalidConfigurationException.
        if (loaded instanceof Map) {
            fill(this, (Map<?, ?>) loaded);
        }
    }

    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toMap(this));
    }

    private static void fill(MemorySection section, Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map) {
                MemorySection child = new MemorySection();
                fill(child, (Map<?, ?>) value);
                value = child;
            }
            section.set(String.valueOf(entry.getKey()), value);
        }
    }

    private static Map<String, Object> toMap(MemorySection section) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            values.put(key, value instanceof MemorySection ? toMap((MemorySection) value) : value);
        }
        return values;
    }
}
