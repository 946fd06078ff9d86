/*
 * Connects the annotated fields of VoteDetailView to the views in its inflated layout;
 * ButterKnife.bind finds this class by the target class name plus _ViewBinding and returns an
 * instance as the Unbinder. The constructor fills every field and unbind clears them all, so the
 * view's fields are usable only between those two calls.
 */
package com.pa.health.shortvedio.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.shortvedio.R;
import com.cylevo.view.TopicScaleView;

public class VoteDetailView_ViewBinding implements Unbinder {
  private VoteDetailView target;

  @UiThread
  public VoteDetailView_ViewBinding(VoteDetailView target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given type; ButterKnife
    // throws when a required id is absent and names the field in the message, so the layout must
    // hold all nine ids.
    target.mLeftVoteRatio = Utils.findRequiredViewAsType(source, R.id.tv_vote_ratio_left, "field 'mLeftVoteRatio'", TextView.class);
    target.mRightVoteRatio = Utils.findRequiredViewAsType(source, R.id.tv_vote_ratio_right, "field 'mRightVoteRatio'", TextView.class);
    target.mLeftVoteDesc = Utils.findRequiredViewAsType(source, R.id.tv_vote_desc_left, "field 'mLeftVoteDesc'", TextView.class);
    target.mRightVoteDesc = Utils.findRequiredViewAsType(source, R.id.tv_vote_desc_right, "field 'mRightVoteDesc'", TextView.class);
    target.mLeftVoteFingerPrint = Utils.findRequiredViewAsType(source, R.id.vote_fingerPrint_left, "field 'mLeftVoteFingerPrint'", ImageView.class);
    target.mRightVoteFingerPrint = Utils.findRequiredViewAsType(source, R.id.vote_fingerPrint_right, "field 'mRightVoteFingerPrint'", ImageView.class);
    target.mScaleView = Utils.findRequiredViewAsType(source, R.id.vote_ratio_bar, "field 'mScaleView'", TopicScaleView.class);
    target.mLeftSameVoteDetail = Utils.findRequiredViewAsType(source, R.id.tv_same_vote_detail_left, "field 'mLeftSameVoteDetail'", TextView.class);
    target.mRightSameVoteDetail = Utils.findRequiredViewAsType(source, R.id.tv_same_vote_detail_right, "field 'mRightSameVoteDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteDetailView target = this.target;
    // A second unbind fails fast, because target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any refreshVotes call on the view would dereference these null fields.
    target.mLeftVoteRatio = null;
    target.mRightVoteRatio = null;
    target.mLeftVoteDesc = null;
    target.mRightVoteDesc = null;
    target.mLeftVoteFingerPrint = null;
    target.mRightVoteFingerPrint = null;
    target.mScaleView = null;
    target.mLeftSameVoteDetail = null;
    target.mRightSameVoteDetail = null;
  }
}
