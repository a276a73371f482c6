// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushTextMessage), with setters
// for tests.
package com.tencent.android.tpush;

/**
 * Of the getters that the SDK class offers (getTitle, getContent, getCustomContent), only
 * getContent is declared here.
 */
public class XGPushTextMessage {
    private String title;
    private String content;
    private String customContent;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
