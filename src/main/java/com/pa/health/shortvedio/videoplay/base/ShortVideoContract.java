/*
 * Groups the three MVP roles of the short-video player. ShortVideoPresenter extends BaseView and
 * lists screen callbacks for content, errors, likes, points and action results. ShortVideoView
 * extends Presenter and holds user actions, content loading, reporting and list lookups.
 * ShortVideoModel extends BaseModel and holds the network calls, each returning a Flowable of
 * TopResponse.
 */
package com.pa.health.shortvedio.videoplay.base;

import android.view.View;
import android.widget.ImageView;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.common.event.ProgressCounter;
import com.pa.health.shortvedio.bean.GainPointsBean;
import com.pa.health.shortvedio.bean.TimerInfoBean;
import com.pa.health.shortvedio.bean.comment.ThumbupBean;
import com.pa.health.shortvedio.event.ContentListEvent;
import com.pa.health.shortvedio.widget.thumbup.ClickThumbupAnimationView;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.shortvideo.bean.RecommendProducts;
import com.cylevo.shortvideo.bean.Videos;

import io.reactivex.Flowable;

import java.util.List;

/**
 * @description 播放视频界面，个人主页、点赞收藏关注接口
 */
public interface ShortVideoContract {

    /**
     * The screen side despite its name, since it extends BaseView; its members push results onto
     * the UI.
     */
    interface ShortVideoPresenter extends BaseView {

        void showVideoImage(int first, int second, int third, ImageView imageView);

        void showThumbupAnimation(int position,int likeCount,ClickThumbupAnimationView animationView);

        /**
         * isThumb is an int flag rather than a boolean, passed with the list position and a source
         * string.
         */
        void playThumbupAnimation(int isThumb, int playPosition, String from, ClickThumbupAnimationView thumbupAnimationView);
        /**
         * 点赞
         */
        void showThumbUpResult(int position, int num);

        /**
         * 操作结果回调
         */
        void showActionResult(int action, Object object);

        /**
         * 展示领取积分结果
         */
        void showGainPoints(GainPointsBean bean);

        /**
         * 展示定时领积分信息
         */
        void showTimerInfo(TimerInfoBean bean);

        /**
         * 展示视频数据
         */
        void showContent(ContentEntity entity);

        void showError(String error);

        void showMoreContent(ContentEntity entity);

        void showMessage(String opFrom);

        void onTimerStartNotice();

        void showEventResult(String result);

        void showCommentResult(String result);
    }

    /**
     * Despite its name, this is the presenter side, implemented by BaseVideoPlayerPresenterImpl.
     */
    interface ShortVideoView extends Presenter {

        /**
         * Takes the same Flowable type that buildContentRequest and buildContentRequestForPage
         * return, so a request built by either can be passed in.
         */
        void loadContent(boolean isFromCache, Flowable<TopResponse<ContentEntity>> observable);

        Flowable<TopResponse<ContentEntity>> buildContentRequest(boolean isFirstLoad, int categoryId, int pageNo, int pageSize, int roleType, int subCategoryId, String scene);

        /**
         * Differs from buildContentRequest only in taking enlargeLayer and enlargeScene where that
         * takes roleType and scene.
         */
        Flowable<TopResponse<ContentEntity>> buildContentRequestForPage(boolean isFirstLoad, int categoryId, int pageNo, int pageSize, int enlargeLayer, int subCategoryId, String enlargeScene);

        /**
         * Unlike loadContent it receives ids and a scene, not a built request; the model's
         * getContentByIds takes the same List of Integer.
         */
        void loadVideosByIds(boolean isFromCache, List<Integer> ids, String scene);

        void doThumbUp(String oprSource, int position, Videos videos, int thumbState, ClickThumbupAnimationView likeView);

        void reportVideoAction(String scene, int moduleId, int contentId, int status, String value);

        void reportVideoEvent(String event, Videos videos);

        void reportVideoProductEvent(String event, Videos videos, RecommendProducts products);

        void followAuthor(int position, int authorId, int followType, String scene, String jumpLink, ImageView followView);

