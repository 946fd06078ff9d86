/*
 * Shows a list of photos as full-page, zoomable pages in a ViewPager, with a percentage overlay on
 * each page while its image loads. instantiateItem inflates one page, picks the photo's remote URL
 * or its local path, starts the load, adds the page to the container, and returns the page view
 * itself as its key. isViewFromObject and destroyItem both rely on that key being the view. The
 * constructor keeps the caller's list reference, so getCount follows that list.
 */
package com.pa.health.lib.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.base.image.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pa.health.lib.photo.R;
import com.pa.health.lib.photo.bean.Photo;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Description:照片水平显示viewPagerAdapter
 */

public class PhotoPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnViewTapListener{
    private Context context;
    private List<Photo> photos;

    public PhotoPagerAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = View.inflate(context, R.layout.photo_item_photo_view, null);
        Photo photo = photos.get(position);
        PhotoView photoView = view.findViewById(R.id.photo);
        final TextView progressText = view.findViewById(R.id.tv_progress);
        final ViewGroup progressLayout = view.findViewById(R.id.ll_progress);
        String url;
        // TextUtils.isEmpty treats null and "" alike, so a photo without a remote URL falls back
        // to its local path.
        if (TextUtils.isEmpty(photo.getImageUrl())) {
            url = photo.getNativePicturePath();
        } else {
            url = photo.getImageUrl();
        }
        // A page starts at 0% with the overlay shown; the listeners below move it forward or hide
        // it.
        progressLayout.setVisibility(View.VISIBLE);
        progressText.setText(String.valueOf(0) + "%");
        ImageLoader.getInstance().loadImage(url, photoView,
                R.drawable.photo_iv_product_detail_top,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                        progressLayout.setVisibility(View.GONE);
                    }
                },
                new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String uri, View view, int current, int total) {
                        Log.e("onProgressUpdate","current : " + current);
                        if (total != 0) {
                            // Integer truncation: for example, 512 of 2048 bytes gives (int)(0.25
                            // * 100) = 25, shown as "25%".
                            int progress = (int) (((double) current / (double) total) * 100);
                            // A first callback with zero bytes read shows 1% instead of 0%.
                            if (current == 0) {
                                progress = 1;
                            }
                            progressText.setText(String.valueOf(progress) + "%");
                            if (progress >= 100) {
                                progressLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // An unknown total of 0 gives no percentage to show, so the overlay is
                            // hidden; this branch also keeps the division above from ever dividing
                            // by zero.
                            progressLayout.setVisibility(View.GONE);
                        }
                    }
                });
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, notifyDataSetChanged makes the pager destroy and rebuild every page,
        // not just keep the existing ones.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, matching the view that instantiateItem returns as the page key.
        return view == object;
    }

    @Override
    public void onViewTap(View view, float x, float y) {

    }
}
