package welsara;

import com.google.common.base.Charsets;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.configuration.file.YamlConfiguration;

// The Bukkit server's reader: a YAML file read and written through Bukkit's YamlConfiguration
final class ConfigStore extends ConfigReader {

    /**
     * Kept beside root so that save writes out the same document that root reads and changes.
     */
    private transient YamlConfiguration configuration;

    public ConfigStore(PluginHost host) {
        super(host);
        this.reset();
    }

    @Override
    public final ConfigReader reset() {
        return this.use(new YamlConfiguration());
    }

    @Override
    public final ConfigReader withStream(InputStream inputStream) {
        try {
            YamlConfiguration configuration = new YamlConfiguration();
            configuration.load(new InputStreamReader(inputStream, Charsets.UTF_8));
            return this.use(configuration);
        } catch (Exception e) {
            this.setError(e);
            return this;
        }
    }

    @Override
    public final ConfigReader copy() {
        // The copy is loaded from the file, not from this reader's document in memory.
        return new ConfigStore(this.host).load(this.getFile());
    }

    @Override
    public final void save() {
        this.writeFile(this.getFile(), this.configuration.saveToString());
    }

    /**
     * The document and root are replaced together, so they always refer to the same YAML.
     */
    private final ConfigReader use(YamlConfiguration configuration) {
        this.configuration = configuration;
        this.root = new ConfigNode(this, configuration);
        return this;
    }
}
