package tv.athena.amp.webview.jsapi;

import tv.athena.amp.webview.service.IJsApiModule;

/**
 * Function：JS API Module容器
 */
public interface IApiModuleManager {

    /**
     * 添加 Module.
     * @param module
     */
    void addModule(IJsApiModule module);

    /**
     * 移除 Module.
     * @param module
     */
    void removeModule(IJsApiModule module);

    /**
     * 移除 Module.
     * @param moduleName
     */
    void removeModuleByName(String moduleName);


    /**
     * 得到特定的 module.
     * @param moduleName 指定API Module 名字
     * @return
     */
    IJsApiModule getModule(String moduleName);
}
