package welsara;

import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

final class ConfigNode implements ConfigSection {
	private final transient ConfigStore store;
	private final transient ConfigurationSection section;

	public ConfigNode(ConfigStore store, ConfigurationSection section) {
		this.store = store;
		this.section = section;
	}

	@Override
	public final ConfigSection findByName(String path) {
		return new ConfigNode(this.store, this.section.getConfigurationSection(path));
	}

	@Override
	public final ConfigReader set(String path, Object value) {
		this.section.set(path, value);
		return this.store;
	}

	@Override
	public final Object get(String path) {
		return this.section.get(path);
	}

	@Override
	public final boolean getBoolean(String path) {
		return this.section.getBoolean(path);
	}

	@Override
	public final boolean getBoolean(String path, boolean fallback) {
		return this.section.getBoolean(path, fallback);
	}

	@Override
	public final int getInt(String path, int fallback) {
		return this.section.getInt(path, fallback);
	}

	@Override
	public final Collection getKeys(boolean deep) {
		return this.section.getKeys(deep);
	}

	@Override
	public final long getLong(String path, long fallback) {
		return this.section.getLong(path, fallback);
	}

	@Override
	public final String getString(String path, String fallback) {
		return this.section.getString(path, fallback);
	}

	@Override
	public final List getStringList(String path) {
		return this.section.getStringList(path);
	}

	@Override
	public final boolean contains(String path) {
		return this.section.isSet(path);
	}
}