        void collectVideo(int position, int targetId, int targetType, int operateType, String extData, String jumpLink);

        void showRecommendProducts(Videos videos);

        void jumpToProduct(RecommendProducts product);

        int locateVideoIndex(List<ContentInfo> oldData, ContentEntity content, int currentIndex);

        void shareVideo(View parent, Videos videos);

        void reportVideoStatistic(String eventId, Videos videos);

        void reportProductStatistic(String event, Videos videos, RecommendProducts product);

        void reportInsuranceProduct(String event, Videos videos, RecommendProducts products);

        void reportVideoSlide(Videos oldVideo, Videos currentVideo);

        void reportShareSelect(String select, Videos videos);

        void reportShareSource(String source, Videos videos);

        /**
         * Returns ids as a List of Integer, the type loadVideosByIds and getContentByIds accept.
         */
        List<Integer> collectVideoIdsOnPage(List<ContentInfo> oldData, Videos video);

        void updateFollowState(List<ContentInfo> oldData, ProgressCounter counter);

        void replaceVideosFromEvent(List<ContentInfo> oldData, ContentListEvent event);

        void loadTimerInfo();

        /**
         * Shares its name with the model's gainPoints but not its shape: id, type and extData
         * here, against adspace code, target id, event code, event key and kpi there.
         */
        void gainPoints(int id, int type, String extData);
    }

    /**
     * Network calls. Each returns a Flowable of TopResponse, and the form fields each one sends are
     * built in ShortVideoModelImpl.
     */
    interface ShortVideoModel extends BaseModel {

        /**
         * 定时领积分信息
         */
        Flowable<TopResponse<TimerInfoBean>> getTimerInfo();

        /**
         * 上报目标操作
         */
        Flowable<TopResponse<NetworkResponseBean>> submitTargetAction(int targetId, int targetType, int action, String opFrom);

        /**
         * ShortVideoModelImpl posts the same four fields as submitTargetAction with targetType
         * fixed to 7, to the thumbUpComment endpoint, and returns ThumbupBean instead of
         * NetworkResponseBean.
         */
        Flowable<TopResponse<ThumbupBean>> thumbUp(int targetId, int action, String opFrom);

        /**
         * Passed straight to the API as five separate arguments, without a form body.
         */
        Flowable<TopResponse<GainPointsBean>> gainPoints(int adspaceCode,int targetId,String eventCode,String eventKey,String kpi);

        /**
         * 上报视频事件
         * @param id 视频id
         * @param preId 上一个视频id
         * @param videoFrom 视频列表来源
         * @param opFrom 来源标识
         */
        Flowable<TopResponse<NetworkResponseBean>> reportEvent(String eventType,int id,int preId,int videoFrom,String opFrom);

        /**
         * 评论
         */
        Flowable<TopResponse<NetworkResponseBean>> submitComment(String eventId, String content);

        /**
         * 获取视频信息
         * @param ids 视频id集合
         */
        Flowable<TopResponse<ContentEntity>> getContentByIds(List<Integer> ids, String opFrom);

        /**
         * 获取短视频列表
         * @param pageNo 页码
         * @param pageSize 条数
         * @param videoId 视频id
         * @param categoryId 分类id
         */
        Flowable<TopResponse<ContentEntity>> getVideoList(boolean firstLoadFlag, int carousel, int pageNo, int pageSize, int videoId, int categoryId, String opFrom);

        /**
         * 获取我的收藏信息
         */
        Flowable<TopResponse<ContentEntity>> getCollectionList(boolean firstLoadFlag, int carousel, int pageSize, int targetType, int agentId, String uuId, String opFrom);

        /**
         * 获取当前up主的视频
         */
        Flowable<TopResponse<ContentEntity>> getAgentWorksList(boolean firstLoadFlag, int carousel, int pageNo, int pageSize, int targetType, int targetId, String opFrom);

        /**
         * 关注up主，取消关注up主
         */
        Flowable<TopResponse<NetworkResponseBean>> changeAgentFollow(int targetId, int action, String opFrom);
    }
}
