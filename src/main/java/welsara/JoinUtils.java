package welsara;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Joins elements into one text. The (int mask, Object marker) form takes default arguments: bit i of the mask is set
 * when value parameter i (counted after the elements) was left out.
 */
final class JoinUtils {

    public static final String joinToString(Iterable elements, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Task transform, int mask, Object marker) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }

        if ((mask & 2) != 0) {
            prefix = "";
        }

        if ((mask & 4) != 0) {
            postfix = "";
        }

        if ((mask & 8) != 0) {
            limit = -1;
        }

        if ((mask & 16) != 0) {
            truncated = "...";
        }

        if ((mask & 32) != 0) {
            transform = null;
        }

        // The prefix is written even for empty input, which gives prefix followed by postfix.
        StringBuilder builder = new StringBuilder(prefix);
        int count = 0;

        try {
            for (Object element : elements) {
                // The separator goes before every element but the first, and also before the
                // truncation marker.
                if (++count > 1) {
                    builder.append(separator);
                }

                // a negative limit joins every element
                if (limit >= 0 && count > limit) {
                    // With limit 2 and a, b, c the result is "a, b, ..." with the defaults.
                    builder.append(truncated);
                    break;
                }

                ValueAppender.append(builder, element, transform);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        return builder.append(postfix).toString();
    }
}
