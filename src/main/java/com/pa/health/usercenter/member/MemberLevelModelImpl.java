/*
 * Implements the member-center model by forwarding each fetch to a MemberApi service created by
 * BaseApiClient. Each method only builds request arguments and returns the Flowable unsubscribed;
 * the presenter subscribes to it.
 */
package com.pa.health.usercenter.member;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.api.MemberApi;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.pa.health.usercenter.bean.MemberLevelAdBean;
import com.pa.health.usercenter.bean.MemberLevelList;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class MemberLevelModelImpl extends BaseApiClient<MemberApi> implements MemberLevelContract.MemberLevelModel {


    public MemberLevelModelImpl() {
        // Passing the interface class lets the base client create mServiceApi, which every fetch
        // uses.
        super(MemberApi.class);
    }

    @Override
    public Flowable<TopResponse<LittleBellBean>> fetchLittleBell() {
        return mServiceApi.getLittleBellMember();
    }

    @Override
    public Flowable<TopResponse<MemberLevelList>> fetchMemberLevel() {
        // Posts an empty form body; the request has no parameters.
        return mServiceApi.initMemberPrivileges(new FormBody.Builder().build());
    }

    @Override
    public Flowable<TopResponse<MemberLevelAdBean>> fetchAd() {
        // Asks for the member page's config, with the wanted slots as one semicolon-separated
        // string.
        return mServiceApi.getMemberNormalConfig("memberspage", "membersfloat;membersgift;membersbanner");
    }

    @Override
    public Flowable<TopResponse<String>> fetchScoreRule() {
        // Posts an empty form to updateAlertStatus; MemberLevelActivity triggers this when it
        // shows the upgrade dialog.
        return mServiceApi.updateAlertStatus(new FormBody.Builder().build());
    }


}
