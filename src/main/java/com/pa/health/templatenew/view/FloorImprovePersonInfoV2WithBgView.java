/*
 * Layers a background image under a FloorImprovePersonInfoV2View and forwards data and exposure
 * reporting to it. setData loads the bean's image URL with transparent placeholder and error
 * drawables, or sets a transparent image when the URL is empty. It then always passes isPause, the
 * bean and the template bean through, so the inner pager decides visibility and position.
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
import com.pa.health.templatenew.bean.FloorImprovePersonInfoV2ListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;

public class FloorImprovePersonInfoV2WithBgView extends ConstraintLayout {

    private ImageView bgImage;
    private FloorImprovePersonInfoV2View infoView;

    public FloorImprovePersonInfoV2WithBgView(@NonNull Context context) {
        this(context, null);
    }

    public FloorImprovePersonInfoV2WithBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloorImprovePersonInfoV2WithBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bgImage = findViewById(R.id.iv_info_bg);
        infoView = findViewById(R.id.ipi_view);
    }

    public void setData(boolean isPause, FloorImprovePersonInfoV2ListBean data, TemplateDataBean templateDataBean) {
        // A null bean skips the background step, which keeps whatever image was shown before, and
        // the inner view hides itself.
        if (null != data) {
            if (!TextUtils.isEmpty(data.getFloorBackImage())) {
                ImageLoader.newBuilder()
                        .placeholder(ResUtils.getDrawable(R.color.transparent))
                        .error(ResUtils.getDrawable(R.color.transparent))
                        .load(data.getFloorBackImage())
                        .into(bgImage);
            } else {
                bgImage.setImageResource(R.color.transparent);
            }
        }

        infoView.setData(isPause, data, templateDataBean);
    }

    /**
     * Reports only the row on the inner pager's current page.
     */
    public void reportExposure() {
        infoView.reportExposure();
    }
}
