/*
 * Renders member cards in a list, one card per row, and sends each row's button taps to a
 * MemberCardListener supplied by the host. Each bind sets the background and range text from the
 * direct-pay flag. It then sets the dim or normal styling and the get-code button from the card
 * status, loads the image and shows any direct code. Last, it resets the status widgets so a
 * switch on the status can turn on the ones that status needs. After a code is fetched, the host
 * calls updateDirectCode, which stores the code on the item and rebinds only that row.
 */
package com.pa.health.comp.service.membercard;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.base.image.ImageLoader;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.MemberCard;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.app.BaseViewHolder;
import com.cylevo.util.StringUtils2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class MemberCardAdapter extends BaseListAdapter<MemberCard> {

    public void setListener(MemberCardListener listener) {
        this.listener = listener;
    }

    /**
     * Receives get-code, warning and repay taps from every row. It is read at click time, so
     * replacing it also affects rows already bound, and it must be set before any row can be
     * tapped.
     */
    public MemberCardListener listener;

    public MemberCardAdapter(Activity activity) {
        super(activity);
    }

    /**
     * 更新会员卡码
     */
    public void updateDirectCode(String directCode, int position) {
        // position indexes the adapter's item list directly and must be valid. The item is changed
        // in place, and notifyItemChanged rebinds the row so the direct-code check in bindData
        // shows tv_code with the new text.
        MemberCard member = getItems().get(position);
        member.setDirectCode(directCode);
        notifyItemChanged(position);
    }

    /**
     * Every row inflates the same item layout with attachToRoot false, so the RecyclerView
     * attaches the view itself. viewType is ignored, so all rows share one holder type.
     */
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MemberCardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_activity_member_card_list_item, parent, false));
    }

    /**
     * Keeps the card last bound into this row so the listeners set once in the constructor act on
     * the current item after the row is recycled.
     */
    class MemberCardViewHolder extends BaseViewHolder<MemberCard> {
        /**
         * Overwritten on every bind. The warn and repay listeners read it when tapped instead of
         * capturing an item.
         */
        public MemberCard card;

        public MemberCardViewHolder(View itemView) {
            super(itemView);
            // These listeners are attached once per holder, not per bind, so a tap relies on
            // bindData having already set card.
            findView(R.id.iv_member_card_status_warn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MemberCardAdapter.class);
                    // Passes the repay description, the same text bindData checks to decide
                    // whether this warn icon is shown for status "4".
                    listener.onWarnClick(card.getRepayDesc());
                }
            });

            findView(R.id.btn_money).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MemberCardAdapter.class);
                    listener.onRepayClick(card);
                }
            });
        }

        /**
         * Every view the row uses is set on each bind, because a recycled holder still carries the
         * previous card's visibility, colors and listeners. That is why each branch sets both the
         * shown and the hidden case.
         */
        @Override
        protected void bindData(BaseViewHolder holder, final MemberCard item, final int position) {
            super.bindData(holder, item, position);
            // Must happen before any tap reaches the constructor's listeners.
            card = item;
            // Direct-pay flag "1" selects the primary background, shows both direct-pay labels and
            // shows the direct range, two spaces, then its English form. Any other value, null
            // included, selects the yellow background and the responsibility range.
            if (TextUtils.equals(item.getIsDirectPayCard(), "1")) {
                holder.setBackgroundRes(R.id.ll_root_view, R.drawable.service_big_round_rec_primary_full_bg)
                        .setVisible(R.id.tv_direct_pay, true)
                        .setVisible(R.id.tv_direct_pay_en, true)
                        .setText4(R.id.tv_direct_range_desc, activity.getResources().getString(R.string.service_label_direct_range))
                        .setText4(R.id.tv_direct_range, item.getDirectRange() + "  " + item.getDirectRangeEN());
            } else {
                holder.setBackgroundRes(R.id.ll_root_view, R.drawable.service_big_round_rec_yellow_full_bg)
                        .setVisible(R.id.tv_direct_pay, false)
                        .setVisible(R.id.tv_direct_pay_en, false)
                        .setText4(R.id.tv_direct_range_desc, activity.getResources().getString(R.string.service_label_responsibility_range))
                        .setText4(R.id.tv_direct_range, item.getResponsibilityRange());
            }

            // Fields common to every status. The expiration line is the label string, a space,
            // then the raw value.
            holder.setText4(R.id.tv_member_name, item.getRealName())
                    .setText4(R.id.tv_id_no, item.getIdCardEndNo())
                    .setText4(R.id.tv_sub_policy_no, item.getSubPolicyNo())
                    .setText4(R.id.tv_mem_card_no, item.getMemberCardNo())
                    .setText4(R.id.tv_expiration, activity.getString(R.string.service_label_expiration) + " " + item.getExpiration())
                    .setText4(R.id.tv_server_date, item.getServerDate());
            // Status "2" is the only one that gets full-color text, the plain logo and a working
            // get-code button. Every other status gets the faded style, a half-transparent overlay
            // and a status icon, and shows the repay button only when repayment is "1".
            if (TextUtils.equals(item.getCardStatic(), "2")) {
                applyCardStyle((MemberCardViewHolder) holder, false);
                findView(R.id.btn_get_code).setClickable(true);
                // The listener is replaced on each bind so it captures this bind's item and
                // position. In other statuses the button is only made unclickable, and the old
                // listener is not removed.
                findView(R.id.btn_get_code).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MemberCardAdapter.class);
                        // The position is captured at bind time. It is the same index
                        // updateDirectCode takes to write the returned code into this row.
                        listener.onGetCodeClick(item.getCustomerNo(), item.getSubPolicyNo(), position);
                    }
                });
                holder.setVisible(R.id.bg_half_transparent, false)
                        .setVisible(R.id.iv_member_card_status, false)
                        .setVisible(R.id.tv_member_card_wait_content, false)
                        .setVisible(R.id.btn_money, false);
            } else {
                applyCardStyle((MemberCardViewHolder) holder, true);
                findView(R.id.btn_get_code).setClickable(false);
                // The icon set here is the default for non-"2" statuses. The switch below may
                // replace it.
                holder.setVisible(R.id.bg_half_transparent, true)
                        .setVisible(R.id.iv_member_card_status, true)
                        .setImageResource(R.id.iv_member_card_status, R.mipmap.service_huiyuanka_icon_ysx)
                        .setVisible(R.id.btn_money, TextUtils.equals(item.getRepayment(), "1"));

                // The reminder line appears only when the reminder text is non-empty.
                if (TextUtils.isEmpty(item.getReminder())) {
                    setVisible(R.id.tv_member_card_wait_content, false);
                } else {
                    holder.setVisible(R.id.tv_member_card_wait_content, true)
                            .setText4(R.id.tv_member_card_wait_content, item.getReminder());
                }
            }
            // Falls back to the avatar placeholder when the card has no image URL.
            loadImage((ImageView) holder.findView(R.id.iv_member_card), item.getImageUrl(), R.mipmap.service_wode_icon_touxiang);

            // A stored direct code is shown whatever the status, so after updateDirectCode it
            // stays visible until the item's code changes.
            if (!TextUtils.isEmpty(item.getDirectCode())) {
                setVisible(R.id.tv_code, true);
                holder.setText4(R.id.tv_code, item.getDirectCode());
            } else {
                setVisible(R.id.tv_code, false);
            }
            // Resets the widgets that only status "4" uses, so a recycled row that last showed
            // status "4" does not keep them. Only case "4" turns them back on.
            holder.setVisible(R.id.tv_member_card_status_title, false)
                    .setVisible(R.id.layout_member_card_tip, false)
                    .setVisible(R.id.tv_member_card_status_money_top, false)
                    .setVisible(R.id.tv_member_card_status_money, false)
                    .setVisible(R.id.btn_warn, false);

            // A status outside "1" to "5" matches no case. For "2" no icon is visible; for other
            // such values the default faded icon set above remains.
            switch (item.getCardStatic()) {
                case "1":
                    holder.setImageResource(R.id.iv_member_card_status, R.mipmap.service_huiyuanka_icon_wsx);
                    break;
                case "3":
                    holder.setImageResource(R.id.iv_member_card_status, R.mipmap.service_huiyuanka_icon_ysx);
                    break;
                // Status "4" shows a fixed title and an optional tip holding the repay title. The
                // tip's warn icon appears only when a repay description exists.
                case "4":
                    holder.setImageResource(R.id.iv_member_card_status, R.mipmap.service_huiyuanka_icon_ztzj)
                            .setVisible(R.id.tv_member_card_status_title, true)
                            .setText4(R.id.tv_member_card_status_title, activity.getResources().getString(R.string.service_memery_card_pause_direct_pay));

                    if (TextUtils.isEmpty(item.getRepayTitle())) {
                        //gone
                        holder.setVisible(R.id.layout_member_card_tip, false);
                    } else {
                        holder.setVisible(R.id.layout_member_card_tip, true)
                                .setVisible(R.id.tv_member_card_status_desc, true)
                                .setText4(R.id.tv_member_card_status_desc, item.getRepayTitle())
                                .setVisible(R.id.iv_member_card_status_warn, !TextUtils.isEmpty(item.getRepayDesc()));
                    }

                    // With no repay money, the whole money area stays hidden.
                    if (TextUtils.isEmpty(item.getRepayMoney())) {
                        holder.setVisible(R.id.btn_warn, false)
                                .setVisible(R.id.tv_member_card_status_money, false)
                                .setVisible(R.id.tv_member_card_status_money_top, false);
                    } else {
                        // When isSelf is "1", only the amount is shown. Otherwise btn_warn gets a
                        // text built from the before string, the member's real name and the after
                        // string, and the repay button is hidden even if repayment is "1".
                        if (TextUtils.equals(item.getIsSelf(), "1")) {
                            holder.setVisible(R.id.btn_warn, false)
                                    .setVisible(R.id.tv_member_card_status_money, true)
                                    .setVisible(R.id.tv_member_card_status_money_top, true)
                                    .setText4(R.id.tv_member_card_status_money, item.getRepayMoney());
                        } else {
                            SpannableStringBuilder repayDesc = new SpannableStringBuilder(activity.getResources().getString(R.string.service_memery_card_warn_before));
                            repayDesc.append(item.getRealName())
                                    .append(activity.getResources().getString(R.string.service_memery_card_warn_after));
                            holder.setVisible(R.id.btn_warn, true)
                                    .setVisible(R.id.btn_money, false)
                                    .setVisible(R.id.tv_member_card_status_money, true)
                                    .setVisible(R.id.tv_member_card_status_money_top, true)
                                    .setText4(R.id.tv_member_card_status_money, item.getRepayMoney())
                                    .setText4(R.id.btn_warn, repayDesc.toString());
                        }
                    }
                    break;
                case "5":
                    holder.setImageResource(R.id.iv_member_card_status, R.mipmap.service_huiyuanka_icon_dsx);
                    break;
            }
        }

    }

    /**
     * 应用会员卡样式
     */
    private void applyCardStyle(MemberCardViewHolder holder, boolean full) {
        // full is true for every status except "2". true sets the alternate logo and the
        // white_transparent color on five text fields; false sets the regular logo and plain
        // white. Both branches touch the same views, so a recycled row never keeps the other
        // style.
        if (full) {
            holder
                    .setBackgroundRes(R.id.iv_member_card_logo, R.mipmap.service_huiyuanka_icon_logotm)
                    .setTextColor(R.id.tv_member_name, ContextCompat.getColor(activity, R.color.white_transparent))
                    .setTextColor(R.id.tv_sub_policy_no, ContextCompat.getColor(activity, R.color.white_transparent))
                    .setTextColor(R.id.tv_id_no, ContextCompat.getColor(activity, R.color.white_transparent))
                    .setTextColor(R.id.tv_mem_card_no, ContextCompat.getColor(activity, R.color.white_transparent))
                    .setTextColor(R.id.tv_direct_range, ContextCompat.getColor(activity, R.color.white_transparent));
        } else {
            holder
                    .setBackgroundRes(R.id.iv_member_card_logo, R.mipmap.service_huiyuanka_icon_logo)
                    .setTextColor(R.id.tv_member_name, ContextCompat.getColor(activity, R.color.white))
                    .setTextColor(R.id.tv_sub_policy_no, ContextCompat.getColor(activity, R.color.white))
                    .setTextColor(R.id.tv_id_no, ContextCompat.getColor(activity, R.color.white))
                    .setTextColor(R.id.tv_mem_card_no, ContextCompat.getColor(activity, R.color.white))
                    .setTextColor(R.id.tv_direct_range, ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(ImageView imageView, String url, int placeHolder) {
        // An empty URL sets the placeholder directly. Otherwise the image is loaded unless the
        // view's tag is non-empty and equal to the URL. This method never writes the tag itself.
        if (StringUtils2.isEmpty(url)) {
            imageView.setImageResource(placeHolder);
        } else {
            if (StringUtils2.isEmpty((String) imageView.getTag()) || !imageView.getTag().equals(url)) {
                ImageLoader.getInstance().loadImage(url, imageView, R.mipmap.service_wode_icon_touxiang, true);
            }
        }
    }

    /**
     * Implemented by the host. onGetCodeClick receives the customer number, sub-policy number and
     * row position, onWarnClick the repay description, and onRepayClick the whole card.
     */
    public interface MemberCardListener {

        void onGetCodeClick(String customerNo, String subPolicyNo, int position);

        void onWarnClick(String hintStr);

        void onRepayClick(MemberCard member);
    }
}
