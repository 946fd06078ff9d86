/*
 * Lists bank cards in a RecyclerView and always adds one extra "add card" row after them.
 * getItemCount reports the card count plus one, and getItemViewType marks the last position as
 * type 2 (add row) and every earlier one as type 1 (card row). onCreateViewHolder picks the holder
 * class from that type. Both holders inflate the same item layout and differ only in how they fill
 * it. Taps go to the shared listener: a card row calls onBankCardSelected and the add row calls
 * onBack. selectedAccountNo decides which card row shows the check icon, and it is read only when
 * a row is bound.
 */
package com.cylevo.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.cylevo.bean.BankCardListBean;
import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<BankCardListBean.BankCardBean> cards;
    private AutoRenewalPayDialogManager.BankCardCallback listener;

    /**
     * Account number of the card that gets the check icon, compared against each card's
     * getEnAccountNo during bind.
     */
    private String selectedAccountNo;

    public BankCardAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        int count = cards == null ? 0 : cards.size();
        // The add row always counts, so a null list gives 1 row and a list of 3 cards gives 4
        // rows: positions 0 to 2 are cards and position 3 is the add row.
        return ++count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for card positions, and any other type falls through
        // to the add-row holder, even though both inflate the same layout.
        if (viewType == 1)
            return new BankCardViewHolder(LayoutInflater.from(activity).inflate(R.layout.dialog_bank_card_item, parent, false));
        return new AddCardViewHolder(LayoutInflater.from(activity).inflate(R.layout.dialog_bank_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class reflects the view type, so cards.get is only reached for positions
        // below cards.size().
        if (holder instanceof BankCardViewHolder)
            ((BankCardViewHolder)holder).bind(cards.get(position));
        else if (holder instanceof AddCardViewHolder)
            ((AddCardViewHolder)holder).bind();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? 2 : 1;
    }

    private boolean isAddPosition(int position) {
        // With no list, every position is the add row; getItemCount then reports 1, so this is
        // position 0.
        if (cards == null)
            return true;
        // With 3 cards, position 3 equals the size and is the add row, while positions 0 to 2 are
        // not.
        return cards.size() == position;
    }

    public void setCards(List<BankCardListBean.BankCardBean> cards) {
        this.cards = cards;
        // Rebinds every row, including the add row, and also refreshes the check icon from the
        // current selectedAccountNo.
        notifyDataSetChanged();
    }

    public void setListener(AutoRenewalPayDialogManager.BankCardCallback listener) {
        this.listener = listener;
    }

    public void setSelectedAccountNo(String selectedAccountNo) {
        // Nothing is notified here, so the check icon only moves when rows are next bound, for
        // example after setCards.
        this.selectedAccountNo = selectedAccountNo;
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView subTitle;
        private ImageView rightImage;

        public BankCardViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon_bank);
            title = view.findViewById(R.id.tv_title);
            subTitle = view.findViewById(R.id.tv_sub_title);
            rightImage = view.findViewById(R.id.img_right);
        }

        protected void bind(final BankCardListBean.BankCardBean bean) {

            // An empty or null icon URL skips the image loader and shows the placeholder drawable
            // directly.
            if (!TextUtils.isEmpty(bean.getIcoUrl()))
                ImageLoader.getInstance().loadPlaceholderImage(activity, bean.getIcoUrl(), icon, R.drawable.bg_integral_9);
            else
                icon.setImageResource(R.drawable.bg_integral_9);

            // Card rows show only the title line, so the subtitle from the shared layout is
            // hidden.
            subTitle.setVisibility(View.GONE);
            // Title is the bank name followed by the account number from getUnsensitiveAccountNo,
            // in full-width parentheses.
            title.setText(String.format("%s（%s）", bean.getBankName(), bean.getUnsensitiveAccountNo()));

            // The listener field is read when the tap happens, so a listener set after binding
            // still receives it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BankCardAdapter.class);
                    if (listener != null)
                        listener.onBankCardSelected(bean);
                }
            });

            // TextUtils.equals also returns true when both values are null, so with no selection a
            // card whose getEnAccountNo is null shows the check icon.
            if (TextUtils.equals(bean.getEnAccountNo(), selectedAccountNo)) {
                rightImage.setImageResource(R.mipmap.icon_bank_card_selected);
                rightImage.setVisibility(View.VISIBLE);
            } else
                rightImage.setVisibility(View.GONE);
        }
    }

    class AddCardViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView subTitle;
        private ImageView rightImage;

        public AddCardViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon_bank);
            title = view.findViewById(R.id.tv_title);
            subTitle = view.findViewById(R.id.tv_sub_title);
            rightImage = view.findViewById(R.id.img_right);
        }

        /**
         * The add row turns on the subtitle and right image from the shared layout and fills them
         * with fixed resources.
         */
        protected void bind() {

            rightImage.setVisibility(View.VISIBLE);
            subTitle.setVisibility(View.VISIBLE);

            icon.setImageResource(R.mipmap.icon_add_bank_card);
            title.setText(R.string.dialog_add_bank_card_title);
            subTitle.setText(R.string.dialog_add_bank_card_tips);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BankCardAdapter.class);
                    // The add row reports onBack instead of a card selection.
                    if (listener != null)
                        listener.onBack();
                }
            });
        }
    }

}
