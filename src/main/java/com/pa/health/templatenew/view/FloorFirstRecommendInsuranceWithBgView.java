/*
 * Places a background image behind a FloorFirstRecommendInsuranceView. setData loads the image and
 * then passes all three arguments unchanged to the inner view, and exposeInsurances is forwarded
 * the same way. Unlike the fast-menu container, it does not change its own size. Both children are
 * found in onFinishInflate, so the view needs to be inflated from a layout.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorFirstRecommendInsuranceBean;
import com.pa.health.templatenew.bean.TemplateDataBean;

public class FloorFirstRecommendInsuranceWithBgView extends ConstraintLayout {

    private ImageView bgImage;
    private FloorFirstRecommendInsuranceView insuranceView;

    public FloorFirstRecommendInsuranceWithBgView(@NonNull Context context) {
        this(context, null);
    }

    public FloorFirstRecommendInsuranceWithBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloorFirstRecommendInsuranceWithBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bgImage = findViewById(R.id.iv_first_recommend_bg);
        insuranceView = findViewById(R.id.ffri_view);
    }

    public void setData(boolean first, FloorFirstRecommendInsuranceBean bean, TemplateDataBean bean2) {

        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getFloorBackImage())) {
                // A transparent placeholder and a transparent error drawable keep anything from
                // showing while the image loads or if it fails.
                ImageLoader.newBuilder().placeholder(ResUtils.getDrawable(R.color.transparent))
                    .error(ResUtils.getDrawable(R.color.transparent))
                    .load(bean.getFloorBackImage()).into(bgImage);
            } else {
                // Without a background image the view is cleared to transparent, so an earlier
                // floor's image does not stay visible.
                bgImage.setImageResource(R.color.transparent);
            }
        }

        // The arguments are forwarded even when the bean is null; the inner view then hides
        // itself.
        insuranceView.setData(first, bean, bean2);
    }

    public void exposeInsurances(){
        insuranceView.exposeInsurances();
    }
}
