package welsara;

final class SharedBase extends PluginBase {
    protected static String emptyText = "";
}
