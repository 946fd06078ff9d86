/*
 * Builds a row with a left title, an optional explain icon and a right part chosen by
 * ProductTuple.state: a selected-text area, a toggle image or plain text. initView inflates the
 * layout and looks up the children once; setTuple then sets visibility for the state and stores
 * the tuple for getTuple. A tap on the toggle image flips its selected state and then forwards the
 * click to the listener from setSwitchOnClickListener.
 */
package com.pa.health.view;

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

import com.pa.health.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

//右侧多种样式的条目view
public class MultifunctionItemView extends FrameLayout {
    private Context context;
    private ViewGroup productDetailItem;
    private TextView leftTextView;
    private ImageView explainImage;
    private TextView rightTextView;
    private TextView rightSelectedTextView;
    private ImageView switchImage;
    private ProductTuple tuple;
    private OnClickListener switchClickListener;
    private ViewGroup rightLayout;

    public MultifunctionItemView(Context context) {
        super(context);
        initView(context);
    }

    public MultifunctionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // attachToRoot true places the inflated layout inside this FrameLayout, so the
        // findViewById calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_multifunction_item, this, true);

        productDetailItem = (ViewGroup) findViewById(R.id.rl_product_detail_item);
        leftTextView = (TextView) findViewById(R.id.tv_product_left);
        explainImage = (ImageView) findViewById(R.id.iv_explain);
        rightTextView = (TextView) findViewById(R.id.tv_product_right);
        switchImage = (ImageView) findViewById(R.id.iv_product_right);
        switchImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, MultifunctionItemView.class);
                // Toggling before the external listener runs lets that listener read the new
                // selected state.
                setIsSwitch(!switchImage.isSelected());
                if (switchClickListener != null) {
                    switchClickListener.onClick(view);
                }
            }
        });
        rightLayout = (ViewGroup) findViewById(R.id.rl_product_right);
        rightSelectedTextView = (TextView) findViewById(R.id.tv_product_right_selected);
    }


    //外部设置view宽度和高度
    public void setProductDetailItemViewWidthAndHeight(int width, int height) {
        // The cast requires the row's parent in the layout to be a LinearLayout; any other parent
        // type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.productDetailItem.getLayoutParams();
        params.width = width;
        params.height = height;
        this.productDetailItem.setLayoutParams(params);
    }

    //设置右侧种类，内容
    public void setTuple(ProductTuple tuple) {
        this.tuple = tuple;
        // A null tuple or null state throws NullPointerException here.
        switch (tuple.state) {
            // SELECT puts the text into rightSelectedTextView, which setRightSelectedTextView can
            // later replace.
            case SELECT:
                rightLayout.setVisibility(VISIBLE);
                rightTextView.setVisibility(GONE);
                rightSelectedTextView.setText(tuple.text);
                break;
            case SWITCH:
                // Only this branch touches switchImage; SELECT and SHOW leave it as it was, so a
                // reused row keeps a toggle shown by an earlier SWITCH tuple.
                switchImage.setVisibility(VISIBLE);
                rightLayout.setVisibility(GONE);
                rightTextView.setVisibility(GONE);
                break;
            case SHOW:
                rightLayout.setVisibility(GONE);
                rightTextView.setVisibility(VISIBLE);
                rightTextView.setText(tuple.text);
                break;
        }

        leftTextView.setText(tuple.title);
    }

    //获得tuple对象
    public ProductTuple getTuple() {
        return tuple;
    }

    //设置左侧说明图标点击事件
    public void setExplainOnClickListener(OnClickListener onClickListener) {
        // The icon is made visible whenever a listener is set; nothing in this class hides it
        // again.
        explainImage.setVisibility(VISIBLE);
        explainImage.setOnClickListener(onClickListener);
    }

    //设置右侧选择的内容
    public void setRightSelectedTextView(String text) {
        // Null and empty input are both mapped to an empty string.
        if (TextUtils.isEmpty(text))
            text = "";
        rightSelectedTextView.setText(text);
    }

    //设置右侧切换图标的点击事件
    public void setSwitchOnClickListener(OnClickListener onClickListener) {
        this.switchClickListener = onClickListener;
    }

    //设置右侧切换图标的切换
    public void setIsSwitch(boolean isSwitch) {
        // Changes only the selected state; unlike a tap, it does not call switchClickListener.
        switchImage.setSelected(isSwitch);
    }

    //设置右侧切换图标的能否点击
    public void setSwitchEnable(boolean isEnable) {
        switchImage.setEnabled(isEnable);
    }

    //获得右侧选择的内容
    public String getRightSelectedTextViewString() {
        return rightSelectedTextView.getText().toString();
    }

    public static class ProductTuple {
        public final String title;
        public final String text;
        public final ProductState state;

        public ProductTuple(String title, String text, ProductState state) {
            this.title = title;
            this.text = text;
            this.state = state;
        }

        /**
         * For rows that need no right text, such as SWITCH; text defaults to an empty string.
         */
        public ProductTuple(String title, ProductState state) {
            this(title, "", state);
        }
    }

    public enum ProductState {
        SELECT, SWITCH, SHOW
    }
}
