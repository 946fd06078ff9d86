/*
 * Presenter for the live room screen. Each public method builds a BaseObserver, passes the model's
 * Flowable for one request to the inherited subscribe, and the observer sends success or failure
 * back to the view, to a toast, or only to the log. Callbacks that touch the view check it for
 * null first. uploadLiveData and changeAttentionState also check connectivity first by casting the
 * view to an Android Context, so the view has to be a Context for those calls.
 */
package com.talvoro.live.liveroom;

import android.content.Context;
import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.cylevo.util.LogUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.talvoro.live.R;
import com.talvoro.live.bean.LiveAttentionBean;
import com.talvoro.live.bean.LiveChatForbiddenBean;
import com.talvoro.live.bean.LiveDataUploadResult;
import com.talvoro.live.bean.LiveFinishTaskBean;
import com.talvoro.live.bean.LiveHomeDetailBean;
import com.talvoro.live.bean.LiveNotifyRedPacketBean;
import com.talvoro.live.bean.LiveOpenRedPacketBean;
import com.talvoro.live.bean.LiveProductRecommendList;
import com.talvoro.live.bean.LiveUserRoleBean;
import com.talvoro.live.bean.LiveWordsValidateResultBean;
import com.talvoro.live.bean.PlaceholderBean;

/**
 * Description: 直播间界面控制层
 *
 */

public class LivePresenterImpl extends BasePresenter<LiveRoomContract.LiveRoomModel2, LiveRoomContract.LiveRoomView> implements LiveRoomContract.LiveRoomPresenter {

    /**
     * Every presenter gets its own new LiveRoomModel2; no other model can be passed in.
     */
    LivePresenterImpl(LiveRoomContract.LiveRoomView view) {
        super(new LiveRoomModel2(), view);
    }

