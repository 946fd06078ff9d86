/*
 * Declares the view, presenter and data-source interfaces for the new-message count; the data
 * source takes the API's BaseCallback directly, so the presenter parses the reply itself.
 */
package com.pa.health.tabsummary.msgcount;

import com.cylevo.callback.BaseCallback;

public class MessageCountContract {

    public interface MessageCountView {
        void showNewMsgCount(int count);
        void showError(int code, String message);
    }

    public interface MessageCountPresenterContract {
        void loadNewMsgCount();
    }

    public interface MessageCountDataSource {
        void fetchCount(BaseCallback callback);
    }

}
