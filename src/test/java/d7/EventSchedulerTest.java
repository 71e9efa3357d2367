/*
 * Tests DefaultScheduler with in-memory fakes that record what is stored, scheduled and reported,
 * so each test can check the order of effects and the error passed to the callback.
 */
package d7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;

import x6.EventInternal;
import x6.TransportContext;

public class EventSchedulerTest {
    private final List<Object> stored = new ArrayList<>();
    private final List<Object> scheduled = new ArrayList<>();
    private final List<Exception> reported = new ArrayList<>();
    private final TransportContext context = () -> "cct";

    private Scheduler scheduler(y6.TransportBackend backend) {
        // Running each task inline makes schedule finish its work before it returns, so the
        // asserts need no waiting.
        return new DefaultScheduler(
                Runnable::run,
                name -> name.equals("cct") ? backend : null,
                (transportContext, attempt) -> {
                    scheduled.add(transportContext);
                    scheduled.add(attempt);
                },
                (transportContext, event) -> {
                    stored.add(transportContext);
                    stored.add(event);
                },
                new g7.SynchronizationGuard() {
                    @Override
                    public <T> T runCriticalSection(Supplier<T> work) {
                        // Recording before the work runs shows that the store write happens inside
                        // the guard.
                        stored.add("guarded");
                        return work.get();
                    }
                });
    }

    @Test
    public void storesThePreparedEventAndSchedulesItsUpload() {
        EventInternal prepared = new EventInternal();
        scheduler(event -> prepared).schedule(context, new EventInternal(), reported::add);

        // The order guarded, context, event proves that the prepared event, not the one passed in,
        // was stored inside the critical section.
        assertEquals(List.of("guarded", context, prepared), stored);
        // One upload is scheduled for the context, with attempt 1.
        assertEquals(List.of(context, 1), scheduled);
        assertEquals(1, reported.size());
        assertNull(reported.get(0));
    }

    @Test
    public void reportsUnknownBackendsAndFailedPreparation() {
        scheduler(event -> event).schedule(() -> "missing", new EventInternal(), reported::add);
        // An unknown name gives an IllegalArgumentException whose message names the backend.
        assertTrue(reported.get(0) instanceof IllegalArgumentException);
        assertEquals("Transport backend 'missing' is not registered", reported.get(0).getMessage());

        IllegalStateException failure = new IllegalStateException("bad event");
        scheduler(event -> {
            throw failure;
        }).schedule(context, new EventInternal(), reported::add);
        // The second report is the exact exception the backend threw, and since neither failure
        // reached the guard, nothing was stored or scheduled.
        assertSame(failure, reported.get(1));
        assertTrue(stored.isEmpty());
        assertTrue(scheduled.isEmpty());
    }
}
