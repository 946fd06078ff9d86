/*
 * Adapter for policy cards: each holder shows a status tip, the policy name, an optional
 * preferential tag and two renewal texts. The name is first drawn at the size captured from the
 * inflated layout. After layout, a posted task measures it and drops the size to 11sp when the
 * name would not fit on one line. The tag's width is set explicitly from its measured text plus
 * its padding.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.SafeguarOrderBean;
import com.cylevo.util.TextLayoutUtil;

public class PolicyUsedAdapter extends BaseRecyclerAdapter<SafeguarOrderBean> {
    public PolicyUsedAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_privilege_used, parent, false);
        return new PolicyUsedViewHolder(v);
    }

    static class PolicyUsedViewHolder extends BaseViewHolder<SafeguarOrderBean> {
        private ImageView headImage;
        private TextView firstTagView;
        private TextView firstView;
        /**
         * The text size in pixels as inflated, kept so that each bind can undo an earlier shrink.
         */
        private float defaultTextSize;

        public PolicyUsedViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) findView(R.id.ivHead);
            firstTagView = (TextView) findView(R.id.tvFirstTag);
            firstView = (TextView) findView(R.id.tvFirst);
            defaultTextSize = firstView.getTextSize();
        }

        @Override
        protected void bindData(BaseViewHolder holder, final SafeguarOrderBean data, int position) {
            super.bindData(holder, data, position);

            setText2(R.id.tvPolicyStatusTip, data.getPolicyStatusTip());

            // Reset first, because a recycled holder may still carry 11sp from a long name bound
            // earlier.
            firstView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            setText2(R.id.tvFirst, data.getPolicyName());
            // once laid out, use a smaller text size if the name does not fit on one line
            firstView.post(new Runnable() {
                @Override
                public void run() {
                    int maxWidth = firstView.getWidth();
                    if (TextLayoutUtil.countLines(firstView, maxWidth, data.getPolicyName()) != 1) {
                        firstView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    }
                    firstView.setMaxLines(1);
                }
            });

            if (!TextUtils.isEmpty(data.getPolicyPreferentialTitle())) {
                firstTagView.setVisibility(View.VISIBLE);
                firstTagView.setText(data.getPolicyPreferentialTitle());

                // The width is the measured text plus the horizontal padding; for example, 60px of
                // text with 8px of padding on each side gives 76px. The cast assumes the tag sits
                // in a ConstraintLayout.
                int textWidth = (int) firstTagView.getPaint().measureText(firstTagView.getText().toString());
                int padding = firstTagView.getPaddingLeft() + firstTagView.getPaddingRight();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) firstTagView.getLayoutParams();
                layoutParams.width = textWidth + padding;
                firstTagView.setLayoutParams(layoutParams);
            } else {
                firstTagView.setVisibility(View.GONE);
            }

            setText2(R.id.ivSecond, data.getPolicyRenewalDiscountTips());
            setText2(R.id.tvThird, data.getPolicyRenewalTips());
        }
    }
}
