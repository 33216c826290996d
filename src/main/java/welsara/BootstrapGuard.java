package welsara;

abstract class BootstrapGuard {
}
