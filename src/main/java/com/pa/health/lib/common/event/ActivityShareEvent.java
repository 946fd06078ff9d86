package com.pa.health.lib.common.event;

/**
 * Sharing for a campaign succeeded: the dialog to show (title, content, button texts) and the page
 * the confirm button opens.
 */
public class ActivityShareEvent {
    public String title;
    public String content;
    public String cancelText;
    public String confirmText;
    public String routerUrl;

    public ActivityShareEvent(String title, String content, String cancelText, String confirmText, String routerUrl) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.routerUrl = routerUrl;
    }
}
