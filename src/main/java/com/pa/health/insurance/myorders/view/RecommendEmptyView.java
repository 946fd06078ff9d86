/*
 * Fills the empty state of an order list with an empty message, an optional footer link to an
 * account manager page, and an optional advertising banner hosted in a BannerADFragment. The
 * divider lines and heading around the banner are shown and hidden together with the banner
 * container. The name set by setTabName is passed to the banner fragment, so it must be set before
 * the banner list is supplied.
 */
package com.pa.health.insurance.myorders.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.OrderListModel;
import com.pa.health.insurance.myorders.banners.BannerADFragment;
import com.pa.health.lib.common.bean.BannerListModel;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class RecommendEmptyView extends FrameLayout {

    private TextView emptyText;
    private View rightLine;
    private View leftLine;
    private TextView developmentText;

    private LinearLayout adBannerLayout;

    private TextView bottomOrderText;

    private Context context;

    /**
     * Defaults to an empty string, which the banner fragment receives if setTabName was never
     * called.
     */
    private String tabName = "";

    public RecommendEmptyView(android.content.Context context) {
        super(context);
        initView(context);
    }

    public RecommendEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The view spans the full width of its parent and wraps the height of its content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // The layout is inflated without a parent and then added, so its root takes the default
        // layout parameters from addView rather than those in the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_common_empty_and_recommend, null);
        emptyText = view.findViewById(R.id.tv_empty);
        leftLine = view.findViewById(R.id.line_left);
        developmentText = view.findViewById(R.id.tv_empty_development);
        rightLine = view.findViewById(R.id.line_right);
        adBannerLayout = view.findViewById(R.id.layout_ad_banner);

        bottomOrderText = view.findViewById(R.id.tv_bottom_order);
        addView(view);
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Shows the footer only when requested. The text is label1 followed by label2, with label1
     * coloured gray and the rest blue, split at label1's length. For example, a 4-character label1
     * and a 3-character label2 colour characters 0–3 gray and 4–6 blue.
     */
    public void setBottomAccountManager(boolean isShowAccountManager, OrderListModel.AccountManagerDisplay display) {
        if (isShowAccountManager) {
            bottomOrderText.setVisibility(VISIBLE);
            SpannableString spannableString = new SpannableString(context.getString(R.string.insurance_order_list_footer_label1) + context.getString(R.string.insurance_order_list_footer_label2));
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_dark)), 0, context.getString(R.string.insurance_order_list_footer_label1).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_4A90E2)), context.getString(R.string.insurance_order_list_footer_label1).length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            bottomOrderText.setText(spannableString);
            bottomOrderText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, RecommendEmptyView.class);
                    // Navigates only when display and its URL are present; otherwise the tap does
                    // nothing beyond the CrashTrail report. The URL is passed as urlString, and
                    // the common webview parameter flag is set to false.
                    if (null != display && !TextUtils.isEmpty(display.getUrl())) {
                        ARouter.getInstance().build("/app/commonWebView")
                                .withString("urlString", display.getUrl())
                                .withBoolean("intent_name_webview_common_parameter", false)
                                .navigation();
                    }
                }
            });
        } else {
            bottomOrderText.setVisibility(GONE);
        }
    }

    /**
     * Uses the activity's support fragment manager. The banner section is shown only when the
     * model has at least one content entry; otherwise the lines, heading and container are hidden.
     */
    public void setOrderListAdvertList(BannerListModel model, FragmentActivity context) {
        if (model != null && model.getContent() != null && model.getContent().size() > 0) {
            adBannerLayout.setVisibility(View.VISIBLE);
            leftLine.setVisibility(View.VISIBLE);
            developmentText.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.VISIBLE);
            // Each call with content adds another BannerADFragment to layout_ad_banner, and
            // nothing here removes an earlier one.
            FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
            BannerADFragment bannerADFragment = new BannerADFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_content", model);
            bundle.putString("param_type", tabName);
            bannerADFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.layout_ad_banner, bannerADFragment);
            // commitAllowingStateLoss avoids an exception if the host has already saved its state,
            // but then this transaction may be lost when that state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            leftLine.setVisibility(View.GONE);
            developmentText.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
            adBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Works like the activity version, except that the fragment goes into the given fragment's
     * child fragment manager, so its lifetime follows that fragment.
     */
    public void setOrderListAdvertList(BannerListModel model, Fragment fragment) {
        if (model != null && model.getContent() != null && model.getContent().size() > 0) {
            adBannerLayout.setVisibility(View.VISIBLE);
            leftLine.setVisibility(View.VISIBLE);
            developmentText.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction = fragment.getChildFragmentManager().beginTransaction();
            BannerADFragment bannerADFragment = new BannerADFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_content", model);
            bundle.putString("param_type", tabName);
            bannerADFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.layout_ad_banner, bannerADFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            leftLine.setVisibility(View.GONE);
            developmentText.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
            adBannerLayout.setVisibility(View.GONE);
        }
    }

}
