/*
 * Callbacks for first-level comment row taps (like, more, reply), each given the comment bean and
 * its list position.
 */
package com.pa.health.shortvedio.widget.comment.listener;

import com.pa.health.shortvedio.bean.comment.FirstLevelBean;

public interface FirstLevelCommentListener {
    void onLikeClick(FirstLevelBean bean,int position);

    void onMoreClick(FirstLevelBean bean,int position);

    void onReplyClick(FirstLevelBean bean,int position);
}
