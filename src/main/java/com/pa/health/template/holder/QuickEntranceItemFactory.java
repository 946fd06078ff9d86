/*
 * Binds one quick-entry cell: an icon loaded from the bean's image URL and a title whose colour
 * the data may set. The constructor reads the title's colour list from the inflated layout once.
 * bindContent puts that colour list back whenever the data gives no colour, so a colour from an
 * earlier bind does not stick to a reused cell.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

public class QuickEntranceItemFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_quick_enterence_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new QuickEntranceItemHolder(view);
    }

    private static final class QuickEntranceItemHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView iconView;

        private TextView titleView;

        /**
         * The title colours as the layout defined them, captured before any bind changes them.
         * Because it is a ColorStateList, state colours such as pressed are restored as well.
         */
        private ColorStateList defaultTitleColors;

        public QuickEntranceItemHolder(View view) {
            super(view);
            this.iconView = (ImageView) findView(R.id.iv_quick);
            this.titleView = (TextView) findView(R.id.tv_quick);
            this.defaultTitleColors = titleView.getTextColors();
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            DataBean data = floorModule.getData();
            if (data == null) {
                return;
            }

            if (!TextUtils.isEmpty(data.getImage())) {
                // The icon is loaded only for a non-empty URL. An empty URL shows the
                // placeholder image.
                ImageLoader.getInstance().loadImage(data.getImage(), iconView, R.drawable.template_bg, false);
            } else {
                iconView.setImageResource(R.drawable.template_bg);
            }

            titleView.setText(data.getTitle());

            if (!TextUtils.isEmpty(data.getTitleColor())) {
                // The text colour changes only when the data gives one; otherwise the layout's
                // default colour is used.
                titleView.setTextColor(TemplateUtils.parseColor(data.getTitleColor()));
            } else {
                // setTextColor(int) replaces the whole state list with one colour, so passing the
                // saved ColorStateList back undoes that.
                titleView.setTextColor(defaultTitleColors);
            }
        }
    }
}
