/*
 * Binds a section title row in search results: the title, an optional right-hand more link, and a
 * divider that depends on the title type and position. Tapping more records tracking, then either
 * opens the bean's right URL or, when there is none, posts a PositionHolder carrying the see-more
 * type on the event bus.
 */
package com.pa.health.usercenter.search.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.bean.SearchTitleViewBean;
import com.pa.health.usercenter.search.holder.PositionHolder;
import com.cylevo.util.EventBusUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class SearchTitleViewHolder extends SearchBaseViewHolder<SearchTitleViewBean> {

    private Context context;
    private TextView titleView;
    private TextView moreView;
    private View dividerView;

    public SearchTitleViewHolder(Context context, View convertView, SearchTabBean tabBean) {
        super(convertView, tabBean);
        this.context = context;
        titleView = (TextView) convertView.findViewById(R.id.tv_title);
        moreView = (TextView) convertView.findViewById(R.id.tv_more);
        dividerView = convertView.findViewById(R.id.v_divider);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final SearchTitleViewBean bean, final int position) {
        super.bindData(holder, bean, position);
        titleView.setText(bean.getTitle());
        moreView.setVisibility(TextUtils.isEmpty(bean.getRightText())? View.GONE : View.VISIBLE);
        moreView.setText(bean.getRightText());
        // Types 3, 4 and 5 show the divider except at position 0; every other type hides it.
        switch(bean.getTitleType()){
            case 3:
            case 4:
            case 5:
                dividerView.setVisibility(View.VISIBLE);
                dividerView.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
                break;
            default:
                dividerView.setVisibility(View.GONE);
                break;
        }
        // A new listener is set on each bind, so a recycled row always acts on the bean it
        // currently shows.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CrashTrail is told about the click before the null check runs.
                CrashTrail.getInstance().onClickEventEnter(view, SearchTitleViewHolder.class);
                if(bean == null) return;
                SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                builder.putString("click_more", bean.getTitle());
                trackClick(bean, getAdapterPosition(), bean.getTitle(), "", builder);
                // Types 3 and 4 send the same insurance event and type 5 sends the information
                // event. Other types send nothing extra beyond trackClick above.
                switch (bean.getTitleType()){
                    case 3:
                        trackEvent(
                                "Search_Result_Insurance_more",
                                ""
                        );
                        break;
                    case 4:
                        trackEvent(
                                "Search_Result_Insurance_more",
                                ""
                        );
                        break;
                    case 5:
                        trackEvent(
                                "Search_Result_Information_more",
                                ""
                        );
                        break;
                }

                String rightUrls = bean.getRightUrl();
                if(!TextUtils.isEmpty(rightUrls)){
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(rightUrls));
                }else{
                    //跳到具体的tab
                    EventBusUtil.post(new PositionHolder(bean.getSeeMoreType()));
                }
            }
        });
    }
}
