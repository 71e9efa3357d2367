package refs;

import java.io.Closeable;
import java.util.function.Consumer;

/**
 * A counted reference to a shared value. Each clone is a reference of its own that its holder
 * closes; the value is released when the last reference to it closes.
 */
public final class SharedRef<T> implements Closeable {
    private final Shared<T> shared;
    private boolean closed;

    public SharedRef(T value, Consumer<? super T> releaser) {
        this(new Shared<T>(value, releaser));
    }

    private SharedRef(Shared<T> shared) {
        this.shared = shared;
        shared.acquire();
    }

    public synchronized T get() {
        if (closed) {
            throw new IllegalStateException("reference is closed");
        }
        return shared.value;
    }

    /** A new reference to the same value. */
    @Override
    public synchronized SharedRef<T> clone() {
        if (closed) {
            throw new IllegalStateException("reference is closed");
        }
        return new SharedRef<T>(shared);
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        shared.release();
    }

    public static void closeSafely(SharedRef<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }

    private static final class Shared<T> {
        final T value;
        private final Consumer<? super T> releaser;
        private int count;

        Shared(T value, Consumer<? super T> releaser) {
            this.value = value;
            this.releaser = releaser;
        }

        synchronized void acquire() {
            count++;
        }

        void release() {
            boolean last;
            synchronized (this) {
                last = --count == 0;
            }
            if (last) {
                releaser.accept(value);
            }
        }
    }
}
