/*
 * Shows one category of messages as a paged pull-to-refresh list. initView wires up the list and
 * starts the first load. The presenter then calls onGetMsgListSuccess or onGetMsgListFiled, which
 * replace or extend messageList, advance pageIndex and set the pull mode by whether a full page of
 * 10 came back. A click opens the item's router link and reports a statistics event and a Sensors
 * event. initView and initTitle read msgType and msgTypeTitle, so those must already be filled
 * from the Intent.
 */
package com.pa.health.usercenter.message.list;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.usercenter.UserCenterProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.MessageInfo;
import com.pa.health.usercenter.view.ErrorOrEmptyView;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ListDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/usercenter/messageContentPath", name = "消息列表二级页面")
public class SpecificMessageBaseListActivity extends BaseActivity<EventsDetailsListContract.EventsDetailsListPresenter>
        implements EventsDetailsListContract.EventsDetailsListView<MessageInfo> {

    /**
     * msgType chooses the server category that is requested, the adapter's row layout, and the
     * fallback statistics event id.
     */
    @Autowired(name = "msgType", desc = "消息列表的msgType")
    protected int msgType;

    @Autowired(name = "msgType_title", desc = "页面的标题")
    protected String msgTypeTitle;

    /**
     * This flag and alreadyIdentity are only passed unchanged to openUserCenterUrl.
     */
    @Autowired(name = "event_isLogin", desc = "用户是否进行了身份绑定，值为PAHApplication.getInstance().isBoundIdentity()")
    protected boolean isLogin;

    @Autowired(name = "event_AlreadyIdentity", desc = "用户是否进行了身份绑定，值为PAHApplication.getInstance().isBoundIdentity()")
    protected boolean alreadyIdentity;

    @BindView(R2.id.message_list_recyclerView)
    protected PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R2.id.message_list_emptyView)
    protected ErrorOrEmptyView mErrorOrEmptyView;

    /**
     * Holds every loaded page in order. It is created by the first page-1 response and handed to
     * the adapter after each change, so click positions index into it.
     */
    protected List<MessageInfo> messageList;
    private RecyclerView recyclerView;
    protected BaseRecyclerAdapter<MessageInfo> adapter;
    /**
     * Holds the statistics id from the first response that carries a non-empty one and keeps it
     * afterwards. While it is empty, clicks fall back to a per-msgType id.
     */
    private String eventId;

    /**
     * The next page to request, counted from 1. It is reset to 1 on pull-down or retry and
     * advanced only after a success, so a failed load requests the same page again.
     */
    private int pageIndex = 1;

    @Override
    protected int getlayoutId() {
        return R.layout.usercenter_activity_specific_message;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(msgTypeTitle, backClickListener);
    }

    @Override
    protected Presenter createPresenter() {
        return new EventsDetailsListPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        // BOTH allows pull-up paging at first, and setRefreshMode narrows it to pull-down only
        // once a short page arrives.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ListDividerDecoration decoration = new ListDividerDecoration(this, 1, false);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.usercenter_shap_decoration_white));
        recyclerView.addItemDecoration(decoration);
        // msgType becomes the adapter's listType, so it must already be injected by this point.
        adapter = new MessageDetailsListAdapter(this, msgType);
        recyclerView.setAdapter(adapter);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts from page 1, so the page-1 branch of onGetMsgListSuccess
                // replaces the list instead of appending.
                pageIndex = 1;
                loadMessages(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up requests the current pageIndex, which already points past the last
                // loaded page.
                loadMessages(false);

            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MessageInfo>() {
            @Override
            public void onItemClick(View v, MessageInfo data, int pos) {
                // All three run on every click, even when onMessageClick does not navigate.
                onMessageClick(data);
                reportMessageExposure(pos);
                trackMessageClick(data);
            }
        });
        // Only this first load shows the full-screen loading indicator, because refresh loads pass
        // false.
        loadMessages(true);
    }

    private void trackMessageClick(MessageInfo data) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("message_type", msgTypeTitle);
        builder.putString("router_url", data.getRouter());
        builder.putString("title", data.getTitle());
        builder.putString("subtitle", data.getContent());
        SensorsTracker.getInstance().track("click_message_list", builder);

    }

    private void loadMessages( boolean isShowLoading ) {
        mPresenter.loadMessageList(msgType, pageIndex, isShowLoading);
    }

    private void setRefreshMode(boolean isHasMoreData) {
        // onRefreshComplete ends the running pull before the mode changes. The mode decides
        // whether pull-up paging is still offered.
        mPullToRefreshRecyclerView.onRefreshComplete();
        mPullToRefreshRecyclerView.setMode(isHasMoreData ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    protected void onMessageClick(MessageInfo messageInfo) {
        // Items with status 1, or with no router, do not navigate.
        if (messageInfo.getStatus() != 1 && !TextUtils.isEmpty(messageInfo.getRouter())) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .navigation(UserCenterProvider.class)
                    .openUserCenterUrl(messageInfo.getRouter(), isLogin, alreadyIdentity);
        }
    }

    @Override
    public void onGetMsgListSuccess(int pageIndex, List<MessageInfo> list, String eventId) {
        // Only the first non-empty eventId is kept, and later responses cannot replace it.
        if (TextUtils.isEmpty(this.eventId)) {
            this.eventId = eventId;
        }

        // A full page of 10 keeps pull-up on, while a page of, say, 7 switches to pull-down only.
        // A last page of exactly 10 leaves pull-up on, and the next pull returns an empty list
        // that turns it off.
        setRefreshMode(list.size() == 10);
        // This checks the page number sent with the response, not this.pageIndex.
        if (pageIndex == 1) {
            if (messageList == null) {
                messageList = new ArrayList<>();
            }

            messageList.clear();
            messageList.addAll(list);
            if (adapter != null) {
                adapter.setData(messageList);
            }
        } else {
            // Later pages append to the list that the page-1 response created.
            messageList.addAll(list);
            if (adapter != null) {
                adapter.setData(messageList);
            }
        }
        // For example, after pages 1 and 2 succeed, pageIndex is 3, so the next pull-up asks for
        // page 3.
        this.pageIndex ++;
        // An empty result overall brings up the error view with its retry button.
        updateEmptyView(messageList.isEmpty());

    }

    @Override
    public void onGetMsgListFiled(String message) {
        // After a failure, pull-up paging stays off until a later success restores it.
        setRefreshMode(false);
        ToastUtil2.getInstance().show(message);
        // Only a failure while pageIndex is 1 asks for the error view. Even then, updateEmptyView
        // keeps the list when the adapter already has rows, so a failed pull-down over loaded data
        // only shows the toast.
        if (pageIndex == 1) {
            updateEmptyView(true);
        }
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    private void updateEmptyView(boolean emptyViewVisible) {
        // The error view needs both the request flag and an empty adapter.
        if (emptyViewVisible && (adapter.getData() == null || adapter.getData().isEmpty())) {
            mErrorOrEmptyView.showError(mPullToRefreshRecyclerView);
            mErrorOrEmptyView.setButtonClick(new Runnable() {
                @Override
                public void run() {
                    // Retry hides the error view first, then reloads from page 1 with the loading
                    // indicator.
                    updateEmptyView(false);
                    pageIndex = 1;
                    showLoadingView(true);
                    loadMessages(true);
                }
            });
        } else {
            // This restores the list only if the error view had hidden it.
            if (mPullToRefreshRecyclerView.getVisibility() == View.GONE) {
                mErrorOrEmptyView.showView(mPullToRefreshRecyclerView);
            }
        }
    }

    private void reportMessageExposure(int position) {
        // With an eventId from the server, the click is reported under that id; otherwise the id
        // is chosen from msgType.
        if (!TextUtils.isEmpty(eventId)) {
            Map<String, String> properties = new HashMap<>();
            if (messageList.get(position) != null) {
                // content joins the business type and the title with an underscore, and yAxisPos
                // is the clicked row's position.
                properties.put("content", messageList.get(position).getBusinessType() + "_" + messageList.get(position).getTitle());
            }
            properties.put("yAxisPos", String.valueOf(position));
            StatisticsInitializer.trackClickWithParams(eventId, eventId, properties);
        } else {
            reportMessageExposureByType(position);
        }
    }

    private void reportMessageExposureByType(int position) {
        Map<String, String> properties = new HashMap<>();
        if (messageList.get(position) != null) {
            properties.put("content", messageList.get(position).getBusinessType() + "_" + messageList.get(position).getTitle());
        }
        properties.put("yAxisPos", String.valueOf(position));

        // This local shadows the eventId field, which is empty whenever this method runs.
        String eventId = null;
        switch (msgType) {
            case 1:
                eventId = "Home_MessageBox_activityList";
                break;
            case 2:
                eventId = "Home_MessageBox_insServiceList";
                break;
            case 3:
                eventId = "Home_MessageBox_claimServiceList";
                break;
            case 4:
                eventId = "Home_MessageBox_membershipList";
                break;
            case 5:
                eventId = "Home_MessageBox_assetsList";
                break;
            case 7:
                eventId = "Home_MessageBox_hotspotList";
                break;
            default:
                break;
        }

        // Any msgType without a case here, such as 6, reports nothing.
        if (eventId == null) {
            return;
        }

        StatisticsInitializer.trackClickWithParams(eventId, eventId, properties);
    }


}
