/*
 * Binds ImageInfo items to single image cells for a RecyclerView. Each cell loads its item's image
 * URL through ImageLoader, with the photo library's add-photo background as the placeholder.
 */
package com.pa.health.comp.service.util.photoview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.cylevo.bean.ImageInfo;

public class ImageAdapter extends BaseRecyclerAdapter<ImageInfo> {

    public ImageAdapter(Context activity) {
        super((Activity) activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_item_image, parent, false));
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class ImageViewHolder extends BaseViewHolder<ImageInfo> {
        ImageView imageView;

        ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
        }

        @Override
        protected void bindData(BaseViewHolder holder, ImageInfo bean, int position) {
            super.bindData(holder, bean, position);
            // The call is made on every bind, so a recycled cell gets the current item's image.
            // The trailing 4 is passed through to ImageLoader unchanged.
            ImageLoader.getInstance().loadImage(bean.getImageUrl(), imageView, com.pa.health.lib.photo.R.drawable.photo_add_photo_bg, 4);
        }

    }

}
