/*
 * Sends one Sensors "exposure_id" event for each sensors id found in the visible floor range. A
 * floor of type 400611 contributes its own id. Any other floor contributes the ids of all its
 * descendants, found recursively, except children whose type is in the excluded list. The id list
 * is reused and cleared at the start of each callback.
 */
package com.pa.health.template.base;

import android.text.TextUtils;

import com.cylevo.util.LogUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.view.TemplateExposureRecyclerView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 神策曝光
 */
public class SensorsExposureListener implements TemplateExposureRecyclerView.OnExposureItemListener {

    private static final String TAG = SensorsExposureListener.class.getSimpleName();

    private List<FloorModule> floorModules;

    //监听数据
    private List<String> sensorsIds = new ArrayList<>();

    //不采集的模板类型
    private List<Integer> excludedFloorTypes = new ArrayList<>();

    public SensorsExposureListener(List<FloorModule> floorModules) {
        this.floorModules = floorModules;
    }

    @Override
    public void onExposureItem(int firstPosition, int firstItemIndex, int firstItemSubIndex, int lastPosition, int lastItemIndex, int lastItemSubIndex, String scrollDirection) {
        try {
            // The visible range is inclusive and must lie inside the list. The child sub-index
            // arguments are only logged, so every descendant counts, not just the visible ones.
            if (ListUtil.isEmpty(floorModules) || floorModules.size() <= firstPosition || floorModules.size() <= lastPosition) {
                return;
            }

            sensorsIds.clear();
            for (int index = firstPosition; index <= lastPosition; index++) {
                FloorModule floorModule = floorModules.get(index);
                if (null == floorModule) {
                    continue;
                }
                BaseFloorData floorData = floorModule.getData();
                if (floorData == null) {
                    continue;
                }
                if (400611 == floorModule.getFloorType()) {
                    //模板本身
                    if (!TextUtils.isEmpty(floorData.getSensors())) {
                        sensorsIds.add(floorData.getSensors());
                    }
                } else {
                    // The parent floor's own sensors value is not collected here, only the values
                    // of its descendants.
                    collectSensors(floorData);
                }
            }

            for (String sensorsId : sensorsIds) {
                SensorsTracker.getInstance().trackWithProps("exposure_id", "eventId", sensorsId);
            }

            LogUtil.d(TAG, "曝光Item为：First大模板：" + firstPosition
                    + " (First小模板：" + firstItemIndex + " : " + firstItemSubIndex + ")"
                    + "Last大模板:" + lastPosition
                    + " (Last小模板：" + lastItemIndex + " : " + lastItemSubIndex + ")" +
                    " : 方向 ： " + scrollDirection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //递归收集神策标记
    private void collectSensors(BaseFloorData floorData) {
        List<FloorModule> childFloorList = floorData.getFloorList();
        if (null == childFloorList || childFloorList.size() <= 0) {
            return;
        }
        for (int index = 0, size = childFloorList.size(); index < size; index++) {
            FloorModule floorChildModule = floorData.getFloorList().get(index);
            if (null == floorChildModule) {
                continue;
            }
            BaseFloorData childFloorData = floorChildModule.getData();
            if (null == childFloorData) {
                continue;
            }
            // An excluded child is still recursed into, so its descendants can add ids.
            if (!excludedFloorTypes.contains(floorChildModule.getFloorType()) &&
                    !TextUtils.isEmpty(childFloorData.getSensors())) {
                sensorsIds.add(childFloorData.getSensors());
            }
            // Depth-first: a child's id comes before the ids of its own children.
            collectSensors(childFloorData);
        }
    }

    /**
     * Copies the values into the listener's own list, so later changes to the caller's list have
     * no effect.
     */
    public void setExcludedFloorTypes(List<Integer> excludedFloorTypes) {
        this.excludedFloorTypes.clear();
        this.excludedFloorTypes.addAll(excludedFloorTypes);
    }
}
