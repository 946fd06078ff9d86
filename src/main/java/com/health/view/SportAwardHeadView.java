/*
 * Shows an insured person's avatar and name, an optional switch icon and an optional award
 * explanation, all filled in by setData from a SportAwardBean. The view inflates its own layout
 * once at construction. Each setData call then rebinds the views and their click handlers. Taps
 * are reported to the caller's ItemClickListener as index 0 for the avatar and name area, or 1 for
 * the explanation.
 */
package com.health.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.image.ImageLoader;
import com.health.R;
import com.health.bean.SportAwardBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class SportAwardHeadView extends LinearLayout {
    private ImageView changeImage;
    private TextView descriptionText;
    private ImageView leftImage;
    private TextView nameText;

    public SportAwardHeadView(Context context) {
        this(context,null);
    }

    public SportAwardHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportAwardHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates with this view as the parent, so the layout's children are attached here and
        // the findViewById lookups below can find them.
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_sport_award_head, this);
        leftImage = findViewById(R.id.ivLeft);
        nameText = findViewById(R.id.tvName);
        changeImage = findViewById(R.id.ivChange);
        descriptionText = findViewById(R.id.tvDescription);
    }

    /**
     * sportAwardBean must be non-null. listener may be null; taps are then still reported to
     * CrashTrail but not forwarded.
     */
    public void setData(final SportAwardBean sportAwardBean, final ItemClickListener listener) {
        ImageLoader.getInstance().loadImage(leftImage, sportAwardBean.headPortrait, R.mipmap.wode_icon_tx, 100);
        nameText.setText(sportAwardBean.insuredName);

        // The switch icon shows whenever the name list exists and does not hold exactly one entry,
        // so an empty list also shows it and a null list hides it.
        changeImage.setVisibility(sportAwardBean.insuredNameList != null&&sportAwardBean.insuredNameList.size() != 1 ? View.VISIBLE : View.GONE);
        // The explanation shows only when both its text and its routing value are non-empty.
        descriptionText.setVisibility(TextUtils.isEmpty(sportAwardBean.awardExplain)||TextUtils.isEmpty(sportAwardBean.awardExplainRouting) ?
                GONE : VISIBLE);
        // The visibility just set decides whether the left area is tappable. When the icon is
        // hidden, the handler is removed so one set by an earlier setData call cannot fire.
        if (changeImage.getVisibility() == VISIBLE) {
            findViewById(R.id.leftBody).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SportAwardHeadView.class);
                    if (listener != null) {
                        listener.onClick(0);
                    }
                }
            });
        } else {
            findViewById(R.id.leftBody).setOnClickListener(null);
        }

        if (descriptionText.getVisibility() == VISIBLE) {
            descriptionText.setText(sportAwardBean.awardExplain);
            descriptionText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SportAwardHeadView.class);
                    if (listener != null) {
                        listener.onClick(1);
                    }
                }
            });
        }
    }

    public interface ItemClickListener {
        void onClick(int index);
    }
}
