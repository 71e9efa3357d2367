/*
 * Declares the two calls that start and stop call-state monitoring.
 */
package phone.state;

public interface PhoneCallController {

    void register();
    void destroy();
}
