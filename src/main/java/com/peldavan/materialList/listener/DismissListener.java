package com.peldavan.materialList.listener;

import androidx.annotation.NonNull;

import com.peldavan.materialList.card.Card;

/**
 * Callback invoked when a card has been dismissed.
 */
public interface DismissListener {
    /**
     * position is the card's list position when it was dismissed. card is declared non-null.
     */
    void onCardDismissed(@NonNull Card card, int position);
}
