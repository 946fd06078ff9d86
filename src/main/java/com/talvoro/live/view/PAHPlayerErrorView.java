/*
 * Shows the player error layout and calls the registered RetryListener when its retry text is
 * tapped. Each constructor inflates the same layout.
 */
package com.talvoro.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvoro.live.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class PAHPlayerErrorView extends RelativeLayout {

    public PAHPlayerErrorView(Context context) {
        super(context);

        initView();
    }

    public PAHPlayerErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public PAHPlayerErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private RetryListener errorClickListener = null;

    private void initView() {
        // Inflates with a null root, so the layout's root-level layout params are not applied and
        // addView gives it this RelativeLayout's default params.
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.live_dialog_player_error, null);
        addView(view);

        TextView clickView = view.findViewById(R.id.tv_error_retry);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded with CrashTrail first; with no listener set, the tap does
                // nothing else.
                CrashTrail.getInstance().onClickEventEnter(v, PAHPlayerErrorView.class);
                if (errorClickListener != null) {
                    errorClickListener.onRetry();
                }
            }
        });
    }

    public void setOnErrorClickListener(RetryListener listener) {
        errorClickListener = listener;
    }

    public interface RetryListener {
        void onRetry();
    }
}
