package v6;

/** Told the outcome of scheduling: null when scheduled, else the error. */
public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
