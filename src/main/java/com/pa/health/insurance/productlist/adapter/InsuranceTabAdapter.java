/*
 * Renders a list of product categories; each row shows a title, an optional tappable tip, a
 * subtitle and a nested vertical list of that category's products. convert fills the row and gives
 * its inner RecyclerView a new InsuranceProductAdapter built from the category, the row's position
 * and the current InsuranceClickListener. The inner adapter fills each card's texts, rounded
 * image, tag badge and up to three tag labels, and reports card taps with both category and
 * product. Product taps use the listener captured at bind time, so setListener must come before
 * rows are bound.
 */
package com.pa.health.insurance.productlist.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.pa.health.insurance.R;
import com.pa.health.insurance.productlist.bean.InsuranceInfoBean;
import com.pa.health.insurance.productlist.bean.InsuranceListTabBean;
import com.pa.health.insurance.productlist.listener.InsuranceClickListener;
import com.pa.health.insurance.productlist.util.InsuranceListCacheUtil;
import com.cylevo.view.ListDividerDecoration;
import com.cylevo.util.DensityUtil;
import com.cylevo.view.FlowLayout;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class InsuranceTabAdapter extends BaseAdapter2<InsuranceListTabBean, BaseViewHolder> {

    public void setListener(InsuranceClickListener listener) {
        this.listener = listener;
    }

    private InsuranceClickListener listener;

    public InsuranceTabAdapter() {
        super(R.layout.insurance_fragment_insurance_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final InsuranceListTabBean tab) {
        if (tab == null) {
            return;
        }
        holder.setText(R.id.tv_title, tab.getClassfiyName());
        TextView moreTip = (TextView) holder.getView(R.id.tv_more);
        moreTip.setText(tab.getRightTopTip());
        // The tip is shown only when its text is non-empty, and it is tappable with an arrow only
        // when a URL is set as well.
        moreTip.setVisibility(!TextUtils.isEmpty(tab.getRightTopTip()) ? View.VISIBLE : View.GONE);
        if (moreTip.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(tab.getRightTopUrl())) {
                holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, InsuranceTabAdapter.class);
                        if (listener != null) {
                            listener.onClassifyChanged(tab.getRightTopTip(), tab.getRightTopUrl());
                        }
                    }
                });
                moreTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.insurance_list_more_arrow, 0);
            } else {
                // Clearing the listener and arrow matters because row holders are reused and may
                // still carry them from another category.
                holder.getView(R.id.tv_more).setOnClickListener(null);
                moreTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        holder.setVisible(R.id.tv_sub_title, !TextUtils.isEmpty(tab.getClassfiyDesc()));
        holder.setText(R.id.tv_sub_title, tab.getClassfiyDesc());
        RecyclerView productViewRecycle = (RecyclerView) holder.getView(R.id.rv_product);
        // A divider is created on every bind but added only when the inner list has none, so
        // reused rows do not stack dividers.
        ListDividerDecoration itemDecoration = new ListDividerDecoration(context, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.insurance_product_list_divider_line));
        if (productViewRecycle.getItemDecorationCount() == 0) {
            productViewRecycle.addItemDecoration(itemDecoration);
        }
        productViewRecycle.setLayoutManager(new LinearLayoutManager(context));
        // Each bind builds a new inner adapter; the row's layout position is captured now and sent
        // with product clicks.
        InsuranceProductAdapter adapter = new InsuranceProductAdapter(tab, holder.getLayoutPosition(), listener);
        adapter.setData(tab.getClassfiyInsuranceInfos());
        productViewRecycle.setAdapter(adapter);
    }

    /**
     * Binds the products of one category; tab and tabPosition identify that category in click
     * reports.
     */
    private static class InsuranceProductAdapter extends BaseAdapter2<InsuranceInfoBean, BaseViewHolder> {

        private InsuranceListTabBean tab;
        private InsuranceClickListener listener;
        private int tabPosition;

        public InsuranceProductAdapter(InsuranceListTabBean tab, int tabPosition, InsuranceClickListener listener) {
            super(R.layout.insurance_fragment_insurance_product_item);
            this.listener = listener;
            this.tab = tab;
            this.tabPosition = tabPosition;
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder holder, final InsuranceInfoBean bean) {
            if (bean == null) {
                return;
            }

            holder.setGone(R.id.product_name, !TextUtils.isEmpty(bean.getInsuranceName()));
            holder.setText(R.id.product_name, bean.getInsuranceName());
            // Each of these fields is shown or hidden by whether its text is empty, and its text
            // is set either way.
            holder.setVisible(R.id.product_introduction, !TextUtils.isEmpty(bean.getIntroduction()));
            holder.setText(R.id.product_introduction, bean.getIntroduction());
            holder.setVisible(R.id.product_price, !TextUtils.isEmpty(bean.getPrice()));
            holder.setText(R.id.product_price, bean.getPrice());
            holder.setVisible(R.id.product_price_label, !TextUtils.isEmpty(bean.getPriceUnits()));
            holder.setText(R.id.product_price_label, bean.getPriceUnits());
            holder.setVisible(R.id.product_flag, !TextUtils.isEmpty(bean.getRightButtonTip()));
            holder.setText(R.id.product_flag, bean.getRightButtonTip());
            holder.setVisible(R.id.product_lebel, !TextUtils.isEmpty(bean.getPictureTagMessage()));
            holder.setText(R.id.product_lebel, bean.getPictureTagMessage());

            GradientDrawable drawable = createTagBackground(bean.getPictureTagBackColor());
            TextView tagView = (TextView) holder.getView(R.id.product_lebel);
            applyBackground(tagView, drawable);

            ImageView productImage = (ImageView) holder.getView(R.id.product_image);
            ImageLoader.getInstance().loadRoundImage(bean.getListImage(),
                    productImage, R.drawable.insurance_bg_skeleton_round6, 6);

            FlowLayout tagLayout = (FlowLayout) holder.getView(R.id.product_tags);
            bindTags(tagLayout, bean);

            // Replaces the listener on each bind; the product position is read when tapped, while
            // tabPosition stays fixed from the outer bind.
            holder.getView(R.id.product_click_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, InsuranceTabAdapter.class);
                    if (listener != null) {
                        listener.onProductClick(tab, tabPosition, bean, holder.getLayoutPosition());
                    }
                }
            });
        }

        /**
         * Collects the non-empty tags among the three in their order and shows them on one line.
         * With none, the layout turns INVISIBLE, keeping its space, and returns before old labels
         * are removed. An empty introduction gives 3dp above and 24dp below the tags; otherwise
         * 7dp above and 0 below.
         */
        private void bindTags(FlowLayout tagLayout, InsuranceInfoBean bean) {
            if (tagLayout == null) {
                return;
            }
            List<String> tagList = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getTagOne())) {
                tagList.add(bean.getTagOne());
            }
            if (!TextUtils.isEmpty(bean.getTagTwo())) {
                tagList.add(bean.getTagTwo());
            }
            if (!TextUtils.isEmpty(bean.getTagThree())) {
                tagList.add(bean.getTagThree());
            }
            if (tagList.size() == 0) {
                tagLayout.setVisibility(View.INVISIBLE);
                return;
            } else {
                tagLayout.setMaxLine(1);
            }
            // Old labels go first because the layout is reused across products.
            tagLayout.removeAllViews();
            tagLayout.setVisibility(View.VISIBLE);
            boolean noDesc = TextUtils.isEmpty(bean.getIntroduction());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tagLayout.getLayoutParams();
            if (noDesc) {
                params.topMargin = DensityUtil.dp2px(context, 3);
                params.bottomMargin = DensityUtil.dp2px(context, 24);
            } else {
                params.topMargin = DensityUtil.dp2px(context, 7);
                params.bottomMargin = DensityUtil.dp2px(context, 0);
            }
            tagLayout.setLayoutParams(params);
            for (String tag : tagList) {
                View label = LayoutInflater.from(context).inflate(R.layout.insurance_product_item_tag, null);
                TextView labelTv = label.findViewById(R.id.tag);
                labelTv.setText(tag);
                tagLayout.addView(label);
            }
        }

        public GradientDrawable createTagBackground(String colorStr) {
            GradientDrawable drawable = new GradientDrawable();
            float radius = DensityUtil.dp2px(context, 6);
            // GradientDrawable radii come in x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two bottom corners are rounded by 6dp.
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
            drawable.setColor(InsuranceListCacheUtil.parseColor(colorStr));
            return drawable;
        }

        @SuppressWarnings("deprecation")
        private void applyBackground(View v, Drawable drawable) {
            // setBackground exists only from API 16; older versions fall back to the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackground(drawable);
            } else {
                v.setBackgroundDrawable(drawable);
            }
        }
    }
}
