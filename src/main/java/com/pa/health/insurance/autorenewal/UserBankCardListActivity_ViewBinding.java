/*
 * Binds the bank card list activity's views and its submit click. The constructor looks up four
 * views by id, writes them into the activity's fields and routes taps on tv_submit to
 * onViewClicked. unbind clears those fields and the click listener again. unbind is meant to run
 * once after construction; a second call finds the target cleared and throws
 * IllegalStateException.
 */
package com.pa.health.insurance.autorenewal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class UserBankCardListActivity_ViewBinding implements Unbinder {
    private UserBankCardListActivity target;
    private View viewSubmit;

    @UiThread
    public UserBankCardListActivity_ViewBinding(final UserBankCardListActivity userBankCardListActivity, View view) {
        this.target = userBankCardListActivity;
        // Each lookup throws with the quoted field name when the id is missing or the view has
        // another type, so layout ids and field types must stay in step.
        userBankCardListActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        userBankCardListActivity.layoutContent = Utils.findRequiredViewAsType(view, R.id.content_layout, "field 'layoutContent'", LinearLayout.class);
        userBankCardListActivity.nullOrErrorView = Utils.findRequiredViewAsType(view, R.id.page_status_view, "field 'nullOrErrorView'", NewPageNullOrErrorView.class);
        // The submit view is looked up once. It is stored in the activity as a TextView, kept here
        // for unbind, and given the click handler.
        View submitView = Utils.findRequiredView(view, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        userBankCardListActivity.mTvSubmit = Utils.castView(submitView, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        this.viewSubmit = submitView;
        // The debouncing listener drops rapid repeat taps, so a double tap does not run
        // onViewClicked twice.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userBankCardListActivity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserBankCardListActivity userBankCardListActivity = this.target;
        if (userBankCardListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail fast instead of clearing fields
        // again.
        this.target = null;
        userBankCardListActivity.mRecyclerView = null;
        userBankCardListActivity.layoutContent = null;
        userBankCardListActivity.nullOrErrorView = null;
        userBankCardListActivity.mTvSubmit = null;
        // Removing the listener drops the click handler, which holds a reference to the activity.
        this.viewSubmit.setOnClickListener(null);
        this.viewSubmit = null;
    }
}
