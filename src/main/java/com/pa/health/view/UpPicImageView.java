/*
 * Builds one fixed-size tile from three stacked children: the picture fills the tile, a
 * translucent progress label covers it, and a small delete mark sits in the top-end corner.
 * setPhoto switches the tile between its picture state and its "add" state. setProgress shows or
 * hides the label. setDeleteClick stores the callback that the delete mark runs. The children are
 * created once in the constructor, and later calls only change their content and visibility.
 */
package com.pa.health.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pa.health.lib.photo.bean.Photo;
import com.pa.image.pahglidemodule.progress.GlideLoader;

/**
 * 上传图片的格子：显示图片、删除按钮与上传进度；没有图片时是“添加图片”格子。
 * One tile of an upload grid: the picture, a delete mark in the corner and the upload progress
 * over it. Without a picture (null) it is the "add" tile.
 */
public class UpPicImageView extends FrameLayout {

    private final ImageView imageView;
    private final TextView deleteView;
    private final TextView progressView;
    private Runnable deleteClick;

    public UpPicImageView(Context context) {
        this(context, null);
    }

    public UpPicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tile is 80 dp square, converted to pixels and truncated. For example, a density of
        // 2.0 gives a 160 × 160 px tile.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setLayoutParams(new LayoutParams(size, size));

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressView = new TextView(context);
        progressView.setGravity(Gravity.CENTER);
        progressView.setTextColor(Color.WHITE);
        // A translucent black layer (alpha 0x66) darkens the picture under the percentage text
        // while an upload runs.
        progressView.setBackgroundColor(0x66000000);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        deleteView = new TextView(context);
        deleteView.setText("×");
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setTextColor(Color.WHITE);
        deleteView.setBackgroundColor(0x99000000);
        int deleteSize = (int) (20 * getResources().getDisplayMetrics().density);
        // The delete mark is added last, so it draws above the picture and the progress layer. Its
        // 20 dp square is pinned to the top-end corner.
        addView(deleteView, new LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setDeleteClick has been called, or after it was given null, does
                // nothing.
                if (deleteClick != null) {
                    deleteClick.run();
                }
            }
        });
    }

    /** Shows the photo (its local path, else its URL); null makes this the "add" tile. */
    public void setPhoto(Photo photo) {
        if (photo == null) {
            imageView.setImageResource(android.R.drawable.ic_input_add);
            // CENTER shows the add icon at its own size instead of stretching it to fill the tile.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            deleteView.setVisibility(GONE);
            progressView.setVisibility(GONE);
            return;
        }
        // Restores the crop that the null branch changed, so a tile reused after being an "add"
        // tile fills again. The progress layer's visibility is left as it was.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        deleteView.setVisibility(VISIBLE);
        // The local path wins whenever it is non-empty; only a null or empty path falls back to
        // the image URL.
        String source = !TextUtils.isEmpty(photo.getPath()) ? photo.getPath() : photo.getImageUrl();
        GlideLoader.with(getContext()).load(source).into(imageView);
    }

    public void setDeleteClick(Runnable deleteClick) {
        this.deleteClick = deleteClick;
    }

    /** Upload progress in percent; shown while below 100. */
    public void setProgress(int percentage) {
        // Only 0 to 99 shows the label. For example, 42 shows "42%", while 100 or -1 hides it.
        if (percentage >= 0 && percentage < 100) {
            progressView.setVisibility(VISIBLE);
            progressView.setText(percentage + "%");
        } else {
            progressView.setVisibility(GONE);
        }
    }
}
