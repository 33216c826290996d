package welsara;

/**
 * A final subclass of BasePlaceholder that declares no members of its own.
 */
final class PlaceholderCommand extends BasePlaceholder {
}
