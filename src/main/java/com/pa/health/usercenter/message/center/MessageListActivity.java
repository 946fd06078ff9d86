/*
 * Hosts the message-center list. It creates MessageCenterPresenterImpl with itself as the view,
 * fills MessageCenterAdapter from the presenter's replies, and switches between the list and
 * ErrorOrEmptyView. The intent extras isLogin and isAlreadyIdentity are read once in initData and
 * are only passed on when a message type is opened. Loading happens in onResume rather than
 * initView, so the list is fetched again each time the screen returns to view; the title button
 * and pull-to-refresh call the presenter directly.
 */
package com.pa.health.usercenter.message.center;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.lib.component.usercenter.UserCenterProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.UserMessageCenterInfos;
import com.pa.health.usercenter.view.ErrorOrEmptyView;
import com.pa.health.usercenter.view.MessageNotificationDialog;
import com.cylevo.util.NotificationSettingUtils;
import com.cylevo.util.ToastUtil2;

import java.util.List;

/**
 * 消息中心: the message types with their latest message and unread count. A type opens its
 * message list (/usercenter/messageContentPath); "全部已读" clears every unread count.
 */
@Route(path = "/usercenter/messageListPath", name = "消息中心")
public class MessageListActivity extends BaseActivity<MessageCenterContract.MessageCenterPresenter>
        implements MessageCenterContract.MessageCenterView {

    /**
     * Read from the launching intent with a default of false, and forwarded unchanged to
     * openUserCenterPage.
     */
    private boolean isLogin;
    private boolean isAlreadyIdentity;

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ErrorOrEmptyView mErrorOrEmptyView;
    private MessageCenterAdapter adapter;
    private MessageNotificationDialog notificationDialog;
    /**
     * Stays false until the first onResume, where it selects between the full first load and the
     * later silent refreshes.
     */
    private boolean loaded;

    @Override
    protected int getlayoutId() {
        return R.layout.usercenter_activity_message_list;
    }

    @Override
    protected Presenter createPresenter() {
        return new MessageCenterPresenterImpl(this);
    }

    @Override
    public void initData() {
        super.initData();
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        isAlreadyIdentity = getIntent().getBooleanExtra("isAlreadyIdentity", false);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.usercenter_title_message_center, backClickListener);
        // Marking all as read waits for the server: the local unread counts are cleared only in
        // clearDataSuccess, which the presenter calls on success or on error code "1".
        overrideTitleActionBtn(getString(R.string.usercenter_message_read_all), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsInitializer.trackClick("Message_read_all", "Message_read_all");
                mPresenter.clearMessages();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mPullToRefreshRecyclerView = findViewById(R.id.message_center_recyclerView);
        mErrorOrEmptyView = findViewById(R.id.message_center_emptyView);
        // Only pulling down from the top is enabled, and that gesture reloads the list without the
        // loading view.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageCenterAdapter(this);
        recyclerView.setAdapter(adapter);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.loadMessageCenterData(false);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<UserMessageCenterInfos.UserMessageInfo>() {
            @Override
            public void onItemClick(View view, UserMessageCenterInfos.UserMessageInfo data, int position) {
                onMessageTypeClick(data);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first visit loads with the loading view and asks for the push notice; coming back
        // from a message list only refreshes the unread counts.
        if (!loaded) {
            loaded = true;
            mPresenter.loadMessageCenter();
        } else {
            mPresenter.loadMessageCenterData(false);
        }
    }

    /**
     * The badge is cleared in the local item before the list opens, so it is already gone when the
     * user comes back; the refresh in onResume then brings in the server's count.
     */
    private void onMessageTypeClick(UserMessageCenterInfos.UserMessageInfo info) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getTrackingId())) {
            StatisticsInitializer.trackClick(info.getTrackingId(), info.getTrackingId());
        }
        info.clearNewMsgCount();
        adapter.refreshItems();
        // The entry's router, type and name, together with the two login flags, are handed to
        // openUserCenterPage of the provider looked up through ARouter.
        ARouter.getInstance().navigation(UserCenterProvider.class)
                .openUserCenterPage(info.getRouter(), info.getMsgType(), info.getName(), isLogin, isAlreadyIdentity);
    }

    @Override
    public void getDataSuccess(boolean showLoading, UserMessageCenterInfos infos) {
        // Only a call that showed the loading view hides it, while onRefreshComplete runs in every
        // case so that a pull-to-refresh spinner also stops.
        if (showLoading) {
            showLoadingView(false);
        }
        mPullToRefreshRecyclerView.onRefreshComplete();
        // A null reply passes a null list to the adapter; the empty check below then depends only
        // on the adapter's item count.
        List<UserMessageCenterInfos.UserMessageInfo> list = infos == null ? null : infos.getMsgTypeList();
        adapter.setData(list);
        updateEmptyView(adapter.getItemCount() == 0);
    }

    @Override
    public void getDataFailed(boolean showLoading, String message) {
        if (showLoading) {
            showLoadingView(false);
        }
        mPullToRefreshRecyclerView.onRefreshComplete();
        ToastUtil2.getInstance().show(message);
        // A failed refresh keeps whatever rows are already shown and falls back to the error view
        // only when there are none.
        updateEmptyView(adapter.getItemCount() == 0);
    }

    @Override
    public void clearDataSuccess() {
        // Clears each count in the adapter's own items instead of reloading, so the list updates
        // without another request.
        List<UserMessageCenterInfos.UserMessageInfo> list = adapter.getData();
        if (list != null) {
            for (UserMessageCenterInfos.UserMessageInfo info : list) {
                if (info != null) {
                    info.clearNewMsgCount();
                }
            }
        }
        adapter.refreshItems();
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil2.getInstance().show(message);
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    /**
     * The notice asks to switch push notifications on, so it is shown only while they are off.
     */
    @Override
    public void setMsgNoticeIsShow(boolean isShow) {
        if (!isShow || NotificationSettingUtils.areNotificationsEnabled(this)) {
            return;
        }
        // The dialog is built on the first call and reused on later ones.
        if (notificationDialog == null) {
            notificationDialog = new MessageNotificationDialog(this, new MessageNotificationDialog.NotificationActionListener() {
                @Override
                public void onOpenSettingsClick() {
                    NotificationSettingUtils.openNotificationSettings(MessageListActivity.this);
                    notificationDialog.dismiss();
                }

                @Override
                public void onCloseClick() {
                    notificationDialog.dismiss();
                }
            });
        }
        notificationDialog.show();
    }

    /**
     * An empty list replaces the list with the error view, whose button restores the list and
     * reloads with the loading view. A non-empty result restores the list only if an earlier empty
     * state had hidden it.
     */
    private void updateEmptyView(boolean empty) {
        if (empty) {
            mErrorOrEmptyView.showError(mPullToRefreshRecyclerView);
            mErrorOrEmptyView.setButtonClick(new Runnable() {
                @Override
                public void run() {
                    mErrorOrEmptyView.showView(mPullToRefreshRecyclerView);
                    mPresenter.loadMessageCenterData(true);
                }
            });
        } else if (mPullToRefreshRecyclerView.getVisibility() == View.GONE) {
            mErrorOrEmptyView.showView(mPullToRefreshRecyclerView);
        }
    }
}
