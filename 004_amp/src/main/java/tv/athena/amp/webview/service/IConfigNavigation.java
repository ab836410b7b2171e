/*
 * Supplies title and back views and applies a navigation config given as JSON, answering through a
 * callback.
 */
package tv.athena.amp.webview.service;

import android.view.View;

public interface IConfigNavigation {
    View getTitleView();

    View getBackView();

    void configNavigation(String jsonObject, IJsApiModule.IJSCallback callback);
}
