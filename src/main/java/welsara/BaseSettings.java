/*
 * Empty base class for the settings types; DefaultSettings extends it.
 */
package welsara;

class BaseSettings {
}
