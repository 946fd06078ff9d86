/*
 * Assigns the fragment's five view fields from the inflated layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type. unbind sets the same
 * fields back to null and may run only once.
 */
package com.pa.health.ambassador.enrningsdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.ambassador.R;

public class BaseEarningsDetailsFragment_ViewBinding implements Unbinder {
  private BaseEarningsDetailsFragment target;

  @UiThread
  public BaseEarningsDetailsFragment_ViewBinding(BaseEarningsDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view cannot be cast; the quoted
    // field name is used in that error message.
    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mDefaultLayout'", ViewGroup.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mEmptyLayout'", ViewGroup.class);
    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyImageView'", ImageView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEarningsDetailsFragment target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why hideLoading3 checks the list
    // view for null before using it.
    target.mPullToRefreshMaterialListView = null;
    target.mDefaultLayout = null;
    target.mEmptyLayout = null;
    target.mEmptyImageView = null;
    target.mEmptyTextView = null;
  }
}
