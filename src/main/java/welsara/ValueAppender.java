package welsara;

import java.io.IOException;

class ValueAppender extends BaseSupport {
    public static final void append(Appendable out, Object value, Task serializer) throws IOException {
        if (serializer != null) {
            out.append((CharSequence) serializer.accept(value));
        } else if (value == null || value instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) value;
            out.append(charSequence);
        } else if (value instanceof Character) {
            out.append((char) value);
        } else {
            out.append(String.valueOf(value));
        }
    }
}
