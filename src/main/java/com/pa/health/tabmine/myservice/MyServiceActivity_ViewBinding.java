/*
 * Binds the three entry rows of MyServiceActivity's layout to its click handlers and can undo that
 * binding. The constructor looks up each required view in source, keeps it for unbind, and
 * attaches a debouncing listener that forwards the click to the matching target method. unbind
 * clears the target first, then removes each listener and drops each view reference.
 */
package com.pa.health.tabmine.myservice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;

public class MyServiceActivity_ViewBinding implements Unbinder {
	private MyServiceActivity target;

	private View appointmentView;
	private View prelicensingView;
	private View directPayView;

	@UiThread
	public MyServiceActivity_ViewBinding(final MyServiceActivity target, View source) {
		this.target = target;

		View view;
		// The description names the handler in the error raised when the view is absent from the
		// layout.
		view = Utils.findRequiredView(source, R.id.ll_appointment, "method 'gotoAppointmentRecordUI'");
		appointmentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.gotoAppointmentRecordUI(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_prelicensing, "method 'gotoPrelicensingRecordUI'");
		prelicensingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.gotoPrelicensingRecordUI(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_direct_pay, "method 'gotoDirectPayRecordUI'");
		directPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.gotoDirectPayRecordUI(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MyServiceActivity target = this.target;
		// A second unbind finds target already null and throws, so each binding can be unbound
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		appointmentView.setOnClickListener(null);
		appointmentView = null;
		prelicensingView.setOnClickListener(null);
		prelicensingView = null;
		directPayView.setOnClickListener(null);
		directPayView = null;
	}
}
