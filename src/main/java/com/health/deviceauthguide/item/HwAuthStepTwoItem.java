/*
 * Builds the second guide row, which lists the settings steps in a nested list and offers a button
 * that opens the health app's settings. The holder's constructor sets up the inner RecyclerView
 * once, with a non-scrolling layout manager, an adapter and a spacing decoration. It also reads
 * the step texts from a string array into a list kept for the holder's life. Each bind styles the
 * title digit, sets the button's look, listener and clickability from whether the app is
 * installed, and hands the same step list to the adapter.
 */
package com.health.deviceauthguide.item;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.AdapterViewHolder;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.deviceauthguide.AuthGuideHelper;
import com.health.deviceauthguide.ViewHolderCreator;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.Arrays;
import java.util.List;

public class HwAuthStepTwoItem extends ViewHolderCreator {

    @Override
    protected View inflateItemView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_auth_guide_hw_two, viewGroup, false);
    }


    @Override
    protected BaseViewHolder holderFromView(View view) {
        return new StepTwoHolder(view);
    }

    private final static class StepTwoHolder extends BaseViewHolder<Object> {

        private Context context;
        private TextView rightButton;
        private TextView titleView;
        private TextView describe;
        private RecyclerView stepList;

        /**
         * Fixed-size list backed by the resource array; it is read once in the constructor and
         * reused on every bind.
         */
        private final List<String> steps;
        private StepListAdapter adapter4;

        public StepTwoHolder(View v) {
            super(v);
            this.context = v.getContext();
            rightButton = (TextView) findView(R.id.tvRightButton);
            titleView = (TextView) findView(R.id.tvLeftTitle);
            describe = (TextView) findView(R.id.tvDescribe);
            stepList = (RecyclerView) findView(R.id.recyclerView);
            // Vertical scrolling is turned off so the inner list doesn't scroll on its own inside
            // the outer guide list and all its rows are laid out.
            stepList.setLayoutManager(new LinearLayoutManager(context) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            steps = Arrays.asList(context.getResources().getStringArray(R.array.device_auth_setting_step));
            adapter4 = new StepListAdapter();
            stepList.setAdapter(adapter4);
            // The decoration is added once here; adding it in bindData would stack another
            // decoration on every bind and multiply the gaps.
            stepList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // getChildAdapterPosition can return NO_POSITION (-1) for a view being
                    // removed; that never equals the last index, so such a view gets the normal
                    // gap.
                    int pos = parent.getChildAdapterPosition(view);
                    int itemCount = steps != null ? steps.size() : parent.getAdapter() != null ? parent.getAdapter().getItemCount() : Arrays.asList(context.getResources().getStringArray(R.array.device_auth_setting_step)).size();
                    // When an adapter is attached, its count is the one used. With three steps,
                    // positions 0 and 1 get a 5dp bottom offset and position 2 gets 0.
                    itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : itemCount;
                    // no bottom gap after the last step
                    outRect.set(0, 0, 0, DensityUtil2.dp2px(context, pos == itemCount - 1 ? 0 : 5));
                }
            });
        }

        @Override
        protected void bindData(BaseViewHolder holder, Object s, int position) {
            super.bindData(holder, s, position);
            describe.setText(R.string.health_auth_step_two_des);
            String source = context.getString(R.string.health_auth_step_two_title);
            // Only the first "2" in the title gets the 20sp size and primary color; if there is
            // none, the plain title is shown.
            int start = source.indexOf("2");
            SpannableStringBuilder ssb = new SpannableStringBuilder(source);
            if (start != -1) {
                int pix = DensityUtil.sp2px(context, 20);
                ssb.setSpan(new AbsoluteSizeSpan(pix), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary)), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            titleView.setText(ssb);

            boolean exists = AuthGuideHelper.isAppInstalled("com.huawei.health");
            rightButton.setText(R.string.okpermission_btn_settings);
            rightButton.setBackgroundResource(exists ? R.drawable.btn_guide_light_setting : R.drawable.btn_gradual_open_health_normal);
            rightButton.setTextColor(ContextCompat.getColor(context, exists ? R.color.primary : R.color.color_cccccc));
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HwAuthStepTwoItem.class);
                    if(ClickGuard.isFastClick())return;
                    ReportUtils.reportClickEvent("Health_datasource_hwauthorization_setting");
                    // AuthGuideHelper decides when the runnable runs; the runnable only shows the
                    // not-installed toast.
                    AuthGuideHelper.openAppSettings("com.huawei.health", new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil2.getInstance().show(context.getString(R.string.health_auth_open_hw_no_installed));
                        }
                    });

                }
            });
            // This must follow setOnClickListener, which sets the view clickable; this call then
            // leaves the button tappable only when the app is installed.
            rightButton.setClickable(exists);
            // setData gets the same list on every bind, so the inner rows always show the full
            // step array in resource order.
            adapter4.setData(steps);
        }

    }

    /**
     * Inner list adapter that puts each step string into its row's title view, one row per string.
     */
    private final static class StepListAdapter extends BaseAdapter2<String, AdapterViewHolder> {


        public StepListAdapter() {
            super(R.layout.item_auth_guide_setting_step);
        }

        @Override
        protected void convert(@NonNull AdapterViewHolder holder, String s) {
            holder.setText(R.id.tvTitle, s);
        }
    }
}
