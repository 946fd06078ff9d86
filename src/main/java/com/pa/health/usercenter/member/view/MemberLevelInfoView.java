/*
 * Ties a level card list to a privilege title and a privilege grid, all found by id in
 * onFinishInflate. setData gives the levels to the card list and registers a listener that passes
 * each selected level's privileges to the title and the grid. It then scrolls the cards to the
 * member's current grade. setData needs inflation to have finished, because the three child fields
 * are assigned only in onFinishInflate.
 */
package com.pa.health.usercenter.member.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.MemberLevelInfo;
import com.pa.health.usercenter.bean.MemberLevelList;

import java.util.List;

/**
 * 会员等级信息:等级卡片、权益标题与权益列表
 */
public class MemberLevelInfoView extends ConstraintLayout {
    private MemberLevelCardListView cardListView;
    private MemberLevelTitleView titleView;
    private MemberLevelRightListView rightListView;

    public MemberLevelInfoView(@NonNull Context context) {
        super(context);
    }

    public MemberLevelInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberLevelInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cardListView = findViewById(R.id.rv_card);
        titleView = findViewById(R.id.v_right_title);
        rightListView = findViewById(R.id.v_right_list);
    }

    /**
     * Null data returns early and leaves every child as it was; source is handed unchanged to the
     * card list and to the privilege grid.
     */
    public void setData(MemberLevelList data, final String source) {
        if (data == null) {
            return;
        }
        String gradeCode = data.getGradeCode();
        List<MemberLevelInfo> privilegesList = data.getMemberGradePrivilegesList();
        // 未匹配到当前等级时的默认选中位置
        int defaultIndex = 4;
        // Example: a grade code equal to that of the third entry gives index 2, while an empty
        // code, an empty list or no match keeps 4. If several entries share the code, the first
        // match wins.
        if (!TextUtils.isEmpty(gradeCode) && privilegesList != null && privilegesList.size() > 0) {
            int size = privilegesList.size();
            for (int i = 0; i < size; i++) {
                MemberLevelInfo levelInfo = privilegesList.get(i);
                if (levelInfo != null && gradeCode.equals(levelInfo.getGradeCode())) {
                    defaultIndex = i;
                    break;
                }
            }
        }
        cardListView.setData(privilegesList, source);
        // Registered before scrollToItem, so a selection reported for that scroll already reaches
        // the title and grid.
        cardListView.setOnSelectedListener(new MemberLevelCardListView.OnMemberLevelSelectedListener() {
            @Override
            public void onSelected(MemberLevelInfo selected) {
                // A null selection keeps the title and grid of the previous level.
                if (selected == null) {
                    return;
                }
                List<MemberLevelInfo.PrivilegeInfo> privilegeInfos = selected.getMemberPrivileges();
                titleView.setRightTitle(privilegeInfos);
                rightListView.setData(privilegeInfos, source);
            }
        });
        cardListView.scrollToItem(defaultIndex);

    }
}
