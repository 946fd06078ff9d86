/*
 * Supplies the rows of the overflow popup: one row per ButtonItem showing its text, with a divider
 * under every row except the last.
 */
package com.pa.health.insurance.myorders.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pa.health.insurance.R;

import java.util.List;

public class ButtonPopupAdapter extends BaseAdapter {

    private Context context;
    private List<ButtonWidget.ButtonItem> items;

    public ButtonPopupAdapter(Context context, List<ButtonWidget.ButtonItem> items) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from the layout defaults.
        convertView = LayoutInflater.from(context).inflate(R.layout.insurance_adapter_button_popup, null);
        View view = convertView.findViewById(R.id.divider);
        // With three items, positions 0 and 1 show the divider and position 2 hides it.
        if ((items.size() - 1) == position) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(items.get(position).getText());
        return convertView;
    }
}
