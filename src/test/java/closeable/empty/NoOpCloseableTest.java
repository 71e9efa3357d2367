/*
 * Checks that NoOpCloseable.of returns the same instance whatever its arguments, and that closing
 * it twice throws nothing and changes nothing.
 */
package closeable.empty;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class NoOpCloseableTest {

    @Test
    public void handsOutOneInstanceThatClosesAnyNumberOfTimes() {
        NoOpCloseable closeable = NoOpCloseable.of(true, null);
        assertSame(closeable, NoOpCloseable.of(false, new CloseableOptions() {}));
        closeable.close();
        closeable.close();
        assertSame(closeable, NoOpCloseable.of(true, null));
    }
}
