/*
 * Carries the settings for a web-view activity bar: the JS register name, an id, UI and navigation
 * hooks, an error callback, URL common params and a list of JS API modules. Every value lives in a
 * Builder, and ActivityBarConfig only forwards its getters and setters to the builder it holds. A
 * config built from a builder therefore shares state with that builder, and later setter calls on
 * either side show up in both. Modules are identified by their moduleName().
 */
package tv.athena.amp.webview.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.athena.amp.webview.service.ErrorCallBack;
import tv.athena.amp.webview.service.IActivityBarUI;
import tv.athena.amp.webview.service.IConfigNavigation;
import tv.athena.amp.webview.service.IJsApiModule;

public class ActivityBarConfig {

    /**
     * Only field of the class. Every accessor reads or writes through it, and it is assigned only
     * in the constructors.
     */
    private Builder builder;

    public ActivityBarConfig() {
        this.builder = new Builder();
    }

    /**
     * Keeps the given builder itself, not a copy, so later builder calls still change this config.
     */
    public ActivityBarConfig(Builder builder) {
        this.builder = builder;
    }

    public ErrorCallBack getErrorCallback() {
        return builder.errorCallback;
    }

    public void setErrorCallback(ErrorCallBack errorCallback) {
        this.builder.errorCallback = errorCallback;
    }


    public String getJsRegisterName() {
        return builder.jsRegisterName;
    }

    public void setJsRegisterName(String jsNameInNative) {
        this.builder.jsRegisterName = jsNameInNative;
    }


    public Integer getId() {
        return builder.id;
    }

    public void setId(Integer id) {
        this.builder.id = id;
    }

    public IActivityBarUI getIActivityBarUI() {
        return builder.iActivityBarUI;
    }

    public void setIActivityBarUI(IActivityBarUI iActivityBarUI) {
        this.builder.iActivityBarUI = iActivityBarUI;
    }

    public List<IJsApiModule> getIJsApiModules() {
        return builder.lists;
    }

    /**
     * Replaces the whole module list with the given one instead of merging into it. It also skips
     * the null and name checks that Builder.addIJsApiModule applies.
     */
    public void addIJsApiModules(List<IJsApiModule> ijsApiModules) {
        builder.lists = ijsApiModules;
    }

    public IConfigNavigation getIConfigNavigation() {
        return builder.titleView;
    }

    public void setIConfigNavigation(IConfigNavigation titleView) {
        this.builder.titleView = titleView;
    }

    public Map<String, String> getUrlCommonParams() {
        return builder.params;
    }

    public void setUrlCommonParams(Map<String, String> params) {
        this.builder.params = params;
    }

    public static class Builder {
        private String jsRegisterName;
        private Integer id;
        private IActivityBarUI iActivityBarUI;
        /**
         * Starts empty rather than null, so getIJsApiModules returns an empty list when no module
         * was added.
         */
        private List<IJsApiModule> lists =  new ArrayList<>();
        private ErrorCallBack errorCallback;
        private IConfigNavigation titleView;
        private Map<String, String> params;

        /**
         * Adds a module; a module with the same name is released and replaced.
         */
        public Builder addIJsApiModule(IJsApiModule ijsApiModule) {
            // A null module, or one whose moduleName() is null or empty, is ignored and the
            // builder is returned unchanged.
            if (ijsApiModule == null) {
                return this;
            }
            String name = ijsApiModule.moduleName();
            if (TextUtils.isEmpty(name)) {
                return this;
            }
            if (lists.size() == 0) {
                lists.add(ijsApiModule);
            } else {
                // Linear scan for the first module with the same name. For example, with [a, b],
                // adding a new b releases the old b and stores the new one at index 1, while
                // adding c appends it at index 2.
                int len = lists.size();
                int set = -1;
                // If the scan throws before a match is recorded, the stack trace is printed and
                // set stays -1, so the new module is appended.
                try {
                    for (int i = 0; i < len; i++) {
                        if (lists.get(i).moduleName().equals(name)) {
                            if (lists.get(i) != null) {
                                lists.get(i).release();
                            }
                            set = i;
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (set != -1) {
                    lists.set(set,ijsApiModule);
                } else {
                    lists.add(ijsApiModule);
                }
            }
            return this;
        }

        public Builder setIActivityBarUI(IActivityBarUI iActivityBarUI) {
            this.iActivityBarUI = iActivityBarUI;
            return this;
        }
        public Builder setId(Integer windowId) {
            this.id = windowId;
            return this;
        }
        public Builder setJsRegisterName(String name) {
            this.jsRegisterName = name;
            return this;
        }

        public Builder setErrorCallback(ErrorCallBack errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Builder setIConfigNavigation(IConfigNavigation iConfigNavigation) {
            this.titleView = iConfigNavigation;
            return this;
        }

        public Builder setUrlCommonParams(Map<String, String> params) {
            this.params = params;
            return this;
        }


        /**
         * Wraps this builder without copying it, so calling build twice yields two configs that
         * share the same state.
         */
        public ActivityBarConfig build() {
            return new ActivityBarConfig(this);
        }


    }
}
