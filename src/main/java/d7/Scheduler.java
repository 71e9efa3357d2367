package d7;

import v6.TransportScheduleCallback;

import x6.EventInternal;
import x6.TransportContext;

/** Schedules an event for its transport context and reports to the callback. */
public interface Scheduler {
    void schedule(TransportContext transportContext, EventInternal event, TransportScheduleCallback callback);
}
