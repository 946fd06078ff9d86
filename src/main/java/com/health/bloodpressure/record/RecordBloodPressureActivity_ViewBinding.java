/*
 * Connects RecordBloodPressureActivity to its layout: it looks up the time, systolic, diastolic
 * and save views, stores them in the activity's fields, and routes each one's clicks to
 * onClickView. unbind undoes both steps, and the activity must not use these fields after that
 * call.
 */
package com.health.bloodpressure.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.R;
import com.health.view.RecordItemView;

public class RecordBloodPressureActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and unbind uses that null to reject a second call.
     */
    private RecordBloodPressureActivity target;

    private View itemSbpView;

    private View itemTimeView;

    private View itemDbpView;

    private View bottomButtonView;

    @UiThread
    public RecordBloodPressureActivity_ViewBinding(final RecordBloodPressureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.itemTime, "field 'mItemTime' and method 'onClickView'");
        target.mItemTime = Utils.castView(view, R.id.itemTime, "field 'mItemTime'", RecordItemView.class);
        itemTimeView = view;
        // DebouncingOnClickListener lets a fast double tap through as one click, so a picker or a
        // save is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemSbp, "field 'mItemSbp' and method 'onClickView'");
        target.mItemSbp = Utils.castView(view, R.id.itemSbp, "field 'mItemSbp'", RecordItemView.class);
        itemSbpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemDbp, "field 'mItemDbp' and method 'onClickView'");
        target.mItemDbp = Utils.castView(view, R.id.itemDbp, "field 'mItemDbp'", RecordItemView.class);
        itemDbpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottomButton, "field 'mBottomButton' and method 'onClickView'");
        target.mBottomButton = Utils.castView(view, R.id.bottomButton, "field 'mBottomButton'", TextView.class);
        bottomButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordBloodPressureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemTime = null;
        target.mItemSbp = null;
        target.mItemDbp = null;
        target.mBottomButton = null;

        itemTimeView.setOnClickListener(null);
        itemTimeView = null;
        itemSbpView.setOnClickListener(null);
        itemSbpView = null;
        itemDbpView.setOnClickListener(null);
        itemDbpView = null;
        bottomButtonView.setOnClickListener(null);
        bottomButtonView = null;
    }
}
