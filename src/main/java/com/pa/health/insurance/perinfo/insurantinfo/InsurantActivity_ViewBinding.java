/*
 * Butter Knife view binding for InsurantActivity: the constructor looks up the list, top widget,
 * insurant tips text and empty layout in the source view and stores them in the activity's fields,
 * while unbind clears those fields and drops the held activity.
 */
package com.pa.health.insurance.perinfo.insurantinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class InsurantActivity_ViewBinding implements Unbinder {
  private InsurantActivity target;

  @UiThread
  public InsurantActivity_ViewBinding(InsurantActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // names the field in its message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mTopWidgetView = Utils.findRequiredViewAsType(source, R.id.fl_top_widget, "field 'mTopWidgetView'", ViewGroup.class);
    target.mTipsInsurantTextView = Utils.findRequiredViewAsType(source, R.id.tv_tips_insurant, "field 'mTipsInsurantTextView'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mEmptyLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurantActivity target = this.target;
    // Unbinding works once: target is nulled just below, so a second unbind call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTopWidgetView = null;
    target.mTipsInsurantTextView = null;
    target.mEmptyLayout = null;
  }
}
