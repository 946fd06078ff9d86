/*
 * Backs a RecyclerView that lists insurance orders, with an optional banner row at the top and an
 * optional clickable text row at the bottom. The caller fills it through setOrders and the two
 * view setters, and each of them calls notifyDataSetChanged. getItemCount and getItemViewType both
 * read which of the two views are set. onBindViewHolder uses the same rule to turn a row position
 * into an order index. Each order row gets a status text, an order or policy number, and a row of
 * action buttons built from the order's flags. Every row click and button click is forwarded to
 * the one OrderActionListener, which receives the bound OrderInfo.
 */
package com.pa.health.insurance.myorders;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.base.widget.DebounceClickListener;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.OrderListADConfig;
import com.pa.health.insurance.myorders.view.ButtonWidget;
import com.pa.health.lib.common.bean.OrderInfo;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Uses three row types. Type 3 is the banner row at position 0, backed by footerView. Type 2 is an
 * order row. Type 1 is the text row at the last position, backed by headerView.
 */
public class OrderListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "d";

    /**
     * Owned by the adapter. setOrders replaces its contents in place rather than keeping the
     * caller's list object.
     */
    private List<OrderInfo> orders = new ArrayList<>();
    private Context context;
    /**
     * 头部广告图配置信息
     */
    private List<OrderListADConfig.OrderBannerImage> bannerImages;

    /**
     * Shown as the last row, type 1, through FooterHolder. It is set by setFooterView and resized
     * by adjustHeaderHeight.
     */
    private View headerView;
    /**
     * Shown as the first row, type 3, through BannerHeaderHolder. It is set by setHeaderView
     * together with bannerImages.
     */
    private View footerView;
    /**
     * Shared by every bind, not kept per row. It is reset to false at the start of each order bind
     * and read at the end of that same bind.
     */
    private boolean hasButtons = false;
    /**
     * One list that is reused for every order row. It is cleared at each bind and then handed to
     * that row's ButtonWidget.
     */
    private List<ButtonWidget.ButtonItem> buttonItems = new ArrayList<>();

    /**
     * May be null. Every click path checks it before calling it, so clicks are ignored until
     * setListener is called.
     */
    OrderActionListener listener;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the internal list, so a later change to the caller's list does not change
     * the rows. Passing null makes addAll throw a NullPointerException after the old rows are
     * already cleared.
     */
    public void setOrders(List<OrderInfo> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Stores the given view in headerView, which getItemViewType places at the last position as
     * row type 1.
     */
    public void setFooterView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Stores the given view in footerView, which becomes row type 3 at position 0. The banner list
     * is stored beside it for onBindViewHolder to read.
     */
    public void setHeaderView(View footerView, List<OrderListADConfig.OrderBannerImage> bannerImages) {
        this.footerView = footerView;
        this.bannerImages = bannerImages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example with 3 orders and both views set: getItemCount is 5. Position 0 gives 3,
        // position 4 gives 1, and positions 1 to 3 give 2. With neither view set, every position
        // is type 2.
        if (headerView == null && footerView == null) {
            return 2;
        }
        if (footerView != null && position == 0) {
            return 3;
        }
        if (headerView != null && position == getItemCount() - 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout's root params are dropped. Full-width,
        // wrap-content LinearLayout params are then set by hand.
        if (i == 2) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.insurance_fragment_order_list_item, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new OrderViewHolder(v);
        }
        if (i == 3) {
            // Wraps the footerView instance itself, so only one row of this type can be shown.
            return new BannerHeaderHolder(getFooterView());
        }
        // Any type other than 2 or 3, which in practice is type 1, wraps the headerView instance.
        return new FooterHolder(getHeaderView());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // An order row is bound only when the view type and the holder class agree.
        if (getItemViewType(i) == 2 && viewHolder instanceof OrderViewHolder) {
            final OrderViewHolder holder = (OrderViewHolder) viewHolder;
            final OrderInfo orderInfo;
            // Keeps the adapter position, which includes the banner offset, not the index into
            // orders.
            holder.position = i;
            // When a banner row occupies position 0, every order sits one position lower. For
            // example, position 1 maps to orders.get(0).
            if (getFooterView() != null) {
                orderInfo = orders.get(i - 1);
            } else {
                orderInfo = orders.get(i);
            }
            // Must be reset here because hasButtons is an adapter field and still holds the
            // previous row's result.
            hasButtons = false;

            holder.name.setText(orderInfo.getInsuranceName());
            holder.insurant.setText(orderInfo.getInsurant());
            holder.insuredDuration.setText(orderInfo.getInsuredDuration());

            // Group version.
            if (1 == orderInfo.getIsGroupApp()) {
                // Group orders show the badge and hide the price. The else branch sets both views
                // back, because recycled holders keep the previous row's visibility.
                holder.groupBadge.setVisibility(View.VISIBLE);
                holder.payPriceContainer.setVisibility(View.GONE);
            } else {
                holder.groupBadge.setVisibility(View.GONE);
                holder.payPriceContainer.setVisibility(View.VISIBLE);
                // Formats the price with two decimals in the device locale. For example, 12.5
                // becomes "12.50", or "12,50" in a locale that uses a decimal comma. The result is
                // inserted into the price string resource.
                holder.price.setText(context.getString(R.string.insurance_price_with_yuan,
                        String.format(Locale.getDefault(), "%.2f", orderInfo.getPrice())));
            }
            //  活动
            if (!TextUtils.isEmpty(orderInfo.getBackgroundUrl())) {
                // A promo image takes priority over the group badge. This block runs after the
                // group block and hides the badge again, even for a group order.
                holder.promoIcon.setVisibility(View.VISIBLE);
                holder.groupBadge.setVisibility(View.GONE);
                if (context != null) {
                    // Requires context to be an Activity; any other Context makes this cast throw
                    // a ClassCastException.
                    ImageLoader.getInstance().loadPlaceholderImage((Activity) context, orderInfo.getBackgroundUrl(),
                            holder.promoIcon, R.drawable.bg_image_gray);
                }
            } else {
                holder.promoIcon.setVisibility(View.GONE);
            }

            // Sets the status text and the number label and number before the buttons are built.
            bindStatus(orderInfo, holder);

            // Clears the previous row's buttons before this order's buttons are added.
            buttonItems.clear();
            int type = orderInfo.getType();

            // When the order carries its own button list, that list fully replaces the fixed
            // flag-driven buttons below. It adds one button per ButtonInfo, in the given order,
            // and an empty or null list yields no buttons.
            if (orderInfo.getIsUseButtonInfo() == 1) {
                if (orderInfo.getButtonInfo() != null && orderInfo.getButtonInfo().size() > 0) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    // Each button's listener captures its own final buttonInfo, so a click reports
                    // the button that was pressed, not the last one.
                    for (int index = 0; index < orderInfo.getButtonInfo().size(); index++) {
                        final OrderInfo.ButtonInfo buttonInfo = orderInfo.getButtonInfo().get(index);
                        buttonItems.add(new ButtonWidget.ButtonItem(orderInfo.getButtonInfo().get(index).getButtonName(), buttonInfo.getLabelsUrl(),
                                new OrderButtonListener(orderInfo) {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null) {
                                            listener.onButtonInfoClick(orderInfo, buttonInfo);
                                        }
                                    }
                                }));
                    }
                }
            } else {
                // The share button appears only when the share data exists and isShow is exactly
                // 1. A null isShow is checked first so that unboxing it cannot throw.
                if (orderInfo.getNodesShareInfoData() != null && orderInfo.getNodesShareInfoData().getIsShow() != null && orderInfo.getNodesShareInfoData().getIsShow() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(orderInfo.getNodesShareInfoData().getButtonText(),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onShareClick(orderInfo);
                                    }
                                }
                            }));
                }
                if (orderInfo.getShowMedicalCard() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_medical_card),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onMedicalCardClick(orderInfo);
                                    }
                                }
                            }));//电子就医卡
                }

                //  type 保单状态：
                //  2->待支付
                //  3->核保中
                //  4->已支付
                //  5->已取消
                //  6->生效中
                //  7->即将到期
                //  8->已过期
                //  9->未开始
                //  10->宽限期内续保
                //  11->已失效

                //待支付
                if (2 == type) {
                    // From here on, the order of the if blocks sets the left-to-right order of the
                    // buttons. Several can apply to the same order.
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_btn_pay),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onPayClick(orderInfo);
                                    }
                                }
                            }));
                }

                //  续保权限，1: 展示；续保权限类型为 9 时展示权益赠送
                if (orderInfo.getRenewalPermission() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    // Renewal type 9 swaps the label to the present text. The click still goes to
                    // onRenewClick either way.
                    String renewText = orderInfo.getRenewalPermissionType() == 9 ? context.getString(R.string.insurance_btn_present) : context.getString(R.string.insurance_btn_renew);
                    buttonItems.add(new ButtonWidget.ButtonItem(renewText,
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onRenewClick(orderInfo);
                                    }
                                }
                            }));//续保
                }

                //  esb plus运动奖励续保按钮
                if (1 == orderInfo.getRenewalRewardPermission() || 1 == orderInfo.getSportGiftNewService()) {
                    // Either of two flags turns on this one button, so it is added at most once
                    // per row.
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_esb_plus_sport_award_renew_reward),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onRenewRewardClick(orderInfo);
                                    }
                                }
                            }));//esb plus运动 续保
                }

                //  权益权限，1: 展示
                if (1 == orderInfo.getVitalityPermission()) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_btn_enter_vitality),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onVitalityClick(orderInfo);
                                    }
                                }
                            }));
                }

                //  AI红包按钮，1: 展示
                if (orderInfo.getAiDiseasePermission() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_red_packet_reward),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onRedPacketClick(orderInfo);
                                    }
                                }
                            }));//红包领取
                }

                //  绿色通道住院，1: 展示
                if (orderInfo.getGreenChannelHospital() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_btn_green_channel_hospital),

                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        // The fixed numbers passed to onServiceTypeClick and
                                        // onSpecialMedicineClick (1, 2, 3 and 4) tell the listener
                                        // which button was pressed. They are not taken from the
                                        // order.
                                        listener.onServiceTypeClick(orderInfo, 1);
                                    }
                                }
                            }));//绿色通道住院
                }

                //  绿色通道门诊，1: 展示
                if (orderInfo.getGreenChannelOutpatient() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_btn_green_channel_outpatient),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onServiceTypeClick(orderInfo, 2);
                                    }
                                }
                            }));//绿色通道门诊
                }

                //    康齿服务
                if (!TextUtils.isEmpty(orderInfo.getMyAppointListPawjzsUrl())) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_btn_kouqiang_service),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onDentalServiceClick(orderInfo);
                                    }
                                }
                            }));//康齿服务
                }


                //    二诊服务权限，1: 展示
                if (orderInfo.getSecondOutpatient() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_btn_second_outpatient),

                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onServiceTypeClick(orderInfo, 3);
                                    }
                                }
                            }));//二诊服务
                }

                //    理赔权限，1: 展示
                if (orderInfo.getClaimsPermission() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_btn_apply_claim),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onApplyClaimClick(orderInfo);
                                    }
                                }
                            }));//申请理赔
                }
                //    保单服务权限，1: 展示
                if (orderInfo.getDoctorPermission() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_btn_policy_service),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onPolicyServiceClick(orderInfo);
                                    }
                                }
                            }));//保单服务
                }

                //    专属药品申请权限，1: 展示
                if (orderInfo.getSpecialMedicineApply() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_special_medicine_apply),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onSpecialMedicineClick(orderInfo, 4);
                                    }
                                }
                            }));//专属药品申请
                }

                // 就医服务，1：开启使用
                if (orderInfo.getMedicalService() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_medical_service),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        // 就医服务
                                        listener.onServiceCodeClick(orderInfo, "HH001");
                                    }
                                }
                            }));//就医服务
                }

                // Reuses the renew label but reports onEmployeeRenewClick. If both renew flags are
                // set, two buttons with the same text appear.
                if (orderInfo.getEmployeeRenewalPermission() == 1) {
                    holder.buttonContainer.setVisibility(View.VISIBLE);
                    hasButtons = true;
                    buttonItems.add(new ButtonWidget.ButtonItem(context.getString(R.string.insurance_btn_renew),
                            new OrderButtonListener(orderInfo) {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onEmployeeRenewClick(orderInfo);
                                    }
                                }
                            }));//续保
                }
            }
            // Replaces the row's click listener on every bind, so a recycled holder never reports
            // an earlier order.
            bindItemClick(holder, orderInfo);

            // Gets the same shared list object at every bind. What the widget keeps from it
            // depends on ButtonWidget.
            holder.buttonWidget.setDataSource(buttonItems, 1);

            // This final check decides the container's visibility. It also hides the container
            // when no flag matched, which clears any VISIBLE left by a recycled row.
            if (hasButtons) {
                holder.buttonContainer.setVisibility(View.VISIBLE);
            } else {
                holder.buttonContainer.setVisibility(View.GONE);
            }

        } else if (getItemViewType(i) == 3 && viewHolder instanceof BannerHeaderHolder) {
            BannerHeaderHolder holder = (BannerHeaderHolder) viewHolder;
            // Only the first banner is used. An empty list or a null first entry leaves the row
            // unbound, with no image and no click handler set.
            if (ListUtil.isEmpty(bannerImages) || bannerImages.get(0) == null) {
                return;
            }
            final OrderListADConfig.OrderBannerImage banner = bannerImages.get(0);
            // Loads the banner's image URL into the row, showing the ad drawable as a placeholder.
            ImageLoader.getInstance().loadImage(
                    banner.imageUrl,
                    holder.bannerImage,
                    R.drawable.insurance_bg_order_ad,
                    6);

            // Clicks go through DebounceClickListener's onNoDoubleClick and pass the banner's
            // appLink and image URL to the listener.
            holder.bannerImage.setOnClickListener(new DebounceClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onBannerClick(banner.appLink, banner.imageUrl);
                    }
                }
            });
        } else {
            // Reached for every row that is neither a matching order row nor a matching banner
            // row, and assumes the holder is a FooterHolder.
            FooterHolder holder = (FooterHolder) viewHolder;
            SpannableString spannableStr = new SpannableString(context.getString(R.string.insurance_order_list_footer_label1)
                    + context.getString(R.string.insurance_order_list_footer_label2));
            // Colors the two joined labels differently. For example, if label1 has 5 characters
            // and label2 has 4, characters 0 to 5 get gray_dark and characters 5 to 9 get
            // color_4A90E2.
            spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_dark)),
                    0, context.getString(R.string.insurance_order_list_footer_label1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_4A90E2)),
                    context.getString(R.string.insurance_order_list_footer_label1).length(), spannableStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.footerText.setText(spannableStr);

            holder.footerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CrashTrail click hook is called before the click is forwarded to the
                    // listener.
                    CrashTrail.getInstance().onClickEventEnter(v, OrderListAdapter.class);
                    if (null != listener) {
                        listener.onFooterClick();
                    }
                }
            });

            // Posted so that it runs after layout, when getTop and getHeight hold measured values
            // rather than 0.
            holder.footerText.post(new Runnable() {
                @Override
                public void run() {
                    adjustHeaderHeight();
                }
            });
        }

    }

    /**
     * 重新计算footView距离屏幕底部的高度
     */
    private void adjustHeaderHeight() {

        // Does nothing until the view is attached to a parent, because its position is measured
        // against that parent.
        if (getHeaderView() == null || getHeaderView().getParent() == null) {
            return;
        }
        // Assumes the view is a direct child of the RecyclerView, so its params can be cast to
        // RecyclerView.LayoutParams.
        View parent = (View) getHeaderView().getParent();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getHeaderView().getLayoutParams();
        int left = getHeaderView().getTop();
        int parentHeight = parent.getHeight();
        int headerViewHeight = getHeaderView().getHeight();
        int MarginHeight = parentHeight - left;
        // Only ever grows the view, so that it fills the space down to the parent's bottom edge.
        // For example, with a parent height of 1000, a top of 700 and a height of 100, the view is
        // set to 300. If the gap is 100 or less, nothing changes.
        if (MarginHeight > headerViewHeight) {
            layoutParams.height = MarginHeight;
            getHeaderView().setLayoutParams(layoutParams);
        }
    }

    /**
     * The whole content area opens the order. The CrashTrail hook runs first, then onItemClick, if
     * a listener is set.
     */
    private void bindItemClick(OrderViewHolder holder, final OrderInfo orderInfo) {
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OrderListAdapter.class);
                if (listener != null) {
                    listener.onItemClick(orderInfo);
                }
            }
        });
    }

    /**
     * Picks the status text and which number to show from the order type. Types 2 to 5 show the
     * order number, and types 6 to 11 show the policy number or the group sub-policy number. The
     * type is logged at error level on every bind.
     */
    private void bindStatus(OrderInfo orderInfo, OrderViewHolder holder) {
        int type = orderInfo.getType();
        LogUtil.e(TAG, "order type is: " + type);
        int statusRes;
        int numKeyRes;

        switch (type) {
            case 2:
                statusRes = R.string.insurance_order_status_not_paid;
                numKeyRes = bindOrderNumber(orderInfo, holder);
                break;
            case 3:
                statusRes = R.string.insurance_order_status_result_confirming;
                numKeyRes = bindOrderNumber(orderInfo, holder);
                break;
            case 4:
                statusRes = R.string.insurance_order_status_paid;
                numKeyRes = bindOrderNumber(orderInfo, holder);
                break;
            case 5:
                statusRes = R.string.insurance_order_status_cancled;
                numKeyRes = bindOrderNumber(orderInfo, holder);
                break;
            case 6:
                statusRes = R.string.insurance_order_status_effective;
                numKeyRes = bindPolicyNumber(orderInfo, holder);
                break;
            case 7:
                statusRes = R.string.insurance_order_status_wait_renew;
                numKeyRes = bindPolicyNumber(orderInfo, holder);
                break;
            case 8:
                statusRes = R.string.insurance_order_status_expired;
                numKeyRes = bindPolicyNumber(orderInfo, holder);
                break;
            case 9:
                statusRes = R.string.insurance_order_status_not_effective;
                numKeyRes = bindPolicyNumber(orderInfo, holder);
                break;
            case 10:
                statusRes = R.string.insurance_order_status_grace_period_renew;
                numKeyRes = bindPolicyNumber(orderInfo, holder);
                break;
            case 11:
                statusRes = R.string.insurance_order_status_invalid;
                numKeyRes = bindPolicyNumber(orderInfo, holder);
                break;
            // An unknown type shows an empty status, but still shows the order number and its
            // label.
            default:
                statusRes = -1;
                numKeyRes = bindOrderNumber(orderInfo, holder);
                break;
        }

        // Uses -1 as the marker for "no status resource". The text is set to empty so that a
        // recycled holder does not keep an old status.
        if (-1 == statusRes) {
            holder.status.setText("");
        } else {
            holder.status.setText(context.getString(statusRes));
        }
        // The label resource comes back from the helper that also wrote the number, so the label
        // and the number always match.
        holder.numberLabel.setText(context.getString(numKeyRes));
    }

    /**
     * 展示订单相关
     */
    private int bindOrderNumber(OrderInfo orderInfo, OrderViewHolder holder) {
        holder.number.setText(orderInfo.getOrderNo());
        return R.string.insurance_label_dingdanhao;
    }

    /**
     * 展示保单相关
     */
    private int bindPolicyNumber(OrderInfo orderInfo, OrderViewHolder holder) {
        // A group order shows its sub-policy number with its own label. Any other order shows the
        // policy number.
        boolean isGroup = (1 == orderInfo.getIsGroupApp());
        holder.number.setText(isGroup ? orderInfo.getSubPolicyNo() : orderInfo.getPolicyNo());

        return isGroup ? R.string.insurance_label_fendanhao : R.string.insurance_label_baodanhao;
    }

    @Override
    public int getItemCount() {
        // Adds one row for each view that is set. For example, 3 orders with only the banner view
        // set give 4 rows.
        if (getHeaderView() == null && getFooterView() == null) {
            return orders.size();
        } else if (getHeaderView() != null && getFooterView() != null) {
            return orders.size() + 2;
        }
        return orders.size() + 1;
    }

    /**
     * Looks up every child view once at creation. onBindViewHolder then resets each of them on
     * every bind.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        public ButtonWidget buttonWidget;
        public TextView insurant;
        public TextView insuredDuration;
        public View groupBadge;
        public TextView name;
        public TextView status;
        public TextView numberLabel;
        public TextView number;
        public View payPriceContainer;
        public TextView price;
        public View contentView;
        public View buttonContainer;
        public ImageView promoIcon;
        /**
         * Set at bind time to the adapter position, which includes the banner offset when a banner
         * row is present.
         */
        public int position;

        public OrderViewHolder(View itemView) {
            super(itemView);
            groupBadge = itemView.findViewById(R.id.iv_qiye);
            name = itemView.findViewById(R.id.tv_order_name);
            status = itemView.findViewById(R.id.tv_order_status);
            numberLabel = itemView.findViewById(R.id.tv_order_num_key);
            number = itemView.findViewById(R.id.tv_order_num);
            insurant = itemView.findViewById(R.id.tv_insurant);
            insuredDuration = itemView.findViewById(R.id.tv_insured_duration);
            payPriceContainer = itemView.findViewById(R.id.ll_pay_price);
            price = itemView.findViewById(R.id.tv_price);
            contentView = itemView.findViewById(R.id.ll_order_item_content);
            buttonContainer = itemView.findViewById(R.id.ll_buttons);
            buttonWidget = itemView.findViewById(R.id.buttonWidget);
            promoIcon = itemView.findViewById(R.id.iv_huodong);
        }

    }

    /**
     * Receives every click from the list. Each order callback gets the same OrderInfo that the row
     * was bound with.
     */
    public interface OrderActionListener {

        void onShareClick(OrderInfo orderInfo);

        void onMedicalCardClick(OrderInfo orderInfo);

        void onRedPacketClick(OrderInfo orderInfo);

        void onApplyClaimClick(OrderInfo orderInfo);

        void onPolicyServiceClick(OrderInfo orderInfo);

        void onDentalServiceClick(OrderInfo orderInfo);

        void onVitalityClick(OrderInfo orderInfo);

        void onPayClick(OrderInfo orderInfo);

        void onRenewRewardClick(OrderInfo orderInfo);

        /**
         * serviceType carries the fixed number chosen by the button's code path.
         */
        void onSpecialMedicineClick(OrderInfo orderInfo, int serviceType);

        void onServiceCodeClick(OrderInfo orderInfo, String serviceCode);

        void onServiceTypeClick(OrderInfo orderInfo, int serviceType);

        void onRenewClick(OrderInfo orderInfo);

        void onEmployeeRenewClick(OrderInfo orderInfo);

        /**
         * Receives the first banner's appLink and imageUrl exactly as stored in the config.
         */
        void onBannerClick(String link, String imgUrl);

        void onItemClick(OrderInfo orderInfo);

        void onFooterClick();

        /**
         * Used only when the order supplies its own button list. It gets the ButtonInfo of the
         * pressed button.
         */
        void onButtonInfoClick(OrderInfo orderInfo, OrderInfo.ButtonInfo buttonInfo);

    }

    /**
     * Base for every order button's listener. It holds the order, while the anonymous subclasses
     * in onBindViewHolder read their own captured orderInfo.
     */
    @Instrumented
    public abstract class OrderButtonListener implements View.OnClickListener {

        protected OrderInfo orderInfo;

        public OrderButtonListener(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

    }

    /**
     * Looks for the footer text inside the view given to setFooterView. That view must contain a
     * view with this id, or the bind will throw.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        private TextView footerText;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.tv_order_list_footer);
        }
    }

    /**
     * Looks for the banner image inside the view given to setHeaderView. That view must contain a
     * view with this id, or the bind will throw.
     */
    class BannerHeaderHolder extends RecyclerView.ViewHolder {
        private ImageView bannerImage;

        public BannerHeaderHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.banner_order_header);
        }
    }
}
