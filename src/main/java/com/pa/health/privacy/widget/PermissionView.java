/*
 * Builds the full-screen permission notice. After inflation it pads the content below the status
 * bar, fills four permission rows and two labels from fixed resources, and then may raise the
 * bottom button bar. Callers attach the cancel and agree actions through setClick, which has
 * effect only once inflation has run. The margin adjustment depends on findViews having filled
 * bottomLayout and contentLayout first, which is why onFinishInflate calls the two in that order.
 */
package com.pa.health.privacy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pa.health.R;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.util.DensityUtil;

/**
 * 展示申请权限的view
 */
public class PermissionView extends RelativeLayout {
    public PermissionView(@NonNull Context context) {
        super(context);
    }

    public PermissionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        adjustBottomMargin();
    }

    // Grows the bottom bar's margin so that only 25dp of space stays between the content and the bottom bar.
    private void adjustBottomMargin() {
        // Carries the bottom bar's top from the first posted runnable to the second. It is a
        // one-element array because an anonymous class can only capture effectively final locals.
        final int[] topHolder = new int[1];
        if (bottomLayout != null){
            // Posting defers the position reads to a later turn of the main thread's queue, by
            // which time layout has normally assigned real positions rather than zero.
            bottomLayout.post(new Runnable() {
                @Override
                public void run() {
                    topHolder[0] = bottomLayout.getTop();
                    if (contentLayout != null){
                        contentLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: if the bar's top is 1800px, the content ends at 1500px
                                // and 25dp is 75px at 3x density, diff is 1800 − 1500 − 75 = 225,
                                // and the bottom margin grows by 225px.
                                int diff = topHolder[0] - contentLayout.getBottom() - DensityUtil.dpToPx(getContext(), 25);
                                // A gap already at or below 25dp is left alone, and the margin is
                                // only ever increased.
                                if (diff > 0){
                                    // The cast relies on the bar's parent being this
                                    // RelativeLayout, so its params are
                                    // RelativeLayout.LayoutParams.
                                    LayoutParams layoutParams = (LayoutParams) bottomLayout.getLayoutParams();
                                    layoutParams.bottomMargin += diff;
                                    bottomLayout.setLayoutParams(layoutParams);
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    private TextView cancelView,agreeView;
    private LinearLayout bottomLayout;
    private LinearLayout contentLayout;




    private void findViews(){
        bottomLayout = findViewById(R.id.ll_bottom);
        contentLayout = findViewById(R.id.ll_content);
        if (contentLayout != null){
            // Top padding equal to the status bar height keeps the first row clear of the status
            // bar.
            contentLayout.setPadding(0, StatusBarHelper.getStatusBarHeight(getContext()), 0, 0);
        }
        PermissionItemView itemView1 = findViewById(R.id.v_item_1);
        PermissionItemView itemView2 = findViewById(R.id.v_item_2);
        PermissionItemView itemView3 = findViewById(R.id.v_item_3);
        PermissionItemView itemView4 = findViewById(R.id.v_item_4);
        TextView tvSdCard = findViewById(R.id.tv_permission_2);
        TextView tvPhone = findViewById(R.id.tv_permission_3);
        // Each row gets a fixed icon, title and description pair. Rows the layout does not contain
        // are skipped.
        if (itemView1 != null){
            itemView1.setData(R.drawable.ic_permission1,R.string.show_permission_item_title_1,R.string.show_permission_item_content_1);
        }
        if (itemView2 != null){
            itemView2.setData(R.drawable.ic_permission2,R.string.show_permission_item_title_2,R.string.show_permission_item_content_2);
        }
        if (itemView3 != null){
            itemView3.setData(R.drawable.ic_permission3,R.string.show_permission_item_title_3,R.string.show_permission_item_content_3);
        }
        if (itemView4 != null){
            itemView4.setData(R.drawable.ic_permission4,R.string.show_permission_item_title_4,R.string.show_permission_item_content_4);
        }

        if(tvPhone != null){
            tvPhone.setText(R.string.show_permission_tv_phone);
        }
        if(tvSdCard != null){
            tvSdCard.setText(R.string.show_permission_tv_sdcard);
        }
        cancelView = findViewById(R.id.tv_cancel);
        agreeView = findViewById(R.id.tv_agree);
    }



    /**
     * This has no effect before onFinishInflate has found the two views. Each listener is passed
     * straight to its view.
     */
    public void setClick(OnClickListener cancelListener, OnClickListener agreeListener){
        if (cancelView != null){
            cancelView.setOnClickListener(cancelListener);
        }
        if (agreeView != null){
            agreeView.setOnClickListener(agreeListener);
        }
    }
}
