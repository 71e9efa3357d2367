package f7;

import x6.i_2;
import x6.o_2;

/** Persists events until they are sent. */
public interface d_2 {
    void y(o_2 transportContext, i_2 event);
}
