package welsara;

import java.util.List;

// Lists read from the settings, and the two forms a list of commands is matched in
final class ConfigArrays {

    // The list under the key; the fallback only when the key is not set
    public final String[] getStringArray(ConfigSection section, String key, String[] fallback) {
        if (!section.contains(key)) {
            return fallback;
        }
        List list = section.getStringList(key);
        return (String[]) list.toArray(new String[0]);
    }

    // Each entry as the start of a command with arguments (lower case, then a space); changes the array
    public final String[] toCommandPrefixes(String[] entries) {
        for (int i = 0; i < entries.length; i++) {
            entries[i] = entries[i].toLowerCase() + " ";
        }
        return entries;
    }

    // Each entry as a whole command (lower case); changes the array
    public final String[] toCommands(String[] entries) {
        for (int i = 0; i < entries.length; i++) {
            entries[i] = entries[i].toLowerCase();
        }
        return entries;
    }
}
