/*
 * Carries a page title between activities as intent extras. encodeTitle stores the title and brief
 * under fixed keys before the next page starts. decodeTitle on that page reads the title back for
 * the left button and sets the page's own title.
 */
package com.cylevo.util;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cylevo.widget.SystemTitle;

/**
 * 页面间传递标题: 打开下一页时带上本页标题, 下一页用它作返回按钮文字
 */
public class TitleUtil {

    private static final String EXTRA_BACK_TITLE = "system_title_back";
    private static final String EXTRA_BRIEF = "system_title_brief";

    /**
     * Returns the same intent so the call can be chained into starting the activity.
     */
    public static Intent encodeTitle(Intent intent, String title, String brief) {
        intent.putExtra(EXTRA_BACK_TITLE, title);
        intent.putExtra(EXTRA_BRIEF, brief);
        return intent;
    }

    /**
     * @param defaultBack 上一页没有带标题时返回按钮的文字
     */
    public static void decodeTitle(SystemTitle title, Intent intent, String defaultBack, String titleMessage,
                                   View.OnClickListener backListener) {
        if (title == null) {
            return;
        }
        String back = intent == null ? null : intent.getStringExtra(EXTRA_BACK_TITLE);
        // A null intent and a missing or empty extra all fall back to defaultBack.
        title.setLeftBtn(TextUtils.isEmpty(back) ? defaultBack : back, backListener);
        title.setTitle(titleMessage);
    }
}
