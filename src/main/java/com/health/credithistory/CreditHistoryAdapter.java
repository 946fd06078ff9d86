/*
 * Renders the credit-history list in a RecyclerView with three row kinds, chosen by each item's
 * type field. Type 0 is a head row with title texts, a status banner and a calendar. Type 2 is an
 * empty or error placeholder, and any other value is an ordinary record row. The head and empty
 * holders report user actions through the ItemActionListener passed to the constructor.
 * refreshHeadOnScroll lets the hosting screen collapse the head's calendar when the head row is
 * the topmost attached child.
 */
package com.health.credithistory;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditHistoryBean;
import com.health.bean.CreditHistoryHeadBean;
import com.health.bean.CreditHistorySelfBean;
import com.health.view.calendar.PaCreditCalendarView;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class CreditHistoryAdapter extends BaseRecyclerAdapter<CreditHistorySelfBean> {

    /**
     * Shared with the head and empty holders and may be null; every callback site checks for null
     * before calling it.
     */
    private ItemActionListener listener;

    CreditHistoryAdapter(Activity activity, ItemActionListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's own type field, so the values set on the beans must match
        // the branches in onCreateItemViewHolder: 0 for the head, 2 for the empty state, anything
        // else for a record.
        return items.get(position).type;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<CreditHistorySelfBean> holder;
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_head_credit_history, parent, false);
            // 根据不同系统版本设置不同的页面布局
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                    || Build.BRAND.toLowerCase().contains("essential")) {
                // The spacer is shrunk only under the same condition in which
                // CreditHistoryTitleBarHelper hides its status-bar strip. The spacer becomes 90 dp
                // minus the status bar height; for example, 270 px at density 3 minus a 72 px
                // status bar gives 198 px.
                Space space = view.findViewById(R.id.space);
                int statusBarHeight = AppConfig2.getStatusBarHeight(BaseApplication.getInstance());
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) space
                        .getLayoutParams();
                layoutParams.height = DensityUtil2.dpToPx(view.getContext(), 90) - statusBarHeight;
                space.setLayoutParams(layoutParams);
            }
            holder = new HeadViewHolder(activity, view, listener);
            // Keeps the head holder out of the recycled view pool, so its calendar view is never
            // handed to another position while it is scrolled off.
            holder.setIsRecyclable(false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_empty_credit_history, parent, false);
            holder = new EmptyViewHolder(view, listener);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_credit_history, parent, false);
            // Record rows take no listener; they only display text.
            holder = new CreditHistoryItemHolder(view);
        }
        return holder;
    }

    /**
     * Looks at child index 0 of the layout manager, which is the topmost laid-out view and not
     * necessarily adapter position 0. It collapses the calendar only when that child belongs to a
     * HeadViewHolder. A null manager, a null list or an empty list returns without doing anything.
     */
    public void refreshHeadOnScroll(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView) {
        if (recyclerView == null
                || linearLayoutManager == null) {
            return;
        }
        View topView = linearLayoutManager.getChildAt(0);
        if (topView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(topView);
        if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).collapseCalendar();
        }
    }

    /**
     * Holds the header row; its status widgets are looked up once in the constructor and reused on
     * every bind.
     */
    static class HeadViewHolder extends BaseViewHolder<CreditHistorySelfBean> {

        Activity activity;
        View statusBody;
        TextView statusText;
        View statusIconBody;
        ImageView statusIcon;
        PaCreditCalendarView calendarView;
        private ItemActionListener listener;

        HeadViewHolder(Activity activity, View itemView, ItemActionListener listener) {
            super(itemView);
            this.activity = activity;
            this.listener = listener;
            statusBody = findView(R.id.clStatusBody);
            statusText = findView(R.id.tvStatusShow);
            statusIconBody = findView(R.id.ivStatusBody);
            statusIcon = findView(R.id.ivStatus);
            calendarView = findView(R.id.creditCalendarView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, CreditHistorySelfBean mData, int position) {
            super.bindData(holder, mData, position);
            // Items of type 0 must carry headData; every text on the row is read from it.
            CreditHistoryHeadBean head = mData.headData;
            setText2(R.id.tvCreditHistoryFirstTitle, head.getTitle());
            StringBuffer stringBuffer = new StringBuffer();
            // The second title joins the month and year totals with a full-width comma, for
            // example "A，B".
            stringBuffer.append(head.getMonthTotalScoreStr()).append("，").append(head.getYearTotalScoreStr());
            setText2(R.id.tvCreditHistorySecondTitle, stringBuffer.toString());
            setText2(R.id.tvCreditHistoryThirdTitle, head.getDailyDate());
            setText2(R.id.tvLeftTitle, activity.getString(R.string.health_my_credit_history_list_title));
            bindStatus(activity, head);
            bindCalendar(head);
        }

        public void collapseCalendar() {
            if (calendarView != null) {
                calendarView.collapse();
            }
        }

        /**
         * A null status is treated as "3", which falls through to the default branch like any
         * unrecognised code.
         */
        private void bindStatus(final Context context, CreditHistoryHeadBean head) {
            String status = head.getShowStatus();
            if (status == null) {
                status = "3";
            }
            // These -1 values stand for "not chosen". Codes "1" and "2" fill in a colour pair and
            // an icon; every other code leaves the markers in place, so the else branch hides the
            // banner.
            int bg = -1;
            int textColor = -1;
            int drawable = -1;
            switch (status) {
                case "1":
                    bg = ContextCompat.getColor(context, R.color.primary_bg);
                    textColor = ContextCompat.getColor(context, R.color.primary);
                    drawable = R.mipmap.credit_history_status;
                    break;
                case "2":
                    bg = ContextCompat.getColor(context, R.color.white_light);
                    textColor = ContextCompat.getColor(context, R.color.gray_dark);
                    drawable = R.mipmap.credit_history_status_gray;
                    break;
                case "3":
                default:
                    break;
            }
            if (bg != -1 && textColor != -1 && drawable != -1) {
                statusBody.setVisibility(View.VISIBLE);
                statusText.setText(head.getShowText());
                statusBody.setBackgroundColor(bg);
                statusText.setTextColor(textColor);
                statusIcon.setImageResource(drawable);
            } else {
                statusBody.setVisibility(View.GONE);
            }
            // The click handler is attached whether or not the banner is visible. On a click it
            // logs the event, notifies the listener, collapses the calendar and then shows a
            // one-button info dialog. The cast requires the activity to be a FragmentActivity.
            statusIconBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, CreditHistoryAdapter.class);
                    if (listener != null) {
                        listener.onStatusClick();
                    }
                    collapseCalendar();
                    CommMsgBtOneTwoDialogFragment.builder()
                            .content(context.getString(R.string.health_my_credit_history_status_dialog))
                            .okButton(context.getString(R.string.dialog_know), null)
                            .build()
                            .show(((FragmentActivity) activity).getSupportFragmentManager(), "HintViewHolder_dialog");

                }
            });
        }

        /**
         * Passes the current date and the 30-day and 365-day bound strings, together with the
         * calendar bean, to the view. Date picks and calendar taps are forwarded unchanged to the
         * listener.
         */
        private void bindCalendar(final CreditHistoryHeadBean head) {
            calendarView.setDate(
                    head.getCurrentDateStr(),
                    head.getMin30DateStr(),
                    head.getMax30DateStr(),
                    head.getMin365DateStr(),
                    head.getMax365DateStr(),
                    head.calendarBean
            );
            calendarView.setOnPaCalendarClickListener(new PaCreditCalendarView.OnPaCalendarClickListener() {
                @Override
                public void onDateClick(int type, @Nullable String dateStr) {
                    if (listener != null) {
                        listener.onDateSelected(type, dateStr);
                    }
                }

                @Override
                public void onCalendarClick() {
                    if (listener != null) {
                        listener.onCalendarExpand();
                    }
                }
            });
        }

    }

    /**
     * Shows a record's task name, its creation time and its score inserted into a string-resource
     * template.
     */
    static class CreditHistoryItemHolder extends BaseViewHolder<CreditHistorySelfBean> {

        private Context context;

        CreditHistoryItemHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
        }

        @Override
        protected void bindData(BaseViewHolder holder, CreditHistorySelfBean mData, int position) {
            super.bindData(holder, mData, position);
            CreditHistoryBean bean = mData.creditBean;
            setText2(R.id.tvLeftTop, bean.getTaskName());
            setText2(R.id.tvLeftBottom, bean.getCreateTime());
            // The resource string is used as a String.format pattern, with the score as its only
            // argument.
            String value = String.format(context.getString(R.string.health_my_credit_history_list_tag_value),
                    bean.getCreditScore());

            setText2(R.id.tvRightValue, value);
        }
    }

    /**
     * These field initialisers run after super(itemView) returns, so findView already has the item
     * view to search.
     */
    static class EmptyViewHolder extends BaseViewHolder<CreditHistorySelfBean> {

        TextView hintText = findView(R.id.tvHint);
        ImageView emptyIcon = findView(R.id.ivEmpty);
        View bottomButton = findView(R.id.bottomButton);
        ItemActionListener listener;

        EmptyViewHolder(View itemView, ItemActionListener listener) {
            super(itemView);
            this.listener = listener;
        }

        @Override
        protected void bindData(BaseViewHolder holder, final CreditHistorySelfBean mData, int position) {
            super.bindData(holder, mData, position);
            int icon;
            // An emptyType of 1 uses the list-empty image. Any other type shows the no-network
            // icon when the device reports no connection, and the generic error icon otherwise.
            if (mData.emptyType == 1) {
                icon = R.mipmap.credit_history_empty;
            } else {
                icon = !DensityUtil2.isNetworkConnected(this.getView2().getContext()) ? R.mipmap.icon_page_no_net : R.mipmap.icon_page_error;
            }
            bottomButton.setVisibility(mData.emptyIsShowButton ? View.VISIBLE : View.GONE);
            // The click handler is set only when the button is shown. It passes emptyType back so
            // the screen can tell which empty state was tapped.
            if (mData.emptyIsShowButton) {
                bottomButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, CreditHistoryAdapter.class);
                        if (listener != null) {
                            listener.onEmptyButtonClick(mData.emptyType);
                        }
                    }
                });
            }
            emptyIcon.setImageResource(icon);
            hintText.setText(mData.hitMsg);
        }
    }

    /**
     * Callbacks from rows to the hosting screen. onDateSelected receives the calendar's selection
     * type and a date string, which may be null.
     */
    interface ItemActionListener {

        void onStatusClick();

        void onEmptyButtonClick(int type);

        void onDateSelected(int type, @Nullable String date);

        void onCalendarExpand();

    }

}
