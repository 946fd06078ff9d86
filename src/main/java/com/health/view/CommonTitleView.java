/*
 * Fills a header row with a title and an optional clickable "more" area that navigates to a
 * target. The child views are looked up in onFinishInflate, so setTitleInfo must be called after
 * inflation. An empty title hides the whole row, and an empty moreInfo hides the click area. An
 * empty target hides only the arrow icon, while the area still takes clicks.
 */
package com.health.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.widget.DebounceClickListener;
import com.base.widget.Navigator;
import com.health.R;

public class CommonTitleView extends LinearLayout
{
    /**
     * Read when a click happens, so it may be set before or after setTitleInfo; it runs after
     * navigation on each accepted click.
     */
    private Runnable moreClickListener;
    private LinearLayout clickLayout;
    private ImageView moreIcon;
    private TextView tagView, titleView, moreView;

    public CommonTitleView(Context context)
    {
        super(context);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        titleView = findViewById(R.id.tvTitle);
        tagView = findViewById(R.id.tvTag);
        moreView = findViewById(R.id.tvMore);
        moreIcon = findViewById(R.id.ivMore);
        clickLayout = findViewById(R.id.llClick);
    }

    public void setTitleInfo(String title, String moreInfo, String target)
    {
        if(TextUtils.isEmpty(title))
        {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleView.setText(title);
        if(TextUtils.isEmpty(moreInfo))
        {
            clickLayout.setVisibility(GONE);
        }else{
            clickLayout. setVisibility(VISIBLE);
            moreIcon.setVisibility(TextUtils.isEmpty(target) ? GONE : VISIBLE);
            moreView.setText(moreInfo);
            // Each call installs a new debounced listener that replaces the previous one and
            // captures this call's target.
            clickLayout.setOnClickListener(new DebounceClickListener(){
                @Override
                protected void onNoDoubleClick(View v)
                {
                    Navigator.navigate(target);
                    if (moreClickListener != null) {
                        moreClickListener.run();
                    }
                }
            });
        }
    }

    public void setOnMoreClickListener(Runnable listener) {
        this.moreClickListener = listener;
    }
}
