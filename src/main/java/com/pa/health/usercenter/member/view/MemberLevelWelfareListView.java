/*
 * Shows welfare entries from the membership ad data as a non-scrolling two-column grid. setData
 * hides the grid for a null or empty list; otherwise it creates the adapter on the first call and
 * swaps its data on later ones. Each cell shows the title, the subtitle and the first image with a
 * non-empty URL, loaded center-cropped, plus that image's tag as a badge. Tapping the cell opens
 * the image's app link and records a tracking event. A cell with no usable image shows the default
 * picture, no badge and no click.
 */
package com.pa.health.usercenter.member.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.MemberLevelAdBean;
import com.pa.health.usercenter.cache.PageNavigator;
import com.pa.health.usercenter.member.MemberTrack;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * 会员等级福利列表
 */
public class MemberLevelWelfareListView extends RecyclerView {
    /**
     * Created by the first non-empty setData; later calls only swap its data.
     */
    private WelfareAdapter adapter;

    public MemberLevelWelfareListView(@NonNull Context context) {
        super(context);
    }

    public MemberLevelWelfareListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberLevelWelfareListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setNestedScrollingEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        setLayoutManager(manager);
    }

    public void setData(List<MemberLevelAdBean.CustomBean> welfareList) {
        if (welfareList == null || welfareList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (getAdapter() == null) {
            adapter = new WelfareAdapter(welfareList);
            setAdapter(adapter);
        } else {
            adapter.setNewData(welfareList);
        }
    }

    private static class WelfareAdapter extends BaseAdapter2<MemberLevelAdBean.CustomBean, BaseViewHolder> {

        public WelfareAdapter(@Nullable List<MemberLevelAdBean.CustomBean> data) {
            super(R.layout.usercenter_item_member_level_welfare, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper,final MemberLevelAdBean.CustomBean item) {
            // A null entry hides its cell's content and binds nothing else.
            if (item == null) {
                helper.itemView.setVisibility(View.GONE);
                return;
            }
            helper.itemView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name, item.getTitle());
            helper.setText(R.id.tv_sub_name, item.getSubTitle());
            ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic);
            // Remembers which image was loaded, so the tag and link below come from that same
            // image.
            MemberLevelAdBean.CustomBean.ImagesBean target = null;
            List<MemberLevelAdBean.CustomBean.ImagesBean> images = item.getImages();
            if (images != null) {
                for (MemberLevelAdBean.CustomBean.ImagesBean img : images) {
                    if (img == null || TextUtils.isEmpty(img.getImageUrl())) {
                        continue;
                    }
                    target = img;
                    ImageLoader.getInstance().loadCenterCropImage(ivPic, img.getImageUrl(), R.mipmap.usercenter_member_level_default, 6);
                    break;
                }
            }
            // No image has a URL, so every per-row state is reset; a recycled holder would
            // otherwise keep the previous entry's picture, badge and click.
            if (target == null) {
                ivPic.setImageResource(R.mipmap.usercenter_member_level_default);
                helper.getView(R.id.tv_tip).setVisibility(View.INVISIBLE);
                helper.itemView.setOnClickListener(null);
                return;
            }
            String tag = target.getTag();
            // INVISIBLE rather than GONE keeps the badge's space, so cells with and without a tag
            // lay out alike.
            helper.getView(R.id.tv_tip).setVisibility(TextUtils.isEmpty(tag) ? View.INVISIBLE : View.VISIBLE);
            helper.setText(R.id.tv_tip, tag);
            final String appLink = target.getAppLink();
            // An empty link clears any listener left by the previous entry bound to this holder.
            if (TextUtils.isEmpty(appLink)) {
                helper.itemView.setOnClickListener(null);
            } else {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MemberLevelWelfareListView.class);
                        PageNavigator.openUrl(appLink);
                        // Tracks the click with the entry title and the link that was opened.
                        MemberTrack.trackGiftClick(item.getTitle(), appLink);
                    }
                });
            }
        }
    }
}
