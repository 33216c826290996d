package welsara;

abstract class AbstractLoader {
}
