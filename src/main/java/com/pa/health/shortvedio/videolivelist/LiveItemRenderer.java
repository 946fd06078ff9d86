/*
 * Binds one live-broadcast row from a Lives bean into a BaseViewHolder. The adapter calls
 * bindAnchorInfo and then bindLiveStatus for each row. bindAnchorInfo fills the anchor name,
 * description, avatar and pin marker. bindLiveStatus reads the live status code and picks the
 * badge text, badge colour and secondary text, then passes them to applyStatusView.
 * applyStatusView writes them, resizes the thumbnail to 16:9 and loads it. Every row shares one
 * thumbnail size, taken from contentWidth, which the constructor computes once from the screen
 * width.
 */
package com.pa.health.shortvedio.videolivelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.StringRes;

import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.util.ShortVideoUtils;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.Lives;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;

public class LiveItemRenderer {

    /**
     * Screen width in pixels minus 30 dp of side margins, and the base for the thumbnail height.
     * For example, a 1080 px screen where 30 dp converts to 90 px gives 990.
     */
    private int contentWidth;

    /**
     * Status codes that bindLiveStatus compares with live.getLiveStatus(). They are final ints set
     * from literals, so they count as constants and can be used as switch case labels.
     */
    private final int statusPreview = 1;
    private final int statusLiving = 2;
    private final int statusEnd = 4;
    private final int statusReplay = 5;
    private Context context;

    public LiveItemRenderer(Context context){
        this.context = context;
        // 屏幕宽度减去左右边距
        contentWidth = DensityUtil.getScreenSize(BaseApplication.getInstance())[0] - DensityUtil.dip2px(BaseApplication.getInstance(), 30);
    }

    /**
     * Does nothing when live is null. getAgent() is read with no null check, so the bean must
     * carry an agent. The avatar load casts the context to BaseActivity, so any other Context type
     * throws ClassCastException here. The anchor block is registered as a clickable child view.
     */
    public void bindAnchorInfo(BaseViewHolder holder, Lives live){
        if (live != null) {
            holder.setText(R.id.tv_anchor_name, live.getAgent().getNick());
            holder.setText(R.id.tv_anchor_desc, ShortVideoUtils.replaceNewlines(live.getAgent().getDescription()));

            ImageLoader.getInstance().loadImage((BaseActivity) context, live.getAgent().getAvatar(), (ImageView) holder.getView(R.id.iv_anchor_icon), R.drawable.shortvideo_bg_img_loading);
            // 置顶标记处理
            if (live.isShowInTop()) {
                // Visibility is set in both branches because holders are reused, so a marker left
                // visible by a pinned row must be hidden again for an unpinned one.
                holder.setVisible(R.id.tv_sortTop, true);
            } else {
                holder.setVisible(R.id.tv_sortTop, false);
            }
            //设置item中主播信息点击事件
            holder.addOnClickListener(new int[]{R.id.rl_anthor_info});
        }
    }

    /**
     * Tags the item view with the bean so click handling can read it back. The switch picks the
     * badge text, whether the secondary text and the badge are visible, the secondary text itself,
     * and the badge background. The title and click targets are set after the switch, so they
     * apply to every status, unknown codes included.
     */
    public void bindLiveStatus(BaseViewHolder holder, Lives live){
        if (live == null) return;
        holder.itemView.setTag(live);
        //设置直播状态
        switch (live.getLiveStatus()) {
            case statusPreview:
                // Starts empty, so if formatting throws, the preview row shows blank secondary
                // text and the bind still goes on. pubAt is multiplied by 1000L to turn seconds
                // into milliseconds. The long literal keeps the product from overflowing int,
                // which any value above about 2,147,483 seconds would do.
                String time = "";
                try {
                    // 判断视频时间距离当前是否同一年，是：显示月日，否：显示年月日
                    String simpleDateFormat = ShortVideoUtils.isSameYear(live.getPubAt() * 1000L) ?
                            "MM月dd日 HH:mm" : "yyyy年MM月dd日 HH:mm";
                    time = DateUtil.formatTime(live.getPubAt() * 1000L, simpleDateFormat);
                } catch (Exception e) {
                    LogUtil.d("LiveItemViewholder","exception--"+e.getMessage());
                }
                applyStatusView(holder,R.string.shortvideo_status_previewinng,true,true,time,context.getResources().getDrawable(R.drawable.shortvideo_bg_round_09c310),live.getPreviewThumb());
                break;
            case statusReplay:
                // Replay shows both the badge and the duration as secondary text.
                applyStatusView(holder,R.string.shortvideo_status_replay,true,true,live.getDuration(),context.getResources().getDrawable(R.drawable.shortvideo_bg_round_fe9538),live.getPreviewThumb());
                break;
            case statusEnd:
                // Ended and living rows set the duration but hide it, showing only the coloured
                // badge.
                applyStatusView(holder,R.string.shortvideo_status_end,false,true,live.getDuration(),context.getResources().getDrawable(R.drawable.shortvideo_bg_round_ff999999),live.getPreviewThumb());
                break;
            case statusLiving:
                applyStatusView(holder,R.string.shortvideo_status_living,false,true,live.getDuration(),context.getResources().getDrawable(R.drawable.shortvideo_bg_round_primary),live.getPreviewThumb());
                break;
            default:
                // Both status views are hidden, their text and background cleared, and the
                // thumbnail is sized and loaded for this item.
                applyStatusView(holder,R.string.shortvideo_status_end,false,false,"",null,live.getPreviewThumb());
                break;
        }
        holder.setText(R.id.tv_live_desc, live.getTitle());
        holder.addOnClickListener(new int[]{ R.id.iv_live, R.id.tv_live_desc});
    }

    /**
     * Writes every status view on each call, so nothing from a reused holder survives. The
     * drawable goes to setBackground on API 16 and newer, and to the older setBackgroundDrawable
     * below that. A null drawable clears the background.
     */
    private void applyStatusView(BaseViewHolder holder, @StringRes int statusTextRes,
                                 boolean isDescVisiable, boolean isStatusVisiable, String descText, Drawable drawable,String previewThumbUrl){
        holder.setTextRes(R.id.tv_status, statusTextRes);
        holder.setVisible(R.id.tv_live_status_desc, isDescVisiable);
        holder.setVisible(R.id.tv_status, isStatusVisiable);
        holder.setText(R.id.tv_live_status_desc, descText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.getView(R.id.tv_status).setBackground(drawable);
        } else {
            holder.getView(R.id.tv_status).setBackgroundDrawable(drawable);
        }
        ViewGroup.LayoutParams layoutParams1 = holder.getView(R.id.iv_live).getLayoutParams();
        // Height is 9/16 of contentWidth, truncated by the int cast. For example, 990 × 0.5625 =
        // 556.875 gives 556 px.
        layoutParams1.height = (int) (contentWidth * 0.5625f); //9/16
        holder.getView(R.id.iv_live).setLayoutParams(layoutParams1);
        ImageLoader.getInstance().loadRoundedImage(previewThumbUrl,(ImageView) holder.getView(R.id.iv_live), R.drawable.shortvideo_bg_round_4_d8d8d8, 4);
    }
}
