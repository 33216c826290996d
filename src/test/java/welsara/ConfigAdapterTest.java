package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The proxy's settings surface: ConfigAdapter over a BungeeCord configuration read from a YAML file with the provider
// ConfigLoader uses (ConfigLoader itself stops at ConfigReader's string table, so the adapter gets no loader here).
class ConfigAdapterTest {

    @TempDir
    Path dir;

    /**
     * Each call writes settings.yml afresh in the test's own temporary folder, one YAML line per
     * argument, as UTF-8.
     */
    private ConfigAdapter read(String... lines) throws Exception {
        File file = dir.resolve("settings.yml").toFile();
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return new ConfigAdapter(null, ConfigurationProvider.getProvider(YamlConfiguration.class).load(file));
    }

    @Test
    void readsValuesAndFallsBackWhenMissingOrOfAnotherType() throws Exception {
        ConfigAdapter config = read("name: lobby", "count: 7", "big: 5000000000", "enabled: true", "list: [a, b]");

        assertEquals("lobby", config.getString("name", "x"));
        assertEquals("x", config.getString("absent", "x"));
        assertEquals(7, config.getInt("count", 0));
        // "name" holds a string, so getInt gives the fallback rather than converting it.
        assertEquals(3, config.getInt("name", 3));
        // Five billion is past the int range, so this checks that getLong keeps the full value.
        assertEquals(5000000000L, config.getLong("big", 0L));
        assertTrue(config.getBoolean("enabled", false));
        assertTrue(config.getBoolean("absent", true));
        // Without a fallback, a missing key reads as false.
        assertFalse(config.getBoolean("absent"));
        assertEquals(List.of("a", "b"), config.getStringList("list"));
        assertTrue(config.contains("count"));
        assertFalse(config.contains("absent"));
    }

    @Test
    void setValuesAreReadBackAndListedAfterTheFileKeys() throws Exception {
        ConfigAdapter config = read("first: 1", "second: 2");

        config.set("third", "three");
        config.set("first", 10);

        assertEquals("three", config.get("third"));
        assertEquals(10, config.getInt("first", 0));
        // A new key is listed after the file's keys, and overwriting "first" keeps its place.
        assertEquals(List.of("first", "second", "third"), List.copyOf(config.getKeys(false)));
    }

    @Test
    void sectionsAreReadByName() throws Exception {
        ConfigAdapter config = read("group:", "  inner: 4", "  label: x", "top: 1");

        ConfigSection group = config.findByName("group");

        assertEquals(4, group.getInt("inner", 0));
        assertEquals(List.of("inner", "label"), List.copyOf(group.getKeys(false)));
        assertEquals(4, config.getInt("group.inner", 0));
        // A section sees only its own keys: "top" sits beside "group", so the fallback comes back.
        assertEquals(0, group.getInt("top", 0));
    }
}
