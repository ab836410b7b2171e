/*
 * String key constants for web-view settings, plus four BACK_STYLE_ values that belong under the
 * WEB_PAGE_BACK_STYLE key.
 */
package tv.athena.amp.webview.model;

public class WebViewParam {

    /**
     * Keys follow no shared pattern: some start with yy, some use camelCase and others snake_case.
     * Each key must therefore be referenced through its constant and matched exactly as written.
     */
    public final static String WEB_URL = "yyweburl";
    public final static String WEB_DATA = "yywebdata";
    /**
     * 设置WebView 网页title
     */
    public final static String WEB_TITLE = "yywebtitle";
    /**
     * 是否使用H5 的title(即优先使用yywebtitle，否则采用h5 的title)
     */
    public final static String USE_PAGE_TITLE = "usepagetitle";
    /**
     * 是否在界面右上角显示意见反馈
     */
    public final static String USE_PAGE_FEEDBACK = "usefeedback";

    public final static String WEBVIEW_FEATURE = "webviewFeature";

    public final static String DISABLE_REFRESH = "disableRefresh";

    /**
     * The two return-refresh keys differ only by the _part suffix.
     */
    public final static String RETURN_REFRESH = "return_refresh";
    public final static String RETURN_REFRESHPART = "return_refresh_part";

    public final static String IS_FROM_BIND_PHONE = "isFromBindPhone";

    public final static String FULL_SCREEN = "full_screen";

    public final static String WEB_PAGE_BACK_STYLE = "web_page_back_style";//返回键处理方式
    /**
     * These four strings are values to store under WEB_PAGE_BACK_STYLE, not keys of their own.
     */
    public final static String BACK_STYLE_EXIT = "exit";//直接退出应用
    public final static String BACK_STYLE_HISTORY = "history";//退回至js历史记录
    public final static String BACK_STYLE_LAYER = "layer";//退回至上一页
    public final static String BACK_STYLE_SELF = "self";//使用返回键监听的处理方式
}
