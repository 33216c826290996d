package welsara;

/**
 * The key-based reads and writes of one part of a config, with a lookup of named child parts.
 */
interface ConfigSection extends ConfigValues {
   /**
    * Looks up a section inside this one by its name.
    */
   ConfigSection findByName(String name);
}
