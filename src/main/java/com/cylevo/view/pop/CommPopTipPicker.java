/*
 * Builds a popup list anchored to a view through a Builder, which collects the context, anchor,
 * data, item listener, row binder and width before the picker exists. The constructor copies the
 * data into the picker's own list. It then creates a CommPopTipView that shares that list and adds
 * it to the inherited root layer, so showing the picker attaches the tip. setData refills the list
 * and pushes it to the tip's adapter.
 */
package com.cylevo.view.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CommPopTipPicker<T> extends BasePickerView {
    private Context context;
    private List<T> items = new ArrayList<>();
    private OnItemClickListener<T> itemClickListener;
    private View anchorView;
    private int gravity = 0;
    private CommPopTipView tipView;
    private CommPopTipView.TipBindListener<T> bindListener;
    private int tipWidth;

    private CommPopTipPicker(@NonNull Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.itemClickListener = builder.clickListener;
        this.anchorView = builder.anchorView;
        this.gravity = builder.gravity;
        // Runs before createTip so the tip view is handed the filled list; refresh is false
        // because no tip view exists yet.
        setItems(builder.data, false);
        // bindListener and tipWidth must be assigned before createTip reads them.
        this.bindListener = builder.bindListener;
        this.tipWidth = builder.tipWidth;
        createTip();
        setGravity(gravity);
    }


    public void setGravity(int gravity) {
    }

    private void createTip() {
        // tipWidth is passed in dp; the tip view converts positive values, treats -1 as match
        // parent and any other value as wrap content.
        tipView = new CommPopTipView(context, this, tipWidth, items, bindListener);
        tipView.setToolTip(anchorView, itemClickListener);
        this.rootView.addView(tipView);
    }


    @Override
    public void show() {
        super.show();
    }

    private void setItems(List<T> items, boolean refresh) {
        // The list instance itself is kept, since the tip view holds the same reference; a null
        // argument leaves it empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Only a later call with refresh set notifies the adapter; before the tip exists there is
        // nothing to update.
        if (refresh && tipView != null) {
            tipView.setDatalist(this.items);
        }
    }

    public CommPopTipPicker<T> setData(List<T> items) {
        setItems(items, true);
        return this;
    }

    public static Builder builder(Context context) {
        return new Builder<>(context);
    }

    public static class Builder<T> {
        private Context context;
        private View anchorView;
        private OnItemClickListener<T> clickListener;
        public List<T> data;
        private int gravity;
        private CommPopTipView.TipBindListener<T> bindListener;
        private int tipWidth;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAnchor(@NonNull View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setData(@NonNull List<T> data) {
            this.data = data;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setClickListener(OnItemClickListener<T> clickListener) {
            this.clickListener = clickListener;
            return this;
        }
        public Builder setTipWidth(int tipWidth){
            this.tipWidth = tipWidth;
            return this;
        }

        /**
         * Uses the values set so far; setAnchor must have been called, because the tip view reads
         * the anchor's position when it is first drawn.
         */
        public CommPopTipPicker build() {
            return new CommPopTipPicker<T>(this);
        }

        public Builder setBindListener(CommPopTipView.TipBindListener<T> bindListener) {
            this.bindListener = bindListener;
            return this;
        }
    }

    /**
     * Receives the tapped item and its index in the list; the tip view dismisses the picker right
     * after calling it.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T dataItem, int position);
    }
}
