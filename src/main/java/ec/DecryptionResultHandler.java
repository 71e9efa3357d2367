package ec;

/** Handles the result of decrypting a stored entry. */
public interface DecryptionResultHandler {
}
