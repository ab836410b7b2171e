/*
 * Contract for a named module of JavaScript-callable native methods.
 */
package tv.athena.amp.webview.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IJsApiModule {
  /**
   * Lets a method deliver its string result later instead of returning it.
   */
  interface IJSCallback {
    void invokeCallback(@NonNull String apiResult);
  }

  interface IJsApiMethod {
    String methodName();

    String invoke(@Nullable String ownerName, @Nullable String jsonParam, @Nullable IJsSupportWebApi view);
  }

  String moduleName();

  /**
   * Dispatches by method name, passing the owner name, JSON parameters and the host web API, and
   * returns a string result.
   */
  String invoke(@Nullable String methodName, @Nullable String ownerName, @Nullable String jsonParam, @Nullable IJsSupportWebApi view);

  void release();
}
