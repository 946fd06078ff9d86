/*
 * Helpers over content lists. They drop a leading type-8 entry, keep only entries whose status is
 * 99, or find the position of a video by id.
 */
package com.cylevo.shortvideo.helper;

import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Videos;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理Content接口的工具类
 *
 */
public class ContentListUtils {
  /**
   * 跳过首个类型为8的条目
   */
  public static List<ContentInfo> skipHeaderSublist(ArrayList<ContentInfo> list) {
    List<ContentInfo> newList = new ArrayList<>();
    int first;
    if (list != null && !list.isEmpty()) {
      // Only the first entry is checked, so a type-8 entry further down is kept: types [8, 1, 8]
      // give [1, 8].
      first = list.get(0).getType() == 8 ? 1 : 0;
      // subList returns a view backed by the caller's list rather than a copy, so later changes to
      // either list show in the other.
      newList = list.subList(first, list.size());
    }
    return newList;
  }

  /**
   * 过滤出状态为99的条目，跳过首个类型为8的条目
   */
  public static List<ContentInfo> filterByStatus(List<ContentInfo> list) {
    List<ContentInfo> newList = new ArrayList<>();
    int first;
    if (list != null && !list.isEmpty()) {
      first = list.get(0).getType() == 8 ? 1 : 0;
      int size = list.size();
      for (int i = first; i < size; i++) {
        // Each entry from the start index on is cast to Videos, so a non-Videos entry throws
        // ClassCastException. Statuses other than 99 are dropped: statuses [99, 1, 99] keep two
        // entries.
        if (((Videos) list.get(i)).getStatus() == 99) {
          newList.add(list.get(i));
        }
      }
    }
    return newList;
  }

  /**
   * 查找指定ID在列表中的位置
   *
   * @param videoId 需要查找的ID
   * @param list    需要查找的列表
   * @return 所在位置，找不到返回-1
   */
  public static int indexOfVideoId(int videoId, List<ContentInfo> list) {
    if (list == null || list.isEmpty()) {
      return -1;
    }
    int index = -1;
    for (int i = 0; i < list.size(); i++) {
      // The loop stops at the first match, so with duplicate ids the lowest index is returned.
      Videos video = (Videos) list.get(i);
      if (video.getId() == videoId) {
        index = i;
        break;
      }
    }
    return index;
  }
}
