/*
 * Holds the presenter logic for a short-video player screen. It builds content, like, follow,
 * collect, report and points requests through the model, subscribes to them and passes each
 * outcome to the view object given to the constructor. Like, follow and collect first check
 * ShortVideoRouter.isShortVideoReady and then ShortVideoRouter.navigate, and they return early if
 * either check fails. locateVideoIndex and its private helpers match a reloaded page against the
 * list already shown, so the current video keeps its place and is put back if the new result lacks
 * it. gainPoints pairs its request with a five-second main-looper timeout whose handler is cleared
 * in onDestroy.
 */
package com.pa.health.shortvedio.videoplay.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.share.ShareData;
import com.health.share.ShareRewardPopupWindow;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.common.event.ProgressCounter;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.GainPointsBean;
import com.pa.health.shortvedio.bean.TimerInfoBean;
import com.pa.health.shortvedio.bean.comment.ThumbupBean;
import com.pa.health.shortvedio.event.ContentListEvent;
import com.pa.health.shortvedio.util.EventReporter;
import com.pa.health.shortvedio.util.SensorsTracker;
import com.pa.health.shortvedio.util.SerializationUtil;
import com.pa.health.shortvedio.util.ShortVideoRouter;
import com.pa.health.shortvedio.videoplay.base.ShortVideoContract.ShortVideoModel;
import com.pa.health.shortvedio.videoplay.base.ShortVideoContract.ShortVideoPresenter;
import com.pa.health.shortvedio.videoplay.base.ShortVideoContract.ShortVideoView;
import com.pa.health.shortvedio.widget.floatball.FloatBallManager2;
import com.pa.health.shortvedio.widget.floatball.util.FloatBallParams;
import com.pa.health.shortvedio.widget.floatball.flag.FloatBallFlags;
import com.pa.health.shortvedio.widget.recommend.RecommendProductsDialog;
import com.pa.health.shortvedio.widget.thumbup.ClickThumbupAnimationView;
import com.pa.network.bean.ResultException;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.shortvideo.bean.RecommendProducts;
import com.cylevo.shortvideo.bean.ShareInfo;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.util.LogUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter whose model is a new ShortVideoModelImpl. The object stored as view is the fragment
 * passed in. Its mutable state is the thumbUpExecuting guard, the Context and the lazily created
 * timeoutHandler.
 */
