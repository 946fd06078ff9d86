/*
 * Loads the insurance list for a title from the network, optionally showing the cached copy first.
 * The preference "mainClassfiyCode_" + title holds the sign of the last data stored for that
 * title. Remote data is shown only when its sign differs from that value, so a cached screen is
 * not redrawn when the server returns the same sign. Paths that have nothing on screen clear the
 * stored sign first, so the remote data will be shown. Every remote success saves the model to the
 * cache file and stores its sign.
 */
package com.pa.health.insurance.productlist.present;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.productlist.bean.InsuranceListModel;
import com.pa.health.insurance.productlist.util.InsuranceListCacheUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Description :  保险列表presenter
 */
public class InsuranceListPresenterImpl extends BasePresenter<InsuranceListContract.Model, InsuranceListContract.View2> implements InsuranceListContract.Presenter {

    public InsuranceListPresenterImpl(InsuranceListContract.View2 view) {
        super(new InsuranceListModelImpl(), view);
    }

    @Override
    public void loadList(final String title, boolean isError) {
        // This path keeps the stored sign. A remote result with an unchanged sign therefore
        // updates only the cache and leaves the screen as it is.
        if (!isError) {
            //直接请求网络
            fetchRemote(title);
            return;
        }
        //如果存在缓存,则先请求缓存,后请求网络;如果不存在缓存,则先请求网络,无需请求缓存
        if (InsuranceListCacheUtil.hasCache(title)) {
            fetchCached(title);
        } else {
            if (view != null) {
                view.showLoading();
            }
            // Nothing is on screen yet, so the stored sign is cleared and the remote content will
            // be shown.
            AppPrefs.putRawValue("mainClassfiyCode_" + title, "");
            fetchRemote(title);
        }
    }

    private void fetchRemote(final String title) {
        subscribe(model.fetchInsuranceList(title), new BaseObserver() {
            @Override
            public void onSuccess(Object model) {
                handleModel((InsuranceListModel) model);
            }

            public void handleModel(InsuranceListModel remote) {

                if (null == view)
                    return;

                // Example: the stored value is "abc" and the remote sign is "abc", so showContent
                // is skipped. The model is still cached, and loading and refresh still end.
                if (null != remote && !TextUtils.equals(AppPrefs.getRawValue("mainClassfiyCode_" + title), remote.getSign())) {
                    view.showContent(remote.getMainClassifyInfos(), remote.getContent());
                }

                // The cache write runs on the io thread, while the sign is stored at once, before
                // that write finishes.
                if (remote != null) {
                    cacheModel(title, remote);
                    AppPrefs.putRawValue("mainClassfiyCode_" + title, remote.getSign());
                }
                // Loading and refresh end even when the remote model is null.
                view.hideLoading();
                view.finishRefresh();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the cache and the stored sign are left as they were.
                if (view != null) {
                    view.hideLoading();
                    view.finishRefresh();
                    view.showError(e.getMessage());
                }
            }


        });
    }


    private void fetchCached(final String title) {
        // The file is read on the io scheduler and the result is delivered on the main thread.
        // registerDispose ties the subscription to the presenter.
        registerDispose(model.getCachedList(title)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onBackpressureBuffer()
                .subscribeWith(new BaseObserver() {
                    @Override
                    public void onSuccess(Object model) {
                        handleModel((InsuranceListModel) model);
                    }

                    public void handleModel(InsuranceListModel cached) {

                        // Cached content is shown while the stored sign stays, so a remote result
                        // with the same sign will not redraw it.
                        if (view != null && cached != null) {
                            view.showContent(cached.getMainClassifyInfos(), cached.getContent());
                        }
                        // Without a cached model the sign is cleared, so the remote content will
                        // be shown.
                        if (cached == null) {
                            AppPrefs.putRawValue("mainClassfiyCode_" + title, "");
                        }
                        //不论是否获取到缓存,都要请求网络
                        fetchRemote(title);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed cache read clears the sign and still goes to the network, so
                        // the load carries on.
                        AppPrefs.putRawValue("mainClassfiyCode_" + title, "");
                        fetchRemote(title);
                    }
                }));
    }

    private void cacheModel(final String title, final InsuranceListModel model) {
        // Serializes the model with fastjson and writes it on the io scheduler, away from the main
        // thread. No observer is attached.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                InsuranceListCacheUtil.saveCache(title, com.alibaba.fastjson.JSON.toJSONString(model));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }
}
