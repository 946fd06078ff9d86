/*
 * Looks up PresentBaseFragment's pull-to-refresh list and its empty-state views by id and writes
 * them into the fragment's fields; unbind sets them back to null. No listeners are bound here, so
 * unbind only clears fields, and a second call throws because target is already null.
 */
package com.pa.health.insurance.present;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.insurance.R;

public class PresentBaseFragment_ViewBinding implements Unbinder {
    private PresentBaseFragment target;

    @UiThread
    public PresentBaseFragment_ViewBinding(PresentBaseFragment target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing, so the inflated fragment layout must contain
        // all six views.
        target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvEmptyStatus = Utils.findRequiredViewAsType(source, R.id.tv_empty_status, "field 'tvEmptyStatus'", TextView.class);
        target.tvEmptyExplain = Utils.findRequiredViewAsType(source, R.id.tv_empty_explain, "field 'tvEmptyExplain'", TextView.class);
        target.btnEmptyButton = Utils.findRequiredViewAsType(source, R.id.btn_empty_button, "field 'btnEmptyButton'", TextView.class);
        // llEmpty is kept as a plain View, so no type cast is checked for it.
        target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    }

    @CallSuper
    @Override
    public void unbind() {
        PresentBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing fields makes any later unbind fail fast instead of
        // clearing them twice.
        this.target = null;

        target.mPullToRefreshMaterialListView = null;
        target.ivEmptyIcon = null;
        target.tvEmptyStatus = null;
        target.tvEmptyExplain = null;
        target.btnEmptyButton = null;
        target.llEmpty = null;
    }
}
