/*
 * Shows a renewal reminder card built from a RenewalRemind. The card hides itself unless the
 * bean's isShow is "1". Otherwise it fills in the icon, title, content and button text, replacing
 * a "{}" placeholder in the content with the day count and highlighting it. If a click listener is
 * supplied, a tap records a statistics event chosen by the reminder type and then passes the
 * button URL to that listener.
 */
package com.pa.health.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.bean.RenewalRemind;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

public class RenewalRemindLayout extends ConstraintLayout {

    private ImageView iconView;
    private TextView titleText;
    private TextView contentText;
    private TextView buttonText;

    public RenewalRemindLayout(Context context) {
        super(context);
        initView(context);
    }



    public RenewalRemindLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public RenewalRemindLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_renewal_remind, this, true);
        iconView = findViewById(R.id.img_icon);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        buttonText = findViewById(R.id.tv_btn_content);

    }

    /**
     * 设置数据
     */
    public void setData(RenewalRemind wxGoalBean){
        // Binds without click handling. Any click listener installed by an earlier call stays on
        // the view.
        setData(wxGoalBean, null);
    }

    /**
     * 设置数据
     */
    public void setData(final RenewalRemind remind, final RemindClickListener remindClickListener){
        // A null bean, or any isShow other than "1", hides the whole card and skips binding.
        if(remind == null || !TextUtils.equals(remind.getIsShow(), "1")){
            setVisibility(GONE);
            return;
        }


        setVisibility(VISIBLE);
        titleText.setText(remind.getTitle());

        //显示的天数高亮
        if(remind.getContent() != null && remind.getContent().contains("{}")){
           contentText.setText(highlightDays(remind.getContent(), remind.getDays()));

        }else{
          contentText.setText(remind.getContent());

        }
        buttonText.setText(remind.getBtnContent());
        ImageLoader.getInstance().loadPlaceholderImage(remind.getIconUrl(), iconView, -1);

        // Without a listener no click handler is set, so no statistics are sent either.
        if(remindClickListener == null){
            return;
        }
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RenewalRemindLayout.class);
                // Type "1" sends a plain click event. Type "2" sends an event labelled with
                // fromPlanId, giftType and toPlanId joined by underscores (for example 12_3_0 when
                // toPlanId is empty), with the button URL and text as content. Other types send
                // nothing, but the listener is still called.
                if(TextUtils.equals("1", remind.getType())){
                    StatisticsInitializer.trackClick("My_RenewalRemind", "My_RenewalRemind");
                }else if(TextUtils.equals("2", remind.getType())){
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("content", remind.getBtnUrl() + "_" + remind.getBtnContent());
                    StatisticsInitializer.trackClickWithParams( "My_giftins", remind.getFromPlanId() + "_" + remind.getGiftType() + "_" + (TextUtils.isEmpty(remind.getToPlanId()) ? "0": remind.getToPlanId()), paramsMap);
                }
                remindClickListener.onClick(remind.getBtnUrl());
            }
        });

    }

    /**
     * 将需要高亮文字的设置高亮
     */
    private SpannableString highlightDays(String srcString, String specialString){
        // Null days leaves the placeholder in the text, with no styling.
        if(specialString == null){
            return new SpannableString(srcString);
        }
        // Every "{}" is replaced; for example, "in {} left" with days "15" becomes "in 15 left".
        // Empty days just removes the placeholder and adds no span.
        String newString = srcString.replace("{}",specialString);
        SpannableString ss = new SpannableString(newString);
        if(specialString.length() != 0){
            // indexOf finds the first occurrence of the days text, so the span lands there even if
            // the same digits appear before the placeholder. That text is enlarged 1.5 times and
            // tinted with the primary color.
            int index = newString.indexOf(specialString);
            ss.setSpan(new RelativeSizeSpan(1.5f), index, index + specialString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.primary)), index, index + specialString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // When the days text is followed directly by the unit character, that character is
            // tinted too but keeps its normal size.
            if(newString.contains(specialString + "天")){
                ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.primary)), index + specialString.length(), index + specialString.length() + "天".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    public interface RemindClickListener{
        void onClick(String url);
    }
}
