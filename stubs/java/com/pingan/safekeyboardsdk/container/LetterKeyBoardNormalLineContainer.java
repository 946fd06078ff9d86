// Stand-in for the PA safe-keyboard SDK parts that are not in the tree (no registry serves them): one row of keys in the keyboard layouts.
package com.pingan.safekeyboardsdk.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LetterKeyBoardNormalLineContainer extends LinearLayout {
    public LetterKeyBoardNormalLineContainer(Context context) {
        super(context);
    }

    public LetterKeyBoardNormalLineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
