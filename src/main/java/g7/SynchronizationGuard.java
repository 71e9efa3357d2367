package g7;

import java.util.function.Supplier;

/** Runs work under the event store's synchronization. */
public interface SynchronizationGuard {
    <T> T runCriticalSection(Supplier<T> work);
}
