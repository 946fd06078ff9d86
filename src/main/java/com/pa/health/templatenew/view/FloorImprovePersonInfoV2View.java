/*
 * Displays reminder rows in an auto-scrolling pager. The pager loops by appending a copy of the
 * first row to the end and jumping back to index 0, without animation, when the copy is reached.
 * The current index is mirrored into TemplateDataBean's old position so that a rebind can restore
 * where the pager stood. setData hides the floor when there are no rows, records the position,
 * grows the list and updates the adapter; setupAutoScroll then registers one page-change callback
 * and starts scrolling. The callback is removed when the view leaves the window, and
 * reportExposure reports only the row on screen.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorImprovePersonInfoV2ListBean;
import com.pa.health.templatenew.bean.FloorImprovePersonInfoV2ListBean.RemindDataV2ListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.view.viewpager2.autoscroll.AutoScrollViewPager2;
import com.cylevo.view.viewpager2.widget.ViewPager2;

import java.util.List;

public class FloorImprovePersonInfoV2View extends AutoScrollViewPager2 {

    /**
     * Size of the list after any copy was appended; the loop logic treats index itemCount - 1 as
     * the copy.
     */
    private int itemCount;
    private TemplateDataBean templateData;
    /**
     * Index last reported by the page callbacks or restored from templateData; every change is
     * written back to templateData's old position.
     */
    private int currentPosition;
    private ViewPager2.OnPageChangeCallback pageChangeListener;

    private static class ImprovePersonInfoViewHolder extends RecyclerView.ViewHolder {

        private ImageView noticeIcon;
        private TextView descView;
        private ImageView arrowIcon;

        public ImprovePersonInfoViewHolder(View itemView) {
            super(itemView);
            noticeIcon = itemView.findViewById(R.id.iv_notice);
            descView = itemView.findViewById(R.id.tv_desc);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);

        }
    }

    /**
     * Binds each row's notice icon, title and arrow icon. Each icon is GONE when its URL is empty,
     * and images load with transparent placeholder and error drawables.
     */
    private static class ImprovePersonInfoAdapter extends RecyclerView.Adapter<ImprovePersonInfoViewHolder> {

        private List<RemindDataV2ListBean> items;

        public ImprovePersonInfoAdapter(List<RemindDataV2ListBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ImprovePersonInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImprovePersonInfoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.talvoro_floor_item_improve_person_info_v2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImprovePersonInfoViewHolder holder, int position) {
            if (items == null || items.isEmpty()) {
                return;
            }
            final RemindDataV2ListBean bean = items.get(position);
            if (bean == null) {
                return;
            }
            holder.noticeIcon.setVisibility(TextUtils.isEmpty(bean.getTipPic()) ? GONE : VISIBLE);
            ImageLoader.newBuilder()
                    .placeholder(ResUtils.getDrawable(R.color.transparent))
                    .error(ResUtils.getDrawable(R.color.transparent))
                    .load(bean.getTipPic())
                    .into(holder.noticeIcon);

            holder.descView.setText(bean.getMainTitle());
            holder.descView.setTextColor(TextUtils.isEmpty(bean.getTipTextColor()) ? ResUtils.getColor2(R.color.talvoro_color_text_333333) :
                    ResUtils.parseColorOrZero(bean.getTipTextColor()));

            holder.arrowIcon.setVisibility(TextUtils.isEmpty(bean.getIconPic()) ? GONE : VISIBLE);
            ImageLoader.newBuilder()
                    .placeholder(ResUtils.getDrawable(R.color.transparent))
                    .error(ResUtils.getDrawable(R.color.transparent))
                    .load(bean.getIconPic())
                    .into(holder.arrowIcon);

            // Tapping a row routes to that row's button router.
            holder.itemView.setOnClickListener(new FloorItemClickListener(bean) {
                @Override
                public void onFloorItemClicked(View view) {
                    Navigator.navigate(bean.getButtonRouter());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items != null && !items.isEmpty() ? items.size() : 0;
        }

        public void setItems(List<RemindDataV2ListBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public FloorImprovePersonInfoV2View(Context context) {
        super(context);
    }

    public FloorImprovePersonInfoV2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private ImprovePersonInfoAdapter adapter;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Unregisters and drops the callback; the next setupAutoScroll builds and registers a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageChangeListener != null) {
            unregisterOnPageChangeCallback(pageChangeListener);
            pageChangeListener = null;
        }
    }

    /**
     * isPause true rebinds without appending a copy and restores the saved position; false appends
     * the copy and restarts from index 0. The first call creates the adapter and does neither
     * reset.
     */
    public void setData(boolean isPause, FloorImprovePersonInfoV2ListBean data, TemplateDataBean templateDataBean) {
        if (data == null || data.getRemindDataList() == null || data.getRemindDataList().size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.templateData = templateDataBean;
        // -1 in the template marks an unset position and is turned into 0 before use;
        // templateDataBean must be non-null whenever data has rows.
        if (templateData.getOldPosition() == -1) {
            templateData.setOldPosition(0);
        }
        this.currentPosition = templateData.getOldPosition();

        List<RemindDataV2ListBean> items = data.getRemindDataList();
        // 只有一个的时候不添加
        if (!isPause && items.size() > 1) {
            items.add(items.get(0));
        }
        itemCount = items.size();
        if (adapter == null) {
            adapter = new ImprovePersonInfoAdapter(items);
            setAdapter(adapter);
            setupAutoScroll();
        } else {
            adapter.setItems(items);
            setupAutoScroll();
            if (isPause) {
                // The saved index is restored only if it fits the new list; for example, 3 is
                // rejected when itemCount is 3.
                if (currentPosition >= 0 && currentPosition < itemCount) {
                    templateData.setOldPosition(currentPosition);
                    setCurrentItem(currentPosition, false);
                }
            } else {
                currentPosition = 0;
                templateData.setOldPosition(currentPosition);
                setCurrentItem(0, false);
            }
        }
    }

    private void setupAutoScroll() {
        // Needs more than two pages. With itemCount 2, as when isPause leaves two rows without a
        // copy, nothing is registered or started.
        if (itemCount <= 2) {
            return;
        }
        // The one callback is reused; unregistering it before registering again stops repeated
        // setData calls from stacking duplicates.
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager2.OnPageChangeCallback() {
                // 停在末尾的重复项时跳回第一项
                @Override
                public void onPageSelected(int position) {
                    // State 0 is ViewPager2's idle state. onPageSelected can fire before the
                    // scroll settles, so it jumps only when already idle, and
                    // onPageScrollStateChanged repeats the check once scrolling stops. For
                    // example, landing on index 3 of A, B, C, A jumps to 0.
                    if (getScrollState() == 0 && getCurrentItem() == itemCount - 1) {
                        setCurrentItem(0, false);
                        currentPosition = 0;
                    } else {
                        currentPosition = position;
                    }
                    templateData.setOldPosition(currentPosition);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == 0 && getCurrentItem() == itemCount - 1) {
                        setCurrentItem(0, false);
                        currentPosition = 0;
                    } else {
                        currentPosition = getCurrentItem();
                    }
                    templateData.setOldPosition(currentPosition);
                }
            };
        } else {
            unregisterOnPageChangeCallback(pageChangeListener);
        }
        registerOnPageChangeCallback(pageChangeListener);
        // Auto-scroll is started with 5 * 1000, that is 5000, on every call that passes the size
        // check.
        startAutoScroll(5 * 1000);
    }

    /**
     * Reports the row on the current page, checked against the bounds of the adapter's list. The
     * appended copy is the same object as the first row, so landing on it reports the first row
     * again.
     */
    public void reportExposure() {
        int item = getCurrentItem();
        if (adapter == null || adapter.items == null || item < 0 || item >= adapter.items.size() || adapter.items.get(item) == null) {
            return;
        }
        BuriedPointUtil.trackExposure(adapter.items.get(item).getSpmResponse(), adapter.items.get(item).getBuriedPointResponse());
    }
}
