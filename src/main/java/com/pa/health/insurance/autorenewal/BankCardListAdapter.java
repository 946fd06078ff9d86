/*
 * Feeds a RecyclerView with the user's bank cards, followed by one trailing add-card row. Cards
 * are grouped under headings. The card whose getEnAccountNo equals selectedAccountNo gets the
 * "selected" heading. The first card, and any card right after the selected one, gets the "other"
 * heading. Tapping a card stores it as selectedCard, tells the BankCardSelectListener and rebinds
 * every row so the check icon moves. Tapping the add row only notifies the listener.
 * selectedAccountNo drives the headings, while selectedCard drives the check icon.
 */
package com.pa.health.insurance.autorenewal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.pa.health.insurance.R;
import com.cylevo.bean.BankCardListBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter {
    private List<BankCardListBean.BankCardBean> cards;
    private Context context;
    private BankCardSelectListener listener;
    /**
     * Compared with each card's getEnAccountNo through TextUtils.equals to choose headings.
     * Setting it does not redraw, so set it before setCards or refresh afterwards.
     */
    private String selectedAccountNo;
    /**
     * Compared by reference, not by value, so only an element of the current list can show the
     * pressed icon. A card object from an earlier list never matches.
     */
    private BankCardListBean.BankCardBean selectedCard;

    public interface BankCardSelectListener {
        void onAddBankCard();

        void onSelectBankCard(BankCardListBean.BankCardBean bankCardBean);
    }

    public BankCardListAdapter(Context context) {
        this.context = context;
    }

    // The "add card" row always follows the last bank card
    private boolean isAddCardPosition(int i) {
        if (this.cards == null) {
            return true;
        }
        return this.cards.size() == i;
    }

    @Override
    public int getItemCount() {
        // One extra row for the add-card item, so a null or empty list still yields 1 row. With 3
        // cards the count is 4, and position 3 is the add row.
        return (this.cards == null ? 0 : this.cards.size()) + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // 1 marks a card row and 2 the add row. onCreateViewHolder treats any value other than 1
        // as the add row.
        return isAddCardPosition(i) ? 2 : 1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i != 1) {
            return new AddCardViewHolder(LayoutInflater.from(this.context).inflate(R.layout.insurance_adapter_user_bank_card_add, viewGroup, false));
        }
        return new BankCardViewHolder(LayoutInflater.from(this.context).inflate(R.layout.insurance_adapter_user_bank_card_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Dispatches by holder class. cards.get(i) is reached only for card holders, which are
        // created only at positions below cards.size().
        if (holder instanceof BankCardViewHolder) {
            ((BankCardViewHolder) holder).bind(this.cards.get(i), i);
        } else if (holder instanceof AddCardViewHolder) {
            ((AddCardViewHolder) holder).bindAddCardClick();
        }
    }

    /**
     * Keeps the list reference as given and redraws every row. Passing null leaves only the add
     * row.
     */
    public void setCards(List<BankCardListBean.BankCardBean> list) {
        this.cards = list;
        notifyDataSetChanged();
    }

    public void setOnBankCardSelectListener(BankCardSelectListener bankCardSelectListener) {
        this.listener = bankCardSelectListener;
    }

    public void setSelectedAccountNo(String selectedAccountNo) {
        this.selectedAccountNo = selectedAccountNo;
    }

    /**
     * Does not redraw. The icon changes on the next bind or notifyDataSetChanged.
     */
    public void setSelectedCard(BankCardListBean.BankCardBean bankCardBean) {
        this.selectedCard = bankCardBean;
    }

    public BankCardListBean.BankCardBean getSelectedCard() {
        return this.selectedCard;
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {
        private View divider;
        private TextView title;
        private ConstraintLayout cardLayout;
        private ImageView bankIcon;
        private TextView bankName;
        private TextView cardType;
        private TextView cardNumber;
        private ImageView selectIcon;

        public BankCardViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.divider = view.findViewById(R.id.divider);
            this.cardLayout = (ConstraintLayout) view.findViewById(R.id.layout_card);
            this.bankIcon = (ImageView) view.findViewById(R.id.icon_bank);
            this.bankName = (TextView) view.findViewById(R.id.tv_bank_name);
            this.cardType = (TextView) view.findViewById(R.id.tv_bank_type);
            this.cardNumber = (TextView) view.findViewById(R.id.tv_bank_no);
            this.selectIcon = (ImageView) view.findViewById(R.id.img_select);
        }

        /**
         * Each bind installs a fresh click listener, so a recycled row always captures the card
         * for its current position.
         */
        protected void bind(final BankCardListBean.BankCardBean bankCardBean, int i) {
            if (!TextUtils.isEmpty(bankCardBean.getIcoUrl())) {
                ImageLoader.getInstance().loadPlaceholderImage(BankCardListAdapter.this.context, bankCardBean.getIcoUrl(), this.bankIcon, R.drawable.bg_integral_9);
            }
            this.bankName.setText(bankCardBean.getBankName());
            this.cardNumber.setText(BankCardListAdapter.this.context.getString(R.string.insurance_bank_card_list_label_xinghao, bankCardBean.getUnsensitiveAccountNo()));
            this.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, BankCardListAdapter.class);
                    BankCardListAdapter.this.selectedCard = bankCardBean;
                    if (BankCardListAdapter.this.listener != null) {
                        BankCardListAdapter.this.listener.onSelectBankCard(bankCardBean);
                    }
                    // A full refresh is needed because the previously checked row, wherever it is,
                    // must switch its icon back to normal.
                    BankCardListAdapter.this.notifyDataSetChanged();
                }
            });
            // Example with cards 0 to 3 and selectedAccountNo matching card 1. Card 0 has no
            // predecessor and gets "other". Card 1 gets "selected". Card 2 follows the selected
            // card and gets "other". Card 3 shows only the divider.
            if (TextUtils.equals(BankCardListAdapter.this.selectedAccountNo, bankCardBean.getEnAccountNo())) {
                this.title.setVisibility(View.VISIBLE);
                this.title.setText(R.string.insurance_bank_card_list_label_selected);
                this.divider.setVisibility(View.GONE);
            } else {
                int previousPosition = i - 1;
                if (previousPosition < 0 || previousPosition >= BankCardListAdapter.this.getItemCount() || TextUtils.equals(BankCardListAdapter.this.selectedAccountNo, BankCardListAdapter.this.cards.get(previousPosition).getEnAccountNo())) {
                    this.title.setVisibility(View.VISIBLE);
                    this.title.setText(R.string.insurance_bank_card_list_label_other);
                    this.divider.setVisibility(View.GONE);
                } else {
                    this.title.setVisibility(View.GONE);
                    this.divider.setVisibility(View.VISIBLE);
                }
            }
            // Identity comparison against the tapped or preset card picks the pressed or normal
            // check icon.
            if (BankCardListAdapter.this.selectedCard == bankCardBean) {
                this.selectIcon.setImageResource(R.mipmap.insurace_ic_duty_pressed);
            } else {
                this.selectIcon.setImageResource(R.mipmap.insurace_ic_duty_normal);
            }
            // The type label is hidden when empty, so a recycled row does not keep a previous
            // card's type text.
            if (TextUtils.isEmpty(bankCardBean.getBankCardTypeName())) {
                this.cardType.setVisibility(View.GONE);
                return;
            }
            this.cardType.setVisibility(View.VISIBLE);
            this.cardType.setText(bankCardBean.getBankCardTypeName());
        }
    }

    class AddCardViewHolder extends RecyclerView.ViewHolder {
        public AddCardViewHolder(View view) {
            super(view);
        }

        /**
         * Only the listener is notified; the current selection and the list stay unchanged.
         */
        protected void bindAddCardClick() {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, BankCardListAdapter.class);
                    if (BankCardListAdapter.this.listener != null) {
                        BankCardListAdapter.this.listener.onAddBankCard();
                    }
                }
            });
        }
    }
}
