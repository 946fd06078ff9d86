/*
 * Binds live broadcasts into list cards, each with a title, a 16:9 cover sized to the screen width
 * and a status badge whose text, colour and time line depend on the live status. updateLives
 * replaces or appends the list. Each card's view carries its Lives object as a tag, so the click
 * handler in LiveViewHolder can pass it to the LiveItemClickListener after a fast-click check.
 * Badge drawables are loaded once and reused for every later card.
 */
package com.pa.health.shortvedio.videohome.fragment.livelist;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.pa.health.shortvedio.R;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.Lives;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and is filled by updateLives; getLives returns this same list object, so
     * callers see later updates.
     */
    private List<Lives> lives = new ArrayList<>();
    private int itemWidth;
    private LiveItemClickListener clickListener;
    /**
     * currentBackground holds the badge drawable chosen by the latest bind; the other three are
     * created on first use and then shared by all cards.
     */
    private Drawable currentBackground,endBackground,liveBackground,predictBackground;

    public LiveAdapter() {
        // Card width is the screen width minus 30dp, so a 1080px screen at density 3 gives 1080 -
        // 90 = 990px.
        itemWidth = DensityUtil.getScreenSize(BaseApplication.getInstance())[0] - DensityUtil.dp2px(BaseApplication.getInstance(),30);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createLiveViewHolder(parent,viewType);
    }

    @NonNull
    public LiveViewHolder createLiveViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shortvideo_item_live_list, parent, false));
    }

    public void setClickListener(LiveItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveViewHolder mHolder = (LiveViewHolder) holder;
        Lives live = lives.get(position);
        if (live == null) return;
        // The tag is how the click handler in LiveViewHolder finds the item, so it is set on every
        // bind.
        mHolder.itemView.setTag(live);
        mHolder.titleView.setText(live.getLiveTitle());
        // Statuses other than 1, 2, 4 and 5 keep this default text and hide the badge.
        String statusDesc = "未知";
        switch (live.getLiveStatus()) {
            case 4:/*直播结束*/
                statusDesc = "结束";
                if (endBackground == null) {
                    endBackground = mHolder.statusView.getContext().getResources().getDrawable(R.drawable.shortvideo_bg_round_fe9538);
                }
                currentBackground = endBackground;
                mHolder.timeView.setVisibility(View.GONE);
                mHolder.statusView.setVisibility(View.VISIBLE);
                break;
            // Status 1 shows the scheduled start time, adding the year only when the start falls
            // in a different calendar year from now.
            case 1:/*预告*/
                statusDesc = "预告";
                if (predictBackground == null) {
                    predictBackground = mHolder.statusView.getContext().getResources().getDrawable(R.drawable.shortvideo_bg_round_09c310);
                }
                currentBackground = predictBackground;
                mHolder.timeView.setVisibility(View.VISIBLE);
                mHolder.statusView.setVisibility(View.VISIBLE);
                String formatTime = "";
                // Any exception while formatting leaves formatTime empty, so the time line is
                // blank instead of the bind failing.
                try {
                    String format = "MM月dd日 HH:mm";
                    // getPubAt is multiplied by 1000L, turning seconds into a long millisecond
                    // value without int overflow.
                    if (!isSameYear(live.getPubAt()*1000L)) {
                        format = "yyyy年MM月dd日 HH:mm";
                    }
                    formatTime = DateUtil.formatTime(live.getPubAt()*1000L,format);
                } catch (Exception e) {
                }
                mHolder.timeView.setText(formatTime);
                break;
            case 2:/*直播中*/
                statusDesc = "直播中";
                if (liveBackground == null) {
                    liveBackground = mHolder.statusView.getContext().getResources().getDrawable(R.drawable.shortvideo_bg_round_primary);
                }
                currentBackground = liveBackground;
                mHolder.timeView.setVisibility(View.GONE);
                mHolder.statusView.setVisibility(View.VISIBLE);
                break;
            // Status 5 reuses the ended badge colour but shows the duration text in the time line.
            case 5:
                statusDesc = "回放";
                if (endBackground == null) {
                    endBackground = mHolder.statusView.getContext().getResources().getDrawable(R.drawable.shortvideo_bg_round_fe9538);
                }
                currentBackground = endBackground;
                mHolder.timeView.setVisibility(View.VISIBLE);
                mHolder.statusView.setVisibility(View.VISIBLE);
                mHolder.timeView.setText(live.getDuration());
                break;
            default:
                // currentBackground is not updated in this branch, so the previous card's drawable
                // is still applied below, but the badge is invisible.
                mHolder.statusView.setVisibility(View.INVISIBLE);
                mHolder.timeView.setVisibility(View.GONE);
                break;
        }
        // The cover height is 9/16 of the card width, so 990px wide gives 556px after truncation.
        int height = (int) (itemWidth * 0.5625f);
        ViewGroup.LayoutParams params = mHolder.coverView.getLayoutParams();
        params.height = height;
        mHolder.coverView.setLayoutParams(params);
        ImageLoader.getInstance().loadImage(live.getPreviewThumb(), mHolder.coverView,R.drawable.shortvideo_bg_round_4_d8d8d8,4);
        // setBackground exists from API 16; older versions fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mHolder.statusView.setBackground(currentBackground);
        } else {
            mHolder.statusView.setBackgroundDrawable(currentBackground);
        }
        mHolder.statusView.setText(statusDesc);

    }


    public void updateLives(boolean isLoadMore, List<Lives> list) {
        // Load-more appends and announces only the inserted range, so 10 existing items plus 10
        // new ones notify positions 10 to 19; a refresh replaces everything and redraws the whole
        // list.
        if (isLoadMore) {
            int oldSize = lives.size();
            lives.addAll(oldSize, list);
            notifyItemRangeInserted(oldSize, list.size());
        } else {
            lives.clear();
            lives.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<Lives> getLives(){
        return lives;
    }

    @Override
    public int getItemCount() {
        if (lives == null) {
            return 0;
        }
        return lives.size();
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView,statusView,timeView;
        public ImageView coverView;

        public LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_live_desc);
            statusView = itemView.findViewById(R.id.tv_status);
            timeView = itemView.findViewById(R.id.tv_live_status_desc);
            coverView = itemView.findViewById(R.id.iv_live);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LiveAdapter.class);
                    // ClickGuard drops clicks that come too fast after the previous one, before
                    // the listener sees them.
                    if (ClickGuard.isFastClick()) return;
                    if (clickListener != null) {
                        clickListener.onItemClick((Lives) itemView.getTag());
                    }
                }
            });
        }
    }


    public interface LiveItemClickListener {

        void onItemClick(Lives lives);
    }


    /**
     * Formats both the given millisecond time and the current time as year text and compares the
     * strings; a null result for the given time yields false.
     */
    public static boolean isSameYear(long time) {
        String nowYear = DateUtil.formatTime(time, "yyyy");
        long lastTime = System.currentTimeMillis();
        String yearFormat = DateUtil.formatTime(lastTime, "yyyy");
        return nowYear != null && nowYear.equals(yearFormat);
    }
}
