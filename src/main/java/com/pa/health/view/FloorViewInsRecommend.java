/*
 * Builds a promotional card from an inflated layout, sizes its outer container to a fixed fraction
 * of the screen width and gives the middle section a rounded white background at construction.
 * setViewData then fills it from a DataBean in three steps: the corner image, the four texts, and
 * the colors. Colors come from the bean's color map, which is filled with default values and
 * stored back into the bean when missing; each color string is parsed with a fallback for empty
 * values, and the button and container gradients are built from start and end colors.
 */
package com.pa.health.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.bean.DataBean;
import com.pa.health.template.bean.MultiColorBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.LogUtil;

/**
 * @Desc 我的页面-家庭安全保障险推荐广告容器View
 */
public class FloorViewInsRecommend extends FrameLayout
{
    /**
     * Multiplied by the screen width in pixels, e.g. a 1080px screen gives a container
     * (int)(620.00003) = 620px wide.
     */
    final float widthRatio = 0.5740741f;//容器宽度占屏幕宽度的比例
    private ConstraintLayout familyInsuranceLayout;
    private ConstraintLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView middleLeftTextView;
    private TextView buttonView;
    private ImageView cornerImage;

    public FloorViewInsRecommend(@NonNull Context context)
    {
        super(context);
        initView();
    }

    public FloorViewInsRecommend(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public FloorViewInsRecommend(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_template_mine_recommend, this, true);
        familyInsuranceLayout = findViewById(R.id.layout_mine_family_security_insurance_recommend);//家庭安全保险的container
        contentLayout = findViewById(R.id.layout_middle_content);//中间内容container
        titleView = findViewById(R.id.tv_family_insurance_recommend_title);//家庭安全保险 标题
        subtitleView = findViewById(R.id.tv_family_insurance_recommend_subtitle);//中间内容副标题
        middleLeftTextView = findViewById(R.id.tv_family_insurance_recommend_middle_left_text);//中间左侧描述文字
        buttonView = findViewById(R.id.tv_family_insurance_buy_button);//去购买
        cornerImage = findViewById(R.id.iv_family_security_insurance_right_top);//广告右上角图标

        setupLayout();
    }

    private void setupLayout()
    {
        //根据屏幕宽度设置View的大小
        ViewGroup.LayoutParams layoutParams = familyInsuranceLayout.getLayoutParams();

        // Without layout params the container keeps the width from its layout file.
        if(layoutParams != null)
        {

            int screenWidth = DensityUtil.getScreenSize(getContext())[0];//屏幕宽度
            layoutParams.width = (int)(screenWidth * widthRatio);//按比例（公式：size * 宽度百分比）设置container宽度
            familyInsuranceLayout.setLayoutParams(layoutParams);
        }

        //设置内容的背景
        GradientDrawable middleContentDrawable = ShapeUtils.createRoundDrawable(getContext().getResources().getColor(R.color.white), DensityUtil.dp2px(getContext(),5));
        // The corner radius is 5dp converted to pixels for the current density.
        contentLayout.setBackgroundDrawable(middleContentDrawable);


        LogUtil.e("FloorViewInsRecommend","setInitView--");
    }

    /**
     * @Desc 传入数据用于设置UI
     */
    public void setViewData(DataBean data)
    {
        // Returns without touching any view when data is null, so earlier contents stay on screen.
        if(data==null || getContext()==null)
        {
            LogUtil.d("FloorViewInsRecommend","setViewData: data is NULL or context is NULL--");
            return;
        }
        // The steps run independently; only setColorShow changes the bean, by writing defaults
        // into it.
        setImageShow(data);//设置图片
        setTextShow(data);//设置文字内容
        setColorShow(data);//设置颜色

    }

