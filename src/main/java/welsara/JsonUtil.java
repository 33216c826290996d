package welsara;

import java.util.List;
import java.util.Map;

/**
 * Writes values as JSON text: maps as objects (JsonMap), lists as arrays (FormattedList), strings escaped.
 */
final class JsonUtil {
    // set on the real path: JsonMap closes its objects and escapes its keys only with a guard
    private static final transient JsonMap[] guard = new JsonMap[0];

    public static final JsonMap[] guard() {
        return guard;
    }

    public static final String toJsonString(Object value) {
        // null becomes the JSON literal null, unquoted.
        if (value == null) {
            return "null";
        }

        // Checked before the general Number case so NaN and infinities never reach toString.
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            // JSON has no NaN or infinity
            return Double.isNaN(number) || Double.isInfinite(number) ? "null" : value.toString();
        }

        // Other numbers and booleans are written by toString, unquoted.
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }

        if (value instanceof Map) {
            return JsonMap.mapToJson((Map) value);
        }

        if (value instanceof List) {
            return FormattedList.formatList((List) value);
        }

        // Any other value becomes a quoted string of its toString, escaped.
        StringBuffer buffer = new StringBuffer();
        buffer.append('"');
        escape(value.toString(), buffer);
        return buffer.append('"').toString();
    }

    // appends text with quotes, backslashes and control characters escaped
    public static final void escape(String text, StringBuffer buffer) {
        // Characters at or above space, non-ASCII included, are copied as they are.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    buffer.append("\\\"");
                    break;
                case '\\':
                    buffer.append("\\\\");
                    break;
                case '\b':
                    buffer.append("\\b");
                    break;
                case '\f':
                    buffer.append("\\f");
                    break;
                case '\n':
                    buffer.append("\\n");
                    break;
                case '\r':
                    buffer.append("\\r");
                    break;
                case '\t':
                    buffer.append("\\t");
                    break;
                default:
                    if (c < ' ') {
                        buffer.append(String.format("\\u%04x", (int) c));
                    } else {
                        buffer.append(c);
                    }
            }
        }
    }
}
