package x6;

/** An event to send. */
public class i_2 {
}
