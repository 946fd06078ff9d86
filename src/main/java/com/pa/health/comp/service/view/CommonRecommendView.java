/*
 * Builds the empty-state panel for claims lists, with recommended products, banner adverts and an
 * optional total amount. Callers first set the product type, advert type and advert page type.
 * They then call setEmptyView, setRecommendList, setClaimsAdvertList and setMoneyView, and each of
 * these reads those fields to pick which views to show and which text and icon to use. Recommended
 * products fill a RecyclerView whose clicks open a router URI and record a click event. Adverts go
 * into a BannerHomeFragment placed in the advert container, and its alert callback is passed on to
 * the OpenHealthListener.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseRecyclerAdapter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.banner.BannerHomeFragment;
import com.pa.health.comp.service.bean.ClaimsCaseUrlVo;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.preclaim.ProductsRecommendAdapter;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.ProductsRecommendDetail;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

/**
 * 理赔-空状态下的推荐产品、广告及默认的空页面
 *
 */
public class CommonRecommendView extends FrameLayout implements BannerHomeFragment.AlertListener {
    private Context context;
    private View emptyLayout;//布局
    private View splitView;//第一条分割线
    private View splitTopView;//第二条分割线(上半部分)
    private View splitBottomView;//第二条分割线(下半部分)
    private View splitHeaderView;//第二条分割线，只在a05中使用
    private EmptyRecorderView emptyView;
    private LinearLayout advertLayout;
    private TextView moneyView;
    private TextView productTitleView;
    private RecyclerView recyclerView;
    private OnClickListener emptyClickListener;
    private OnClickListener errorClickListener;
    /**
     * The type fields start empty, so if no setter is called, the switches below fall through to
     * their default branch.
     */
    private String productType = "";
    private String advertType = "";
    //广告页面类型
    private String advertPageType = "APT01";
    private OpenHealthListener openHealthListener;

    public CommonRecommendView(Context context) {
        super(context);
        initView(context);
    }

    public CommonRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setOnOpenHealthClickListener(OpenHealthListener openHealthListener) {
        this.openHealthListener = openHealthListener;
    }

