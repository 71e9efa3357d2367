package y6;

import x6.EventInternal;

/** A transport backend. */
public interface TransportBackend {
    /** Returns the event prepared for sending. */
    EventInternal decorate(EventInternal event);
}
