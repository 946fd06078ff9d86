/*
 * Shows a floor of personal-info reminders as a horizontal pager that advances on its own and
 * loops. setData hides the floor when there are no reminders. Otherwise, on a fresh load with more
 * than one reminder, it appends a copy of the first reminder. The pager can scroll onto that copy
 * and then jump back to index 0 without animation, so the wrap is seamless. The current page is
 * mirrored into the shared TemplateDataBean's old position, so a refresh can restore it while a
 * fresh load resets to page 0. The inner adapter binds each reminder to a title, optionally
 * prefixed with a highlighted badge, and a colored button.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorImprovePersonInfoListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.view.span.RoundedBackgroundSpan;
import com.cylevo.view.span.RoundedBackgroundSpanBuilder;
import com.cylevo.view.viewpager2.autoscroll.AutoScrollViewPager2;
import com.cylevo.view.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * 人身信息
 */
public class FloorImprovePersonInfoView extends AutoScrollViewPager2 {

    /**
     * Created on the first setData call that has reminders; later calls swap its list instead of
     * creating a new adapter.
     */
    private PersonInfoAdapter adapter;
    /**
     * Size of the reminder list after any looping copy is appended, so on a fresh load the last
     * index duplicates index 0. Example: reminders A, B, C become A, B, C, A and itemCount is 4.
     */
    private int itemCount;
    /**
     * Built lazily in setupAutoScroll and cleared on detach, so the next setupAutoScroll builds
     * and registers a fresh one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeListener;
    /**
     * Last settled page, kept equal to templateData's old position by setData and by the page
     * callback.
     */
    private int currentPage;

    /**
     * Shared with the caller; its old position survives re-binding and is the page restored on
     * refresh.
     */
    private TemplateDataBean templateData;

    public FloorImprovePersonInfoView(Context context) {
        super(context);
    }

