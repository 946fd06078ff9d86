/*
 * Connects the four views that BaseArticleListFragment declares with @BindView to the inflated
 * layout, and releases them again. The constructor looks up each view by id and casts it, failing
 * with an exception that names the field if the view is missing or of another type. unbind sets
 * the four fields to null and throws if it is called a second time.
 */
package com.pa.health.shortvedio.articlelist.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.shortvedio.R;
import com.cylevo.view.NewPageNullOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseArticleListFragment_ViewBinding implements Unbinder {
  private BaseArticleListFragment target;

  @UiThread
  public BaseArticleListFragment_ViewBinding(BaseArticleListFragment target, View source) {
    this.target = target;

    target.mArticleList = Utils.findRequiredViewAsType(source, R.id.rv_article_list, "field 'mArticleList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mNewPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.errorBody, "field 'mNewPageNullOrErrorView'", NewPageNullOrErrorView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_error, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is set to null first, so a repeated call fails at
    // the check below.
    BaseArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleList = null;
    target.mSmartRefreshLayout = null;
    target.mNewPageNullOrErrorView = null;
    target.mNestedScrollView = null;
  }
}
