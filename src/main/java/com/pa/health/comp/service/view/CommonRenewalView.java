/*
 * Displays one of three alternative service sections inside a single inflated layout: a renewal
 * card, a list of recommended products, or a banner advert hosted in a fragment. Each public
 * setter first hides the other two sections, so the setter called last decides what is shown. The
 * shared title view appears only when that setter gets a non-empty title, and never in advert
 * mode. Clicks on the renewal button and on product items return early when ClickGuard.isFastClick
 * returns true. Otherwise they are reported through trackClick and navigate by passing the item's
 * router string, parsed as a Uri, to the AppProvider fetched from ARouter.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseRecyclerAdapter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.banner.BannerHomeFragment;
import com.pa.health.comp.service.preclaim.ProductsRecommendAdapter;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.ProductsRecommendDetail;
import com.pa.health.lib.common.bean.RenewalRecommend;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonRenewalView extends FrameLayout {

    private Context context;
    private TextView titleView;
    private RecyclerView recommendRecyclerView;
    private LinearLayout advertLayout;
    private ConstraintLayout renewalLayout;
    private TextView renewalTitleView;
    private TextView renewalTimeView;
    private TextView renewalContentView;
    private TextView renewalButtonView;
    /**
     * Set to true just before the renewal button opens its router; nothing in this class resets
     * it, so only setRenewal clears the value that isRenewal reports.
     */
    private boolean renewal =false;

    public boolean isRenewal() {
        return renewal;
    }

    public void setRenewal(boolean renewal) {
        this.renewal = renewal;
    }

    public CommonRenewalView(Context context) {
        super(context);
        initView(context);
    }

    public CommonRenewalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Full width and content height for a view built in code; a parent that adds this view
        // with its own params replaces these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Inflating with a null root means the layout root's own layout_* attributes are not
        // applied; addView below then gives it FrameLayout's default params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.service_common_renewal, null);
        this.titleView = (TextView) rootView.findViewById(R.id.tv_title);
        this.recommendRecyclerView = rootView.findViewById(R.id.recommend_recycler_view);
        advertLayout = rootView.findViewById(R.id.layout_advert);
        renewalLayout = rootView.findViewById(R.id.layout_renewal);
        renewalTitleView = rootView.findViewById(R.id.tv_renewal_title);
        renewalTimeView = rootView.findViewById(R.id.tv_renewal_time);
        renewalContentView = rootView.findViewById(R.id.tv_renewal_content);
        renewalButtonView = rootView.findViewById(R.id.tv_renewal_button);

        addView(rootView);
    }

    /**
     * A null recommend hides the card and the title, and since the list and advert were hidden
     * just above, the view then shows no section at all.
     */
    public void setRenewalRecommend(final RenewalRecommend recommend, String title) {
        recommendRecyclerView.setVisibility(View.GONE);
        advertLayout.setVisibility(View.GONE);
        if (recommend != null) {
            renewalLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
            // The product name is appended after the product title and tinted, e.g. title "Renew "
            // and name "Care Plus" give "Renew Care Plus" with only "Care Plus" coloured.
            renewalTitleView.setText(buildHighlightedText(recommend.productTitle, recommend.productName));
            renewalTimeView.setText(recommend.securityDays);
            renewalContentView.setText(recommend.content);
            // With no button object or an empty button name the button is hidden; a listener is
            // only attached in the branch that shows it.
            if (recommend.renewalButtonVo == null || TextUtils.isEmpty(recommend.renewalButtonVo.buttonName)) {
                renewalButtonView.setVisibility(View.GONE);
            } else {
                renewalButtonView.setVisibility(View.VISIBLE);
                renewalButtonView.setText(recommend.renewalButtonVo.buttonName);
                //Renewal renewalButtonView button click listener
                renewalButtonView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, CommonRenewalView.class);
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // The click is reported before the router check, so it is tracked even
                        // when no navigation follows.
                        trackClick("My_Service_claim_renewal", recommend.renewalButtonVo.buttonCode);
                        if (!TextUtils.isEmpty(recommend.renewalButtonVo.getRouter())) {
                            // The flag is raised only when there is a router to open, and before
                            // openUri is called.
                            renewal =true;
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(recommend.renewalButtonVo.getRouter()));
                        }
                    }
                });
            }
        } else {
            renewalLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a fresh layout manager and adapter, so the list, its click handling and the
     * event prefix are all replaced rather than merged with an earlier call.
     */
    public void setRecommendList(List<ProductsRecommendDetail> list, String title, final String eventPrefix) {
        renewalLayout.setVisibility(View.GONE);
        advertLayout.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            recommendRecyclerView.setVisibility(View.VISIBLE);
            // The list is not focusable and does not nested-scroll, leaving scrolling to any
            // enclosing scroller while the list lays out its items.
            recommendRecyclerView.setHasFixedSize(true);
            recommendRecyclerView.setFocusable(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recommendRecyclerView.setLayoutManager(layoutManager);
            recommendRecyclerView.setNestedScrollingEnabled(false);
            ProductsRecommendAdapter productsRecommendAdapter = new ProductsRecommendAdapter(context);
            recommendRecyclerView.setAdapter(productsRecommendAdapter);
            productsRecommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProductsRecommendDetail>() {
                @Override
                public void onItemClick(View view, ProductsRecommendDetail data, int pos) {
                    if (data == null) {
                        return;
                    }
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // The event content joins the prefix and the item title with an underscore,
                    // e.g. prefix "claim" and title "Dental" give "claim_Dental".
                    trackClick("Claim_product_recommend", eventPrefix + "_" + data.getTitle());
                    if (!TextUtils.isEmpty(data.getRouter())) {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(data.getRouter()));
                    }
                }
            });
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
            // Data is handed to the adapter last, after the listener and the title are in place.
            productsRecommendAdapter.setData(list);
        } else {
            this.recommendRecyclerView.setVisibility(View.GONE);
            this.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Hosts the banner fragment in the activity's support fragment manager, so its lifecycle
     * follows the activity.
     */
    public void setClaimsAdvertList(List<BannerModel> list, FragmentActivity fragmentActivity, String type) {
        renewalLayout.setVisibility(View.GONE);
        recommendRecyclerView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            advertLayout.setVisibility(View.VISIBLE);
            BannerListModel bannerList = new BannerListModel();
            bannerList.setContent(list);
            // Every call creates a new fragment and replaces whatever fragment is in the
            // R.id.layout_empty_advert container, so repeated calls leave one banner and not a
            // stack of them.
            FragmentTransaction beginT = fragmentActivity.getSupportFragmentManager().beginTransaction();
            BannerHomeFragment bannerHomeFragment = new BannerHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_content", bannerList);
            bundle.putString("param_type", type);
            bannerHomeFragment.setArguments(bundle);
            beginT.replace(R.id.layout_empty_advert, bannerHomeFragment);
            // commitAllowingStateLoss lets the commit go through even after the host's state was
            // saved, at the cost that this transaction may be missing when that state is restored.
            beginT.commitAllowingStateLoss();
        } else {
            advertLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Same as the activity overload, but it uses the parent fragment's child fragment manager, so
     * the banner's lifecycle follows that fragment.
     */
    public void setClaimsAdvertList(List<BannerModel> list, Fragment parentfragment, String type) {
        renewalLayout.setVisibility(View.GONE);
        recommendRecyclerView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            advertLayout.setVisibility(View.VISIBLE);
            BannerListModel bannerList = new BannerListModel();
            bannerList.setContent(list);
            FragmentTransaction beginT = parentfragment.getChildFragmentManager().beginTransaction();
            BannerHomeFragment bannerHomeFragment = new BannerHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_content", bannerList);
            bundle.putString("param_type", type);
            bannerHomeFragment.setArguments(bundle);
            beginT.replace(R.id.layout_empty_advert, bannerHomeFragment);
            beginT.commitAllowingStateLoss();
        } else {
            advertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the title followed by the name, with only the name's characters carrying the primary
     * colour span.
     */
    private SpannableStringBuilder buildHighlightedText(String title, String name) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        SpannableStringBuilder highlightSpan = new SpannableStringBuilder(name);
        highlightSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), 0, highlightSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(highlightSpan);
        return spannableStringBuilder;
    }

    /**
     * Sends the event name as both of the first two arguments; the "content" entry is added only
     * when content is non-empty, otherwise the map goes out empty.
     */
    private void trackClick(String event, String content) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(event, event, map);
    }

}
