package com.talvoro.live.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.live.adapter.BufferedListAdapter;
import com.talvoro.live.callback.ResultCallback2;

/**
 * 聊天列表基类
 * <p>
 * Shows messages in a list fed through a BufferedListAdapter. Messages received while the user reads
 * older lines are held back and counted in the new-message tip; tapping the tip or scrolling to the
 * bottom shows them. The list's own messages always show at once.
 */
public abstract class PAHBaseChatListView<T> extends RelativeLayout {
    private static final long COMMIT_DELAY = 200;

    protected BufferedListAdapter adapter;
    protected RecyclerView recyclerView;
    private final Handler commitHandler = new Handler(Looper.getMainLooper());
    private boolean commitScheduled;
    private final Runnable commitTask = new Runnable() {
        @Override
        public void run() {
            commitScheduled = false;
            adapter.commitPending();
            updateNewMessageTips();
        }
    };

    public PAHBaseChatListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
        recyclerView = getChatRecyclerView();
        adapter = createAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.isAtBottom()) {
                    adapter.flushBuffer();
                    updateNewMessageTips();
                }
            }
        });
        View tips = getNewMessageTips();
        if (tips != null) {
            tips.setVisibility(GONE);
            tips.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.flushBuffer();
                    updateNewMessageTips();
                }
            });
        }
    }

    protected abstract View inflateLayout(Context context);

    public abstract RecyclerView getChatRecyclerView();

    protected abstract View getNewMessageTips();

    protected abstract TextView getNewMessageTextView();

    protected abstract BufferedListAdapter createAdapter(Context context);

    /** Adds a message of this viewer; the list moves to it. */
    @SuppressWarnings("unchecked")
    public void addMessage(T message) {
        adapter.enqueue(message, true);
        adapter.commitPending();
        updateNewMessageTips();
    }

    /** Adds a message from others; it shows with the next batch, or waits while older lines are read. */
    @SuppressWarnings("unchecked")
    protected void receiveMessage(T message) {
        adapter.enqueue(message, false);
        if (!commitScheduled) {
            commitScheduled = true;
            commitHandler.postDelayed(commitTask, COMMIT_DELAY);
        }
    }

    public void clearMessages() {
        adapter.clearItems();
        updateNewMessageTips();
    }

    /** Told the user id of a chat line that is long-pressed. */
    public void setOnCellClickListener(ResultCallback2<String> listener) {
        adapter.setListener(listener);
    }

    private void updateNewMessageTips() {
        View tips = getNewMessageTips();
        if (tips == null) {
            return;
        }
        int waiting = adapter.getBufferCount();
        if (waiting > 0 && !adapter.isAtBottom()) {
            TextView text = getNewMessageTextView();
            if (text != null) {
                text.setText(waiting + "条新消息");
            }
            tips.setVisibility(VISIBLE);
        } else {
            tips.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        commitHandler.removeCallbacks(commitTask);
        commitScheduled = false;
    }
}
