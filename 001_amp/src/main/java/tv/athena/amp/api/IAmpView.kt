package tv.athena.amp.api

import android.view.View

interface IAmpView {
    /**
     * AbsAmpView fires onInit here only if a callback is already set.
     */
    fun init(actId: Int, enable: Boolean, priority: Int, group: IAmpGroup)
    fun setCallback(callback: IAmpViewCallback)
    fun getCallback(): IAmpViewCallback?
    fun getActId(): Int
    fun isEnable(): Boolean
    fun setPriority(priority: Int)
    fun getPriority(): Int
    /**
     * May return null when no Android view exists.
     */
    fun getView(): View?
    fun getAmpGroup(): IAmpGroup?
    fun destroy()
}
