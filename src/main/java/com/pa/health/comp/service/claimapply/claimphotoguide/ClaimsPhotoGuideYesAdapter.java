/*
 * Fills each row of the correct-example list with its explanation text and sample image. The list
 * is handed over at construction, since the activity builds it inside the header view, where it
 * sits above the incorrect-example grid.
 */
package com.pa.health.comp.service.claimapply.claimphotoguide;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.BaseRecyclerHolder;
import com.base.image.ImageLoader;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.PictureGuideBean;

import java.util.List;

public class ClaimsPhotoGuideYesAdapter extends BaseRecyclerAdapter<PictureGuideBean, BaseRecyclerHolder> {
    public ClaimsPhotoGuideYesAdapter(@Nullable List<PictureGuideBean> data) {
        super(R.layout.service_adapter_claims_guide_photo_yes, data);
    }

    @Override
    protected void convert(@NonNull BaseRecyclerHolder helper, PictureGuideBean item) {
        // 图片说明
        helper.setText(R.id.tv_photo_sample_yes, item.picExplain);
        // 图片
        ImageView ivPhotoSampleYes = (ImageView) helper.getView(R.id.iv_photo_sample_yes);
        // The image is loaded from the item's URL, with photo_add_photo_bg as the placeholder, the
        // same way as in the incorrect-example adapter.
        ImageLoader.getInstance().loadPlaceholderImage(item.pictureUrl, ivPhotoSampleYes,
                R.drawable.photo_add_photo_bg);
    }
}
