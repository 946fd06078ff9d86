/*
 * Renders the page's bottom floor: a title, then a content paragraph that ends in a clickable link
 * opening the rules URL. bindData ignores any item that is not a CreditPageBottomFloorBean,
 * leaving the views showing whatever they held before.
 */
package com.health.newcreditdetails.holder;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.newcreditdetails.bean.CreditPageBottomFloorBean;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ClickableLinkSpan;

public class CreditBottomViewHolder extends BaseViewHolder<AbstractWalkPageFloorBean> {
    private TextView titleView;
    private TextView contentView;
    /**
     * Context kept for the clickable span, which needs it to resolve the link color.
     */
    private Context context;
    public CreditBottomViewHolder(Context activity, View itemView) {
        super(itemView);
        this.context = activity;
        titleView = findView(R.id.tv_bottom_title);
        contentView = findView(R.id.tv_bottom_content);
    }

    @Override
    protected void bindData(BaseViewHolder helper, AbstractWalkPageFloorBean item, int position) {
        super.bindData(helper, item, position);
        // Beans of other floor types return early, so the title and content keep their earlier
        // text.
        if (!(item instanceof CreditPageBottomFloorBean)) {
            return;
        }
        CreditPageBottomFloorBean bean = (CreditPageBottomFloorBean) item;
        titleView.setText(bean.getBottomCopyTitle());
        String contentStr = bean.getBottomCopyContent() + "查看更多";
        SpannableString spannableStringBuilder = new SpannableString(contentStr);
        // The last four characters form a clickable link to the rules page
        spannableStringBuilder.setSpan(new ClickableLinkSpan(context, R.color.color_4A90E2, true) {
            @Override
            public void onClick(View widget) {
                CreditPageBottomFloorBean bottomFloorBean = (CreditPageBottomFloorBean) item;
                // Nothing happens when the rules URL is null or empty; otherwise the URI is opened
                // through the AppProvider service obtained from ARouter.
                if (!TextUtils.isEmpty(bottomFloorBean.getRulesUrl())){
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse( bottomFloorBean.getRulesUrl()));
                }
            }
        }, contentStr.length() - 4, contentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the TextView pass touches to the clickable span; without it,
        // onClick would never fire.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableStringBuilder);
    }
}
