/*
 * Renders a rotating notice strip. A ViewSwitcher animates between notice views, and an
 * AutoSwitcher drives it, calling back with the shown view and a position on each switch.
 * bindContent stores the module data in a field that this callback reads to fill the shown view.
 * Each filled view carries its notice DataBean in its tag for the click handler, which opens the
 * floor and reports it when the notice has a router URL. The switcher is stopped when the holder
 * unregisters from the event bus.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.cylevo.util.ListUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/*****
 ***  公告容器
 **/
public class NoticeTemplateHolder extends TemplateViewHolderFactory {


    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_notice_with_margin;
            }
        };
    }


    @Override
    protected BaseTemplateViewHolder newViewHolder(View contentView) {
        return new NoticeViewHolder(contentView);
    }


    /// 这个是整体ViewHolder
    @Instrumented
    private static final class NoticeViewHolder extends BaseTemplateViewHolder<DataBean> implements View.OnClickListener {
        /**
         * Set on each bind and read later from the switch callback, so callbacks always use the
         * most recently bound module.
         */
        private DataBean floorData;
        private RelativeLayout noticeContainer;
        private final AutoSwitcher noticeSwitcher;

        public NoticeViewHolder(View view) {
            super(view);
            ViewSwitcher viewSwitcher = findView(R.id.vs_news_announcement);
            noticeContainer = findView(R.id.rl_notice);
            // The factory supplies the views the ViewSwitcher alternates between, each inflated
            // from the single-notice layout.
            viewSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

                @Override
                public View makeView() {
                    return LayoutInflater.from(context).inflate(R.layout.template_module_item_type_mine_notice, null);
                }
            });
            // Built once per holder; each switch hands the shown view and its position to
            // bindNoticeItem.
            noticeSwitcher = new AutoSwitcher.Builder().setSwitcher(viewSwitcher)
                    .setListener(new AutoSwitcher.UpdateListener() {
                        @Override
                        public void onSwitch(View itemView, int position) {
                            bindNoticeItem(itemView, position);
                        }
                    }).setEnterAnim(R.anim.anim_up_translate_enter)
                    .setExitAnim(R.anim.anim_up_translate_exit).build();
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            floorData = module.getData();
            if (floorData == null || null == floorData.getFloorList() || null == noticeSwitcher || null == noticeContainer)
                return;
            // An empty list hides the container, but the switcher below is still started, with a
            // count of zero.
            if (ListUtil.isEmpty(floorData.getFloorList())) {
                TemplateUtils.hide(noticeContainer);
            } else {
                TemplateUtils.show(noticeContainer);
            }
            noticeSwitcher.start(floorData.getFloorList().size());
            // With exactly one notice, the switcher is started and then stopped at once, so that
            // notice shows without rotating.
            if (1 == floorData.getFloorList().size()) {
                noticeSwitcher.stop();
            }
        }

        // 绑定单条公告
        private void bindNoticeItem(View view, int position) {
            // The listener is attached before the data checks, so even an unfilled view is
            // clickable. onClick ignores it unless its tag holds a DataBean.
            view.setOnClickListener(this);
            if (floorData == null || ListUtil.isEmpty(floorData.getFloorList())) {
                return;
            }
            TextView titleText = view.findViewById(R.id.tv_title_notice);
            // For example, with three notices position 1 shows the second one. Position 5 finds no
            // data, so the view keeps its previous title and tag.
            DataBean data = null;
            // 只有一个的情况时，固定取位置为0的
            if (floorData.getFloorList().size() == 1 && floorData.getFloorList().get(0).getData() != null) {
                data = (DataBean) floorData.getFloorList().get(0).getData();
            } else if (floorData.getFloorList().size() > position && floorData.getFloorList().get(position).getData() != null) {
                data = (DataBean) floorData.getFloorList().get(position).getData();
            }
            // An empty title leaves both the text and the tag unchanged.
            if (titleText != null && data != null && !TextUtils.isEmpty(data.getTitle())) {
                titleText.setText(data.getTitle());
                view.setTag(data);
            }
        }

        // 当前控件退出该页面之前，处理自己的控件的回收销毁操作
        @Override
        public void unregisterEventBus() {
            // Stopping before super keeps the switcher from rotating and calling back after the
            // holder has unregistered.
            if (noticeSwitcher != null) {
                noticeSwitcher.stop();
            }
            super.unregisterEventBus();
        }

        @Override
        public void onClick(View v) {
            // Records the click with the crash trail agent before any other handling.
            CrashTrail.getInstance().onClickEventEnter(v, NoticeTemplateHolder.class);
            if (v.getTag() == null || !(v.getTag() instanceof DataBean)) {
                return;
            }
            DataBean vo = (DataBean) v.getTag();
            if (vo == null) {
                return;
            }
            if (!TextUtils.isEmpty(vo.getRouterUrl())) {//处理路由
                if (context == null) return;
                if (appProvider == null) return;
                // The floor is opened first and the click reported after; both happen only when
                // the context and the app provider are present.
                TemplateUtils.openFloor(context, appProvider, vo);
                /***** 上报 ***********/
                TemplateUtils.reportExposure(vo);
            }

        }

    }
}
