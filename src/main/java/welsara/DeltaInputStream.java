package welsara;

import java.io.IOException;
import java.io.InputStream;

public final class DeltaInputStream extends InputStream {
    private transient InputStream source;
    private transient DeltaDecoder delta;
    // remembered so that later calls fail with the same error
    private transient IOException pendingError = null;
    /**
     * One buffer reused by read(), so an instance must not be read from two threads.
     */
    private final transient byte[] oneByte;

    public DeltaInputStream(InputStream source, int distance) {
        oneByte = new byte[1];
        if (source == null) throw new NullPointerException();
        this.source = source;
        this.delta = new DeltaDecoder(distance);
    }

    @Override
    public final int read() {
        // The & 0xff maps the byte to 0..255, so it cannot be mistaken for -1 at end of stream.
        return this.read(oneByte, 0, 1) == -1 ? -1 : oneByte[0] & 0xff;
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        // A zero-length read returns 0 at once, even after close or an earlier error.
        if (len == 0) return 0;
        // source is null only after close.
        if (this.source == null) throw sneakyThrow(new IOException());
        if (this.pendingError != null) throw sneakyThrow(this.pendingError);
        int r;
        try {
            r = this.source.read(b, off, len);
        } catch (IOException err) {
            this.pendingError = err;
            throw sneakyThrow(err);
        }
        if (r == -1) return -1;
        // Only the r bytes actually read are decoded; the decoder's history has to see every byte
        // in order.
        this.delta.update(b, off, r);
        return r;
    }

    @Override
    public final int available() {
        try {
            if (this.source == null) throw new IOException();
            if (this.pendingError != null) throw this.pendingError;
            return this.source.available();
        } catch (IOException err) {
            throw sneakyThrow(err);
        }
    }

    @Override
    public final void close() {
        try {
            if (this.source != null) this.source.close();
        } catch (IOException err) {
            throw sneakyThrow(err);
        } finally {
            // Cleared even when close fails, so the stream counts as closed either way.
            this.source = null;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
