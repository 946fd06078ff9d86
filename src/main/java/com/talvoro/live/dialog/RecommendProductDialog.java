/*
 * Shows a single recommended product in a dialog that is obtained from DialogFactory with a fresh
 * inflated view. setProductData stores the product and whether a close button is shown, and show
 * reads both, so setProductData must come first. The product card is either a text card (type 1)
 * or an image card (type 2). Tapping the card passes the product to OnProductClickListener and
 * closes the dialog, while the close button only closes it. Both taps are ignored while ClickGuard
 * reports a fast click.
 */
package com.talvoro.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.cylevo.util.ClickGuard;
import com.cylevo.widget.DialogFactory;
import com.talvoro.live.R;
import com.talvoro.live.bean.LiveProductRecommendEntity;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Wraps a DialogFactory dialog showing one recommended product. Views are built anew on every
 * show.
 */
public class RecommendProductDialog {

    public interface OnProductClickListener {
        void onProductClick(LiveProductRecommendEntity data);
    }

    private Dialog dialog;
    private Context context;
    private LiveProductRecommendEntity product;
    private ImageView closeButton;
    private boolean showCloseButton;
    private OnProductClickListener listener;

    public RecommendProductDialog(Context context, OnProductClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only stores the values; an already visible dialog picks them up on the next show, which
     * rebuilds it.
     */
    public void setProductData(LiveProductRecommendEntity product, boolean showCloseButton) {
        this.product = product;
        this.showCloseButton = showCloseButton;
    }

    /**
     * Builds only when no dialog exists. Otherwise it dismisses, which nulls the dialog, and calls
     * itself once, so that call takes the build branch.
     */
    public void show(boolean cancelable) {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.live_dialog_recommend_product, null, false);
            // The dialog is obtained before the child views are filled in; they are looked up on
            // the same view object afterwards.
            dialog = DialogFactory.getInstance().showRightDialog(context, view, cancelable);
            LinearLayout productView = (LinearLayout) view.findViewById(R.id.ll_content);
            closeButton = (ImageView) view.findViewById(R.id.iv_close_view);
            TextView nameView = (TextView) view.findViewById(R.id.tv_product_name);
            TextView descView = (TextView) view.findViewById(R.id.tv_product_desc);
            TextView priceView = (TextView) view.findViewById(R.id.tv_product_price);
            ImageView imgView = (ImageView) view.findViewById(R.id.iv_advertising);
            RelativeLayout viewPrice = (RelativeLayout) view.findViewById(R.id.view_price);

            closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

            // Type 1 shows name, introduction and an HTML-parsed price on a card background. Type
            // 2 shows only a rounded thumbnail on a transparent background. Any other type leaves
            // every view as the layout declares it.
            if (product.getRecommendType() == 1) {
                nameView.setVisibility(View.VISIBLE);
                descView.setVisibility(View.VISIBLE);
                viewPrice.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
                nameView.setText(product.getInsuranceName());
                descView.setText(product.getIntroduction());
                priceView.setText(Html.fromHtml(product.getPrice()));
                productView.setBackgroundResource(R.mipmap.live_ic_recommend_product_bg);
            } else if (product.getRecommendType() == 2) {
                imgView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
                viewPrice.setVisibility(View.GONE);
                productView.setBackgroundResource(android.R.color.transparent);
                ImageLoader.getInstance().loadRoundedImage(product.getThumbnailImageSmall(), imgView, R.drawable.bg_loading,
                        12);
            }
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RecommendProductDialog.class);
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (listener != null) {
                        // The listener gets the stored product before the dialog is closed.
                        listener.onProductClick(product);
                    }
                    dismiss();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RecommendProductDialog.class);
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    dismiss();
                }
            });

        } else {
            // Rebuilds with the current product and flag.
            dismiss();
            show(cancelable);
        }
    }

    /**
     * Nulls the field so the next show builds fresh views. When nothing is held, the call does
     * nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
