package g7;

import java.util.function.Supplier;

/** Runs work under the event store's synchronization. */
public interface b_2 {
    <T> T a(Supplier<T> work);
}
