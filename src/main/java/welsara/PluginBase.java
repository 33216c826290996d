package welsara;

/**
 * Abstract with no members, so subclasses supply all behaviour.
 */
abstract class PluginBase {
}
