/*
 * Stand-in for the service framework's Axis: builds each service once through its generated
 * "<interface>$$AxisBinder" and hands back that same instance afterwards.
 */
package tv.athena.core.axis;

import java.util.HashMap;
import java.util.Map;

public final class Axis {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private Axis() {
    }

    /**
     * Null when the interface has no binder.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> axisPoint) {
        Object service = SERVICES.get(axisPoint);
        if (service == null) {
            try {
                AxisProvider<T> binder = (AxisProvider<T>) Class
                        .forName(axisPoint.getName() + "$$AxisBinder", true, axisPoint.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                service = binder.buildAxisPoint(axisPoint);
            } catch (ReflectiveOperationException e) {
                return null;
            }
            if (service instanceof AxisLifecycle) {
                ((AxisLifecycle) service).init();
            }
            SERVICES.put(axisPoint, service);
        }
        return (T) service;
    }
}
