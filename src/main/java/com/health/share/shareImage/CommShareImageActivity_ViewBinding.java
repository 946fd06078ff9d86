/*
 * Binds CommShareImageActivity's view fields and click handlers to a view tree and later undoes
 * that binding. The constructor looks up each required view by id and assigns it to the matching
 * activity field. It also attaches debounced click listeners that call the activity's save and
 * share methods. unbind clears the fields and listeners and may be called only once.
 */
package com.health.share.shareImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.share.R;
import com.cylevo.widget.SystemTitle;

public class CommShareImageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as released.
     */
    private CommShareImageActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View saveLocalView;
    private View shareWeixinView;
    private View shareWeixinFriendView;

    @UiThread
    public CommShareImageActivity_ViewBinding(final CommShareImageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type. A layout mismatch therefore surfaces at bind time rather than
        // on first use.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.mSystemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'mSystemTitle'", SystemTitle.class);
        target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        target.mIvBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'mIvBottom'", ImageView.class);
        target.content_ll_inner = Utils.findRequiredViewAsType(source, R.id.content_ll_inner, "field 'content_ll_inner'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_bottom_shadow = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shadow, "field 'll_bottom_shadow'", LinearLayout.class);
        // The save and both share buttons are bound only for clicks; they are not stored in
        // activity fields.
        view = Utils.findRequiredView(source, R.id.lnl_save_local, "method 'toSaveLocal'");
        saveLocalView = view;
        // DebouncingOnClickListener ignores further clicks, on any of its listeners, until the
        // main thread has handled the current one, so rapid taps do not trigger a second save or
        // share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSaveLocal();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnl_share_weixin, "method 'toShareWeixin'");
        shareWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShareWeixin();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnl_share_weixin_friend, "method 'toSharePengyouquan'");
        shareWeixinFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSharePengyouquan();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommShareImageActivity target = this.target;
        // A second call throws because target is already null; target is cleared first so the
        // binding counts as released before the field cleanup runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references lets the views be collected once the activity no
        // longer needs them.
        target.root_view = null;
        target.mSystemTitle = null;
        target.content_ll = null;
        target.mBtnCancel = null;
        target.mIvTop = null;
        target.mIvBottom = null;
        target.content_ll_inner = null;
        target.ll_bottom = null;
        target.ll_bottom_shadow = null;

        // Removing the listeners breaks the link from the views back to the activity through the
        // anonymous listeners.
        saveLocalView.setOnClickListener(null);
        saveLocalView = null;
        shareWeixinView.setOnClickListener(null);
        shareWeixinView = null;
        shareWeixinFriendView.setOnClickListener(null);
        shareWeixinFriendView = null;
    }
}
