package welsara;

abstract class ConfigBase {
}
