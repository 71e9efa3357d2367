package e7;

import x6.o_2;

/** Schedules the upload of a transport context's stored events. */
public interface x_2 {
    void a(o_2 transportContext, int attemptNumber);
}
