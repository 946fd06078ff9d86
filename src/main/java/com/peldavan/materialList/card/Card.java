package com.peldavan.materialList.card;

/**
 * A card of a material list; a dismissed card is reported to DismissListener.
 */
public class Card {
}
