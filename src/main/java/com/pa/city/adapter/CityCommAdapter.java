/*
 * Builds the grouped city list. setGroups joins the location, history and remaining groups into
 * items, counts the leading header groups, and records where each later group name first appears
 * so getPositionByGroupName can jump to a letter. Each row shows its group name above a nested
 * four-column grid, backed by a fresh CityCommItemAdapter. The static showLocation and totalWidth
 * values are read by every view holder at bind time, so they must be set before rows are bound.
 */
package com.pa.city.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.city.R;
import com.pa.city.R2;
import com.pa.health.lib.common.bean.city.CommCityBean.CommCityGroupEntity;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.pa.health.template.base.GridDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityCommAdapter extends BaseRecyclerAdapter<CommCityGroupEntity> {
    /**
     * Static so the static view holder can read it, and shared by every CityCommAdapter instance.
     * It only takes effect for the group whose code is "-2".
     */
    static boolean showLocation;
    /**
     * Number of leading header lists (location, history) that are not letter-indexed, so it ranges
     * from 0 to 2.
     */
    public int headerCount = 0;
    /**
     * Maps a group name to the position of its first group at or after headerCount. It is rebuilt
     * from scratch on each setGroups call.
     */
    private HashMap<String, Integer> letterIndexMap = new HashMap<>();
    /**
     * Static and shared like showLocation. A value of 0 means unset, and then inner adapters skip
     * text fitting.
     */
    static int totalWidth;

    public CityCommAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CityCommViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.city_adapter_city_view_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Returns -1 for any name not in the map, such as a header group name or an unknown letter.
     */
    public int getPositionByGroupName(String groupName) {
        Integer integer = letterIndexMap.get(groupName);
        return integer == null ? -1 : integer;
    }

    /**
     * addAll throws on a null list, so all three arguments must be non-null, even when they are
     * empty.
     */
    public void setGroups(List<CommCityGroupEntity> locationGroupData, List<CommCityGroupEntity> historyGroupData, List<CommCityGroupEntity> civicHospiGroupData) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (!items.isEmpty()) {
            items.clear();
        }
        // Each non-empty header list adds one to headerCount, however many groups that list holds.
        headerCount = 0;
        if (!ListUtil.isEmpty(locationGroupData)) {
            headerCount++;
        }
        items.addAll(locationGroupData);
        if (!ListUtil.isEmpty(historyGroupData)) {
            headerCount++;
        }
        items.addAll(historyGroupData);
        items.addAll(civicHospiGroupData);

        letterIndexMap.clear();
        final int size = items.size();

        //跳转到字母
        for (int i = headerCount; i < size; i++) {
            // Each group is compared with the one before it. For example, with groups [Loc, A, A,
            // B] and headerCount 1, the map becomes A→1 and B→3. An indexed group that shares the
            // last header's name is not recorded.
            String lastItemTitle = i >= 1 ? items.get(i - 1).getGroupName() : "";
            String currentTitle = items.get(i).getGroupName();
            boolean notSameLetter = !TextUtils.equals(currentTitle, lastItemTitle);
            if (notSameLetter) {
                letterIndexMap.put(currentTitle, i);
            }
        }

        super.setData(items);
    }

    /**
     * 当前定位中百分百是可用的，取totalwidth,需要设置不然宽度计算不对
     *
     * @param totalwidth 可用总宽度
     */
    public void setTotalWidth(int totalwidth) {
        // Because the field is static, the width applies to every instance. notifyDataSetChanged
        // rebinds the rows so each new inner adapter receives the width.
        this.totalWidth = totalwidth;
        notifyDataSetChanged();
    }

    public void setShowLocation(boolean showLocation) {
        // Nothing is refreshed here, so the value is only seen on the next bind.
        this.showLocation = showLocation;
    }

    /**
     * One row holds a group letter and a grid of that group's areas.
     */
    static class CityCommViewHolder extends BaseViewHolder<CommCityGroupEntity> {
        @BindView(R2.id.tv_item_city_letter)
        TextView tv_item_city_letter;
        @BindView(R2.id.city_RecyclerView)
        RecyclerView city_RecyclerView;
        protected Activity activity;

        CityCommViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            activity = (Activity) itemView.getContext();

            // The 10dp white square serves as the grid divider, which matches the five 10dp gaps
            // assumed by CityCommItemAdapter.setAvailableWidth.
            GradientDrawable itemDecoration = new GradientDrawable();
            itemDecoration.setSize(DensityUtil.dp2px(activity, 10), DensityUtil.dp2px(activity, 10));
            itemDecoration.setColor(ContextCompat.getColor(activity, R.color.white));
            GridDividerDecoration divider = new GridDividerDecoration(activity, itemDecoration);
            city_RecyclerView.addItemDecoration(divider);
            // The span count of 4 must stay in step with the division by 4 in setAvailableWidth.
            GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 4);
            city_RecyclerView.setLayoutManager(mLayoutManager);
        }

        @Override
        protected void bindData(BaseViewHolder holder, CommCityGroupEntity data, int position) {
            super.bindData(holder, data, position);
            tv_item_city_letter.setText(data.getGroupName());
            // A new inner adapter is built on every bind, so no area state carries over between
            // groups when the holder is recycled.
            CityCommItemAdapter adapter = new CityCommItemAdapter(activity, data.getAreaList());
            // Only the group with code "-2" may show the location icon; every other group forces
            // it off.
            if (TextUtils.equals(data.getGroupCode(), "-2")) {//如果当前是定位推荐城市
                adapter.setShowLocation(showLocation);
            } else {
                adapter.setShowLocation(false);
            }
            // When the width is unset, the inner adapter keeps an itemWidth of 0 and never shrinks
            // text.
            if (totalWidth > 0) {
                adapter.setAvailableWidth(totalWidth);
            }
            city_RecyclerView.setAdapter(adapter);
        }

    }
}
