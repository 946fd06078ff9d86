/*
 * Builds form-encoded request bodies for the short-video content endpoints and hands each one to
 * the ShortVideoApi service held by BaseApiClient, returning the service's Flowable to the caller.
 * Each int that is sent goes as its decimal string, and a null op_from goes as an empty value. The
 * three list methods share fetchContentList and differ only in the relative path and the fields
 * they add. The flow list and the action report go through their own service methods.
 */
package com.cylevo.shortvideo.list;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.ShortVideoApi;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class ContentListModelImpl extends BaseApiClient<ShortVideoApi> implements InsurantContract.ContentListModel {

    public ContentListModelImpl() {
        // Passes the service interface type to the base class, which supplies the mServiceApi used
        // by every method below.
        super(ShortVideoApi.class);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getShortVideoList(int status, int pageNo, int pageSize, int categoryId, String op_from) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pageNo", String.valueOf(pageNo));
        builder.add("pageSize", String.valueOf(pageSize));
        builder.add("categoryId", String.valueOf(categoryId));
        builder.add("op_from", op_from != null ? op_from : "");
        FormBody formBody = builder.build();
        return mServiceApi.fetchContentList("live/shortVideo/list.json", formBody);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getCollectionList(int status, int pageSize, int targeType, int agentId, String uuId, String op_from) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pageSize", String.valueOf(pageSize));
        if (targeType != -1) {
            builder.add("targetType", String.valueOf(targeType));
        }
        if (!TextUtils.isEmpty(uuId)) {
            builder.add("uuId", uuId);
        }
        if (agentId != -1) {
            builder.add("agentId", String.valueOf(agentId));
        }
        builder.add("op_from", op_from != null ? op_from : "");
        FormBody formBody = builder.build();
        return mServiceApi.fetchContentList("live/collection/list.json", formBody);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getAgentWorksList(int status, int pageNo, int pageSize, int targeType, int agentId, String op_from) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pageNo", String.valueOf(pageNo));
        builder.add("pageSize", String.valueOf(pageSize));
        if (targeType != -1) {
            builder.add("targetType", String.valueOf(targeType));
        }
        if (agentId != -1) {
            builder.add("agentId", String.valueOf(agentId));
        }
        builder.add("op_from", op_from != null ? op_from : "");
        FormBody formBody = builder.build();
        return mServiceApi.fetchContentList("live/agent/worksList.json", formBody);
    }

    @Override
    public Flowable<TopResponse<ContentFlowInfoListBean>> getFlowInfoList(int status, int pageNo, int pageSize, String tagkeys, String tagT2keys, String op_from) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pageNo", String.valueOf(pageNo));
        builder.add("pageSize", String.valueOf(pageSize));
        // A null tag string is sent as an empty value, as with op_from. The form keys
        // differ from the parameter names.
        builder.add("tagKeys", tagkeys != null ? tagkeys : "");
        builder.add("tag2Keys", tagT2keys != null ? tagT2keys : "");
        builder.add("op_from", op_from != null ? op_from : "");
        FormBody formBody = builder.build();
        return mServiceApi.fetchContentFlow(formBody);
    }

    @Override
    public Flowable<TopResponse<NetworkResponseBean>> reportAction(int targetId, int targeType, int action, String op_from) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("targetId", String.valueOf(targetId));
        builder.add("targetType", String.valueOf(targeType));
        builder.add("action", String.valueOf(action));
        builder.add("op_from", op_from != null ? op_from : "");
        FormBody formBody = builder.build();
        return mServiceApi.collectContent(formBody);
    }
}
