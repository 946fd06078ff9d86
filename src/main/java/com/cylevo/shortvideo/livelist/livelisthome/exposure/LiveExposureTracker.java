/*
 * Keeps BaseExposureTracker's range walk but builds each event from the item's own TrackInfo,
 * instead of choosing a builder by the row's dataType. The TrackInfo is stamped with the page name
 * and with the live title as the floor name.
 */
package com.cylevo.shortvideo.livelist.livelisthome.exposure;

import android.content.Context;

import com.cylevo.lib.R;
import com.cylevo.shortvideo.ShortVideoTrackBuilder;
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo;
import com.cylevo.shortvideo.bean.livelist.ILiveHomeData;
import com.cylevo.shortvideo.bean.livelist.LiveListHomeBean;
import com.cylevo.shortvideo.helper.AnalyticsHelper;
import com.cylevo.shortvideo.livelist.livelisthome.view.LiveListExposureRecyclerView;

import java.util.List;

public class LiveExposureTracker extends BaseExposureTracker implements LiveListExposureRecyclerView.ExposureItemListener {
    private static final String TAG = "b";

    public LiveExposureTracker(Context context, List<LiveListHomeBean> beanList, String pageName) {
        super(context, beanList, pageName);
    }

    @Override
    protected void trackExposure(ILiveHomeData iLiveHomeData, LiveListHomeBean data) {
        ShortVideoTrackBuilder builder = new ShortVideoTrackBuilder(context);
        TrackInfo trackInfo = iLiveHomeData.getTrackInfo();
        // Items without TrackInfo send no event, unlike in the base class, where a null builder
        // result is still passed on.
        if (trackInfo == null) return;
        trackInfo.setCurrentPageName(pageName);
        trackInfo.setFloorName(context.getString(R.string.shortvideo_title_live));
        builder.withTrackInfo(trackInfo);
        AnalyticsHelper.track("content_exposure", builder.getSensorsData());
    }

}
