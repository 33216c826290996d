/*
 * Empty settings subclass that adds nothing to BaseSettings.
 */
package welsara;

class DefaultSettings extends BaseSettings {
}
