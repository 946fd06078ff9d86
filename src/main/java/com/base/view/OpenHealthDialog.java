/*
 * Builds its whole layout in code in onCreate, so the views exist only once the dialog is created.
 * The layout is a vertical column with one TextView per tip line, followed by a row of buttons
 * aligned to the end. Neither button dismisses the dialog here; each one only calls the listener
 * when a listener is set.
 */
package com.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylevo.lib.R;

import java.util.List;

/**
 * Reminder before opening the health account: the tip lines, an open button and, when asked for,
 * a cancel button; the listener decides what each button does.
 */
public class OpenHealthDialog extends Dialog {

    public interface OnOpenHealthListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Any of these may be null: a null listener makes both buttons do nothing, and a null list
     * shows no lines.
     */
    private final OnOpenHealthListener listener;
    private final List<String> lines;
    private final boolean showCancelView;

    public OpenHealthDialog(Activity activity, OnOpenHealthListener listener, List<String> lines, boolean showCancelView) {
        super(activity);
        this.listener = listener;
        this.lines = lines;
        this.showCancelView = showCancelView;
    }

    /**
     * Shows the cancel button.
     */
    public OpenHealthDialog(Activity activity, OnOpenHealthListener listener, List<String> lines) {
        this(activity, listener, lines, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels and truncated, so a density of 2.75 gives 44 px on every side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        // The list is read here, when the dialog is created, so later changes to its contents do
        // not appear in a dialog already built.
        if (lines != null) {
            for (String line : lines) {
                TextView text = new TextView(getContext());
                text.setText(line);
                root.addView(text);
            }
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        // The cancel button is added first, so when it is present it sits before the open button,
        // which stays at the end of the row.
        if (showCancelView) {
            Button cancel = new Button(getContext());
            cancel.setText(R.string.cancel_health);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            buttons.addView(cancel);
        }
        Button open = new Button(getContext());
        open.setText(R.string.open_health);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        buttons.addView(open);
        root.addView(buttons);
        setContentView(root);
    }
}
