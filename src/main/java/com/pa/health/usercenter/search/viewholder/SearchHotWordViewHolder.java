/*
 * Shows the hot search words as a flow of keyword chips capped at three lines, with a button that
 * expands or collapses the list. bindData rebuilds every chip from the bean's list. Each chip
 * shows the hot or direct icon when its flag is 1, and posts the chosen word on the event bus when
 * tapped. After a 100 ms delay it decides whether the unfold button or the blank spacer is shown,
 * once the chips have been laid out. The unfold button's listener changes the line cap and asks
 * for a new layout.
 */
package com.pa.health.usercenter.search.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.HotWordInfoBean;
import com.pa.health.usercenter.bean.SearchHotWordViewBean;
import com.pa.health.usercenter.search.holder.HotWordHolder;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.view.FlowLayout;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * <p>
 * 搜索 热搜词 holder
 */

public class SearchHotWordViewHolder extends SearchBaseViewHolder<SearchHotWordViewBean> {


    /**
     * Capped at 3 lines when the holder is built and after each collapse.
     */
    private FlowLayout flowLayout;

    /**
     * Icon switches between the more and less images to match the line cap.
     */
    private ImageView unfoldButton;
    //无需展开时显示的空白区域
    private View blankView;
    private Context context;

    public SearchHotWordViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        flowLayout = (FlowLayout) itemView.findViewById(R.id.fl_hot_key_word);
        blankView = itemView.findViewById(R.id.view_blank_hot);
        unfoldButton = (ImageView) itemView.findViewById(R.id.iv_unfold);
        flowLayout.setMaxLine(3);

        unfoldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchHotWordViewHolder.class);
                // The branch depends on isExceedingMaxLimit: when it reports overflow the cap is
                // set to -1 with the less icon; otherwise it returns to 3 lines.
                if (flowLayout.isExceedingMaxLimit()) {
                    flowLayout.setMaxLine(-1);
                    unfoldButton.setImageResource(R.mipmap.usercenter_search_less_keyword);
                } else {
                    flowLayout.setMaxLine(3);
                    unfoldButton.setImageResource(R.mipmap.usercenter_search_more_keyword);
                }

                // The new cap only takes effect after the layout is measured again.
                flowLayout.requestLayout();

            }
        });
    }

    @Override
    protected void bindData(final BaseViewHolder holder, SearchHotWordViewBean bean, int i) {
        super.bindData(holder, bean, i);

        // The list must not be null, since the loop iterates it directly; the later empty check
        // comes after the loop.
        List<HotWordInfoBean> hotWordInfoBeanList = bean.getHotWordInfoBeanList();
        flowLayout.removeAllViews();
        for (final HotWordInfoBean hotWordInfo : hotWordInfoBeanList) {
            View subView = LayoutInflater.from(context).inflate(R.layout.usercenter_item_search_keyword, null);
            TextView textView = (TextView) subView.findViewById(R.id.tvKeyword);
            // Hot values may contain HTML markup; an empty value becomes an empty string.
            textView.setText(TextUtils.isEmpty(hotWordInfo.getHotValue()) ? "" : Html.fromHtml(hotWordInfo.getHotValue()));
            ImageView imageView = (ImageView) subView.findViewById(R.id.ivHot);
            int showImg = hotWordInfo.getShowImg();
            // The hot icon and the direct icon are shown only when their flag equals 1.
            imageView.setVisibility(1 == showImg ? View.VISIBLE : View.GONE);
            ImageView imageView1 = (ImageView) subView.findViewById(R.id.iv_direct);
            imageView1.setVisibility(1 == hotWordInfo.getDirectFlag() ? View.VISIBLE : View.GONE);
            flowLayout.addView(subView);

            subView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SearchHotWordViewHolder.class);
                    // The tapped word is posted to whichever subscriber handles HotWordHolder
                    // events; this holder does not start the search itself.
                    EventBusUtil.post(new HotWordHolder(hotWordInfo));
                }
            });

        }

        if (ListUtil.isNotEmpty(hotWordInfoBeanList)) {
            // Delayed so the flow layout has measured the new chips before it is asked whether
            // they exceed the cap.
            flowLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The context may be gone when the delay ends, so the check stops there.
                    if (!ActivityUtils.isActivityValid(context)) {
                        return;
                    }
                    // Only in the collapsed 3-line state: the unfold button appears on overflow,
                    // and otherwise the blank spacer takes its place.
                    if (flowLayout.getMaxLine() == 3) {
                        unfoldButton.setVisibility(flowLayout.isExceedingMaxLimit() ? View.VISIBLE : View.GONE);
                        blankView.setVisibility(flowLayout.isExceedingMaxLimit() ? View.GONE : View.VISIBLE);
                    }
                }
            }, 100);
        }
    }
}
