/*
 * A settings-style row with a left title and one of three right-hand widgets, chosen by an
 * ItemTuple: a selection text area, a toggle image, or plain text. setTuple shows the widget for
 * the tuple's state and fills in the texts. The toggle keeps its on/off value in the image's
 * selected flag, which the click handler flips before calling any listener set with
 * setSwitchOnClickListener. Callers read state back through getTuple, isSwitchSelected and
 * getRightSelectedTextViewString.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class MultifunctionItemViewNew  extends FrameLayout {


    private ViewGroup mproductlayout;
    private TextView leftTextView;

    private ImageView explainImageView;

    private TextView rightTextView;
    private ImageView switchImageView;

    /**
     * Called after the toggle has already flipped.
     */
    private View.OnClickListener mSwitchListener;
    private ItemTuple tuple;

    public enum ProductState {
        SELECT,
        SWITCH,
        SHOW
    }

    /**
     * Immutable title, subtitle and state; the two-argument form uses an empty subtitle.
     */
    public static class ItemTuple {
        public final String title;
        public final String subtitle;
        public final ProductState state;

        public ItemTuple(String title, String subtitle, ProductState state) {
            this.title = title;
            this.subtitle = subtitle;
            this.state = state;
        }

        public ItemTuple(String title, ProductState state) {
            this(title, "", state);
        }
    }

    private ViewGroup rightSelectLayout;
    private TextView mrightTextViewSelected;
    private Context context;

    public MultifunctionItemViewNew(Context context) {
        super(context);
        initView(context);
    }

    public MultifunctionItemViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.insurance_view_multifunction_item_new, this, true);

        mproductlayout = findViewById(R.id.rl_product_detail_item);
        leftTextView = findViewById(R.id.tv_product_left);

        explainImageView = findViewById(R.id.iv_explain);
        rightTextView = (TextView) findViewById(R.id.tv_product_right);
        switchImageView = (ImageView) findViewById(R.id.iv_product_right);
        switchImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MultifunctionItemViewNew.class);
                // Flipping before notifying means a listener calling isSwitchSelected sees the new
                // value.
                setIsSwitch(!switchImageView.isSelected());
                if (mSwitchListener != null)
                    mSwitchListener.onClick(v);
            }
        });

        rightSelectLayout = findViewById(R.id.rl_product_right);
        mrightTextViewSelected = findViewById(R.id.tv_product_right_selected);
    }


    /**
     * 设置条目宽高
     *
     * @param w 宽度
     * @param h 高度
     */
    public void setProductDetailItemViewWidthAndHeight(int w, int h) {
        // The cast requires the row container's parent in the inflated layout to be a
        // LinearLayout; with any other parent it throws ClassCastException.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mproductlayout.getLayoutParams();
        linearLayoutParams.width = w;
        linearLayoutParams.height = h;
        mproductlayout.setLayoutParams(linearLayoutParams);
    }

    public void setTuple(ItemTuple tuple) {
        this.tuple = tuple;
        // Both tuple and its state must be non-null, because a switch on a null enum throws.
        switch (this.tuple.state) {
            case SELECT:
                // SELECT and SHOW never touch switchImageView, so a toggle shown by an earlier
                // SWITCH tuple stays visible; its initial visibility comes from the layout.
                rightSelectLayout.setVisibility(View.VISIBLE);
                rightTextView.setVisibility(View.GONE);
                mrightTextViewSelected.setText(tuple.subtitle);
                break;
            // SWITCH ignores the subtitle and leaves the toggle's current on/off value as it was.
            case SWITCH:
                switchImageView.setVisibility(View.VISIBLE);
                rightSelectLayout.setVisibility(View.GONE);
                rightTextView.setVisibility(View.GONE);
                break;
            case SHOW:
                rightSelectLayout.setVisibility(View.GONE);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(tuple.subtitle);
                break;
        }
        leftTextView.setText(tuple.title);
    }


    public ItemTuple getTuple() {
        return this.tuple;
    }

    /**
     * 设置说明图标的点击监听
     */
    public void setExplainOnClickListener(OnClickListener onClickListener) {
        // The icon becomes visible on the first call and is never hidden again by this class.
        explainImageView.setVisibility(View.VISIBLE);
        explainImageView.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧的textView
     */
    public void setRightSelectedTextView(String text) {
        // Null becomes an empty string. This replaces any subtitle set earlier through setTuple in
        // SELECT state.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        mrightTextViewSelected.setText(text);
    }


    /**
     * 描述： 设置开关点击监听
     */
    public void setSwitchOnClickListener(OnClickListener onClickListener) {
        mSwitchListener = onClickListener;
    }

    public boolean isSwitchSelected() {
        return switchImageView.isSelected();
    }


    /**
     * Changes only what is displayed; mSwitchListener is not called.
     */
    public void setIsSwitch(boolean isSwitch) {
        switchImageView.setSelected(isSwitch);
    }


    /**
     * 描述： 设置开关是否可用
     */
    public void setSwitchEnable(boolean b) {
        // A disabled image no longer responds to taps, while setIsSwitch and isSwitchSelected keep
        // working.
        switchImageView.setEnabled(b);
    }

    public String getRightSelectedTextViewString() {
        // Returns whatever the selected area currently shows, whether it came from setTuple or
        // setRightSelectedTextView.
        return mrightTextViewSelected.getText().toString();
    }
}
