/*
 * Walks a user through entering health details on a ViewPager and submits them through the
 * presenter to join the club. onCreate builds the presenter. For logged-in users it then sets
 * userInfoState to 1 directly; otherwise it asks the presenter, whose callbacks set 1 or 3 and
 * call setupPages. State 1 shows a single height and weight step, while state 3 shows three pages
 * (sex, birthday, height and weight) with dots that follow currentPage. The control button either
 * advances a page or calls joinClub, and joinHelloRunClub handles the reply by opening the success
 * page with the routed extras and finishing.
 */
package com.health.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.health.bean.HelloRunJoinResponseBean;
import com.health.provider.AppInterfaceHelper;
import com.health.task.adapter.HealthImproveInfoAdapter;
import com.health.task.transformer.ImproveInfoPageTransformer;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/health/joinHelloRunClub", name = "健康完善信息页")
public class HealthImproveInfoActivity extends BaseActivity implements HealthTaskContract.ClubView {

    /**
     * 此参数可不传入进来，默认为0，这个参数在这个页面只做中转，直接传给HealthImproveInfoSuccessActivity
     */
    @Autowired(name = "style", desc = "此参数可不传入进来，默认为0，这个参数在这个页面只做中转，直接传给HealthImproveInfoSuccessActivity")
    protected int style = 0;

    /**
     * 1:开通完成后回到调用页面，不去往健康首页
     */
    @Autowired(name = "goRootPage", desc = "1:开通完成后回到调用页面，不去往健康首页")
    protected String goRootPage;

    /**
     * 根据传入的Router，来跳转，点击开启健康特权之旅跳转Router
     */
    @Autowired(name = "goRouter", desc = "根据传入的Router，来跳转，点击开启健康特权之旅跳转Router")
    protected String goRouter;

    /**
     * 如果为1则表示关闭补充信息成功页后停留在原来的页面
     */
    @Autowired(name = "backOriginal", desc = "如果为1则表示关闭补充信息成功页后停留在原来的页面")
    protected int backOriginal = 0;

    /**
     * Assigned by HealthImproveInfoActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.vp_improve_info)
    ViewPager mVpImproveInfo;

    @BindView(R.id.tv_health_improve_info_title)
    TextView mTvHealthImproveInfoTitle;

    /**
     * The three dots stand for pages 0, 1 and 2 through dotImageViews and are hidden in the
     * single-step flow.
     */
    @BindView(R.id.iv_dot1)
    ImageView mDot1ImageView;

    @BindView(R.id.iv_dot2)
    ImageView mDot2ImageView;

    @BindView(R.id.iv_dot3)
    ImageView mDot3ImageView;

    /**
     * Also the click target for goSuccess; its label switches between the next-step string and the
     * final-step string.
     */
    @BindView(R.id.btn_control)
    TextView mBtnControl;

    /**
     * Null until setupPages runs, which goSuccess uses to ignore taps before the page mode is
     * known.
     */
    private HealthImproveInfoAdapter adapter;

    private ImageView[] dotImageViews;

    /**
     * Created in initView; its results come back through the ClubView callbacks below.
     */
    private HealthTaskContract.ClubPresenter presenter;

    /**
     * Index of the selected page, updated only by the page listener, so it stays 0 in the
     * single-step flow.
     */
    private int currentPage;

    /** 用户是否填写健康信息 */
    private int userInfoState;

