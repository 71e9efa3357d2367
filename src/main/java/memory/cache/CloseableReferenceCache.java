package memory.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import checks.Checks;
import image.StoredImage;
import keys.EntryKey;
import logging.Logs;
import refs.SharedRef;

/**
 * Stores references by key. Clients should call
 * {@link #contains} <em>or</em> {@link #get} to access references.
 *
 * This class is thread-safe.
 */
public class CloseableReferenceCache {
    /**
     * Class object used as the log tag for every message from this cache.
     */
    private static final Class<?> TAG = CloseableReferenceCache.class;

    /**
     * Each value is a clone owned by the cache; every value taken out of the map must be closed by
     * whoever removes it, except invalid ones dropped by contains and get.
     */
    private Map<EntryKey, StoredImage> entries = new HashMap<>();

    private CloseableReferenceCache() {
    }

    public static CloseableReferenceCache create() {
        return new CloseableReferenceCache();
    }

    private synchronized void logCount() {
        Logs.verbose(TAG, "Count = %d", entries.size());
    }

    /**
     * Clears the cache and closes every stored reference.
     */
    public void closeAll() {
        // The map is copied and cleared under the lock, but references are closed outside it so
        // other callers are not blocked while closing runs.
        List<StoredImage> oldEntries;
        synchronized (this) {
            oldEntries = new ArrayList<StoredImage>(entries.values());
            entries.clear();
        }
        for (int i = 0; i < oldEntries.size(); i++) {
            StoredImage oldEntryBitmapRef = oldEntries.get(i);
            if (null != oldEntryBitmapRef) {
                oldEntryBitmapRef.close();
            }
        }
    }

    /**
     * Returns true if the cache contains a valid entry for the specified key.
     *
     * @param key cache key
     */
    public synchronized boolean contains(EntryKey key) {
        Checks.checkNotNull(key);
        if (!entries.containsKey(key)) {
            return false;
        }
        StoredImage storedBitmapRef = entries.get(key);
        // Validity is checked and the entry removed while holding the reference's own monitor; an
        // invalid entry is dropped without being closed.
        synchronized (storedBitmapRef) {
            if (!StoredImage.isValid(storedBitmapRef)) {
                // Reference is no longer valid - remove it from the cache
                entries.remove(key);
                Logs.warn(
                        TAG, "Found closed reference %d for key %s (%d)",
                        System.identityHashCode(storedBitmapRef),
                        key.describe(),
                        System.identityHashCode(key));
                return false;
            }
            return true;
        }
    }

    /**
     * Gets a client reference for a bitmap.
     *
     * @param key cache key
     * @return
     *     A valid client reference for the bitmap associated with this key if the
     *     key has one, or
     *     null if the key does not exist or the cached reference has been closed.
     */
    public synchronized StoredImage get(EntryKey key) {
        Checks.checkNotNull(key);
        StoredImage bitmapRef = entries.get(key);
        if (null != bitmapRef) {
            synchronized (bitmapRef) {
                if (StoredImage.isValid(bitmapRef)) {
                    // The caller receives its own clone and must close it; the cache keeps its
                    // stored copy.
                    return StoredImage.cloneOrNull(bitmapRef);
                } else {
                    // Reference is invalid - Remove it from the cache
                    entries.remove(key);
                    Logs.warn(
                            TAG, "Found closed reference %d for key %s (%d)",
                            System.identityHashCode(bitmapRef),
                            key.describe(),
                            System.identityHashCode(key));
                }
            }
        }
        return null;
    }

    /**
     * Associates a key with a bitmap. Any prior reference mapped to by
     * this key will be closed.
     *
     * @param key cache key of the bitmap
     * @param bitmapRef client reference for the bitmap
     */
    public synchronized void put(final EntryKey key, final StoredImage bitmapRef) {
        Checks.checkNotNull(key);
        // Only valid references may be stored, and the cache keeps a clone, so the caller still
        // owns and must close the reference it passed in.
        Checks.checkArgument(StoredImage.isValid(bitmapRef));
        // Map.put returns the value previously held for the key, or null for a new key, and that
        // value is closed here.
        StoredImage.closeSafely(entries.put(key, StoredImage.cloneOrNull(bitmapRef)));
        logCount();
    }

    /**
     * Removes an entry from the cache.
     *
     * @param key cache key for a bitmap
     * @return
     *     true if a usable entry with the key existed in the cache prior to the call
     */
    public boolean remove(final EntryKey key) {
        Checks.checkNotNull(key);
        StoredImage priorEntry;
        // Only the map update needs the lock; the removed reference is closed outside it.
        synchronized (this) {
            priorEntry = entries.remove(key);
        }
        if (null == priorEntry) {
            return false;
        }
        try {
            // Usability is read before the finally block closes the reference, so the result
            // reflects its state at removal.
            return priorEntry.isUsable();
        } finally {
            priorEntry.close();
        }
    }

    /**
     * Removes an entry from the cache, only if the stored reference shares
     * its underlying data with the given one.
     *
     * @param key cache key for a bitmap
     * @param bitmapRef bitmap currently in the cache
     */
    public synchronized boolean removeIfSameBitmap(
            final EntryKey key,
            final StoredImage bitmapRef) {
        Checks.checkNotNull(key);
        Checks.checkNotNull(bitmapRef);
        Checks.checkArgument(StoredImage.isValid(bitmapRef));
        StoredImage storedBitmapRef = entries.get(key);
        if (null == storedBitmapRef) {
            return false;
        }
        // Both data refs are closed in the finally block on every path, including the early
        // return.
        SharedRef storedBitmap = storedBitmapRef.getDataRef();
        SharedRef clientBitmap = bitmapRef.getDataRef();

        try {
            // Underlying objects are compared by identity; a null data ref on either side counts
            // as no match and keeps the entry.
            if (storedBitmap == null || clientBitmap == null || storedBitmap.get() != clientBitmap.get()) {
                return false;
            }
            entries.remove(key);
            StoredImage.closeSafely(storedBitmapRef);
        } finally {
            SharedRef.closeSafely(clientBitmap);
            SharedRef.closeSafely(storedBitmap);
        }
        logCount();
        return true;
    }
}
