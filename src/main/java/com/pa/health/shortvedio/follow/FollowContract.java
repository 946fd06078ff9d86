/*
 * Declares the follow-list MVP pieces: the view callbacks the activity implements, an empty
 * presenter marker, and the model calls that return RxJava Flowables of server responses for
 * paging the list and changing a follow.
 */
package com.pa.health.shortvedio.follow;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.bean.FollowEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

public class FollowContract {

    interface View2 extends BaseView {

        /**
         * 加载数据成功
         * @param isLoadMore
         * @param followEntity
         */
        void onLoadFollowSuccess(boolean isLoadMore, FollowEntity followEntity);

        /**
         * 加载数据失败
         * @param msg
         */
        void onLoadFollowFailed(String msg);

        /**
         * 关注状态发生改变
         * @param focusStatus
         */
        void onFollowStatusChange(int position, int focusStatus);

    }

    interface Presenter extends com.base.mvp.Presenter {

    }

    interface ListModel extends BaseModel {

        /**
         * Callers start pageNo at 1 and ask for pages of 10; opFrom is passed through as the
         * source tag.
         */
        Flowable<TopResponse<FollowEntity>> getFollowList(int pageNo, int pageSize, String opFrom);

        /**
         * The activity sends action -1 to unfollow, and the same value comes back to the view in
         * onFollowStatusChange.
         */
        Flowable<TopResponse<NetworkResponseBean>> followUser(int agentId, int action, String opFrom);
    }

}
