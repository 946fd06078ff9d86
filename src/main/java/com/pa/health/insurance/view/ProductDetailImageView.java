/*
 * Product detail image cell that inflates a layout holding one ImageView, loads a remote image
 * into it and forwards taps to one listener. setImageBean starts the load and installs the click
 * handler. The handler reads the listener field only when the tap happens, so
 * setProductDetailPlansButtonClickListener works whether it is called before or after
 * setImageBean.
 */
package com.pa.health.insurance.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.image.ImageLoader;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDetailNewBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 保险详情->图片
 */
public class ProductDetailImageView extends FrameLayout {

    private Activity activity;
    private ImageView imageView;
    private OnImageClickListener listener;

    public ProductDetailImageView(Activity context) {
        super(context);
        initView(context);
    }

    private void initView(Activity context) {
        this.activity = context;
        LayoutInflater.from(context).inflate(R.layout.insurance_view_product_detail_image, this, true);
        imageView = findViewById(R.id.imv_product_detail);
    }

    public void setImageBean(final InsuranceDetailNewBean.ImageInfo imageInfo) {
        // A null bean starts no load and sets no click handler, so the image stays empty and
        // ignores taps.
        if (imageInfo != null) {
            // The URL comes from getProtoImageUrl; the gray drawable resource and the value 4 are
            // handed to the loader as they are.
            ImageLoader.getInstance().loadImage(imageView, imageInfo.getProtoImageUrl(),R.drawable.insurance_product_detail_db_gray,4);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is reported to CrashTrail before the listener check, so it is
                    // recorded even when no listener is set.
                    CrashTrail.getInstance().onClickEventEnter(v, ProductDetailImageView.class);
                    if (listener != null) {
                        listener.onImageClick(imageInfo);
                    }
                }
            });
        }
    }

    public void setProductDetailPlansButtonClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the same bean that was passed to setImageBean.
     */
    public interface OnImageClickListener {
        void onImageClick(InsuranceDetailNewBean.ImageInfo imgInfo);
    }
}
