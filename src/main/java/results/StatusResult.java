package results;

import com.google.android.gms.common.api.Status;

/** A result that carries the status of the call that made it. */
public interface StatusResult {
    Status getStatus();
}
