/*
 * Stand-in for the service framework's binder type, which its generated "$$AxisBinder" classes
 * implement.
 */
package tv.athena.core.axis;

public interface AxisProvider<T> {
    T buildAxisPoint(Class<T> axisPoint);
}
