/*
 * Model for the category screen: each method packs its arguments into a form body and hands it to
 * one ShortVideoApi call, returning the Flowable without subscribing so that CategoryPresenterImpl
 * can subscribe to it.
 */
package com.pa.health.shortvedio.videolist.category;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.ShortVideoApi;
import com.cylevo.shortvideo.bean.CategoryEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class CategoryModelImpl extends BaseApiClient<ShortVideoApi> implements CategoryContract.Model {

    /**
     * Package-private, so only classes in this package, such as CategoryPresenterImpl, can create
     * it.
     */
    CategoryModelImpl() {
        super(ShortVideoApi.class);
    }

    @Override
    public Flowable<TopResponse<CategoryEntity>> requestCategories(String opFrom) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // A null opFrom is sent as an empty op_from field instead of being left out.
        bodyBuilder.add("op_from", opFrom == null ? "" : opFrom);
        FormBody body = bodyBuilder.build();
        return mServiceApi.fetchCategories(body);
    }

    @Override
    public Flowable<TopResponse<NetworkResponseBean>> postEvent(String eventId, String content) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // The event goes out through fetchContentState, with eventId and content as its two form
        // fields.
        bodyBuilder.add("eventId", eventId);
        bodyBuilder.add("content", content);
        FormBody body = bodyBuilder.build();
        return mServiceApi.fetchContentState(body);
    }
}
