package closeable.empty;

/** Options given when a closeable is handed out. */
public interface CloseableOptions {
}
