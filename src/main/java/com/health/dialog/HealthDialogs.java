/*
 * Builds android Dialogs through DialogFactory for a device sync tip, a version update notice, a
 * credit-opening check and a rewards prompt. Each method inflates a layout and fills its views
 * from the arguments, hiding views or keeping the layout's text where input is empty. It then
 * obtains the Dialog from DialogFactory and wires the buttons. Button handlers log the click with
 * CrashTrail, run the caller's optional listener and dismiss. In the three methods that take a
 * dismiss Runnable, it is hooked to the dialog's dismiss event, so it runs however the dialog
 * closes; createGradientBackground supplies the orange-red confirm background.
 */
package com.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.health.R;
import com.health.bean.HealthCreditOpenCheckBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.DismissListenerWrapper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Stateless static helpers; the constants below style the credit check dialog's buttons.
 */
public class HealthDialogs {

    /**
     * Corner radius in dp for both credit check buttons; it is converted to pixels with dp2px
     * before use.
     */
    private static final int    RADIUS                     = 17;
    /**
     * Start and end colours of the left-to-right confirm gradient built by
     * createGradientBackground.
     */
    private static final String COLOR_ORANGE_RED_LEFT      = "#F04D16";
    private static final String COLOR_ORANGE_RED_RIGHT     = "#FE9219";

    /**
     * 设备管理-同步Tip弹窗
     */
    public static Dialog showDeviceSyncTipDialog(Context context, String tips, String buttonText, View.OnClickListener onClickListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_health_sync_device_tip, null, false);
        TextView tvName = (TextView) contentView.findViewById(com.dorlevo.R.id.tv_name);
        TextView tvConfirm = (TextView) contentView.findViewById(com.dorlevo.R.id.tv_confirm);
        tvName.setText(tips);
        tvConfirm.setText(buttonText);

        // The dialog is obtained before the listeners are set, so the default handler below can
        // close over it.
        Dialog dialog = DialogFactory.getInstance().showViewDialog(context, contentView);

