/*
 * ListView adapter base that keeps a data list and a LayoutInflater for subclasses' getView,
 * reporting the list size as the count and positions as ids.
 */
package com.cylevo.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类: 持有数据列表, 子类实现 getView
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> dataList = new ArrayList<>();

    public BaseListViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> list) {
        // Keeps the caller's list itself rather than a copy; null becomes a new empty list.
        dataList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions throw from List.get.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
