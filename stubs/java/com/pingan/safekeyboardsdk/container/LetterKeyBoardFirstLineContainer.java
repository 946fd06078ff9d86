// Stand-in for the PA safe-keyboard SDK parts that are not in the tree (no registry serves them): the first row of keys, which knows the rows below it.
package com.pingan.safekeyboardsdk.container;

import android.content.Context;
import android.util.AttributeSet;
import java.util.ArrayList;
import java.util.List;

public class LetterKeyBoardFirstLineContainer extends LetterKeyBoardNormalLineContainer {
    private final List<LetterKeyBoardNormalLineContainer> lines = new ArrayList<>();

    public LetterKeyBoardFirstLineContainer(Context context) {
        super(context);
    }

    public LetterKeyBoardFirstLineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLineContainer(LetterKeyBoardNormalLineContainer line) {
        lines.add(line);
    }
}
