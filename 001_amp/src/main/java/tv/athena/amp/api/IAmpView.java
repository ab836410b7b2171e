/*
 * One activity's view inside a group: init binds its actId, enabled flag, priority and group, the
 * group orders its views by priority, and content reaches the view through its IAmpViewCallback.
 */
package tv.athena.amp.api;

import android.view.View;

public interface IAmpView {
    /**
     * AbsAmpView fires onInit here only if a callback is already set.
     */
    void init(int actId, boolean enable, int priority, IAmpGroup group);
    void setCallback(IAmpViewCallback callback);
    IAmpViewCallback getCallback();
    int getActId();
    boolean isEnable();
    void setPriority(int priority);
    int getPriority();
    /**
     * May return null when no Android view exists.
     */
    View getView();
    IAmpGroup getAmpGroup();
    void destroy();
}
