/*
 * Callbacks for second-level comment rows: likes and replies carry both the parent row position
 * and the reply position, while expansion, collapse and plain clicks are reported separately.
 */
package com.pa.health.shortvedio.widget.comment.listener;

import com.pa.health.shortvedio.bean.comment.SecondLevelBean;

public interface SecondLevelCommentListener {
    void onSecondLevelLike(SecondLevelBean bean, int parentPosition, int position);

    void onSecondLevelReply(SecondLevelBean bean,int parentPosition, int position);

    void onExpandStateChanged(int firstLevelPos, int secondLevelStart, boolean isExpanded);

    void onCollapse(int index);

    void onSecondLevelClick(SecondLevelBean bean, int firstLevelIndex, int secondLevelIndex);
}
