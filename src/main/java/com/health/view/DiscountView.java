/*
 * Shows a header with a left title and a right title above a DiscountBottomView, all inflated from
 * award_discount_view. setData fills the right title, fits the left title onto one line by
 * shrinking it, applies a TextSizeSpan to a highlighted substring, then passes both beans on to
 * the bottom view.
 */
package com.health.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.R;
import com.health.bean.AwardHeadDiscountBean;
import com.health.bean.DiscountBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.TextLayoutUtil;

/**
 * 返回率的View
 */

public class DiscountView extends FrameLayout {

    /**
     * Field initialisers run after the FrameLayout constructor returns, so getContext() already
     * holds the constructor's context.
     */
    private Context context = getContext();
    //标题
    private TextView titleView;
    //右上的文字
    private TextView rightTitleView;
    //底部的视图
    private DiscountBottomView bottomView;

    public DiscountView(@NonNull Context context) {
        this(context, null);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates into this view, so the three lookups below find children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.award_discount_view, this);
        titleView = findViewById(R.id.tvDiscountTitle);
        rightTitleView = findViewById(R.id.tvDiscountRightTitle);
        bottomView = findViewById(R.id.discountBottomView);
    }

    public void setData(AwardHeadDiscountBean discountBean1, DiscountBean discountBean2) {
        if(discountBean1==null){
            return;
        }

        if(discountBean2==null){
            return;
        }

        rightTitleView.setText(discountBean1.getTopRightStr());

        // Room for the left title: screen width minus 65dp and the right title's measured width.
        int topLeftWidth = (int) (DensityUtil.getScreenSize(getContext())[0] - DensityUtil.dpToPx(getContext(),65) - rightTitleView.getPaint().measureText(discountBean1.getTopRightStr()));
        //文案高亮处理
        String lightStr = discountBean1.getInsuranceNameHighlight();
        // The first highlight pass sizes the substring to the right title's text size.
        if(!TextUtils.isEmpty(lightStr) && !TextUtils.isEmpty(discountBean1.getTopLeftStr())){
            applyHighlight(discountBean1.getTopLeftStr(),lightStr,rightTitleView.getTextSize());
        }else{
            titleView.setText(discountBean1.getTopLeftStr());
        }
        int line = TextLayoutUtil.countLines(titleView, topLeftWidth, discountBean1.getTopLeftStr());
        // Shrinks the title by 1sp per step until TextLayoutUtil.countLines reports one line,
        // stopping once the size reaches 9sp.
        while(line!=1){
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleView.getTextSize() - DensityUtil.spToPx(getContext(),1));
            line = TextLayoutUtil.countLines(titleView, topLeftWidth, discountBean1.getTopLeftStr());
            if(titleView.getTextSize()<=DensityUtil.spToPx(getContext(),9)){
                break;
            }
        }
        // When the title ended at or below the right title's size, the highlight is reapplied at
        // 1sp under the title's size.
        if(!TextUtils.isEmpty(lightStr) && !TextUtils.isEmpty(discountBean1.getTopLeftStr())
                && titleView.getTextSize()<=rightTitleView.getTextSize()){
            applyHighlight(discountBean1.getTopLeftStr(),lightStr,titleView.getTextSize() - DensityUtil.spToPx(getContext(),1));
        }
        // Anything still too long after shrinking is limited to one line.
        titleView.setMaxLines(1);
        bottomView.setValue(discountBean1,discountBean2);
    }

    private void applyHighlight(String title,String insuranceName,float textSize){
        SpannableString ss1 = new SpannableString(title);
        int start = title.indexOf(insuranceName);
        // Only the first occurrence gets the span, and without a match the plain title is set;
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its
        // end.
        if (start != -1){
            ss1.setSpan(new TextSizeSpan(textSize), start, start + insuranceName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        titleView.setText(ss1);
    }
}
