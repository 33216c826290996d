package welsara;

/**
 * A final subclass of AbstractPlaceholder that declares no members of its own.
 */
final class PlaceholderHolder extends AbstractPlaceholder {
}
