/*
 * Loads template page data for a category and passes it to the view, optionally showing cached
 * JSON first. For type 1 with responseNull set, loadTemplate starts a LoadDataTask whose callback
 * parses the cached JSON and calls the view; it stops there when offline, otherwise it goes on to
 * subscribe to the model request. On success the presenter stores three paging values from the
 * response for the next call and may write the response back to the cache on a new thread. The
 * paging fields are shared across calls, so pageNo 1 resets them and later pages send whatever the
 * last successful response returned.
 */
package com.pa.health.templatenew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.templatenew.base.CacheWriteTask;
import com.pa.health.templatenew.base.LoadDataTask;
import com.pa.health.templatenew.bean.AllPageInfoBean;
import com.pa.health.templatenew.model.TemplatePageModel;
import com.pa.health.templatenew.util.FloorClickHelper;
import com.pa.health.templatenew.util.GsonUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.NetworkUtils;

public class TemplatePresentImpl extends BasePresenter<TemplateContract.Model, TemplateContract.View2> implements TemplateContract.Presenter {

    //分页参数，由上次请求结果返回，下次请求时带上
    private int totalIndex = 0;
    private int lastTemplateId = 0;
    private int showContentTitle = 0;

    public TemplatePresentImpl(TemplateContract.View2 view) {
        super(new TemplatePageModel(), view);
    }

    @Override
    public void loadTemplate(Context context, String category, int pageNo, int type, boolean responseNull) {
        // Returns before any cache read or request is started when there is no view.
        if (view == null) {
            return;
        }
        //先读取缓存数据
        if (responseNull && type == 1) {
            // The cache is read only for type 1 with responseNull set; an empty or unparseable
            // cached string is reported as showError with an empty message, using the same type as
            // the network result.
            LoadDataTask loadDataTask = new LoadDataTask(context, category);
            loadDataTask.setCallback(new LoadDataTask.ResultCallback2() {
                @Override
                public void onResult(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        AllPageInfoBean allPageInfoBean = GsonUtil.fromJson(response, AllPageInfoBean.class);
                        if (allPageInfoBean == null) {
                            view.showError("", type);
                        } else {
                            FloorClickHelper.identifyState = allPageInfoBean.getIdentifyFlag();
                            view.showPageInfo(allPageInfoBean, type);
                        }
                    } else {
                        view.showError("", type);
                    }
                }
            });
            loadDataTask.execute();
            //无网直接跳过接口
            if (!NetworkUtils.isConnected(context)) {
                // Offline, the cached result is the only one delivered; online, both the cache
                // callback and the network observer may reach the view for the same call.
                return;
            }
        }
        // Any other page number reuses the values stored by the last successful response, so
        // requesting page 2 before any response has arrived sends three zeros.
        if (pageNo == 1) {
            //请求第一页时需要将分页数据还原
            totalIndex = 0;
            lastTemplateId = 0;
            showContentTitle = 0;
        }
        subscribe(model.getAllPageInfo(category, pageNo, totalIndex, lastTemplateId, showContentTitle), new BaseObserver<AllPageInfoBean>() {
            @Override
            public void onSuccess(AllPageInfoBean apiBean) {
                bindPageInfo(apiBean);
            }

            public void bindPageInfo(AllPageInfoBean allPageInfoBean) {
                if (allPageInfoBean != null) {
                    // Stored for the next loadTemplate call; a failure leaves the previous values
                    // untouched.
                    totalIndex = allPageInfoBean.getTotalIndex();
                    lastTemplateId = allPageInfoBean.getLastTemplateId();
                    showContentTitle = allPageInfoBean.getShowContentTitle();
                    FloorClickHelper.identifyState = allPageInfoBean.getIdentifyFlag();
                    // The cache is written only when responseNull is set, the data list is
                    // non-empty and type is not 4; for example, type 4 with a full list still
                    // shows the data but leaves the cache as it was. The JSON is written on a
                    // plain new Thread.
                    if (responseNull) {
                        if (ListUtil.isNotEmpty(allPageInfoBean.getDataResponseList()) && type != 4) {
                            String allPageInfoBeanString = GsonUtil.toJson(allPageInfoBean);
                            CacheWriteTask cacheWriteTask = new CacheWriteTask(context, category, allPageInfoBeanString);
                            new Thread(cacheWriteTask).start();
                        }
                    }
                    view.showPageInfo(allPageInfoBean, type);
                } else {
                    view.showError("", type);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Failures pass the throwable's message, which can be null, whereas the other
                // error paths pass an empty string.
                view.showError(e.getMessage(), type);
            }
        });

    }
}
