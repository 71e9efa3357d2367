package tasks;

/** The result of an asynchronous operation. */
public abstract class Task<T> {
}
