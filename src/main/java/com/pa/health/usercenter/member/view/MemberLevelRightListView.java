/*
 * Shows the selected level's privileges as a non-scrolling four-column grid. setData hides the
 * grid for a null or empty list; otherwise it creates the adapter on the first call and replaces
 * its data on later ones. Each cell shows the privilege name and icon, and places the privilege
 * value in one of two text views depending on whether it would fill half a column. When the
 * privilege has a click URL, the cell opens it and records a tracking event with the source given
 * when the adapter was created.
 */
package com.pa.health.usercenter.member.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.base.widget.ResUtils;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.MemberLevelInfo;
import com.pa.health.usercenter.cache.PageNavigator;
import com.pa.health.usercenter.member.MemberTrack;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * 会员等级权益列表
 */
public class MemberLevelRightListView extends RecyclerView {
    /**
     * Created by the first non-empty setData; the source it holds is set only then, so later calls
     * keep that first source.
     */
    private PrivilegeAdapter adapter;

    public MemberLevelRightListView(@NonNull Context context) {
        super(context);
    }

    public MemberLevelRightListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberLevelRightListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Turns off its own nested scrolling so an enclosing scrolling parent moves the grid as a
        // whole.
        setNestedScrollingEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        setLayoutManager(manager);
    }

    public void setData(List<MemberLevelInfo.PrivilegeInfo> privileges, final String source) {
        if (privileges == null || privileges.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (getAdapter() == null) {
            adapter = new PrivilegeAdapter(privileges, source);
            setAdapter(adapter);
        } else {
            adapter.setNewData(privileges);
        }
    }

    private static class PrivilegeAdapter extends BaseAdapter2<MemberLevelInfo.PrivilegeInfo, BaseViewHolder> {
        /**
         * Half of one of the four column widths, taken from the screen width: a 1080 px screen
         * gives 1080/4/2 = 135.
         */
        private float halfColumnWidth = ResUtils.getScreenWidth() / 4 / 2;
        /**
         * 6 out of a 375-unit design width, scaled to the screen: a 1080 px screen gives about 17.
         */
        private float tipMargin = ResUtils.getScreenWidth() * 6 / 375;
        private String source;

        public PrivilegeAdapter(@Nullable List<MemberLevelInfo.PrivilegeInfo> data, final String source) {
            super(R.layout.usercenter_item_member_level_right, data);
            this.source = source;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final MemberLevelInfo.PrivilegeInfo item) {
            // A null entry hides its cell's content and binds nothing else.
            if (item == null) {
                helper.itemView.setVisibility(View.GONE);
                return;
            }
            helper.itemView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name, item.getTitle());
            TextView tvTip = (TextView) helper.getView(R.id.tv_tip);
            TextView tvTipFull = (TextView) helper.getView(R.id.tv_tip_full);
            String tip = item.getGradePrivilegeValue();
            // Both tip views are reset first, because holders are recycled and would otherwise
            // keep the previous item's tip.
            tvTip.setVisibility(View.INVISIBLE);
            tvTipFull.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(tip)) {
                float textWidth = tvTipFull.getPaint().measureText(tip);
                // The tip counts as filling when its width, measured with the full view's paint,
                // plus the margin reaches half a column. At 1080 px, a tip 120 px wide gives 137,
                // which is at least 135, so it goes to the full view; one 100 px wide gives 117
                // and stays in the normal view.
                if (textWidth + tipMargin >= halfColumnWidth) {
                    // text filled
                    tvTipFull.setText(tip);
                    tvTipFull.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setText(tip);
                    tvTip.setVisibility(View.VISIBLE);
                }
            }
            ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic);
            ImageLoader.getInstance().loadImage(ivPic, item.getIcon(), R.mipmap.usercenter_member_level_default);
            final String clickUrl = item.getClickUrl();
            // Clearing the listener keeps a recycled row without a URL from opening the previous
            // item's link.
            if (TextUtils.isEmpty(clickUrl)) {
                helper.itemView.setOnClickListener(null);
            } else {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MemberLevelRightListView.class);
                        PageNavigator.openUrl(clickUrl);
                        // Tracks the click with the source given to the adapter and the privilege
                        // title.
                        MemberTrack.trackPrivilegeClick(source, item.getTitle());
                    }
                });
            }
        }
    }
}
