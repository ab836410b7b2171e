/*
 * Stores web-view options as a bit mask in one int. Each FEATURE_ constant is a distinct power of
 * two, so features combine with OR and are tested with AND.
 */
package tv.athena.amp.webview.bean;

/**
 * Function： webview 设置
 */
public class WebViewFeature {

    public static final int FEATURE_SUPPORT_JS = 1;
    public static final int FEATURE_ENABLE_CACHE = 2;
    public static final int FEATURE_CLEAR_FORM_DATA = 4;
    public static final int FEATURE_CLEAR_HISTORY = 8;
    public static final int FEATURE_IS_TRAN = 16;
    public static final int FEATURE_SHOW_LOADING = 32;
    public static final int FEATURE_DISABLE_LONG_PRESS = 64;

    private int currentFeatures;

    public WebViewFeature() {
        currentFeatures = getDefaultFeatures();
    }

    public WebViewFeature(int defaultFeature) {
        this.currentFeatures = defaultFeature;
    }

    /**
     * Default mask is 1 | 2 | 32 = 35, which turns on JS support, cache and the loading indicator.
     */
    public static int getDefaultFeatures() {
        return FEATURE_SUPPORT_JS | FEATURE_ENABLE_CACHE |
                FEATURE_SHOW_LOADING;
    }

    public int getFeatureValue() {
        return currentFeatures;
    }

    public void setFeatureValue(int featureValue) {
        currentFeatures = featureValue;
    }

    /**
     * Only sets bits and never clears any; setFeatureValue is the only method that can drop a
     * feature.
     */
    public void addFeatureValue(int featureValue) {
        currentFeatures = currentFeatures | featureValue;
    }

    /**
     * True only when every bit of the argument is set. With mask 35, (1 | 2) gives true and (1 |
     * 4) gives false, and an argument of 0 always gives true.
     */
    public boolean isSupportFeature(int targetFeature) {
        return  (targetFeature & currentFeatures) == targetFeature;
    }
}
