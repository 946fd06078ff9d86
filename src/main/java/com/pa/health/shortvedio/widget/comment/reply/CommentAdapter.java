/*
 * Binds the first-level comments of a short-video comment list. Each row shows the avatar, like
 * state, text, time and badges, plus a nested list of second-level replies run by its own
 * CommentReplyAdapter. Like, row and more clicks go to a FirstLevelCommentListener with the row's
 * current layout position. Reply actions go to the SecondLevelCommentListener handed to every
 * nested adapter. The public mutators edit the shared data list in place (reply lists, counts,
 * like flags, expand state) and then refresh the row, so the next convert call redraws it from the
 * changed bean. Several of them trim a collapsed row's loaded replies to five, and convert appends
 * a "more" marker whenever the total count passes five.
 */
package com.pa.health.shortvedio.widget.comment.reply;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.health.sp.AppPrefs;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.comment.FirstLevelBean;
import com.pa.health.shortvedio.bean.comment.IReply;
import com.pa.health.shortvedio.bean.comment.MoreReplyBean;
import com.pa.health.shortvedio.bean.comment.SecondLevelBean;
import com.pa.health.shortvedio.bean.comment.SecondLevelMore;
import com.pa.health.shortvedio.util.CommonUtil2;
import com.pa.health.shortvedio.util.TimeFormatter;
import com.pa.health.shortvedio.widget.popup.ActionPopup;
import com.pa.health.shortvedio.widget.comment.listener.FirstLevelCommentListener;
import com.pa.health.shortvedio.widget.comment.listener.SecondLevelCommentListener;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论List适配器
 **/
public class CommentAdapter extends BaseAdapter2<FirstLevelBean, BaseViewHolder> {

    /**
     * Used for image loading, colors, strings, dp conversion and for building the nested reply
     * adapters and copy popups.
     */
    private Context context;
    /**
     * Receives like, reply and more clicks of first-level rows; every call site checks it for
     * null, so it may stay unset.
     */
    private FirstLevelCommentListener actionListener;

    /**
     * Passed into each nested reply adapter on every bind, so a listener set later reaches rows as
     * they are rebound.
     */
    private SecondLevelCommentListener replyListener;

    /**
     * Every row inflates the single layout shortvideo_item_comment.
     */
    public CommentAdapter(Context context) {
        super(R.layout.shortvideo_item_comment);
        this.context = context;
    }

