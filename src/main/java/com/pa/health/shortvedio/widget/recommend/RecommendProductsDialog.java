/*
 * Bottom-sheet dialog listing recommended products. The one-argument constructor inflates the
 * layout, hooks the BottomSheetBehavior and builds the list; setProducts fills the title and rows.
 * Tapping a row reports the product to the OnProductClickListener and dismisses the dialog. The
 * close button, an outside touch, or dragging the sheet far enough down also dismiss it. Both the
 * window height and the peek height are 47% of screen height.
 */
package com.pa.health.shortvedio.widget.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseAdapter2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.util.CommonUtil2;
import com.cylevo.shortvideo.bean.RecommendProducts;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.List;

@Instrumented
public class RecommendProductsDialog extends BottomSheetDialog implements View.OnClickListener {
    private TextView titleView;
    private RecommendProductAdapter adapter;
    private OnProductClickListener productClickListener;
    /**
     * Latest offset reported by onSlide; showDialog resets it to 0 so a value from an earlier drag
     * cannot trigger a dismissal at the next settle.
     */
    private float slideOffset = 0f;

    /**
     * Builds no views; only the one-argument constructor calls initViews.
     */
    public RecommendProductsDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public RecommendProductsDialog(@NonNull Context context) {
        this(context, R.style.shortvideo_dialog);
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // For a 2000-pixel screen the window is 940 pixels high and is anchored to the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (CommonUtil2.getScreenHeight(getContext()) * 0.47f));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * setContentView must come first, because BottomSheetDialog wraps the content in its sheet
     * container, and setupBottomSheet reads the behavior from that parent.
     */
    private void initViews() {
        View dialogView = View.inflate(getContext(), R.layout.shortvideo_dialog_recommends_list, null);
        setContentView(dialogView);
        setupBottomSheet(dialogView);
        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_recommends_list);
        titleView = dialogView.findViewById(R.id.tv_recommends_list_title);
        ImageView closeBtn = dialogView.findViewById(R.id.iv_close_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecommendProductAdapter(getContext());
        adapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter2 adapter, View view, int position) {
                // Rapid repeat taps are dropped. The dialog dismisses even when no listener is
                // set.
                if (ClickGuard.isFastClick()) return;
                if (productClickListener != null) {
                    productClickListener.onProductClick((RecommendProducts) adapter.getItem(position));
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        closeBtn.setOnClickListener(this);
    }

    /**
     * A null or empty list is ignored, so the previous title and rows stay; otherwise the title is
     * formatted with the count, for example 3.
     */
    public void setProducts(List<RecommendProducts> products) {
        if (products != null && products.size() > 0) {
            titleView.setText(getContext().getString(R.string.shortvideo_recommend_service, products.size()));
            if (adapter != null) adapter.setNewData(products);
        }
    }

    public void setProductClickListener(OnProductClickListener listener) {
        this.productClickListener = listener;
    }

    public void showDialog() {
        this.slideOffset = 0f;
        show();
    }

    /**
     * 设置bottomSheet监听
     */
    private void setupBottomSheet(View rootView) {
        // 点击外部可关闭弹窗
        setCanceledOnTouchOutside(true);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) rootView.getParent());
        // The peek height equals the window height, so the collapsed state shows the whole sheet.
        behavior.setPeekHeight((int) (CommonUtil2.getScreenHeight(getContext()) * 0.47f));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // 当bottomSheet 变成隐藏时，将状态恢复为折叠
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // 松手回弹时，slideOffset 低于阈值则关闭
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // Offsets below 0 mean the sheet was dragged under its collapsed position: a
                    // release at -0.3 dismisses, while -0.2 settles back.
                    if (slideOffset <= -0.28) {
                        dismiss();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                RecommendProductsDialog.this.slideOffset = slideOffset;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click is recorded with CrashTrail; only the close icon is handled.
        CrashTrail.getInstance().onClickEventEnter(v, RecommendProductsDialog.class);
        int id = v.getId();
        if (id == R.id.iv_close_view) {
            dismiss();
        }
    }

    /**
     * Receives the product of the tapped row before the dialog dismisses itself.
     */
    public interface OnProductClickListener {
        void onProductClick(RecommendProducts item);
    }
}
