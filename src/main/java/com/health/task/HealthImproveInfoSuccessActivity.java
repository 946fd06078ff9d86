/*
 * Shows the screen after a user joins health credit, inflating one of two layouts into a single
 * ViewStub. onCreate reads the launch extras, then shows either the old layout (a credit
 * description and an integral score) or the new layout (image, hints, a router button and a
 * product list), all built from joinResponse. The header back icon, the hardware back key and the
 * old layout's button all leave through handleBackAction. That method picks a destination from
 * backOriginal, jumpRouter and rootPage, then finishes. It uses the activity list held by
 * BaseApplication to close the previous page or to detect IntegralTaskActivity.
 */
package com.health.task;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.health.R;
import com.health.bean.HelloRunJoinResponseBean;
import com.health.bean.PrivilegeBean;
import com.health.creditdetails.PrivilegeNoUsedAdapter;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.usercenter.UserCenterProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ReportUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * 加入健康信用成功
 * 老版本 新版本展示
 */
@Route(path = "/health/joinHelloRunClubSuccess", name = "加入健康信用成功")
public class HealthImproveInfoSuccessActivity extends BaseActivity {

    /**
     * Extra keys shared with the ARouter injector and with callers that build the launch intent.
     */
    public static final String INTENT_SERIALIZABLE = "keySerializable";
    public static final String PARAM_CREDIT_KEY = "param_credit_key";
    public static final String PARAM_INTEGRAL = "param_integral";

    /**
     * The new style requires this bean and reads every displayed value from it. The old style uses
     * it only to fill an empty creditDesc or integralScore.
     */
    @Autowired(name = INTENT_SERIALIZABLE, desc = "健康信用开通后,整个bean类都传过来")
    protected HelloRunJoinResponseBean joinResponse;
    @Autowired(name = PARAM_CREDIT_KEY, desc = "健康信用开通描述")
    protected String creditDesc;
    @Autowired(name = PARAM_INTEGRAL, desc = "健康信用开通增加积分")
    protected String integralScore;


    public static final String INTENT_STYLE = "style";
    /**
     * 0 selects the old layout and any other value selects the new one.
     */
    @Autowired(name = INTENT_STYLE, desc = "健康信用开通后页面的展示样式，在3.25.0新增的这个字段，ios李明,默认为0展示原来的样式，其他展示新的样式")
    protected int viewStyle = 0;
    public static final String INTENT_GOROOT = "goRootPage";
    /**
     * Only the exact string "1" triggers closePreviousActivity. It is checked only when
     * backOriginal is not 1 and jumpRouter is empty.
     */
    @Autowired(name = INTENT_GOROOT, desc = "1：销毁开启健康信用的WebviewActivity，从哪来回到哪里；" +
            "；" +
            "；否则，判断栈中是否有IntegralTaskActivity，如果有则进入这个页面，如果没有进入健康首页")
    protected String rootPage;

    public static final String INTENT_GOROUTER = "goRouter";
    /**
     * When non-empty, handleBackAction opens this URI before finishing, and rootPage is then
     * ignored.
     */
    @Autowired(name = INTENT_GOROUTER, desc = "健康信用点击开启按钮跳转到router")
    protected String jumpRouter;

    public static final String INTENT_BACK_ORIGINAL = "backOriginal";
    /**
     * When this is 1, handleBackAction only finishes. Unlike viewStyle, rootPage and jumpRouter,
     * onCreate does not re-read it from the intent.
     */
    @Autowired(name = INTENT_BACK_ORIGINAL, desc = "如果为1则表示关闭补充信息成功页后停留在原来的页面")
    protected int backOriginal = 0;

    /**
     * Receives exactly one of the two layouts. A ViewStub can be inflated only once, so only one
     * show method may run per instance.
     */
    @BindView(R.id.viewStub)
    ViewStub mViewStub;

