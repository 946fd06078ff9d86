/*
 * Connects HealthSleepActivity's view fields to a layout, and later disconnects them. The
 * constructor resolves each required id in source, casts it and stores it in the matching field of
 * target. It also gives five of those views a debounced click listener that forwards to
 * target.onClickView. Those five views are also kept in this object's own fields so that unbind
 * can remove their listeners. unbind must run only once: it clears target, nulls every field it
 * set, then detaches the listeners.
 */
package com.health.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.health.R;
import com.health.view.BarTransparencyScrollView;
import com.health.view.PageBottomButtonView;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class HealthSleepActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private HealthSleepActivity target;

    /**
     * The five clickable views, kept here rather than read back from target because unbind nulls
     * target's fields before it clears these listeners.
     */
    private View asyncButtonView;
    private View asyncButtonNoBindView;
    private View valueBodyView;
    private View ivBackView;
    private View tvDataSourceView;

    /**
     * Must run on the UI thread; source is the root under which every id below is looked up. Any
     * missing id or wrong view class makes the lookup throw, and the quoted string names the field
     * in that error, so a layout change that drops or retypes a view fails here rather than later.
     */
    @UiThread
    public HealthSleepActivity_ViewBinding(HealthSleepActivity target, View source) {
        this.target = target;

        // Plain fields are bound in one step: find by id and cast to the declared class.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
        target.mTvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tvFirstTitle, "field 'mTvFirstTitle'", TextView.class);
        target.mTvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'mTvSecondTitle'", TextView.class);
        target.mTvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tvThirdTitle, "field 'mTvThirdTitle'", TextView.class);
        target.mTvThirdTitleBuffer = Utils.findRequiredViewAsType(source, R.id.tvThirdTitleBuffer, "field 'mTvThirdTitleBuffer'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", TextView.class);
        target.mTvWeekValue = Utils.findRequiredViewAsType(source, R.id.tvWeekValue, "field 'mTvWeekValue'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Shared local reused for each clickable view, since those need the untyped View for the
        // listener and a cast copy for the field.
        View view;
        // The lookup description names both the field and the handler method so an error points at
        // either.
        view = Utils.findRequiredView(source, R.id.asyncButton, "field 'mAsyncButton' and method 'onClickView'");
        target.mAsyncButton = Utils.castView(view, R.id.asyncButton, "field 'mAsyncButton'", TextView.class);
        asyncButtonView = view;
        // The debouncing listener drops a click that arrives before the previous one's re-enable
        // has run on the main thread, so a double tap does not reach onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five views share onClickView and pass the clicked view, so the activity has
                // to tell them apart by that view.
                target.onClickView(v);
            }
        });
        // Both the regular widgets and their _no_bind counterparts are looked up unconditionally,
        // so the layout must contain every id whichever group is displayed.
        target.mTimeBody = Utils.findRequiredViewAsType(source, R.id.timeBody, "field 'mTimeBody'", ConstraintLayout.class);
        target.mTimeBodyNoBind = Utils.findRequiredViewAsType(source, R.id.timeBody_no_bind, "field 'mTimeBodyNoBind'", ConstraintLayout.class);
        target.mTvTagNoBind = Utils.findRequiredViewAsType(source, R.id.tvTag_no_bind, "field 'mTvTagNoBind'", TextView.class);
        target.mRecyclerViewNoBind = Utils.findRequiredViewAsType(source, R.id.recyclerView_no_bind, "field 'mRecyclerViewNoBind'", RecyclerView.class);
        // Second clickable view; same pattern as asyncButton, and the same handler.
        view = Utils.findRequiredView(source, R.id.asyncButton_no_bind, "field 'mAsyncButtonNoBind' and method 'onClickView'");
        target.mAsyncButtonNoBind = Utils.castView(view, R.id.asyncButton_no_bind, "field 'mAsyncButtonNoBind'", TextView.class);
        asyncButtonNoBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mIvRemindNoBind = Utils.findRequiredViewAsType(source, R.id.ivRemind_no_bind, "field 'mIvRemindNoBind'", ImageView.class);
        target.tvHintNoBind = Utils.findRequiredViewAsType(source, R.id.tvHint_no_bind, "field 'tvHintNoBind'", TextView.class);
        target.mTvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'mTvLeftTitle'", TextView.class);
        target.mTvLeftValue = Utils.findRequiredViewAsType(source, R.id.tvLeftValue, "field 'mTvLeftValue'", TextView.class);
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'mTvCenterTitle'", TextView.class);
        target.mTvCenterValue = Utils.findRequiredViewAsType(source, R.id.tvCenterValue, "field 'mTvCenterValue'", TextView.class);
        target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'mTvRightTitle'", TextView.class);
        target.mTvRightValue = Utils.findRequiredViewAsType(source, R.id.tvRightValue, "field 'mTvRightValue'", TextView.class);
        // findRequiredView without a class returns a plain View, so mButtonBody, mLineBar and
        // mBottomSpanLine can be any view type.
        target.mButtonBody = Utils.findRequiredView(source, R.id.buttonBody, "field 'mButtonBody'");
        target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'mTvUpdate'", TextView.class);
        // The whole value area is clickable as well as the buttons.
        view = Utils.findRequiredView(source, R.id.valueBody, "field 'mValueBody' and method 'onClickView'");
        target.mValueBody = Utils.castView(view, R.id.valueBody, "field 'mValueBody'", ConstraintLayout.class);
        valueBodyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mNoBindGoodsBody = Utils.findRequiredViewAsType(source, R.id.no_bind_goodsBody, "field 'mNoBindGoodsBody'", ConstraintLayout.class);
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvNoBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_bind_title, "field 'mTvNoBindTitle'", TextView.class);
        target.mTvNoBindSummary = Utils.findRequiredViewAsType(source, R.id.tv_no_bind_summary, "field 'mTvNoBindSummary'", TextView.class);
        target.mNoBindBtLayout = Utils.findRequiredViewAsType(source, R.id.no_bind_bt_layout, "field 'mNoBindBtLayout'", ConstraintLayout.class);
        target.mTvNoBindToBind = Utils.findRequiredViewAsType(source, R.id.tv_no_bind_to_bind, "field 'mTvNoBindToBind'", TextView.class);
        target.mTvBuyBt = Utils.findRequiredViewAsType(source, R.id.tv_buy_bt, "field 'mTvBuyBt'", TextView.class);
        target.mTvCreditLabel = Utils.findRequiredViewAsType(source, R.id.tv_credit_label, "field 'mTvCreditLabel'", TextView.class);
        // Custom view classes from other packages are checked the same way; the cast fails if the
        // layout uses a different class for the id.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", BGABanner.class);
        target.mScrollViewRoot = Utils.findRequiredViewAsType(source, R.id.scrollViewRoot, "field 'mScrollViewRoot'", BarTransparencyScrollView.class);
        target.mLineBar = Utils.findRequiredView(source, R.id.line_bar, "field 'mLineBar'");
        // The back icon also goes through onClickView rather than a dedicated handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDataSource, "field 'mTvDataSource' and method 'onClickView'");
        target.mTvDataSource = Utils.castView(view, R.id.tvDataSource, "field 'mTvDataSource'", TextView.class);
        tvDataSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mBottomSpanLine = Utils.findRequiredView(source, R.id.bottom_span_line, "field 'mBottomSpanLine'");
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ConstraintLayout.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ErrorOrEmptyOrLoadingView.class);
        target.mPageBottomButtonView = Utils.findRequiredViewAsType(source, R.id.pageBottomButtonView, "field 'mPageBottomButtonView'", PageBottomButtonView.class);
    }

    /**
     * Subclasses that override unbind must call this one. It reads target into a local, clears the
     * field first so any later call throws, then nulls each bound field so the activity no longer
     * holds the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        HealthSleepActivity target = this.target;
        // Guards a second call; without it the listener removal below would fail on already-null
        // fields.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mTvFirstTitle = null;
        target.mTvSecondTitle = null;
        target.mTvThirdTitle = null;
        target.mTvThirdTitleBuffer = null;
        target.mTvTag = null;
        target.mTvWeekValue = null;
        target.mRecyclerView = null;
        target.mAsyncButton = null;
        target.mTimeBody = null;
        target.mTimeBodyNoBind = null;
        target.mTvTagNoBind = null;
        target.mRecyclerViewNoBind = null;
        target.mAsyncButtonNoBind = null;
        target.mIvRemindNoBind = null;
        target.tvHintNoBind = null;
        target.mTvLeftTitle = null;
        target.mTvLeftValue = null;
        target.mTvCenterTitle = null;
        target.mTvCenterValue = null;
        target.mTvRightTitle = null;
        target.mTvRightValue = null;
        target.mButtonBody = null;
        target.mTvUpdate = null;
        target.mValueBody = null;
        target.mNoBindGoodsBody = null;
        target.mIvGoods = null;
        target.mTvNoBindTitle = null;
        target.mTvNoBindSummary = null;
        target.mNoBindBtLayout = null;
        target.mTvNoBindToBind = null;
        target.mTvBuyBt = null;
        target.mTvCreditLabel = null;
        target.mBannerView = null;
        target.mScrollViewRoot = null;
        target.mLineBar = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvDataSource = null;
        target.mBottomSpanLine = null;
        target.mTitleLayout = null;
        target.mErrorView = null;
        target.mPageBottomButtonView = null;

        // Listeners are removed through the saved views, since target's fields were just nulled;
        // removing them lets the views drop the anonymous listeners that reference target.
        asyncButtonView.setOnClickListener(null);
        asyncButtonView = null;
        asyncButtonNoBindView.setOnClickListener(null);
        asyncButtonNoBindView = null;
        valueBodyView.setOnClickListener(null);
        valueBodyView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvDataSourceView.setOnClickListener(null);
        tvDataSourceView = null;
    }
}
