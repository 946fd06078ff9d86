/*
 * A screen with two image toggles. The push switch shows its selected state from a status string,
 * and the second toggle opens the system notification settings. The field bindings fill in the
 * views and route clicks to the handlers. createPresenter builds the presenter with this activity
 * as its view. getMsgSwitchSuccess and setMsgSwitchFailed update the push toggle, and both return
 * early when the field is null, as it is after unbinding. Tapping the push switch flips its
 * selected state on screen.
 */
package com.pa.health.usercenter.message.pushswitch;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.view.DialogHolder;
import com.cylevo.util.NotificationSettingUtils;
import com.cylevo.util.ToastUtil2;

@Route(name = "个性化推送开关", path = "/usercenter/msgSwitch")
public class MsgSwitchActivity extends BaseActivity<MsgSwitchContract.MsgSwitchPresenter> implements MsgSwitchContract.MsgSwitchView {

    @BindView(R2.id.iv_push_switch)
    ImageView ivPushSwitch;
    @BindView(R2.id.iv_system_notification_switch)
    ImageView mIvSystemNotificationSwitch;


    private DialogHolder dialogHolder;

    @Override
    protected int getlayoutId() {
        return R.layout.usercenter_activity_msg_switch;
    }

    @Override
    protected Presenter createPresenter() {
        return new MsgSwitchPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        decodeSystemTitle(R.string.label_push_switch, backClickListener);
        // The toggle starts unselected until getMsgSwitchSuccess reports a status.
        ivPushSwitch.setSelected(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void getMsgSwitchSuccess(String status) {
        if (ivPushSwitch == null) {
            return;
        }
        // Only the exact string "Y" selects the toggle; null, "y" or any other value deselects it.
        if (TextUtils.equals(status, "Y")) {
            ivPushSwitch.setSelected(true);
        } else {
            ivPushSwitch.setSelected(false);
        }

    }

    public void setMsgSwitchSuccess() {

    }

    public void getMsgSwitchFailed(String msg) {
        ToastUtil2.getInstance().show(msg);
    }

    public void setMsgSwitchFailed(String msg) {
        if (ivPushSwitch == null) {
            return;
        }
        // revert the toggle since the change was not saved
        ivPushSwitch.setSelected(!ivPushSwitch.isSelected());
        ToastUtil2.getInstance().show(msg);
    }

    @OnClick(R2.id.iv_system_notification_switch)
    public void systemNotificationSwitch() {
        // Opens the system notification settings for this activity; the push toggle is left
        // unchanged.
        NotificationSettingUtils.openNotificationSetting(this);
    }

    @OnClick(R2.id.iv_push_switch)
    public void onViewClicked() {
        // Flips only the on-screen state; if the change later fails, setMsgSwitchFailed flips it
        // back to where it was.
        ivPushSwitch.setSelected(!ivPushSwitch.isSelected());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogHolder != null) {
            dialogHolder.dismiss();
        }
    }
}