    /**
     * 加载直播间内容详情
     */
    @Override
    public void loadLiveHomeDetail(String anthorUserId, String id, final String userId, String domainId) {
        BaseObserver<LiveHomeDetailBean> baseObserver = new BaseObserver<LiveHomeDetailBean>() {
            @Override
            public void onSuccess(LiveHomeDetailBean liveHomeDetailBean) {
                // A successful response with a null bean goes through the same failure callback as
                // a request error, with a fixed message.
                if (view != null) {
                    if (liveHomeDetailBean == null) {
                        view.onLoadLiveHomeDetailFailed("数据异常");
                    } else {
                        view.onLoadLiveHomeDetailSuccess(liveHomeDetailBean);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // On failure the loading indicator is hidden before the message is reported,
                    // while the success path leaves it alone. The message comes from getMessage,
                    // which can be null.
                    view.showLoadingView(false);
                    view.onLoadLiveHomeDetailFailed(e.getMessage());
                }
            }
        };
        subscribe(model.loadLiveHomeDetail(anthorUserId, id, userId, domainId), baseObserver);
    }

    /**
     * 上传点赞数
     *
     * @param type          点赞类型
     * @param anchorUserId  点赞主播HF-ID
     * @param supportNumber 点赞次数
     * @param liveId        直播间ID
     */
    @Override
    public void uploadLikeCount(int type, String anchorUserId, int supportNumber, String liveId) {
        BaseObserver<PlaceholderBean> baseObserver = new BaseObserver<PlaceholderBean>() {
            @Override
            public void onSuccess(PlaceholderBean result) {
                // The outcome is only logged, and neither path calls back into the view.
                LogUtil.e("----LivePresenterImpl", "点赞数上传成功");
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.e("LivePresenterImpl", e.getMessage());
            }
        };
        subscribe(model.uploadLikeCount(type, anchorUserId, supportNumber, liveId), baseObserver);
    }

    /**
     * 加载直播间推荐商品
     */
    @Override
    public void loadLiveRecommendProductList(String liveRoomId, String tagId, final boolean refresh) {
        BaseObserver<LiveProductRecommendList> baseObserver = new BaseObserver<LiveProductRecommendList>() {
            @Override
            public void onSuccess(LiveProductRecommendList liveProductRecommendList) {
                if (view != null) {
                    // The loading indicator is hidden on every success, even when there is no list
                    // to forward.
                    view.showLoadingView(false);
                    // A null response or a null entity list is only logged, so the view gets no
                    // list callback for that request.
                    if (liveProductRecommendList != null && liveProductRecommendList.getRecommendEntityList() != null) {
                        // refresh is captured from the call and passed back unchanged, so the view
                        // knows which kind of request this result answers.
                        view.onLoadLiveRecommendProductListSuccess(liveProductRecommendList.getRecommendEntityList(), refresh);
                    } else {
                        LogUtil.e("LivePresenterImpl_loadLiveProductRecommendList", "数据异常");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.showLoadingView(false);
                    LogUtil.e("LivePresenterImpl_loadLiveProductRecommendList", "数据异常");
                }
            }
        };
        subscribe(model.loadLiveRecommendProductList(liveRoomId, tagId), baseObserver);
    }

    /**
     * @param content 需要发送的弹幕 词语内容
     */
    @Override
    public void validateLiveWords(final String content) {
        BaseObserver<LiveWordsValidateResultBean> baseObserver = new BaseObserver<LiveWordsValidateResultBean>() {
            @Override
            public void onSuccess(LiveWordsValidateResultBean liveWordsValidateResultBean) {
                if (view != null) {
                    if (liveWordsValidateResultBean != null) {
                        // content is captured so that the text that was checked reaches the view
                        // together with the server's verdict.
                        view.onLiveWordsValidateSuccess(liveWordsValidateResultBean, content);
                    } else {
                        LogUtil.e("LivePresenterImpl_liveWordsValid", "数据异常");
                    }

                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Failures are only logged, and the view gets no callback.
                LogUtil.e("LivePresenterImpl_liveWordsValidate", e.getMessage());
            }
        };
        subscribe(model.validateLiveWords(content), baseObserver);
    }

    /**
     * 上传直播间数据
     */
    @Override
    public void uploadLiveData(String liveId, final String sceneId, String enterScene, String newUser, String liveParams, final boolean isLeaveLive, String subScene) {
        // Whether the device is offline, the request succeeds or it fails, the view gets the same
        // onDataUploadResultBack call, so it is answered whether or not the upload happened. The
        // view is cast to Context here before any null check.
        boolean isConnected = NetworkUtils.isNetworkAvailable(((Context) view).getApplicationContext());
        if (!isConnected) {
            if (view != null) {
                view.onDataUploadResultBack(sceneId, isLeaveLive);
            }
            return;
        }
        BaseObserver<LiveDataUploadResult> baseObserver = new BaseObserver<LiveDataUploadResult>() {
            @Override
            public void onSuccess(LiveDataUploadResult liveDataUploadResult) {
                if (view != null) {
                    view.onDataUploadResultBack(sceneId, isLeaveLive);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.onDataUploadResultBack(sceneId, isLeaveLive);
                    LogUtil.e("LivePresenterImpl_liveDataUpload", e.getMessage());

                }
            }
        };
        // The type argument is always the literal "live"; the other values are forwarded in their
        // received order.
        subscribe(model.uploadLiveData(liveId, "live", sceneId, enterScene, newUser, liveParams, subScene), baseObserver);
    }

    /**
     * 查看禁言状态
     * roomId   所访问的直播间ID
     * userId   浏览者ID
     */
    @Override
    public void loadChatForbidden(String roomId, String userId) {
        BaseObserver<LiveChatForbiddenBean> baseObserver = new BaseObserver<LiveChatForbiddenBean>() {
            @Override
            public void onSuccess(LiveChatForbiddenBean liveChatForbiddenBean) {
                // Success only shows the server's result message as a toast, and no view method is
                // called.
                if (view != null && liveChatForbiddenBean != null) {
                    ToastUtil2.getInstance().show(liveChatForbiddenBean.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    LogUtil.e("LivePresenterImpl", e.getMessage());
                }
            }
        };
        subscribe(model.loadChatForbidden(roomId, userId), baseObserver);
    }

    /**
     * 收到红包通知
     */
    @Override
    public void notifyRedPacket(String id, String anthorId, String userId, String acceptSt) {
        BaseObserver<LiveNotifyRedPacketBean> baseObserver = new BaseObserver<LiveNotifyRedPacketBean>() {
            @Override
            public void onSuccess(LiveNotifyRedPacketBean liveNotifyRedPacketBean) {
                //结果不做处理
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    LogUtil.e("LivePresenterImpl", e.getMessage());
                }
            }
        };
        subscribe(model.notifyRedPacket(id, anthorId, userId, acceptSt), baseObserver);
    }


    /**
     * 点击开红包按钮
     */
    @Override
    public void openRedPacket(String id1, String anthorId, String id2, String sourceld) {
        BaseObserver<LiveOpenRedPacketBean> baseObserver = new BaseObserver<LiveOpenRedPacketBean>() {
            @Override
            public void onSuccess(LiveOpenRedPacketBean openRedPacketBean) {
                // A null bean is only logged, so in that case the view receives neither the
                // success nor the failure callback.
                if (openRedPacketBean == null) {
                    LogUtil.e("LivePresenterImpl_openRedPacket", "数据异常");
                } else {
                    if (view != null) {
                        view.onOpenRedPacketSuccess(openRedPacketBean);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    // Every request failure shows the same fixed message to the user; the
                    // exception text goes only to the log.
                    view.onOpenRedPacketFail("场面太火爆，红包还堵在路上");
                    LogUtil.e("LivePresenterImpl", throwable.getMessage());
                }
            }
        };

        subscribe(model.openRedPacket(id1, anthorId, id2, sourceld), baseObserver);
    }


    /**
     * 点击关注请求
     */
    @Override
    public void changeAttentionState(final boolean isFocus, String id, String anthorId) {
        // When offline, a string resource is shown as a toast and no request is sent. This also
        // requires the view to be a Context.
        boolean isConnected = NetworkUtils.isNetworkAvailable(((Context) view).getApplicationContext());
        if (!isConnected) {
            ToastUtil2.getInstance().show(((Context) view).getResources().getString(R.string.live_play_no_net_state));
            return;
        }
        // The boolean becomes the server flag: true (follow) sends "1", false (unfollow) sends
        // "-1".
        String updateFlag = isFocus ? "1" : "-1";
        BaseObserver<LiveAttentionBean> baseObserver = new BaseObserver<LiveAttentionBean>() {
            @Override
            public void onSuccess(LiveAttentionBean liveAttentionBean) {
                if (view != null) {
                    // The response bean is not read; isFocus is echoed back so the view applies
                    // the state it asked for.
                    view.onChangeAttentionStateSuc(isFocus);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    LogUtil.e("LivePresenterImpl", e.getMessage());
                }
            }
        };
        // The model takes anthorId before id, so these two arguments are swapped relative to this
        // method's own parameter order.
        subscribe(model.changeAttentionState(updateFlag, anthorId, id), baseObserver);
    }

    /**
     * 调用该接口用于更新任务广场
     */
    @Override
    public void finishLiveTask(String roomId, int taskId, String userId, String taskRecordId) {
        BaseObserver<LiveFinishTaskBean> baseObserver = new BaseObserver<LiveFinishTaskBean>() {
            @Override
            public void onSuccess(LiveFinishTaskBean liveFinishTaskBean) {
                // A toast appears only when the response type is 2 and the message is non-empty;
                // any other type is ignored.
                if (view != null && liveFinishTaskBean != null && liveFinishTaskBean.getType() == 2 && !TextUtils.isEmpty(liveFinishTaskBean.getMsg())) {
                    ToastUtil2.getInstance().show(liveFinishTaskBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    LogUtil.e("LivePresenterImpl", e.getMessage());
                }
            }
        };
        subscribe(model.finishLiveTask(roomId, taskId, userId, taskRecordId), baseObserver);
    }

    /**
     * 加载用户角色
     */
    @Override
    public void loadUserRole(final String userId) {
        BaseObserver<LiveUserRoleBean> baseObserver = new BaseObserver<LiveUserRoleBean>() {
            @Override
            public void onSuccess(LiveUserRoleBean liveUserRoleBean) {
                // A null role bean is dropped without any log.
                if (view != null && liveUserRoleBean != null) {
                    view.onLoadUserRoleSuccess(liveUserRoleBean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    LogUtil.e("LivePresenterImpl", e.getMessage());
                }
            }
        };
        subscribe(model.loadUserRole(userId), baseObserver);
    }
}
