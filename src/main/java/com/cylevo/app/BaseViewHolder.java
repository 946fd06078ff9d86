/*
 * RecyclerView holder that caches child views by id and offers chainable setters that all look
 * views up through findView. Subclasses override bindData, which BaseListAdapter calls with the
 * holder itself as helper.
 */
package com.cylevo.app;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseListAdapter 的列表项: 缓存子 View, 提供链式的设置方法
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据, 子类覆写
     *
     * @param helper 本 holder
     */
    protected void bindData(BaseViewHolder helper, T item, int position) {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        // A missing id stores null, which reads as a miss, so its search repeats on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking a setter for the wrong view type throws ClassCastException
        // at the caller's assignment, and a missing view makes the setters throw
        // NullPointerException.
        return (V) view;
    }

    public <V extends View> V getView(int viewId) {
        return findView(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setText4(int viewId, CharSequence text) {
        return setText(viewId, text);
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = findView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // false hides the view with GONE, so it also gives up its layout space.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        findView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageRes) {
        ImageView view = findView(viewId);
        view.setImageResource(imageRes);
        return this;
    }
}
