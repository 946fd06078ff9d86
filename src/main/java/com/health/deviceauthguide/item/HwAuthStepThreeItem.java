/*
 * Builds the third guide row, with a fixed image, a title whose step digit is enlarged and
 * colored, and a button that tries to open the health app. The button's background, text color and
 * clickability follow whether that app's package is installed, which is checked again on every
 * bind. A tap records the click, drops rapid repeats, and reports an analytics event. It then asks
 * AuthGuideHelper to launch the app, passing a runnable that shows the not-installed toast.
 */
package com.health.deviceauthguide.item;

import android.content.Context;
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
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class HwAuthStepThreeItem extends ViewHolderCreator {

    @Override
    protected View inflateItemView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_auth_guide_hw_three, viewGroup, false);
    }


    @Override
    protected BaseViewHolder holderFromView(View view) {
        return new StepThreeHolder(view);
    }

    private final static class StepThreeHolder extends BaseViewHolder<Object> {

        Context context;
        TextView rightButton;
        TextView title;
        TextView describe;
        ImageView image;

        public StepThreeHolder(View v) {
            super(v);
            this.context = v.getContext();
            rightButton = (TextView) findView(R.id.tvRightButton);
            title = (TextView) findView(R.id.tvLeftTitle);
            describe = (TextView) findView(R.id.tvDescribe);
            image = (ImageView) findView(R.id.ivImage);
        }

        @Override
        protected void bindData(BaseViewHolder holder, Object s, int position) {
            super.bindData(holder, s, position);
            describe.setText(R.string.health_auth_step_three_des);
            image.setImageResource(R.mipmap.health_auth_hw_bingding);
            String source = context.getString(R.string.health_auth_step_three_title);
            // Same styling rule as the other steps: only the first "3" gets the 20sp
            // primary-colored spans, and a title without that digit is set unstyled.
            int start = source.indexOf("3");
            SpannableStringBuilder ssb = new SpannableStringBuilder(source);
            if (start != -1) {
                int pix = DensityUtil.sp2px(context, 20);
                ssb.setSpan(new AbsoluteSizeSpan(pix), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary)), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            title.setText(ssb);
            boolean exists = AuthGuideHelper.isAppInstalled("com.huawei.health");
            rightButton.setText(R.string.health_auth_open_other_apk);
            // Installed gives the light setting background with primary text; not installed gives
            // the other background with grey text.
            rightButton.setBackgroundResource(exists ? R.drawable.btn_guide_light_setting : R.drawable.btn_gradual_open_health_normal);
            rightButton.setTextColor(ContextCompat.getColor(context, exists ? R.color.primary : R.color.color_cccccc));
            // A new listener replaces the previous one on every bind, so a reused holder never
            // keeps an old listener.
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HwAuthStepThreeItem.class);
                    // The click is recorded before this check, so rapid repeat taps still reach
                    // the crash trail but skip the report and the launch.
                    if(ClickGuard.isFastClick())return;
                    ReportUtils.reportClickEvent("Health_datasource_hwauthorization_awake");

                    // AuthGuideHelper decides when the runnable runs; the runnable itself only
                    // shows the not-installed toast.
                    AuthGuideHelper.launchApp("com.huawei.health", new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil2.getInstance().show(context.getString(R.string.health_auth_open_hw_no_installed));
                        }
                    });

                }
            });
            // setOnClickListener makes the view clickable, so this call must come after it; moving
            // it earlier would leave the button tappable even when the app is not installed.
            rightButton.setClickable(exists);
        }


    }
}
