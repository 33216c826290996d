package welsara;

import java.io.InputStream;
import java.io.StringWriter;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

// The proxy's reader: a YAML file read and written through BungeeCord's configuration provider
final class ConfigLoader extends ConfigReader {

    private static final transient ConfigurationProvider provider = ConfigurationProvider.getProvider(YamlConfiguration.class);
    private transient Configuration configuration;

    public ConfigLoader(PluginHost host) {
        super(host);
        this.reset();
    }

    @Override
    public final ConfigReader reset() {
        return this.use(new Configuration());
    }

    @Override
    public final ConfigReader withStream(InputStream inputStream) {
        try {
            return this.use(provider.load(inputStream));
        } catch (Exception e) {
            this.setError(e);
            return this;
        }
    }

    @Override
    public final ConfigReader copy() {
        return new ConfigLoader(this.host).load(this.getFile());
    }

    @Override
    public final void save() {
        StringWriter out = new StringWriter();
        provider.save(this.configuration, out);
        this.writeFile(this.getFile(), out.toString());
    }

    private final ConfigReader use(Configuration configuration) {
        this.configuration = configuration;
        this.root = new ConfigAdapter(this, configuration);
        return this;
    }
}
