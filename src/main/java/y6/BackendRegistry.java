package y6;

/** The registry of transport backends. */
public interface BackendRegistry {
    /** The backend with this name, or null when none is registered. */
    TransportBackend get(String name);
}
