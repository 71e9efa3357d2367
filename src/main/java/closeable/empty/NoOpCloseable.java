package closeable.empty;

import java.io.Closeable;

/**
 * Closeable whose close does nothing, so closing the shared instance any number of times has no
 * effect.
 */
public final class NoOpCloseable implements Closeable {
    private static final NoOpCloseable NO_OP = new NoOpCloseable(false, null);

    // Always hands out the shared instance; the arguments are ignored.
    public static NoOpCloseable of(boolean readOnly, CloseableOptions options) {
        return NO_OP;
    }

    private NoOpCloseable(boolean readOnly, CloseableHandle handle) {
    }

    @Override
    public final void close() {
    }
}
