/*
 * A subclass of AbstractConfig that declares no members of its own.
 */
package welsara;

class ConfigHolder2 extends AbstractConfig {
}
