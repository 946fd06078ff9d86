/*
 * Binds one privilege floor of the credit details list: a title row, a selectable task list and a
 * lottery panel with a draw button. bindData takes the floor's PrivilegeWrapBean, fills the
 * titles, picks the checked task (or the first one), reports it to the callback, then fills the
 * task list and calls updateSelection. Tapping a task moves the checked flag onto it and calls
 * updateSelection again. The draw button sends the remembered selectedBean to the callback
 * together with the lottery view. Task switches and draws are ignored while the lottery view is
 * animating, so a running draw keeps its task.
 */
package com.health.creditdetails.privilege;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.mvp.BaseViewHolder;
import com.base.widget.DebounceClickListener;
import com.health.R;
import com.health.bean.CreditDetailsPrivilegeBean;
import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.health.bean.CreditDetailsSelfBean;
import com.health.bean.CreditLotteryCacheBean;
import com.health.view.LotteryFrameLayout;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ListViewLinearLayoutView;

import java.util.List;

/**
 * The LotteryCallback gets both selection events and draw requests; it may be null, and every call
 * on it is guarded.
 */
public class PrivilegeViewHolder extends BaseViewHolder<CreditDetailsSelfBean> {

    private LotteryHeadAdapter listAdapter;
    private LotteryAdapter rightsAdapter;
    /**
     * Task most recently shown by updateSelection and read by the draw button; it stays null until
     * a non-null task has been shown while the lottery view was idle.
     */
    private CreditDetailsPrivilegeWrapAbstractBean selectedBean;
    private LotteryCallback listener;

    private TextView leftTitle;
    private TextView rightTitle;
    private TextView subtitle;
    private View bodyView;

    private ListViewLinearLayoutView listView;
    private TextView introText;
    private LotteryFrameLayout lotteryView;
    private TextView actionButton;

