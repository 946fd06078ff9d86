/*
 * Shows a dialog that lists membership grade privileges in a RecyclerView, with a note whose tail
 * links to the member level page. show() builds the dialog once from the list given to the
 * constructor. Later calls only reshow it, so the list is not refreshed. The confirm button and
 * the link both close the dialog. dismiss() discards it, so the next show() rebuilds it with the
 * same list.
 */
package com.pa.health.usercenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.MembersEquityInfo;
import com.pa.health.usercenter.integral.MembershipGradeAdapter;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.resources.ResourceUtil;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class MembershipInstructionsDialog {

    private Activity activity;
    private Dialog dialog;
    private View.OnClickListener clickListener;
    /**
     * Passed directly to MembershipGradeAdapter when the dialog is first built.
     */
    private List<MembersEquityInfo.GradePrivilegeBean> gradePrivileges;

    public MembershipInstructionsDialog(Activity activity, View.OnClickListener listener, List<MembersEquityInfo.GradePrivilegeBean> gradePrivileges) {
        this.activity = activity;
        this.clickListener = listener;
        this.gradePrivileges = gradePrivileges;
    }

    public void show() {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (dialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.usercenter_dialog_membership_instructions, null);
            dialog = DialogFactory.getInstance().showViewDialogCancelable(activity, contentView, false);
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
            TextView tvNote = contentView.findViewById(R.id.tv_note);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(new MembershipGradeAdapter(gradePrivileges));
            View btnDetermine = contentView.findViewById(R.id.tv_determine);
            // Builds an outlined background from two resource colours and a 35 dp value converted
            // to pixels for the screen density.
            btnDetermine.setBackgroundDrawable(ShapeUtils.createStrokeDrawable(ResourceUtil.getColor(activity, R.color.white),
                    ResourceUtil.getColor(activity, R.color.usercenter_search_ff6600), 1, DensityUtil2.dpToPx(activity, 35)));
            String text = "*注：会员等级规则及升级攻略，请点击前往：" + "我的-会员权益-等级规则";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The span covers exactly the appended link text. The prefix is 21 characters and the
            // link 12, so the span runs from 21 to 33, the end of the string.
            builder.setSpan(createMemberLevelSpan(), "*注：会员等级规则及升级攻略，请点击前往：".length(), "*注：会员等级规则及升级攻略，请点击前往：".length() + "我的-会员权益-等级规则".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvNote.setText(builder);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            tvNote.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight hides the background flash when the link is pressed.
            tvNote.setHighlightColor(ResourceUtil.getColor(activity, android.R.color.transparent));

            contentView.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,MembershipInstructionsDialog.class);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            // Reshows the kept dialog only when it is hidden; its adapter still holds the list
            // from the first build.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

    }

    private ClickableSpan createMemberLevelSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Taps that come too soon after a previous one are ignored, so the route is not
                // opened twice.
                if (!DensityUtil2.isFastClick()) {
                    // Navigates by route path, then closes the dialog if it is still showing.
                    ARouter.getInstance().build("/usercenter/memberlevel").navigation();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in a fixed blue with no underline, replacing the default link
                // style.
                ds.setColor(Color.parseColor("#0091FF"));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Nulls the dialog so the next show() inflates it again.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
