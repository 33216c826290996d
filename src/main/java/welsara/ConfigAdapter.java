/*
 * Exposes a BungeeCord Configuration through the ConfigSection interface, forwarding every read,
 * lookup and write to that one Configuration. Writes return the owning ConfigLoader so calls can
 * chain back into it. Subsections are wrapped in new adapters that keep the same loader.
 */
package welsara;

import java.util.Collection;
import java.util.List;

import net.md_5.bungee.config.Configuration;

final class ConfigAdapter implements ConfigSection {

    private final transient ConfigLoader loader;
    private final transient Configuration configuration;
    protected static transient String placeholder = "";
    protected static transient String placeholderCode = "84959";

    public ConfigAdapter(ConfigLoader loader, Configuration configuration) {
        this.loader = loader;
        this.configuration = configuration;
    }

    @Override
    public Collection getKeys(boolean deep) {
        // The deep flag has no effect; the Configuration's own key listing is returned either way.
        return configuration.getKeys();
    }

    @Override
    public boolean contains(String key) {
        // A key that is missing and a key whose stored value is null both report false.
        return configuration.get(key) != null;
    }

    @Override
    public ConfigSection findByName(String name) {
        // The child adapter shares this adapter's loader, so set on a nested section still returns
        // that same loader.
        return new ConfigAdapter(loader, configuration.getSection(name));
    }

    @Override
    public ConfigReader set(String key, Object value) {
        configuration.set(key, value);
        return loader;
    }

    @Override
    public Object get(String key) {
        return configuration.get(key);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return configuration.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return configuration.getLong(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key) {
        return configuration.getBoolean(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return configuration.getBoolean(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return configuration.getString(key, defaultValue);
    }

    @Override
    public List getStringList(String key) {
        return configuration.getStringList(key);
    }
}
