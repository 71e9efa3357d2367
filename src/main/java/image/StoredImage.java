package image;

import java.io.Closeable;

import refs.SharedRef;

/** An image held through its own reference to the image's shared data. */
public class StoredImage implements Closeable {
    private final SharedRef<?> dataRef;

    /** Takes a reference of its own to the data: the caller still closes the one it passed. */
    public StoredImage(SharedRef<?> dataRef) {
        this.dataRef = dataRef.clone();
    }

    public static boolean isValid(StoredImage image) {
        return image != null && image.isUsable();
    }

    /** A new image sharing the same data, or null when the image is null or closed. */
    public static StoredImage cloneOrNull(StoredImage image) {
        if (image == null) {
            return null;
        }
        synchronized (image) {
            return image.isUsable() ? new StoredImage(image.dataRef) : null;
        }
    }

    public static void closeSafely(StoredImage image) {
        if (image != null) {
            image.close();
        }
    }

    public synchronized boolean isUsable() {
        return dataRef.isValid();
    }

    /** A new reference to the data, which the caller closes; null once this image is closed. */
    public synchronized SharedRef<?> getDataRef() {
        return isUsable() ? dataRef.clone() : null;
    }

    @Override
    public synchronized void close() {
        dataRef.close();
    }
}
