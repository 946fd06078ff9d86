/*
 * Lists the agent channels the user picks from before entering a customer manager code. onCreate
 * sets up the list over the channels list, then ChannelPresenterImpl loads the channels and calls
 * back success, failure and the progress methods. Tapping a row opens the code-entry page for that
 * channel. The screen closes itself when an AgentBoundEvent arrives, which ManagerCodeActivity
 * posts after a successful bind.
 */
package com.pa.health.usercenter.manager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.AgentChannelList;
import com.pa.health.usercenter.cache.PageNavigator;
import com.pa.health.usercenter.manager.adapter.ChannelSelectAdapter;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.AgentBoundEvent;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 客户经理渠道选择
 */
@Route(path = "/usercenter/managerChannleSelected", name = "客户经理渠道选择")
public class ManagerChannleSelectedActivity extends BaseActivity implements ChannelContract.ChannelView {
    @BindView(R2.id.recyclerView)
    protected RecyclerView mRecyclerView;
    /**
     * Built over channels. success refills that same list in place and then notifies this adapter;
     * the field is never reassigned.
     */
    private ChannelSelectAdapter adapter;
    //渠道presenter
    private ChannelContract.ChannelPresenter presenter;
    //渠道列表信息
    private List<AgentChannelList.ContentBean> channels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_manager_channle_selected);
        initTitle(R.string.usercenter_title_manager_channle_selected, mBackListener);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChannelSelectAdapter(mContext,channels);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ManagerChannleSelectedActivity.class);
                // Relies on the adapter tagging each row view with its position as an Integer;
                // that position then indexes channels.
                int position = (int)v.getTag();
                AgentChannelList.ContentBean channel = channels.get(position);
                PageNavigator.openManagerCode(mContext, channel);
            }
        });
        // The presenter is created after the adapter, so results always find a list to fill.
        presenter = new ChannelPresenterImpl(this);
        presenter.loadChannels();
    }

    //显示加载
    @Override
    public void showProgress() {
        showLoadingView();
    }

    //隐藏加载
    @Override
    public void hideProgress() {

       dismissLoadingView();
    }

    //根据返回结果，添加渠道数据
    @Override
    public void success(AgentChannelList channelList) {
        // A null or empty result leaves the current list untouched; no empty state is shown.
        if(null != channelList && null != channelList.getContent() && channelList.getContent().size() > 0){
            channels.clear();
            channels.addAll(channelList.getContent());
            adapter.notifyDataSetChanged();
        }

    }

    //接口异常信息提示
    @Override
    public void failure(int errorCode, String errorMessage) {
        // Only the message is shown; errorCode is not used.
        ToastUtil2.getInstance(mContext).show(errorMessage);
    }


    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Closing here takes the channel list out of the back stack once binding has succeeded on
        // the next page.
        if(event instanceof AgentBoundEvent){
            finish();
        }
    }
}
