/*
 * Builds a top health card for a template floor. The factory inflates the IDB card layout and
 * wraps it in TemplateViewHolder, which caches the child views and, after the first layout pass,
 * sizes the left image to the not-joined block's height. bindContent chooses a face by taskStatus:
 * "1" or "3" show the joined card, whose price row is arranged by commonStatus "1" or "2"; "2" and
 * any other value show the not-joined card. Each bind then installs the same login-gated predicate
 * as the credit card holder, routing to login or to the credit page.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.health.dialog.ViewPaddingUtil;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.Predicate;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;

/**
 * Counterpart of the credit card factory; it differs only in the layout it inflates and the holder
 * it creates.
 */
public class ModuleItemTypeHealthTopHealthIDBItem extends TemplateViewHolderFactory {

    /**
     * Every id the holder constructor looks up must exist in this layout, since each result is
     * cast and used without a check.
     */
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_top_health_idb_card;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new TemplateViewHolder(view);
    }

    /**
     * Uses the same joined/not-joined split as the credit card holder. It has no gift banner, and
     * its joined face has a two-part price row.
     */
    public static final class TemplateViewHolder extends BaseTemplateViewHolder<DataBean> {

        private final RelativeLayout bufferLayout;

        // 已开通
        private final ImageView creditPrivilegeImage;
        private final TextView titleText;
        private final TextView preferredRateText;
        private final TextView summaryText;
        private final TextView price1Text;
        private final TextView price1UnitText;
        private final TextView andText;
        private final TextView price2Text;
        private final TextView price2UnitText;
        private final TextView buttonText;

        private final RelativeLayout topRightLayout;
        private final RelativeLayout joinedLayout;

        // 未开通
        private final TextView preferentialInfoText;
        private final TextView rateText;
        private final ImageView leftRunImage;

        private final TextView titleNoJoinedText;
        private final TextView noJoinedButtonText;
        private final LinearLayout noJoinedInnerLayout;
        private final RelativeLayout noJoinedLayout;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            bufferLayout = (RelativeLayout) findView(R.id.buffer_rl);

            creditPrivilegeImage = (ImageView) findView(R.id.iv_credit_privilege);
            titleText = (TextView) findView(R.id.tv_title);
            preferredRateText = (TextView) findView(R.id.tv_preferred_rate);
            summaryText = (TextView) findView(R.id.tv_summary);
            price1Text = (TextView) findView(R.id.tv_price_1);
            price1UnitText = (TextView) findView(R.id.tv_price_1_unit);
            andText = (TextView) findView(R.id.tv_and);
            price2Text = (TextView) findView(R.id.tv_price_2);
            price2UnitText = (TextView) findView(R.id.tv_price_2_unit);
            buttonText = (TextView) findView(R.id.tv_bt_goto);

            topRightLayout = (RelativeLayout) findView(R.id.rl_top_right);
            joinedLayout = (RelativeLayout) findView(R.id.layout_is_joined);

            preferentialInfoText = (TextView) findView(R.id.tv_preferential_info);
            rateText = (TextView) findView(R.id.tv_rate);
            leftRunImage = (ImageView) findView(R.id.iv_credit_left_run);

            titleNoJoinedText = (TextView) findView(R.id.tv_title_no_joined);
            noJoinedButtonText = (TextView) findView(R.id.tv_no_joined_bt_goto);
            noJoinedInnerLayout = (LinearLayout) findView(R.id.rl_no_joined_inner);
            noJoinedLayout = (RelativeLayout) findView(R.id.rl_no_joined);

            // Waits for the first layout pass before copying the inner block's height onto
            // leftRunImage, because getHeight() reads 0 before measurement.
            noJoinedInnerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself on its first call makes this run once per holder. The
                    // version check picks the API 16 method name or the older one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        noJoinedInnerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        noJoinedInnerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftRunImage
                            .getLayoutParams();
                    if (layoutParams != null) {

                        layoutParams.height = noJoinedInnerLayout.getHeight();
                        leftRunImage.setLayoutParams(layoutParams);
                    }
                }
            });

            // Padding goes on the whole itemView here, not on bufferLayout as in the credit card
            // holder.
            ViewPaddingUtil.applyPadding(itemView, 0, 0, 0, 10);
        }

        /**
         * A null bean returns early, leaving the previous bind's views and interceptor unchanged.
         */
        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            final DataBean data = module.getData();
            if (data == null) {
                return;
            }

            // Joined face: 7 dp as the first and third margin arguments, the shadow background,
            // and a gradient button only when button text exists.
            if (TextUtils.equals(data.getTaskStatus(), "1") || TextUtils.equals(data.getTaskStatus(), "3")) {
                // 3----已加入-----   1 也按照3的方式处理
                TemplateUtils.setMargins2(bufferLayout, DensityUtil.dp2px(context, 7),
                        DensityUtil.dp2px(context, 18), DensityUtil.dp2px(context, 7), 0);
                bufferLayout.setBackgroundResource(R.drawable.shadow_health_task);
                joinedLayout.setVisibility(View.VISIBLE);
                noJoinedLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getButtonText())) {
                    buttonText.setVisibility(View.VISIBLE);
                    GradientDrawable drawable = ShapeUtils.createGradientDrawable(
                            Color.parseColor("#FF6600"),
                            Color.parseColor("#FE9319"), GradientDrawable.Orientation.LEFT_RIGHT,
                            DensityUtil.dp2px(context, 17), 0);
                    buttonText.setBackgroundDrawable(drawable);
                    buttonText.setTextColor(ContextCompat.getColor(context, R.color   .white));
                    buttonText.setText(data.getButtonText());

                } else {
                    buttonText.setVisibility(View.GONE);
                    buttonText.setText("");
                }

                titleText.setText(StringUtils2.defaultIfEmpty(data.getTitle(), ""));
                ImageLoader.getInstance().loadImage(data.getImage(), creditPrivilegeImage, R.drawable.template_bg, false);


                // A stroked top-right background appears with a non-empty top text; otherwise the
                // block is reset to template_bg, so an earlier stroke does not stay.
                if (!TextUtils.isEmpty(data.getTopText())) {
                    preferredRateText.setText(StringUtils2.defaultIfEmpty(data.getTopText(), ""));
                    GradientDrawable drawable = ShapeUtils.createStrokeDrawable(
                            Color.parseColor("#60D3ECC3"),
                            Color.parseColor("#60D3ECC3"),
                            2,
                            DensityUtil.dp2px(context, 3));
                    topRightLayout.setBackgroundDrawable(drawable);

                } else {
                    topRightLayout.setBackgroundResource(R.drawable.template_bg);
                    preferredRateText.setText("");
                }
                summaryText.setText(StringUtils2.defaultIfEmpty(data.getMiddleLeftText(), ""));
                // Single price: the price and unit fill the first slot, the connector and second
                // price are emptied, and bottomRightText sits in the second-unit slot in grey with
                // 4 dp left padding.
                if (TextUtils.equals(data.getCommonStatus(), "1")) {
                    price1Text.setText(StringUtils2.defaultIfEmpty(data.getPrice(), ""));
                    price1UnitText.setText(StringUtils2.defaultIfEmpty(data.getUnit(), ""));
                    andText.setText("");
                    andText.setVisibility(View.GONE);
                    price2Text.setText("");
                    price2UnitText.setTextColor(Color.parseColor("#999999"));
                    price2UnitText.setPadding(DensityUtil.dp2px(context, 4), 0, 0, 0);
                    price2UnitText.setText(StringUtils2.defaultIfEmpty(data.getBottomRightText(), ""));
                } else if (TextUtils.equals(data.getCommonStatus(), "2")) {
                    price1Text.setText(StringUtils2.defaultIfEmpty(data.getPrice(), ""));
                    price1UnitText.setText(StringUtils2.defaultIfEmpty(data.getUnit(), ""));
                    andText.setVisibility(View.VISIBLE);
                    andText.setText(StringUtils2.defaultIfEmpty(data.getMiddleRightText(), ""));
                    price2Text.setText(StringUtils2.defaultIfEmpty(data.getBottomLeftText(), ""));
                    price2UnitText.setPadding(0, 0, 0, 0);
                    price2UnitText.setTextColor(Color.parseColor("#333333"));
                    price2UnitText.setText(StringUtils2.defaultIfEmpty(data.getBottomRightText(), ""));
                }

            }  else if (TextUtils.equals(data.getTaskStatus(), "2")) {
                // 2----未加入-----
                TemplateUtils.setMargins2(bufferLayout, DensityUtil.dp2px(context, 10),
                        DensityUtil.dp2px(context, 18), DensityUtil.dp2px(context, 10), 0);
                // 设置背景色
                GradientDrawable drawable = ShapeUtils.createGradientDrawable(
                        Color.parseColor("#336C0E"),
                        Color.parseColor("#478B1D"),
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        DensityUtil.dp2px(context, 4),
                        0);
                // Not-joined face: the gradient replaces the shadow background, and only the
                // not-joined layout stays visible.
                bufferLayout.setBackgroundDrawable(drawable);
                joinedLayout.setVisibility(View.GONE);
                noJoinedLayout.setVisibility(View.VISIBLE);

                // The outlined button shows only with non-empty text; when it is hidden, its text
                // is cleared too.
                if (!TextUtils.isEmpty(data.getButtonText())) {

                    noJoinedButtonText.setVisibility(View.VISIBLE);
                    GradientDrawable drawableShape = ShapeUtils.createStrokeDrawable(
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#FFFFFF"),
                            2,
                            DensityUtil.dp2px(context, 17));
                    noJoinedButtonText.setBackgroundDrawable(drawableShape);
                    noJoinedButtonText.setTextColor(Color.parseColor("#3E7D17"));
                    noJoinedButtonText.setText(data.getButtonText());

                } else {
                    noJoinedButtonText.setVisibility(View.GONE);
                    noJoinedButtonText.setText("");
                }

                titleNoJoinedText.setText(StringUtils2.defaultIfEmpty(data.getTitle(), ""));

                ImageLoader.getInstance().loadImage(data.getImage(), leftRunImage, R.drawable.template_bg, false);

                preferentialInfoText.setText(StringUtils2.defaultIfEmpty(data.getMiddleLeftText(), ""));

                // Only this face sets the named font on rateText; the other-status face leaves
                // rateText as it was.
                FontUtils.setTypeface(context, rateText, "dincond-bold-webfont.ttf");
                rateText.setText(StringUtils2.defaultIfEmpty(data.getMiddleRightText(), ""));

            } else {
                // 其他状态
                TemplateUtils.setMargins2(bufferLayout, DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 18),
                        DensityUtil.dp2px(context, 10), 0);

                // Other taskStatus values, including null, get the shadow background when logged
                // in and the status-"2" gradient otherwise. Only the title is updated, straight
                // from getTitle(), so the not-joined button, image and texts keep their earlier
                // values.
                if (PAHApplication.getInstance().isLogin()){
                    bufferLayout.setBackgroundResource(R.drawable.shadow_health_task);
                } else {
                    GradientDrawable drawable = ShapeUtils.createGradientDrawable(
                            Color.parseColor("#336C0E"),
                            Color.parseColor("#478B1D"),
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            DensityUtil.dp2px(context, 4),
                            0);
                    bufferLayout.setBackgroundDrawable(drawable);
                }



                joinedLayout.setVisibility(View.GONE);
                noJoinedLayout.setVisibility(View.VISIBLE);
                titleNoJoinedText.setText(data.getTitle());
            }

            // Same predicate as the credit card holder, including its source tags. It captures
            // this bind's bean and returns true only after navigating by itself.
            setInterceptor(new Predicate() {
                @Override
                public <T> boolean test(T object) {
                    boolean isLogin = PAHApplication.getInstance().isLogin();
                    // Defaults to 2, so a null or non-numeric loginCondition leaves the checks off
                    // and the predicate returns false.
                    int loginCondtion = 2;
                    try {
                        String loginCondition = data.getLoginCondition();
                        loginCondtion = Integer.parseInt(loginCondition);
                    } catch (Exception e) {
                    }
                    if (loginCondtion == 1) {//登录可见
                        // Logged-out user: exposure is reported, then the app routes to the login
                        // path.
                        if (!isLogin) {
                            TemplateUtils.reportExposure(data);
                            appProvider.navigate(Uri.parse("/loginGroup/login"));
                            return true;
                        } else {
                            // The credit page opens through ARouter only for a FragmentActivity
                            // context, yet true is returned for every logged-in taskStatus "2".
                            if (TextUtils.equals(data.getTaskStatus(), "2") && PAHApplication.getInstance()
                                    .isLogin()) {
                                TemplateUtils.reportExposure(data);
                                if (context instanceof FragmentActivity) {
                                    ARouter.getInstance().navigation(HealthCallbackProvider.class).openCreditPage((FragmentActivity) context,
                                            "cpzx_health_HelloRunClub_banner", "ModuleItemTypeHealthTopHealthCredit", null);
                                }
                                return true;
                            } else {
                                return false;
                            }
                        }

                    } else {
                        return false;
                    }
                }
            });

        }
    }
}
