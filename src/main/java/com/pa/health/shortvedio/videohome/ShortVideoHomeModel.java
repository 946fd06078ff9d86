/*
 * Builds form-encoded request bodies and hands them to VideoApi calls, returning the Flowables
 * without subscribing so the presenter can run them.
 */
package com.pa.health.shortvedio.videohome;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.api.VideoApi;
import com.pa.health.shortvedio.bean.HomeBean;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class ShortVideoHomeModel extends BaseApiClient<VideoApi>
    implements ShortVideoHomeContract.HomeModel {

  public ShortVideoHomeModel() {
    super(VideoApi.class);
  }

  @Override
  public Flowable<TopResponse<HomeBean>> fetchHomeData(String opFrom, int agentId) {
    FormBody.Builder builder = new FormBody.Builder();
    // A null source is sent as an empty string rather than omitted, so the key is always present.
    builder.add("op_from", opFrom == null ? "" : opFrom);
    builder.add("agentId", String.valueOf(agentId));
    FormBody formBody = builder.build();
    return mServiceApi.getAgentInfo(formBody);
  }

  @Override
  public Flowable<TopResponse<NetworkResponseBean>> postFollowAction(String action,
      String liveId, String agentId) {
    FormBody.Builder builder = new FormBody.Builder();
    builder.add("action",action);
    // This slot is filled from the presenter's opFrom argument and is sent under the op_from key;
    // a null value becomes an empty string.
    builder.add("op_from", liveId == null ? "" : liveId);
    builder.add("agentId", String.valueOf(agentId));
    FormBody formBody = builder.build();
    return mServiceApi.followUser(formBody);
  }

}
