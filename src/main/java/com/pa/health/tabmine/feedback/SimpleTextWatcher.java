package com.pa.health.tabmine.feedback;

import android.text.TextWatcher;

/**
 * A TextWatcher whose before/on-change hooks do nothing; subclasses implement afterTextChanged.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
