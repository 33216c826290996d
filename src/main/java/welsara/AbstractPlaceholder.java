package welsara;

abstract class AbstractPlaceholder {
}
