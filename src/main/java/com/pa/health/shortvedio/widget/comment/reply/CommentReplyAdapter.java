/*
 * Binds the second-level replies under one first-level comment, together with a more row, by item
 * type: type 1 is a SecondLevelBean reply row and type 2 is a SecondLevelMore expand/collapse row.
 * The owner supplies the parent reply id, the more row's position and the expanded flag through
 * setters, and each bind reads them; the adapter never changes them itself. Taps on the like area,
 * the row, the more icon and the more row are forwarded to a SecondLevelCommentListener along with
 * these values. Each reply row also gets a copy popup from ActionPopup.
 */
package com.pa.health.shortvedio.widget.comment.reply;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.base.adapter.BaseMultiItemAdapter;
import com.base.adapter.BaseViewHolder;
import com.health.sp.AppPrefs;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.comment.IReply;
import com.pa.health.shortvedio.bean.comment.SecondLevelBean;
import com.pa.health.shortvedio.bean.comment.SecondLevelMore;
import com.pa.health.shortvedio.util.CommonUtil2;
import com.pa.health.shortvedio.util.TimeFormatter;
import com.pa.health.shortvedio.widget.popup.ActionPopup;
import com.pa.health.shortvedio.widget.comment.listener.SecondLevelCommentListener;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级评论下面的二级评论,adapter
 */

public class CommentReplyAdapter extends BaseMultiItemAdapter<IReply,BaseViewHolder> {
    private Context context;
    /**
     * The arrow drawn before the reply-to name. It stays null when the adapter is built without a
     * context.
     */
    private Drawable arrowDrawable;
    private SecondLevelCommentListener actionListener;

    /**
     * The more row's position in the owner's list, -1 until set. It is passed unchanged into every
     * listener callback.
     */
    private int moreItemPosition;

    /**
     * 二级评论的第一级评论的id,用于区分哪条二级评论属于第一级评论;
     */
    private int parentReplyId;

    /**
     * 是否展开了更多回复;默认是关闭着的;
     */
    private boolean expanded;

    public CommentReplyAdapter(Context context, List<IReply> data) {
        super(data);
        // These defaults (-1, -1, false) are what rows are bound with until the owner calls the
        // setters.
        this.moreItemPosition = -1;
        this.parentReplyId = -1;
        this.expanded = false;
        this.context = context;
        if (context != null) {
            arrowDrawable = context.getResources().getDrawable(R.drawable.shortvideo_arrow_reply);
            // Bounds are set explicitly because setCompoundDrawables draws a drawable at its own
            // bounds; the 15 by 15 size is in pixels.
            arrowDrawable.setBounds(0, 0, 15, 15);
        }
        // 2：更多回复的item
        addItemType(
                2,
                R.layout.shortvideo_item_comment_reply_more
        );
        // 1：二级评论的item
        addItemType(
                1,
                R.layout.shortvideo_item_comment_reply
        );

    }

    public void setParentReplyId(int parentReplyId) {
        this.parentReplyId = parentReplyId;
    }

