package welsara;

abstract class AbstractArrayHolder {
}
