package ec;

/** Handles the decryption of a stored entry. */
public interface a_2 {
}
