/*
 * A card that shows one of three sections: a renewal offer, a list of recommended products, or a
 * banner of ads. Each public setter hides the other two sections, so the most recent call decides
 * what shows. Renewal and product clicks are tracked, and their route is opened through the app's
 * routing provider. The ad setters host a banner fragment through either an activity's or a
 * fragment's fragment manager.
 */
package com.pa.health.insurance.claims.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pa.health.comp.service.banner.BannerHomeFragment;
import com.pa.health.comp.service.preclaim.ProductsRecommendAdapter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.ProductsRecommendDetail;
import com.pa.health.lib.common.bean.RenewalRecommend;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ListUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 险种推荐或者续保view
 */
public class CommonRecommendView extends FrameLayout {

    private RecyclerView recommendRecyclerView;

    private LinearLayout advertLayout;

    private Context context;

    private TextView titleView;

    private ConstraintLayout renewalLayout;
    private TextView renewalTitleView,renewalTimeView,renewalContentView,renewalButton;
    /**
     * Set to true when a renewal button with a route is tapped, and set directly through
     * setRenewal.
     */
    private boolean renewalClicked = false;//续保按钮是否点击

    public CommonRecommendView(Context context) {
        super(context);
        initView(context);
    }

    public CommonRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Width fills the parent and height wraps the content; any params given by a parent when
        // it adds this view take the place of these.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // The layout is inflated with no parent and then added as a child, so the fields found by
        // id below belong to this one inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_view_common_recommend,null);
        titleView = view.findViewById(R.id.tv_title);



        recommendRecyclerView = view.findViewById(R.id.recommend_recycler_view);

        advertLayout = view.findViewById(R.id.layout_advert);

        //续保相关
        renewalLayout = view.findViewById(R.id.layout_renewal);
        renewalTitleView = view.findViewById(R.id.tv_renewal_title);
        renewalTimeView = view.findViewById(R.id.tv_renewal_time);
        renewalContentView = view.findViewById(R.id.tv_renewal_content);
        renewalButton = view.findViewById(R.id.tv_renewal_button);

