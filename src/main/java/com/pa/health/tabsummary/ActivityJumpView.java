/*
 * Shows a rounded, semi-transparent bubble whose tip text is built from an ActivityJumpInfoBean's
 * content entries, each with its own text, optional icon, color and font size. bindInfo stores the
 * bean and router URL and passes the entries to loadIcons, which starts one asynchronous load per
 * icon and counts the loads still pending. When that count returns to zero, refreshView rebuilds
 * the plain and styled text and posts a UI update that shows the bubble and picks a button, a
 * remote image or an arrow as the jump control. The close and bind taps notify the listener, hide
 * the bubble or open routerUrl, and send tracking events with the image, routerUrl and plain text.
 */
package com.pa.health.tabsummary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.bean.ActivityJumpInfoBean;
import com.pa.health.bean.TextInfoBean;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.photo.utils.BitmapUtils;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.resources.ResourceUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

public class ActivityJumpView extends ConstraintLayout {
    TextView tipView;
    View closeView;
    ImageView jumpImage;
    /**
     * Each entry's own drawable, keyed by its icon URL, for appendBean.
     */
    private final Map<String, Drawable> iconDrawables = new HashMap<>();
    /**
     * Set to true by the bind tap; callers read or reset it through getIsBack and setIsBack.
     */
    public Boolean isBack = false;

    /**
     * Plain concatenation of the entries' texts, sent as the "text" tracking property; it stays
     * null until some entry has non-empty text.
     */
    private StringBuilder textBuilder;
    /**
     * Styled text that appendBean accumulates; the posted update sets it to null after display, so
     * the next bindInfo starts a new builder.
     */
    private SpannableStringBuilder spannableText;
    private ActivityJumpInfoBean info;

    /**
     * Assigned only when refreshView chooses the remote-image branch, so tracking sends whatever
     * it held before, or null, in the other cases.
     */
    private String image;
    private String routerUrl;
    /**
     * Number of icon loads started whose success or failure callback has not run yet.
     */
    private int pendingIconCount = 0;
    /**
     * Kept from the constructor because onFinishInflate casts it to Activity to read the window
     * width.
     */
    Context context;

    public ActivityJumpView(Context context) {
        super(context);
        this.context=context;
    }

