package v6;

/** Told the outcome of scheduling: null when scheduled, else the error. */
public interface h_2 {
    void a(Exception error);
}
