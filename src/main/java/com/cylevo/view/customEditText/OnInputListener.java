package com.cylevo.view.customEditText;

/**
 * Hears the input of a SplitEditTextView: every change, and the moment all boxes are filled.
 */
public interface OnInputListener {
    void onInputComplete(String inputText);

    void onInputChange(String inputText);
}
