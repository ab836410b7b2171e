/*
 * Host services open to JavaScript API methods: session and owner identity, progress dialog,
 * script execution, popup web views, entry and broadcast data, navigation config and the Activity.
 */
package tv.athena.amp.webview.service;

import android.app.Activity;

import tv.athena.amp.webview.bean.EntryData;

public interface IJsSupportWebApi {
  long getSid();

  long getOwnerUid();

  String getOwnerName();

  void showProgressDialog(String text, boolean cancelable, int timeout);

  void hideProgressDialog();

  void loadJavascript(String js);

  void showPopupWebView(String url, String name);

  void closePopupWebView();

  EntryData getEntryData();

  String getBroadcastData();

  void configNavigation(String jsonObject, IJsApiModule.IJSCallback callback);

  Activity getActivity();
}
