package y6;

import x6.i_2;

/** A transport backend. */
public interface m_2 {
    /** Returns the event prepared for sending. */
    i_2 a(i_2 event);
}
