/*
 * Writes any value to an Appendable, preferring a given serializer.
 */
package welsara;

import java.io.IOException;

class ValueAppender extends BaseSupport {
    public static final void append(Appendable out, Object value, Task serializer) throws IOException {
        if (serializer != null) {
            // The serializer's result must be a CharSequence, or the cast fails.
            out.append((CharSequence) serializer.accept(value));
        } else if (value == null || value instanceof CharSequence) {
            // Appendable writes the four characters "null" for a null value.
            out.append((CharSequence) value);
        } else if (value instanceof Character) {
            out.append((char) value);
        } else {
            // Other values use their string form, so an Integer 42 appends "42".
            out.append(String.valueOf(value));
        }
    }
}
