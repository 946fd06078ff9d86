/*
 * Converts the visible range of a grid list into one "content_exposure" analytics event per
 * visible item. onExposureChanged walks the outer positions from first to last and narrows the
 * first and last rows to their visible inner ranges. It calls trackExposure for each non-null
 * item, and trackExposure builds the properties according to the row's dataType. Subclasses
 * override trackExposure to change what is sent while keeping the range walk. Any exception during
 * the walk is caught and printed.
 */
package com.cylevo.shortvideo.livelist.livelisthome.exposure;

import android.content.Context;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.cylevo.lib.R;
import com.cylevo.shortvideo.bean.livelist.ILiveHomeData;
import com.cylevo.shortvideo.bean.livelist.LiveListHomeBean;
import com.cylevo.shortvideo.helper.AnalyticsHelper;
import com.cylevo.shortvideo.helper.ShortVideoTracker;
import com.cylevo.shortvideo.livelist.livelisthome.view.LiveListExposureRecyclerView;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;

import java.util.List;

/**
 * 功能描述:曝光视窗类通用实现
 */
public class BaseExposureTracker implements LiveListExposureRecyclerView.ExposureItemListener {
    private static final String TAG = "d";
    protected List<LiveListHomeBean> beanList;
    protected Context context;
    protected String pageName;

    public BaseExposureTracker(Context context, List<LiveListHomeBean> beanList, String pageName) {
        this.context = context;
        this.beanList = beanList;
        this.pageName = pageName;
    }

    /**
     * 曝光事件触发
     *
     * @param firstGridPosition      第一个曝光Grid块
     * @param firstGridExposureStart 第一个曝光Grid第一个曝光块索引
     * @param firstGridExposureEnd   第一个曝光Grid块的最后一个曝光索引
     * @param lastGridPosition       最后一个曝光Grid块
     * @param lastGridExposureStart  最后一个曝光块的第一个索引
     * @param lastGridExposureEnd    最后一个曝光块的最后一个索引
     * @param scrollType             滑动方向
     */
    @Override
    public void onExposureChanged(int firstGridPosition, int firstGridExposureStart, int firstGridExposureEnd,
                                  int lastGridPosition, int lastGridExposureStart, int lastGridExposureEnd,
                                  String scrollType) {
        try {
            // Both outer positions must be valid indices of beanList, otherwise nothing is
            // tracked.
            if (ListUtil.isEmpty(beanList) || beanList.size() <= firstGridPosition || beanList.size() <= lastGridPosition) {
                return;
            }
            for (int i = firstGridPosition; i <= lastGridPosition; i++) {
                LiveListHomeBean data = beanList.get(i);
                if (null == data || ListUtil.isEmpty(data.getDataList())) continue;

                int eIndex = 0;
                // eIndex is the first index to track and sIndex is one past the last. By default a
                // middle row is tracked in full.
                int sIndex = data.getDataList().size();/*曝光截止索引*/

                // A -1 in either inner bound means there is no inner range, so the row is tracked
                // in full. When the first and last rows are the same, only the first row's range
                // is used because of the else.
                if (-1 != firstGridExposureStart && -1 != firstGridExposureEnd && i == firstGridPosition) {
                    eIndex = firstGridExposureStart;
                    sIndex = firstGridExposureEnd + 1;

                } else if (-1 != lastGridExposureStart && -1 != lastGridExposureEnd && i == lastGridPosition) {

                    eIndex = lastGridExposureStart;
                    sIndex = lastGridExposureEnd + 1;
                }
                // A range that starts past the end or ends beyond the list skips the whole row.
                // For example, with 4 items, a start of 2 and an end of 3 track indices 2 and 3.
                // An end of 4 gives sIndex 5, and nothing is tracked.
                if (data.getDataList().size() <= eIndex || data.getDataList().size() < sIndex) continue;
                LogUtil.logWithTag(TAG, "start : " + eIndex + " : end : " + sIndex);
                while (eIndex < sIndex) {
                    ILiveHomeData iLiveHomeData = data.getDataList().get(eIndex);
                    if (null != iLiveHomeData) {
                        trackExposure(iLiveHomeData, data);
                    }
                    eIndex++;

                }
            }
            LogUtil.logWithTag(TAG, "曝光Item为：" + "First大模板：" + firstGridPosition + " (First小模板：" + firstGridExposureStart + " : " + firstGridExposureEnd + ")"
                    + "Last大模板:" + lastGridPosition + " (Last小模板：" + lastGridExposureStart + " : " + lastGridExposureEnd + ")" + " : 方向 ： " + scrollType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void trackExposure(ILiveHomeData iLiveHomeData, LiveListHomeBean data) {
        SensorsPropertiesBuilder sensorsPropertiesBuilder = buildExposureData(data.getDataType(), iLiveHomeData);
        AnalyticsHelper.track("content_exposure", sensorsPropertiesBuilder);

    }

    private SensorsPropertiesBuilder buildExposureData(int dataType, ILiveHomeData data) {
        // Types 1 and 5 each use their own builder, and types 3 and 4 share the item builder with
        // the live list title. Any other type yields null, which trackExposure passes on to
        // AnalyticsHelper.track.
        if (dataType == 1) {
            return ShortVideoTracker.buildLiveTopAgentTrack(context, data);

        } else if (dataType == 5) {
            return ShortVideoTracker.buildLiveOperationTrack(context, data);

        } else if (dataType == 3 ||
                dataType == 4) {
            return ShortVideoTracker.buildLiveItemTrack(context, data, context.getString(R.string.shortvideo_live_list));
        }
        return null;
    }

}
