/*
 * Base for the credit dialogs. When a dialog exists, it replaces the androidx onActivityCreated
 * body with its own steps: it attaches the fragment view to the dialog, sets the owner activity
 * and the cancelable flag, installs wrapped dismiss and cancel listeners, and restores saved
 * dialog state. It then calls onInitData unless restoreViewState returns true. dismiss clears both
 * wrappers only after the normal dismissal has been called.
 */
package com.health.openhealthcredit;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.appointment.CancelListenerWrapper;
import com.health.view.DismissListenerWrapper;
import com.cylevo.widget.dialogfragment.BaseDialogFragment;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Field;

@Instrumented
abstract class CreditBaseDialog extends BaseDialogFragment implements View.OnClickListener{


    /**
     * Both wrappers are created only on the showsDialog path of onActivityCreated and are cleared
     * in dismiss; they stay null otherwise, which is why dismiss checks them.
     */
    private DismissListenerWrapper dismissListener;
    private CancelListenerWrapper cancelListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() != null) {

            // super.onActivityCreated is skipped, so Fragment.mCalled is set by reflection instead
            Field field = null;
            try {
                Class c = getClass();
                // The walk starts from the runtime subclass and moves up, because getDeclaredField
                // sees only fields declared on that exact class, and mCalled is declared on
                // androidx Fragment.
                while (c != null) {
                    c = c.getSuperclass();
                    if (c != null && c == Fragment.class) {
                        field = c.getDeclaredField("mCalled");
                        break;
                    }
                }

                if (field == null)
                    throw new NoSuchFieldException("not find mCalled");

                field.setAccessible(true);
                // The framework checks this flag once onActivityCreated returns and throws if it
                // is still false.
                field.set(this, true);

            } catch (Exception e) {
                this.onDetach();
            }

            if (getShowsDialog()) {
                View view = getView();
                if (view != null) {
                    // androidx's DialogFragment has already made the view the dialog's content
                    // view; a view in any other parent cannot become it.
                    if (view.getParent() != null && view.getRootView() != getDialog().getWindow().getDecorView()) {
                        throw new IllegalStateException("DialogFragment can not be attached to a container view");
                    }
                    // A view that already sits in the decor view is left where it is, since adding
                    // a view that has a parent would throw.
                    if (view.getParent() == null) {
                        getDialog().setContentView(view);
                    }
                }
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    getDialog().setOwnerActivity(activity);
                }
                // The dialog's cancelable flag is kept in step with the fragment's.
                getDialog().setCancelable(isCancelable());
                dismissListener = DismissListenerWrapper.wrap(this);
                getDialog().setOnDismissListener(dismissListener);
                dismissListener.bindToDialog(getDialog());

                cancelListener = CancelListenerWrapper.wrap(this);
                getDialog().setOnCancelListener(cancelListener);
                cancelListener.attachTo(getDialog());
                // This is the key DialogFragment uses when it saves its dialog's state.
                if (savedInstanceState != null) {
                    Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
                    if (dialogState != null) {
                        getDialog().onRestoreInstanceState(dialogState);
                    }
                }
            }
            // onInitData runs only when restoreViewState returns false.
            if (!restoreViewState()) {
                onInitData();
            }
        } else {
            // Without a dialog the normal androidx path runs, and super sets mCalled itself.
            super.onActivityCreated(savedInstanceState);
        }
    }

    /**
     * dismiss the dialog and clear the listeners held by {@link CancelListenerWrapper} and {@link DismissListenerWrapper}
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.clearListener();
        }

        if (cancelListener != null) {
            cancelListener.clear();
        }
    }

}