    public void setActionListener(FirstLevelCommentListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setReplyListener(SecondLevelCommentListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Rebinds a recycled row fully: each optional view (hot label, manager badge, more icon, reply
     * spacing) is set on both branches so nothing leaks from the item bound before. A null item
     * leaves the row untouched.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, FirstLevelBean item) {
        if (item == null) {
            return;
        }
        ImageView iv_header = (ImageView) helper.getView(R.id.iv_header);
        ImageLoader.getInstance().loadPlaceholderImage(context, item.getUserAvatar(), iv_header, R.drawable.shortvideo_icon_default_avatar);

        // Both this icon and the count color below follow isIsThumup, so flipping the flag and
        // refreshing the row updates both together.
        helper.setImageResource(R.id.iv_like, item.isIsThumup() ?
                R.drawable.shortvideo_icon_topic_post_item_like : R.drawable.shortvideo_icon_topic_post_item_dislike);//点赞按钮

        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so after inserts
                // above this row the listener still gets its current index.
                CrashTrail.getInstance().onClickEventEnter(v, CommentAdapter.class);
                if (actionListener != null) {
                    actionListener.onLikeClick(item, helper.getLayoutPosition());
                }
            }
        });

        helper.setText(R.id.tv_like_count, CommonUtil2.formatCount(item.getThumbupNum(), 1));//点赞数量

        helper.setTextColor(R.id.tv_like_count, item.isIsThumup() ? ContextCompat.getColor(context, R.color.shortvideo_color_FF6600) :
                ContextCompat.getColor(context, R.color.shortvideo_color_999999));

        helper.getView(R.id.rl_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommentAdapter.class);
                if (actionListener != null) {
                    actionListener.onReplyClick(item, helper.getLayoutPosition());
                }
            }
        });//回复
        // Builds a new popup on every bind and attaches it to the same row view; its long-click
        // listener replaces the one from the previous bind.
        showCopyMenu(helper.getView(R.id.rl_group), item, helper.getLayoutPosition());

        // Null or empty content is shown as a single space.
        String s_context = TextUtils.isEmpty(item.getContent()) ? " " : item.getContent();
        helper.setText(R.id.tv_content, s_context);

        String s_time = TimeFormatter.formatTime(item.getPubAt());
        helper.setText(R.id.tv_time, s_time);

        bindUserName(helper, item);

        if (item.isTop()) {
            helper.setVisible(R.id.tv_hot_comment, true);
        } else {
            helper.setVisible(R.id.tv_hot_comment, false);
        }

        // User type "5" and "4" each show tv_manager with their own text and background; any other
        // value, null included, hides it.
        if ("5".equals(item.getUserType())) {
            helper.setVisible(R.id.tv_manager, true);
            helper.setText(R.id.tv_manager, R.string.shortvideo_user_type_official_manager);
            helper.setBackgroundRes(R.id.tv_manager, R.drawable.shortvideo_bg_round_2_518ff9);
        } else if ("4".equals(item.getUserType())) {
            helper.setVisible(R.id.tv_manager, true);
            helper.setText(R.id.tv_manager, R.string.shortvideo_user_type_creator_manager);
            helper.setBackgroundRes(R.id.tv_manager, R.drawable.shortvideo_bg_round_2_ffa302);
        } else {
            helper.setVisible(R.id.tv_manager, false);
        }

        // Only a deleteAuth of exactly "1" shows the more icon and gives it a listener;
        // ClickGuard.isFastClick drops rapid repeat taps before the listener is called.
        if (TextUtils.equals("1", item.getDeleteAuth())) {
            helper.setVisible(R.id.iv_more, true);
            helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CommentAdapter.class);
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onMoreClick(item, helper.getLayoutPosition());
                    }
                }
            });
        } else {
            helper.setVisible(R.id.iv_more, false);
        }

        // A fresh list, so adding the "more" marker never changes the bean's own reply list.
        List<IReply> replyList = new ArrayList<>();
        if (item.getReply() != null) {
            replyList.addAll(item.getReply());
        }

        // The marker follows the total commentNum, not the loaded count: commentNum 8 with five
        // loaded replies gives six entries, the last one a SecondLevelMore.
        if (item.getCommentNum() > 5) {//超过5条回复，在数据最后加一条性数据做为查看更多的标识
            replyList.add(new SecondLevelMore());
        } else {
            replyList.remove(new SecondLevelMore());
        }

        RecyclerView reply_list = (RecyclerView) helper.getView(R.id.rv_reply);
        // The nested adapter stays with the row's RecyclerView, so it is created once per view
        // holder and then only refreshed; every setter is repeated in the refresh branch because
        // the reused adapter may now belong to another comment.
        CommentReplyAdapter adapter = (CommentReplyAdapter) reply_list.getAdapter();
        if (adapter == null) {
            adapter = new CommentReplyAdapter(context, replyList);
            adapter.setParentReplyId(item.getId());
            adapter.setExpanded(item.isExpand());

            adapter.setMoreItemPosition(helper.getLayoutPosition());
            adapter.setReplyActionListener(replyListener);
            reply_list.setLayoutManager(new LinearLayoutManager(context));
            reply_list.setAdapter(adapter);
            CommonUtil2.disableItemAnimations(reply_list);
        } else {
            adapter.setParentReplyId(item.getId());
            adapter.setExpanded(item.isExpand());
            adapter.setMoreItemPosition(helper.getLayoutPosition());
            adapter.setReplyActionListener(replyListener);
            adapter.setNewData(replyList);
            adapter.notifyDataSetChanged();
        }

        // With any entry the reply list gets a 16dp bottom margin and 10dp bottom padding; with
        // none both are 0, so a comment without replies leaves no gap.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) reply_list.getLayoutParams();
        mParams.bottomMargin = replyList.size() != 0 ? DensityUtil.dp2px(context, 16) : 0;
        reply_list.setPadding(0, 0, 0, replyList.size() != 0 ? DensityUtil.dp2px(context, 10) : 0);
    }

    /**
     * When the comment's author is the signed-in user, the shortvideo_myself string is appended
     * after the nick.
     */
    private void bindUserName(BaseViewHolder helper, FirstLevelBean item) {
        StringBuilder builder = new StringBuilder(TextUtils.isEmpty(item.getUserNick()) ? " " : item.getUserNick());
        if (isSelf(item)) {
            builder.append(context.getString(R.string.shortvideo_myself));
        }
        helper.setText(R.id.tv_user_name, builder.toString());
    }

    private boolean isSelf(FirstLevelBean item) {
        // A null or empty user id never counts as the current user.
        return !TextUtils.isEmpty(item.getUserId()) && item.getUserId().equals(AppPrefs.getCurrentUid());
    }

    /**
     * shouldShowMenu always returns true, so every long press opens the menu; its single entry
     * copies the content of the item bound here.
     */
    private void showCopyMenu(View view, FirstLevelBean item, int position) {
        if (item == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        items.add(context.getString(R.string.shortvideo_copy));
        new ActionPopup(context).attachTo(view, items, new ActionPopup.ItemActionListener() {
            @Override
            public boolean shouldShowMenu(View parent, View itemView, int itemPosition) {
                return true;
            }

            @Override
            public void onItemClick(View itemView, int itemPosition, int index) {
                CommonUtil2.copyToClipboard(context, item.getContent());
            }
        });
    }

    /**
     * index must lie in 0..size or List.add throws; the whole list is redrawn because every later
     * row shifts.
     */
    public void addComment(int index, FirstLevelBean commentBean) {
        if (data != null) {
            data.add(index, commentBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Prepends a reply to one comment and raises its commentNum by one; out-of-range positions and
     * null comments are ignored.
     */
    public void addReply(int position, SecondLevelBean replyBean) {
        if (data == null || position >= data.size() || data.get(position) == null) {
            return;
        }

        if (data.get(position).getReply() == null) {
            data.get(position).setReply(new ArrayList<SecondLevelBean>());
        }

        // With five or more loaded and collapsed, the last reply is dropped before the new one
        // goes to the front: five become four, then five again, and the raised commentNum lets
        // convert show the marker.
        if (data.get(position).getReply().size() >= 5 && !data.get(position).isExpand()) {//当回复列表大于5条切没有展开时，移除一条口默认显示5条，最后一条是查看更多
            data.get(position).getReply().remove(data.get(position).getReply().size() - 1);
        }

        int commentNum = data.get(position).getCommentNum();
        data.get(position).setCommentNum(commentNum + 1);

        data.get(position).getReply().add(0, replyBean);
        notifyItemChanged(position);
    }

    /**
     * Only the upper bound is checked, so callers must pass a non-negative position.
     */
    public void removeComment(int position) {
        if (data != null && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Drops one reply, lowers commentNum by one and derives expand from what is left: seven loaded
     * leaves six and stays expanded, six loaded leaves five and turns collapsed.
     */
    public void removeReply(int firstPosition, int secondPosition) {
        if (data != null && firstPosition < data.size()
                && data.get(firstPosition).getReply() != null
                && secondPosition < data.get(firstPosition).getReply().size()) {
            data.get(firstPosition).getReply().remove(secondPosition);

            int commentNum = data.get(firstPosition).getCommentNum();
            data.get(firstPosition).setCommentNum(commentNum - 1);

            if (data.get(firstPosition).getReply().size() > 5) {//回复超过5条时为展开状态
                data.get(firstPosition).setExpand(true);
            } else {
                data.get(firstPosition).setExpand(false);
            }

            notifyItemChanged(firstPosition);
        }
    }

    /**
     * Flips the like flag and moves the count one step: liked with 3 becomes unliked with 2,
     * unliked with 3 becomes liked with 4.
     */
    public void toggleThumbUp(FirstLevelBean item, int position) {
        if (position < data.size()) {
            boolean thumbUp = item.isIsThumup();
            int count = item.getThumbupNum();
            int nCount = thumbUp ? --count : ++count;
            item.setThumbupNum(nCount);
            item.setIsThumup(!thumbUp);
            data.set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * Note the order: reply index first, then comment position. The parent row is refreshed, so
     * its nested adapter redraws the changed reply.
     */
    public void toggleReplyThumbUp(int secondPosition, int firstPosition) {
        if (data != null && firstPosition < data.size() && data.get(firstPosition) != null) {
            if (data.get(firstPosition).getReply() != null
                    && secondPosition < data.get(firstPosition).getReply().size()) {
                SecondLevelBean item = data.get(firstPosition).getReply().get(secondPosition);
                boolean thumbUp = item.isIsThumup();
                int count = item.getThumbupNum();
                int nCount = thumbUp ? --count : ++count;
                item.setThumbupNum(nCount);
                item.setIsThumup(!thumbUp);
                data.get(firstPosition).getReply().set(secondPosition, item);
                notifyItemChanged(firstPosition);
            }
        }
    }

    public void collapseReplies(int position) {
        if (data != null && position < data.size() && data.get(position) != null) {
            if (data.get(position).getReply() != null) {
                if (data.get(position).getReply().size() > 5) {//移除多余的数据,保留5条
                    // Removes from the end down to index 5, keeping indices 0..4: eight replies
                    // lose 7, 6 and 5.
                    for (int i = data.get(position).getReply().size() - 1; i >= 5; i--) {
                        data.get(position).getReply().remove(i);
                    }
                }
                // Cleared even when five or fewer were loaded.
                data.get(position).setExpand(false);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * 点击查看更多后显示所有list
     */
    public void showAllReplies(MoreReplyBean event, int position) {
        // Needs an existing reply list. Expand is set only when more than five arrive, so a full
        // list of five or fewer leaves the row collapsed.
        if (data == null || position >= data.size() || data.get(position) == null
                || data.get(position).getReply() == null) {
            return;
        }
        if (event != null && event.getContent() != null) {
            data.get(position).getReply().clear();
            data.get(position).getReply().addAll(event.getContent());

            if (event.getContent().size() > 5) {//回复超过5条时为展开状态
                data.get(position).setExpand(true);
            } else {
                data.get(position).setExpand(false);
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Sets commentNum to the fetched size and keeps its first five: seven fetched gives count 7,
     * collapsed, five shown plus the marker; three fetched gives count 3, expanded, three shown.
     * An empty fetch keeps the old replies and only sets count 0 and expanded.
     */
    public void resetReplies(MoreReplyBean event, int position) {
        if (data == null || position >= data.size() || data.get(position) == null
                || data.get(position).getReply() == null) {
            return;
        }
        if (event == null || event.getContent() == null) {
            return;
        }

        int commentNum = event.getContent().size();
        data.get(position).setCommentNum(commentNum);
        if (commentNum >= 5) {
            data.get(position).setExpand(false);
        } else {
            data.get(position).setExpand(true);
        }

        int size = Math.min(commentNum, 5);
        // subList is a view of the event list; addAll copies its entries into the bean's own list.
        List<SecondLevelBean> subReplies = event.getContent().subList(0, size);
        if (!subReplies.isEmpty()) {
            data.get(position).getReply().clear();
            data.get(position).getReply().addAll(subReplies);
        }
        notifyItemChanged(position);
    }

    /**
     * 二级评论点赞同步状态
     *
     * @param listThumb   1 已赞，0 取消赞
     */
    public void setReplyThumbUp(int replyIndex, int commentPosition, int listThumb) {
        if (data == null || commentPosition >= data.size() || data.get(commentPosition) == null) {
            return;
        }
        if (data.get(commentPosition).getReply() == null || replyIndex >= data.get(commentPosition).getReply().size()) {
            return;
        }
        SecondLevelBean item = data.get(commentPosition).getReply().get(replyIndex);
        if (item != null) {
            // Only the flag is synced; the like count is left as it is. Any value other than 1
            // means not liked.
            item.setIsThumup(listThumb == 1);
            data.get(commentPosition).getReply().set(replyIndex, item);
            notifyItemChanged(commentPosition);
        }
    }

    /**
     * 一级评论点赞同步状态
     *
     * @param listThumb   1 已赞，0 取消赞
     */
    public void setThumbUp(int commentPosition, int listThumb) {

        // Negative and out-of-range positions are ignored; like the reply version, only the flag
        // changes, not the count.
        if (commentPosition >= data.size() || commentPosition < 0) {
            return;
        }
        FirstLevelBean item = data.get(commentPosition);

        if (item != null) {
            item.setIsThumup(listThumb == 1);
            data.set(commentPosition, item);
            notifyItemChanged(commentPosition);
        }
    }
}