    public PrivilegeViewHolder(View itemView, LotteryCallback listener) {
        super(itemView);
        this.listener = listener;

        leftTitle = findView(R.id.tvLeftTitle);
        rightTitle = findView(R.id.tvRightTitle);
        subtitle = findView(R.id.tvSubtitle);
        bodyView = findView(R.id.viewBody);
        listView = findView(R.id.llHeadBody);
        listAdapter = new LotteryHeadAdapter(itemView.getContext());
        listView.setAdapter(listAdapter);

        introText = findView(R.id.tvTabIntroduce);
        lotteryView = findView(R.id.raffleView);
        actionButton = findView(R.id.tvButton);
        // Created here but attached to the lottery view only in updateSelection, each time a task
        // is shown.
        rightsAdapter = new LotteryAdapter(itemView.getContext());

        listView.setOnItemClick(new ListViewLinearLayoutView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignore taps while a draw animation runs, so the panel cannot switch tasks in the
                // middle of a draw.
                if (lotteryView == null || lotteryView.isAnimating()) {
                    return;
                }
                // 当前点击项
                CreditDetailsPrivilegeWrapAbstractBean bean = listAdapter.getItem(position);
                // Tapping the task that is already checked does nothing, so there is no rebinding
                // and no repeated callback.
                if (bean == null || bean.selfLotteryCache.selfIsChecked) {
                    return;
                }

                // 修改选中状态
                for (int i = 0; i < listAdapter.getItems().size(); i++) {
                    // Each non-null item's flag is set to whether its index equals the tapped one;
                    // tapping index 2 in a list of 4 leaves only index 2 checked.
                    CreditDetailsPrivilegeWrapAbstractBean other = listAdapter.getItem(i);
                    if (other != null) {
                        other.selfLotteryCache.selfIsChecked = (position == i);
                    }
                }

                // Redraw the list so the check marks follow the new flags before the panel
                // switches to the tapped task.
                listAdapter.refreshViews();
                updateSelection(bean);

                if (listener != null) {
                    // The callback receives the tapped position divided by two with integer
                    // division; position 5 is reported as 2.
                    listener.onLotteryItemClick(position / 2, bean);
                }
            }
        });

        actionButton.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 抽奖按钮点击开关：
                // action: 抽奖
                if (selectedBean == null || selectedBean.taskStatus != 2) {
                    return;
                }
                // Without a network connection the user gets a toast and no draw request is sent.
                if (!DensityUtil2.isNetworkAvailable(v.getContext())) {
                    ToastUtil2.getInstance().showToast("网络不好，请确认网络重新连接");
                    return;
                }
                // A draw that is still animating blocks a second one.
                if (lotteryView == null || lotteryView.isAnimating()) {
                    return;
                }
                if (listener != null) {
                    // This holder does not change the task's state itself; it passes the task and
                    // the lottery view to the callback.
                    listener.onLotteryDraw(true, selectedBean, lotteryView);
                }
            }
        });
    }

    @Override
    protected void bindData(BaseViewHolder holder, CreditDetailsSelfBean bean, int itemPosition) {
        super.bindData(holder, bean, itemPosition);
        // Only floors whose data is a PrivilegeWrapBean are bound; for any other floor type the
        // views keep whatever the previous bind put in them.
        if (!(bean.getFloorData() instanceof CreditDetailsPrivilegeBean.PrivilegeWrapBean)) {
            return;
        }
        CreditDetailsPrivilegeBean.PrivilegeWrapBean wrapBean = (CreditDetailsPrivilegeBean.PrivilegeWrapBean) bean.getFloorData();
        bindTitles(wrapBean);

        // pickSelectedTask also sets the chosen task's checked flag, so the list adapter already
        // sees a checked item when it is filled below.
        CreditDetailsPrivilegeWrapAbstractBean selected = pickSelectedTask(wrapBean);
        // 选中回调
        if (selected != null && listener != null) {
            // Reports the chosen task with its index in the task list; for example, index 0 when
            // no task was checked yet.
            listener.onLotteryItemClick(wrapBean.creditRightsDetailTaskVoList.indexOf(selected), selected);
        }

        // Items are set before updateSelection fills the lottery panel. With an empty task list,
        // selected is null and the draw button is hidden.
        listAdapter.setItems(wrapBean.creditRightsDetailTaskVoList);
        updateSelection(selected);
    }

    /**
     * A null task only hides the button, as INVISIBLE so it keeps its space. While the lottery
     * view animates the call is dropped entirely, and selectedBean stays on the old task.
     */
    private void updateSelection(CreditDetailsPrivilegeWrapAbstractBean bean) {
        if (bean == null) {
            if (actionButton != null) {
                actionButton.setVisibility(View.INVISIBLE);
            }
            return;
        }
        if (lotteryView == null || lotteryView.isAnimating()) {
            return;
        }
        if (bean.selfLotteryCache == null) {
            // Gives the task a cache object so the checked flag written later by taps has
            // somewhere to go.
            bean.selfLotteryCache = new CreditLotteryCacheBean();
        }
        selectedBean = bean;

        if (introText != null && rightsAdapter != null) {
            // The intro text takes the status description, and the lottery view shows the task's
            // rights list through rightsAdapter.
            introText.setText(buttonText(false, bean));
            lotteryView.setAdapter(rightsAdapter);
            rightsAdapter.setItems(bean.rightsInfoVoList);
        }

        if (actionButton != null) {
            // Status 2 gets the filled background with white text; every other status gets the
            // outlined style with grey text.
            boolean isChecked = (bean.taskStatus == 2);
            actionButton.setText(buttonText(true, bean));
            actionButton.setVisibility(View.VISIBLE);

            actionButton.setBackgroundResource(isChecked ? R.drawable.credit_privilege_button_bg : R.drawable.health_credit_radius100_c9_w1);
            actionButton.setTextColor(ContextCompat.getColor(actionButton.getContext(), isChecked ? R.color.white : R.color.color_999999));
        }
    }

    /**
     * Chooses text by taskStatus 1, 2 or 3: the button label when isButtonText is true, the
     * description otherwise. For example, status 3 with false gives creditTypeFinshDes. Other
     * statuses and a null task give an empty string.
     */
    private String buttonText(boolean isButtonText, CreditDetailsPrivilegeWrapAbstractBean bean) {
        if (bean == null) {
            return "";
        }
        String text = "";
        switch (bean.taskStatus) {
            case 1:
                text = isButtonText ? bean.buttonUnTargetDes : bean.creditTypeDes;
                break;
            case 2:
                text = isButtonText ? bean.buttonTargetDes : bean.creditTypeRewardDes;
                break;
            case 3:
                text = isButtonText ? bean.buttonFinishDes : bean.creditTypeFinshDes;
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Each title is hidden when its text is empty. The right title also needs feeDescUrl, so a fee
     * text without a link stays hidden.
     */
    private void bindTitles(CreditDetailsPrivilegeBean.PrivilegeWrapBean wrapBean) {
        leftTitle.setText(wrapBean.taskName);
        subtitle.setText(wrapBean.title);
        rightTitle.setText(wrapBean.feeDesc);
        leftTitle.setVisibility(TextUtils.isEmpty(wrapBean.taskName) ? View.GONE : View.VISIBLE);
        subtitle.setVisibility(TextUtils.isEmpty(wrapBean.title) ? View.GONE : View.VISIBLE);

        boolean needHideTitle = TextUtils.isEmpty(wrapBean.feeDesc) || TextUtils.isEmpty(wrapBean.feeDescUrl);
        rightTitle.setVisibility(needHideTitle ? View.GONE : View.VISIBLE);

        // With all three titles gone, the body gets a zero top margin, otherwise 19dp. Both
        // branches write the margin, so each bind leaves it matching the current titles.
        if (leftTitle.getVisibility() == View.GONE && subtitle.getVisibility() == View.GONE && rightTitle.getVisibility() == View.GONE) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bodyView.getLayoutParams();
            if (mlp != null) {
                mlp.topMargin = 0;
                bodyView.setLayoutParams(mlp);
            }
        } else {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bodyView.getLayoutParams();
            if (mlp != null) {
                mlp.topMargin = DensityUtil.dpToPx(bodyView.getContext(), 19);
                bodyView.setLayoutParams(mlp);
            }
        }
    }

    /**
     * Returns the first non-null task whose cache is checked, otherwise the first task, or null
     * for an empty list or a null first entry. Only the chosen task is marked checked; the flags
     * of the other tasks are left as they are.
     */
    private CreditDetailsPrivilegeWrapAbstractBean pickSelectedTask(CreditDetailsPrivilegeBean.PrivilegeWrapBean wrapBean) {
        List<CreditDetailsPrivilegeWrapAbstractBean> tasks = wrapBean.creditRightsDetailTaskVoList;
        if (ListUtil.isEmpty(tasks)) {
            return null;
        }
        CreditDetailsPrivilegeWrapAbstractBean selected = null;
        for (CreditDetailsPrivilegeWrapAbstractBean bean : tasks) {
            if (bean != null && bean.selfLotteryCache != null && bean.selfLotteryCache.selfIsChecked) {
                selected = bean;
                break;
            }
        }
        if (selected == null) {
            selected = tasks.get(0);
        }

        if (selected != null && selected.selfLotteryCache == null) {
            selected.selfLotteryCache = new CreditLotteryCacheBean();
        }
        if (selected != null) {
            selected.selfLotteryCache.selfIsChecked = true;
        }
        return selected;
    }
}
