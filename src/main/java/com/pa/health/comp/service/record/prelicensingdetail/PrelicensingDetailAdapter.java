/*
 * Feeds a grid of remote images from a list of ImageInfo. setImages copies the list and redraws
 * the grid. Each bound item shows a gray placeholder while ImageLoader fetches its URL, and a tap
 * reports the item's position to the registered listener. The host sets the listener and supplies
 * the list, and this adapter keeps its own copy.
 */
package com.pa.health.comp.service.record.prelicensingdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.pa.health.comp.service.R;
import com.cylevo.bean.ImageInfo;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class PrelicensingDetailAdapter extends RecyclerView.Adapter<PrelicensingDetailAdapter.ImageViewHolder> {
    /**
     * Private copy filled by setImages; it is never replaced, only cleared and refilled.
     */
    private List<ImageInfo> images = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnPhotoClickListener photoClickListener;

    public PrelicensingDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setPhotoClickListener(OnPhotoClickListener listener) {
        this.photoClickListener = listener;
    }

    /**
     * Because of the copy, the caller can clear or reuse its own list without changing what is
     * shown until the next call.
     */
    public void setImages(List<ImageInfo> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public PrelicensingDetailAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.service_recycler_list_galary_item,
                parent, false);
        PrelicensingDetailAdapter.ImageViewHolder holder = new PrelicensingDetailAdapter.ImageViewHolder(itemView);
        holder.imageView = (ImageView) itemView.findViewById(R.id.gallery_item_image);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        // The placeholder is set first so a recycled view does not keep showing an earlier image
        // until the load finishes.
        holder.imageView.setImageResource(R.drawable.banner_bg_gray);
        // The click listener reads holder.position at tap time, so it reports the latest position
        // this holder was bound to.
        holder.position = position;
        ImageLoader.getInstance().loadImage(images.get(position).getImageUrl(),
                holder.imageView, R.drawable.banner_bg_gray);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PrelicensingDetailAdapter.class);
                // Without a listener, a tap is only recorded by CrashTrail.
                if (photoClickListener != null) {
                    photoClickListener.onPhotoClick(holder.position);
                }
            }
        });
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        int position;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }
}
