package d7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;

import x6.i_2;
import x6.o_2;

public class EventSchedulerTest {
    private final List<Object> stored = new ArrayList<>();
    private final List<Object> scheduled = new ArrayList<>();
    private final List<Exception> reported = new ArrayList<>();
    private final o_2 context = () -> "cct";

    private e_2 scheduler(y6.m_2 backend) {
        return new c_2(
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
                new g7.b_2() {
                    @Override
                    public <T> T a(Supplier<T> work) {
                        stored.add("guarded");
                        return work.get();
                    }
                });
    }

    @Test
    public void storesThePreparedEventAndSchedulesItsUpload() {
        i_2 prepared = new i_2();
        scheduler(event -> prepared).a(context, new i_2(), reported::add);

        assertEquals(List.of("guarded", context, prepared), stored);
        assertEquals(List.of(context, 1), scheduled);
        assertEquals(1, reported.size());
        assertNull(reported.get(0));
    }

    @Test
    public void reportsUnknownBackendsAndFailedPreparation() {
        scheduler(event -> event).a(() -> "missing", new i_2(), reported::add);
        assertTrue(reported.get(0) instanceof IllegalArgumentException);
        assertEquals("Transport backend 'missing' is not registered", reported.get(0).getMessage());

        IllegalStateException failure = new IllegalStateException("bad event");
        scheduler(event -> {
            throw failure;
        }).a(context, new i_2(), reported::add);
        assertSame(failure, reported.get(1));
        assertTrue(stored.isEmpty());
        assertTrue(scheduled.isEmpty());
    }
}
