package closeable.empty;

/** The handle a closeable wraps. */
public interface CloseableHandle {
}