    /**
     * 设置图片
     */
    private void setImageShow(DataBean data)
    {
        // Both branches cast the view's context to Activity, so this view must be created with an
        // Activity context; the loader is called for cornerImage even when the bean has no corner
        // image.
        if(!TextUtils.isEmpty(data.getCornerImage()))
        {
            ImageLoader.getInstance().loadImage((Activity) getContext(), data.getCornerImage(), cornerImage);
        }
        else
        {
            ImageLoader.getInstance().loadImage((Activity) getContext(), "", cornerImage);
        }
        LogUtil.e("FloorViewInsRecommend","setImageShow:设置右上角图片--");
    }

    /**
     * 设置文字
     */
    private void setTextShow(DataBean data)
    {
        //设置文字
        titleView.setText(StringUtils2.getOrDefault(data.getTitle(),""));
        // All four texts are set on every call, each with an empty string passed as its fallback.
        subtitleView.setText(StringUtils2.getOrDefault(data.getSubTitle(),""));
        middleLeftTextView.setText(StringUtils2.getOrDefault(data.getMiddleLeftText(),""));
        buttonView.setText(StringUtils2.getOrDefault(data.getButtonText(),""));

    }

    /**
     * 设置背景/按钮/中间文字颜色
     */
    private void setColorShow(DataBean data)
    {
        //设置文字、按钮、背景颜色

        if(data==null)
        {
            LogUtil.d("FloorViewInsRecommend","setColorShow: data is NULL--");
            return;
        }
        // Defaults are written into the caller's bean, so later calls with the same bean reuse
        // them instead of building them again.
        if (data.getColorMap() == null)
        {
            MultiColorBean dataBean = new MultiColorBean();//初始化默认值
            dataBean.setBgColorStart("#E4FCDC");//背景范围色值开始颜色
            dataBean.setBgColorEnd("#F0F7D7");//背景范围色值结束颜色
            dataBean.setBtnColorStart("#2E9B6F");//按钮范围色值开始颜色
            dataBean.setBtnColorEnd("#4AAD32");//按钮范围色值结束颜色
            dataBean.setInsFontColor("#1D7A55"); //中间标题文字颜色
            dataBean.setInsDescColor("#207B56"); //中间描述文字颜色
            data.setColorMap(dataBean);
            LogUtil.d("FloorViewInsRecommend","setColorShow: data.getColorMap() is NULL, set default color--");

        }

        // A malformed color string makes Color.parseColor throw IllegalArgumentException; the
        // catch prints it and skips the remaining color steps, so e.g. a bad button start color
        // leaves both text colors applied but neither background changed.
        try
        {
            subtitleView.setTextColor(parseColorOrDefault(data.getColorMap().getInsFontColor()));//设置中间标题文字的颜色
            middleLeftTextView.setTextColor(parseColorOrDefault(data.getColorMap().getInsDescColor()));//设置中间描述文字的颜色

            //设置按钮渐变色
            GradientDrawable buttonDrawable = ShapeUtils.createGradientDrawable(
                    parseColorOrDefault(data.getColorMap().getBtnColorStart()),
                    parseColorOrDefault(data.getColorMap().getBtnColorEnd()),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    DensityUtil.dp2px(getContext(),14),0);

            //设置container渐变色
            GradientDrawable containerDrawable = ShapeUtils.createGradientDrawable(
                    parseColorOrDefault(data.getColorMap().getBgColorStart()),
                    parseColorOrDefault(data.getColorMap().getBgColorEnd()),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    DensityUtil.dp2px(getContext(),6),0);

            buttonView.setBackgroundDrawable(buttonDrawable);//按钮背景色
            familyInsuranceLayout.setBackgroundDrawable(containerDrawable);//对应背景

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        LogUtil.e("FloorViewInsRecommend","setColorShow:设置背景色--");
    }

    /**
     * 如果色值空，使用默认色值(#207B56)
     */
    private int parseColorOrDefault(String hexColor)
    {
        // Only a null or empty value falls back, and it does so per field, so e.g. a missing
        // button end color still gives a gradient from the given start color to #207B56.
        return Color.parseColor(TextUtils.isEmpty(hexColor)?"#207B56":hexColor);
    }


}