    /**
     * Holds this activity so anonymous listeners, where `this` means the listener, can pass it to
     * appProvider and the adapter.
     */
    private HealthImproveInfoSuccessActivity activity;
    /**
     * Set in onCreate and used for tab switching and opening URIs. handleBackAction depends on it,
     * so it must be assigned before any exit path runs.
     */
    private AppProvider appProvider;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_improve_info_success);
        activity = this;
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        // Reads the bean straight from the intent only if injection left it null and the extra
        // exists.
        if (this.joinResponse == null && getIntent().hasExtra(INTENT_SERIALIZABLE)) {
            this.joinResponse = (HelloRunJoinResponseBean) this.getIntent().getSerializableExtra(INTENT_SERIALIZABLE);
        }

        // These reads replace any injected values. A missing style extra gives 0, the old layout,
        // and a missing string extra gives null.
        viewStyle = getIntent().getIntExtra(INTENT_STYLE, 0);
        rootPage = getIntent().getStringExtra(INTENT_GOROOT);
        jumpRouter = getIntent().getStringExtra(INTENT_GOROUTER);
        if (0 == viewStyle) {//老样式
            showOldStyleView();
        } else {
            // Without the bean the new layout cannot be filled, so the page exits at once through
            // the normal back logic. The stub stays uninflated.
            if (joinResponse == null) {
                goBack();
                return;
            } else {//新样式
                showNewStyleView();
            }
        }


    }

    /**
     * 原来的样式
     */
    private void showOldStyleView() {
        //参数为空时，使用bean中的数据
        if (TextUtils.isEmpty(creditDesc) && null != joinResponse && !TextUtils.isEmpty(joinResponse.healthCredit)) {
            // Explicit extras take priority. A bean value only fills an empty extra, and only when
            // the bean's own value is non-empty.
            creditDesc = joinResponse.healthCredit;
        }
        if (TextUtils.isEmpty(integralScore) && null != joinResponse && !TextUtils.isEmpty(joinResponse.integralScore)) {
            integralScore = joinResponse.integralScore;
        }

        // The layout must be set before inflate(). inflate() replaces the stub in the hierarchy
        // and returns the root that the lookups below search.
        mViewStub.setLayoutResource(R.layout.viewstub_old_join_run_club_success);
        View inflate = mViewStub.inflate();
        TextView credit = inflate.findViewById(R.id.tv_health_improve_success_credit);
        TextView integral = inflate.findViewById(R.id.tv_integral);
        TextView ok = inflate.findViewById(R.id.btn_control);

        // An empty or null description hides the line instead of showing a blank row. The integral
        // score is handled the same way.
        if (!TextUtils.isEmpty(creditDesc)) {
            credit.setVisibility(View.VISIBLE);
            credit.setText(creditDesc);
        } else {
            credit.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(integralScore)) {
            integral.setText(integralScore);
            integral.setVisibility(View.VISIBLE);
        } else {
            integral.setVisibility(View.GONE);
        }

        // Records the click for crash trails and statistics, then leaves the same way as the back
        // key.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthImproveInfoSuccessActivity.class);
                StatisticsInitializer.trackClick("HRC_join_success", "HRC_join_success");
                handleBackAction();
            }
        });
    }

    /**
     * 新样式
     */
    private void showNewStyleView() {
        // Same stub as the old style, so this layout appears only when showOldStyleView did not
        // run.
        mViewStub.setLayoutResource(R.layout.viewstub_new_join_run_club_success);
        View inflate = mViewStub.inflate();
        // Final because the image-load listener below changes its visibility.
        final ImageView topHead = inflate.findViewById(R.id.ivTopHead);
        final TextView hintOne = inflate.findViewById(R.id.tvHintOne);
        TextView hintTwo = inflate.findViewById(R.id.tvHintTwo);
        TextView hintThree = inflate.findViewById(R.id.tvHintThree);
        TextView tvButton = inflate.findViewById(R.id.tvButton);
        TextView tvBottom = inflate.findViewById(R.id.tvBottom);
        Group buttonGroup = inflate.findViewById(R.id.buttonGroup);
        TextView tvTitleCenter = inflate.findViewById(R.id.tvTitleCenter);
        Group titleGroup = inflate.findViewById(R.id.titleGroup);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        View recyclerBody = inflate.findViewById(R.id.recyclerBody);
        // Loads thirdImgUrl with a logo placeholder. On failure the image is hidden and on success
        // it is shown, but only while the activity is alive. Returning false lets Glide still
        // update the view itself.
        ImageLoader.getInstance().loadImageWithRequestListener(topHead, joinResponse.thirdImgUrl, R.drawable.ic_health_improve_info_success_logo, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (ActivityUtils.isActivityAlive(HealthImproveInfoSuccessActivity.this)) {
                    if (topHead != null) {
                        topHead.setVisibility(View.GONE);
                    }
                    return false;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (ActivityUtils.isActivityAlive(HealthImproveInfoSuccessActivity.this)) {
                    if (topHead != null) {
                        topHead.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
                return false;
            }
        });

        if (!TextUtils.isEmpty(joinResponse.thirdBMIDes)) {
            hintOne.setVisibility(View.VISIBLE);
            hintOne.setText(joinResponse.thirdBMIDes);
        } else {
            hintOne.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(joinResponse.thirdCreditDes)) {
            hintTwo.setVisibility(View.VISIBLE);
            // Colours the first occurrence of thirdCreditScore inside thirdCreditDes with
            // R.color.primary. For example, description "Your score is 85 now" and score "85" give
            // startIndex 14 and a span over 14 to 16.
            if (!TextUtils.isEmpty(joinResponse.thirdCreditScore) && joinResponse.thirdCreditDes.contains(joinResponse.thirdCreditScore)) {
                int startIndex = joinResponse.thirdCreditDes.indexOf(joinResponse.thirdCreditScore);
                if (startIndex != -1) {
                    Spannable spanString = new SpannableString(joinResponse.thirdCreditDes);
                    ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.primary));
                    spanString.setSpan(span, startIndex, startIndex + joinResponse.thirdCreditScore.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    hintTwo.setText(spanString);
                } else {
                    hintTwo.setText(joinResponse.thirdCreditDes);
                }
            } else {
                hintTwo.setText(joinResponse.thirdCreditDes);
            }
        } else {
            hintTwo.setVisibility(View.GONE);
        }

        // Visibility follows whether the value is empty. The text is set either way, so a null
        // value also clears the text.
        if (!TextUtils.isEmpty(joinResponse.thirdCretditCurScore)) {
            hintThree.setVisibility(View.VISIBLE);
        } else {
            hintThree.setVisibility(View.GONE);
        }
        hintThree.setText(joinResponse.thirdCretditCurScore);


        // The button appears only when both its label and its router exist, because the click
        // needs the router.
        if (!TextUtils.isEmpty(joinResponse.thirdButtonDes) && !TextUtils.isEmpty(joinResponse.thirdBottonRouter)) {
            buttonGroup.setVisibility(View.VISIBLE);
            tvButton.setText(joinResponse.thirdButtonDes);
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HealthImproveInfoSuccessActivity.class);
                    ReportUtils.reportClickEvent("HRC_join_credit_success_ascension", new String[]{joinResponse.thirdButtonDes});
                    // Switches to tab index 2 first. Only in onArrival, once that navigation
                    // arrives, is the router URI opened and this page finished.
                    appProvider.openTabBarWithCallback(activity, 2, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            appProvider.openUri(Uri.parse(joinResponse.thirdBottonRouter));
                            finish();
                        }
                    });
                }
            });
        } else {
            buttonGroup.setVisibility(View.GONE);
        }


        // The list appears only when thirdInsList is non-empty. Its title row also needs a
        // non-empty thirdInsTitle.
        if (!ListUtil.isEmpty(joinResponse.thirdInsList)) {
            titleGroup.setVisibility(TextUtils.isEmpty(joinResponse.thirdInsTitle) ? View.GONE : View.VISIBLE);
            tvTitleCenter.setText(joinResponse.thirdInsTitle);

            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(manager);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            // 8dp on the left and right of every item, converted once outside the decoration.
            final int horizontalMargin = DensityUtil.dp2px(mContext, 8);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // The first item gets only a bottom gap, the last only a top gap, and middle
                    // items both, so neighbours sit 10dp apart (5 + 5). With one item, pos 0
                    // equals count - 1, so the second branch gives top 5dp and bottom 0.
                    int pos = parent.getChildAdapterPosition(view);//获取位置
                    int count = 0;
                    if (parent.getAdapter() != null) {
                        count = parent.getAdapter().getItemCount();
                    }
                    int topBottom = DensityUtil.dp2px(mContext, 5);
                    if (pos == 0 && pos != (count - 1)) { //第一个
                        outRect.set(horizontalMargin, 0, horizontalMargin, topBottom);
                    } else if (pos == (count - 1)) {//最后一个
                        outRect.set(horizontalMargin, topBottom, horizontalMargin, 0);

                    } else {
                        outRect.set(horizontalMargin, topBottom, horizontalMargin, topBottom);
                    }

                }
            });

            PrivilegeNoUsedAdapter adapter = new PrivilegeNoUsedAdapter(activity);
            recyclerView.setAdapter(adapter);
            // isFastClick drops rapid repeat taps. Each accepted tap reports the product name,
            // then opens the product's URL.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PrivilegeBean>() {
                @Override
                public void onItemClick(View itemView, PrivilegeBean data, int position) {
                    if (!ClickGuard.isFastClick()) {
                        ReportUtils.reportEventWithContent("HRC_join_credit_success_purchase", data.getInsName());
                        appProvider.openUri(Uri.parse(data.getInsUrl()));
                    }
                }
            });
            // Data is set after the adapter and its click listener are attached.
            adapter.setData(joinResponse.thirdInsList);
        } else {
            titleGroup.setVisibility(View.GONE);
            recyclerBody.setVisibility(View.GONE);
        }


        // A bottom text that is empty or null is hidden.
        if (!TextUtils.isEmpty(joinResponse.thirdBottomDes)) {
            tvBottom.setText(joinResponse.thirdBottomDes);
        } else {
            tvBottom.setVisibility(View.GONE);
        }

    }


    /**
     * Bound by ButterKnife to the header's left image. onCreate also calls it when the new style
     * has no bean.
     */
    @OnClick(R.id.imv_left_image)
    public void goBack() {
        handleBackAction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the default handling does not run on top of
        // handleBackAction's own navigation and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackAction();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Order of checks: backOriginal 1 only finishes. A non-empty jumpRouter opens that URI. A
     * rootPage of "1" closes the previous activity. Otherwise the code goes to tab 2 if no
     * IntegralTaskActivity is open, or refreshes the user centre if one is. For example,
     * backOriginal 0, jumpRouter null and rootPage "1" finish the entry before this one, then this
     * one.
     */
    private void handleBackAction() {
        if (1 == backOriginal) {
            finish();
            return;
        }

        if (!TextUtils.isEmpty(jumpRouter)) {
            appProvider.openUri(Uri.parse(jumpRouter));
        } else if (TextUtils.equals("1", rootPage)) {
            closePreviousActivity();
        } else {
            if (!isIntegralTaskOpened()) {
                appProvider.openTabBarWithIndex(2);
            } else {
                ((UserCenterProvider) ARouter.getInstance().build("/usercenterprovider/usercenter").navigation()).refreshUserCenter();
            }
        }
        // Every branch except backOriginal 1 reaches this finish, after the navigation has been
        // started.
        finish();
    }

    /**
     * Finds this activity in BaseApplication's list and finishes the entry just before it. It
     * skips that entry if it is null, already finishing, or named MainActivity, and returns after
     * the first match. For example, [MainActivity, WebActivity, this] finishes WebActivity, while
     * [MainActivity, this] finishes nothing. Exceptions are caught and printed, so the previous
     * page just stays open.
     */
    private void closePreviousActivity() {
        try {
            List<Activity> list = BaseApplication.getInstance().getActivities();
            if (list != null && list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    if (this == list.get(i)) {
                        if ((i - 1) > -1 && (list.get(i - 1) != null && !list.get(i - 1).isFinishing())
                                && !TextUtils.equals("MainActivity", list.get(i - 1).getClass().getSimpleName())) {
                            list.get(i - 1).finish();
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查栈中是否存在"IntegralTaskActivity"
     */
    private boolean isIntegralTaskOpened() {
        // Stops at the first match. An empty list returns false, which makes handleBackAction open
        // tab 2.
        boolean isOpen = false;
        // 获取当前活动栈中所有活动，如果其中类名为 IntegralTaskActivity，则设置标志位isOpen
        List<Activity> processList = ((com.cylevo.app.BaseApplication) getApplication()).getActivities();
        for (Activity info : processList) {
            String className = info.getClass().getSimpleName();
            // Matching is by simple class name only, so renaming that class, or MainActivity in
            // closePreviousActivity, changes which branch runs.
            if (className.equals("IntegralTaskActivity")) {
                isOpen = true;
                break;
            }
        }
        return isOpen;
    }
}
