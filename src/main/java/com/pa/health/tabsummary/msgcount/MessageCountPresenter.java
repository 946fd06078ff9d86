/*
 * Loads the new-message count for a logged-in user and passes it, or the error, to the view. A
 * single idle flag lets at most one request run at a time; it is cleared on dispatch and set again
 * by whichever callback answers.
 */
package com.pa.health.tabsummary.msgcount;

import com.pa.health.PAHApplication;
import com.pa.health.bean.NewMsgCountBean;
import com.pa.health.tabsummary.msgcount.MessageCountContract.MessageCountDataSource;
import com.pa.health.tabsummary.msgcount.MessageCountContract.MessageCountPresenterContract;
import com.pa.health.tabsummary.msgcount.MessageCountContract.MessageCountView;
import com.cylevo.callback.ObjectCallback;

public class MessageCountPresenter implements MessageCountPresenterContract {

    private MessageCountView view;
    private MessageCountDataSource model;
    // true while no request is in flight
    private boolean idle = true;

    public MessageCountPresenter(MessageCountView view) {
        this.view = view;
        model = new MessageCountRemoteSource(PAHApplication.getInstance());
    }

    @Override
    public void loadNewMsgCount() {
        // Logged-out users trigger no request and no view callback.
        if (!PAHApplication.getInstance().isLogin()) {
            return;
        }
        // A call made while a request is pending returns silently, so overlapping calls get only
        // one answer.
        if (!idle)
            return;
        idle = false;
        model.fetchCount(new ObjectCallback<NewMsgCountBean>(NewMsgCountBean.class) {
            @Override
            public void onData(NewMsgCountBean data) throws Exception {
                // Reset before touching the view, so a later load can start even if showing the
                // count fails.
                idle = true;
                if (view != null) {
                    view.showNewMsgCount(data.newMsgCount);
                }
            }

            @Override
            public boolean handleError(int code, String error) {
                idle = true;
                if (view != null) {
                    view.showError(code, error);
                }
                return true;
            }
        });

    }
}
