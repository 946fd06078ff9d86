package com.pa.health.shortvedio.videoplay.base;

import android.widget.ImageView;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.bean.GainPointsBean;
import com.pa.health.shortvedio.bean.TimerInfoBean;
import com.pa.health.shortvedio.bean.comment.ThumbupBean;
import com.pa.health.shortvedio.widget.thumbup.ClickThumbupAnimationView;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.d_2;

import java.util.List;

/**
 * @description 播放视频界面，个人主页、点赞收藏关注接口
 */
public interface ShortVideoContract {

    /**
     * Despite its name, this is the view side: it extends BaseView and receives results to
     * display.
     */
    interface ShortVideoPresenter extends BaseView {

        void showVideoImage(int first, int second, int third, ImageView imageView);

        void showThumbupAnimation(int position,int likeCount,ClickThumbupAnimationView animationView);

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

        void showEmptyState();

        void showEventResult(String result);

        void showCommentResult(String result);
    }

    /**
     * Despite its name, this extends Presenter and adds no methods.
     */
    interface ShortVideoView extends Presenter {
    }

    /**
     * Network calls. Each returns a d_2 of TopResponse, and the form fields each one sends are
     * built in ShortVideoModelImpl.
     */
    interface ShortVideoModel extends BaseModel {

        /**
         * 定时领积分信息
         */
        d_2<TopResponse<TimerInfoBean>> getTimerInfo();

        /**
         * 上报目标操作
         */
        d_2<TopResponse<NetworkResponseBean>> submitTargetAction(int targetId, int targetType, int action, String opFrom);

        /**
         * Posted as a target action with targetType fixed at 7.
         */
        d_2<TopResponse<ThumbupBean>> thumbUp(int targetId, int action, String opFrom);

        /**
         * These arguments go to the API unchanged, not as a form body.
         */
        d_2<TopResponse<GainPointsBean>> gainPoints(int adspaceCode,int targetId,String eventCode,String eventKey,String kpi);

        /**
         * 上报视频事件
         * @param id 视频id
         * @param preId 上一个视频id
         * @param videoFrom 视频列表来源
         * @param opFrom 来源标识
         */
        d_2<TopResponse<NetworkResponseBean>> reportEvent(String eventType,int id,int preId,int videoFrom,String opFrom);

        /**
         * 评论
         */
        d_2<TopResponse<NetworkResponseBean>> submitComment(String eventId, String content);

        /**
         * 获取视频信息
         * @param ids 视频id集合
         */
        d_2<TopResponse<ContentEntity>> getContentByIds(List<Integer> ids, String opFrom);

        /**
         * 获取短视频列表
         * @param pageNo 页码
         * @param pageSize 条数
         * @param videoId 视频id
         * @param categoryId 分类id
         */
        d_2<TopResponse<ContentEntity>> getVideoList(boolean firstLoadFlag, int carousel, int pageNo, int pageSize, int videoId, int categoryId, String opFrom);

        /**
         * 获取我的收藏信息
         */
        d_2<TopResponse<ContentEntity>> getCollectionList(boolean firstLoadFlag, int carousel, int pageSize, int targetType, int agentId, String uuId, String opFrom);

        /**
         * 获取当前up主的视频
         */
        d_2<TopResponse<ContentEntity>> getAgentWorksList(boolean firstLoadFlag, int carousel, int pageNo, int pageSize, int targetType, int targetId, String opFrom);

        /**
         * 关注up主，取消关注up主
         */
        d_2<TopResponse<NetworkResponseBean>> changeAgentFollow(int targetId, int action, String opFrom);
    }
}