    /**
     * Kept so onDestroy can dismiss the back-press dialog if it is still showing.
     */
    private CommMsgBtOneTwoDialogFragment backDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_health_improve_info);
        initView();

        // Logged-in users skip the presenter check and get the single-step flow at once.
        if (AppInterfaceHelper.isLoggedIn()) {
            userInfoState = 1;
            setupPages(userInfoState);
        } else {
            // Pages are built later by getDeteminUserInfo or setDeteminUserInfoHttpException.
            presenter.checkMemberContract();
        }

    }

    public void initView(){
        // Must run before the branch in onCreate, which may call presenter.checkMemberContract.
        presenter = new ClubPresenterImpl(this, this);
        // The array order fixes which dot stands for which page index in selectDot.
        dotImageViews = new ImageView[]{mDot1ImageView, mDot2ImageView, mDot3ImageView};
    }

    private void setupPages(int userInfoState) {
        adapter = new HealthImproveInfoAdapter(this, userInfoState);
        mVpImproveInfo.setAdapter(adapter);
        // State 1 is a single height and weight step, so the dots are hidden and the button shows
        // the final-step label.
        if (userInfoState == 1) {
            mTvHealthImproveInfoTitle.setText(getString(R.string.health_improve_info_height_weight));
            mBtnControl.setText(getString(R.string.health_improve_info_btn2));

            mDot1ImageView.setVisibility(View.GONE);
            mDot2ImageView.setVisibility(View.GONE);
            mDot3ImageView.setVisibility(View.GONE);
        } else {
            mDot1ImageView.setVisibility(View.VISIBLE);
            mDot2ImageView.setVisibility(View.VISIBLE);
            mDot3ImageView.setVisibility(View.VISIBLE);

            // ViewPager does not report its starting page to a listener added afterwards, so the
            // first dot is highlighted here.
            selectDot(0);

            mVpImproveInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Touch on the adapter is turned off while a scroll is in progress and turned
                    // back on at each scroll-state change, including when the scroll settles.
                    adapter.setTouchEnabled(false);
                }

                @Override
                public void onPageSelected(int position) {
                    selectDot(position);
                    // goSuccess reads this to decide between advancing and submitting.
                    currentPage = position;
                    switch (position) {
                        case 0:
                            mTvHealthImproveInfoTitle.setText(getString(R.string.health_improve_info_sex));
                            mBtnControl.setText(getString(R.string.health_improve_info_btn));
                            break;
                        case 1:
                            StatisticsInitializer.trackClick("HRC_join_age","HRC_join_age"); //年龄选择页面
                            mTvHealthImproveInfoTitle.setText(getString(R.string.health_improve_info_birthday));
                            mBtnControl.setText(getString(R.string.health_improve_info_btn));
                            break;
                        case 2:
                            StatisticsInitializer.trackClick("HRC_join_weight","HRC_join_weight"); //体重身高页面
                            mTvHealthImproveInfoTitle.setText(getString(R.string.health_improve_info_height_weight));
                            mBtnControl.setText(getString(R.string.health_improve_info_btn2));
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    adapter.setTouchEnabled(true);
                }
            });

            // Passing false keeps the normal child drawing order for the custom transformer.
            mVpImproveInfo.setPageTransformer(false, new ImproveInfoPageTransformer());
        }
    }

    private void selectDot(int position) {
        // Clears every dot and selects only the one at position; a position outside 0 to 2 leaves
        // none selected.
        for (int i = 0; i < dotImageViews.length; i++) {
            ImageView dotImageView = dotImageViews[i];
            dotImageView.setSelected(false);
            if (position == i) {
                dotImageView.setSelected(true);
            }
        }
    }

    @OnClick(R.id.imv_improve_info_left_image)
    public void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_control)
    public void goSuccess() {
        // No adapter means neither flow has been set up, so there are no values to read.
        if (adapter == null) {
            return;
        }
        if (userInfoState == 1) {
            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("content",adapter.getHeightText() + "_" + adapter.getWeightText());
            StatisticsInitializer.trackClickWithParams("HRC_join_weight_next","HRC_join_weight_next",paramsMap); //体重身高点击下一步
            // The single-step flow sends an empty birthday and "0" as sex, with only height and
            // weight coming from the user.
            presenter.joinClub("", "0", adapter.getHeightText(), adapter.getWeightText());
        } else if (currentPage == 2) {
            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("content",adapter.getHeightText() + "_" + adapter.getWeightText());
            StatisticsInitializer.trackClickWithParams("HRC_join_weight_next","HRC_join_weight_next",paramsMap); //体重身高点击下一步
            presenter.joinClub(adapter.getBirthdayText(), adapter.getSexText(), adapter.getHeightText(), adapter.getWeightText());
        } else {
            // Pages 0 and 1 log the answer just given and move on; for example, a tap on page 1
            // logs the birthday and selects page 2, whose listener call then sets currentPage to
            // 2.
            if(currentPage == 0){
                Map<String,String> paramsMap = new HashMap<>();
                paramsMap.put("content",adapter.getSexText());
                StatisticsInitializer.trackClickWithParams("HRC_join_gender","HRC_join_gender",paramsMap); //性别选择点击下一步
            }else if(currentPage == 1){
                Map<String,String> paramsMap = new HashMap<>();
                paramsMap.put("content",adapter.getBirthdayText());
                StatisticsInitializer.trackClickWithParams("HRC_join_age_next","HRC_join_age_next",paramsMap); //年龄选择点击下一步
            }
            mVpImproveInfo.setCurrentItem(currentPage + 1);
        }

    }

    @Override
    public void joinHelloRunClub(HelloRunJoinResponseBean responseBean) {
        if (responseBean == null) {
            return;
        }
        // Only an exact "yes" status counts as joined; a null or any other status shows the server
        // message instead.
        if (TextUtils.equals(responseBean.status, "yes")) {
            //延迟500ms后发送开通事件
            BaseApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Posted on the application's main handler, so it still fires after this
                    // activity finishes below.
                    EventBusUtil.post(new CreditJoinEvent(1, 500L));
                }
            }, 500L);
            // The stored route extras are forwarded here, then the form is closed so back does not
            // return to it.
            openSuccessPage(goRootPage, goRouter, style, responseBean, backOriginal);
            finish();
        } else {
            ToastUtil2.getInstance().show(responseBean.msg);
        }
    }

    @Override
    public void getDeteminUserInfo(String status) {
        // Skip results that arrive after the activity is gone, since setupPages touches its views.
        if(!ActivityUtils.isAlive(this)){
            return;
        }
        // "yes" gives the single-step flow; any other value, null included, gives the three-step
        // flow.
        if (TextUtils.equals(status, "yes")) {
            userInfoState = 1;
            setupPages(userInfoState);
        } else {
            userInfoState = 3;
            setupPages(userInfoState);
        }
    }

    @Override
    public void setDeteminUserInfoHttpException(String e) {
        if(!ActivityUtils.isAlive(this)){
            return;
        }
        // A failed check falls back to the full three-step flow.
        userInfoState = 3;
        setupPages(userInfoState);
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
    public void setHttpException(String e) {
        // Shows the presenter's error text as a toast.
        ToastUtil2.getInstance().show(e);
    }


    @Override
    protected void onDestroy() {
        // The isAdded check avoids dismissing a dialog that was never attached or is already gone.
        if (backDialog != null) {
            if (backDialog.isAdded()) {
                backDialog.dismiss();
            }
            backDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only style 1 asks before leaving; the back arrow also lands here through goBack.
        if(style == 1){
            backDialog = CommMsgBtOneTwoDialogFragment.builder().title(HealthImproveInfoActivity.this.getString(R.string.common_dialog_timer_title))
                    .content(HealthImproveInfoActivity.this.getString(R.string.to_improve_back_tip))
                    .cancelButton(HealthImproveInfoActivity.this.getString(R.string.next_answer), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HealthImproveInfoActivity.class);
                            StatisticsInitializer.trackClick("HRC_improve_back_next_answer","HRC_improve_back_next_answer"); //补充页返回挽留弹窗选择,下次再答
                            // The cancel button closes the form without submitting anything.
                            finish();
                        }
                    })
                    .okButton(HealthImproveInfoActivity.this.getString(R.string.continue_answer), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HealthImproveInfoActivity.class);
                            // The ok button only records the choice, so the user stays on the
                            // form.
                            StatisticsInitializer.trackClick("HRC_improve_back_continue_answer","HRC_improve_back_continue_answer"); //补充页返回挽留弹窗选择,留下继续答题
                        }
                    })
                    .build();
            backDialog.show(HealthImproveInfoActivity.this.getSupportFragmentManager(), "health_improve_onBackPressed_dialog");
        }else{
            super.onBackPressed();
        }
    }

    /**
     * 打开成功页
     * @param goRootPage 1:开通完成后回到调用页面，不去往健康首页
     * @param goRouter 根据传入的Router，来跳转，点击开启健康特权之旅跳转Router
     * @param style 此参数可不传入进来，默认为0，这个参数在这个页面只做中转，直接传给HealthImproveInfoSuccessActivity
     * @param responseBean 开通接口返回的responseBean
     * @param backOriginal 如果为1则表示关闭补充信息成功页后停留在原来的页面
     */
    private void openSuccessPage(String goRootPage, String goRouter, int style, HelloRunJoinResponseBean responseBean, int backOriginal) {
        Postcard postcard = ARouter.getInstance()
                .build("/health/joinHelloRunClubSuccess");
        // Empty route strings are left out, so the success page sees them as absent rather than
        // empty.
        if (!TextUtils.isEmpty(goRootPage)) {
            postcard.withString("goRootPage", goRootPage);
        }
        if (!TextUtils.isEmpty(goRouter)) {
            postcard.withString("goRouter", goRouter);
        }
        // style and backOriginal are always sent, and they default to 0 when the caller gave none.
        postcard.withInt("style", style);
        // The join response travels under the "keySerializable" key.
        if (responseBean != null) {
            postcard.withSerializable("keySerializable", responseBean);
        }
        postcard.withInt("backOriginal", backOriginal);
        postcard.navigation();
    }
}
