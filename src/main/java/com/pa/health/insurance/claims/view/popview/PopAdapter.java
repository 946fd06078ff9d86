/*
 * Turns a list of PopItem entries into popup rows that each show the entry text, with a divider
 * under every row but the last. Item ids are the positions themselves.
 */
package com.pa.health.insurance.claims.view.popview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pa.health.insurance.R;

import java.util.List;

public class PopAdapter extends BaseAdapter {
    private List<ListPupView.PopItem> items;
    private Context context;
    public PopAdapter(Context context,List<ListPupView.PopItem> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the passed view is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.insurance_adapter_popup,null);
        View divider = view.findViewById(R.id.divider);
        // For three entries, rows 0 and 1 show the divider and row 2 hides it.
        if (items.size() - 1 == i) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        TextView tvName = (TextView)view.findViewById(R.id.tv_name);
        tvName.setText(items.get(i).getText());
        return view ;
    }
}
