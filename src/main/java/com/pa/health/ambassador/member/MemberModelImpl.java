/*
 * Fetches one page of the current user's members. Each call reads the user id and token from the
 * app preferences at that moment and passes them, with the page number, to the API client, which
 * reports back through the given callback.
 */
package com.pa.health.ambassador.member;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class MemberModelImpl implements MemberContract.MemberListModel {
    private InsuranceApi apiService;

    public MemberModelImpl(Context context) {
        apiService = ApiClientFactory.create(context);
    }

    @Override
    public void requestMemberList(int page,final BaseCallback callback) {
        String currentUid = AppPrefs.getCurrentUid();
        String currentUserToken = AppPrefs.getCurrentUserToken();
        apiService.queryUserMembers(page, currentUid, currentUserToken, callback);
    }
}
