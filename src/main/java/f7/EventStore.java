package f7;

import x6.EventInternal;
import x6.TransportContext;

/** Persists events until they are sent. */
public interface EventStore {
    void persist(TransportContext transportContext, EventInternal event);
}
