/*
 * Personal-info screen for the signed-in user. It draws the avatar, identity status,
 * account-manager label and share-reward row from a cached User, and routes taps to the avatar
 * viewer or picker, the insured-person list, the identity page, account management and ambassador
 * screens. The cached User comes from LoginHelper and is replaced or updated when events or
 * presenter callbacks report a new binding state, which is written back to the app provider with
 * setUser2. Several taps report the time since startTime to StatisticsReporter and then reset it.
 */
package com.pa.health.usercenter.perinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.widget.Navigator;
import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ambassador.AmbassadorProvider;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.photo.AvatarUploader;
import com.pa.health.lib.photo.UploadLoadingView;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.usercenter.cache.LoginHelper;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.ResultEvent;
import com.cylevo.event.TokenEvent;
import com.cylevo.event.WidthEvent;
import com.cylevo.mine.MineContract;
import com.cylevo.mine.MinePresenter;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.FontUtils;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

@Route(name = "个人中心", path = "/usercenter/userInfo")
public class PerInforActivity extends BaseActivity implements UploadLoadingView,
        PerInforContract.PerInforView, MineContract.MineView {

    @BindView(R.id.iv_avatar)
    protected ImageView mAvatarIV;

    @BindView(R.id.tv_health_amb_hint)
    protected TextView mHealthAmbHint;

    @BindView(R.id.tv_account_manage)
    protected TextView mAccountManager;

    @BindView(R.id.tv_health_amb_layout)
    protected View mHealthAmbLayout;

    @BindView(R.id.tv_iden_infor)
    protected TextView mIdenInforTextView;
    /***
     * 处理拍照相关逻辑Helper
     */
    private AvatarUploader photoHelper;


    /**
     * Cached user drawn by the refresh methods. When it is null, the identity and share-reward
     * views keep their layout state and the account label reads as unbound.
     */
    private User user;
    private PerInforContract.PerInforPresenter presenter;
    private MinePresenter mineHelper;

    /**
     * Filled lazily by getAppProvider; call that method rather than reading this field.
     */
    AppInterfaceProvider appProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_per_infor);
        setTitleBar(R.string.usercenter_title_per_infor, mBackClickListener);

        user = LoginHelper.getUser();
        if (user != null) {
            loadAvatar(user.getAvatar());
        }

        presenter = new PerInforPresenterImpl(this);
        mineHelper = new MinePresenter(this, this);

        // Remote user info is requested only when logged in; results come back through this
        // activity's view callbacks.
        if (LoginHelper.isLoggedIn()) {
            mineHelper.loadUserInfo("self");
        }
        photoHelper = new AvatarUploader(this);
        photoHelper.openPhotoPicker();

    }

    private void loadAvatar(String imgUrl) {
        if (StringUtils2.isEmpty(imgUrl)) {
            mAvatarIV.setImageResource(R.mipmap.wode_icon_tx);
        } else if (StringUtils2.isEmpty((String) mAvatarIV.getTag()) || !mAvatarIV.getTag().equals(imgUrl)) {
            // This loader call passes no Context and an extra true flag; the tag check above still
            // skips reloading the same URL.
            ImageLoader.getInstance().loadImage(imgUrl, mAvatarIV, R.mipmap.wode_icon_tx, true);
        }
    }

    private void refreshAccountManager() {
        // Only the value 1 counts as bound to an agent; any other value, or no user, shows the
        // bind label.
        if (user != null && 1 == user.getHasBoundAgent()) {
            mAccountManager.setText(R.string.usercenter_agent_bound_already_bind);
        } else {
            mAccountManager.setText(R.string.usercenter_btn_bind);
        }
    }

    private void refreshIdentityInfo() {
        if (user != null) {
            // getHasBound is null-checked before comparing it with 1, which avoids unboxing a
            // null. With hasBound 1 and a real name set, the label shows the complete text plus
            // the formatted name. With hasBound 2, or hasBound 1 and an empty name, it shows the
            // incomplete text in the primary color.
            if ((user.getHasBound() != null) && (1 == user.getHasBound()) && !TextUtils.isEmpty(user.getRealName())) {
                mIdenInforTextView.setText(getString(R.string.usercenter_tv_iden_infor_perfect) + " " + DensityUtil2.formatName(user.getRealName()));
                mIdenInforTextView.setTextColor(getResources().getColor(R.color.product_name_text_color));
            } else {
                mIdenInforTextView.setText(getString(R.string.usercenter_tv_iden_infor_unperfect));
                mIdenInforTextView.setTextColor(getResources().getColor(R.color.primary));
            }

            // The share-reward row appears only when getShowPersonSharePrize is 1; its hint then
            // depends on whether the reward has been opened.
            if (1 == user.getShowPersonSharePrize()) {
                mHealthAmbLayout.setVisibility(View.VISIBLE);
                if ((user != null) && (1 == user.getHasOpenPersonSharePrize())) {
                    mHealthAmbHint.setText(R.string.usercenter_hint_fenxiangyoujiang_opened);
                } else {
                    mHealthAmbHint.setText(R.string.usercenter_hint_fenxiangyoujiang);
                }
            } else {
                mHealthAmbLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both labels are redrawn on every resume, so changes made to user while another screen
        // was on top are shown.
        refreshAccountManager();
        refreshIdentityInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoHelper != null) {
            photoHelper.releaseService();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoHelper != null) {
            photoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ResultEvent) {
            refreshIdentityInfo();
        } else if (event instanceof TokenEvent) {
            // The TokenEvent's token field is used as the avatar URL and passes through the same
            // empty and tag checks.
            loadAvatar(((TokenEvent) event).token);
        }


        // This is a separate if rather than part of the chain above, so it is tested for every
        // event.
        if (event instanceof WidthEvent) {
            // Reads the user from the provider obtained through getAppProvider.
            this.user = (User) getAppProvider().getUser();
            // A width of 1 marks identity as bound; any other width marks it as 2, so a width of 0
            // gives hasBound 2.
            if (((WidthEvent) event).width == 1) {
                user.setHasBound(1);
            } else {
                user.setHasBound(2);
            }
            getAppProvider().setUser2(user);
            // Created here if still null, so that loadBoundIdentity below has a presenter to call.
            if (presenter == null) {
                presenter = new PerInforPresenterImpl(this);
            }
            if (1 == user.getHasBound()) {
                presenter.loadBoundIdentity();
            }

        }
    }

    @OnClick(R.id.iv_avatar)
    protected void onAvatarClick(View v) {
        StatisticsInitializer.trackClick("My_selfinfo_head", "My_selfinfo_head");
        // With no avatar yet, the picker opens directly. Otherwise the /usercenter/userIcon route,
        // declared by AvatarDetailActivity, shows the current image.
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            if (photoHelper != null) {
                photoHelper.showAvatarPicker(mAvatarIV);
            }
        } else {
            ARouter.getInstance().build("/usercenter/userIcon").navigation(this);
        }

    }

    @OnClick(R.id.tv_health_amb_layout)
    public void gotoShareReward(View view) {
        // Reports the time since startTime, then restarts the clock so the next report covers only
        // the interval after this tap.
        StatisticsReporter.reportReward(this, startTime);
        startTime = System.currentTimeMillis();
        gotoAmbassador();
    }
    /**
     * Set when the activity object is constructed, before onCreate runs.
     */
    private long startTime = System.currentTimeMillis();

    private void gotoAmbassador() {
        if (canShareReward()) {
            // Reads a fresh user from LoginHelper rather than the cached field.
            User user = LoginHelper.getUser();
            // Opens the ambassador home only when identity is bound (1) and the reward is opened
            // (1); any other combination calls refreshAmbassador instead.
            if ((user.getHasBound() != null) && (1 == user.getHasBound()) && (1 == user.getHasOpenPersonSharePrize())) {
                ARouter.getInstance().navigation(AmbassadorProvider.class).openAmbassadorHome();
            } else {
                ARouter.getInstance().navigation(AmbassadorProvider.class).refreshAmbassador();
            }
        }
    }
    private boolean canShareReward() {
        boolean canShare = false;
        User user1 = LoginHelper.getUser();
        // Shows the identity tip when hasBound is set to a value other than 2 and idType is
        // missing or not 1. For example, hasBound 1 with idType 2 shows the tip, while hasBound 2
        // or null moves on to the agent check.
        if ((user1.getHasBound() != null) && (2 != user1.getHasBound()) && ((user1.getIdType() == null) || (1 != user1.getIdType()))) {
            showTip(getString(R.string.usercenter_product_share_reward_no_shenfen));
        } else {
            // A user bound to an agent gets the agent tip; only a user who passes both checks
            // returns true.
            if (1 == user1.getHasBoundAgent()) {
                showTip(getString(R.string.usercenter_product_share_reward_no_dailiren));
            } else {
                canShare = true;
            }
        }
        return canShare;
    }
    private void showTip(String msg) {
        // One-button dialog with a close label; the button's listener only records the click for
        // crash tracking.
        DialogFactory.getInstance().showConfirmDialog(mContext, msg, getString(R.string.usercenter_dialog_close), (String) null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PerInforActivity.class);
            }
        }, (View.OnClickListener) null).show();
    }

    @OnClick({R.id.btn_logout, R.id.ll_changyongbeibaoren, R.id.rl_iden_infor, R.id.rl_account_manager})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                break;
            case R.id.ll_changyongbeibaoren:
                // A fast repeat tap returns here, before the statistics calls below, so it is
                // neither navigated nor counted.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                AppInterfaceProvider appInterfaceProvider = getAppProvider();
                // If the app provider is not ready, the user is sent to the bind-info URL instead
                // of the insured-person manager.
                if (!appInterfaceProvider.isReady()) {
                    Navigator.navigate(AppConfig2.getBindInfoUrl());
                } else {
                    ARouter.getInstance().build("/insur/insurantManager").navigation();
                }
                StatisticsInitializer.trackClick("My_selfinfo_insured", "My_selfinfo_insured");
                StatisticsReporter.reportInsured(this, startTime);
                startTime = System.currentTimeMillis();
                break;
            case R.id.rl_iden_infor:
                // The click is tracked before the fast-click check, so even guarded taps are
                // counted.
                StatisticsInitializer.trackClick("My_selfinfo_identity", "My_selfinfo_identity");
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Navigation needs a known binding state; a null user or a null hasBound makes the
                // tap do nothing beyond tracking.
                if (user != null && user.getHasBound() != null) {
                    Navigator.navigate(AppConfig2.getBindInfoUrl());
                }
                break;
            case R.id.rl_account_manager:
                StatisticsInitializer.trackClick("My_selfinfo_manager", "My_selfinfo_manager");
                // Account management requires identity bound to a value other than 2; otherwise a
                // toast asks for personal info first. Users bound to an agent get the bound screen
                // with their agent info, and others pick a channel.
                if ((user == null) || (user.getHasBound() == null) || (2 == user.getHasBound())) {
                    ToastUtil2.with(mContext).show(getString(R.string.usercenter_conf_order_please_per_info));
                } else {
                    if ((user != null) && (1 == user.getHasBoundAgent())) {
                        ARouter.getInstance().build("/usercenter/accountManagerBind").withSerializable("param_agent_info", user.getAgentInfo()).navigation();
                    } else {
                        ARouter.getInstance().build("/usercenter/managerChannleSelected").navigation();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTitleBack() {
        // onTitleBack and onBackPressed track the same event name.
        StatisticsInitializer.trackClick("My_selfinfo_back", "My_selfinfo_back");
        super.onTitleBack();
    }

    private AppInterfaceProvider getAppProvider() {
        if (appProvider == null) {
            // The provider is fetched by route once and reused for the activity's lifetime.
            appProvider = (AppInterfaceProvider) ARouter.getInstance().build("/appinterprovider/appinter").navigation();
        }
        return appProvider;
    }

    @Override
    public void onBackPressed() {
        StatisticsInitializer.trackClick("My_selfinfo_back", "My_selfinfo_back");
        super.onBackPressed();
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
    public void refreshMyInfo() {
        // Only hasBound is copied from the provider's user into this.user, which must already be
        // non-null. The other cached fields are kept, and the merged user is written back.
        User user = (User) getAppProvider().getUser();
        this.user.setHasBound(user.getHasBound());
        getAppProvider().setUser2(this.user);
        if ((this.user.getHasBound() != null) && (1 == this.user.getHasBound())) {
            presenter.loadBoundIdentity();
        }
        refreshIdentityInfo();
    }

    @Override
    public void boundIdentitySuccess(BoundUser boundUser) {
        // The boundUser argument is not read; the refreshed user is taken from LoginHelper.
        this.user = LoginHelper.getUser();
        refreshIdentityInfo();
    }

    @Override
    public void boundIdentityFails(int errorCode, String errorStr) {
        // Only the message is shown; errorCode is not used.
        ToastUtil2.with(mContext).show(errorStr);
    }

    @Override
    public void setHttpException(String exception) {

    }

    @Override
    public void showUploadLoadingView() {
    }

    @Override
    public void dismissUploadLoadingView() {
    }
}
