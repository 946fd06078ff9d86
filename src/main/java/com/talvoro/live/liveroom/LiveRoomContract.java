/*
 * Groups the three roles of the live room screen into one MVP contract. The model returns one
 * Flowable of TopResponse for each server request, the presenter exposes a void method for each
 * load or user action, and the view receives the results. LivePresenterImpl sits between them: it
 * subscribes to a model Flowable and calls the matching view method, so each presenter method
 * pairs with one model method. Parameter names, and sometimes their order, differ between the
 * presenter and the model, so check argument positions against the implementation before changing
 * a call.
 */
package com.talvoro.live.liveroom;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.talvoro.live.bean.LiveAttentionBean;
import com.talvoro.live.bean.LiveChatForbiddenBean;
import com.talvoro.live.bean.LiveDataUploadResult;
import com.talvoro.live.bean.LiveFinishTaskBean;
import com.talvoro.live.bean.LiveHomeDetailBean;
import com.talvoro.live.bean.LiveNotifyRedPacketBean;
import com.talvoro.live.bean.LiveOpenRedPacketBean;
import com.talvoro.live.bean.LiveProductRecommendEntity;
import com.talvoro.live.bean.LiveProductRecommendList;
import com.talvoro.live.bean.LiveUserRoleBean;
import com.talvoro.live.bean.LiveWordsValidateResultBean;
import com.talvoro.live.bean.PlaceholderBean;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Description: 直播间界面操作交互事件
 *
 */

public interface LiveRoomContract {

    /**
     * Each method wraps its bean in TopResponse, yet the presenter's observers are typed on the
     * bare bean, so unwrapping happens inside the inherited subscribe.
     */
    interface LiveRoomModel2 extends BaseModel {

        /**
         * 加载直播间主播详情信息
         * @param id        直播间id
         * @param anthorId  主播id
         * @param userId    用户id
         * @param sourceId  来源Id
         */
        Flowable<TopResponse<LiveHomeDetailBean>> loadLiveHomeDetail(String id, String anthorId, String userId, String sourceId);

        /**
         * 点赞
         */
        Flowable<TopResponse<PlaceholderBean>> uploadLikeCount(int type, String userId, int supportNumber, String id);

        /**
         * 加载直播间推荐商品
         */
        Flowable<TopResponse<LiveProductRecommendList>> loadLiveRecommendProductList(String id, String user_id);

        /**
         * 校验弹幕发送内容
         */
        Flowable<TopResponse<LiveWordsValidateResultBean>> validateLiveWords(String data);

        /**
         * 上传数据
         */
        Flowable<TopResponse<LiveDataUploadResult>> uploadLiveData(String id, String type, String sceneId, String enterScene,
                                                                     String newUser, String liveParams, String subScene);


        /**
         * 加载禁言状态接口
         */
        Flowable<TopResponse<LiveChatForbiddenBean>> loadChatForbidden(String id, String userId);

        /**
         * 通知开红包
         */
        Flowable<TopResponse<LiveNotifyRedPacketBean>> notifyRedPacket(String id, String anthorId, String userId, String acceptSt);

        /**
         * 打开红包
         */
        Flowable<TopResponse<LiveOpenRedPacketBean>> openRedPacket(String id, String anthorId, String id2, String sourceld);

        /**
         * 关注主播
         */
        Flowable<TopResponse<LiveAttentionBean>> changeAttentionState(String updateFlag, String anthorId, String id);

        /**
         * 告知服务器更新任务广场
         */
        Flowable<TopResponse<LiveFinishTaskBean>> finishLiveTask(String roomId, int taskId, String userId, String taskRecordId);

        /**
         * 加载用户角色
         */
        Flowable<TopResponse<LiveUserRoleBean>> loadUserRole(String userId);
    }


    /**
     * Methods return nothing, and results arrive only through LiveRoomView callbacks. In
     * LivePresenterImpl, uploadLikeCount and notifyRedPacket never produce a view callback, and
     * loadChatForbidden and finishLiveTask only show toasts.
     */
    interface LiveRoomPresenter extends Presenter {

        /**
         * 加载直播间主播详情信息
         */
        void loadLiveHomeDetail(String anthorId, String id, String userId, String sourceId);

        /**
         * 点赞
         */
        void uploadLikeCount(int type, String hfId, int clickCount, String userId);

        /**
         * 校验弹幕发送内容
         */
        void validateLiveWords(String data);

        /**
         * 上传直播间的信息
         */
        void uploadLiveData(String id, String sceneId, String enterScene, String newUser, String liveParams, boolean isLeaveLive, String subScene);

        /**
         * 获取用户禁言状态
         */
        void loadChatForbidden(String roomId, String userId);

        /**
         * 关注：关注／取消关注
         * @param isFocus true 关注 false 取消关注
         */
        void changeAttentionState(boolean isFocus, String id, String anthorId);

        /**
         * 通知发红包接口
         */
        void notifyRedPacket(String id, String anthorId, String userId, String sourceId);

        /**
         * 开红包
         */
        void openRedPacket(String id, String anthorId, String userId, String sourceId);


        /**
         * 告知服务器更新任务广场
         */
        void finishLiveTask(String roomId, int taskId, String userId, String taskRecordId);

        /**
         * 获取直播间推荐商品列表
         * @param isRefresh 是否刷新
         */
        void loadLiveRecommendProductList(String id, String anthorId, boolean isRefresh);

        /**
         * 加载用户角色
         */
        void loadUserRole(String userId);
    }


    /**
     * Callbacks run from the presenter's observers. LivePresenterImpl also casts the view to
     * Context for its connectivity checks, so an implementation must be a Context subclass such as
     * an Activity.
     */
    interface LiveRoomView extends BaseView {

        /**
         * 加载主播详情数据
         */
        void onLoadLiveHomeDetailSuccess(LiveHomeDetailBean liveHomeDetailBean);

        /**
         * Receives either a fixed message for a null response or an exception message, which can
         * be null.
         */
        void onLoadLiveHomeDetailFailed(String message);

        /**
         * LivePresenterImpl only ever passes false: after a detail load fails, and after a product
         * list request finishes either way.
         */
        void showLoadingView(boolean isShow);

        /**
         * 加载推荐商品成功后
         */
        void onLoadLiveRecommendProductListSuccess(List<LiveProductRecommendEntity> products, boolean isRefresh);

        /**
         * 校验弹幕发送
         */
        void onLiveWordsValidateSuccess(LiveWordsValidateResultBean liveWordsValidateResultBean, String content);

        /**
         * 上传直播间的结果
         */
        void onDataUploadResultBack(String sceneId, boolean isLeaveLive);

        /**
         * 关注主播回调
         * @param isFocus true 关注 false 取消关注
         */
        void onChangeAttentionStateSuc(boolean isFocus);

        /**
         * 加载用户角色
         */
        void onLoadUserRoleSuccess(LiveUserRoleBean liveUserRoleBean);

        /**
         * 获取红包信息成功后
         */
        void onOpenRedPacketSuccess(LiveOpenRedPacketBean liveOpenRedPacketBean);

        /**
         * 获取红包信息失败
         */
        void onOpenRedPacketFail(String message);

    }




}
