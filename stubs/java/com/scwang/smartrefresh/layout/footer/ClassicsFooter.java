/* Stand-in for SmartRefreshLayout 1.x, which no registry serves: the classic footer, a line of text that
 * tells the load-more state. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final TextView title;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setTextColor(0xff666666);
        addView(title);
        onStateChanged(RefreshState.None);
    }

    /** Shows the text that fits the given state of the refresh layout. */
    public void onStateChanged(RefreshState state) {
        if (noMoreData) {
            title.setText("没有更多数据了");
        } else if (state == RefreshState.ReleaseToLoad) {
            title.setText("释放立即加载");
        } else if (state == RefreshState.Loading) {
            title.setText("正在加载...");
        } else {
            title.setText("上拉加载更多");
        }
    }

    /** Sets whether all data has been loaded. */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            onStateChanged(RefreshState.None);
        }
        return true;
    }
}
