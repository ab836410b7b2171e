/*
 * Stand-in for the service framework's lifecycle hooks; Axis calls init() when it builds a service.
 */
package tv.athena.core.axis;

public interface AxisLifecycle {
    void init();

    void unInit();
}
