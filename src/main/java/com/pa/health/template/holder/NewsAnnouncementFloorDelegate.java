/*
 * Shows a rotating news and announcement ticker: a ViewSwitcher, driven by AutoSwitcher, switches
 * between the module's child floors, each shown with an icon and a title. The constructor installs
 * a view factory and builds the switcher with upward translate animations. bindContent stores the
 * module data in currentData and starts the switcher with the entry count, stopping it at once for
 * a single entry. On each switch, AutoSwitcher calls back with an index, and bindItemView fills
 * the shown view from currentData and tags it with that index. A tap reads the tag back, opens the
 * entry's router target and reports exposure; unregisterEventBus stops the rotation.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.pa.health.view.AutoSwitcher;
import com.base.image.ImageLoader;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 新闻公告
 */
public class NewsAnnouncementFloorDelegate extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context parent, ViewGroup grandParent) {
        return new InflatedViewHolder(parent, grandParent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_health_top_news_announcement_item_health;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new NewsAnnouncementViewHolder(view);
    }

    @Instrumented
    private static final class NewsAnnouncementViewHolder extends BaseTemplateViewHolder<DataBean> implements View.OnClickListener {
        private final AutoSwitcher switcher;
        /**
         * Shared by bindItemView and onClick, which both look up entries in it by index; every
         * bind replaces it, even with null.
         */
        private DataBean currentData;

        public NewsAnnouncementViewHolder(View itemView) {
            super(itemView);
            ViewSwitcher viewSwitcher = findView(R.id.st_news_announcement);
            // The factory inflates each child view without a parent; the ViewSwitcher creates its
            // two views from it and swaps between them.
            viewSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    return LayoutInflater.from(NewsAnnouncementViewHolder.this.context).inflate(R.layout.template_module_item_type_home_health_top_news_announcement_item, null);
                }
            });
            // onSwitch passes the view and index to bindItemView, so item content is filled on
            // each switch rather than in bindContent.
            switcher = new AutoSwitcher.Builder().setSwitcher(viewSwitcher).setListener(new AutoSwitcher.UpdateListener() {
                @Override
                public void onSwitch(View view, int index) {
                    bindItemView(view, index);
                }
            })
                    .setEnterAnim(R.anim.anim_up_translate_enter)
                    .setExitAnim(R.anim.anim_up_translate_exit)
                    .build();
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            // currentData is assigned before the checks, so an empty module still replaces the old
            // data, and later switches or clicks find nothing to show.
            currentData = module.getData();
            if (currentData == null || currentData.getFloorList() == null || currentData.getFloorList().size() <= 0) {
                return;
            }
            // start still receives a count of 1 for a single entry, and the stop that follows
            // halts rotation when there is nothing to switch to.
            switcher.start(currentData.getFloorList().size());
            if (1 == currentData.getFloorList().size()) {
                switcher.stop();
            }
        }

        private void bindItemView(View item, int index) {
            // The tag and listener are set before the range check, so even a view left unfilled
            // carries its index; onClick repeats the same check.
            item.setTag(index);
            item.setOnClickListener(this);
            if (currentData == null || currentData.getFloorList() == null || currentData.getFloorList().size() <= index) {
                return;
            }

            ImageView imageView = item.findViewById(R.id.iv_left_icon);
            TextView textView = item.findViewById(R.id.tv_content);
            // Each entry's data is cast to DataBean, and its image and title fill the item.
            DataBean data = (DataBean) currentData.getFloorList().get(index).getData();
            if (data != null) {
                // Without an image URL the load is skipped, so the icon keeps whatever the reused
                // view showed before.
                if (!TextUtils.isEmpty(data.getImage())) {
                    ImageLoader.getInstance().loadImage(data.getImage(), imageView, R.drawable.template_bg, true);
                }
                textView.setText(data.getTitle());
            }
        }

        @Override
        public void unregisterEventBus() {
            if (switcher != null) {
                switcher.stop();
            }
            super.unregisterEventBus();
        }

        @Override
        public void onClick(View v) {
            // The click is recorded through CrashTrail before any handling, including clicks that
            // return early.
            CrashTrail.getInstance().onClickEventEnter(v, NewsAnnouncementFloorDelegate.class);
            int index;
            // Views without an Integer tag are ignored.
            if(v.getTag() instanceof Integer){
                index = (int) v.getTag();
                if (currentData == null || currentData.getFloorList() == null || currentData.getFloorList().size() <= index) {
                    return;
                }

                DataBean data = (DataBean) currentData.getFloorList().get(index).getData();
                if (data != null) {
                    // Entries without a router URL are neither opened nor reported.
                    if (TextUtils.isEmpty(data.getRouterUrl())) {
                        return;
                    }
                    // The entry is opened first, then its exposure is reported.
                    TemplateUtils.openFloor(context,appProvider,data);
                    TemplateUtils.reportExposure(data);
                }
            }
        }
    }
}