        // Without a listener the button only dismisses. A supplied listener replaces that
        // behaviour entirely, so it must close the returned Dialog itself if needed.
        if(onClickListener == null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HealthDialogs.class);
                    dialog.dismiss();
                }
            });
        } else {
            tvConfirm.setOnClickListener(onClickListener);
        }

        return dialog;
    }

    /**
     * 运动+积分，版本更新弹窗
     */
    public static Dialog showCreditVersionUpdateDialog(Context context, String sportName, final View.OnClickListener onClickListener, Runnable dismissListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_health_credit_version_update, null, false);
        ImageView ivBg = (ImageView) contentView.findViewById(R.id.iv_bg);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        final TextView tvButton = (TextView) contentView.findViewById(R.id.dialog_button);

        // An empty sportName keeps the title text from the layout.
        if (!TextUtils.isEmpty(sportName)) {
            tvTitle.setText(sportName);
        }
        final Dialog dialog = DialogFactory.getInstance().showViewDialog(context, contentView);
        // Outside touches are ignored, but back press still cancels the dialog, which also reaches
        // the dismiss listener below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthDialogs.class);
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        // The dismiss listener catches both the button path and a back-press cancel, so
        // dismissListener runs on either.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.run();
                }
            }
        });
        return dialog;
    }

    public static Dialog showCreditCheckDialog(Context context, HealthCreditOpenCheckBean response, Bitmap bitmap, final View.OnClickListener openListener,
                                               final View.OnClickListener cancelListener, Runnable dismissListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_health_credit_check, null, false);
        LinearLayout llContent = (LinearLayout) contentView.findViewById(R.id.ll_content);
        ImageView ivContent = (ImageView) contentView.findViewById(R.id.iv_content);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvSummary = (TextView) contentView.findViewById(R.id.tv_summary);
        TextView tvTip = (TextView) contentView.findViewById(R.id.tv_tip);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        // Title, summary and range tip are each hidden when response is null or the field is
        // empty, so the layout collapses instead of showing blank lines.
        if (response != null && !TextUtils.isEmpty(response.bmiTitle)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(response.bmiTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (response != null && !TextUtils.isEmpty(response.bmiDesc)) {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(response.bmiDesc);
        } else {
            tvSummary.setVisibility(View.GONE);
        }

        if (response != null && !TextUtils.isEmpty(response.bmiRangeDesc)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(response.bmiRangeDesc);
        } else {
            tvTip.setVisibility(View.GONE);
        }

        // The image view is shown only when a bitmap is passed.
        if (bitmap != null) {
            ivContent.setVisibility(View.VISIBLE);
            ivContent.setImageBitmap(bitmap);
        } else {
            ivContent.setVisibility(View.GONE);
        }

        // Confirm gets the 17dp gradient; cancel gets a white fill with a 1-wide #999999 stroke
        // and the same radius. Both texts keep their layout defaults unless response supplies
        // nowAddedDesc or nextSayDesc.
        tvConfirm.setBackgroundDrawable(createGradientBackground(context, RADIUS));
        if (response != null && !TextUtils.isEmpty(response.nowAddedDesc)) {
            tvConfirm.setText(response.nowAddedDesc);
        }
        tvCancel.setBackgroundDrawable(ShapeUtils.createStrokeDrawable(Color.parseColor("#ffffff"), Color.parseColor("#999999"), 1, DensityUtil.dp2px(context, RADIUS)));
        if (response != null && !TextUtils.isEmpty(response.nextSayDesc)) {
            tvCancel.setText(response.nextSayDesc);
        }

        // The dialog is full width and centred, with the CustomUploadChannelDialog style.
        final Dialog dialog = DialogFactory.getInstance().showFullWidthDialog(context, contentView, false, R.style.CustomUploadChannelDialog, true, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // Both buttons run their listener first and then dismiss, so the dismiss Runnable follows
        // openListener or cancelListener.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthDialogs.class);
                if (openListener != null) {
                    openListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthDialogs.class);
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.run();
                }
            }
        });
        return dialog;
    }

    /**
     * The gradient runs left to right from COLOR_ORANGE_RED_LEFT to COLOR_ORANGE_RED_RIGHT. The
     * radius is converted from dp to pixels, so 17dp at density 3 gives 51px.
     */
    private static GradientDrawable createGradientBackground(Context context, int radius) {
        return ShapeUtils.createGradientDrawable(Color.parseColor(COLOR_ORANGE_RED_LEFT), Color.parseColor(COLOR_ORANGE_RED_RIGHT),
                GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil.dp2px(context, radius), 0);
    }

    /**
     * Unlike the other builders, this one takes its layout and ids from com.cylevo.lib.R and calls
     * show() on the dialog itself before returning it.
     */
    public static Dialog showReceiveRewardsDialog(Context context, String integralText, String content, String buttonName, String img, final View.OnClickListener closeListener,
                                                  final View.OnClickListener rewardsListener, final Runnable dismissListener) {
        View contentView = LayoutInflater.from(context).inflate(com.cylevo.lib.R.layout.dialog_receive_rewards, null);

        TextView textIntegral = contentView.findViewById(com.cylevo.lib.R.id.tv_reward_content);

        // An empty integralText hides the reward line; otherwise the text is set and visibility
        // stays as the layout declares.
        if(TextUtils.isEmpty(integralText)) {
            textIntegral.setVisibility(View.GONE);
        } else {
            textIntegral.setText(integralText);
        }

        TextView headLine = contentView.findViewById(com.cylevo.lib.R.id.tv_receive_rewards_des);
        headLine.setText(content);
        ImageView rewardsImage = contentView.findViewById(com.cylevo.lib.R.id.iv_rewards);
        ImageLoader.getInstance().loadPlaceholderImage(context,
                img, rewardsImage, com.cylevo.lib.R.mipmap.ic_default_rewards);
        TextView button = (TextView) contentView.findViewById(com.cylevo.lib.R.id.tv_button);
        // An empty buttonName falls back to the fixed label 去看看.
        if(TextUtils.isEmpty(buttonName)) {
            button.setText("去看看");
        } else {
            button.setText(buttonName);
        }
        final Dialog dialog = DialogFactory.getInstance().showFullWidthDialog(context, contentView, false, R.style.CustomUploadChannelDialog, true, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // Here dismissal is requested before the caller's listener runs, the reverse of the order
        // used by the other dialogs.
        contentView.findViewById(com.cylevo.lib.R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthDialogs.class);
                dialog.dismiss();
                if(rewardsListener != null) {
                    rewardsListener.onClick(v);
                }
            }
        });
        contentView.findViewById(com.cylevo.lib.R.id.layout_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthDialogs.class);
                dialog.dismiss();
                if(closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });
        // The dismiss Runnable is wrapped in a DismissListenerWrapper, bound to the dialog through
        // detachOnWindowDetach, and only then installed as the dismiss listener.
        DismissListenerWrapper dismissListenerWrapper = new DismissListenerWrapper(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.run();
                }
            }
        });
        dismissListenerWrapper.detachOnWindowDetach(dialog);
        dialog.setOnDismissListener(dismissListenerWrapper);
        dialog.show();
        return dialog;
    }

}
