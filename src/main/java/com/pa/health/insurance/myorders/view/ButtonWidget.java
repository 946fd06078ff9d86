/*
 * Shows up to three action buttons, each with an optional icon, and puts any further items behind
 * a "more" button that opens a ButtonPopup. setDataSource first hides everything, then fills the
 * first three slots in order and stores the rest in moreItems. A click on the more button hands
 * moreItems to a new ButtonPopup. The listeners of the first three items go straight onto their
 * buttons, so the widget itself handles only the more button.
 */
package com.pa.health.insurance.myorders.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.image.ImageLoader;
import com.pa.health.insurance.R;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：按钮控件
 */
@Instrumented
public class ButtonWidget extends FrameLayout implements View.OnClickListener {

    private TextView moreButton;
    /**
     * Holds the three slots in the same index order as iconViews, so index i pairs button i with
     * icon i.
     */
    private List<TextView> buttonViews = new ArrayList<>();
    private List<ImageView> iconViews = new ArrayList<>();

    /**
     * Holds the items past the third from the latest setDataSource call that had more than three.
     * The more popup reads this list.
     */
    private List<ButtonItem> moreItems = new ArrayList<>();
    private Context context;
    /**
     * When the value is 1, a click on the more button is also reported to statistics.
     */
    private int sourceType;

    public ButtonWidget(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int attr) {
        super(context, attrs, attr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.insurance_view_button_widget, this, true);
        buttonViews.add((TextView) findViewById(R.id.btn_1));
        iconViews.add((ImageView) findViewById(R.id.iv_1));
        buttonViews.add((TextView) findViewById(R.id.btn_2));
        iconViews.add((ImageView) findViewById(R.id.iv_2));
        buttonViews.add((TextView) findViewById(R.id.btn_3));
        iconViews.add((ImageView) findViewById(R.id.iv_3));
        moreButton = (TextView) findViewById(R.id.tv_more);
        moreButton.setOnClickListener(this);
        // All slots and the more button start hidden until data arrives.
        resetViews();
    }

    private void resetViews() {
        for (int i = 0; i < buttonViews.size(); i++) {
            buttonViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < iconViews.size(); i++) {
            if (iconViews.get(i).getVisibility() != View.GONE) {
                iconViews.get(i).setVisibility(View.GONE);
            }
        }
        moreButton.setVisibility(GONE);
    }

    /**
     * items must be non-null. With five items, slots 0–2 show items 0–2 and moreItems becomes
     * items 3 and 4. With two items, only slots 0 and 1 are shown.
     */
    public void setDataSource(List<ButtonItem> items, int sourceType) {
        resetViews();
        this.sourceType = sourceType;
        int limit;
        if (items.size() > buttonViews.size()) {
            moreButton.setVisibility(View.VISIBLE);
            // moreItems is replaced only when there is overflow. After a call with three or fewer
            // items it keeps its earlier contents, but the more button stays hidden, so they
            // cannot be opened.
            moreItems.clear();
            moreItems.addAll(items.subList(buttonViews.size(), items.size()));
            limit = buttonViews.size();
        } else {
            limit = items.size();
        }
        for (int i = 0; i < limit; i++) {
            buttonViews.get(i).setVisibility(View.VISIBLE);
            // Shown buttons get their item's listener on every call, so a reused widget never
            // keeps an old listener on a visible slot.
            buttonViews.get(i).setOnClickListener(items.get(i).getListener());
            buttonViews.get(i).setText(items.get(i).getText());
            // A null or empty image URL hides the slot's icon.
            if (TextUtils.isEmpty(items.get(i).getImageUrl())) {
                iconViews.get(i).setVisibility(View.GONE);
            } else {
                iconViews.get(i).setVisibility(View.VISIBLE);
                loadIcon(items.get(i).getImageUrl(), iconViews.get(i));
            }
        }
    }

    private void loadIcon(String url, ImageView image) {
        //通过post延后加载图标
        post(new Runnable() {
            @Override
            public void run() {
                ImageLoader.getInstance().loadImage(url, image, -1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ButtonWidget.class);
        //处理“查看更多”按钮的点击事件
        if (v.getId() == R.id.tv_more) {
            // A fresh popup is built on each click from the current moreItems.
            ButtonPopup popup = new ButtonPopup(context);
            popup.setItems(moreItems);
            popup.showAt(v);
            if (sourceType == 1){
                StatisticsInitializer.trackClick("My_InsPolicy_more","My_InsPolicy_more");
                LogUtil.log("MaiDianTAG","My_InsPolicy_more=========My_InsPolicy_more");
            }
        }
    }

    /**
     * Describes one button: its text, an optional icon URL and a click listener. The two-argument
     * constructor leaves imageUrl null, so that button shows no icon.
     */
    public static class ButtonItem {
        private String text;// 显示文本
        private String imageUrl;// 图标Url
        private OnClickListener listener;// 点击事件

        public ButtonItem(String text, OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }

        public ButtonItem(String text, String url, OnClickListener listener) {
            this.text = text;
            this.imageUrl = url;
            this.listener = listener;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }

        public OnClickListener getListener() {
            return listener;
        }
    }
}
