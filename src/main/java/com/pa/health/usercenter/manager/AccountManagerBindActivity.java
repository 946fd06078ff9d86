/*
 * Shows the customer manager bound to the user: name, channel and code, taken from a serialized
 * AgentInfo in the launching intent. The title's right button opens the agent's rule page through
 * the AppProvider service found with ARouter. Tapping the sales-order row opens the sales order
 * page through PageNavigator. The screen is reachable by the route
 * "/usercenter/accountManagerBind".
 */
package com.pa.health.usercenter.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.MineUser;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.cache.PageNavigator;
import com.cylevo.app.BaseActivity;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Description 客户经理专享绑定
 */

@Route(path = "/usercenter/accountManagerBind", name = "客户经理专享")
public class AccountManagerBindActivity extends BaseActivity {
    //代理人数据
    private MineUser.AgentInfo agentInfo;
    /**
     * These three text fields are filled by AccountManagerBindActivity_ViewBinding before onCreate
     * writes the agent's details into them.
     */
    @BindView(R2.id.tv_real_name)
    protected TextView mRealNameTextView;
    @BindView(R2.id.tv_manager_channle)
    protected TextView mManagerChannleTextView;
    @BindView(R2.id.tv_xiaoshou_code)
    protected TextView mXiaoshouCodeTextView;
    /**
     * Extra key under which the launching intent must carry a serializable MineUser.AgentInfo.
     */
    public static final String PARAM_AGENT_INFO = "param_agent_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_account_manager_bind);
        initTitle(getResources().getString(R.string.usercenter_title_account_manager), mBackListener);
        // The listener reads agentInfo only when clicked, so it may be registered before agentInfo
        // is assigned a few lines below.
        overrideTitleActionBtn(getResources().getString(R.string.usercenter_title_right_manager_rule), getResources().getColor(R.color.primary), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded through CrashTrail before the page is opened.
                CrashTrail.getInstance().onClickEventEnter(v, AccountManagerBindActivity.class);
                ARouter.getInstance().navigation(AppProvider.class).openWebPage(agentInfo.getRuleUrl());
            }
        });
        // The extra is required. If it is absent, agentInfo is null and the setText calls below
        // throw.
        agentInfo = (MineUser.AgentInfo) (getIntent().getSerializableExtra(PARAM_AGENT_INFO));
        mRealNameTextView.setText(agentInfo.getAgentName());
        mManagerChannleTextView.setText(agentInfo.getAgentChannel());
        mXiaoshouCodeTextView.setText(agentInfo.getAgentCode());
    }


    /**
     * The view binding routes the sales-order row here; the id check selects the action for that
     * view.
     */
    @OnClick({R2.id.rl_sales_order})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_sales_order) {
            //销售单
            PageNavigator.openSalesOrder(mContext);
        }
    }
}
