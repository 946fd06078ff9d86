/*
 * Shows every row of a BaseAdapter as child views of a vertical LinearLayout, with no recycling or
 * scrolling. setAdapter registers an observer so any data change rebuilds all rows through
 * bindLinearLayout, and each row gets the click listener, if one is set, plus its position as its
 * tag.
 */
package com.cylevo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 用 LinearLayout 显示适配器的全部行(不滚动), 适合放在 ScrollView 里
 */
public class LinearLayoutForListView extends LinearLayout {

    private BaseAdapter adapter;
    private View.OnClickListener onClickListener;
    /**
     * Both change and invalidation rebuild every row, so the cost grows with the adapter's count.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindLinearLayout();
        }

        @Override
        public void onInvalidated() {
            bindLinearLayout();
        }
    };

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregisters from the old adapter so its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindLinearLayout();
    }

    /**
     * 每一行的点击
     */
    public void setOnClickLinstener(View.OnClickListener listener) {
        this.onClickListener = listener;
        // Covers rows already built; the field makes later rebuilds attach it too, so this may be
        // called before or after setAdapter.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }

    public void notifyDataSetChanged() {
        bindLinearLayout();
    }

    private void bindLinearLayout() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so the adapter must build a fresh view for each row on
            // every rebuild.
            View view = adapter.getView(i, null, this);
            // a row's click listener reads its position from the tag
            view.setTag(i);
            if (onClickListener != null) {
                view.setOnClickListener(onClickListener);
            }
            addView(view);
        }
    }
}