        addView(view);
    }

    /**
     * 续保
     * @param renewRecommend
     */
    public void setRenewalRecommend(final RenewalRecommend renewRecommend,String title){
        // Switching to renewal mode hides the product list and the ads first; a null offer then
        // hides the renewal section and the title as well.
        recommendRecyclerView.setVisibility(GONE);
        advertLayout.setVisibility(GONE);
        if (renewRecommend!=null){
            renewalLayout.setVisibility(VISIBLE);
            // An empty title hides the heading but still sets its text.
            titleView.setVisibility(TextUtils.isEmpty(title)?GONE:VISIBLE);
            titleView.setText(title);
            //续保产品名称
            renewalTitleView.setText(buildTitleSpan(renewRecommend.productTitle,renewRecommend.productName));
            //过期时间
            renewalTimeView.setText(renewRecommend.securityDays);
            renewalContentView.setText(renewRecommend.content);

            // With no button data, or an empty button name, the button is hidden and no click
            // listener is set.
            if (renewRecommend.renewalButtonVo==null||TextUtils.isEmpty(renewRecommend.renewalButtonVo.buttonName)){
                renewalButton.setVisibility(GONE);
            }else {
                renewalButton.setVisibility(VISIBLE);
                renewalButton.setText(renewRecommend.renewalButtonVo.buttonName);
                renewalButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        trackClick("My_Service_claim_renewal",renewRecommend.renewalButtonVo.buttonCode);
                        // The click is tracked even when there is no route; renewalClicked is set
                        // only when a route is opened.
                        if (!TextUtils.isEmpty(renewRecommend.renewalButtonVo.getRouter())){
                            renewalClicked = true;
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(renewRecommend.renewalButtonVo.getRouter()));
                        }
                    }
                });
            }
        }else {
            renewalLayout.setVisibility(GONE);
            titleView.setVisibility(GONE);
        }

    }

    public void setRenewal(boolean clicked){
        renewalClicked = clicked;
    }

    /**
     * 设置险种为你推荐
     * @param recommendList
     */
    public void setRecommendList(List<ProductsRecommendDetail> recommendList, String title, final String category){
        advertLayout.setVisibility(GONE);
        renewalLayout.setVisibility(GONE);

        // A null or empty list hides the list and the title, and the card then shows nothing.
        if (recommendList != null && recommendList.size() > 0) {
            recommendRecyclerView.setVisibility(VISIBLE);

            recommendRecyclerView.setHasFixedSize(true);
            recommendRecyclerView.setFocusable(false);
            // A new layout manager and adapter are made on each call, so the old data is replaced
            // rather than added to.
            RecyclerView.LayoutManager identityLayoutManager = new LinearLayoutManager(context);
            recommendRecyclerView.setLayoutManager(identityLayoutManager);
            // Nested scrolling is off, so the list scrolls along with an outer scroll container
            // instead of on its own.
            recommendRecyclerView.setNestedScrollingEnabled(false);
            ProductsRecommendAdapter adapter= new ProductsRecommendAdapter(context);
            recommendRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProductsRecommendDetail>() {
                @Override
                public void onItemClick(View view, ProductsRecommendDetail data, int position) {
                    if (data == null) {
                        return;
                    }
                    // Fast repeat taps are dropped, so each accepted tap is tracked once; the
                    // content is category and title joined by an underscore, such as "x_y", and a
                    // null title gives "x_null".
                    if (!ClickGuard.isFastClick()) {
                        trackClick("Claim_product_recommend",category + "_" + data.getTitle());
                        if (!TextUtils.isEmpty(data.getRouter())) {
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(data.getRouter()));
                        }
                    }

                }
            });
            titleView.setVisibility(TextUtils.isEmpty(title)?GONE:VISIBLE);
            titleView.setText(title);
            adapter.setData(recommendList);
        }else {
            recommendRecyclerView.setVisibility(GONE);
            titleView.setVisibility(GONE);
        }
    }

    /**
     * 广告位
     * @param bannerModels
     * @param activity
     * @param from
     */
    public void setClaimsAdvertList(List<BannerModel> bannerModels, FragmentActivity activity, String from) {
        renewalLayout.setVisibility(GONE);
        recommendRecyclerView.setVisibility(GONE);
        titleView.setVisibility(GONE);

        // An empty or null list hides the ad area and leaves alone any banner fragment already
        // placed in it.
        if(ListUtil.isNotEmpty(bannerModels)){
            advertLayout.setVisibility(VISIBLE);

            BannerListModel bannerListModel = new BannerListModel();
            bannerListModel.setContent(bannerModels);
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            BannerHomeFragment bannerHomeFragment = new BannerHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_content", bannerListModel);
            bundle.putString("param_type", from);
            bannerHomeFragment.setArguments(bundle);
            // replace puts a new banner in place of the one already in the container, so repeat
            // calls do not stack banners.
            ft.replace(R.id.layout_empty_advert, bannerHomeFragment);
            // Allowing state loss lets the commit go through after the activity has saved its
            // state, at the cost of possibly losing this change if that state is restored later.
            ft.commitAllowingStateLoss();
        }else{
            advertLayout.setVisibility(GONE);
        }

    }

    /**
     * 广告位
     * @param bannerModels
     * @param fragment
     * @param from
     */
    public void setClaimsAdvertList(List<BannerModel> bannerModels, Fragment fragment, String from) {
        renewalLayout.setVisibility(GONE);
        recommendRecyclerView.setVisibility(GONE);
        titleView.setVisibility(GONE);

        if(ListUtil.isNotEmpty(bannerModels)){
            advertLayout.setVisibility(VISIBLE);

            BannerListModel bannerListModel = new BannerListModel();
            bannerListModel.setContent(bannerModels);
            // This version uses the child fragment manager, so the banner follows the given
            // fragment's lifecycle rather than the activity's.
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            BannerHomeFragment bannerHomeFragment = new BannerHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_content", bannerListModel);
            bundle.putString("param_type", from);
            bannerHomeFragment.setArguments(bundle);
            ft.replace(R.id.layout_empty_advert, bannerHomeFragment);
            ft.commitAllowingStateLoss();
        }else{
            advertLayout.setVisibility(GONE);
        }

    }



    /**
     * Joins the two strings and colours only the second with the primary colour; for "A" and "BC"
     * the result reads "ABC" with "BC" coloured.
     */
    private SpannableStringBuilder buildTitleSpan(String preTitle ,String secTitle){
        SpannableStringBuilder spanBuilderP = new SpannableStringBuilder(preTitle);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(secTitle);
        // Inclusive-exclusive means text inserted at the start of the coloured part takes the
        // colour and text added at its end does not.
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)),0,spanBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilderP.append(spanBuilder);
        return spanBuilderP;
    }

    /**
     * 数据埋点
     * @param eventKey
     * @param content
     */
    private void trackClick(String eventKey, String content) {
        Map<String, String> params = new HashMap<>();

        // The content parameter is left out of the map when it is empty or null; the event key is
        // passed as both the name and the id.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(eventKey,eventKey, params);
    }

}
