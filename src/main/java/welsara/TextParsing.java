package welsara;

final class TextParsing {

    // whether text ends with suffix; mask bit 1 leaves ignoreCase out (default false)
    public static final boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }

        // A suffix longer than text gives a negative offset, and regionMatches then returns false.
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    // the number the text holds, or null when it holds none
    public static final Double toDoubleOrNull(String text) {
        try {
            // Double.valueOf also accepts NaN, Infinity and a trailing d or f.
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
