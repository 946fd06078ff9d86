/*
 * Adapter that turns a list of ShareItem entries into ShareItemViw cells, setting each cell's
 * icon, title and title colour from the item. A null list counts as empty.
 */
package com.health.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ShareItemAdapter extends BaseAdapter {
    private List<ShareItem> shareItems;
    private Context context;
    public ShareItemAdapter(Context context, List<ShareItem> shareItems) {
        this.context = context;
        this.shareItems = shareItems;
    }
    @Override
    public int getCount() {
        return shareItems != null ? shareItems.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return getShareItem(position);
    }
    public ShareItem getShareItem(int position) {
        // Returns null for a null list or a position at or past the end; negative positions are
        // not checked.
        return shareItems != null && position < shareItems.size() ? shareItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Cells are reused through the ViewHolder tag; a new ShareItemViw is created only when
        // there is no convertView to recycle.
        if (convertView == null) {
            holder = new ViewHolder();
            ShareItemViw itemView = new ShareItemViw(context);
            convertView = itemView;
            holder.shareItemView = itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This reads the list directly rather than through getShareItem, so it relies on getCount
        // to keep position in range.
        ShareItem shareItem = shareItems.get(position);
        holder.shareItemView.setImageView(shareItem.getImageRes());
        holder.shareItemView.setTextView(shareItem.getTitle());
        // getColorRes holds a colour resource id, which is resolved against the context's
        // resources.
        holder.shareItemView.setTextColorView(context.getResources().getColor(shareItem.getColorRes()));
        return convertView;
    }
    static private class ViewHolder {
        ShareItemViw shareItemView;
    }
}
