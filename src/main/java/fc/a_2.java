package fc;

/** Thrown when a key-storage operation on an entry fails. */
public class a_2 extends Exception {
}
