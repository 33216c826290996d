package welsara;

/**
 * A value JsonUtil can write.
 */
interface JsonValue {
}
