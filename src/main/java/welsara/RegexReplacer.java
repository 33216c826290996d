package welsara;

import java.util.regex.Pattern;

/**
 * A compiled regular expression.
 */
final class RegexReplacer {
    /**
     * Set once at construction and never changed, so one instance can be shared between threads.
     */
    private final transient Pattern pattern;

    /**
     * Compiled here, so a malformed pattern throws PatternSyntaxException at construction and not
     * at the first replace.
     */
    RegexReplacer(String pattern) {
        this(Pattern.compile(pattern));
    }

    RegexReplacer(Pattern pattern) {
        this.pattern = pattern;
    }

    public final Pattern pattern() {
        return this.pattern;
    }

    // replaces every match; the replacement may refer to groups as $1
    public final String replace(CharSequence input, String replacement) {
        return this.pattern.matcher(input).replaceAll(replacement);
    }
}
