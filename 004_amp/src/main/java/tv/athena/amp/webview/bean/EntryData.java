/*
 * Plain data holder for an activity info string, a URL to show and a presence flag. It has
 * getters, setters and a toString that prints all three values.
 */
package tv.athena.amp.webview.bean;

public class EntryData {
    private String activityInfos;
    private String showUrl;
    private boolean ifPresent;

    public String getActivityInfos() {
        return activityInfos;
    }

    public void setActivityInfos(String activityInfos) {
        this.activityInfos = activityInfos;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public boolean isIfPresent() {
        return ifPresent;
    }

    public void setIfPresent(boolean ifPresent) {
        this.ifPresent = ifPresent;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and a null prints as 'null', e.g. showUrl='null'.
        return "EntryData{" +
                "activityInfos='" + activityInfos + '\'' +
                ", showUrl='" + showUrl + '\'' +
                ", ifPresent=" + ifPresent +
                '}';
    }
}
