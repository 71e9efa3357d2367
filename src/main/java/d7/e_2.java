package d7;

import x6.i_2;
import x6.o_2;

/** Schedules an event for its transport context and reports to the callback. */
public interface e_2 {
    void a(o_2 transportContext, i_2 event, v6.h_2 callback);
}
