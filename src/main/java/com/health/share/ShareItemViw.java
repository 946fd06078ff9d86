/*
 * A LinearLayout that inflates an image-and-text item layout into itself and offers setters for
 * the icon resource, the label text and its colour. The child views are found once, during
 * construction, so every setter works as soon as the object exists.
 */
package com.health.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShareItemViw extends LinearLayout {

    private Context mContext;
    private ImageView mImageView;
    private TextView mTextView;

    public ShareItemViw(Context context) {
        this(context, null);
    }

    public ShareItemViw(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, the returned view is this layout, so the lookups search the
        // freshly inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_gridview_item, this, true);
        mImageView = view.findViewById(R.id.image_view);
        mTextView = view.findViewById(R.id.text_view);
    }

    public void setImageView(int res) {
        mImageView.setImageResource(res);
    }

    public void setTextView(String name) {
        mTextView.setText(name);
    }

    public void setTextColorView(int color){
        mTextView.setTextColor(color);
    }
}
