/*
 * Inflates the retry layout into this RelativeLayout and forwards taps on its tv_retry text to one
 * optional RetryClickListener; every constructor runs the same initView, so the child exists
 * whichever constructor is used.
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

public class PAHPlayerRetryView extends RelativeLayout {

    /**
     * Null until setOnRetryClickListener is called; taps before then are ignored by the null check
     * in onClick.
     */
    private RetryClickListener retryClickListener = null;

    public PAHPlayerRetryView(Context context) {
        super(context);
        initView();
    }

    public PAHPlayerRetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PAHPlayerRetryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null root drops the layout root's own layout params, so addView gives
        // the child this RelativeLayout's default params.
        View v = ((LayoutInflater) (getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.live_dialog_player_retry, null);
        addView(v);

        TextView textView = v.findViewById(R.id.tv_retry);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The onClickEventEnter hook runs on every tap, even when no listener is set.
                CrashTrail.getInstance().onClickEventEnter(view, PAHPlayerRetryView.class);
                if (retryClickListener != null) {
                    retryClickListener.onRetryClick();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes later taps do nothing past the hook.
     */
    public void setOnRetryClickListener(RetryClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    public interface RetryClickListener {
        void onRetryClick();
    }
}
