package welsara;

abstract class BaseStatement {
}
