/*
 * Binds a flat list of ProductInfo items into a RecyclerView. An item flagged as a footer gets its
 * own view type and layout, and every other item gets a product card. setProducts copies the given
 * list into the adapter's own list and redraws everything. getItemViewType picks the layout for
 * each position, onCreateViewHolder inflates it, and onBindViewHolder fills the card's texts,
 * images and main image size. Each card remembers its bound position, and its click and long-click
 * handlers report that position to the registered ProductClickListener, with repeat taps inside
 * 1.5 seconds dropped.
 */
package com.pa.health.insurance.productlist;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.pa.health.insurance.R;
import com.cylevo.bean.ProductInfo;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ProductInfo> products;
    private ProductClickListener itemClickListener;
    private static final String TAG = "a";

    /**
     * Width and height of the main product image, recomputed on every product bind; starts as two
     * zeros.
     */
    private int[] imageSize;

    public ProductListAdapter(Context context) {
        this.products = new ArrayList<>();
        imageSize = new int[2];
        this.context = context;
    }

    public void setOnItemClickListener(ProductClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Copies the caller's list rather than keeping it, so later changes to the argument do not
     * reach the adapter until it is passed again; an empty list clears the adapter.
     */
    public void setProducts(List<ProductInfo> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own live list, not a copy; changing it without a notify call leaves
     * the RecyclerView out of step with the data.
     */
    public List<ProductInfo> getProducts() {
        return products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        // Type 1 comes from getItemViewType only for items flagged as footers.
        if (viewtype == 1) {
            // Inflated with no parent, so the root's layout attributes from XML are dropped. Width
            // MATCH_PARENT and height WRAP_CONTENT are set here instead.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.insurance_list_footer_view, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new FooterViewHolder(view);
        }
        // Every other type, including RecyclerView's default type 0, gets a product card.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.insurance_fragment_product_list_item, null);
        return new ProductViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ProductViewHolder2) {
            ProductViewHolder2 vh = (ProductViewHolder2) viewHolder;
            // Stored so the click handlers can report which item was tapped; it is the position at
            // bind time and is refreshed on each rebind.
            vh.position = position;
            ProductInfo product = products.get(position);
            vh.nameView.setText(TextUtils.isEmpty(product.getInsuranceName()) ? "" : product.getInsuranceName());
            vh.introView.setText(TextUtils.isEmpty(product.getIntroductionOne()) ? "" : product.getIntroductionOne());
            vh.priceView.setText(TextUtils.isEmpty(product.getIntroductionTwo()) ? "" : product.getIntroductionTwo());
            vh.functionView.setText(TextUtils.isEmpty(product.getIntroductionThree()) ? "" : product.getIntroductionThree());
            vh.attentionView.setText(product.getLeftTip());
            // buildSpannable calls contains on its argument, so a null right tip is turned into an
            // empty string first.
            String limitText = product.getRightTip() == null ? "" : product.getRightTip();
            vh.limitView.setText(buildSpannable(limitText));
            ImageLoader.getInstance().loadImage(product.getInconUrl(), vh.userImage, -1);
            int screenWidth = DensityUtil.getScreenSize(context)[0];
            // The image spans the screen width less 10 scaled units on each side, e.g. a
            // 1080-pixel screen with scale s gives 1080 - (int)(s * 20).
            // DensityUtil2.getSizeByRatio then turns that width and the ratio 2.3 into the width
            // and height pair.
            int imageWidth = screenWidth - (int) (DensityUtil.getScaleForWidth(screenWidth) * 10 * 2);
            imageSize = DensityUtil2.getSizeByRatio(imageWidth, 2.3f);
            // The cast assumes the image's parent is a RelativeLayout and fails otherwise.
            RelativeLayout.LayoutParams mImageParams = (RelativeLayout.LayoutParams) vh.productImage.getLayoutParams();
            mImageParams.width = imageSize[0];
            mImageParams.height = imageSize[1];
            vh.productImage.setLayoutParams(mImageParams);
            ImageLoader.getInstance().loadImageWithTransform((Activity) context, product.getListImage(), vh.productImage, R.drawable.bg_loading, 3);
            // Both branches set visibility because holders are reused and may still show a badge
            // from an earlier item.
            if (!TextUtils.isEmpty(product.getCornerImage())) {
                vh.cornerImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadPlaceholderImage(context, product.getCornerImage(), vh.cornerImage, R.drawable.bg_loading);
            } else {
                vh.cornerImage.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof FooterViewHolder) {
        }
    }

    /**
     * Splits text on '|' and sizes the pieces: the second piece is 17dp and all others are 11dp.
     * For "up to |30| days" the pieces "up to ", "30" and " days" get 11, 17 and 11dp. An empty
     * piece between two bars still counts as a piece, so in "a||b" the "b" is third and stays at
     * 11dp. Text without '|' comes back with no spans. The text must not be null.
     */
    public static SpannableStringBuilder buildSpannable(String text) {
        if (text.contains("|")) {
            String[] split = text.split("\\|");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            int index = 0;
            try {
                for (int i = 0; i < split.length; i++) {
                    spannableStringBuilder.append(split[i]);
                    int size;
                    if (i == 1) {
                        size = 17;
                    } else {
                        size = 11;
                    }
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size, true), index, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // index tracks where the next piece starts, so each span begins at its own
                    // piece.
                    index = index + split[i].length();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return spannableStringBuilder;
        } else {
            return new SpannableStringBuilder(text);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Footer items are plain ProductInfo objects with the footer flag set; the presenter
        // appends one after a short page that is not the first.
        if (products.get(position).isFooterView()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Instrumented
    class ProductViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private long lastClickTime;
        /**
         * Minimum gap in milliseconds between two accepted clicks.
         */
        private final long clickInterval = 1500;
        public ImageView productImage, cornerImage;
        public TextView nameView;
        public TextView priceView;
        public TextView introView;
        public TextView attentionView;
        public TextView functionView;
        public TextView limitView;
        public View clickView;
        public ImageView userImage;
        public int position;

        public ProductViewHolder2(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
            cornerImage = itemView.findViewById(R.id.product_image_right);
            nameView = itemView.findViewById(R.id.product_name);
            introView = itemView.findViewById(R.id.product_introduction);
            priceView = itemView.findViewById(R.id.product_smallMoney);
            functionView = itemView.findViewById(R.id.product_function);
            attentionView = itemView.findViewById(R.id.product_attention);
            limitView = itemView.findViewById(R.id.product_limit);
            userImage = itemView.findViewById(R.id.product_image_user);
            clickView = itemView.findViewById(R.id.recycler_view_item_view);
            clickView.setOnClickListener(this);
            clickView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, ProductListAdapter.class);
            // A click within 1500 ms of the last accepted one is ignored; the first click passes
            // because lastClickTime starts at 0.
            if (isFastClick()) {
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
            // Recorded only for accepted clicks, so a burst of ignored taps does not push the
            // blocked window further out.
            lastClickTime = System.currentTimeMillis();
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemClickListener != null) {
                // The listener's return value decides whether the long press is consumed.
                return itemClickListener.onItemLongClick(position);
            }
            return false;
        }

        private boolean isFastClick() {
            long timeD = System.currentTimeMillis() - lastClickTime;
            // Math.abs also blocks clicks when the clock has gone back by less than 1500 ms since
            // the last accepted click.
            return Math.abs(timeD) < clickInterval;
        }
    }

    /**
     * Footer rows receive no data in onBindViewHolder; their click listener only records the click
     * event.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ProductListAdapter.class);
                }
            });
        }
    }

    /**
     * Receives the position stored in the tapped product card at bind time; footer rows never call
     * it.
     */
    public interface ProductClickListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
