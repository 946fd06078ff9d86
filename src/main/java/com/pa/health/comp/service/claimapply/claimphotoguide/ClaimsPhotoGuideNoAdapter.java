/*
 * Fills each grid cell of the incorrect-example list with its explanation text and sample image.
 * The activity uses it as the main grid adapter, adds headers above the items and supplies the
 * items later through setData.
 */
package com.pa.health.comp.service.claimapply.claimphotoguide;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.BaseRecyclerHolder;
import com.base.image.ImageLoader;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.PictureGuideBean;

public class ClaimsPhotoGuideNoAdapter extends BaseRecyclerAdapter<PictureGuideBean, BaseRecyclerHolder> {
    public ClaimsPhotoGuideNoAdapter() {
        super(R.layout.service_adapter_claims_guide_photo_no);
    }

    @Override
    protected void convert(@NonNull BaseRecyclerHolder helper, PictureGuideBean item) {
        // 图片说明
        helper.setText(R.id.tv_photo_sample_no, item.picExplain);
        // 图片
        ImageView ivPhotoSampleNo = (ImageView) helper.getView(R.id.iv_photo_sample_no);
        // The image is loaded from the item's URL, with photo_add_photo_bg as the placeholder.
        ImageLoader.getInstance().loadPlaceholderImage(item.pictureUrl, ivPhotoSampleNo,
                R.drawable.photo_add_photo_bg);
    }
}
