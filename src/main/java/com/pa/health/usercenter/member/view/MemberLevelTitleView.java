/*
 * Shows a section title, drawing the part between the first two '@' marks in orange. setData shows
 * or hides the view and builds that span. setRightTitle takes its text from the first privilege
 * with a non-empty count text, and setWelfareTitle from the first welfare entry's title. isVisible
 * lets callers check whether a title is currently shown.
 */
package com.pa.health.usercenter.member.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pa.health.usercenter.bean.MemberLevelAdBean;
import com.pa.health.usercenter.bean.MemberLevelInfo;

import java.util.List;

/**
 * 会员等级权益标题
 */
public class MemberLevelTitleView extends AppCompatTextView {
    public MemberLevelTitleView(@NonNull Context context) {
        super(context);
    }

    public MemberLevelTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberLevelTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String title) {
        if (TextUtils.isEmpty(title)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // "@" 之间的文字高亮显示
        String[] items = title.split("@");
        if (items.length < 2) {
            setText(title);
            return;
        }
        String target = title.replace("@", "");
        SpannableStringBuilder ssb = new SpannableStringBuilder(target);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), items[0].length(), items[0].length() + items[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ssb);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setRightTitle(List<MemberLevelInfo.PrivilegeInfo> rightList) {
        // A null list, or one where no privilege has count text, leaves the current title
        // unchanged rather than hiding it.
        if (rightList == null) {
            return;
        }
        for (MemberLevelInfo.PrivilegeInfo info : rightList) {
            if (info != null && !TextUtils.isEmpty(info.getGradePrivilegeCount())) {
                setData(info.getGradePrivilegeCount());
                break;
            }
        }
    }

    public void setWelfareTitle(List<MemberLevelAdBean.CustomBean> titleList) {
        if (titleList == null || titleList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        // Only the first entry is read; a null first entry or an empty title hides the view.
        MemberLevelAdBean.CustomBean bean = titleList.get(0);
        if (bean == null) {
            setVisibility(View.GONE);
            return;
        }
        String title = bean.getTitle();
        if (TextUtils.isEmpty(title)) {
            setVisibility(View.GONE);
        } else {
            setData(title);
        }
    }
}
