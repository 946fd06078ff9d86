/*
 * Binds a list of daily step-history entries into fixed-width columns, each with a date label and
 * an arrow image. The arrow's height scales with that day's steps measured against a goal. The
 * adapter implements the horizontal locating view's selection callback, so the view reports which
 * holder is centred and the adapter keeps that one holder highlighted. Clicks pass through a
 * static 500 ms debounce before reaching the registered listener, and addEntities appends later
 * pages to the same list.
 */
package com.health.rank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.health.R;
import com.health.bean.RankingHistoryBean;
import com.health.rank.view.LocateCenterHorizontalView;
import com.cylevo.util.DensityUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史适配器
 */
public class RankingHistoryAdapter extends RecyclerView.Adapter implements LocateCenterHorizontalView.AutoLocateAdapter {
    //满高度对应的步数
    private int stepGoal = 18000;

    /**
     * Column width in pixels, set through setItemWidth before binding; bar heights are derived
     * from it, and it stays 0 until that call.
     */
    private int itemWidth;

    /**
     * The constructor keeps the caller's list itself, so addEntities appends to that same list
     * object.
     */
    private List<RankingHistoryBean.RankingHistoryEntity> entities;

    private OnItemClickListener itemClickListener;

    /**
     * Holder currently drawn as selected, kept so the next selection can clear it.
     */
    private HistoryViewHolder selectedHolder;

    private Context context;

    //避免同一时间内多次点击
    private static long lastClickTime;

    public RankingHistoryAdapter(Context ctx, List<RankingHistoryBean.RankingHistoryEntity> datas) {
        this.context = ctx;
        this.entities = datas;
    }

    public RankingHistoryAdapter setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        return this;
    }

    /**
     * 创建自定义 ViewHolder 类
     */

    public HistoryViewHolder inflateHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_rank_history ,parent ,false);
        return new HistoryViewHolder(v);
    }

    /**
     * The date shows a placeholder when sportDate is empty and the today label when isToday is
     * "Y"; otherwise it shows sportDate unchanged.
     */
    public void bindHolder(HistoryViewHolder holder, final int position) {
        final RankingHistoryBean.RankingHistoryEntity rankBean = getEntities().get(position) ;
        //设置显示的日期
        holder.dateText.setText(TextUtils.isEmpty(rankBean.sportDate) ? "暂无" : TextUtils.equals(rankBean.isToday, "Y") ? "今日" : rankBean.sportDate);
        // Usable bar height is the column width minus 49dp; all branches below scale from this
        // value.
        ViewGroup.LayoutParams params = holder.arrowView.getLayoutParams();

        //踢撩最小边距
        int targetHeight = itemWidth - DensityUtil2.dpToPx(holder.itemView.getContext() ,49);

        //根据当前的步数设置高度: 当前步数/目标步数 *目标高度
        if(null == rankBean.stepNum) {
            if(null != params) {
                params.height = 0 ;
                holder.arrowView.setLayoutParams(params);
            }
        }else {
            if(null != params) {
                // Null or non-positive steps hide the bar. The threshold equals 25/645, the same
                // fraction used for the floor height, so small positive counts get that floor
                // instead of a thinner bar. With stepGoal 18000 and targetHeight 200px, 500 steps
                // gives 200*25/645 = 7px, 9000 steps gives 100px, and 20000 steps is capped at
                // 200px.
                if(rankBean.stepNum <= 0) {
                    //不需要显示
                    params.height = 0 ;
                }else if((rankBean.stepNum < stepGoal) && (new Double(rankBean.stepNum * 1.0 / stepGoal) <= new Double(0.03875968992248062))) {
                    params.height = (int)((new Double(targetHeight * 25.0) / 645.0)) ;
                } else if(rankBean.stepNum < stepGoal) {
                    //步数未达到目标步数时按比例计算
                    params.height = (int)(((new Double(targetHeight * rankBean.stepNum) *1.0)/stepGoal)) ;
                } else{
                    params.height = targetHeight ;
                }
                holder.arrowView.setLayoutParams(params);
            }
        }

        // The listener keeps the position from bind time; a click is dropped inside the debounce
        // window or when that position equals the list size.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RankingHistoryAdapter.class);
                if(null != itemClickListener && isClickAllowed() && null != entities && position != entities.size()) {
                    itemClickListener.onItemClick(v ,entities.get(position) ,position);
                }
            }
        });
    }

    /**
     * 避免同一时间内多次连续点击的防误触
     */
    protected boolean isClickAllowed() {
        // lastClickTime is static, so every instance of this adapter shares one 500 ms window, and
        // each allowed click restarts it.
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        if(elapsedTime > 500) {
            lastClickTime = currentTime;
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size() ;
    }

    public List<RankingHistoryBean.RankingHistoryEntity> getEntities() {
        return entities;
    }

    /**
     * 加载更多的数据
     */
    public void addEntities(List<RankingHistoryBean.RankingHistoryEntity> list) {
        // A null list is replaced with a new one so pages can still be appended; the whole view
        // set is then redrawn.
        if(null == entities) {
            entities = new ArrayList<>();
        }
        entities.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setStepGoal(int target){
        stepGoal = target ;
    }

    @Override
    public void onSelectionChanged(boolean selected, int selectPosition, RecyclerView.ViewHolder vh ,int width) {
        // Keeps at most one highlighted holder: a new selection first clears the previous one,
        // while a deselection only updates the given holder.
        if(vh instanceof HistoryViewHolder) {
            if(selected && selectedHolder != null) {
                selectedHolder.setSelectedState(false) ;
            }
            HistoryViewHolder holder = (HistoryViewHolder)vh ;
            holder.setSelectedState(selected);
            if(selected) {
                selectedHolder = holder ;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns HistoryViewHolder instances, so this cast holds.
        this.bindHolder((HistoryViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RankingHistoryBean.RankingHistoryEntity entity, int position);
    }

    /**
     * 历史项的 ViewHolder
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        //日期的descs
        TextView dateText;

        //按步数调整高度的视图
        ImageView arrowView;

        HistoryViewHolder(View itemView) {
            super(itemView);
            this.dateText = itemView.findViewById(R.id.tv_item_date);
            this.arrowView = itemView.findViewById(R.id.iv_small_arrow);
        }

        /**
         * The selected state goes to both child views for their state drawables, and the date text
         * grows from 11sp to 12sp.
         */
        public void setSelectedState(boolean isSelected) {
            arrowView.setSelected(isSelected);
            dateText.setSelected(isSelected);
            if(isSelected){
                dateText.setTextSize(12);
            }else{
                dateText.setTextSize(11);
            }
        }
    }
}
