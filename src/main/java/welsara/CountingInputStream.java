/*
 * Counts the bytes read through a wrapped stream, with counting off while
 * UnsupportedOptionsException reports inactive. skip and mark/reset are inherited unchanged, so
 * they do not touch the count.
 */
package welsara;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class CountingInputStream extends FilterInputStream {
	private transient long count;

    public CountingInputStream(final InputStream in) {
        super(in);
        this.count = 0L;
    }
    
    @Override
    public final int read() throws IOException {
        final boolean inactive = UnsupportedOptionsException.isInactive();
        final int result = this.in.read();
        // End of stream (-1) adds nothing, and a negative count stops all further counting.
        if (inactive || result == -1 || this.count < 0L) {
            return result;
        }
        this.count += 1L;
        return result;
    }
    
    @Override
    public final int read(final byte[] buffer, final int offset, final int length) throws IOException {
        final int result = this.in.read(buffer, offset, length);
        // Only a positive result is added; for example, a read returning 512 raises the count by
        // 512.
        if (UnsupportedOptionsException.isInactive() || result <= 0 || this.count < 0L) {
            return result;
        }
        this.count += result;
        return result;
    }
    
    public final long getCount() {
        return this.count;
    }

}
