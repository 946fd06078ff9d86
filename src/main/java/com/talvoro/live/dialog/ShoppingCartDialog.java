/*
 * Shows the live room's product list in a side dialog, with an error or empty view over the list
 * when offline or when there are no products. show builds the dialog lazily and rebuilds it when
 * orientation changes. setProducts then fills the adapter created by show, so it only has an
 * effect after show. A tapped product goes to ProductSelectListener and the dialog closes. dismiss
 * drops the dialog, so the next show builds a new, empty adapter.
 */
package com.talvoro.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.DialogFactory;
import com.talvoro.live.R;
import com.talvoro.live.adapter.ProductRecommendAdapter;
import com.talvoro.live.bean.LiveProductRecommendEntity;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * @Description: 直播间购物车列表弹窗
 */
public class ShoppingCartDialog {
    private Context context;
    private Dialog dialog;
    private ProductSelectListener listener;
    /**
     * -1 matches no orientation, so the first show always builds the dialog.
     */
    private int orientation = -1;
    private ProductRecommendAdapter productAdapter;

    private NewPageNullOrErrorView exceptionView;
    /**
     * Attached to the error view only while show is building the dialog offline, so it must be set
     * before that show.
     */
    private View.OnClickListener reloadListener;

    public ShoppingCartDialog(Context context, ProductSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setReloadListener(View.OnClickListener listener) {
        this.reloadListener = listener;
    }

    public void setProducts(List<LiveProductRecommendEntity> products) {
        // The adapter exists only after show, so products passed before the first show are
        // ignored.
        if (productAdapter != null) {
            // An empty or null list shows the empty message over the list, but the adapter keeps
            // any rows it held before.
            if (products == null || products.size() == 0) {
                if (exceptionView != null) {
                    exceptionView.setVisibility(View.VISIBLE);
                    NewPageNullOrErrorView.showEmpty(exceptionView, BaseApplication.getInstance().getResources().getString(R.string.live_shopping_cart_item_empty_tips));
                }
            } else {
                if (exceptionView != null) {
                    exceptionView.setVisibility(View.GONE);
                }
                productAdapter.setNewData(products);
            }
            // The footer view is added only once per adapter.
            if (productAdapter.getFooterLayoutCount() == 0) {
                View footView = LayoutInflater.from(context).inflate(R.layout.live_dialog_shopping_cart_footer, null, false);
                productAdapter.addFooterView(footView);
            }
        }
    }

    /**
     * @Description: 显示Dialog
     */
    public void show() {

        int newOrientation = context.getResources().getConfiguration().orientation;
        if (newOrientation != orientation) {
            orientation = newOrientation;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                dialog = null;
            }
        }

        // Connectivity is checked on every show but only acted on when the dialog is built, so
        // reconnecting while it is open does not hide the error view.
        boolean connected = NetworkUtils.isConnected(context);
        if (dialog == null) {
            //初始化对话框
            View contentView = LayoutInflater.from(context).inflate(R.layout.live_dialog_shopping_cart, null, false);
            exceptionView = contentView.findViewById(R.id.exception_view);
            if (!connected) {
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.setReloadClickListener(reloadListener);
            } else {
                exceptionView.setVisibility(View.GONE);
            }

            // In landscape the two orientation-dependent corner radii swap between 0 and 12dp, so
            // the rounded corners change with rotation.
            boolean topSide = orientation == Configuration.ORIENTATION_LANDSCAPE;
            contentView.setBackgroundDrawable(ShapeUtils.createCornerDrawable(ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), 0, DensityUtil.dp2px(context, 12),
                    topSide ? 0f : DensityUtil.dp2px(context, 12), 0f, topSide ? DensityUtil.dp2px(context, 12) : 0f, 0));
            // The orientation is passed to the factory, which is another reason the dialog is
            // rebuilt after rotation.
            dialog = DialogFactory.getInstance().showSideDialog(context, contentView, orientation);

            RecyclerView productList = contentView.findViewById(R.id.rv_shopping_view);
            ImageView closeView = contentView.findViewById(R.id.iv_close_view);
            productList.setLayoutManager(new LinearLayoutManager(context));
            // A new adapter is made on every rebuild, so products must be set again after a
            // rotation or a dismiss.
            productAdapter = new ProductRecommendAdapter(context, R.layout.live_dialog_shopping_cart_item, 1);
            productList.setAdapter(productAdapter);

            productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Fast repeated taps are ignored, so one product is reported once.
                    if (ClickGuard.isFastClick()) return;

                    if (listener != null) {
                        // The item comes back untyped from the adapter and is cast to the product
                        // entity it was filled with.
                        LiveProductRecommendEntity product = (LiveProductRecommendEntity) adapter.getItem(position);
                        listener.onProductClicked(product);
                    }
                    // The dialog closes after any item tap, even when no listener is set.
                    dismiss();
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ShoppingCartDialog.class);
                    dismiss();
                }
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * @Description: 隐藏Dialog
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes the next show rebuild the views, the error state and
            // the adapter.
            dialog = null;
        }
    }

    public interface ProductSelectListener {
        void onProductClicked(LiveProductRecommendEntity product);
    }
}
