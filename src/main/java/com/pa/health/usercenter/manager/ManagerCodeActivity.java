/*
 * Takes a customer manager code for the channel chosen on the previous screen and binds the user
 * to that agent. Done validates the code through ManagerPresenterImpl. If
 * getHasOpenPersonSharePrize() returns 1, a confirm dialog comes between validation and
 * submitAgent; otherwise the code is submitted directly. On success the cached user is marked
 * bound with the returned AgentInfo and handed back, the bound-agent page opens, and
 * AgentBoundEvent is posted. That event closes this screen and the channel list. Failures appear
 * in a one-button dialog.
 */
package com.pa.health.usercenter.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.MineUser;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.AgentChannelList;
import com.pa.health.usercenter.cache.LoginHelper;
import com.pa.health.usercenter.cache.PageNavigator;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.AgentBoundEvent;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Description 通过渠道输入客户经理编号
 */
public class ManagerCodeActivity extends BaseActivity implements ManagerContract.ManagerView {
    //选中的渠道
    private AgentChannelList.ContentBean channel;
    @BindView(R2.id.edit_manager_code)
    protected EditText mManagerCodeEditText;

    private ManagerContract.ManagerPresenter presenter;
    /**
     * The launching intent must carry a serializable channel under this key. onClick reads its
     * channel code without a null check.
     */
    public static final String PARAM_AGENT_CHANNEL = "param_agent_channel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_manager_code);
        initTitle(getString(R.string.usercenter_title_manager_code), mBackListener);
        // The channel is read once; every later submit uses its channel code.
        channel = (AgentChannelList.ContentBean) getIntent().getSerializableExtra(PARAM_AGENT_CHANNEL);
        presenter = new ManagerPresenterImpl(mContext);

    }

    @OnClick({R2.id.btn_done})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_done) {
            StringBuilder error = new StringBuilder();
            // The typed code and the channel code are validated before anything is sent. The third
            // argument collects the reason when validation fails.
            if (presenter.validateInput(mManagerCodeEditText.getText().toString(),
                    channel.getChannelCode(),
                    error)) {
                //判断是否已经领取专享金
                if (LoginHelper.getUser().getHasOpenPersonSharePrize() == 1) {
                    // Here nothing is sent until the dialog's bind button is pressed; cancel only
                    // records the click.
                    showBindDialog();
                } else {
                    // The same text that just passed validation is submitted together with the
                    // channel code.
                    presenter.submitAgent(mManagerCodeEditText.getText().toString(), channel.getChannelCode());
                }

            } else {
                ToastUtil2.getInstance(mContext).show(error.toString());
            }
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {

        dismissLoadingView();
    }

    @Override
    public void success(MineUser.AgentInfo agentInfo) {

        ToastUtil2.getInstance(mContext).show(getString(R.string.usercenter_agent_bound_success));
        // The cached user object is changed in place before it is handed to the app-level
        // provider.
        User user = LoginHelper.getUser();
        user.setHasBoundAgent(1);
        user.setAgentInfo(agentInfo);
        // The provider is found through ARouter and receives the updated user with the bound flag
        // set to 1 and the new agent info.
        ARouter.getInstance().navigation(AppInterfaceProvider.class).setUser2(user);
        // The bound-agent page is opened before the event is posted. The event then finishes this
        // screen and the channel list, leaving the new page on top.
        PageNavigator.openAccountManagerBind(mContext, agentInfo);
        postEvent(new AgentBoundEvent());
    }


    @Override
    public void failure(int errorCode, String errorMessage) {
        // Only the message is shown; errorCode is not used.
        showErrorDialog(errorMessage);
    }

    private void showErrorDialog(String message) {
        // The casts on the null arguments fix which showConfirmDialog overload Java selects. The
        // null text and listeners give a dialog with only the confirm button.
        DialogFactory.getInstance().showConfirmDialog((Context) this, message, (String) null, getString(R.string.usercenter_dialog_sure), (View.OnClickListener) null, (View.OnClickListener) null);
    }

    private void showBindDialog() {
        DialogFactory.getInstance().showConfirmDialog(mContext, getString(R.string.usercenter_dialog_msg_bind), getString(R.string.dialog_cancel), getString(R.string.usercenter_dialog_bind), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ManagerCodeActivity.class);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ManagerCodeActivity.class);
                // Submits the field's current text with the channel code that passed validation.
                presenter.submitAgent(mManagerCodeEditText.getText().toString(), channel.getChannelCode());
            }
        }).show();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // This screen receives the AgentBoundEvent it posted itself in success, so it also closes
        // here.
        if (event instanceof AgentBoundEvent) {
            finish();
        }
    }
}