public class BaseVideoPlayerPresenterImpl extends BasePresenter<ShortVideoModel, ShortVideoPresenter>
        implements ShortVideoView {

    private static final String TAG = "BaseVideoPlayerPresenterImpl";

    // 防止连点一直请求接口
    private boolean thumbUpExecuting = false;

    /**
     * Read from the fragment once, at construction. It is used for navigation gates, network
     * checks, dialogs, popups and string lookups. Fragment.getContext returns null while the
     * fragment is detached, so the presenter must be built while it is attached.
     */
    private Context context;

    /**
     * The argument is cast to BaseVideoPlayerFragment, so any other ShortVideoPresenter
     * implementation fails here with ClassCastException.
     */
    BaseVideoPlayerPresenterImpl(ShortVideoPresenter view) {
        super(new ShortVideoModelImpl(), view);
        context = ((BaseVideoPlayerFragment) view).getContext();
    }

    /**
     * Subscribes to a request built elsewhere, for example by buildContentRequest, and sends the
     * result to showContent or showError. The loading view is shown only for non-cached loads, but
     * it is hidden after every response that reaches a non-null view.
     */
    @Override
    public void loadContent(boolean isFromCache, Flowable<TopResponse<ContentEntity>> observable) {
        // When the module is not ready, nothing is subscribed and only a toast appears, so the
        // loading view is never shown.
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
        } else {
            if (!isFromCache && view != null) {
                view.showLoadingView();
            }

            subscribe(observable, new BaseObserver() {

                @Override
                public void onSuccess(Object o) {
                    // BaseObserver hands over an untyped Object, which is cast to ContentEntity,
                    // so the request must deliver that type.
                    handleContent((ContentEntity) o);
                }

                public void handleContent(ContentEntity contentEntity) {
                    if (view != null) {
                        // A null body counts as an error with an empty message, not as an empty
                        // list.
                        if (contentEntity == null) {
                            view.showError("");
                        } else {
                            view.showContent(contentEntity);
                        }

                        view.hideLoadingView();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (view != null) {
                        // A null throwable becomes an empty message, so showError never receives
                        // null from this path.
                        view.showError(t != null ? t.getMessage() : "");
                        view.hideLoadingView();
                    }
                }
            });
        }

    }

    /**
     * Only delegates: it returns the model's request without subscribing. Pass the result to
     * loadContent to run it.
     */
    @Override
    public Flowable<TopResponse<ContentEntity>> buildContentRequest(boolean isFirstLoad, int categoryId, int pageNo, int pageSize, int roleType, int subCategoryId, String scene) {
        return model.getVideoList(isFirstLoad, categoryId, pageNo, pageSize, roleType, subCategoryId, scene);
    }

    public Flowable<TopResponse<ContentEntity>> buildContentRequestByIds(boolean isFirstLoad, int categoryId, int pageNo, int pageSize, int subCategoryId, String ids, String scene) {
        return model.getCollectionList(isFirstLoad, categoryId, pageNo, pageSize, subCategoryId, ids, scene);
    }

    /**
     * enlargeLayer and enlargeScene go to the model unchanged, in the positions used for roleType
     * and scene in the other builders.
     */
    @Override
    public Flowable<TopResponse<ContentEntity>> buildContentRequestForPage(boolean isFirstLoad, int categoryId, int pageNo, int pageSize, int enlargeLayer, int subCategoryId, String enlargeScene) {
        return model.getAgentWorksList(isFirstLoad, categoryId, pageNo, pageSize, enlargeLayer, subCategoryId, enlargeScene);
    }

    /**
     * Mirrors loadContent but appends results with showMoreContent. Null bodies and failures go to
     * showMessage instead of showError.
     */
    @Override
    public void loadVideosByIds(boolean isFromCache, List<Integer> ids, String scene) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
        } else {
            if (!isFromCache && view != null) {
                view.showLoadingView();
            }

            subscribe(model.getContentByIds(ids, scene), new BaseObserver() {

                @Override
                public void onSuccess(Object o) {
                    handleContent((ContentEntity) o);
                }

                public void handleContent(ContentEntity contentEntity) {
                    if (view != null) {
                        if (contentEntity == null) {
                            view.showMessage("");
                        } else {
                            view.showMoreContent(contentEntity);
                        }

                        view.hideLoadingView();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (view != null) {
                        view.showMessage(t != null ? t.getMessage() : "");
                        view.hideLoadingView();
                    }
                }
            });
        }
    }

    /**
     * The order of steps matters: the readiness check, then the navigate gate with code 900 and
     * the video's awake info, then the in-flight guard. After that the like view is updated at
     * once, before the request, and the view reconciles the result in the callbacks.
     */
    @Override
    public void doThumbUp(String oprSource, int position, Videos videos, int thumbState, ClickThumbupAnimationView likeView) {

        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        }

        if (!ShortVideoRouter.navigate(context, 900, videos.getAwakeInfo())) {
            return;
        }

        LogUtil.e(TAG, "doThumbUp action= " + thumbState);
        // A tap is dropped while an earlier like request is pending. Both onSuccess and onFailure
        // clear the flag.
        if (thumbUpExecuting) {
            LogUtil.e(TAG, "doThumbUp action= " + thumbState + " isThumbUpExecuting return!");
            return;
        }

        if (likeView != null) {
            // thumbState 1 plays the like animation and shows the count plus one. thumbState -1
            // shows the unliked state with the count minus one, so a count of 10 becomes 11 or 9.
            // Any other state leaves the view unchanged. The Videos object's count is not changed
            // here.
            if (thumbState == 1) {
                likeView.playLikeAnimation();
                likeView.setLikeNum(String.valueOf(videos.getThumbupNum() + 1));
            } else if (thumbState == -1) {
                likeView.setLike(false, String.valueOf(videos.getThumbupNum() - 1));
            }
        }

        // Set only after the display update and just before subscribing, so a gated or dropped tap
        // never sets it.
        thumbUpExecuting = true;

        subscribe(model.thumbUp(videos.getId(), thumbState, oprSource), new BaseObserver() {

            @Override
            public void onSuccess(Object o) {
                handleThumbUp((ThumbupBean) o);
            }

            public void handleThumbUp(ThumbupBean result) {
                // showThumbupAnimation runs only for a non-null result, but the guard is released
                // in every case.
                if (view != null && result != null) {
                    view.showThumbupAnimation(position, thumbState, likeView);
                }
                thumbUpExecuting = false;
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null && t != null) {
                    if (t instanceof ResultException) {
                        String errorCode = ((ResultException) t).getErrCode();
                        LogUtil.e(TAG, "doThumbUp onFailure: errorCode: " + t.getMessage());
                        // Error code 110010 suppresses the toast, and an empty message never shows
                        // one. In both cases the error code is still passed to
                        // playThumbupAnimation.
                        if (!"110010".equals(errorCode) && !TextUtils.isEmpty(t.getMessage())) {
                            ToastUtil2.getInstance().showToast(t.getMessage());
                        }

                        view.playThumbupAnimation(position, thumbState, errorCode, likeView);
                    } else {
                        ToastUtil2.getInstance().showToast(t.getMessage());
                        view.playThumbupAnimation(position, thumbState, null, likeView);
                    }

                    LogUtil.e(TAG, "doThumbUp onFailure: " + t.getMessage());
                }
                // Reset even when view or t is null, so the next tap is accepted.
                thumbUpExecuting = false;
            }
        });
    }

    /**
     * The report is sent and not tracked: it is skipped silently when offline, and both success
     * and failure are ignored.
     */
    @Override
    public void reportVideoAction(String scene, int moduleId, int contentId, int status, String value) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }

        if (model != null) {
            subscribe(model.reportEvent(scene, moduleId, contentId, status, value), new BaseObserver() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((NetworkResponseBean) o);
                }

                public void handleResponse(NetworkResponseBean result) {
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }

    /**
     * Passes no product, so the event content is just videoId_agentId.
     */
    @Override
    public void reportVideoEvent(String event, Videos videos) {
        reportVideoProductEvent(event, videos, null);
    }

    @Override
    public void reportVideoProductEvent(String event, Videos videos, RecommendProducts products) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }

        if (model != null) {
            String content = buildEventParams(event, videos, products);
            subscribe(model.submitComment(event, content), new BaseObserver() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((NetworkResponseBean) o);
                }

                public void handleResponse(NetworkResponseBean result) {
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }

    /**
     * Returns a JSON object with key set to the event and content set to id_agentId, or
     * id_agentId_productId when a product is given. For example, video 12 by agent 5 with product
     * 7 gives content "12_5_7". A null video returns the initial empty string rather than JSON.
     */
    private String buildEventParams(String event, Videos videos, RecommendProducts products) {
        String params = "";
        if (videos != null) {
            if (products != null) {
                int productId = products.getId();
                params = String.format("%s_%s_%s", videos.getId(), videos.getAgentId(), productId);
            } else {
                params = String.format("%s_%s", videos.getId(), videos.getAgentId());
            }

            Map<String, String> paramsMap = new HashMap<>();
            // The formatted string always contains at least one underscore, so this check always
            // passes and the map is always filled.
            if (!TextUtils.isEmpty(params)) {
                paramsMap.put("key", event);
                paramsMap.put("content", params);
            }
            params = JSONObject.toJSONString(paramsMap);
        }

        return params;
    }

    /**
     * Uses navigate gate 902 with jumpLink. On success the view receives authorId, position,
     * followType and the ImageView to update. Failures only log and show a toast when there is a
     * message, and nothing is reverted here.
     */
    @Override
    public void followAuthor(int position, int authorId, int followType, String scene, String jumpLink, ImageView followView) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        }

        if (!ShortVideoRouter.navigate(context, 902, jumpLink)) {
            return;
        }

        subscribe(model.changeAgentFollow(authorId, followType, scene), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((NetworkResponseBean) o);
            }

            public void handleResponse(NetworkResponseBean result) {
                if (view != null && result != null) {
                    view.showVideoImage(authorId, position, followType, followView);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null && t != null) {
                    if (!TextUtils.isEmpty(t.getMessage())) {
                        LogUtil.e(TAG, "follow onFailure: " + t.getMessage());
                        ToastUtil2.getInstance().showToast(t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Uses navigate gate 903. It sends the target action and, on success, passes position and
     * operateType to showThumbUpResult.
     */
    @Override
    public void collectVideo(int position, int targetId, int targetType, int operateType, String extData, String jumpLink) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            showNetworkError();
            return;
        }

        if (!ShortVideoRouter.navigate(context, 903, jumpLink)) {
            return;
        }

        subscribe(model.submitTargetAction(targetId, targetType, operateType, extData), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((NetworkResponseBean) o);
            }

            public void handleResponse(NetworkResponseBean result) {
                if (view != null && result != null) {
                    view.showThumbUpResult(position, operateType);
                }
            }

            @Override
            public void onFailure(Throwable t) {

                // Code 110055 is silent, and other ResultExceptions show a toast only when their
                // message is non-empty. Any other throwable shows its message without a check.
                if (t instanceof ResultException) {
                    String errorCode = ((ResultException) t).getErrCode();
                    if (!"110055".equals(errorCode) && !TextUtils.isEmpty(t.getMessage())) {
                        LogUtil.e(TAG, "collection onFailure: " + t.getMessage());
                        ToastUtil2.getInstance().showToast(t.getMessage());
                    }
                } else {
                    LogUtil.e(TAG, "collection onFailure: " + t.getMessage());
                    ToastUtil2.getInstance().showToast(t.getMessage());
                }
            }

        });
    }

    /**
     * A null or empty list does nothing. With one product it jumps straight to it and fires the
     * product reports. With several it opens a picker whose click does the same jump and reports.
     */
    @Override
    public void showRecommendProducts(Videos videos) {
        ArrayList<RecommendProducts> products = videos.getRecommendProducts();
        if (products == null || products.isEmpty()) {
            return;
        }

        if (products.size() == 1) {
            jumpToProduct(products.get(0));
            // Each product click is reported to three places: EventReporter, the server through
            // reportVideoProductEvent, and SensorsTracker.
            reportProductStatistic("Content_ShortVideo_Product_Click", videos, products.get(0));

            reportVideoProductEvent("Content_ShortVideo_Product_Click", videos, products.get(0));
            reportInsuranceProduct("content_shortvideo_insurance_product", videos, products.get(0));
        } else {
            RecommendProductsDialog dialog = new RecommendProductsDialog(context);
            dialog.setProducts(products);
            dialog.setProductClickListener(new RecommendProductsDialog.OnProductClickListener() {

                @Override
                public void onProductClick(RecommendProducts product) {
                    jumpToProduct(product);

                    reportProductStatistic("Content_ShortVideo_Product_Click", videos, product);
                    reportVideoProductEvent("Content_ShortVideo_Product_Click", videos, product);
                    reportInsuranceProduct("content_shortvideo_insurance_product", videos, product);
                }
            });
            dialog.showDialog();

            // Reported when the picker opens, using the video-only params, not when a product is
            // chosen.
            reportVideoStatistic("Content_ShortVideo_ShoppingCart_Click", videos);
            reportVideoEvent("Content_ShortVideo_ShoppingCart_Click", videos);
        }
    }

    /**
     * Opens the product's app link through the AppProvider that ARouter resolves. A null product
     * or empty link is ignored.
     */
    @Override
    public void jumpToProduct(RecommendProducts product) {
        if (product != null) {
            String jumpLink = product.getAppJumpLink();
            if (!TextUtils.isEmpty(jumpLink)) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(jumpLink));
            }
        }
    }

    /**
     * After a page reload, returns where the current video sits in the new content. The new
     * content is changed in place: pageNo values are copied onto it, and a missing current video
     * is inserted back into its list.
     */
    @Override
    public int locateVideoIndex(List<ContentInfo> oldData, ContentEntity content, int currentIndex) {

        // Nothing is located when the old list is null, the index is out of range, or the item at
        // the index is not of type 7. In those cases the caller's index comes back unchanged.
        if (oldData == null || currentIndex < 0 || currentIndex >= oldData.size()
                    || oldData.get(currentIndex).getType() != 7) {
            return currentIndex;
        }

        // 原列表中当前位置的视频
        Videos lastVideo = (Videos) oldData.get(currentIndex);
        // 更新视频数据pageNo字段
        updatePageNo(oldData, content, lastVideo.getPageNo());
        // 作品id
        int videoId = lastVideo.getId();
        // 根据作品id在新列表中找到该视频
        int videoIndex = indexOfVideo(content, videoId);
        // 下线的视频，插入到合适的位置
        if (videoIndex == -1) {
            // Example: old ids on the current and previous page are [3,4,5,6] and the current
            // video is 5, while the new result is [3,6]. 5 is missing, its predecessor 4 is also
            // missing, and 3 is found at index 0. So 5 is inserted at 1, and 1 is returned.
            LogUtil.e(TAG, "该视频被下线 videoId= " + videoId);

            // The reinserted video takes its follow state from any same-author video in the new
            // result.
            Videos reference = findFollowReference(content, lastVideo);
            // Only ids from the current video's page and the page before it are candidate
            // neighbours.
            List<Integer> videoIdsOnPage = collectVideoIdsOnPage(oldData, lastVideo);
            videoIndex = insertVideoAfter(videoIdsOnPage, content, reference, videoId);
        }

        return videoIndex;
    }

    /**
     * Builds share data from the video's ShareInfo, shows the popup at the bottom of parent, and
     * reports the share tap once as the popup opens.
     */
    @Override
    public void shareVideo(View parent, Videos videos) {
        ShareInfo share = videos.getShareInfo();
        ShareData shareData = new ShareData();
        shareData.setShareReward(ShareData.ShareReward.SHARE_COMMON);
        shareData.setStartTypeID(21);
        shareData.setDialogTitle(BaseApplication.getInstance().getString(R.string.share_to_text));
        shareData.setTitle(share.getShareTitle());
        shareData.setDescription(share.getShareDesc());
        shareData.setURL(share.getShareJumpLink());
        shareData.setImageUrl(share.getShareImg());
        shareData.setAppImage("");

        ShareRewardPopupWindow rewardPop = new ShareRewardPopupWindow(context, shareData);
        rewardPop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        rewardPop.setItemClickCallback(new ShareRewardPopupWindow.ItemClickCallback() {

            @Override
            public void onSelected(int position) {
                // Positions 0 and 1 each report a select key and a localised source label. Other
                // positions report nothing here.
                switch (position) {
                    case 0:
                        reportShareSelect("share_tofriend", videos);
                        reportShareSource(context.getString(R.string.shortvideo_wx_friend), videos);
                        break;
                    case 1:
                        reportShareSelect("share_tofriendcircle", videos);
                        reportShareSource(context.getString(R.string.shortvideo_wx_friends_circle), videos);
                        break;
                    default:
                        break;
                }
            }
        });

        reportVideoStatistic("Content_ShortVideo_Share", videos);
    }

    /**
     * For "Content_ShortVideo_Product" the params add the first product's id, so video 12, agent 5
     * and product 7 give "12_5_7". The params stay empty when there are no products. Every other
     * event uses videoId_agentId.
     */
    @Override
    public void reportVideoStatistic(String eventId, Videos videos) {
        String params = "";
        if (TextUtils.equals(eventId, "Content_ShortVideo_Product")) {
            if (videos.getRecommendProducts() != null && !videos.getRecommendProducts().isEmpty()) {
                int productId = videos.getRecommendProducts().get(0).getId();
                params = String.format("%s_%s_%s", videos.getId(), videos.getAgentId(), productId);
            }
        } else {
            params = String.format("%s_%s", videos.getId(), videos.getAgentId());
        }

        EventReporter.reportContent(eventId, params);
    }

    /**
     * Nothing is sent if either argument is null. The params are videoId_agentId_productId.
     */
    @Override
    public void reportProductStatistic(String event, Videos videos, RecommendProducts product) {
        if (videos != null && product != null) {
            int productId = product.getId();
            String params = String.format("%s_%s_%s", videos.getId(), videos.getAgentId(), productId);

            EventReporter.reportContent(event, params);
        }
    }

    /**
     * Adds the product id and insurance name to the video properties built by SensorsTracker, then
     * tracks the event with them.
     */
    @Override
    public void reportInsuranceProduct(String event, Videos videos, RecommendProducts products){
        SensorsPropertiesBuilder builder = SensorsTracker.buildVideoProperties(videos);

        builder.putString("ins_id",String.valueOf(products.getId()));
        builder.putString("insurance_name",products.getInsuranceName());

        SensorsTracker.trackEventWithProps(event, builder);
    }

    /**
     * Sends oldId_oldAgent_newId_newAgent, so video 1 by agent 2 followed by video 3 by agent 4
     * gives "1_2_3_4". Nothing is sent if either video is null, and an exception is printed rather
     * than thrown.
     */
    @Override
    public void reportVideoSlide(Videos oldVideo, Videos currentVideo) {
        if (oldVideo != null && currentVideo != null) {
            try {
                String params = String.format("%s_%s_%s_%s", oldVideo.getId(), oldVideo.getAgentId(),
                        currentVideo.getId(), currentVideo.getAgentId());
                EventReporter.reportContent("Content_ShortVideo_Slide", params);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The params are videoId_agentId_select. A failure such as a null video is caught and printed.
     */
    @Override
    public void reportShareSelect(String select, Videos videos) {
        try {
            String params = String.format("%s_%s_%s", videos.getId(), videos.getAgentId(), select);

            EventReporter.reportContent("Content_ShortVideo_Share_Select", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportShareSource(String source, Videos videos) {
        SensorsPropertiesBuilder builder = SensorsTracker.buildVideoProperties(videos);
        builder.putString("share_id", "");
        builder.putString("share_source", source);
        SensorsTracker.trackEventWithProps("content_shortvideo_share", builder);
    }

    /**
     * Shared by the readiness checks. gainPoints shows a different message for the same condition.
     */
    private void showNetworkError() {
        String error = BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip);
        ToastUtil2.getInstance().showToast(error);
    }

    /**
     * Walks backwards from the missing video's slot in videoIds and stops at the first id that
     * also appears in the new list, then inserts video right after it. If no earlier neighbour is
     * found, or currentVideoId is absent (indexOf gives -1, so the loop never runs), the video
     * goes to index 0.
     */
    private int insertVideoAfter(List<Integer> videoIds, ContentEntity content, Videos video, int currentVideoId) {
        int videoIndex = -1;
        // 查找已下线视频之前为止，最后一个返回结果中出现的视频
        for (int i = videoIds.indexOf(currentVideoId) - 1; i >= 0; i--) {
            int videoId = videoIds.get(i);
            for (int j = 0, size = content.getVideos().size(); j < size; j++) {
                if (content.getVideos().get(j).getId() == videoId) {
                    videoIndex = j;
                    break;
                }
            }

            // 找到了，结束查找
            if (videoIndex != -1) {
                break;
            }
        }

        // Turns the found index into the slot after it, and -1 into 0.
        videoIndex++;

        // 在找到的视频之后插入视频
        content.getVideos().add(videoIndex, video);

        // 返回插入视频的下标
        return videoIndex;
    }

    /**
     * Linear search by id. It returns -1 when the id is absent, and the first match wins when ids
     * repeat.
     */
    private int indexOfVideo(ContentEntity data, int videoId) {
        int videoIndex = -1;
        for (int i = 0, size = data.getVideos().size(); i < size; i++) {
            int id = data.getVideos().get(i).getId();
            if (id == videoId) {
                videoIndex = i;
                break;
            }
        }

        return videoIndex;
    }

    /**
     * For each new video, copies pageNo from a matching old item on page currentPageNo or the page
     * before. New videos with no match keep their own pageNo. For example, currentPageNo 3 looks
     * only at old items on pages 2 and 3, and those items are cast to Videos.
     */
    private void updatePageNo(List<ContentInfo> contentInfoList, ContentEntity latestData, int currentPageNo) {
        for (int i = 0, size = latestData.getVideos().size(); i < size; i++) {
            Videos video = latestData.getVideos().get(i);
            for (int j = 0, length = contentInfoList.size(); j < length; j++) {
                int pageNo = contentInfoList.get(j).getPageNo();
                if (pageNo == currentPageNo || pageNo == currentPageNo - 1) {
                    int id = ((Videos) contentInfoList.get(j)).getId();
                    if (video.getId() == id) {
                        video.setPageNo(contentInfoList.get(j).getPageNo());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns a deep copy of videos with isFollow taken from the first same-author video in data,
     * so the original object is not changed.
     */
    private Videos findFollowReference(ContentEntity data, Videos videos) {
        Videos reference = null;
        int authorId = videos.getAgentId();
        boolean hasAuthor = false;

        for (int i = 0, size = data.getVideos().size(); i < size; i++) {
            Videos other = data.getVideos().get(i);
            if (other.getAgentId() == authorId) {
                reference = SerializationUtil.deepCopy(videos);
                reference.setIsFollow(other.getIsFollow());
                hasAuthor = true;
                break;
            }
        }

        if (!hasAuthor) {
            LogUtil.e(TAG, "No follow relationship can be referenced for this agent!");
        } else {
            LogUtil.e(TAG, "reference follow ship is : " + videos.getIsFollow());
        }


        // With no same-author match, the original instance itself is returned and reinserted, so
        // the old and new lists share that object.
        if (reference == null) {
            reference = videos;
        }

        return reference;
    }

    /**
     * Returns, in list order, the ids of old items on the video's page or the page before. A null
     * video defaults to page 1, which means pages 1 and 0. Each matching item is cast to Videos.
     */
    @Override
    public List<Integer> collectVideoIdsOnPage(List<ContentInfo> oldData, Videos video) {
        int pageNo = 1;
        if (video != null) {
            pageNo = video.getPageNo();
        }

        List<Integer> videoIds = new ArrayList<>();
        for (int i = 0, size = oldData.size(); i < size; i++) {
            if (oldData.get(i).getPageNo() == pageNo || oldData.get(i).getPageNo() == pageNo - 1) {
                videoIds.add(((Videos) oldData.get(i)).getId());
            }
        }

        return videoIds;
    }

    /**
     * Reads the author id from counter.total and the follow status from counter.status. It sets
     * that status on every video by the author in place and sends action 203 to the view for each
     * changed index. Every item is cast to Videos.
     */
    @Override
    public void updateFollowState(List<ContentInfo> oldData, ProgressCounter counter) {
        int authorId = counter.total;
        int followStatus = counter.status;

        for (int i = 0; i < oldData.size(); i++) {
            Videos video = (Videos) oldData.get(i);
            if (video.getAgentId() == authorId) {
                video.setIsFollow(followStatus);

                if (view != null) {
                    view.showActionResult(i, 203);
                }
            }
        }
    }

    /**
     * Uses event.getPosition() as an author id. Each event item whose id matches an old video by
     * that author replaces it in place, and the view is told with action 205. A null or empty
     * event list does nothing.
     */
    @Override
    public void replaceVideosFromEvent(List<ContentInfo> oldData, ContentListEvent event) {
        int eventAuthorId = event.getPosition();
        List<ContentInfo> eventData = event.getContents();
        if (eventData == null || eventData.isEmpty()) {
            return;
        }

        // Maps video id to old position. If an id appears twice for the author, the later position
        // wins.
        HashMap<Integer, Integer> videoMap = new HashMap<>();
        for (int i = 0; i < oldData.size(); i++) {
            Videos video = (Videos) oldData.get(i);
            if (video.getAgentId() == eventAuthorId) {
                videoMap.put(video.getId(), i);
            }
        }

        for (ContentInfo content : eventData) {
            Integer position = videoMap.get(((Videos) content).getId());
            if (position != null) {
                // The replacement inherits the old pageNo and index, so the paging logic in
                // locateVideoIndex still sees it on the same page.
                content.setPageNo(oldData.get(position).getPageNo());
                content.setIndex(oldData.get(position).getIndex());

                oldData.set(position, content);
                if (view != null) {
                    view.showActionResult(position, 205);
                }
            }
        }
    }

    /**
     * Fetches timer settings and passes them to showTimerInfo. A null body or a failure goes to
     * showEventResult. The JSON dump only feeds the log, and an error from it is printed and
     * ignored.
     */
    @Override
    public void loadTimerInfo() {
        if (model != null) {
            subscribe(model.getTimerInfo(), new BaseObserver() {

                @Override
                public void onSuccess(Object o) {
                    handleTimerInfo((TimerInfoBean) o);
                }

                public void handleTimerInfo(TimerInfoBean timerInfo) {

                    try {
                        String timerInfoStr = JSONObject.toJSONString(timerInfo);
                        LogUtil.e(TAG, "初始化计时器--" + timerInfoStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (view != null) {

                        if (timerInfo != null) {
                            view.showTimerInfo(timerInfo);
                        } else {
                            view.showEventResult("bean is null");
                        }
                        view.hideLoadingView();
                    }
                }

                @Override
                public void onFailure(Throwable t) {

                    if (view != null) {
                        view.showEventResult(TextUtils.isEmpty(t.getMessage()) ? "" : t.getMessage());
                        view.hideLoadingView();
                    }
                }
            });
        }
    }


    /**
     * Starts the timeout and sets FloatBallFlags.isGainPointsRequesting before subscribing. The
     * start and gain-integral times from FloatBallParams are sent as strings. It does nothing when
     * model is null.
     */
    @Override
    public void gainPoints(int id, int type, String extData) {
        if (!ShortVideoRouter.isShortVideoReady()) {
            ToastUtil2.getInstance().showToast(R.string.shortvideo_network_env_no_network);
            return;
        }

        if (model != null) {
            startGainPointsTimeout();
            FloatBallFlags.isGainPointsRequesting = true;
            subscribe(model
                            .gainPoints(id, type, extData, String.valueOf(FloatBallParams.getStartTime()), String.valueOf(FloatBallParams.getGainIntegralTime())),
                    new BaseObserver() {

                        @Override
                        public void onSuccess(Object o) {
                            handleGainPoints((GainPointsBean) o);
                        }

                        public void handleGainPoints(GainPointsBean gainPointsResultBean) {

                            // Cancels the pending timeout so the timeout handler does not also run
                            // its failure handling for a request that answered.
                            if (timeoutHandler != null) {
                                timeoutHandler.removeMessages(MSG_WHAT);
                            }

                            LogUtil.e("TWF", "video gainPoints onSuccess removeMessages");

                            try {
                                String resultStr = JSONObject.toJSONString(gainPointsResultBean);
                                LogUtil.e(TAG, "发放积分--" + resultStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (view != null) {
                                if (gainPointsResultBean != null) {
                                    view.showGainPoints(gainPointsResultBean);
                                } else {
                                    view.showCommentResult("bean is null");
                                }
                                view.hideLoadingView();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {

                            if (timeoutHandler != null) {
                                timeoutHandler.removeMessages(MSG_WHAT);
                            }

                            LogUtil.e("TWF", "video gainPoints onFailure removeMessages");

                            if (view != null) {
                                view.showCommentResult(TextUtils.isEmpty(t.getMessage()) ? "" : t.getMessage());
                                view.hideLoadingView();
                            }
                        }
                    });
        }
    }

    /**
     * Created lazily on the main looper by startGainPointsTimeout and released in onDestroy.
     */
    private Handler timeoutHandler;
    /**
     * Identifies the timeout message so that removeMessages cancels only it.
     */
    private static final int MSG_WHAT = 4096;
    /**
     * Five seconds, in milliseconds.
     */
    public static final Long GAIN_POINTS_TIMEOUT = 5 * 1000L;

    /**
     * Each call queues another delayed message without removing earlier ones. A success or failure
     * then removes all pending ones at once.
     */
    private void startGainPointsTimeout() {
        LogUtil.e("TWF", "video startGainPointsRequestTimeOutTimer");
        if (timeoutHandler == null) {
            timeoutHandler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == MSG_WHAT) {
                        LogUtil.e("TWF", "video handle GainPointsRequestTimeOut");
                        // On timeout, unRegisterDispose from the base presenter runs and the
                        // requesting flag is cleared. A pop text is shown on the float ball, the
                        // view's result and loading state are reset, and onTimerStartNotice is
                        // called.
                        unRegisterDispose();
                        FloatBallFlags.isGainPointsRequesting = false;
                        FloatBallManager2.getInstance().showPopText(7, -1,
                                BaseApplication.getInstance().getText(R.string.shortvideo_floatpop_gain_points_exception).toString());

                        if (view != null) {
                            view.showCommentResult("");
                            view.hideLoadingView();
                            view.onTimerStartNotice();
                        }
                    }
                }
            };
        }
        timeoutHandler.sendEmptyMessageDelayed(MSG_WHAT, GAIN_POINTS_TIMEOUT);
    }

    /**
     * Drops every pending message, including a queued timeout, so the handler cannot call the view
     * after destruction. A later gainPoints would create a new handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }
}
