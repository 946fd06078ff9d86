/*
 * Links the activity's view fields to views in its layout and clears those links again. The
 * constructor finds each view by id in the source view, checks it against the expected type and
 * stores it in the matching field. unbind nulls every field and the stored target.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.view.ApplyHeaderView;

public class ExpenseUploadPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind. Null means the bindings were already cleared.
     */
    private ExpenseUploadPhotoActivity target;

    @UiThread
    public ExpenseUploadPhotoActivity_ViewBinding(ExpenseUploadPhotoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an error naming the field when an id is missing or has
        // another type, so every listed view must exist in the layout.
        target.mHeaderViewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mHeaderViewProgress'", ApplyHeaderView.class);
        target.mLayoutUploadPhoto = Utils.findRequiredViewAsType(source, R.id.layout_upload_photo, "field 'mLayoutUploadPhoto'", ViewGroup.class);
        target.mTvAddNotes = Utils.findRequiredViewAsType(source, R.id.tv_add_notes, "field 'mTvAddNotes'", TextView.class);
        target.mEditAddNotes = Utils.findRequiredViewAsType(source, R.id.edit_add_notes, "field 'mEditAddNotes'", EditText.class);
        target.mTvNotesCount = Utils.findRequiredViewAsType(source, R.id.tv_notes_count, "field 'mTvNotesCount'", TextView.class);
        target.mLayoutNotes = Utils.findRequiredViewAsType(source, R.id.layout_notes, "field 'mLayoutNotes'", LinearLayout.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpenseUploadPhotoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderViewProgress = null;
        target.mLayoutUploadPhoto = null;
        target.mTvAddNotes = null;
        target.mEditAddNotes = null;
        target.mTvNotesCount = null;
        target.mLayoutNotes = null;
        target.mBtnNext = null;
    }
}