    public FloorImprovePersonInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here stops the callback, which refers to this view and to templateData,
        // from staying attached after detach. Nulling it makes setupAutoScroll build a new one.
        if (pageChangeListener != null) {
            unregisterOnPageChangeCallback(pageChangeListener);
            pageChangeListener = null;
        }
    }

    public void setData(boolean isRefresh, FloorImprovePersonInfoListBean bean, TemplateDataBean templateData) {
        // A null bean or a null or empty reminder list hides the whole floor and leaves adapter,
        // itemCount and templateData untouched.
        if (bean == null || bean.getRemindDataList() == null || bean.getRemindDataList().size() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.templateData = templateData;
        // -1 marks a position never stored; it is normalized to 0 before it is read.
        if (this.templateData.getOldPosition() == -1) {
            this.templateData.setOldPosition(0);
        }
        currentPage = this.templateData.getOldPosition();
        List<FloorImprovePersonInfoListBean.RemindDataListBean> reminders = bean.getRemindDataList();
        // The looping copy is appended only on a fresh load, and the caller's list is modified in
        // place. A single reminder gets no copy, so it stays one page.
        if (!isRefresh && reminders.size() > 1) {
            reminders.add(reminders.get(0));
        }
        itemCount = reminders.size();
        if (adapter == null) {
            adapter = new PersonInfoAdapter(reminders);
            setAdapter(adapter);
            setupAutoScroll();
        } else {
            adapter.updateReminders(reminders);
            setupAutoScroll();
            // On refresh the saved page is restored without animation if it is still in range. A
            // saved page past the new size is ignored and the pager keeps its position.
            if (isRefresh) { //刷新
                if (currentPage >= 0 && currentPage < itemCount) {
                    this.templateData.setOldPosition(currentPage);
                    setCurrentItem(currentPage, false);
                }
            } else {
                // A fresh load on an existing adapter always starts from page 0 and records that
                // in templateData.
                this.currentPage = 0;
                this.templateData.setOldPosition(currentPage);
                setCurrentItem(0, false);
            }
        }
    }


    /**
     * 滚动逻辑
     */
    private void setupAutoScroll() {
        // With two or fewer items there is nothing worth cycling, so no callback or auto-scroll is
        // set up. Example: on a fresh load two reminders become three items and do auto-scroll,
        // while one reminder stays one item and does not.
        if (itemCount <= 2) {
            return;
        }
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // 0 为空闲状态
                    if (getScrollState() == 0 && getCurrentItem() == itemCount - 1) { //滑动到最后一个
                        setCurrentItem(0, false);
                        currentPage = 0;
                    } else {
                        currentPage = position;
                    }
                    templateData.setOldPosition(currentPage);
                }

                @Override
                public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // The same wrap check runs when scrolling goes idle. This covers a page
                    // selected while still scrolling, where onPageSelected did not jump.
                    if (state == 0 && getCurrentItem() == itemCount - 1) { //滑动到最后一个
                        setCurrentItem(0, false);
                        currentPage = 0;
                    } else {
                        currentPage = getCurrentItem();
                    }
                    templateData.setOldPosition(currentPage);
                }
            };
        } else {
            // An existing callback is removed first, so registering it again below never leaves it
            // attached twice.
            unregisterOnPageChangeCallback(pageChangeListener);
        }
        registerOnPageChangeCallback(pageChangeListener);
        // Auto-scroll is restarted, with an argument of 5000, every time this method gets past the
        // size check.
        startAutoScroll(5000);
    }


    public void reportCurrentExposure() {
        // This local reads the pager's live item and shadows the currentPage field.
        int currentPage = getCurrentItem();
        if (adapter == null || adapter.reminders == null) {
            return;
        }
        // Guards against an index outside the adapter's list, for example after the list was
        // replaced with a shorter one.
        if (currentPage < 0 || currentPage >= adapter.reminders.size()) {
            return;
        }
        if (adapter.reminders.get(currentPage) == null) {
            return;
        }
        // The looping copy is the same bean object as item 0, so exposure on the duplicate page
        // reports the first reminder again.
        BuriedPointUtil.trackExposure(adapter.reminders.get(currentPage).getSpmResponse(), adapter.reminders.get(currentPage).getBuriedPointResponse());
    }


    private static class PersonInfoAdapter extends RecyclerView.Adapter<PersonInfoViewHolder> {

        private List<FloorImprovePersonInfoListBean.RemindDataListBean> reminders;

        public PersonInfoAdapter(List<FloorImprovePersonInfoListBean.RemindDataListBean> reminders) {
            this.reminders = reminders;
        }

        @NonNull
        @Override
        public PersonInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PersonInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_improve_person_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PersonInfoViewHolder holder, int position) {
            // getItemCount returns 0 for a null or empty list, so this is only a guard.
            if (reminders == null || reminders.isEmpty()) {
                return;
            }
            FloorImprovePersonInfoListBean.RemindDataListBean bean = reminders.get(position);

            if (bean == null) {
                return;
            }

            float radius = ResUtils.getDimension(R.dimen.dimen_1);
            // Without a current position the title is plain text; with one, the title is prefixed
            // with a badge.
            if (TextUtils.isEmpty(bean.getCurrentPosition())) {
                holder.titleView.setText(bean.getMainTitle());
            } else {
                RoundedBackgroundSpan span = new RoundedBackgroundSpan(new RoundedBackgroundSpanBuilder().
                        backgroundColor(ResUtils.getColor(R.color.talvoro_color_FF6600)).
                        radiusX(radius).
                        radiusY(radius).
                        textSize(ResUtils.getDimension(R.dimen.font_size_11)).
                        horizontalPadding(ResUtils.getDimension(R.dimen.dimen_2)).
                        textColor(ResUtils.getColor(R.color.talvoro_color_FFFFFF)));

                // Two spaces separate the badge from the title, and the span covers only the badge
                // characters. Example: position "2" and title "Info" give "2  Info", with the span
                // on index 0 to 1.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(bean.getCurrentPosition() + "  " + bean.getMainTitle());
                int end = bean.getCurrentPosition().length();
                stringBuilder.setSpan(span, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleView.setText(stringBuilder);
            }

            holder.buttonView.setText(bean.getButtonText());
            // The whole card navigates to the button router when clicked, not only the button.
            holder.itemView.setOnClickListener(new FloorItemClickListener(bean) {
                @Override
                public void onFloorItemClicked(View v) {
                    Navigator.navigate(bean.getButtonRouter());
                }
            });

            // Text and background colors are read from the bean on every bind, so a reused card
            // takes the new item's colors.
            holder.buttonView.setTextColor(ResUtils.parseColorOrZero(bean.getButtonColor()));

            ShapeUtils.newShapeBuilder().solidColor(ResUtils.parseColorOrZero(bean.getButtonBgColor())).cornerRadius(ResUtils.getDimension(R.dimen.dimen_12_5)).applyTo(holder.buttonView);

        }

        @Override
        public int getItemCount() {
            return reminders != null && !reminders.isEmpty() ? reminders.size() : 0;
        }

        /**
         * Replaces the list reference and redraws every page; setData handles the page position
         * afterwards.
         */
        public void updateReminders(List<FloorImprovePersonInfoListBean.RemindDataListBean> reminders) {
            this.reminders = reminders;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the title and button views, looked up once per inflated card.
     */
    private static class PersonInfoViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView buttonView;

        public PersonInfoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvItem);
            buttonView = itemView.findViewById(R.id.tvBtn);
        }
    }

}
