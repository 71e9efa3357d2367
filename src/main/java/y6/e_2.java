package y6;

/** The registry of transport backends. */
public interface e_2 {
    /** The backend with this name, or null when none is registered. */
    m_2 a(String name);
}
