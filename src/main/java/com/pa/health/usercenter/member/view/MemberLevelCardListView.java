/*
 * Shows member levels as a horizontally paged strip of cards and reports which level is selected.
 * onFinishInflate installs a horizontal LinearLayoutManager. The first non-empty setData creates
 * the adapter and attaches page snapping and a settle listener; later calls only swap the list.
 * Selection reaches the OnMemberLevelSelectedListener either when a swipe settles on a page or
 * directly from scrollToItem. The private adapter marks the first, middle and last items with view
 * types 0, 1 and 2 so each MemberLevelCardView can show its edge spacer.
 */
package com.pa.health.usercenter.member.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseMultiTypeAdapter;
import com.base.adapter.BaseViewHolder;
import com.base.widget.ResUtils;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.MemberLevelInfo;
import com.pa.health.usercenter.view.SnapPageScrollListener;

import java.util.List;

public class MemberLevelCardListView extends RecyclerView {

    /**
     * Created on the first non-empty setData and reused afterwards; it is null until then.
     */
    private MemberLevelCardAdapter adapter;
    /**
     * Only onFinishInflate sets this, so a view built in code has none and scrollToItem does
     * nothing.
     */
    private LinearLayoutManager layoutManager;

    private OnMemberLevelSelectedListener selectedListener;

    public MemberLevelCardListView(@NonNull Context context) {
        super(context);
    }

    public MemberLevelCardListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberLevelCardListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setNestedScrollingEnabled(false); // 不允许嵌套滑动
        setOverScrollMode(View.OVER_SCROLL_NEVER); // OverScroll "阴影"不显示
        // With reverseLayout false, index 0 stays at the left edge.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public void setData(List<MemberLevelInfo> levelInfos, String memberGrown) {
        // Null or empty input hides the whole list and leaves any earlier adapter data in place.
        if (levelInfos == null || levelInfos.isEmpty()){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // memberGrown is read only on this path, so later calls keep the value from the first
        // call.
        if (getAdapter() == null) {
            adapter = new MemberLevelCardAdapter(levelInfos,memberGrown);
            setAdapter(adapter);
            // The snap helper and scroll listener are added only together with the first adapter.
            // PagerSnapHelper.attachToRecyclerView throws if the view already has a fling
            // listener, and a second scroll listener would report each page twice.
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(this);
            addOnScrollListener(new SnapPageScrollListener() {
                @Override
                public void onPageSettled(int position) {
                    List<MemberLevelInfo> dataList = adapter.getData();
                    // Guards against a settle position that no longer matches the current list,
                    // for example after setNewData has shrunk it.
                    if (dataList.isEmpty() || position < 0 || position >= dataList.size()) {
                        return;
                    }
                    if (dataList.get(position) == null) {
                        return;
                    }
                    if (selectedListener != null) {
                        selectedListener.onSelected(dataList.get(position));
                    }
                }
            });
        } else {
            // Replaces the list inside the existing adapter; the snap helper and listener stay
            // attached.
            adapter.setNewData(levelInfos);
        }
    }

    public List<MemberLevelInfo> getData() {
        // Returns null before the first non-empty setData.
        if (adapter == null) {
            return null;
        }
        return adapter.getData();
    }

    public void scrollToItem(int pos) {
        if (layoutManager == null || adapter == null
                || pos < 0 || pos >= adapter.getItemCount()) {
            return;
        }
        // The offset is 17.5/375 of the screen width, truncated. On a 1080 px screen, 1080 × 17.5
        // / 375 = 50.4, so the item starts 50 px from the left.
        layoutManager.scrollToPositionWithOffset(pos, (int) (ResUtils.getScreenWidth() * 17.5/375));
        // The listener is told directly here about the item at pos, which may be null.
        if (selectedListener != null) {
            selectedListener.onSelected(getData().get(pos));
        }
    }



    public void setOnSelectedListener(OnMemberLevelSelectedListener listener) {
        selectedListener = listener;
    }

    public interface OnMemberLevelSelectedListener {
        void onSelected(MemberLevelInfo levelInfo);
    }

    private static class MemberLevelCardAdapter extends BaseMultiTypeAdapter<MemberLevelInfo,
            BaseViewHolder> {
        private String memberGrown;

        public MemberLevelCardAdapter(List<MemberLevelInfo> data,String memberGrown) {
            super(data);
            this.memberGrown = memberGrown;
            // All three types inflate the same layout; the type only tells the card which spacer
            // to show.
            addItemType(0, R.layout.usercenter_item_member_level_card_info);
            addItemType(1, R.layout.usercenter_item_member_level_card_info);
            addItemType(2, R.layout.usercenter_item_member_level_card_info);
        }

        @Override
        public int getDefItemViewType(int position) {
            // A list with a single item gets type 0, because the first check wins over the
            // last-item check.
            if (position == 0) {
                return 0;
            } else if (position == getItemCount() - 1) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, MemberLevelInfo o) {
            if (o == null) {
                return;
            }
            MemberLevelCardView cardView = (MemberLevelCardView) holder.getView(R.id.v_card);
            // The adapter position indexes the card's five-entry color and image arrays, so
            // positions beyond 4 hide the card. memberGrown arrives there as the memberName the
            // card uses in its tracking calls.
            cardView.setData(o, holder.getAdapterPosition(),holder.getItemViewType(),memberGrown);
        }
    }
}
