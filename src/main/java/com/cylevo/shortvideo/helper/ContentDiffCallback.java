/*
 * Tells DiffUtil how two content lists differ, treating every entry as a Videos item. Whether two
 * entries are the same item is decided by id alone. Whether their contents match is decided only
 * by the like flag, like count, comment count, follow flag and collection flag. A change to any
 * other field is therefore not reported, and the item is not rebound for it.
 */
package com.cylevo.shortvideo.helper;

import androidx.recyclerview.widget.DiffUtil;

import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Videos;

import java.util.List;

/**
 * 用于计算Content之间的差异
 *
 */
public class ContentDiffCallback extends DiffUtil.Callback {

  private List<ContentInfo> oldList;
  private List<ContentInfo> newList;

  public ContentDiffCallback(List<ContentInfo> oldList, List<ContentInfo> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }

  @Override
  public int getOldListSize() {
    // A null list is reported as size zero, so DiffUtil never asks for a position in it.
    return oldList == null ? 0 : oldList.size();
  }

  @Override
  public int getNewListSize() {
    return newList == null ? 0 : newList.size();
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Each entry must be a Videos; any other ContentInfo type makes this cast throw
    // ClassCastException.
    Videos oldContent = (Videos) oldList.get(oldItemPosition);
    Videos newContent = (Videos) newList.get(newItemPosition);
    return oldContent.getId() == newContent.getId();
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    Videos oldContent = (Videos) oldList.get(oldItemPosition);
    Videos newContent = (Videos) newList.get(newItemPosition);
    int oldIsThumbup = oldContent.getIsThumbup();
    int newIsThumbup = newContent.getIsThumbup();
    int oldThumbupNum = oldContent.getThumbupNum();
    int newThumbupNum = newContent.getThumbupNum();
    int oldCommentNum = oldContent.getCommentNum();
    int newCommentNum = newContent.getCommentNum();
    int oldIsFollow = oldContent.getIsFollow();
    int newIsFollow = newContent.getIsFollow();
    int oldIsCollection = oldContent.getIsCollection();
    int newIsCollection = newContent.getIsCollection();
    // If the ids match but any of these five values differs, DiffUtil reports a change at that
    // position and the item is rebound. For example, a like that raises the thumbup count from 10
    // to 11 is reported this way.
    return oldIsThumbup == newIsThumbup &&
        oldThumbupNum == newThumbupNum &&
        oldCommentNum == newCommentNum &&
        oldIsFollow == newIsFollow &&
        oldIsCollection == newIsCollection;
  }
}
