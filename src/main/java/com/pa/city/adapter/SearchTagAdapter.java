/*
 * Shows search keywords as tags in a flow layout and reports taps and delete-icon taps to one
 * listener. The delete state lives in each bean's showDelete flag, so the adapter and whoever
 * holds the list share it. In editable mode, a long press clears every flag, sets the pressed
 * tag's flag and redraws, so afterwards only that tag shows its delete icon.
 */
package com.pa.city.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pa.city.R;
import com.pa.health.lib.common.bean.SearchTagBean;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchTagAdapter extends TagAdapter<SearchTagBean> {
    /**
     * Fixed at construction. When false, tags take no long press and never show the delete icon,
     * whatever their flag says.
     */
    private boolean mEditable;
    /**
     * May stay null. Taps and delete taps are then dropped.
     */
    private OnSearchTagActionListener mListener;

    @Override
    public View getView(FlowLayout parent, int position, SearchTagBean tag) {
        return getTagView(parent, position, tag);
    }

    public SearchTagAdapter(List<SearchTagBean> datas, boolean editable) {
        super(datas);
        this.mEditable = editable;
    }

    public View getTagView(FlowLayout parent, int position, final SearchTagBean tag) {
        // Inflates a new view on every call, so a redraw builds the state from the beans' flags
        // each time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_search_tag_text, null);
        ((TextView) view.findViewById(R.id.tvTag)).setText(tag.getSearchKeyWord());
        final View ivDelete = view.findViewById(R.id.ivDelete);
        // Hidden first, so a non-editable tag never shows the icon even if its bean flag is true.
        ivDelete.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchTagAdapter.class);
                if (mListener != null) {
                    mListener.onClick(tag);
                }
            }
        });
        if (mEditable) {
            // Follows the bean flag, so a long press only has to flip flags and call
            // notifyDataChanged for the icons to move.
            ivDelete.setVisibility(tag.getShowDelete() ? View.VISIBLE : View.GONE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SearchTagAdapter.class);
                    if (mListener != null) {
                        mListener.onDeleteClick(tag);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press on a tag that already shows its icon changes nothing and skips
                    // the redraw.
                    if (!tag.getShowDelete()) {
                        clearDeleteState();
                        tag.setShowDelete(true);
                        notifyDataChanged();
                    }
                    // Returning true consumes the press, so the tap's onClick does not fire after
                    // the long press.
                    return true;
                }
            });
        }
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins in dp are left 0, top 5, right 5 and bottom 0, which spaces each tag from the
        // row above and from its right neighbour.
        lp.setMargins(DensityUtil.dip2px(parent.getContext(), 0), DensityUtil.dip2px(parent.getContext(), 5), DensityUtil.dip2px(parent.getContext(), 5), DensityUtil.dip2px(parent.getContext(), 0));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Walks every item and resets each set flag. It redraws only if at least one flag was set, so
     * calling it with nothing to clear costs no layout pass.
     */
    public void clearDeleteState() {
        int count = getCount();
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            SearchTagBean tag = getItem(i);
            if (tag.getShowDelete()) {
                tag.setShowDelete(false);
                changed = true;
            }
        }
        if (changed) {
            notifyDataChanged();
        }
    }

    public void setOnTagActionListener(OnSearchTagActionListener listener) {
        this.mListener = listener;
    }

    public interface OnSearchTagActionListener {
        void onClick(SearchTagBean bean);

        void onDeleteClick(SearchTagBean bean);
    }
}
