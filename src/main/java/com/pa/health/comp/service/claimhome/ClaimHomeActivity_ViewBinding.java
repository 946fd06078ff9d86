/*
 * Wires ClaimHomeActivity to its layout. The constructor looks up each listed view by id inside a
 * source view and stores it in the activity's fields. It also attaches one debounced click
 * listener to each clickable view, and all of them route to the activity's single onViewClicked
 * method. The binding keeps its own references to the clicked views, so unbind can still detach
 * their listeners after the activity fields are cleared. The constructor runs on the UI thread
 * once the layout exists, and unbind may be called only once.
 */
package com.pa.health.comp.service.claimhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

/**
 * 理赔首页
 *
 */
public class ClaimHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind sets it to null, and unbind
     * uses that null value to detect a repeated call.
     */
    private ClaimHomeActivity target;

    /**
     * Views that received a click listener, one field per clickable view, eleven in all. They are
     * held here rather than read back from the activity because unbind nulls the activity fields
     * first and still needs these views to remove the listeners.
     */
    private View viewClaimsApply;
    private View viewClaimsList;
    private View viewClaimsApplyContent;
    private View viewClaimsListContent;
    private View viewClaimsCaseTitleMore;
    private View viewClaimVideo;
    private View viewClaimArticle;
    private View viewClaimsInfoTitleMore;
    private View viewClaimHelp;
    private View viewClaimsGuideTitleMore;
    private View viewClaimGuideVideo;

    /**
     * source is the root view searched for every id. Each lookup is required, so a layout missing
     * any of these ids makes the constructor throw instead of leaving a field null. The message
     * strings name the field and method, so such a failure points at the binding that broke.
     */
    @UiThread
    public ClaimHomeActivity_ViewBinding(final ClaimHomeActivity target, View source) {
        this.target = target;

        View view;
        // Plain bindings like this one find the view and cast it to the declared field type in one
        // step, so a view of the wrong class fails here rather than at first use.
        target.mLayoutClaimHome = Utils.findRequiredViewAsType(source, R.id.layout_claim_home, "field 'mLayoutClaimHome'", ConstraintLayout.class);
        // Clickable views take two steps. The untyped lookup is kept in the local view, so the
        // same object can be cast into the activity field, remembered in the matching private
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_claims_apply, "field 'mTvClaimsApply' and method 'onViewClicked'");
        target.mTvClaimsApply = Utils.castView(view, R.id.tv_claims_apply, "field 'mTvClaimsApply'", TextView.class);
        viewClaimsApply = view;
        // The debouncing listener suppresses rapid repeat taps, then hands the tapped view to
        // onViewClicked. Because all eleven clickable views share that one handler, it must tell
        // them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_claims_list, "field 'mTvClaimsList' and method 'onViewClicked'");
        target.mTvClaimsList = Utils.castView(view, R.id.tv_claims_list, "field 'mTvClaimsList'", TextView.class);
        viewClaimsList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_claims_apply_content, "field 'mTvClaimsApplyContent' and method 'onViewClicked'");
        target.mTvClaimsApplyContent = Utils.castView(view, R.id.tv_claims_apply_content, "field 'mTvClaimsApplyContent'", TextView.class);
        viewClaimsApplyContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_claims_list_content, "field 'mTvClaimsListContent' and method 'onViewClicked'");
        target.mTvClaimsListContent = Utils.castView(view, R.id.tv_claims_list_content, "field 'mTvClaimsListContent'", TextView.class);
        viewClaimsListContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These section containers, titles and lists get no listener, so taps on them reach
        // nothing here.
        target.mLayoutClaimService = Utils.findRequiredViewAsType(source, R.id.layout_claim_service, "field 'mLayoutClaimService'", RelativeLayout.class);
        target.mTvClaimsServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_claims_service_title, "field 'mTvClaimsServiceTitle'", TextView.class);
        target.mRecyclerViewService = Utils.findRequiredViewAsType(source, R.id.recycler_view_service, "field 'mRecyclerViewService'", RecyclerView.class);
        target.mLayoutClaimCase = Utils.findRequiredViewAsType(source, R.id.layout_claim_case, "field 'mLayoutClaimCase'", RelativeLayout.class);
        target.mTvClaimsCaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_claims_case_title, "field 'mTvClaimsCaseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_claims_case_title_more, "field 'mTvClaimsCaseTitleMore' and method 'onViewClicked'");
        target.mTvClaimsCaseTitleMore = Utils.castView(view, R.id.tv_claims_case_title_more, "field 'mTvClaimsCaseTitleMore'", TextView.class);
        viewClaimsCaseTitleMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Whole layouts can be click targets too. The video and article cards are bound as
        // ConstraintLayout, so a tap anywhere on the card reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_claim_video, "field 'mLayoutClaimVideo' and method 'onViewClicked'");
        target.mLayoutClaimVideo = Utils.castView(view, R.id.layout_claim_video, "field 'mLayoutClaimVideo'", ConstraintLayout.class);
        viewClaimVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvClaimVideo = Utils.findRequiredViewAsType(source, R.id.iv_claim_video, "field 'mIvClaimVideo'", ImageView.class);
        target.mTvClaimsVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_claims_video_title, "field 'mTvClaimsVideoTitle'", TextView.class);
        target.mTvClaimsVideoContent = Utils.findRequiredViewAsType(source, R.id.tv_claims_video_content, "field 'mTvClaimsVideoContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_claim_article, "field 'mLayoutClaimArticle' and method 'onViewClicked'");
        target.mLayoutClaimArticle = Utils.castView(view, R.id.layout_claim_article, "field 'mLayoutClaimArticle'", ConstraintLayout.class);
        viewClaimArticle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvClaimArticle = Utils.findRequiredViewAsType(source, R.id.iv_claim_article, "field 'mIvClaimArticle'", ImageView.class);
        target.mTvClaimsArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_claims_article_title, "field 'mTvClaimsArticleTitle'", TextView.class);
        target.mTvClaimsArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_claims_article_content, "field 'mTvClaimsArticleContent'", TextView.class);
        target.mLayoutClaimInfo = Utils.findRequiredViewAsType(source, R.id.layout_claim_info, "field 'mLayoutClaimInfo'", RelativeLayout.class);
        target.mTvClaimsInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_claims_info_title, "field 'mTvClaimsInfoTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_claims_info_title_more, "field 'mTvClaimsInfoTitleMore' and method 'onViewClicked'");
        target.mTvClaimsInfoTitleMore = Utils.castView(view, R.id.tv_claims_info_title_more, "field 'mTvClaimsInfoTitleMore'", TextView.class);
        viewClaimsInfoTitleMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.recycler_view_info, "field 'mRecyclerViewInfo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_claim_help, "field 'mTvClaimHelp' and method 'onViewClicked'");
        target.mTvClaimHelp = Utils.castView(view, R.id.tv_claim_help, "field 'mTvClaimHelp'", TextView.class);
        viewClaimHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutClaimsBanner = Utils.findRequiredViewAsType(source, R.id.layout_claims_banner, "field 'mLayoutClaimsBanner'", LinearLayout.class);
        // The three split views are kept as plain View with no cast, so any view class at these
        // ids is accepted.
        target.mSplit1 = Utils.findRequiredView(source, R.id.split1, "field 'mSplit1'");
        target.mSplit2 = Utils.findRequiredView(source, R.id.split2, "field 'mSplit2'");
        target.mSplit3 = Utils.findRequiredView(source, R.id.split3, "field 'mSplit3'");
        target.mTvClaimsGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_claims_guide_title, "field 'mTvClaimsGuideTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_claims_guide_title_more, "field 'mTvClaimsGuideTitleMore' and method 'onViewClicked'");
        target.mTvClaimsGuideTitleMore = Utils.castView(view, R.id.tv_claims_guide_title_more, "field 'mTvClaimsGuideTitleMore'", TextView.class);
        viewClaimsGuideTitleMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The guide video image is a separate click target from the video card bound above; its
        // own id is what lets onViewClicked tell the two apart.
        view = Utils.findRequiredView(source, R.id.iv_claim_guide_video, "field 'mIvClaimGuideVideo' and method 'onViewClicked'");
        target.mIvClaimGuideVideo = Utils.castView(view, R.id.iv_claim_guide_video, "field 'mIvClaimGuideVideo'", ImageView.class);
        viewClaimGuideVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutExplain = Utils.findRequiredViewAsType(source, R.id.layout_explain, "field 'mLayoutExplain'", LinearLayout.class);
        target.mLayoutClaimGuide = Utils.findRequiredViewAsType(source, R.id.layout_claim_guide, "field 'mLayoutClaimGuide'", RelativeLayout.class);
    }

    /**
     * Releases the bindings in a fixed order: the target is taken and cleared first, then every
     * activity view field is nulled, then the listeners are removed through the private fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClaimHomeActivity target = this.target;
        // A second call finds target null and throws IllegalStateException, so each binding must
        // be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared before any other work, so the guard above trips on a repeat call even if
        // a later step here threw.
        this.target = null;

        // Nulling the activity's fields drops its references to the view hierarchy. Any activity
        // code that touches these fields after unbind will see null.
        target.mLayoutClaimHome = null;
        target.mTvClaimsApply = null;
        target.mTvClaimsList = null;
        target.mTvClaimsApplyContent = null;
        target.mTvClaimsListContent = null;
        target.mLayoutClaimService = null;
        target.mTvClaimsServiceTitle = null;
        target.mRecyclerViewService = null;
        target.mLayoutClaimCase = null;
        target.mTvClaimsCaseTitle = null;
        target.mTvClaimsCaseTitleMore = null;
        target.mLayoutClaimVideo = null;
        target.mIvClaimVideo = null;
        target.mTvClaimsVideoTitle = null;
        target.mTvClaimsVideoContent = null;
        target.mLayoutClaimArticle = null;
        target.mIvClaimArticle = null;
        target.mTvClaimsArticleTitle = null;
        target.mTvClaimsArticleContent = null;
        target.mLayoutClaimInfo = null;
        target.mTvClaimsInfoTitle = null;
        target.mTvClaimsInfoTitleMore = null;
        target.mRecyclerViewInfo = null;
        target.mTvClaimHelp = null;
        target.mLayoutClaimsBanner = null;
        target.mSplit1 = null;
        target.mSplit2 = null;
        target.mSplit3 = null;
        target.mTvClaimsGuideTitle = null;
        target.mTvClaimsGuideTitleMore = null;
        target.mIvClaimGuideVideo = null;
        target.mLayoutExplain = null;
        target.mLayoutClaimGuide = null;

        // Each anonymous listener holds target, so removing it breaks the link from the view back
        // to the activity. The field is then nulled so this binding keeps no view either.
        viewClaimsApply.setOnClickListener(null);
        viewClaimsApply = null;
        viewClaimsList.setOnClickListener(null);
        viewClaimsList = null;
        viewClaimsApplyContent.setOnClickListener(null);
        viewClaimsApplyContent = null;
        viewClaimsListContent.setOnClickListener(null);
        viewClaimsListContent = null;
        viewClaimsCaseTitleMore.setOnClickListener(null);
        viewClaimsCaseTitleMore = null;
        viewClaimVideo.setOnClickListener(null);
        viewClaimVideo = null;
        viewClaimArticle.setOnClickListener(null);
        viewClaimArticle = null;
        viewClaimsInfoTitleMore.setOnClickListener(null);
        viewClaimsInfoTitleMore = null;
        viewClaimHelp.setOnClickListener(null);
        viewClaimHelp = null;
        viewClaimsGuideTitleMore.setOnClickListener(null);
        viewClaimsGuideTitleMore = null;
        viewClaimGuideVideo.setOnClickListener(null);
        viewClaimGuideVideo = null;
    }
}
