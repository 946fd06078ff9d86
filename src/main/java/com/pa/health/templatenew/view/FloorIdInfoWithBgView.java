/*
 * Layers a background image under a FloorIdInfoView and forwards data and exposure reporting to
 * it. setData loads the bean's image URL into the image view with transparent placeholder and
 * error drawables, or sets a transparent image when there is no URL. It then always passes the
 * bean on, so the inner view decides whether the floor is shown.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.widget.ResUtils;
import com.base.imagehelpernew.ImageLoader;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorIdInfoListBean;

public class FloorIdInfoWithBgView extends ConstraintLayout {

    private ImageView bgImage;
    private FloorIdInfoView infoView;

    public FloorIdInfoWithBgView(@NonNull Context context) {
        this(context, null);
    }

    public FloorIdInfoWithBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloorIdInfoWithBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bgImage = findViewById(R.id.iv_info_bg);
        infoView = findViewById(R.id.fii_view);
    }

    public void setData(FloorIdInfoListBean data) {
        // Null data leaves the current background image untouched; only the inner view reacts, by
        // hiding.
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

        infoView.setData(data);
    }

    /**
     * Exposure depends entirely on the inner view's last data.
     */
    public void reportExposure() {
        infoView.reportExposure();
    }
}
