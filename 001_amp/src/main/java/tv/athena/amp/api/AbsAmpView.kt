/*
 * Stores a view's act id, enabled flag, priority and group as set by init, and reports init and
 * destroy to an optional callback. Before init the act id and priority are -1, the view is enabled
 * and the group is null.
 */
package tv.athena.amp.api

abstract class AbsAmpView : IAmpView {
    private var mActId = -1
    private var mCallback: IAmpViewCallback? = null
    private var mIsEnable = true
    private var mPriority = -1
    private var mGroup: IAmpGroup? = null

    override fun init(actId: Int, enable: Boolean, priority: Int, group: IAmpGroup) {
        mActId = actId
        mIsEnable = enable
        mPriority = priority
        mGroup = group
        // A callback set after init never receives onInit.
        mCallback?.onInit(mGroup)
    }

    override fun setCallback(callback: IAmpViewCallback) {
        mCallback = callback
    }

    override fun getCallback(): IAmpViewCallback? {
        return mCallback
    }

    override fun getActId(): Int {
        return mActId
    }

    override fun isEnable(): Boolean {
        return mIsEnable
    }

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    override fun getPriority(): Int {
        return mPriority
    }

    override fun getAmpGroup(): IAmpGroup? {
        return mGroup
    }

    override fun destroy() {
        // No fields are cleared. The callback only gets the current group, which is null if init
        // never ran.
        mCallback?.onDestroy(mGroup)
    }
}
