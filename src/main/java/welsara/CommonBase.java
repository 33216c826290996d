package welsara;

import java.util.ArrayList;
import java.util.List;

/**
 * The string helpers the code calls on {@link StringUtils}. The forms ending in (int mask, Object marker) take
 * default arguments: bit i of the mask is set when value parameter i (counted after the text) was left out, and
 * that parameter then takes its default.
 */
class CommonBase {

    public static final boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }

        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static final boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }

        return indexOf(text.toString(), other.toString(), 0, ignoreCase) >= 0;
    }

    public static final boolean containsChar(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }

        return indexOfAny(text, new char[]{c}, 0, ignoreCase) >= 0;
    }

    public static final boolean endsWithChar(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }

        return text.length() > 0 && sameChar(text.charAt(text.length() - 1), c, ignoreCase);
    }

    // null equals only null
    public static final boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null) {
            return b == null;
        }

        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static final boolean equalsDefault(String a, String b, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }

        return equals(a, b, ignoreCase);
    }

    // empty, or whitespace only
    public static final boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Splits at each delimiter, keeping empty parts. A limit above 0 caps the number of parts (the last part keeps the
     * rest); 0, the default, splits everywhere. At one position the first listed delimiter wins.
     */
    public static final List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }

        if ((mask & 4) != 0) {
            limit = 0;
        }

        String string = text.toString();
        List<String> parts = new ArrayList<>();
        int start = 0;
        int from = 0;

        while (limit == 0 || parts.size() < limit - 1) {
            int found = -1;
            int length = 0;

            search:
            for (int i = from; i <= string.length(); i++) {
                for (String delimiter : delimiters) {
                    if (string.regionMatches(ignoreCase, i, delimiter, 0, delimiter.length())) {
                        found = i;
                        length = delimiter.length();
                        break search;
                    }
                }
            }

            if (found < 0) {
                break;
            }

            parts.add(string.substring(start, found));
            start = found + length;
            // an empty delimiter matches between every two characters
            from = length == 0 ? start + 1 : start;
        }

        parts.add(string.substring(start));
        return parts;
    }

    // the text before the first delimiter; without one, the missing value (by default the whole text)
    public static final String substringBefore(String text, char delimiter, String missing, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missing = text;
        }

        int index = text.indexOf(delimiter);
        return index < 0 ? missing : text.substring(0, index);
    }

    public static final int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            char c = text.charAt(i);
            for (char candidate : chars) {
                if (sameChar(c, candidate, ignoreCase)) {
                    return i;
                }
            }
        }

        return -1;
    }

    // replaces every occurrence; an empty old value matches before each character and at the end
    public static final String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }

        int index = indexOf(text, oldValue, 0, ignoreCase);
        if (index < 0) {
            return text;
        }

        StringBuilder builder = new StringBuilder(text.length());
        int from = 0;

        while (index >= 0) {
            builder.append(text, from, index).append(newValue);
            from = index + oldValue.length();
            if (index >= text.length()) {
                break;
            }

            index = indexOf(text, oldValue, index + Math.max(oldValue.length(), 1), ignoreCase);
        }

        builder.append(text, from, text.length());
        return builder.toString();
    }

    private static final int indexOf(String text, String other, int from, boolean ignoreCase) {
        for (int i = Math.max(from, 0); i <= text.length() - other.length(); i++) {
            if (text.regionMatches(ignoreCase, i, other, 0, other.length())) {
                return i;
            }
        }

        return -1;
    }

    private static final boolean sameChar(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }

        return ignoreCase && (Character.toUpperCase(a) == Character.toUpperCase(b) || Character.toLowerCase(a) == Character.toLowerCase(b));
    }
}
