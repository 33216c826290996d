package welsara;

abstract class AbstractConfig {
}
