/*
 * Connects SearchActivity's search-screen views to its fields and wires four clickable views to
 * no-argument handlers. Views are found in source by id, so a missing id fails immediately, and
 * ivExpend is also checked to be an ImageView. The four clickable views are kept here so unbind
 * can remove their listeners after it nulls every activity field. unbind works only once.
 */
package com.pa.health.usercenter.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;
import com.cylevo.view.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View expendView;

  private View searchView;

  private View backView;

  private View deleteView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.ivClearText = Utils.findRequiredViewAsType(source, R.id.ivClearText, "field 'ivClearText'", ImageView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
    // blankHistoryView, llSearchHistory, viewTouch, tv_search, img_back and ll_search receive a
    // plain View with no type check, so those activity fields are typed as View or a supertype.
    target.blankHistoryView = Utils.findRequiredView(source, R.id.view_blank_history, "field 'blankHistoryView'");
    target.tfHistory = Utils.findRequiredViewAsType(source, R.id.tfHistory, "field 'tfHistory'", FlowLayout.class);
    // The lookup and the cast are split because the same view serves both the ivExpend field and
    // the expand click listener; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivExpend, "field 'ivExpend' and method 'onExpendClicked'");
    target.ivExpend = Utils.castView(view, R.id.ivExpend, "field 'ivExpend'", ImageView.class);
    expendView = view;
    // The handler takes no arguments, so the clicked view is not passed on, and debouncing ignores
    // a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpendClicked();
      }
    });
    target.llSearchHistory = Utils.findRequiredView(source, R.id.llSearchHistory, "field 'llSearchHistory'");
    target.searchPageInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_page_info, "field 'searchPageInfoRecyclerView'", RecyclerView.class);
    target.rvRelate = Utils.findRequiredViewAsType(source, R.id.rvRelate, "field 'rvRelate'", RecyclerView.class);
    target.viewTouch = Utils.findRequiredView(source, R.id.viewTouch, "field 'viewTouch'");
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onSearchClick'");
    target.tv_search = view;
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ll_search = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    // The delete icon gets a click handler but no activity field, so only this class holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onDeleteClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.ivClearText = null;
    target.tvNoResult = null;
    target.blankHistoryView = null;
    target.tfHistory = null;
    target.ivExpend = null;
    target.llSearchHistory = null;
    target.searchPageInfoRecyclerView = null;
    target.rvRelate = null;
    target.viewTouch = null;
    target.tv_search = null;
    target.img_back = null;
    target.ll_search = null;

    // Listeners are removed before the references are dropped, so no later click can call into the
    // unbound activity.
    expendView.setOnClickListener(null);
    expendView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