    public void setReplyActionListener(SecondLevelCommentListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setMoreItemPosition(int moreItemPosition) {
        this.moreItemPosition = moreItemPosition;
    }

    /**
     * 二级评论中展开还是关闭;
     * @param expanded 如果展开了回复列表为{@code true}，否则为关闭状态为false
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IReply item) {
        // A null item, or any type other than 1 or 2, binds nothing, so the reused row keeps its
        // previous content.
        if (item == null) {
            return;
        }
        switch (item.getItemType()){
            case 1:
                // The casts depend on type 1 always being a SecondLevelBean and type 2 a
                // SecondLevelMore. Any other class reporting those types throws ClassCastException
                // here.
                SecondLevelBean secondLevelBean = (SecondLevelBean) item;

                bindReplyItem(holder,secondLevelBean);

                break;
            case 2:
                SecondLevelMore secondLevelMore = (SecondLevelMore) item;
                bindMoreItem(holder,secondLevelMore);
                break;
        }
    }

    @Override
    public int getDefItemViewType(int position) {

        // A null entry yields type 1, a registered layout, which convert does not bind.
        return getData().get(position)!=null? getData().get(position).getItemType() : 1;
    }

    /***
     *
     * @param holder 二级评论的view ***{@link R.layout#shortvideo_item_comment_reply}
     * @param replyBean ：{@link SecondLevelBean};
     */
    private void bindReplyItem(BaseViewHolder holder, SecondLevelBean replyBean) {
        if (replyBean == null || holder == null) {
            return;
        }

        // Each bind sets every view's state, including visibility in both branches below, because
        // holders are reused between rows.
        holder.setImageResource(R.id.iv_like,
                replyBean.isIsThumup()? R.drawable.shortvideo_icon_topic_post_item_like: R.drawable.shortvideo_icon_topic_post_item_dislike
        );

        holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               CrashTrail.getInstance().onClickEventEnter(view,CommentReplyAdapter.class);
                // The layout position is read at tap time rather than bind time, so it matches the
                // row after other rows shift.
                if (actionListener != null) {
                    actionListener.onSecondLevelClick(
                            replyBean, holder.getLayoutPosition(), moreItemPosition
                    );
                }
            }
        });

        holder.setText(R.id.tv_like_count, CommonUtil2.formatCount(replyBean.getThumbupNum(), 1));
        holder.setTextColor(R.id.tv_like_count,
                replyBean.isIsThumup()? ContextCompat.getColor(context,R.color.shortvideo_color_FF6600): ContextCompat.getColor(context,R.color.shortvideo_color_999999)
        );

        // Captured at bind time and passed to the copy menu.
        int pos = holder.getLayoutPosition();

        holder.getView(R.id.rl_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view,CommentReplyAdapter.class);
                // The reply callback gets the parent id and the more row's position, but not this
                // row's position.
                if (actionListener != null) {
                    actionListener.onSecondLevelReply(replyBean, parentReplyId, moreItemPosition);
                }
            }
        });
        showCopyMenu(holder.getView(R.id.rl_group), replyBean, pos);
        holder.setText(R.id.tv_content, replyBean.getContent());

        // When the reply's replyId equals parentReplyId, the reply-to name is hidden. Otherwise
        // the arrow and the replied-to nick appear, with a single space when that nick is empty.
        if (this.parentReplyId == replyBean.getReplyId()) {
            holder.setVisible(R.id.tv_reply_user_name, false);
        } else {
            holder.setVisible(R.id.tv_reply_user_name, true);
            TextView userNameView = (TextView) holder.getView(R.id.tv_reply_user_name);
            userNameView.setCompoundDrawables(arrowDrawable, null, null, null);
            holder.setText(R.id.tv_reply_user_name,
                    TextUtils.isEmpty(replyBean.getReplyUserNick())? " ": replyBean.getReplyUserNick()
            );
        }

        TextView userNameView = (TextView) holder.getView(R.id.tv_user_name);
        bindUserName(userNameView, replyBean);

        String formatedTime = TimeFormatter.formatTime(replyBean.getPubAt());
        holder.setText(R.id.tv_time, formatedTime);

        // The role badge uses the same test, so it shows only on rows whose replyId equals
        // parentReplyId, and only for user types "5" and "4".
        if (this.parentReplyId == replyBean.getReplyId()) {

            // 官方管理员身份：5
            if ("5".equals(replyBean.getUserType())) {
                holder.setVisible(R.id.tv_manager,true);
                holder.setText(R.id.tv_manager, R.string.shortvideo_user_type_official_manager);
                holder.setBackgroundRes(R.id.tv_manager,R.drawable.shortvideo_bg_round_2_518ff9);
            } else if ("4".equals(replyBean.getUserType())) {
                // 创作者身份：4
                holder.setVisible(R.id.tv_manager,true);
                holder.setText(R.id.tv_manager, R.string.shortvideo_user_type_creator_manager);
                holder.setBackgroundRes(R.id.tv_manager,R.drawable.shortvideo_bg_round_2_ffa302);
            } else {
                holder.setVisible(R.id.tv_manager,false);
            }
        } else {
            holder.setVisible(R.id.tv_manager,false);
        }



        // Only a deleteAuth of exactly "1" shows the more icon; null or any other value hides it.
        if (TextUtils.equals(replyBean.getDeleteAuth(), "1")) {
            holder.setVisible(R.id.iv_more,true);
            holder.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   CrashTrail.getInstance().onClickEventEnter(view,CommentReplyAdapter.class);
                    // Taps that ClickGuard reports as too fast are dropped before the callback.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    if (actionListener != null) {
                        // Passes moreItemPosition before the tap-time layout position, the reverse
                        // of the order the like callback uses.
                        actionListener.onSecondLevelLike(
                                replyBean, moreItemPosition, holder.getLayoutPosition()
                        );
                    }
                }
            });
        } else {
            holder.setVisible(R.id.iv_more,false);
        }
    }

    /**
     * 二级评论中点击查看更多回复之后的item
     * @param holder 二级评论更多的viewHolder
     * @param more ： {@link SecondLevelMore}
     */
    private void bindMoreItem(BaseViewHolder holder, SecondLevelMore  more) {
        // Tags the row with its item type, which is 2 for this row.
        holder.setTag(R.id.ll_group,Integer.valueOf(more.getItemType()));
        // When collapsed, the arrow is unrotated and the expand text shows; when expanded, the
        // arrow turns 180 degrees and the close text shows.
        holder.getView(R.id.iv_more).setRotation(!this.expanded? 0F: 180F);
        if(!this.expanded){
            holder.setText(R.id.tv_more, context.getString(R.string.shortvideo_expand_more_reply));
        }else{
            holder.setText(R.id.tv_more, context.getString(R.string.shortvideo_expand_close));
        }

        holder.getView(R.id.ll_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view,CommentReplyAdapter.class);
                // The adapter does not flip expanded here. The owner must call setExpanded and
                // rebind before the arrow and text change. onExpandStateChanged is reached only
                // while collapsed, so its last argument is always false.
                if (expanded) {
                    if (actionListener != null) {
                        actionListener.onCollapse(moreItemPosition);
                    }
                } else {
                    if (actionListener != null) {
                        actionListener.onExpandStateChanged(
                                parentReplyId, moreItemPosition, expanded
                        );
                    }
                }
            }
        });
    }

    private void bindUserName(TextView userNameView, SecondLevelBean replyBean) {
        // Example: nick "abc" with a userId equal to AppPrefs.getCurrentUid() shows "abc" followed
        // by the shortvideo_myself string. An empty nick becomes a single space.
        StringBuilder name = new StringBuilder(TextUtils.isEmpty(replyBean.getUserNick())? " ": replyBean.getUserNick());
        if (!TextUtils.isEmpty(replyBean.getUserId()) && replyBean.getUserId().equals(AppPrefs.getCurrentUid())) {
            name.append(context.getString(R.string.shortvideo_myself));
        }
        userNameView.setText(name.toString());
    }

    /***
     * 为评论绑定复制菜单
     */
    private void showCopyMenu(View anchor, final SecondLevelBean secondLevelBean, int parentPosition) {
        if (secondLevelBean == null) {
            return;
        }
        // Each bind builds a new popup with one entry, copy, which puts the reply's content on the
        // clipboard. shouldShowMenu always returns true.
        List<String> datas = new ArrayList<String>();
        datas.add(context.getString(R.string.shortvideo_copy));
        ActionPopup popup = new ActionPopup(context);
        popup.attachTo(anchor, datas, new ActionPopup.ItemActionListener() {
            @Override
            public void onItemClick(View popupView, int position, int parentPosition) {
                CommonUtil2.copyToClipboard(context, secondLevelBean.getContent());
            }

            @Override
            public boolean shouldShowMenu(View anchor, View itemView, int position) {
                return true;
            }
        });
    }
}
