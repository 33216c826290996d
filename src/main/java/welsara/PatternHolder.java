/*
 * Keeps a regex source and its Pattern flags, and turns them into a RegexReplacer on demand.
 */
package welsara;

import java.io.Serializable;
import java.util.regex.Pattern;

final class PatternHolder implements Serializable {
   private final transient String pattern;
   private final transient int flags;
   private static final transient long serialVersionUID = 0L;
   protected static final transient PatternSource DEFAULT = new PatternSource(null);

   /**
    * Compiles again on each call; an invalid pattern makes Pattern.compile throw
    * PatternSyntaxException.
    */
   private final Object compile() {
      return new RegexReplacer(Pattern.compile(this.pattern, this.flags));
   }

   public PatternHolder(String pattern, int flags) {
      this.pattern = pattern;
      this.flags = flags;
   }
}
