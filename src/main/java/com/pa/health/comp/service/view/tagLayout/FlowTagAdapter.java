/*
 * Adapter that builds one tag view per list item for a flow layout and shows ClaimTypeVos items by
 * their type name. It keeps a single selected position, which starts at -1 so that no tag is
 * highlighted. setSelectedPosition stores a new position and redraws every tag, which clears the
 * old highlight and draws the new one. Taps are forwarded with the tapped position and item, so a
 * caller that wants the highlight to follow the tap must call setSelectedPosition from its
 * listener.
 */
package com.pa.health.comp.service.view.tagLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimTypeVos;

import java.util.List;

/**
 * One tag per claim type; the selected one is drawn highlighted. A tap reports the position and
 * type; the caller decides whether to move the selection.
 */
public class FlowTagAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items;
    /**
     * -1 matches no position, so until setSelectedPosition is called every tag gets the gray
     * background and dark text.
     */
    private int selectedPosition = -1;
    /**
     * Null until setOnItemClickListener runs; the null check in getView drops any taps made before
     * then.
     */
    private OnItemClickListener listener;

    public FlowTagAdapter(Context context, List<T> items) {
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
        // The id is the position itself, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // attachToRoot is false because the parent adds the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_adapter_text_tag, parent, false);
        TextView textView = view.findViewById(R.id.tv_tag);
        // Only ClaimTypeVos items get text, styling and a click handler; any other item type gives
        // back the bare inflated tag.
        if (items.get(position) instanceof ClaimTypeVos) {
            final ClaimTypeVos item = (ClaimTypeVos) items.get(position);
            // Checked on every bind, so after notifyDataSetChanged only the tag at
            // selectedPosition is highlighted; for example, selectedPosition 2 gives tag 2 the
            // theme background and primary text.
            boolean selected = position == selectedPosition;
            textView.setText(item.getTypeName());
            textView.setBackgroundResource(selected ? R.drawable.insurance_tag_bg_theme : R.drawable.insurance_tag_bg_gray);
            textView.setTextColor(context.getResources().getColor(selected ? R.color.primary : R.color.black_dark));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position, item);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Any int is accepted; a value outside 0 to getCount()-1, such as -1, leaves no tag
     * highlighted. The notify call makes every visible tag rebind with the new state.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, ClaimTypeVos item);
    }
}
