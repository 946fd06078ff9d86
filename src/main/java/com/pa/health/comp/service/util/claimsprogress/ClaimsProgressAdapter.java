/*
 * Shows a claim's progress steps as a RecyclerView list, one ClaimStatusMapSpeedBean per row. A
 * row whose selStatus is "2" gets the highlighted icon and primary text colour and may show a tips
 * panel built from its ClaimStatusMapTipsBean. Every other row is grey and hides that panel. A tap
 * on the panel's button is tracked and then routed by buttonType: to a screen via
 * ServiceNavigator, to the UrgeListener, or to the outer click listener. Those two listeners live
 * on the adapter and are read only when the button is tapped, so a setter called after binding
 * still takes effect.
 */
package com.pa.health.comp.service.util.claimsprogress;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimStatusMapSpeedBean;
import com.pa.health.comp.service.bean.ClaimStatusMapTipsBean;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ClaimsProgressAdapter extends BaseRecyclerAdapter<ClaimStatusMapSpeedBean> {

    /**
     * Shared by every row and read at tap time; a tap of buttonType "3" while this is null does
     * nothing beyond tracking.
     */
    private ClaimsProgressItemView.UrgeListener statusListener;
    /**
     * Gets the tapped button view for buttonType "4"; when null, such taps are only tracked.
     */
    private View.OnClickListener buttonClickListener;

    /**
     * The Context is cast to Activity, so passing a non-Activity Context throws ClassCastException
     * here.
     */
    public ClaimsProgressAdapter(Context activity) {
        super((Activity) activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves adding the view to RecyclerView.
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_layout_claims_progress_item, parent, false));
    }

    class ProgressViewHolder extends BaseViewHolder<ClaimStatusMapSpeedBean> {

        ImageView statusIcon;
        View topEmpty;
        View splitLine;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        LinearLayout tipLayout;
        TextView tipContentView;
        View tipSplit;
        TextView tipTimeView;
        TextView tipButton;
        LinearLayout progressTipsLayout;
        /**
         * Set only in the buttonType "7" branch of showTips and used within that same call.
         */
        boolean hasNotes, hasTime;

        ProgressViewHolder(View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.iv_status);
            topEmpty = itemView.findViewById(R.id.top_empty);
            splitLine = itemView.findViewById(R.id.item_split);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            tipLayout = itemView.findViewById(R.id.layout_tip);
            tipContentView = itemView.findViewById(R.id.tv_tip_content);
            tipSplit = itemView.findViewById(R.id.split1);
            tipTimeView = itemView.findViewById(R.id.tv_tip_time);
            tipButton = itemView.findViewById(R.id.btn_tip);
            progressTipsLayout = itemView.findViewById(R.id.layout_progress_tips);
        }

        @Override
        protected void bindData(BaseViewHolder holder, final ClaimStatusMapSpeedBean bean, int position) {
            super.bindData(holder, bean, position);
            if ("2".equals(bean.getSelStatus())) {
                statusIcon.setImageResource(R.drawable.service_claims_point);
                showTips(bean);
            } else {
                statusIcon.setImageResource(R.drawable.service_claim_gray_point);
                progressTipsLayout.setVisibility(View.GONE);
            }
            bindTextField(titleView, bean.getName(), bean.getSelStatus());
            bindTextField(contentView, bean.getNotes(), bean.getSelStatus());
            bindTextField(timeView, bean.getTime(), bean.getSelStatus());
        }

        /**
         * Hides the whole panel when tips are null or when notes, time and button text are all
         * empty; otherwise it fills the content line, time, separator and button.
         */
        private void showTips(final ClaimStatusMapSpeedBean bean) {
            if (bean.getStatusMapTipsVo() != null) {
                if (TextUtils.isEmpty(bean.getStatusMapTipsVo().getNotes())
                        && TextUtils.isEmpty(bean.getStatusMapTipsVo().getTime())
                        && TextUtils.isEmpty(bean.getStatusMapTipsVo().getButton())) {
                    progressTipsLayout.setVisibility(View.GONE);
                } else {
                    final ClaimStatusMapTipsBean tips = bean.getStatusMapTipsVo();
                    progressTipsLayout.setVisibility(View.VISIBLE);

                    // For type "7", notes and time each show when non-empty, and the separator
                    // shows only when both do. With notes "x" and an empty time, content is
                    // visible while time and separator are gone. With neither, content is GONE but
                    // time is INVISIBLE, so the row keeps its height.
                    if ("7".equals(tips.getButtonType())) {
                        if(!TextUtils.isEmpty(tips.getNotes())) {
                            hasNotes = true;
                        }else {
                            hasNotes = false;
                        }
                        if(!TextUtils.isEmpty(tips.getTime())) {
                            hasTime = true;
                        }else {
                            hasTime = false;
                        }

                        if (hasNotes) {
                            tipContentView.setVisibility(View.VISIBLE);
                            tipContentView.setText(tips.getNotes());
                        }
                        if (hasTime) {
                            tipTimeView.setVisibility(View.VISIBLE);
                            tipTimeView.setText(tips.getTime());
                        }
                        if (hasNotes && !hasTime) {
                            tipTimeView.setVisibility(View.GONE);
                        }
                        if (!hasNotes && hasTime) {
                            tipContentView.setVisibility(View.GONE);
                        }
                        if (hasNotes && hasTime) {
                            tipSplit.setVisibility(View.VISIBLE);
                        } else {
                            tipSplit.setVisibility(View.GONE);
                        }
                        if (!hasNotes && !hasTime) {
                            tipContentView.setVisibility(View.GONE);
                            tipTimeView.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        tipTimeView.setVisibility(View.GONE);
                        tipSplit.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(tips.getNotes())) {
                            tipContentView.setVisibility(View.VISIBLE);
                            if ("1".equals(tips.getButtonType())) {  // 去补充，文案 + 小图标
                                setTextWithIcon(tipContentView, tips.getNotes());
                            } else {
                                tipContentView.setText(tips.getNotes());
                            }
                        } else {
                            tipContentView.setVisibility(View.INVISIBLE);
                        }
                    }
                    // A two-character label is passed as the format argument of
                    // service_claim_appeal_string and a three-character one to
                    // service_claim_urge_done. Any other length is shown as is.
                    if (!TextUtils.isEmpty(tips.getButton())) {
                        tipButton.setVisibility(View.VISIBLE);
                        if (2 == tips.getButton().length()) {   // 申诉
                            tipButton.setText(activity.getString(R.string.service_claim_appeal_string, tips.getButton()));
                        } else if (3 == tips.getButton().length()){  // 立即催赔
                            tipButton.setText(activity.getString(R.string.service_claim_urge_done, tips.getButton()));
                        } else {
                            tipButton.setText(tips.getButton());
                        }
                        tipButton.setTextColor(activity.getResources().getColor(R.color.primary));
                        tipButton.setBackgroundResource(R.drawable.service_claims_progress_button_bg);
                        // The listener captures this row's tips and bean and is replaced on every
                        // bind, so a recycled holder acts on the item it currently shows.
                        tipButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, ClaimsProgressAdapter.class);
                                // Only a non-empty eventId is sent to statistics. The click is
                                // logged to CrashTrail first either way.
                                if(!TextUtils.isEmpty(tips.getEventId())) {
                                    trackEvent(tips.getEventId());
                                }
                                switch (tips.getButtonType()) {
                                    case "1":
                                        SensorsClaimTracker.trackEventWithTwoProperties("supplement_material","resource","理赔进度页","case_id",tips.getDocuNo());
                                        ServiceNavigator.startSupplementClaimPhoto(activity,tips.getApplyId(),tips.getDocuNo(),tips.getClaimsType());
                                        break;
                                    case "2":
                                        SensorsClaimTracker.trackEnterClaimsAppealFirst("理赔进度页",tips.getDocuNo());
                                        // Values 1, 2 and 3 are each passed on unchanged as the
                                        // detail screen's mode; any other value opens nothing.
                                        switch (tips.getIsClaimAppeal()){
                                            case 1:
                                                ServiceNavigator.startClaimServiceDetail((Context) activity,1,tips.getApplyId(),tips.getDocuNo());
                                                break;
                                            case 2:
                                                ServiceNavigator.startClaimServiceDetail((Context) activity,2,tips.getApplyId(),tips.getDocuNo());
                                                break;
                                            case 3:
                                                ServiceNavigator.startClaimServiceDetail((Context) activity,3,tips.getApplyId(),tips.getDocuNo());
                                                break;
                                        }
                                        break;
                                    case "3":
                                        // Gives the listener this step's state, taken from the
                                        // outer bean captured at bind time.
                                        if (statusListener != null) {
                                            statusListener.onUrge(bean.getState());
                                        }
                                        break;
                                    case "4":
                                        if (buttonClickListener != null) {
                                            buttonClickListener.onClick(view);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    } else {
                        tipButton.setVisibility(View.GONE);
                    }
                }
            } else {
                progressTipsLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Empty or null text hides the view. Otherwise the view is made visible again and given
         * the primary colour for selStatus "2" and gray_dark for anything else, so a recycled view
         * never keeps stale visibility or colour.
         */
        private void bindTextField(TextView textView, String text, String selStatus) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                if ("2".equals(selStatus)) {
                    textView.setTextColor(itemView.getResources().getColor(R.color.primary));
                } else {
                    textView.setTextColor(itemView.getResources().getColor(R.color.gray_dark));
                }
                textView.setText(text);
            }
        }

        /**
         * The text is prefixed with three spaces. The span covers indices 0–2, so the first two
         * spaces are drawn as the icon and the third leaves a gap before the notes.
         */
        private void setTextWithIcon(TextView textView, String content) {
            SpannableString spannableString = new SpannableString("   " + content);
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.service_tijiaochenggong_icon_tanhao);
            //这里的宽度和高度不能超过textView大小
            drawable.setBounds(0, 0, 35, 35);
            // INCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its end.
            spannableString.setSpan(new CenteredImageSpan(drawable), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }

    }

    /**
     * Takes effect on the next tap, even for rows already bound.
     */
    public void setStatusListener(ClaimsProgressItemView.UrgeListener listener) {
        this.statusListener = listener;
    }

    public void setButtonClickListener(View.OnClickListener l) {
        this.buttonClickListener = l;
    }

    /**
     * The same id is passed as both arguments of trackClick.
     */
    private void trackEvent(String eventId) {
        StatisticsInitializer.trackClick(eventId, eventId);
    }
}
