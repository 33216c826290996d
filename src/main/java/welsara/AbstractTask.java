package welsara;

abstract class AbstractTask {
    public abstract void execute();
}
