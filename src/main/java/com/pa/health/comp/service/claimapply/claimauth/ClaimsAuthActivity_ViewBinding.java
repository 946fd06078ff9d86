/*
 * Connects ClaimsAuthActivity to its layout. The constructor looks up five views by id and assigns
 * them to the activity's fields. It also attaches click listeners for iv_photo_bg and btn_next
 * that both call onViewClicked. The clickable views are kept so unbind can detach their listeners.
 * unbind then nulls every field and can run only once.
 */
package com.pa.health.comp.service.claimapply.claimauth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class ClaimsAuthActivity_ViewBinding implements Unbinder {
    private ClaimsAuthActivity target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View photoBgView;
    private View nextButtonView;

    @UiThread
    public ClaimsAuthActivity_ViewBinding(ClaimsAuthActivity target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // iv_photo_bg is both a field and a click target, so it is fetched untyped first and cast
        // afterwards. btn_next below is only a click target and gets no field.
        view = Utils.findRequiredView(source, R.id.iv_photo_bg, "field 'mIvPhotoBg' and method 'onViewClicked'");
       target.mIvPhotoBg = Utils.castView(view, R.id.iv_photo_bg, "field 'mIvPhotoBg'", ImageView.class);
        photoBgView = view;
        // Taps in rapid succession are collapsed, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mTvTitleCamera = Utils.findRequiredViewAsType(source, R.id.tv_title_camera, "field 'mTvTitleCamera'", TextView.class);
        target.mIvPhotoShadow = Utils.findRequiredViewAsType(source, R.id.iv_photo_shadow, "field 'mIvPhotoShadow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    
    @CallSuper
    @Override
    public void unbind() {
        ClaimsAuthActivity target = this.target;
        // Nulling target before clearing anything makes a second unbind call throw instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mIvPhotoBg = null;
        target.mIvPhoto = null;
        target.mTvTitleCamera = null;
        target.mIvPhotoShadow = null;

        photoBgView.setOnClickListener(null);
        photoBgView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
