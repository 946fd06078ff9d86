/*
 * Shows each type code as a centred, padded TextView, one row per string, and treats a null list
 * as empty.
 */
package com.lanrovel.video.tengxuncallvideo.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The picture types that can be chosen before pictures are uploaded; each item is a type code.
 */
public class TupianAadapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public TupianAadapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget asks for no positions and getItem and
        // getView are not reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 12 dp to pixels and truncates the result, so density 2.0 gives 24 px. Padding
        // and gravity are set again on every call because the view may be reused.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(list.get(position));
        return view;
    }
}
