/*
 * Checks the cache's ownership rules by counting releases. Each test image wraps byte data in a
 * SharedRef whose release callback records the data, so a release shows up only once every holder,
 * the cache included, has let go. The tests cover lookup and removal, replacement, entries closed
 * from outside the cache, removal that matches on shared data, bulk closing and the argument
 * checks.
 */
package memory.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import image.StoredImage;
import keys.EntryKey;
import refs.SharedRef;

public class CloseableReferenceCacheTest {
    private final List<byte[]> released = new ArrayList<>();
    private final CloseableReferenceCache cache = CloseableReferenceCache.create();

    /**
     * The local ref is closed at once, so the returned image's own hold decides when the data is
     * released.
     */
    private StoredImage image(byte[] data) {
        SharedRef<byte[]> ref = new SharedRef<>(data, released::add);
        StoredImage image = new StoredImage(ref);
        ref.close();
        return image;
    }

    @Test
    public void putGetAndRemove() {
        byte[] data = new byte[8];
        StoredImage mine = image(data);
        cache.put(new EntryKey("a"), mine);
        // Closing the caller's image leaves the entry readable, so the cache keeps a hold of its
        // own.
        mine.close();

        StoredImage got = cache.get(new EntryKey("a"));
        SharedRef<?> gotData = got.getDataRef();
        assertSame(data, gotData.get());
        gotData.close();
        got.close();
        assertTrue(cache.contains(new EntryKey("a")));
        assertNull(cache.get(new EntryKey("b")));

        assertTrue(cache.remove(new EntryKey("a")));
        assertFalse(cache.contains(new EntryKey("a")));
        assertFalse(cache.remove(new EntryKey("a")));
        assertEquals(1, released.size());
    }

    @Test
    public void replacedAndClosedEntriesAreDroppedAndReleased() throws Exception {
        StoredImage first = image(new byte[1]);
        cache.put(new EntryKey("a"), first);
        StoredImage second = image(new byte[2]);
        cache.put(new EntryKey("a"), second);
        // The release count reaches 1 here, so the second put under the same key let go of the
        // first image's entry.
        first.close();
        assertEquals(1, released.size());

        List<LogRecord> warnings = new ArrayList<>();
        Logger logger = Logger.getLogger(CloseableReferenceCache.class.getName());
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getLevel() == Level.WARNING) {
                    warnings.add(record);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        logger.addHandler(handler);
        try {
            // Closes the entry the cache itself holds, as outside code could; the cache then
            // treats the key as absent and logs a warning.
            storedEntry(new EntryKey("a")).close();
            assertFalse(cache.contains(new EntryKey("a")));
            cache.put(new EntryKey("b"), second);
            storedEntry(new EntryKey("b")).close();
            assertNull(cache.get(new EntryKey("b")));
        } finally {
            logger.removeHandler(handler);
        }
        // One warning for each closed entry the cache came across, first under a and then under b.
        assertEquals(2, warnings.size());
        second.close();
        // second was put twice and had its cached entries closed from outside; its data goes only
        // when this last hold closes.
        assertEquals(2, released.size());
    }

    @Test
    public void removeIfSameBitmapAndCloseAll() {
        byte[] data = new byte[1];
        SharedRef<byte[]> ref = new SharedRef<>(data, released::add);
        StoredImage stored = new StoredImage(ref);
        // Two images over one ref share the same data, so the cache can match them even though
        // they are different objects.
        StoredImage sameData = new StoredImage(ref);
        StoredImage otherData = image(new byte[1]);
        cache.put(new EntryKey("a"), stored);
        cache.put(new EntryKey("b"), otherData);

        // Fails because the data under a differs; the next call fails because c has no entry.
        assertFalse(cache.removeIfSameBitmap(new EntryKey("a"), otherData));
        assertFalse(cache.removeIfSameBitmap(new EntryKey("c"), sameData));
        // Matches on shared data: sameData was never put, yet it removes the entry made from
        // stored.
        assertTrue(cache.removeIfSameBitmap(new EntryKey("a"), sameData));
        assertFalse(cache.contains(new EntryKey("a")));

        cache.closeAll();
        assertFalse(cache.contains(new EntryKey("b")));
        ref.close();
        stored.close();
        sameData.close();
        // The shared data is released once the ref and both images are closed, since the cache's
        // hold already went at closeAll.
        assertEquals(1, released.size());
        otherData.close();
        assertEquals(2, released.size());
    }

    @Test
    public void refusesNullKeysAndInvalidImages() {
        StoredImage closed = image(new byte[1]);
        closed.close();
        assertThrows(NullPointerException.class, () -> cache.get(null));
        assertThrows(NullPointerException.class, () -> cache.put(null, image(new byte[1])));
        assertThrows(IllegalArgumentException.class, () -> cache.put(new EntryKey("a"), closed));
        assertThrows(IllegalArgumentException.class, () -> cache.put(new EntryKey("a"), null));
        assertThrows(IllegalArgumentException.class, () -> cache.removeIfSameBitmap(new EntryKey("a"), closed));
    }

    /**
     * Passes only for the exact exception class, not a subclass; the final AssertionError is
     * thrown outside the try, so it is never caught there.
     */
    private static void assertThrows(Class<? extends Throwable> expected, Runnable call) {
        try {
            call.run();
        } catch (Throwable thrown) {
            assertSame(expected, thrown.getClass());
            return;
        }
        throw new AssertionError("nothing thrown");
    }

    /** The cache's own entry, as code elsewhere holding it would close it. */
    @SuppressWarnings("unchecked")
    private StoredImage storedEntry(EntryKey key) throws Exception {
        // Reads the private field named entries by reflection, so renaming or retyping that field
        // breaks these tests.
        Field entries = CloseableReferenceCache.class.getDeclaredField("entries");
        entries.setAccessible(true);
        return ((Map<EntryKey, StoredImage>) entries.get(cache)).get(key);
    }
}
