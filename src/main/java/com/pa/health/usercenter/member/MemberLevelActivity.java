/*
 * Shows the member-center page: the current member level with an optional ad block, a float view,
 * an upgrade dialog and a bell popup. loadData starts the level and ad requests together through
 * MemberLevelPresenterImpl, whose results come back through viewCallback in either order.
 * showMemberLevel builds the list with the level at position 0 and any ad already received at
 * position 1. showAd fills position 1 if the list is up, otherwise it stores the ad for later.
 * After the level arrives, showUpgradeDialog either shows the upgrade dialog and loads the bell
 * once it is dismissed, or loads the bell at once.
 */
package com.pa.health.usercenter.member;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.adapter.BaseQuickAdapter;
import com.base.adapter.BaseViewHolder;
import com.base.commonrequest.CommonRequestController;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.widget.loading.DefaultLoadingConfig;
import com.base.widget.loading.LoadingController;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.pa.health.usercenter.bean.MemberLevelAdBean;
import com.pa.health.usercenter.bean.MemberLevelList;
import com.pa.health.usercenter.member.view.MemberLevelCustomView;
import com.pa.health.usercenter.member.view.MemberLevelFloatView;
import com.pa.health.usercenter.member.view.MemberLevelInfoView;
import com.pa.health.usercenter.view.LittleBellPopup;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

@Route(name = "会员中心页", path = "/usercenter/memberlevel")
public class MemberLevelActivity extends BaseActivity<MemberLevelContract.MemberLevelPresenter> {

    private RecyclerView recyclerView;
    private MemberLevelFloatView floatView;
    private CommonRequestController commonRequest;
    private MemberLevelAdapter adapter;
    private LoadingController loadingView;
    /**
     * Position 0 holds the MemberLevelList and position 1 the MemberLevelAdBean; the adapter uses
     * the position as the view type, so this order must hold.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Set from the level's grade rule; the strategy link does nothing until a level has loaded.
     */
    private String scoreStrategyUrl;
    private String gradeName;
    /**
     * Kept so an ad that arrives before the level can be added when showMemberLevel runs.
     */
    private MemberLevelAdBean adBean;
    private MemberUpgradeDialog upgradeDialog;
    private LittleBellPopup littleBellDialog;

