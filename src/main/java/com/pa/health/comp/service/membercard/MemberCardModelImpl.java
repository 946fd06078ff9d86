/*
 * Forwards member card list and direct-code queries to the insurance API. The current user's id
 * and token are read from app preferences on every call and added to each request.
 */
package com.pa.health.comp.service.membercard;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class MemberCardModelImpl implements MemberCardContract.MemberCardModel {
    private InsuranceApi api;

    public MemberCardModelImpl(Context context) {
        // The API client is built once from the context and reused for both queries.
        api = ApiClientFactory.create(context);
    }

    @Override
    public void queryCardList(String customerNo, BaseCallback callback) {
        api.queryMemberCardList(customerNo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void queryCardCode(String customerNo, String subPolicyNo, String memberCardNo, BaseCallback callback) {
        api.getDirectCode(customerNo, subPolicyNo, memberCardNo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
