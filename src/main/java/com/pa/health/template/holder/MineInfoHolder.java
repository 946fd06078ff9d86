/*
 * Renders the user header of the mine page: avatar, masked phone or a login prompt, an employee
 * mark, a points label and two summary rows. Taps lead to user info, login, the credit page or
 * configured router URLs. bindContent stores the DataBean in data, refreshes the login-dependent
 * views from the application's current user, and shows or hides each label by whether its text is
 * empty. Event callbacks reuse that data. A Login payload refreshes the header and, for start type
 * 1001, follows the button router URL that a points tap deferred. A KeyEvent2 reloads the avatar,
 * and a LogoutEvent resets it.
 */
package com.pa.health.template.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.bean.DataBean;
import com.pa.health.util.LoginChecker;
import com.pa.health.util.Navigator;
import com.pa.health.view.EarnPointsTextView;
import com.cylevo.event.KeyEvent2;
import com.cylevo.event.LogoutEvent;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [我的] 页面（用户信息组件）
 */
public class MineInfoHolder extends BaseTemplate {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_info;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new MineInfoViewHolder(itemView);
    }

    @Instrumented
    private static final class MineInfoViewHolder extends BaseTemplateViewHolder<DataBean>
            implements View.OnClickListener {

        private static final String TAG = "bz";
        /** 头像 */
        private ImageView avatarImage = (ImageView) findView(R.id.iv_person_picture);
        /** 文字 */
        private TextView nameText = (TextView) findView(R.id.tv_name);
        /** 员工标识 */
        private TextView employeeText = (TextView) findView(R.id.tv_pingan_employee);

        /** 右上角积分文字 */
        private EarnPointsTextView pointsText = (EarnPointsTextView) findView(R.id.tv_integral_mine_right);
        /** 健康信用 */
        private TextView creditText = (TextView) findView(R.id.tv_credit_summary);

        /** 直结卡 */
        private TextView straightCardText = (TextView) findView(R.id.tv_zhijie_summary);

        /**
         * Container for the level rows. It is shown only when logged in and at least one of the
         * three left texts is non-empty.
         */
        private LinearLayout userLevelArea = (LinearLayout) findView(R.id.ll_user_level_area);
        /**
         * Holds the last bound module data. The click handler, the Login event and the level-area
         * check all read it after bindContent has set it.
         */
        private DataBean data;

        public MineInfoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            data = floorModule.getData();
            if (data == null) return;

            // hasLogin is read once here to gate the employee mark and the name icon.
            // refreshLoginState queries the login state again on its own.
            boolean hasLogin = PAHApplication.getInstance().isLogin();
            refreshLoginState();
            // The employee mark needs both a login and task status "1". Any other status,
            // including null, hides it.
            employeeText.setVisibility((hasLogin && TextUtils.equals(data.getTaskStatus(),"1"))?View.VISIBLE:View.GONE);
            // Button status "1" while logged in puts the company icon to the right of the name
            // with 7dp padding. Every other case clears all compound drawables, so a recycled view
            // drops the icon.
            if(hasLogin && TextUtils.equals(data.getTaskButtonStatus(),"1")){
                Drawable drawable= context.getResources().getDrawable(R.mipmap.wode_icon_company);
                nameText.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                nameText.setCompoundDrawablePadding(DensityUtil.dp2px(context,7));
            }else {
                nameText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
            //右上角字段
            if (!TextUtils.isEmpty(data.getTopText())) {
                //更新文字
                pointsText.setText(StringUtils2.getOrDefault(data.getTopText(), ""));
                TemplateUtils.show(pointsText);
            }else{
                TemplateUtils.hide(pointsText);
            }
            //中部左侧字段
            if (!TextUtils.isEmpty(data.getMiddleLeftText())) {
                TemplateUtils.show(creditText);
                //更新文字
                creditText.setText(StringUtils2.getOrDefault(data.getMiddleLeftText(), ""));
            } else{
                TemplateUtils.hide(creditText);
            }
            //底部左侧字段
            if (!TextUtils.isEmpty(data.getBottomLeftText())) {
                TemplateUtils.show(straightCardText);
                //更新文字
                straightCardText.setText(StringUtils2.getOrDefault(data.getBottomLeftText(), ""));
            } else{
                TemplateUtils.hide(straightCardText);
            }
            //设置点击事件
            onRouteLost();
        }

        /**
         * Attaches this holder as the click listener of the five views. It runs at the end of
         * every bind, and each call replaces the previous listener.
         */
        private void onRouteLost() {
            nameText.setOnClickListener(this);
            avatarImage.setOnClickListener(this);
            pointsText.setOnClickListener(this);
            creditText.setOnClickListener(this);
            straightCardText.setOnClickListener(this);
        }

        /**
         * 刷新我的模板页面的用户登录状态
         */
        private void refreshLoginState() {
            if (PAHApplication.getInstance().isLogin()) {
                showLoggedInView();
            } else {
                showLoggedOutView();
            }
        }

        /**
         * 显示登录之后的界面样式
         */
        private void showLoggedInView() {
            User user = PAHApplication.getInstance().getCurrentUser();
            // If logged in but no current user is available, the header keeps its previous avatar,
            // name and level-area state.
            if (user == null) return;
            //处理头像，避免重复加载
            loadAvatar(user.getAvatar());
            // An empty phone falls back to the same login prompt the logged-out view uses.
            if (!TextUtils.isEmpty(user.getPhone())) {
                nameText.setText(DensityUtil2.maskPhone(user.getPhone()));
            } else {
                nameText.setText(R.string.click_to_login_regist);
            }
            //左侧文字任一不为空时，展示用户等级区
            if (data == null || (TextUtils.isEmpty(data.getTopLeftText()) && TextUtils.isEmpty(data.getMiddleLeftText()) && TextUtils.isEmpty(data.getBottomLeftText()))) {
                // The level area hides when data is null or all of top, middle and bottom left
                // texts are empty. For example, a middle-left text alone is enough to show it.
                TemplateUtils.hide(userLevelArea);
            } else {
                TemplateUtils.show(userLevelArea);
            }

            LogUtil.error(TAG, "updateLoginedView--");
        }

        /**
         * 显示未登录之前的界面样式
         */
        private void showLoggedOutView() {
            // Passing an empty URL makes loadAvatar show the default avatar without loading
            // anything.
            loadAvatar("");
            nameText.setText(R.string.click_to_login_regist);
            TemplateUtils.hide(userLevelArea);
            LogUtil.error(TAG, "updateUnLoginView--");
        }

        /**
         * The ImageView tag holds the URL last loaded, so a rebind with the same avatar URL skips
         * the reload. A first or different URL loads the image and records the URL in the tag. The
         * load casts context to Activity.
         */
        private void loadAvatar(String picture) {
            if (avatarImage != null) {
                if (!TextUtils.isEmpty(picture) && context != null) {
                    if (avatarImage.getTag() != null) {
                        if (!TextUtils.equals(avatarImage.getTag().toString(), picture)) {
                            ImageLoader.getInstance().loadImage((Activity) context, picture, avatarImage, R.mipmap.wode_icon_avatar_default);
                            avatarImage.setTag(picture);
                        }
                    } else {
                        ImageLoader.getInstance().loadImage((Activity) context, picture, avatarImage, R.mipmap.wode_icon_avatar_default);
                        avatarImage.setTag(picture);
                    }
                } else {
                    // Reached for an empty URL or a null context, and shows the default avatar.
                    avatarImage.setImageResource(R.mipmap.wode_icon_avatar_default);
                }
            }
        }


        @Override
        public void onEventMainThread(Object event) {
            // The key of a KeyEvent2 is treated as an avatar URL, and loadAvatar reloads the image
            // only if it differs from the tagged URL.
            if (event instanceof KeyEvent2) {
                LogUtil.debug(TAG, "MineTemplateRefreshEvent--");
                KeyEvent2 keyEvent = (KeyEvent2) event;
                if (keyEvent == null || keyEvent.key == null) return;
                loadAvatar(keyEvent.key);
            } else if (event instanceof LogoutEvent) {
                LogUtil.debug(TAG, "MineInfo模板 LogoutEvent--");
                refreshLoginState();
                // Setting the tag to "" after logout makes the next non-empty avatar URL load,
                // even one equal to the URL shown before.
                if (avatarImage != null) avatarImage.setTag("");
            } else {
                // Events of any other type go to the base implementation.
                super.onEventMainThread(event);
            }
        }

        @Override
        protected void onCommonEvent(PayloadEvent event) {
            // Only Login payloads matter here. Every login refreshes the header, whatever entry
            // started it.
            if(!(event.payload instanceof Login))return;
            LogUtil.debug(TAG, "MineInfo模板 登录成功--");
            refreshLoginState();
            Login loginEvent= (Login) event.payload;
            // 1001 is the start type the points tap passes to requireLogin, so a login begun there
            // continues to the button router URL.
            if((loginEvent).getStartTypeID()==1001 && data != null){
                routeTo(data,data.getButtonRouterUrl());
            }
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, MineInfoHolder.class);
            // Taps for which ClickGuard.isFastClick() returns true are dropped, after the tap is
            // passed to CrashTrail and before any tracking.
            if (ClickGuard.isFastClick()) return;
            switch (v.getId()) {
                case R.id.iv_person_picture:
                case R.id.tv_name:
                    StatisticsInitializer.trackClick("My_selfinfo","My_selfinfo");
                    // Tracking runs before the login check, so a tap is reported even when it ends
                    // at the login page.
                    uploadSensorData("/usercenter/userInfo", "个人信息跳转");
                    //如果已登陆
                    if (PAHApplication.getInstance().isLogin()) {
                        //进入个人信息页面
                        Navigator.openUserInfo(context);
                    } else {//未登录进入登录页
                        // Without appProvider, a logged-out tap on the avatar or name does nothing
                        // after tracking.
                        if (appProvider != null)
                            appProvider.navigateTo(Uri.parse("/loginGroup/login"));
                    }
                    break;
                case R.id.tv_credit_summary://健康信用
                    StatisticsInitializer.trackClick("My_HRCcredit","My_HRCcredit");
                    //点击统计
                    uploadSensorData(data.getMiddleRightText(), "健康信用跳转");
                    //状态为1时按配置路由跳转，否则打开健康信用页面
                    if(TextUtils.equals(data.getCommonStatus(),"1")){
                        // Common status "1" routes to the URL in middleRightText. Any other status
                        // opens the credit page through the HealthCallbackProvider service that
                        // ARouter looks up, and only when the context is a FragmentActivity.
                        routeTo(data,data.getMiddleRightText());
                    }else{
                        if(context instanceof FragmentActivity){
                            ARouter.getInstance().navigation(HealthCallbackProvider.class).openCreditPage((FragmentActivity)context, "cpzx_mine", "ModuleItemTypeHealthTopHealthCredit", null);
                        }
                    }
                    break;
                case R.id.tv_integral_mine_right://积分
                    StatisticsInitializer.trackClick("My_earnpoints","My_earnpoints");
                    uploadSensorData(data.getButtonRouterUrl(), "积分跳转");
                    // If requireLogin returns false, routing waits for the Login event with start
                    // type 1001 in onCommonEvent.
                    if (LoginChecker.requireLogin(context, 1001)) {
                        routeTo(data,data.getButtonRouterUrl());
                    }
                    break;
                case R.id.tv_zhijie_summary://直结卡
                    StatisticsInitializer.trackClick("My_StraightCard","My_StraightCard");
                    //点击统计
                    uploadSensorData(data.getBottomRightText(), "直结卡跳转");
                    // The straight-card tap routes without any login check.
                    routeTo(data,data.getBottomRightText());
                    break;
            }
        }


        /**
         * 根据配置的路由地址进行页面跳转
         * @param data 模板数据
         * @param routerUrl 路由地址
         */
        private void routeTo(DataBean data,String routerUrl){
            // Any missing view, context, appProvider or data, or an empty URL, makes routing a
            // no-op. For example, routeTo(data, null) returns at once.
            if(itemView==null || itemView.getContext()==null || appProvider==null || data==null || TextUtils.isEmpty(routerUrl))return;
            // Both navigation callbacks are empty, so neither a lost route nor an arrival triggers
            // anything here.
            TemplateUtils.openBeanRouter(itemView.getContext(), appProvider, data, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                @Override
                public void onLost(Postcard postcard) {

                }
                @Override
                public void onArrival(Postcard postcard) {

                }
            },routerUrl);

        }
        /**
         * 根据不同的点击模块设置Sensor上报点
         * @param URL sensor参数
         * @param buttonTitle sensor参数
         */
        private void uploadSensorData(String URL, String buttonTitle ){
            // Builds one resource_click event as JSON, with fixed page, floor name and floor type
            // fields plus the given router URL and button text.
            try {
                JSONObject sensorBean = new JSONObject();
                sensorBean.put("eventId", "resource_click");
                sensorBean.put("current_page_name", "我的页面");
                sensorBean.put("floor_name", "个人信息页");
                sensorBean.put("floor_type", "39");
                // Null arguments become empty strings, so both keys are always written.
                URL = (URL == null ? "" : URL);
                buttonTitle = (buttonTitle == null ? "" : buttonTitle);
                sensorBean.put("router_url", URL);
                sensorBean.put("button_text", buttonTitle);
                LogUtil.debug(TAG, "sensorUpload：" + "sensorBean=" + JSONObjectInstrumentation.toString(sensorBean));
                //曝光点击设置
                data.setSensors(JSONObjectInstrumentation.toString(sensorBean));
                TemplateUtils.reportExposure(data);
            } catch (JSONException e) {
                // A JSONException is only printed, and the tap goes on without a report.
                e.printStackTrace();
            }
        }

        /**
         * Only calls the base implementation.
         */
        @Override
        public void unregisterEventBus() {
            super.unregisterEventBus();
        }
    }
}
