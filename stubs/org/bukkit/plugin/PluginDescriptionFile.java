// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in and the stand-in server call. Compiled against, not shipped.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

// A plug-in's plugin.yml: its name, main class, version and declared commands.
public final class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final Map<String, Object> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = (Map<String, Object>) new Yaml().load(stream);
        // A missing key gives the text "null" here, where Bukkit throws
        // InvalidDescriptionException.
        this.name = String.valueOf(map.get("name"));
        this.main = String.valueOf(map.get("main"));
        this.version = String.valueOf(map.get("version"));
        Object declared = map.get("commands");
        this.commands = declared == null ? Collections.emptyMap() : (Map<String, Object>) declared;
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Object> getCommands() {
        return commands;
    }
}
