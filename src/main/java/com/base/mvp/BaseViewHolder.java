package com.base.mvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link BaseRecyclerAdapter}: bindData receives the row's item (kept as getData());
 * clicks on the views given to bindClickListeners go to the OnItemChildClickListener with that
 * item.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnItemChildClickListener<T> {
        void onItemClick(BaseViewHolder holder, View v, T data);
    }

    protected T data;
    private OnItemChildClickListener<T> childClickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected void bindData(BaseViewHolder holder, T data, int position) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /** The listener gets the clicks of these views (and of every view wired to this holder). */
    protected void bindClickListeners(OnItemChildClickListener<T> listener, View... views) {
        this.childClickListener = listener;
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (childClickListener != null) {
            childClickListener.onItemClick(this, v, data);
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    public <V extends View> V getView(@IdRes int id) {
        return findView(id);
    }

    public View getView2() {
        return itemView;
    }

    public BaseViewHolder<T> setText2(@IdRes int id, String text) {
        TextView view = findView(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder<T> setText3(@IdRes int id, CharSequence text) {
        TextView view = findView(id);
        view.setText(text);
        return this;
    }

    /** VISIBLE, or GONE when not visible. */
    public BaseViewHolder<T> setVisible(@IdRes int id, boolean visible) {
        View view = findView(id);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder<T> setImageResource2(@IdRes int id, @DrawableRes int resId) {
        ImageView view = findView(id);
        view.setImageResource(resId);
        return this;
    }
}
