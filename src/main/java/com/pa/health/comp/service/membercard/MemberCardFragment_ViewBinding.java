/*
 * Binds the card list and the recommendation panel of a MemberCardFragment from its view tree and
 * clears them again. The constructor fails if either view is missing or of the wrong type, and
 * unbind may be called only once.
 */
package com.pa.health.comp.service.membercard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.CommonRecommendView;

public class MemberCardFragment_ViewBinding implements Unbinder {
    private MemberCardFragment target;

    @UiThread
    public MemberCardFragment_ViewBinding(MemberCardFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field when the id is missing or its view is not
        // a PullToRefreshRecyclerView.
        target.mPullToRefreshMaterialListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
        target.mLayoutRecommend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_common_recommend, "field 'mLayoutRecommend'", CommonRecommendView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberCardFragment target = this.target;
        // target is nulled by the first call, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing both fields drops the fragment's references to the destroyed views.
        target.mPullToRefreshMaterialListView = null;
        target.mLayoutRecommend = null;
    }
}
