/*
 * Shows a newcomer gift image with a progress line, and hides itself when the data lacks a corner
 * image or a remark. setData decides visibility, binds the image and subtitle, and stores the
 * click listener. A tap on the image is logged through CrashTrail and then forwarded to that
 * listener if one is set.
 */
package com.pa.health.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.bean.DataBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class NewComerTaskView extends FrameLayout {
    private Context context;
    private View rootView;
    private ImageView giftImage;
    private TextView progressText;

    private OnGiftClickListener giftClickListener;

    public NewComerTaskView(Context context) {
        this(context, null);
    }

    public NewComerTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;

        // With attachToRoot true, inflate returns this FrameLayout, so rootView is this view
        // itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_newcomer_gift, this, true);

        giftImage = rootView.findViewById(R.id.iv_newcomer_gift);
        progressText = rootView.findViewById(R.id.tv_task_progress);

        giftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NewComerTaskView.class);

                if (giftClickListener != null) {
                    giftClickListener.onGiftClick();
                }
            }
        });
    }

    public void setData(DataBean dataBean, OnGiftClickListener listener) {
        // The remark is only checked and never shown; the visible text is getSubTitle. A null
        // dataBean throws here.
        if (TextUtils.isEmpty(dataBean.getCornerImage()) || TextUtils.isEmpty(dataBean.getRemark())) {
            setVisibility(GONE);
            // Returns before the listener is stored, so a listener from an earlier call stays set
            // while the view is hidden.
            return;
        }

        setVisibility(VISIBLE);
        bindData(dataBean);

        giftClickListener = listener;
    }

    private void bindData(DataBean dataBean){
        ImageLoader.getInstance().loadPlaceholderImage(context, dataBean.getCornerImage(), giftImage, -1);
        progressText.setText(dataBean.getSubTitle());
    }

    public interface OnGiftClickListener{
        void onGiftClick();
    }
}
