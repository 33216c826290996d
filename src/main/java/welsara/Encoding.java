package welsara;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class Encoding {

    // undoes URL encoding (UTF-8), so an argument can carry spaces and other characters
    public static final String decode(String text) {
        // A '+' becomes a space, and a malformed % escape throws IllegalArgumentException.
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
