package welsara;

abstract class AbstractInputSource {
}
