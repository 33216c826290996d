package welsara;

abstract class BaseRegistry {
}
