/*
 * Shows insurance duty items in a RecyclerView and lets the user add them to or remove them from a
 * multi-selection, which is kept as a list of duty ids. The caller supplies the items with
 * setDutyBeans and the current selection with setSelectedDutyIds. Binding reads both to choose
 * each row's background and icon. A tap on an enabled row adds or removes its id in that same
 * list, redraws every row, and then reports the change through OnDutyClickListener, which also
 * receives taps on a row's help icon.
 */
package com.pa.health.insurance.calculation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>责任Adapter</p>
 *
 */

public class DutyAdapter extends RecyclerView.Adapter<DutyAdapter.DutyViewHolder> {

    private Context context;
    private List<InsuranceDutyDisplayBean> dutyBeans;
    /**
     * Ids of the selected duties. The list passed to setSelectedDutyIds is kept by reference, so
     * row taps change the caller's own list. It stays null until it is set or until the first tap
     * creates a new list.
     */
    private List<Integer> selectedDutyIds;
    private OnDutyClickListener listener;

    public void setSelectedDutyIds(List<Integer> selectedDutyIds) {
        this.selectedDutyIds = selectedDutyIds;
    }

    public DutyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DutyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_adapter_calcution_duty,
                parent, false);
        return new DutyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DutyViewHolder dutyViewHodler, final int position) {
        // Hides the separator under the last row only. The else branch is needed because a
        // recycled holder keeps the visibility set by an earlier bind.
        if (position == getItemCount() - 1) {
            dutyViewHodler.dividerView.setVisibility(View.GONE);
        } else {
            dutyViewHodler.dividerView.setVisibility(View.VISIBLE);
        }
        final InsuranceDutyDisplayBean bean = dutyBeans.get(position);
        // 标题相关
        if (TextUtils.isEmpty(bean.getTitle())) {
            dutyViewHodler.titleContainer.setVisibility(View.GONE);
        } else {
            dutyViewHodler.titleContainer.setVisibility(View.VISIBLE);
            dutyViewHodler.titleView.setText(bean.getTitle());
            // The help listener is attached only when a title is shown, and it passes the bound
            // position and its item.
            dutyViewHodler.helpIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, DutyAdapter.class);
                    if (listener != null) {
                        listener.onHelpClick(position, dutyBeans.get(position));
                    }
                }
            });
        }
        // Each optional text is hidden when empty, so a recycled row does not keep showing text
        // from another item.
        if (TextUtils.isEmpty(bean.getAgeRange())) {
            // 年龄区间
            dutyViewHodler.ageView.setVisibility(View.GONE);
        } else {
            // 年龄区间
            dutyViewHodler.ageView.setVisibility(View.VISIBLE);
            dutyViewHodler.ageView.setText(bean.getAgeRange());
        }
        // 描述
        if (TextUtils.isEmpty(bean.getLimitDesc())) {
            dutyViewHodler.descView.setVisibility(View.GONE);
        } else {
            dutyViewHodler.descView.setVisibility(View.VISIBLE);
            dutyViewHodler.descView.setText(bean.getLimitDesc());
        }
        // 金额
        if (TextUtils.isEmpty(bean.getMinPrice())) {
            dutyViewHodler.priceView.setVisibility(View.GONE);
        } else {
            dutyViewHodler.priceView.setVisibility(View.VISIBLE);
            dutyViewHodler.priceView.setText(bean.getMinPrice());
        }
        // 是否禁用
        if (TextUtils.equals("0", bean.getIsDisable())) {
            // An isDisable of "0" makes the row tappable and styles it by whether its id is in
            // selectedDutyIds. A value of "1" greys it out and sets no new click listener. Any
            // other value changes neither the styling nor the listener.
            dutyViewHodler.rootView.setEnabled(true);
            // 是否选中
            if (selectedDutyIds != null && selectedDutyIds.contains(bean.getDutyId())) {
                dutyViewHodler.rootView.setBackgroundResource(R.drawable.insurance_round_primy_bg);
                dutyViewHodler.iconView.setImageResource(R.mipmap.insurace_ic_duty_pressed);
            } else {
                dutyViewHodler.rootView.setBackgroundResource(R.drawable.insurance_round_cdcdcd_bg);
                dutyViewHodler.iconView.setImageResource(R.mipmap.insurace_ic_duty_normal);
            }
            // 点击事件
            dutyViewHodler.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, DutyAdapter.class);
                    // Creates the list lazily so a tap still works when setSelectedDutyIds was
                    // never called. The caller does not see this new list.
                    if (selectedDutyIds == null) {
                        selectedDutyIds = new ArrayList<>();
                    }
                    if (selectedDutyIds.contains(dutyBeans.get(position).getDutyId())) {
                        // The Integer cast makes this remove(Object), so the id is matched by
                        // value and not taken as an index. With ids [7, 3], an index call
                        // remove(3) would go past the end of the list.
                        selectedDutyIds.remove((Integer) dutyBeans.get(position).getDutyId());
                        // Redraws every row before the callback, so the highlight changes even if
                        // no listener is set and any listener sees the updated selection.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onDutyDeselected(position, dutyBeans.get(position));
                        }
                    } else {
                        selectedDutyIds.add(dutyBeans.get(position).getDutyId());
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onDutySelected(position, dutyBeans.get(position));
                        }
                    }
                }
            });
        } else if (TextUtils.equals("1", bean.getIsDisable())) {
            // setEnabled(false) keeps touches on the view from firing a click listener left over
            // from an earlier bind of this holder.
            dutyViewHodler.rootView.setEnabled(false);
            dutyViewHodler.rootView.setBackgroundResource(R.drawable.insurance_round_cdcdcd_bg);
            dutyViewHodler.iconView.setImageResource(R.mipmap.insurace_ic_duty_no_enabel);
        }
    }

    /**
     * 设置数据
     */
    public void setDutyBeans(List<InsuranceDutyDisplayBean> dutyBeans) {
        // Keeps the caller's list by reference and redraws everything. Binding and the click
        // handlers both read items from it by position.
        this.dutyBeans = dutyBeans;
        notifyDataSetChanged();
    }

    /**
     * 设置责任项点击事件
     */
    public void setOnDutyClickListener(OnDutyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so no row binds before setDutyBeans is called.
        return dutyBeans == null ? 0 : dutyBeans.size();
    }

    /**
     * 点击监听事件
     */
    public interface OnDutyClickListener {

        /**
         * 选中责任项 回调方法
         */
        void onDutySelected(int position, InsuranceDutyDisplayBean duty);

        /**
         * 反选责任项 回调方法
         */
        void onDutyDeselected(int position, InsuranceDutyDisplayBean duty);

        /**
         * 帮助提示按钮点击事件
         */
        void onHelpClick(int position, InsuranceDutyDisplayBean duty);
    }

    /**
     * Looks up each child view once per inflated row, so binding only has to set values.
     */
    class DutyViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView ageView;
        private TextView descView;
        private TextView priceView;
        private ImageView iconView;
        private ImageView helpIconView;
        private View rootView;
        private View dividerView;
        private View titleContainer;

        public DutyViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_root_view);
            titleView = itemView.findViewById(R.id.tv_title);
            helpIconView = itemView.findViewById(R.id.image_wenhao);
            ageView = itemView.findViewById(R.id.tv_insure_age);
            descView = itemView.findViewById(R.id.tv_desc);
            priceView = itemView.findViewById(R.id.tv_price);
            iconView = itemView.findViewById(R.id.image_view);
            dividerView = itemView.findViewById(R.id.divider);
            titleContainer = itemView.findViewById(R.id.ll_title_container);
        }
    }
}
