/*
 * Shows a two-option vote result. Vote entries are split by index into a left and a right side.
 * Each side's rate, label and same-vote count are written into its text views, and the two rates
 * go to the scale view as a left weight and a total. The layout is inflated in the constructor,
 * then bound by ButterKnife, either in the one-argument constructor or in onFinishInflate when the
 * view comes from XML. setVoteDetail stores the list and triggers the redraw, and getVoteDetail
 * returns that stored reference.
 */
package com.pa.health.shortvedio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.topic.TopicVoteBean;
import com.cylevo.view.TopicScaleView;

import java.util.ArrayList;

/**
 *  视频topic vote Detail view
 */
public class VoteDetailView extends FrameLayout {
    //left  vote ratio
    @BindView(R.id.tv_vote_ratio_left)
    protected TextView mLeftVoteRatio;
    //right vote ratio
    @BindView(R.id.tv_vote_ratio_right)
    protected TextView mRightVoteRatio;
    //left vote desc
    @BindView(R.id.tv_vote_desc_left)
    protected TextView mLeftVoteDesc;
    //Right vote desc
    @BindView(R.id.tv_vote_desc_right)
    protected TextView mRightVoteDesc;
    //left finger print flag
    @BindView(R.id.vote_fingerPrint_left)
    protected ImageView mLeftVoteFingerPrint;
    //right finger print flag
    @BindView(R.id.vote_fingerPrint_right)
    protected ImageView mRightVoteFingerPrint;
    //ratio scale view
    @BindView(R.id.vote_ratio_bar)
    protected TopicScaleView mScaleView;
    /**
     * Made visible together with the left fingerprint image only when the left entry's vote flag
     * is 1; it shows the entry's detail count through a formatted string.
     */
    @BindView(R.id.tv_same_vote_detail_left)
    protected TextView mLeftSameVoteDetail;
    @BindView(R.id.tv_same_vote_detail_right)
    protected TextView mRightSameVoteDetail;

    /**
     * Last list given to setVoteDetail, kept by reference and compared by identity rather than by
     * contents.
     */
    private ArrayList<TopicVoteBean.VoteDetail> voteDetail;
    private Unbinder unbinder;
    /**
     * Because inflate attaches the layout to this view, it returns this view itself, which is then
     * the source ButterKnife searches for ids.
     */
    private View rootView;


    public VoteDetailView(Context context) {
        this(context, null);
        // Binding is needed here because a view built in code never gets onFinishInflate; it must
        // come after this(...) so the layout is already inflated.
        unbinder = ButterKnife.bind(this, rootView);
    }

    public VoteDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Children must exist before any ButterKnife binding, so inflation happens first in the
        // constructor chain.
        rootView = inflate(context, R.layout.shortvideo_layout_vote_detail, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields of an XML-inflated view are bound here, so setVoteDetail must not run before XML
        // inflation finishes.
        unbinder = ButterKnife.bind(this, rootView);
    }


    public void setVoteDetail(ArrayList<TopicVoteBean.VoteDetail> voteDetail) {
        // Reference check only: passing the same list instance again, even after changing its
        // contents, skips the refresh.
        if (voteDetail == this.voteDetail) {
            return;
        }
        this.voteDetail = voteDetail;
        refreshVotes();
    }

    public ArrayList<TopicVoteBean.VoteDetail> getVoteDetail() {
        return this.voteDetail;
    }


    /**
     * 刷新vote视图
     */
    private void refreshVotes() {
        // Nothing is cleared on null or empty input, so the views keep whatever the previous list
        // drew.
        if (voteDetail == null || voteDetail.isEmpty()) {
            return;
        }
        int weightLeft = 0;
        int weightRight = 0;
        for (TopicVoteBean.VoteDetail item : voteDetail) {
            // Index 1 maps to the left side and 2 to the right, and any other index is ignored; if
            // an index repeats, the later entry overwrites both the text and the weight.
            if (item.getIndex() == 1) {
                bindLeftVote(item);
                weightLeft = item.getRate();
            } else if (item.getIndex() == 2) {
                bindRightVote(item);
                weightRight = item.getRate();
            }
        }
        // Example: left rate 60 and right rate 40 give left weight 60 and weight sum 100; with no
        // index-2 entry the right weight stays 0 and the sum equals the left rate.
        mScaleView.setLeftWeight(weightLeft);
        mScaleView.setWeightSum(weightLeft + weightRight);
    }


    /**
     *  绑定左边选项
     */
    private void bindLeftVote(TopicVoteBean.VoteDetail voteDetail) {
        mLeftVoteRatio.setText(getContext().getString(R.string.shortvideo_topic_vote_rate, voteDetail.getRate()));
        mLeftVoteDesc.setText(voteDetail.getLabel());
        // INVISIBLE rather than GONE keeps the hidden views' layout space, so the row does not
        // shift when the flag changes.
        int voteFlag = voteDetail.getVoteFlag() == 1 ? View.VISIBLE : View.INVISIBLE;
        mLeftVoteFingerPrint.setVisibility(voteFlag);
        mLeftSameVoteDetail.setVisibility(voteFlag);
        mLeftSameVoteDetail.setText(getContext().getString(R.string.shortvideo_topic_same_vote_desc, voteDetail.getDetailCount()));
    }

    /**
     *  绑定右边选项
     */
    private void bindRightVote(TopicVoteBean.VoteDetail voteDetail) {
        // Same steps as bindLeftVote, applied to the right-hand views.
        mRightVoteRatio.setText(getContext().getString(R.string.shortvideo_topic_vote_rate, voteDetail.getRate()));
        mRightVoteDesc.setText(voteDetail.getLabel());
        int voteFlag = voteDetail.getVoteFlag() == 1 ? View.VISIBLE : View.INVISIBLE;
        mRightVoteFingerPrint.setVisibility(voteFlag);
        mRightSameVoteDetail.setVisibility(voteFlag);
        mRightSameVoteDetail.setText(getContext().getString(R.string.shortvideo_topic_same_vote_desc, voteDetail.getDetailCount()));
    }
}
