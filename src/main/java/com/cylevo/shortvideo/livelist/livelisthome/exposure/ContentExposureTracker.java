/*
 * Sends one "content_exposure" event for each short-video item whose outer position falls in the
 * visible range. Unlike in BaseExposureTracker, each position is one item, so the inner start and
 * end values are only logged. Before the event is built, each Videos item has its TrackInfo filled
 * with the page name, the floor name and the second type set by setContentSecondType.
 */
package com.cylevo.shortvideo.livelist.livelisthome.exposure;

import android.content.Context;

import com.cylevo.lib.R;
import com.cylevo.shortvideo.ShortVideoTrackBuilder;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo;
import com.cylevo.shortvideo.helper.AnalyticsHelper;
import com.cylevo.shortvideo.livelist.livelisthome.view.LiveListExposureRecyclerView;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;

import java.util.ArrayList;

public class ContentExposureTracker implements LiveListExposureRecyclerView.ExposureItemListener {
    private static final String TAG = "c";
    protected Context context;
    protected ArrayList<ContentInfo> contentList;
    protected String pageName;
    protected String contentSecondType;

    public ContentExposureTracker(Context context, ArrayList<ContentInfo> contentList, String pageName) {
        this.context = context;
        this.contentList = contentList;
        this.pageName = pageName;
    }

    public void setContentSecondType(String contentSecondType) {
        // The value stays null until set, and it is written into each TrackInfo tracked
        // afterwards.
        this.contentSecondType = contentSecondType;
    }

    @Override
    public void onExposureChanged(int firstGridPosition, int firstGridExposureStart, int firstGridExposureEnd,
                                  int lastGridPosition, int lastGridExposureStart, int lastGridExposureEnd,
                                  String scrollType) {
        try {
            // Both positions must be valid indices of contentList, otherwise the call does
            // nothing.
            if (ListUtil.isEmpty(contentList) || contentList.size() <= firstGridPosition || contentList.size() <= lastGridPosition) {
                return;
            }
            // The range is inclusive at both ends, so a first of 2 and a last of 4 track three
            // items.
            for (int i = firstGridPosition; i <= lastGridPosition; i++) {
                ContentInfo info = contentList.get(i);

                // 这里会有空数据，
                if (null != info) {
                    trackContentExposure(info);
                }
            }
            LogUtil.logWithTag(TAG, "曝光Item为：" + "First大模板：" + firstGridPosition + " (First小模板：" + firstGridExposureStart + " : " + firstGridExposureEnd + ")"
                    + "Last大模板:" + lastGridPosition + " (Last小模板：" + lastGridExposureStart + " : " + lastGridExposureEnd + ")" + " : 方向 ： " + scrollType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void trackContentExposure(ContentInfo contentInfo) {
        // Entries of any other ContentInfo type send no event.
        if (contentInfo instanceof Videos) {
            TrackInfo trackInfo = ((Videos) contentInfo).getTrackInfo();
            if (null != trackInfo) {
                trackInfo.setCurrentPageName(pageName);
                trackInfo.setFloorName(context.getString(R.string.shortvideo_tab_short_video));
                trackInfo.setContentSecondType(contentSecondType);
            }
            // The builder is created even when trackInfo is null, in which case withTrackInfo
            // receives null.
            ShortVideoTrackBuilder builder = new ShortVideoTrackBuilder(context);
            builder.withTrackInfo(trackInfo);
            AnalyticsHelper.track("content_exposure", builder.getSensorsData());
        }
    }

}
