package x6;

/** An event to send. */
public class EventInternal {
}
