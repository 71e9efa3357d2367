/*
 * Hands each event to the executor, so schedule returns before any work is done and every outcome
 * reaches the caller only through the callback. On the executor, the event's backend is looked up
 * by its context's backend name and the backend prepares the event. The prepared event is then
 * persisted, and its upload scheduled, inside the guard's critical section. An unregistered
 * backend, or any exception on the way, is logged and passed to the callback; success passes null.
 */
package d7;

import e7.WorkScheduler;

import f7.EventStore;

import g7.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import v6.TransportScheduleCallback;

import x6.EventInternal;
import x6.TransportContext;
import x6.TransportRuntime;

import y6.BackendRegistry;
import y6.TransportBackend;

/** Prepares events through their registered backend and schedules them on a background executor. */
public class DefaultScheduler implements Scheduler {

    private static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

    private final Executor executor;
    private final BackendRegistry backendRegistry;
    private final WorkScheduler workScheduler;
    private final EventStore eventStore;
    private final SynchronizationGuard guard;

    public DefaultScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            WorkScheduler workScheduler,
            EventStore eventStore,
            SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public void schedule(
            final TransportContext transportContext, final EventInternal event, final TransportScheduleCallback callback) {
        executor.execute(
                () -> {
                    try {
                        // A null from the registry means no backend has this name; the event is
                        // then neither stored nor scheduled.
                        final TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
                        if (backend == null) {
                            String msg =
                                    String.format(
                                            "Transport backend '%s' is not registered",
                                            transportContext.getBackendName());
                            LOGGER.warning(msg);
                            callback.onSchedule(new IllegalArgumentException(msg));
                            return;
                        }
                        final EventInternal preparedEvent = backend.decorate(event);
                        // Persisting and scheduling run together in one critical section, and it
                        // is the prepared event, not the input, that gets stored.
                        guard.runCriticalSection(
                                () -> persistAndSchedule(transportContext, preparedEvent));
                        callback.onSchedule(null);
                    } catch (Exception error) {
                        LOGGER.warning("Error scheduling event " + error.getMessage());
                        callback.onSchedule(error);
                    }
                });
    }

    /**
     * Returns null only to fit the guard's Supplier. The event is stored before its context's work
     * is scheduled, with attempt number 1.
     */
    private Object persistAndSchedule(TransportContext transportContext, EventInternal event) {
        eventStore.persist(transportContext, event);
        workScheduler.schedule(transportContext, 1);
        return null;
    }
}
