package fc;

/** Thrown when the key storage cannot be read or changed. */
public class KeyStoreAccessException extends Exception {
}
