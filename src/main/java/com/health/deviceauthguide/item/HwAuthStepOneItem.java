/*
 * Builds the first row of the authorization guide. The creator inflates the row layout and wraps
 * it in a StepOneHolder. The holder's bindData fills in fixed texts and an icon, enlarges and
 * colors the step digit in the title, and sets the install button according to whether the health
 * app package checked through AuthGuideHelper is installed. The bound item and position are never
 * used, so every bind draws the same content apart from the install state.
 */
package com.health.deviceauthguide.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.deviceauthguide.AuthGuideHelper;
import com.health.deviceauthguide.ViewHolderCreator;
import com.cylevo.util.DensityUtil;

public class HwAuthStepOneItem extends ViewHolderCreator {

    @Override
    protected View inflateItemView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_auth_guide_hw_one, viewGroup, false);
    }


    @Override
    protected BaseViewHolder holderFromView(View view) {
        return new StepOneHolder(view);
    }

    public final static class StepOneHolder extends BaseViewHolder<Object> {

        Context context;
        TextView button;
        TextView title;
        TextView describe;

        ImageView icon;

        public StepOneHolder(View v) {
            super(v);
            this.context = v.getContext();
            button = (TextView) findView(R.id.tvButton);
            title = (TextView) findView(R.id.tvLeftTitle);
            describe = (TextView) findView(R.id.tvDescribe);
            icon = (ImageView) findView(R.id.ivIcon);
        }

        @Override
        protected void bindData(BaseViewHolder holder, Object s, int position) {
            super.bindData(holder, s, position);
            describe.setText(R.string.health_auth_step_one_des);
            icon.setImageResource(R.mipmap.icon_hw_health_sport);
            setText2(R.id.tvApkName, context.getString(R.string.health_auth_step_one_hw_apk_name));
            String source = context.getString(R.string.health_auth_step_one_title);
            // indexOf finds the first "1" in the localized title, and a title without one (-1) is
            // shown unstyled. For a title such as "Step 1 install", start is 5 and both spans
            // cover only index 5 up to 6.
            int start = source.indexOf("1");
            SpannableStringBuilder ssb = new SpannableStringBuilder(source);
            if (start != -1) {
                // 20sp is converted to pixels here because AbsoluteSizeSpan(int) takes a pixel
                // size, not sp.
                int pix = DensityUtil.sp2px(context, 20);
                ssb.setSpan(new AbsoluteSizeSpan(pix), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary)), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            title.setText(ssb);
            boolean exists = AuthGuideHelper.isAppInstalled("com.huawei.health");
            if (exists) {
                final Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.apk_had_installed);
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so without these
                    // bounds the icon would have zero size and not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    button.setCompoundDrawables(drawable, null, null, null);
                }
                button.setText(R.string.health_auth_step_one_installed);
            } else {
                // Clearing the drawable matters when a reused holder was last bound while the app
                // was installed; otherwise the installed icon would stay beside the not-installed
                // text.
                button.setCompoundDrawables(null, null, null, null);
                button.setText(R.string.health_auth_step_one_installed_no);
            }
        }

    }
}
