/*
 * Supplies tag views for FlowOptionalLayout from a list and highlights one selected position.
 * getView inflates a new view on each call, and fills in text, background, color and click
 * handling only for ApplyTypeBean items; items of other types get an empty tag view. A click
 * reports the position and the bean to the listener. The selection changes only through
 * setSelectedPosition, which asks the layout to refresh.
 */
package com.pa.health.insurance.claims.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.model.entity.ApplyTypeBean;
import com.pa.health.insurance.claims.view.FlowOptionalLayout;
import com.pa.health.insurance.claims.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter2<T> extends BaseAdapter implements FlowOptionalLayout.FlowPositionPredicate{

    private List<T> items = new ArrayList<>();
    /**
     * -1 means nothing is selected, since no position matches it.
     */
    private int selectedPosition = -1;
    private final Context context;
    private OnTagClickListener listener;

    public TagAdapter2(Context context, List<T> items) {
        this.context = context;
        // The given list is used as is, replacing the empty default; a null list would make
        // getCount throw.
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,View converView,ViewGroup parent) {
        // converView is ignored, so every call inflates a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_adapter_text_tag,null);
        TextView mTv = view.findViewById(R.id.tv_tag);
        if(items.get(position) instanceof ApplyTypeBean){
            ApplyTypeBean bean = (ApplyTypeBean)items.get(position);
            mTv.setText(bean.typeName);
            mTv.setBackgroundResource(position==selectedPosition?R.drawable.insurance_tag_bg_theme:R.drawable.insurance_tag_bg_gray);
            mTv.setTextColor(context.getResources().getColor(position==selectedPosition?R.color.primary:R.color.black_dark));
            mTv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                   if(listener!=null){
                       // A click does not change the selection itself; the listener must call
                       // setSelectedPosition for the highlight to move.
                       listener.onTagClick(position,bean);
                   }
                }
            });
        }
        return view;
    }

    /**
     * 设置选中的position,并通知刷新。
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public boolean test(int index) {
        // Returns true for even indexes (0, 2, 4 and so on) and false for odd ones.
        return index % 2 == 0;
    }

    public void setOnTagClickListener(OnTagClickListener listener){
        this.listener = listener;
    }

    public interface OnTagClickListener{
        void onTagClick(int position,ApplyTypeBean bean);
    }
}
