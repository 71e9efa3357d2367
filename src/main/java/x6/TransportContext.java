package x6;

/** The transport context of an event. */
public interface TransportContext {
    /** The name of the backend that sends events of this context. */
    String getBackendName();
}
