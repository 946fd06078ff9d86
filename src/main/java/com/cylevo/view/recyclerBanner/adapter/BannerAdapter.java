/*
 * Adapts data for a banner RecyclerView whose rows are full-size, center-cropped ImageViews. Rows
 * are created through a HolderFactory that wraps each image in a BannerViewHolder. Binding applies
 * edge spacing and maps the adapter position onto the data by modulo, so the looped count from
 * BaseLoopAdapter reuses the same items. It then hands the image to the banner's image loader and
 * attaches a click listener that carries the real index and item.
 */
package com.cylevo.view.recyclerBanner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.view.recyclerBanner.banner.ConvenientBanner;
import com.cylevo.view.recyclerBanner.holder.BannerHolder;
import com.cylevo.view.recyclerBanner.holder.HolderFactory;
import com.cylevo.view.recyclerBanner.listener.BannerItemClickListener;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.List;

public class BannerAdapter<T> extends BaseLoopAdapter {

    /**
     * A plain holder with no binding of its own; the adapter loads the image itself.
     */
    public class BannerViewHolder extends BannerHolder<T> {
        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindView(View itemView) {
        }
    }

    private BannerItemClickListener itemClickListener;
    /**
     * Every holder this adapter creates comes from this factory.
     */
    private HolderFactory holderFactory = new HolderFactory() {
        @Override
        public BannerHolder create(View itemView) {
            return new BannerViewHolder(itemView);
        }
    };

    protected List<T> data;

    private ConvenientBanner.BannerImageLoader bannerListener;

    private ItemSpacingHelper spacingHelper;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BannerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BannerAdapter(List<T> data, boolean looping, ConvenientBanner.BannerImageLoader bannerListener) {
        this.data = data;
        this.looping = looping;
        this.bannerListener = bannerListener;
        spacingHelper = new ItemSpacingHelper();
    }

    public BannerHolder createHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Fills the whole page the RecyclerView gives it.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        return holderFactory.create(imageView);
    }

    public void bindHolder(BannerHolder holder, int position) {
        // Uses the looped item count, so with looping on, only position 0 and the very last copy
        // get the outer margin.
        spacingHelper.applySpacing(holder.itemView, position, getItemCount());
        // Maps looped positions back onto the data; e.g. 4 items with looping give 12 positions,
        // and position 9 maps to 1. An empty list gives a count of zero, so no bind reaches this
        // division.
        int realPosition = position % data.size();
        // Images load only through the loader, and only into ImageView rows.
        if (bannerListener != null && holder.itemView instanceof ImageView) {
            bannerListener.loadImage((ImageView) holder.itemView, data.get(realPosition), realPosition);
        }

        // The listener is attached at bind time, so a listener set later reaches only rows bound
        // afterwards.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new BannerClickListener(realPosition, data.get(realPosition)));
        }
    }

    /**
     * 获取count
     */
    @Override
    public int getRealCount() {
        // A null list counts as empty, which also makes the looped count zero.
        return data != null ? data.size() : 0;
    }

    @Override
    public void setItemClickListener(BannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Instrumented
    class BannerClickListener implements View.OnClickListener {

        private T item;
        private int position;

        /**
         * Captures the real index and item, so every copy of an item in the loop reports the same
         * values.
         */
        public BannerClickListener(int position, T item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Records the click for crash tracking before forwarding it.
            CrashTrail.getInstance().onClickEventEnter(v, BannerAdapter.class);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, item);
            }
        }
    }
}
