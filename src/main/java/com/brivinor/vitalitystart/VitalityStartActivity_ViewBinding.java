/*
 * Connects VitalityStartActivity to its views. The constructor assigns the head layout, the count,
 * slogan and qualification labels and both reward views, and sends clicks on the qualification
 * label and the start button to the activity's onClick. Every lookup is required, so a missing or
 * wrongly typed view fails here rather than when it is later used. unbind clears the fields and
 * listeners once, and a second call throws IllegalStateException.
 */
package com.brivinor.vitalitystart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivinor.R;
import com.brivinor.vitalitystart.view.VitalityStartView;

public class VitalityStartActivity_ViewBinding implements Unbinder {
    private VitalityStartActivity target;

    private View viewVitalityStart;
    private View viewJoinQualifications;

    @UiThread
    public VitalityStartActivity_ViewBinding(final VitalityStartActivity target, View source) {
        this.target = target;

        View view;
        target.mVitalityHeadImgLayout = Utils.findRequiredViewAsType(source, R.id.rl_vitality_head_img, "field 'mVitalityHeadImgLayout'", ViewGroup.class);
        target.mNumberOfPeopleTextView = Utils.findRequiredViewAsType(source, R.id.tv_number_of_people, "field 'mNumberOfPeopleTextView'", TextView.class);
        target.mSologanTextView = Utils.findRequiredViewAsType(source, R.id.tv_sologan, "field 'mSologanTextView'", TextView.class);
        // The qualification label is both a field and a click target, so it is found once and then
        // cast to TextView. The description names both uses in any failure message.
        view = Utils.findRequiredView(source, R.id.tv_join_qualifications, "field 'mJoinQualiTextView' and method 'onClick'");
        target.mJoinQualiTextView = Utils.castView(view, R.id.tv_join_qualifications, "field 'mJoinQualiTextView'", TextView.class);
        viewJoinQualifications = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not open the
        // purchase list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mVitalityStartView1 = Utils.findRequiredViewAsType(source, R.id.vitalityStartItemView1, "field 'mVitalityStartView1'", VitalityStartView.class);
        target.mVitalityStartView2 = Utils.findRequiredViewAsType(source, R.id.vitalityStartItemView2, "field 'mVitalityStartView2'", VitalityStartView.class);
        view = Utils.findRequiredView(source, R.id.tv_vitality_start, "method 'onClick'");
        viewVitalityStart = view;
        // The same debouncing keeps a double tap on start from sending two startup requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally so its fields can still be cleared after this.target is set
        // to null.
        VitalityStartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVitalityHeadImgLayout = null;
        target.mNumberOfPeopleTextView = null;
        target.mSologanTextView = null;
        target.mJoinQualiTextView = null;
        target.mVitalityStartView1 = null;
        target.mVitalityStartView2 = null;

        // Listeners are removed from the saved views so those views no longer reach the activity
        // after unbinding.
        viewJoinQualifications.setOnClickListener(null);
        viewJoinQualifications = null;
        viewVitalityStart.setOnClickListener(null);
        viewVitalityStart = null;
    }
}
