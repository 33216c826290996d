package welsara;

abstract class BasePlaceholder {
}
