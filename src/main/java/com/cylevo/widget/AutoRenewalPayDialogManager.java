/*
 * Drives a bottom-sheet dialog for choosing an auto-renewal payment option and, when needed, a
 * bank card. The sheet holds a two-page pager: page 0 lists the AutoRenewalOpen items through
 * OpenItemAdapter, and page 1 lists bank cards through BankCardAdapter. Taps on an option come
 * back through onItemClick and are passed on by code to the caller, who can then call
 * selectBankCard to move to page 1 and goBack to return. The dialog, views and adapters are
 * created only on the first show(). Most methods check for null and do nothing before that, but
 * setBankCardCallback needs show() to have run first.
 */
package com.cylevo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.widget.LoadingHelper;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.bean.BankCardListBean;
import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil2;
import com.cylevo.view.NoScrollViewPager;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class AutoRenewalPayDialogManager implements OpenItemAdapter.OnItemClickListener {
    private Context context;

    private Dialog dialog;

    /**
     * When no title is supplied, the title is overwritten with the layout's own text, so goBack
     * can restore whatever page 0 started with.
     */
    private String title, subtitle;

    private List<AutoRenewalOpen> openItems;

    private TextView titleView, subtitleView;

    private ImageView backButton;

    private RecyclerView openItemsRecycler, bankCardRecycler;

    private NoScrollViewPager viewPager;

    private PageListAdapter pagerAdapter;

    private OpenItemAdapter openItemAdapter;

    private BankCardAdapter bankCardAdapter;

    private LoadingHelper loadingHelper;

    /**
     * Receives the code of the tapped option; when null, taps are neither passed on nor tracked.
     */
    private OpenItemClickListener itemClickListener;
    /**
     * When set, it fully replaces the default cancel handler, including that handler's tracking
     * call and dismiss.
     */
    private View.OnClickListener cancelClickListener;

    public interface OpenItemClickListener {
        void onOpenItemClick(String code);
    }

    /**
     * Handed to BankCardAdapter by setBankCardCallback; the adapter decides when each method is
     * called.
     */
    public interface BankCardCallback {
        void onBack();
        void onBankCardSelected(BankCardListBean.BankCardBean bankCard);
    }

    public AutoRenewalPayDialogManager(Context context, List<AutoRenewalOpen> openItemList,
                                       String title, String subTitle, OpenItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.openItems = openItemList;
        this.title = title;
        this.subtitle = subTitle;
    }

    /**
     * Same as the five-argument constructor, plus a custom handler for the cancel button.
     */
    public AutoRenewalPayDialogManager(Context context, List<AutoRenewalOpen> openItemList,
                                       String title, String subTitle, OpenItemClickListener itemClickListener,
                                       View.OnClickListener cancelClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.cancelClickListener = cancelClickListener;
        this.openItems = openItemList;
        this.title = title;
        this.subtitle = subTitle;
    }

    public void show() {
        // The first call builds everything; later calls only re-show the same dialog, which keeps
        // the current page and title.
        if (dialog == null) {
            View dialogView = LayoutInflater.from(context).inflate(
                    R.layout.dialog_auto_renewal_pay, null, false);
            // The dialog must exist before initPages, which takes the RecyclerViews' context from
            // it.
            dialog = DialogFactory.getInstance().showBottomSheet(context, dialogView);
            titleView = dialogView.findViewById(R.id.tv_auto_renewal_title);
            subtitleView = dialogView.findViewById(R.id.tv_auto_renewal_subtitle);
            backButton = dialogView.findViewById(R.id.img_go_back);
            viewPager = dialogView.findViewById(R.id.view_pager);
            loadingHelper = new LoadingHelper(dialogView);

            initPages();

            if (cancelClickListener != null) {
                dialogView.findViewById(R.id.btn_cancel).setOnClickListener(cancelClickListener);
            } else {
                dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalPayDialogManager.class);
                        StatisticsInitializer.trackClick("My_Pay_cancel", "My_Pay_cancel");
                        dismiss();
                    }
                });
            }

            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                // Keeps the layout's default title so goBack has text to restore after
                // selectBankCard replaces it.
                title = titleView.getText().toString();
            }
            // With no subtitle, the view keeps whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitle);
            }

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalPayDialogManager.class);
                    goBack();
                }
            });
        } else {
            dialog.show();
        }
    }

    private void initPages() {
        viewPager.setNoScroll(true);

        // Both pages are created in code with the dialog's context and 5 dp side padding; the bank
        // card list also gets 8 dp of bottom padding.
        openItemsRecycler = new RecyclerView(dialog.getContext());
        openItemsRecycler.setLayoutParams(new ViewPager.LayoutParams());
        openItemsRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        openItemsRecycler.setPadding(DensityUtil2.dpToPx(context, 5), 0,
                DensityUtil2.dpToPx(context, 5), 0);

        bankCardRecycler = new RecyclerView(dialog.getContext());
        bankCardRecycler.setLayoutParams(new ViewPager.LayoutParams());
        bankCardRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bankCardRecycler.setPadding(DensityUtil2.dpToPx(context, 5), 0,
                DensityUtil2.dpToPx(context, 5), DensityUtil2.dpToPx(context, 8));

        // The order fixes index 0 as the options list and index 1 as the bank card list, which are
        // the indices selectBankCard and goBack switch between.
        List<View> pageViews = new ArrayList<>();
        pageViews.add(openItemsRecycler);
        pageViews.add(bankCardRecycler);
        pagerAdapter = new PageListAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        openItemsRecycler.setHasFixedSize(true);
        openItemsRecycler.setFocusable(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        openItemsRecycler.setLayoutManager(mLayoutManager);
        openItemsRecycler.setNestedScrollingEnabled(false);
        openItemAdapter = new OpenItemAdapter(context);
        openItemAdapter.setOnItemClickListener(this);
        openItemsRecycler.setAdapter(openItemAdapter);
        openItemAdapter.setItems(openItems);

        bankCardRecycler.setHasFixedSize(true);
        bankCardRecycler.setFocusable(false);
        bankCardRecycler.setLayoutManager(new LinearLayoutManager(context));
        bankCardRecycler.setNestedScrollingEnabled(false);
        // The context must be an Activity here, or this cast fails.
        bankCardAdapter = new BankCardAdapter((Activity) context);
        bankCardRecycler.setAdapter(bankCardAdapter);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        // Ignored when the listener is null or when show() has not yet created the dialog.
        if (listener != null && dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Linear search that returns the PromptMsg of the first item whose code matches. It returns
     * null when the list is null or empty or nothing matches. TextUtils.equals treats two nulls as
     * equal, so a null code matches an item with a null code.
     */
    public AutoRenewalOpen.PromptMsg findPromptMsg(String code) {
        if (openItems != null && openItems.size() > 0) {
            for (AutoRenewalOpen item : openItems) {
                if (TextUtils.equals(item.getCode(), code)) {
                    return item.getPromptMsg();
                }
            }
        }
        return null;
    }

    /**
     * Only has an effect after show(), since viewPager is null before that; once the pager exists,
     * bankCardList must not be null.
     */
    public void selectBankCard(BankCardListBean bankCardList, String currentAccountNo) {
        if (subtitleView != null) {
            subtitleView.setVisibility(View.GONE);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(1, true);
            // Gives the adapter the current account number and the card list, then shows the back
            // button and the card-selection title.
            bankCardAdapter.setSelectedAccountNo(currentAccountNo);
            bankCardAdapter.setCards(bankCardList.getAccountList());
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(R.string.dialog_select_bank_card_tips);
        }
    }

    public void goBack() {
        // The subtitle comes back only if one was supplied, as in show().
        if (subtitleView != null && !TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }
        if (viewPager != null) {
            // Restores the title saved in show(), which is either the caller's title or the layout
            // default.
            titleView.setText(title);
            backButton.setVisibility(View.GONE);
            viewPager.setCurrentItem(0, true);
        }
    }

    public void showLoading() {
        if (loadingHelper != null) {
            loadingHelper.showLoading();
        }
    }

    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.hideLoading();
        }
    }

    public boolean isShowing() {
        // False before the first show() and after the dialog is dismissed.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onItemClick(String code) {
        // The code is passed on before any tracking, and nothing is tracked when no listener is
        // set. Only the codes "8", "5" and "0" record a click event; other codes are passed on
        // without one.
        if (itemClickListener != null) {
            itemClickListener.onOpenItemClick(code);
            if ("8".equals(code)) {
                StatisticsInitializer.trackClick("My_Pay_qianbao", "My_Pay_qianbao");
            } else if ("5".equals(code)) {
                StatisticsInitializer.trackClick("MY_Pay_bankCard", "MY_Pay_bankCard");
            } else if ("0".equals(code)) {
                StatisticsInitializer.trackClick("My_Pay_WeChat", "My_Pay_WeChat");
            }
        }
    }

    /**
     * bankCardAdapter is created in initPages, so this must be called after show().
     */
    public void setBankCardCallback(BankCardCallback listener) {
        bankCardAdapter.setListener(listener);
    }
}
