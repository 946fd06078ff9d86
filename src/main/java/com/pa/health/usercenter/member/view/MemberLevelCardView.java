/*
 * Binds one member grade card: background art, grade name, icon, description and an optional
 * upgrade-strategy link. For the user's current grade it also shows a growth progress ring and a
 * tip that opens a dialog. onFinishInflate looks up the child views and sizes the background image
 * to the screen width. setData then fills them from a MemberLevelInfo, picking colors and images
 * from fixed five-entry arrays indexed by the card's position. Because MemberLevelCardListView
 * recycles cards, each branch of setData resets the visibility and click listeners the other
 * branch may have set.
 */
package com.pa.health.usercenter.member.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.base.image.ImageLoader;
import com.base.widget.ResUtils;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.MemberLevelInfo;
import com.pa.health.usercenter.cache.PageNavigator;
import com.pa.health.usercenter.member.MemberTrack;
import com.pa.health.usercenter.view.TipDialog;
import com.cylevo.util.CircleProgressBar;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class MemberLevelCardView extends ConstraintLayout {

    public ImageView bgImage;
    public TextView typeText;
    public TextView upgradeText;
    public ImageView icon;
    public TextView tipText;
    public TextView updateStrategyText;
    public ImageView gradeFlag;
    public Group gradeGroup;
    public TextView upgradePreText;
    public CircleProgressBar gradeProgress;
    public ImageView gradeTipIcon;
    public View gradeTipView;
    public TextView gradeTipText;

    private View leftHolder;
    private View rightHolder;
    private GradientDrawable cardBackground;

    private String memberName;

    /**
     * Created by the first showAlert call whose content is usable, then kept for the life of this
     * view.
     */
    private TipDialog alertDialog;

    /**
     * These images and the color arrays below share one index, the adapter position passed to
     * setData. setData checks the position only against bgImages, so all five arrays need the same
     * length.
     */
    private int[] bgImages = new int[]{
            R.mipmap.bg_member_center1,
            R.mipmap.bg_member_center2,
            R.mipmap.bg_member_center3,
            R.mipmap.bg_member_center4,
            R.mipmap.bg_member_center5,
    };
    private String[] gradeColors = new String[]{
            "#5C6470",
            "#50607A",
            "#9A6208",
            "#6E4F54",
            "#3E3F55"
    };
    private String[] gradeTextColors = new String[]{
            "#5C6470",
            "#50607A",
            "#9A6208",
            "#6E4F54",
            "#3E3F55"
    };

    private String[] progressBgColors = new String[]{
            "#E5E8EC",
            "#EBF0F4",
            "#F9E2C4",
            "#EBE7DC",
            "#C6BFCE"
    };

    private int[] moreIcons = new int[]{
            R.mipmap.usercenter_member_vip_card_common_more,
            R.mipmap.usercenter_member_vip_card_silver_more,
            R.mipmap.usercenter_member_vip_card_gold_more,
            R.mipmap.usercenter_member_vip_card_platinum_more,
            R.mipmap.usercenter_member_vip_card_diamond_more,
    };

    public MemberLevelCardView(@NonNull Context context) {
        super(context);
    }

    public MemberLevelCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberLevelCardView(@NonNull Context context,
                               @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A rounded rectangle background is built once here and reused by setData for the strategy
        // text.
        cardBackground = new GradientDrawable();
        cardBackground.setShape(GradientDrawable.RECTANGLE);
        cardBackground.setColor(ResUtils.getColor(R.color.usercenter_member_level_80_white));
        cardBackground.setCornerRadius(ResUtils.getDimension(R.dimen.dimen_13));

        leftHolder = findViewById(R.id.v_left_holder);
        rightHolder = findViewById(R.id.v_right_holder);

        bgImage = findViewById(R.id.iv_bg);
        typeText = findViewById(R.id.tv_type);
        upgradeText = findViewById(R.id.tv_upgrade);
        icon = findViewById(R.id.iv_icon);
        tipText = findViewById(R.id.tv_tip);
        updateStrategyText  = findViewById(R.id.tv_update_strategy);
        gradeFlag = findViewById(R.id.iv_grade_flag);
        gradeGroup = findViewById(R.id.g_grade);
        upgradePreText = findViewById(R.id.tv_upgrade_pre);
        gradeProgress = findViewById(R.id.pb_grade);
        gradeTipIcon = findViewById(R.id.iv_grade_tip);
        gradeTipView = findViewById(R.id.v_grade_tip);
        gradeTipText = findViewById(R.id.tv_grade_tip);

        int screenWidth = ResUtils.getScreenWidth();

        ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
        // The height keeps a 156:375 ratio to the screen width in integer pixels, for example 1080
        // × 156 / 375 = 449.
        layoutParams.height = screenWidth * 156 / 375;
        bgImage.setLayoutParams(layoutParams);
    }

    public void setData(MemberLevelInfo info, int pos, int viewPos,String memberName) {
        // A null info, or a position outside the five prepared styles, hides the card instead of
        // indexing past the arrays.
        if (info == null || pos < 0 || pos >= bgImages.length) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // viewPos is the adapter view type: 0 for the first card, 1 for middle cards, 2 for the
        // last.
        updateHolderVisibility(viewPos);
        int gradeColor = Color.parseColor(gradeColors[pos]);
        int gradeTextColor = Color.parseColor(gradeTextColors[pos]);

        bgImage.setImageDrawable(ResUtils.getDrawable(bgImages[pos]));
        typeText.setText(info.getGradeName());
        typeText.setTextColor(gradeColor);

        // For the current grade this shows the now-level flag, the progress group and the tip;
        // other grades take the else branch.
        if (info.isCurGrade()) {
            gradeFlag.setVisibility(VISIBLE);
            gradeFlag.setImageDrawable(ResUtils.getDrawable(R.mipmap.bg_member_now_level));
            gradeGroup.setVisibility(VISIBLE);

            String upgradeGrownValue = info.getUpgradeGrownValue();
            // Missing values become empty strings so the text calls below never receive null.
            if (TextUtils.isEmpty(upgradeGrownValue)) upgradeGrownValue = "";
            String grownValue = info.getGrownValue();
            if (TextUtils.isEmpty(grownValue)) grownValue = "";
            String gradeCode = info.getGradeCode();
            if("".equals(gradeCode) || "".equals(gradeCode)){
                upgradePreText.setText(""+ grownValue);
                upgradeText.setVisibility(INVISIBLE);
            }else{
                upgradePreText.setText(""+ grownValue + "");
                upgradeText.setVisibility(VISIBLE);
                upgradeText.setText(upgradeGrownValue);
            }
            upgradePreText.setTextColor(gradeColor);
            final String finalUpgradeGrownValue = upgradeGrownValue;
            final String finalGrownValue = grownValue;
            // The listener captures info and the memberName argument of this bind, so a recycled
            // card reports the grade it was last bound to.
            gradeTipView.setOnClickListener(new OnClickListener(){
                @Override public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MemberLevelCardView.class);
                    showAlert(getContext(),info.getAlertContent());
                    // sensor
                    MemberTrack.trackElementClickWithLink(memberName,info.getGradeName());
                }
            });

            gradeProgress.setColor(gradeColor);
            gradeProgress.setBgColor(Color.parseColor(progressBgColors[pos]));

            // Empty or non-numeric values throw NumberFormatException, which is caught here, so
            // the ring keeps whatever counts it had before.
            try {
                float value = Float.parseFloat(finalGrownValue);
                float maxValue = Float.parseFloat(finalUpgradeGrownValue);
                // Small ratios are raised to a fixed 4 of 100 so some progress stays visible.
                // Grown 30 of 1000 gives 0.03 and shows as 4%, while 500 of 1000 sets max 1000 and
                // current 500. A zero maximum gives Infinity or NaN, both of which fail this test
                // and take the else branch.
                if (value / maxValue <= 0.04f) {
                    gradeProgress.setMaxCount(100f);
                    gradeProgress.setCurrentCount(4f);
                }else{
                    gradeProgress.setMaxCount(maxValue);
                    gradeProgress.setCurrentCount(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            gradeTipText.setTextColor(gradeColor);
            gradeTipText.setText(info.getUnenforcedValue());
            gradeTipIcon.setImageDrawable(ResUtils.getDrawable(moreIcons[pos]));
        } else {
            // Non-current grades clear the progress text and tip listener left by an earlier
            // current-grade bind; INVISIBLE keeps the group's layout space.
            upgradePreText.setText("");
            gradeGroup.setVisibility(INVISIBLE);
            gradeTipView.setOnClickListener(null);
            // isHighGrade picks the wait-level flag; for other grades the flag is hidden.
            if (info.isHighGrade()) {
                gradeFlag.setVisibility(VISIBLE);
                gradeFlag.setImageDrawable(ResUtils.getDrawable(R.mipmap.bg_member_wait_level));
            } else {
                gradeFlag.setVisibility(INVISIBLE);
            }
            upgradeText.setText(info.getTitleContent().replace("", "\n"));
        }
        // These text colors apply after either branch.
        upgradeText.setTextColor(gradeTextColor);
        tipText.setText(info.getGradeContent());
        tipText.setTextColor(gradeTextColor);

        ImageLoader.getInstance().loadImage(icon, info.getGradeCodeLog(), 0);
        String upGradeStrategy = info.getUpGradeStrategy();
        updateStrategyText.setText(info.getUpGradeStrategy());
        updateStrategyText.setTextColor(gradeColor);


        // A strategy is shown with the card background only when it is non-empty, and it becomes
        // clickable only when a URL is also present.
        if(!TextUtils.isEmpty(upGradeStrategy)){
            updateStrategyText.setVisibility(VISIBLE);
            updateStrategyText.setBackgroundDrawable(cardBackground);
            String upGradeStrategyUrl = info.getUpGradeStrategyUrl();
            if(!TextUtils.isEmpty(upGradeStrategyUrl)){
                updateStrategyText.setOnClickListener(new OnClickListener(){
                    @Override public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MemberLevelCardView.class);
                        // Opens the strategy link, then records the click with the grade name as
                        // the element module.
                        PageNavigator.openUrl(upGradeStrategyUrl);
                        MemberTrack.trackElementClickWithTarget(memberName,info.getGradeName());
                    }
                });
            }
        }else{
            // The text stays hidden but keeps its space, and the click listener is cleared so a
            // recycled card does not open an earlier grade's link.
            updateStrategyText.setVisibility(INVISIBLE);
            updateStrategyText.setOnClickListener(null);
        }

    }
    private void showAlert(Context context, String alertContent) {
        // Nothing is shown without a context or alert text.
        if(context==null || TextUtils.isEmpty(alertContent)){
            return;
        }
        // The dialog is built from the first alert text only; later calls reuse it and ignore any
        // different alertContent.
        if (alertDialog == null) {
            String[] content = alertContent.split("");
            // Text that does not yield at least a title part and a message part shows no dialog,
            // and the next call tries again.
            if(content.length<2){
                return;
            }
            alertDialog = TipDialog.create(context,content[0],content[1], "");
        }
        alertDialog.show();
        // The popup is tracked only after show, so the early returns above record nothing.
        MemberTrack.trackPendingGrowthDialogView();
    }

    public void updateHolderVisibility(int viewPos) {
        // Type 0 (first card) shows only the left spacer and type 2 (last card) only the right,
        // while middle cards show neither; a single card gets type 0.
        if (viewPos == 0) {
            leftHolder.setVisibility(VISIBLE);
            rightHolder.setVisibility(GONE);
        } else if(viewPos == 2){
            leftHolder.setVisibility(GONE);
            rightHolder.setVisibility(VISIBLE);
        } else {
            leftHolder.setVisibility(GONE);
            rightHolder.setVisibility(GONE);
        }
    }

}
