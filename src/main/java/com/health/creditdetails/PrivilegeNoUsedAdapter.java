/*
 * Adapter for privileges not yet used: each holder shows a centre-cropped picture, three text
 * lines, the discounted premium with its unit in a font loaded from assets, and the original
 * premium when there is one. Items reach it through setData from CreditInsuranceFloorHolder, which
 * also handles the clicks.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.PrivilegeBean;

public class PrivilegeNoUsedAdapter extends BaseRecyclerAdapter<PrivilegeBean> {
    public PrivilegeNoUsedAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_privilege_noused, parent, false);
        return new PrivilegeNoUsedViewHolder(v);
    }

    static class PrivilegeNoUsedViewHolder extends BaseViewHolder<PrivilegeBean> {
        private ImageView headImage;
        private TextView abandonView;
        private TextView valueView;

        public PrivilegeNoUsedViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) findView(R.id.ivHead);
            abandonView = (TextView) findView(R.id.tvAbandon);
            valueView = (TextView) findView(R.id.tvValue);
        }

        @Override
        protected void bindData(BaseViewHolder holder, PrivilegeBean data, int position) {
            super.bindData(holder, data, position);
            ImageLoader.getInstance().loadCenterCropImage(headImage, data.getInsPictureUrl(), com.cylevo.lib.R.drawable.bg_image_gray, 4);

            setText2(R.id.tvFirst, data.getInsPreferentialTitle());
            setText2(R.id.ivSecond, data.getInsName());

            setText2(R.id.tvThird, data.getInsTitle());

            // The typeface is created from the asset file on every bind and set on the value
            // view's paint.
            valueView.getPaint().setTypeface(Typeface.createFromAsset(valueView.getContext().getAssets(), "dincond-bold-webfont.ttf"));
            setText2(R.id.tvValue, data.getInsDiscountPremium());
            setText2(R.id.tvUnit, data.getUnitPrice());

            // The original premium is shown as its value followed by the unit; for example, "199"
            // and "/yr" give "199/yr". With no premium the view is hidden.
            if (!TextUtils.isEmpty(data.getInsPremium())) {
                abandonView.setVisibility(View.VISIBLE);
                String discountPremium = data.getInsPremium() + data.getUnitPrice();
                abandonView.setText(discountPremium);
            } else {
                abandonView.setVisibility(View.GONE);
            }
        }
    }
}
