/*
 * Builds OkHttp form bodies for each comment request and passes them to the matching call on the
 * inherited mServiceApi. Every method converts its int arguments with String.valueOf and adds the
 * fields in a fixed order. Some string fields are added only when non-empty. op_from is sent as an
 * empty string when its source is null.
 */
package com.pa.health.shortvedio.comment;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.api.VideoApi;
import com.pa.health.shortvedio.bean.comment.AddCommentBean;
import com.pa.health.shortvedio.bean.comment.CommentBean;
import com.pa.health.shortvedio.bean.comment.DelCommentBean;
import com.pa.health.shortvedio.bean.comment.MoreReplyBean;
import com.pa.health.shortvedio.bean.comment.SetTopComment;
import com.pa.health.shortvedio.bean.comment.ThumbupBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class CommentModelImpl extends BaseApiClient<VideoApi> implements CommentContract.CommentModel {
    /**
     * Package-private, so only code in this package, such as the presenter, can create it;
     * VideoApi.class goes to BaseApiClient, and every method below calls through mServiceApi.
     */
    CommentModelImpl() {
        super(VideoApi.class);
    }

    @Override
    public Flowable<TopResponse<CommentBean>> fetchComments(int targetId, int targetType, String action, String id,
                                                        String uuid, int pageSize, int agentId) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("targetId", String.valueOf(targetId));
        formBody.add("targetType", String.valueOf(targetType));
        // action, id and uuid are optional: a null or empty value leaves the field out of the body
        // instead of sending it blank. Example: fetchComments(12, 7, "", null, "u1", 20, 3) sends
        // targetId=12, targetType=7, uuid=u1, agentId=3, pageSize=20.
        if (!TextUtils.isEmpty(action)) {
            formBody.add("action", action);
        }
        if (!TextUtils.isEmpty(id)) {
            formBody.add("id", id);
        }
        if (!TextUtils.isEmpty(uuid)) {
            formBody.add("uuid", uuid);
        }
        formBody.add("agentId", String.valueOf(agentId));
        formBody.add("pageSize", String.valueOf(pageSize));

        return mServiceApi.getCommentList(formBody.build());
    }

    @Override
    public Flowable<TopResponse<MoreReplyBean>> fetchMoreReplies(int commentId, int targetType, int agentId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("commentId", String.valueOf(commentId));
        builder.add("agentId", String.valueOf(agentId));
        builder.add("targetType", String.valueOf(targetType));
        return mServiceApi.getCommentReplies(builder.build());
    }

    @Override
    public Flowable<TopResponse<ThumbupBean>> thumbUp(int commentId, int thumbUpId, int action, String fromSource) {
        FormBody.Builder builder = new FormBody.Builder();
        // Parameters go out under other names: commentId is sent as targetId and thumbUpId as
        // targetType.
        builder.add("targetId", String.valueOf(commentId));
        builder.add("targetType", String.valueOf(thumbUpId));
        builder.add("action", String.valueOf(action));
        // OkHttp's FormBody.Builder.add does not accept a null value, so a missing source becomes
        // an empty op_from.
        builder.add("op_from", fromSource == null ? "" : fromSource);
        return mServiceApi.thumbUpComment(builder.build());
    }

    @Override
    public Flowable<TopResponse<AddCommentBean>> addComment(int commentId, int thumbId, int type, int replyId,
                                                        String content, String fromSource, int agentId) {
        FormBody.Builder builder = new FormBody.Builder();
        // Same targetId/targetType mapping as thumbUp, and type is sent as parentId. Example:
        // addComment(5, 7, 0, 9, "hi", null, 3) sends targetId=5, targetType=7, parentId=0,
        // replyId=9, agentId=3, comment=hi and an empty op_from.
        builder.add("targetId", String.valueOf(commentId));
        builder.add("targetType", String.valueOf(thumbId));
        builder.add("parentId", String.valueOf(type));
        builder.add("replyId", String.valueOf(replyId));
        builder.add("agentId", String.valueOf(agentId));
        // Empty content drops the comment field entirely rather than sending an empty one.
        if (!TextUtils.isEmpty(content)) {
            builder.add("comment", content);
        }
        builder.add("op_from", fromSource == null ? "" : fromSource);
        return mServiceApi.addComment(builder.build());
    }

    @Override
    public Flowable<TopResponse<DelCommentBean>> deleteComment(int id, int targetType, int agentId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", String.valueOf(id));
        builder.add("targetType", String.valueOf(targetType));
        builder.add("agentId", String.valueOf(agentId));
        return mServiceApi.deleteComment(builder.build());
    }

    @Override
    public Flowable<TopResponse<SetTopComment>> setTopComment(int id, int targetType, int agentId, int type) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", String.valueOf(id));
        builder.add("targetType", String.valueOf(targetType));
        builder.add("agentId", String.valueOf(agentId));
        builder.add("type", String.valueOf(type));
        return mServiceApi.setTopComment(builder.build());
    }
}