    /**
     * 跳转openhealth页面回调
     */
    @Override
    public void onBannerAlert(BannerModel bannerListBean) {
        if (openHealthListener != null) {
            openHealthListener.gotoBannerOpenHealth(bannerListBean);
        }
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated with a null parent, so its root layout attributes are not
        // applied. This view then fixes its own size to full width and wrapped height before
        // adding that root as its only child.
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.service_common_empty_and_recommend, null);
        emptyLayout = view.findViewById(R.id.layout_empty_recommend);
        emptyView = view.findViewById(R.id.empty_view);
        moneyView = view.findViewById(R.id.tv_empty_money);
        splitView = view.findViewById(R.id.split);
        splitTopView = view.findViewById(R.id.split_top);
        splitBottomView = view.findViewById(R.id.split_bottom);
        splitHeaderView = view.findViewById(R.id.split_header);
        advertLayout = view.findViewById(R.id.layout_empty_advert);
        productTitleView = view.findViewById(R.id.tv_empty_product_title);
        recyclerView = view.findViewById(R.id.recycler_view);
        addView(view);
    }

    public void setProductType(String type) {
        this.productType = type;
    }

    public void setAdvertType(String type) {
        this.advertType = type;
    }

    public void setAdvertPageType(String type) {
        this.advertPageType = type;
    }

    public void setEmptyClickListener(OnClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    public void setErrorClickListener(OnClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }

    /**
     * Empty or null text hides the amount with INVISIBLE, so it keeps its space. A non-empty value
     * is passed to formatMoney, which relies on it being at least one character long.
     */
    public void setMoneyView(String moneyText) {
        if (!TextUtils.isEmpty(moneyText)) {
            moneyView.setVisibility(VISIBLE);
            moneyView.setText(formatMoney(moneyText));
        } else {
            moneyView.setVisibility(INVISIBLE);
        }
    }

    /**
     * With error true, the error page is shown and its button runs the error listener, then hides
     * the empty view. Otherwise the page type picks the advert-keyed or product-keyed empty page.
     * Set the type fields before calling this, because they are read here.
     */
    public void setEmptyView(boolean error) {
        emptyView.setVisibility(VISIBLE);
        if (error) {
            //如果是error 展示
            EmptyRecorderView.showErrorPage(emptyView, "", context.getString(R.string.response_refresh));
            emptyView.setGoDetailClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view,CommonRecommendView.class);
                    errorClickListener.onClick(view);
                    emptyView.setVisibility(INVISIBLE);
                }
            });
        } else if (TextUtils.equals(advertPageType, "APT02")) {
            //按广告类型展示空页面
            showAdvertEmpty();
        } else {
            //按产品类型展示空页面
            showProductEmpty();
        }
    }

    /**
     * Shows the top and bottom parts of the second divider and hides the header part in every
     * case. The productType picks the message and icon, and P06 and P07 share a branch.
     */
    private void showProductEmpty() {
        splitTopView.setVisibility(VISIBLE);
        splitHeaderView.setVisibility(GONE);
        splitBottomView.setVisibility(VISIBLE);
        switch (productType) {
            case "P04":
                EmptyRecorderView.showEmptyWithButton(emptyView, context.getString(R.string.service_pre_licensing_policy_empty), (ClaimsCaseUrlVo) null);
                break;
            case "P05":
                EmptyRecorderView.showEmptyWithButtonIcon(emptyView, context.getString(R.string.service_label_empty_mem_card), R.mipmap.service_icon_empty_direct, (ClaimsCaseUrlVo) null);
                break;
            case "P06":
            case "P07":
                EmptyRecorderView.showEmptyWithButtonIcon(emptyView, context.getString(R.string.service_memery_card_norecord), R.mipmap.service_icon_empty_money, (ClaimsCaseUrlVo) null);
                break;
            default:
                EmptyRecorderView.showEmptyWithButton(emptyView, context.getString(R.string.service_memery_card_norecord), (ClaimsCaseUrlVo) null);
                break;
        }
    }

    /**
     * Same messages and icons as showProductEmpty, but keyed by advertType. A05 is the only case
     * that swaps the top divider for the header divider.
     */
    private void showAdvertEmpty() {
        switch (advertType) {
            case "A04":
                splitTopView.setVisibility(VISIBLE);
                splitHeaderView.setVisibility(GONE);
                splitBottomView.setVisibility(VISIBLE);
                EmptyRecorderView.showEmptyWithButton(emptyView, context.getString(R.string.service_pre_licensing_policy_empty), (ClaimsCaseUrlVo) null);
                break;
            case "A05":
                splitTopView.setVisibility(GONE);
                splitHeaderView.setVisibility(VISIBLE);
                splitBottomView.setVisibility(VISIBLE);
                EmptyRecorderView.showEmptyWithButtonIcon(emptyView, context.getString(R.string.service_label_empty_mem_card), R.mipmap.service_icon_empty_direct, (ClaimsCaseUrlVo) null);
                break;
            case "A06":
            case "A07":
                splitTopView.setVisibility(VISIBLE);
                splitHeaderView.setVisibility(GONE);
                splitBottomView.setVisibility(VISIBLE);
                EmptyRecorderView.showEmptyWithButtonIcon(emptyView, context.getString(R.string.service_memery_card_norecord), R.mipmap.service_icon_empty_money, (ClaimsCaseUrlVo) null);
                break;
            default:
                splitTopView.setVisibility(VISIBLE);
                splitHeaderView.setVisibility(GONE);
                splitBottomView.setVisibility(VISIBLE);
                EmptyRecorderView.showEmptyWithButton(emptyView, context.getString(R.string.service_memery_card_norecord), (ClaimsCaseUrlVo) null);
                break;
        }
    }

    /**
     * Reads productType, so setProductType must be called before this. P04 and P05 hide the amount
     * with GONE, and the first divider stays hidden even when products exist. A null model, a null
     * list or an empty list hides the list, its title and the divider. Each call builds a new
     * layout manager and adapter. Nested scrolling is off so the list scrolls with its parent.
     */
    public void setRecommendList(ProductsRecommendVos model) {
        if (TextUtils.equals(productType, "P04") || TextUtils.equals(productType, "P05")) {
            //P04、P05 不展示金额
            moneyView.setVisibility(GONE);
        }
        if (model == null || model.getProductsRecommendVos() == null || model.getProductsRecommendVos().size() <= 0) {
            //隐藏列表数据和标题标题
            recyclerView.setVisibility(GONE);
            productTitleView.setVisibility(GONE);
            splitView.setVisibility(GONE);
        } else {
            if (TextUtils.equals(productType, "P04") || TextUtils.equals(productType, "P05")) {
                splitView.setVisibility(GONE);
            } else {
                splitView.setVisibility(VISIBLE);
            }
            recyclerView.setVisibility(VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setFocusable(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            ProductsRecommendAdapter adapter = new ProductsRecommendAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProductsRecommendDetail>() {
                @Override
                public void onItemClick(View view, ProductsRecommendDetail bean, int position) {
                    if (bean == null) {
                        return;
                    }
                    // Quick repeat taps are ignored. The click event is recorded even when the
                    // router is empty. Its content is productType, "_" and the title, for example
                    // "P06_" followed by the product title.
                    if (!ClickGuard.isFastClick()) {
                        if (!TextUtils.isEmpty(bean.getRouter())) {
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bean.getRouter()));
                        }
                        //埋点
                        trackClick("Claim_product_recommend",
                                productType + "_" + bean.getTitle());
                    }
                }
            });
            // An empty title hides the heading, but the text is still set.
            productTitleView.setVisibility(TextUtils.isEmpty(model.getTitle()) ? GONE : VISIBLE);
            productTitleView.setText(model.getTitle());
            adapter.setData(model.getProductsRecommendVos());
            // The adapter receives the product type through its selected-id setter.
            adapter.setSelectedProductId(productType);
        }
    }

    /**
     * For A04 and A05 the amount is hidden with INVISIBLE, unlike the GONE used in
     * setRecommendList. A non-empty list is wrapped in a BannerListModel and passed to a new
     * BannerHomeFragment as "param_content", together with advertType as "param_type". Because
     * replace is used, a repeat call swaps the existing banner fragment in the container for a new
     * one. commitAllowingStateLoss lets the commit go ahead even after the activity's state has
     * been saved.
     */
    public void setClaimsAdvertList(ClaimsCommonAdvertList model, FragmentActivity context) {
        if (TextUtils.equals(advertType, "A04") || TextUtils.equals(advertType, "A05")) {
            //A04、A05 隐藏金额
            moneyView.setVisibility(INVISIBLE);
        }
        if (model == null || model.getAdvertList() == null || model.getAdvertList().size() <= 0) {
            //隐藏广告
            advertLayout.setVisibility(GONE);
        } else {
            advertLayout.setVisibility(VISIBLE);
            //添加广告 Fragment
            BannerListModel listBean = new BannerListModel();
            listBean.setContent(model.getAdvertList());
            FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
            BannerHomeFragment broadcastFragment = new BannerHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_content", listBean);
            bundle.putString("param_type", advertType);
            broadcastFragment.setArguments(bundle);//Fragment创建时传递参数
            fragmentTransaction.replace(R.id.layout_empty_advert, broadcastFragment);
            fragmentTransaction.commitAllowingStateLoss();

            broadcastFragment.setAlertListener(this);
        }
    }

    /**
     * Does the same as the activity overload, but uses the host fragment's child FragmentManager,
     * so the banner follows that fragment's lifecycle rather than the activity's.
     */
    public void setClaimsAdvertList(ClaimsCommonAdvertList model, Fragment context) {
        if (TextUtils.equals(advertType, "A04") || TextUtils.equals(advertType, "A05")) {
            //A04、A05 隐藏金额
            moneyView.setVisibility(INVISIBLE);
        }
        if (model == null || model.getAdvertList() == null || model.getAdvertList().size() <= 0) {
            //隐藏广告
            advertLayout.setVisibility(GONE);
        } else {
            advertLayout.setVisibility(VISIBLE);
            //添加广告 Fragment
            BannerListModel listBean = new BannerListModel();
            listBean.setContent(model.getAdvertList());
            FragmentTransaction fragmentTransaction = context.getChildFragmentManager().beginTransaction();
            BannerHomeFragment broadcastFragment = new BannerHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_content", listBean);
            bundle.putString("param_type", advertType);
            broadcastFragment.setArguments(bundle);//Fragment创建时传递参数
            fragmentTransaction.replace(R.id.layout_empty_advert, broadcastFragment);
            fragmentTransaction.commitAllowingStateLoss();
            broadcastFragment.setAlertListener(this);
        }
    }

    /**
     * The last character is treated as the unit sign, and the rest becomes the number. It is
     * padded with two leading spaces and one trailing space, coloured primary and sized to 16dp.
     * For example, "1200.00元" becomes the prefix string, then "  1200.00 " styled, then an
     * unstyled "元". The input must not be empty, which setMoneyView ensures.
     */
    private SpannableStringBuilder formatMoney(String money) {
        SpannableStringBuilder result = new SpannableStringBuilder(context.getString(R.string.service_memery_card_allmoney2));
        String sign = money.substring(money.length() - 1, money.length());
        String temp = "  " + money.substring(0, money.length() - 1) + " ";
        SpannableStringBuilder moneydetail = new SpannableStringBuilder(temp);
        moneydetail.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.primary)), 0, moneydetail.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        moneydetail.setSpan(new AbsoluteSizeSpan(16, true), 0, moneydetail.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sesameCreditScores = new SpannableStringBuilder(sign);
        result.append(moneydetail).append(sesameCreditScores);
        return result;
    }

    /**
     * A null or empty element sends the event with an empty parameter map. The event id is passed
     * as both the first and second argument.
     */
    private void trackClick(String eventId, String element) {
        Map<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(element)) {
            paramMap.put("content", element);
        }
        StatisticsInitializer.trackClickWithParams(eventId, eventId, paramMap);
    }

    public interface OpenHealthListener {
        void gotoBannerOpenHealth(BannerModel bannerListBean);
    }
}
