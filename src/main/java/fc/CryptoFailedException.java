package fc;

/** Thrown when a key-storage operation on an entry fails. */
public class CryptoFailedException extends Exception {
}
