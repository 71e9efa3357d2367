package x6;

/** The transport runtime; its class names the scheduler's logger. */
public class TransportRuntime {
}
