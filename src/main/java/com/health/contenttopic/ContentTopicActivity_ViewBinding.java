/*
 * Binds ContentTopicActivity's view fields to views found by id in the given root and wires the
 * two share buttons to toShareWeixin and toSharePengyouquan; unbind reverses all of it. The
 * constructor must run before the activity touches any bound field. unbind may run only once, and
 * afterwards the fields are null.
 */
package com.health.contenttopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.R;
import com.cylevo.widget.SystemTitle;

public class ContentTopicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ContentTopicActivity target;
    /**
     * Both button views are kept so that unbind can detach their click listeners.
     */
    private View weixinButton;
    private View pengyouquanButton;

    @UiThread
    public ContentTopicActivity_ViewBinding(final ContentTopicActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message, so a layout lacking any of these ids fails here.
        target.mSystemTitle        = Utils.findRequiredViewAsType(view, R.id.system_title, "field 'mSystemTitle'", SystemTitle.class);
        target.mLayoutContentShare = Utils.findRequiredViewAsType(view, R.id.layout_content_share, "field 'mLayoutContentShare'", ConstraintLayout.class);
        target.mLineT              = Utils.findRequiredView(view, R.id.lineT, "field 'mLineT'");
        target.mTvTitle            = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTvTitle'", TextView.class);
        target.iv_yinhao_right     = Utils.findRequiredViewAsType(view, R.id.iv_yinhao_right, "field 'iv_yinhao_right'", ImageView.class);
        target.marginOne           = Utils.findRequiredView(view, R.id.marginOne, "field 'marginOne'");
        target.mTvTextContent      = Utils.findRequiredViewAsType(view, R.id.textContent, "field 'mTvTextContent'", TextView.class);
        target.mTvPkLeft           = Utils.findRequiredViewAsType(view, R.id.tv_pk_left, "field 'mTvPkLeft'", TextView.class);
        target.mTvPkRight          = Utils.findRequiredViewAsType(view, R.id.tv_pk_right, "field 'mTvPkRight'", TextView.class);
        target.mTvPeopleNum        = Utils.findRequiredViewAsType(view, R.id.tvPeopleNum, "field 'mTvPeopleNum'", TextView.class);
        target.mTvHint             = Utils.findRequiredViewAsType(view, R.id.tvHint, "field 'mTvHint'", TextView.class);
        target.iv_qr_code = Utils.findRequiredViewAsType(view, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        View button;
        button = Utils.findRequiredView(view, R.id.ll_running_share_weixin, "method 'toShareWeixin'");
        weixinButton = button;
        // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
        // thread, which guards against double taps starting two shares.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toShareWeixin();
            }
        });
        button = Utils.findRequiredView(view, R.id.ll_share_pengyouquan, "method 'toSharePengyouquan'");
        pengyouquanButton = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toSharePengyouquan();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentTopicActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of silently nulling the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSystemTitle        = null;
        target.mLayoutContentShare = null;
        target.mLineT              = null;
        target.mTvTitle            = null;
        target.iv_yinhao_right     = null;
        target.marginOne           = null;
        target.mTvTextContent      = null;
        target.mTvPkLeft           = null;
        target.mTvPkRight          = null;
        target.mTvPeopleNum        = null;
        target.mTvHint             = null;
        target.iv_qr_code = null;
        // Removing the listeners drops their references to the activity, so the button views no
        // longer hold it after unbind.
        weixinButton.setOnClickListener((View.OnClickListener) null);
        weixinButton = null;
        pengyouquanButton.setOnClickListener((View.OnClickListener) null);
        pengyouquanButton = null;
    }
}
