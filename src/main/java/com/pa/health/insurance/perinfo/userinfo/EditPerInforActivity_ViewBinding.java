/*
 * Binds the status text and arrow views of an EditPerInforActivity on top of the bindings made by
 * BasePerInforActivity_ViewBinding, and routes debounced clicks on the status text to gotoAuth.
 * unbind undoes this once. It clears this class's fields and listener before handing the rest to
 * the base class, so a second call throws because target is already null.
 */
package com.pa.health.insurance.perinfo.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.perinfo.base.BasePerInforActivity_ViewBinding;

public class EditPerInforActivity_ViewBinding extends BasePerInforActivity_ViewBinding {

    private EditPerInforActivity target;

    /**
     * Kept only so unbind can detach the click listener that the constructor sets on the status
     * text.
     */
    private View statusView;

    @UiThread
    public EditPerInforActivity_ViewBinding(EditPerInforActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_per_info_status, "field 'mTvPerInfoStatus' and method 'gotoAuth'");
        target.mTvPerInfoStatus = Utils.castView(view, R.id.tv_per_info_status, "field 'mTvPerInfoStatus'", TextView.class);
        statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAuth(p0);
            }
        });
        target.mTvPerInfoStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_per_info_status_arrow, "field 'mTvPerInfoStatusArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        EditPerInforActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPerInfoStatus = null;
        target.mTvPerInfoStatusArrow = null;

        statusView.setOnClickListener(null);
        statusView = null;

        super.unbind();
    }
}
