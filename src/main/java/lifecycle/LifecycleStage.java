/*
 * The stages a Lifecycle can report, starting from INITIALIZED.
 */
package lifecycle;

public enum LifecycleStage {
    INITIALIZED,
    RESUMED,
    PAUSED,
    DESTROYED
}
