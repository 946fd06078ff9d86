/*
 * Shows the player loading layout. All three constructors inflate it and add it as the only child,
 * with no further state or behaviour.
 */
package com.talvoro.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvoro.live.R;

public class PAHPlayerLoadingView extends RelativeLayout {

    public PAHPlayerLoadingView(Context context) {
        super(context);

        initView();
    }

    public PAHPlayerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public PAHPlayerLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Uses the application context's inflater with a null root, so the layout's own root
        // layout params are ignored.
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.live_dialog_player_loading, null);
        addView(view);
    }
}
