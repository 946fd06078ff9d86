/*
 * Builds the top health-credit card for a template floor. The factory inflates the credit card
 * layout and wraps it in TemplateViewHolder. The holder's constructor caches the child views and,
 * after the first layout pass, sizes the left image to the height of the not-joined block.
 * bindContent reads the module's DataBean and shows exactly one face: a full-width gift banner
 * when commonStatus is "2" and an image URL is present; otherwise the joined card for taskStatus
 * "1" or "3", or the not-joined card for "2" and any other value. Each bind then installs a
 * login-gated interceptor predicate that can route to login or to the credit page.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
 * Supplies the two pieces the TemplateViewHolderFactory base overrides ask for: the inflated card
 * content and the holder bound to that content.
 */
public class ModuleItemTypeHealthTopHealthCreditItem extends TemplateViewHolderFactory {

    /**
     * Every id that TemplateViewHolder looks up must exist in the layout named here, because each
     * findView result is cast and then used without a null check.
     */
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_top_health_credit_card;
            }
        };
    }

    /**
     * Wraps the inflated view in this file's holder, which does all of its view lookups once, in
     * its constructor.
     */
    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new TemplateViewHolder(view);
    }

    public static final class TemplateViewHolder extends BaseTemplateViewHolder<DataBean> {
        /**
         * Holds the pair returned by TemplateUtils.scaleDimension, with index 0 used as width and
         * index 1 as height. It is reassigned on every gift bind and read only right after that,
         * so the initial zero pair never reaches a layout.
         */
        private int[] imageSize = new int[2];
        // 新人任务活动
        private final ImageView newComerGiftImage;
        /**
         * Outer container whose margins and background each card face sets per bind. The gift
         * branch does not touch it, so it keeps whatever the previous bind set.
         */
        private final RelativeLayout bufferLayout;

        // 已开通
        private final ImageView creditPrivilegeImage;
        private final TextView titleText;
        private final TextView basicScoreText;
        private final TextView preferredRateText;
        private final TextView summaryText;
        private final TextView unitBridgeText;
        private final TextView priceEachText;
        private final TextView unitText;
        private final TextView oldPriceText;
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

        /**
         * All lookups happen here once, so bindContent restyles the same view instances on every
         * later bind instead of searching the tree again.
         */
        public TemplateViewHolder(View itemView) {
            super(itemView);
            newComerGiftImage = (ImageView) findView(R.id.iv_new_comer_gift);
            bufferLayout = (RelativeLayout) findView(R.id.buffer_rl);

            creditPrivilegeImage = (ImageView) findView(R.id.iv_credit_privilege);
            titleText = (TextView) findView(R.id.tv_title);
            basicScoreText = (TextView) findView(R.id.tv_basic_score);
            preferredRateText = (TextView) findView(R.id.tv_preferred_rate);
            summaryText = (TextView) findView(R.id.tv_summary);
            unitBridgeText = (TextView) findView(R.id.tv_unit_bridge);
            priceEachText = (TextView) findView(R.id.tv_price_each);
            unitText = (TextView) findView(R.id.tv_unit);
            oldPriceText = (TextView) findView(R.id.tv_old_price);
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

            // Copies the inner not-joined block's height onto leftRunImage. This must wait for a
            // layout pass, because getHeight() returns 0 before the view has been measured.
            noJoinedInnerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so it runs once per holder
                    // and later binds keep that first height. removeOnGlobalLayoutListener exists
                    // from API 16; older devices need the older removeGlobalOnLayoutListener name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        noJoinedInnerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        noJoinedInnerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftRunImage
                            .getLayoutParams();
                    // The cast requires leftRunImage to sit directly in a RelativeLayout. The
                    // resize is skipped if no layout params are set.
                    if (layoutParams != null) {

                        layoutParams.height = noJoinedInnerLayout.getHeight();
                        leftRunImage.setLayoutParams(layoutParams);
                    }
                }
            });

            // Applies the padding once, at construction, with 10 as the bottom argument;
            // bindContent later changes only this container's margins and background.
            ViewPaddingUtil.applyPadding(bufferLayout, 0, 0, 0, 10);
        }

        /**
         * A null bean returns before anything is touched, so the views and the interceptor from
         * the previous bind stay in place.
         */
        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            final DataBean data = module.getData();
            if (data == null) {
                return;
            }

            // 如果新人任务活动
            if (TextUtils.equals(data.getCommonStatus(), "2") && !TextUtils.isEmpty(data.getImage())) {
                // TextUtils.equals is null-safe, so a missing commonStatus falls through to the
                // card faces instead of throwing. Both card layouts are hidden so that only the
                // banner shows.
                newComerGiftImage.setVisibility(View.VISIBLE);
                joinedLayout.setVisibility(View.GONE);
                noJoinedLayout.setVisibility(View.GONE);

                // Width is the screen width minus 10 dp on each side. For example, if dp2px(10)
                // gives 30 on a 1080-pixel-wide screen, the width passed is 1080 - 60 = 1020, and
                // the returned pair sets both dimensions of the banner.
                imageSize = TemplateUtils.scaleDimension(
                        DensityUtil.getScreenSize(context)[0] - DensityUtil.dp2px(context, 10) * 2,
                        3.6564102f
                );
                // The cast means the gift image must be a direct child of a RelativeLayout in the
                // card layout, or this line throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newComerGiftImage.getLayoutParams();
                params.width = imageSize[0];
                params.height = imageSize[1];
                newComerGiftImage.setLayoutParams(params);

                ImageLoader.getInstance().loadPlaceholderImage(context, data.getImage(), newComerGiftImage, R.drawable.template_bg);
            } else {
                // Both card layouts are made visible here, and each taskStatus branch below then
                // hides the one it does not use.
                newComerGiftImage.setVisibility(View.GONE);
                joinedLayout.setVisibility(View.VISIBLE);
                noJoinedLayout.setVisibility(View.VISIBLE);


                // Joined face. It passes 7 dp as the first and third margin arguments where the
                // other faces pass 10, and it uses the shadow drawable instead of a gradient.
                if (TextUtils.equals(data.getTaskStatus(), "1") || TextUtils.equals(data.getTaskStatus(), "3")) {
                    // 3----已加入-----   1 也按照3的方式处理
                    TemplateUtils.setMargins2(bufferLayout, DensityUtil.dp2px(context, 7),
                            DensityUtil.dp2px(context, 18), DensityUtil.dp2px(context, 7), 0);
                    bufferLayout.setBackgroundResource(R.drawable.shadow_health_task);
                    joinedLayout.setVisibility(View.VISIBLE);
                    noJoinedLayout.setVisibility(View.GONE);
                    // Each branch sets both visibility and text, so a holder bound again with a
                    // bean that lacks button text shows nothing left over from the previous bean.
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


                    // An empty sub-title collapses the line with GONE, so it takes no space in the
                    // card.
                    if (!TextUtils.isEmpty(data.getSubTitle())) {
                        basicScoreText.setVisibility(View.VISIBLE);
                        basicScoreText.setText(StringUtils2.defaultIfEmpty(data.getSubTitle(), ""));
                    } else {
                        basicScoreText.setText("");
                        basicScoreText.setVisibility(View.GONE);
                    }

                    // A non-empty top text gets a stroked background on the top-right block. When
                    // it is empty, the block is reset to template_bg so that a stroke from an
                    // earlier bind does not remain.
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
                    unitBridgeText.setText(StringUtils2.defaultIfEmpty(data.getUnit(), ""));
                    priceEachText.setText(StringUtils2.defaultIfEmpty(data.getPrice(), ""));
                    unitText.setText(StringUtils2.defaultIfEmpty(data.getBottomLeftText(), ""));
                    // setFlags replaces the whole flag set. The struck-through old price therefore
                    // needs the else branch to restore anti-aliasing alone, which clears a strike
                    // left by an earlier bind.
                    if (!TextUtils.isEmpty(data.getBottomRightText())) {
                        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint
                                .ANTI_ALIAS_FLAG);
                        oldPriceText.setText(data.getBottomRightText());
                    } else {
                        oldPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        oldPriceText.setText("");
                    }

                } else if (TextUtils.equals(data.getTaskStatus(), "2")) {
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
                    // Not-joined face: the container gets a left-to-right gradient in place of the
                    // shadow drawable, and only the not-joined layout stays visible.
                    bufferLayout.setBackgroundDrawable(drawable);
                    joinedLayout.setVisibility(View.GONE);
                    noJoinedLayout.setVisibility(View.VISIBLE);

                    // The outlined button appears only when button text is present. Its background
                    // and text colour are set again on every bind of this face.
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

                    // The bean's single image URL goes into leftRunImage here, whose height the
                    // constructor's layout listener already fixed; the joined face puts the same
                    // URL into creditPrivilegeImage instead.
                    ImageLoader.getInstance().loadImage(data.getImage(), leftRunImage, R.drawable.template_bg, false);

                    preferentialInfoText.setText(StringUtils2.defaultIfEmpty(data.getMiddleLeftText(), ""));

                    // Only this face sets the typeface from the named font file. The other-status
                    // face leaves rateText with whatever typeface it already had.
                    FontUtils.setTypeface(context, rateText, "dincond-bold-webfont.ttf");
                    rateText.setText(StringUtils2.defaultIfEmpty(data.getMiddleRightText(), ""));

                } else {
                    // 其他状态
                    TemplateUtils.setMargins2(bufferLayout, DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 18),
                            DensityUtil.dp2px(context, 10), 0);

                    // Any other taskStatus, including null, renders the not-joined face with the
                    // same gradient as status "2". Its button is always hidden and cleared.
                    GradientDrawable drawable = ShapeUtils.createGradientDrawable(
                            Color.parseColor("#336C0E"),
                            Color.parseColor("#478B1D"),
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            DensityUtil.dp2px(context, 4),
                            0);
                    bufferLayout.setBackgroundDrawable(drawable);

                    joinedLayout.setVisibility(View.GONE);
                    noJoinedLayout.setVisibility(View.VISIBLE);
                    titleNoJoinedText.setText(StringUtils2.defaultIfEmpty(data.getTitle(), ""));
                    noJoinedButtonText.setVisibility(View.GONE);
                    noJoinedButtonText.setText("");
                    ImageLoader.getInstance().loadImage(data.getImage(), leftRunImage, R.drawable.template_bg, false);
                    preferentialInfoText.setText(StringUtils2.defaultIfEmpty(data.getMiddleLeftText(), ""));
                    rateText.setText(StringUtils2.defaultIfEmpty(data.getMiddleRightText(), ""));
                }
            }


            // A new predicate is installed on every bind and captures this bind's bean. It returns
            // true only in the two branches where it navigates by itself, and false otherwise.
            setInterceptor(new Predicate() {
                @Override
                public <T> boolean test(T object) {
                    // loginCondtion starts at 2. A null or non-numeric loginCondition makes
                    // Integer.parseInt throw, the exception is swallowed, and the value 2 keeps
                    // the predicate returning false. Only 1 turns the login checks on.
                    boolean isLogin = PAHApplication.getInstance().isLogin();
                    int loginCondtion = 2;
                    try {
                        String loginCondition = data.getLoginCondition();
                        loginCondtion = Integer.parseInt(loginCondition);
                    } catch (Exception e) {
                    }
                    if (loginCondtion == 1) {//登录可见
                        // Logged-out user: the bean's exposure is reported first, then the app
                        // routes to the login path.
                        if (!isLogin) {
                            TemplateUtils.reportExposure(data);
                            appProvider.navigate(Uri.parse("/loginGroup/login"));
                            return true;
                        } else {
                            // A logged-in user with taskStatus "2" gets an exposure report, and
                            // the credit page opens through the HealthCallbackProvider that
                            // ARouter resolves, with fixed source tags. The page opens only for a
                            // FragmentActivity context, but the predicate returns true either way.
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
