/*
 * Shows a horizontal strip of short videos inside one search result row. bindData copies the
 * bean's video list, appends a footer bean marked with item type 999 that carries the see-more
 * code, and hands the list to a nested adapter. The adapter uses each bean's item type as its view
 * type, so the 999 footer gets the footer layout and every other entry gets a VideoResultHolder;
 * both receive this row's tab bean.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchShortVideoViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频ViewHolder
 */
public class ShortVideoListHolder extends SearchBaseViewHolder<SearchShortVideoViewBean> {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private VideoListAdapter adapter6;
    /**
     * The tab of this list holder. The adapter hands it to each child holder.
     */
    private SearchTabBean holderBean;

    public ShortVideoListHolder(View itemView, SearchTabBean tabBean) {
        super(itemView, tabBean);
        holderBean = tabBean;
        // The horizontal LinearLayoutManager makes the children scroll sideways, and fixed size
        // tells RecyclerView that the strip's own size does not depend on the adapter's contents.
        recyclerView = findView(R.id.rv_recommend_short_video);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SearchShortVideoViewBean viewBean, int position) {
        super.bindData(holder, viewBean, position);
        // A null bean, or a null or empty video list, returns before the adapter is touched, so a
        // footer is never shown on its own.
        if (viewBean == null || viewBean.getVideoList() == null || viewBean.getVideoList().size() < 1) {
            return;
        }

        // A fresh list is built on each bind, so the footer is appended to a copy and not to the
        // bean's own video list; three videos give four adapter items, the last being the footer.
        List dataList = new ArrayList<SearchShortVideoViewBean>();
        dataList.addAll(viewBean.getVideoList());

        SearchShortVideoViewBean footViewBean = new SearchShortVideoViewBean();
        footViewBean.editSearchItemType(999);
        footViewBean.setSeeMoreCode(viewBean.getSeeMoreCode());
        dataList.add(footViewBean);

        // The adapter is built only on the first successful bind. Later binds reuse it with new data.
        // The item view's context must be an Activity, or this cast throws.
        if (adapter6 == null) {
            adapter6 = new VideoListAdapter((Activity) itemView.getContext());
            recyclerView.setAdapter(adapter6);
        }

        adapter6.setData(dataList);
    }

    private class VideoListAdapter extends BaseRecyclerAdapter<SearchShortVideoViewBean> {

        public VideoListAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the bean's search item type, which onCreateItemViewHolder checks
            // against 999.
            return items.get(position).getSearchItemType();
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 999) {
                return new SearchShortVideoViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.usercenter_search_shortvideo_list_footer, parent, false), holderBean);
            } else {
                return new VideoResultHolder(activity,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_item_search_video_list_item, parent, false), holderBean);
            }
        }
    }


}