    @Override
    protected int getlayoutId() {
        return R.layout.usercenter_activity_member_level;
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter reports to the anonymous viewCallback below, not to the activity itself.
        return new MemberLevelPresenterImpl(new MemberLevelModelImpl(), viewCallback);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        super.initView();
        setupStatusBar();
        floatView = findViewById(R.id.iv_float);
        findViewById(R.id.tv_score_strategy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MemberLevelActivity.class);
                if (TextUtils.isEmpty(scoreStrategyUrl)) {
                    return;
                }
                ARouter.getInstance()
                        .build("/app/commonWebView")
                        .withString("urlString", scoreStrategyUrl)
                        .navigation();
                MemberTrack.trackElementClick(gradeName);

            }
        });
        findViewById(R.id.v_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MemberLevelActivity.class);
                finish();
            }
        });
        recyclerView = findViewById(R.id.v_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping the error state reruns both requests.
        loadingView = LoadingController.create(recyclerView, new DefaultLoadingConfig())
                .setErrorClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MemberLevelActivity.class);
                        loadData();
                    }
                });
        loadData();
        //埋点
        MemberTrack.trackMembersPageView();
    }

    @Override
    public void initData() {
    }

    /**
     * Both requests run at once with no ordering, which is why showMemberLevel and showAd each
     * handle the other having arrived first.
     */
    private void loadData() {
        loadingView.showLoading();
        mPresenter.loadMemberLevel();
        mPresenter.loadAd();
    }

    private void setupStatusBar() {
        try {
            StatusBarHelper.setStatusBarColor(this, R.color.usercenter_member_level_2a2e38);
            StatusBarHelper.apply(this);
        } catch (Exception e) {

        }
    }

    /**
     * A null level switches to the error state. Otherwise the list is rebuilt from scratch, with
     * the level first and the stored ad second.
     */
    private void showMemberLevel(MemberLevelList memberLevel) {
        if (memberLevel == null) {
            loadingView.showError();
            return;
        }
        loadingView.showTarget();
        items.clear();
        scoreStrategyUrl = memberLevel.getGradeRule();
        gradeName = memberLevel.getGradeName();
        items.add(memberLevel);
        if (adBean != null) {
            items.add(adBean);
            floatView.setData(adBean);
        }
        // The first successful load creates the adapter, scroll listener and page-view event.
        // Later loads, such as a retry, only swap the data. The adapter keeps the grade name it
        // was created with.
        if (recyclerView.getAdapter() == null) {
            adapter = new MemberLevelAdapter(items, gradeName);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // The float view reappears when scrolling stops and hides while the user
                    // drags; settling leaves it as it is.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        floatView.show();
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        floatView.hide();
                    }
                }
            });
            showUpgradeDialog(memberLevel);
            MemberTrack.trackOtherPageView(gradeName);
        } else {
            adapter.setNewData(items);
            showUpgradeDialog(memberLevel);
        }
    }

    /**
     * The dialog appears only when isUpgrade is "3" and isAlert is "Y". In that case the bell
     * waits until the dialog is dismissed; otherwise it is requested immediately.
     */
    private void showUpgradeDialog(MemberLevelList memberLevel) {
        if (memberLevel == null || !ActivityUtils.isActivityAlive(this)) {
            return;
        }
        if ("3".equals(memberLevel.getIsUpgrade()) && "Y".equals(memberLevel.getIsAlert())) {
            if (upgradeDialog == null) {
                upgradeDialog = new MemberUpgradeDialog(this, memberLevel.getGradeCode());
            }
            // A dialog already on screen is not shown twice, but loadScoreRule still runs each
            // time the condition holds.
            if (!upgradeDialog.isShowing()) {
                upgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mPresenter.loadLittleBell();
                    }
                });
                upgradeDialog.show();
                MemberTrack.trackUpgradeDialogView();
            }
            // loadScoreRule goes to the model's fetchScoreRule, which posts an alert-status
            // update.
            mPresenter.loadScoreRule();
        } else {
            mPresenter.loadLittleBell();
        }
    }

    /**
     * Changes the list only when the level content is showing, with the level at position 0.
     * Position 1 is replaced if an ad is already there, or the ad is inserted there; e.g. with
     * items size 1 the ad becomes item 1.
     */
    private void showAd(MemberLevelAdBean memberLevelListAd) {
        adBean = memberLevelListAd;
        if (loadingView.isShowingTarget()) {
            if (items.size() > 1) {
                items.set(1, memberLevelListAd);
                adapter.notifyItemChanged(1);
            } else {
                items.add(memberLevelListAd);
                adapter.notifyItemInserted(1);
            }
            floatView.setData(adBean);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the float animation and dismisses the upgrade dialog and bell popup so none outlives
        // the activity window.
        floatView.animate().cancel();
        if (upgradeDialog != null) {
            // The listener is cleared first so this dismissal does not start a bell request while
            // the activity is closing.
            upgradeDialog.setOnDismissListener(null);
            upgradeDialog.dismiss();
        }
        if (littleBellDialog != null) {
            littleBellDialog.dismiss();
        }
        if (commonRequest != null) {
            commonRequest.release();
        }
        super.onDestroy();
    }

    /**
     * Bridges presenter callbacks to the activity. Loading is driven by loadingView in loadData
     * and showMemberLevel, so the loading callbacks and ad errors do nothing here.
     */
    private MemberLevelContract.MemberLevelView viewCallback = new MemberLevelContract.MemberLevelView() {
        @Override
        public void showLoadingView() {

        }

        @Override
        public void hideLoadingView() {

        }

        @Override
        public void showMemberLevel(MemberLevelList memberLevel) {
            MemberLevelActivity.this.showMemberLevel(memberLevel);
        }

        @Override
        public void showError(String msg) {
            // Reached only when the member-level request fails; the whole page shows the retry
            // state.
            loadingView.showError();
            ToastUtil2.getInstance().show(msg);
        }

        @Override
        public void showAd(MemberLevelAdBean memberLevelListAd) {
            MemberLevelActivity.this.showAd(memberLevelListAd);
        }

        @Override
        public void showAdError(String msg) {

        }

        @Override
        public void showLittleBell(LittleBellBean littleBellBean) {
            // A null bell is ignored; the popup is created once and reused for later shows.
            if (littleBellBean != null) {
                if (littleBellDialog == null) {
                    littleBellDialog = new LittleBellPopup(MemberLevelActivity.this, "会员页");
                }
                littleBellDialog.show(littleBellBean);
            }

        }
    };

    /**
     * Renders the two rows by position: view type 0 uses the info layout and type 1 the custom ad
     * layout.
     */
    private static class MemberLevelAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        private String gradeName;

        public MemberLevelAdapter(List<Object> objects, String gradeName) {
            super(objects);
            this.gradeName = gradeName;
            addItemType(0, R.layout.usercenter_view_member_level_info);
            addItemType(1, R.layout.usercenter_view_member_level_custom);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            int type = baseViewHolder.getItemViewType();
            // Both the view type and the item class must match, so an item in the wrong slot is
            // left unbound.
            if (type == 0 && o instanceof MemberLevelList) {
                MemberLevelInfoView infoView = (MemberLevelInfoView) baseViewHolder.getView(R.id.v_info);
                infoView.setData((MemberLevelList) o, gradeName);
                return;
            }

            if (1 == type && o instanceof MemberLevelAdBean) {
                MemberLevelCustomView customView = (MemberLevelCustomView) baseViewHolder.getView(R.id.v_custom);
                customView.setData((MemberLevelAdBean) o);
                return;
            }
        }

        @Override
        public int getDefItemViewType(int position) {
            // Makes the view type equal the position, tying the layout choice to the fixed order
            // of items.
            return position;
        }
    }
}
