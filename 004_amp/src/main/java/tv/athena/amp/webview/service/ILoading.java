package tv.athena.amp.webview.service;

/**
 * Lets the host replace the default loading dialog. Returning false keeps the default behaviour.
 */
public interface ILoading {
  /**
   * show loading dialog. A customize implementation
   *
   * @return if true then it will replace the default dialog
   */
  boolean showLoadingDialog();

  /**
   * hide loading dialog
   *
   * @return if true then it will replace the default hiding of the loading dialog
   */
  boolean hideDialog();
}
