/*
 * Gives empty bodies and null, zero or empty-string results for IJsSupportWebApi calls, so a
 * subclass overrides only the calls it handles. The class is abstract and cannot be instantiated
 * directly.
 */
package tv.athena.amp.webview.jsapi;

import tv.athena.amp.webview.bean.EntryData;
import tv.athena.amp.webview.service.IJsApiModule;
import tv.athena.amp.webview.service.IJsSupportWebApi;

public abstract class JsSupportWebApiAdapter implements IJsSupportWebApi {


    /**
     * The callback is never invoked here, so any caller waiting on it gets no reply unless a
     * subclass overrides this method.
     */
    @Override
    public void configNavigation(String data, IJsApiModule.IJSCallback ijsCallback) {

    }


    @Override
    public void showProgressDialog(String message, boolean cancelable, int sizeTag) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showPopupWebView(String url, String configUIJson) {

    }

    @Override
    public void closePopupWebView() {

    }

    /**
     * Data getters return null, 0 or an empty owner name until a subclass overrides them.
     */
    @Override
    public EntryData getEntryData() {
        return null;
    }

    @Override
    public String getBroadcastData() {
        return null;
    }

    @Override
    public long getOwnerUid() {
        return 0;
    }

    @Override
    public long getSid() {
        return 0;
    }

    @Override
    public String getOwnerName() {
        return "";
    }
}
