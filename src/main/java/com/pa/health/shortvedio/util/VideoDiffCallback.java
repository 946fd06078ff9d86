/*
 * DiffUtil callback that compares two lists of Videos so a RecyclerView adapter can apply minimal
 * updates. Items match by id. A matched item counts as unchanged only when follow, collection,
 * like state, like count and comment count all agree, and each changed item gets the payload 205
 * for a partial rebind.
 */
package com.pa.health.shortvedio.util;

import androidx.annotation.Nullable;

import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Videos;

import java.util.List;

public class VideoDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

    private List<? extends ContentInfo> oldList;
    private List<? extends ContentInfo> newList;

    public VideoDiffCallback(List<? extends ContentInfo> oldList, List<? extends ContentInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    // 旧列表大小
    @Override
    public int getOldListSize() {
        // A null list counts as size 0, so DiffUtil never asks for its items.
        return oldList == null ? 0 : oldList.size();
    }

    // 新列表大小
    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    // 是否为同一条视频
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both lists must hold Videos, or the cast throws ClassCastException.
        final Videos mOldVideo = (Videos) oldList.get(oldItemPosition);
        final Videos mNewVideo = (Videos) newList.get(newItemPosition);
        return mOldVideo.getId() == mNewVideo.getId();
    }

    // 内容是否一样
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final Videos oldVideo = (Videos) oldList.get(oldItemPosition);
        final Videos newVideo = (Videos) newList.get(newItemPosition);

        return isSameContent(oldVideo, newVideo);
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // 局部更新的payload
        return 205;
    }

    /**
     * 判断两个视频的关注、收藏、点赞与评论信息是否一样
     */
    private boolean isSameContent(Videos oldVideo, Videos newVideo) {
        // A null on either side counts as changed.
        if (oldVideo == null || newVideo == null) {
            return false;
        }
        // Fields outside these five are not compared, so a change to only the title does not mark
        // the item as changed.
        return oldVideo.getIsFollow() == newVideo.getIsFollow()
                && oldVideo.getIsCollection() == newVideo.getIsCollection()
                && oldVideo.getIsThumbup() == newVideo.getIsThumbup()
                && oldVideo.getThumbupNum() == newVideo.getThumbupNum()
                && oldVideo.getCommentNum() == newVideo.getCommentNum();
    }
}
