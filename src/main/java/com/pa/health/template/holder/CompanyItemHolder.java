/*
 * Renders a company card whose texts, image and routing all come from the first child floor's
 * data, not from the module's own data. The holder finds its views once and fills them on each
 * bind, showing the right image only when a URL exists. Each bind also installs an interceptor
 * predicate. For data with a router URL, the predicate reports the item and opens its route.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.Predicate;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.ListUtil;
import com.cylevo.util.StringUtils2;

/*****
 *
 ****          公司条目
 ***********/
public class CompanyItemHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_company_item;
            }
        };
    }


    @Override
    protected BaseTemplateViewHolder newViewHolder(View contentView) {
        return new CompanyItemViewHolder(contentView);
    }


    private static final class CompanyItemViewHolder extends BaseTemplateViewHolder<DataBean> {

        // 标题
        private TextView titleView;
        // 副标题
        private TextView subTitleView;
        // 左侧上部标题
        private TextView leftTopView;
        // 右侧图片
        private ImageView rightImage;
        // 底部按钮
        private TextView bottomButton;

        public CompanyItemViewHolder(View contentView) {
            super(contentView);
            titleView = findView(R.id.tv_title);
            subTitleView = findView(R.id.tv_sub_title);
            leftTopView = findView(R.id.tv_name_left_top);
            rightImage = findView(R.id.iv_right);
            bottomButton = findView(R.id.btn_left_bottom);
        }

        /******
         *******        绑定数据
         *******///
        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            // Besides a null module or null data, an empty child list or a first child without
            // data also leaves the card as it was.
            if (null == module || null == module.getData()) return;
            DataBean data = null;
            if (ListUtil.isNotEmpty(module.getData().getFloorList())
                    && module.getData().getFloorList().get(0) != null && module.getData().getFloorList().get(0).getData() != null) {
                // Only the first child is read; any further children are ignored.
                data = (DataBean) module.getData().getFloorList().get(0).getData();
            }
            if (null == data) return;

            // All four texts are set on every bind, so a reused card shows the current item's
            // values rather than an earlier one's.
            leftTopView.setText(StringUtils2.getOrDefault(data.getMiddleLeftText(), ""));
            bottomButton.setText(StringUtils2.getOrDefault(data.getButtonText(), ""));
            titleView.setText(StringUtils2.getOrDefault(data.getTitle(), ""));
            subTitleView.setText(StringUtils2.getOrDefault(data.getSubTitle(), ""));

            // 右侧图片Url是否存在
            if (!TextUtils.isEmpty(data.getImage())) {
                TemplateUtils.show(rightImage);
                // template_bg is passed as the placeholder for the image load.
                ImageLoader.getInstance().loadPlaceholderImage(data.getImage(), rightImage, R.drawable.template_bg);
            } else {
                TemplateUtils.hide(rightImage);
            }

            // data is assigned twice above, so it is not effectively final. This copy lets the
            // anonymous predicate capture it.
            DataBean bean = data;
            // Each bind replaces the predicate, so it always refers to the current item's data.
            setInterceptor(new Predicate() {
                @Override
                public <T> boolean test(T t) {
                    // Without a router URL nothing is reported or opened; the predicate returns
                    // true on every path.
                    if (bean != null && !TextUtils.isEmpty(bean.getRouterUrl())) {
                        //点击上报
                        TemplateUtils.reportExposure(bean);
                        //判断路由
                        if (null == itemView || null == itemView.getContext() || null == appProvider || null == bean) {
                            // Reporting has already happened by this point, so an item is reported
                            // even when its route cannot be opened.
                            return true;
                        }
                        // The navigation callback ignores both the arrival and the lost outcome.
                        TemplateUtils.openFloorRouter(itemView.getContext(), appProvider, bean,
                                new com.alibaba.android.arouter.facade.callback.NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                            @Override
                            public void onLost(Postcard postcard) {
                            }
                        });
                    }
                    return true;
                }
            });
        }
    }

}
