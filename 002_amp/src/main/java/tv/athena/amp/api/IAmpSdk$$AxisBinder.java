/*
 * Supplies the IAmpSdk implementation by building a new AmpSdk on every buildAxisPoint call.
 */
package tv.athena.amp.api;

import tv.athena.amp.core.AmpSdk;
import tv.athena.core.axis.AxisProvider;

/**
 * Provides the {@link IAmpSdk} implementation.
 *
 */
public final class IAmpSdk$$AxisBinder implements AxisProvider<IAmpSdk> {
  @Override
  public IAmpSdk buildAxisPoint(Class<IAmpSdk> axisPoint) {
    return new AmpSdk();
  }
}