    public ActivityJumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ActivityJumpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Background is the 40% transparent color with 4dp rounded corners.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.color_40_transparent));
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(DensityUtil2.dp2px(getContext().getApplicationContext(), 4));
        setBackgroundDrawable(gd);

        setClickable(true);
        tipView = (TextView) findViewById(R.id.tv_bind_info_tip);
        // If the context is not an Activity, the cast throws and the catch leaves both widths
        // unlimited. Example: a 1080px display gives the tip a max width of 648px and the bubble
        // 1080 minus 20dp.
        try {
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            tipView.setMaxWidth((int) (width * 0.6));
            setMaxWidth(width - DensityUtil2.dp2px(context, 20));
        } catch (Exception e) {
        }

        closeView = findViewById(R.id.iv_close);
        jumpImage = (ImageView) findViewById(R.id.img_jump);
        jumpGlideView = (ImageView) findViewById(R.id.img_jump_glideview);
        openText = (TextView) findViewById(R.id.tv_open);

        if (closeView != null) {
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ActivityJumpView.class);
                    if (ActivityJumpView.this.listener != null) {
                        ActivityJumpView.this.listener.onClose();
                    }
                    ActivityJumpView.this.setVisibility(View.GONE);
                    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                    builder.putString("image", image);
                    builder.putString("router_url", routerUrl);
                    // textBuilder is still null when no entry had text, so an empty string is sent
                    // instead.
                    builder.putString("text", (null == textBuilder ? "" : textBuilder.toString()));
                    SensorsTracker.getInstance().track("click_close_bubble", builder);
                }
            });
        }

        View bindView = findViewById(R.id.tv_btn_bind);
        if (bindView != null) {
            bindView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ActivityJumpView.class);
                    if (ActivityJumpView.this.listener != null) {
                        ActivityJumpView.this.listener.onBind();
                    }
                    // Set before navigating, so it is true even when opening the URL throws.
                    isBack = true;
                    // If parsing or opening routerUrl throws, the click_bubble event is skipped as
                    // well.
                    try {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(routerUrl));
                        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                        builder.putString("image", image);
                        builder.putString("router_url", routerUrl);
                        builder.putString("text", (null == textBuilder ? "" : textBuilder.toString()));
                        SensorsTracker.getInstance().track("click_bubble", builder);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Does nothing for a null bean and hides the bubble for a logged-out user without storing the
     * bean. The content array is dereferenced without a null check.
     */
    public void bindInfo(ActivityJumpInfoBean info) {
        if (info == null) {
            return;
        }

        //如果用户未登录，则隐藏气泡
        if (!PAHApplication.getInstance().isLogin()) {
            setVisibility(View.GONE);
            return;
        }
        this.info = info;
        TextInfoBean[] data = info.getContent();
        // With no entries the bean is stored but routerUrl and the displayed text stay as they
        // were.
        if (data.length == 0) {
            return;
        }
        routerUrl = info.getRouterUrl();
        //全部拼接成文本
        if (spannableText == null) {
            spannableText = new SpannableStringBuilder("");
        }
        loadIcons(data);
    }

    private void loadIcons(TextInfoBean[] data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null || TextUtils.isEmpty(data[i].getIcon())) {
                continue;
            }


            final String iconUrl = data[i].getIcon();
            // Each icon with a non-empty URL gets its own load; the drawable is stored under its
            // URL so appendBean can look it up later.
            ImageLoader.getInstance().loadBitmapAsync(iconUrl, new ImageLoader.BitmapCallback(){

                @Override
                public void onSuccess(Bitmap bitmap) {
                    iconDrawables.put(iconUrl, BitmapUtils.toDrawable(bitmap));
                    // Success and failure both decrement the count, so one failed icon cannot keep
                    // the bubble hidden; the last callback triggers the refresh.
                    pendingIconCount--;
                    if (pendingIconCount == 0) {
                        refreshView();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // 当某个图标加载失败时，也递减pendingIconCount
                    pendingIconCount--;
                    if (pendingIconCount == 0) {
                        refreshView();
                    }
                }
            });
            pendingIconCount++;
        }
        // 如果pendingIconCount==0，说明列表为空或者没有有效图标，直接刷新
        if (pendingIconCount == 0) {
            refreshView();
        }
    }

    /**
     * Appends the entry's text, then one placeholder character carrying its icon, and applies the
     * color and relative size spans from the entry's start so both cover text and icon. Returns
     * null when given a null builder.
     */
    private SpannableStringBuilder appendBean(SpannableStringBuilder spannableStringBuilder, TextInfoBean textInfoBean) {
        if (spannableStringBuilder == null) {
            return null;
        }
        int start = spannableStringBuilder.length();

        if (textInfoBean != null) {
            if (!TextUtils.isEmpty(textInfoBean.getText())) {
                spannableStringBuilder.append(textInfoBean.getText());
            }
            Drawable entryIcon = TextUtils.isEmpty(textInfoBean.getIcon()) ? null : iconDrawables.get(textInfoBean.getIcon());
            if (entryIcon != null) {
                // txtFont gives the icon's side in dp. Example: "18" gives an 18dp square. A
                // non-numeric value throws, and refreshView's catch skips the rest of that entry.
                int size = Integer.parseInt(textInfoBean.getTxtFont());

                entryIcon.setBounds(0, DensityUtil2.dp2px(context, 0), DensityUtil2.dp2px(context, size), DensityUtil2.dp2px(context, size));
                int iconStart = spannableStringBuilder.length();
                // The icon needs a character to attach its image span to.
                spannableStringBuilder.append("0");
                spannableStringBuilder.setSpan(new CenteredImageSpan(entryIcon), iconStart, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(textInfoBean.getTxtColor())) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(textInfoBean.getTxtColor())), start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //字号以12sp为基准换算为相对大小
            if (!TextUtils.isEmpty(textInfoBean.getTxtFont()) && textInfoBean.getTxtFont() != null) {
                // Example: txtFont "18" scales the text by 1.5, and "12" leaves it at 1.0.
                RelativeSizeSpan textFont = new RelativeSizeSpan(Float.parseFloat(textInfoBean.getTxtFont()) / 12);
                spannableStringBuilder.setSpan(textFont, start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Clears the plain text and rebuilds it together with the styled text from the stored bean,
     * then applies everything on the UI thread.
     */
    private void refreshView() {
        if (info == null) {
            return;
        }
        if (textBuilder != null) {
            textBuilder.setLength(0);
        }
        TextInfoBean[] data = info.getContent();
        for (int i = 0; i < data.length; i++) {
            // The per-entry try limits a bad color or font value to that entry; later entries
            // still append.
            try {
                if (null != data[i] && !TextUtils.isEmpty(data[i].getText())) {
                    if (null == textBuilder) {
                        textBuilder = new StringBuilder();
                    }
                    textBuilder.append(data[i].getText());
                }
                spannableText = appendBean(spannableText, data[i]);
            } catch (Exception e) {
            }
        }

        // Posted because refreshView can run from an image-loader callback, and view changes must
        // happen on the view's thread.
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE);
                if (tipView != null) {
                    tipView.setText(spannableText);
                    spannableText = null;
                }
                // The choice runs only when jumpImage exists. Button text takes priority, then the
                // remote image, then the default arrow; each branch shows one control and hides
                // the other two.
                if (jumpImage != null) {
                  //设置跳转按钮
                    if (!TextUtils.isEmpty(info.getButtonText())) {
                        openText.setBackgroundDrawable(ShapeUtils.createRoundDrawable(ResourceUtil.getColor(context, R.color.color_FF6600), DensityUtil2.dp2px(context, 13)));
                        openText.setText(info.getButtonText());
                        openText.setVisibility(View.VISIBLE);
                        jumpGlideView.setVisibility(View.GONE);
                        jumpImage.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(info.getImage())) {
                        image = info.getImage();
                        ImageLoader.getInstance().loadImage(jumpGlideView, info.getImage(),0);
                        jumpGlideView.setVisibility(View.VISIBLE);
                        jumpImage.setVisibility(View.GONE);
                        openText.setVisibility(View.GONE);
                    } else {
                        jumpImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_bind_info_right_arrow));
                        jumpGlideView.setVisibility(View.GONE);
                        jumpImage.setVisibility(View.VISIBLE);
                        openText.setVisibility(View.GONE);
                    }

                }
            }
        });
    }


    /**
     * Receives the close and bind taps before the view hides itself or navigates.
     */
    public interface ActivityJumpListener {
        void onClose();

        void onBind();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null removes it.
     */
    public void setOnAvtivityJumpViewClickListener(ActivityJumpListener l) {
        listener = l;
    }

    private ActivityJumpListener listener;
    private TextView openText;
    private ImageView jumpGlideView;

    public Boolean getIsBack() {
        return isBack;
    }

    public void setIsBack(Boolean isBack) {
        this.isBack = isBack;
    }

}
