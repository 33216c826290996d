package welsara;

abstract class BaseHelpers {
}
