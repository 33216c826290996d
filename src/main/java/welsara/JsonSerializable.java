package welsara;

/**
 * A value that writes itself as JSON text (JsonMap, FormattedList).
 */
interface JsonSerializable {
}
