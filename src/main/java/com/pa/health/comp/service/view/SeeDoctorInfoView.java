/*
 * Shows one product row: a title on the left and, depending on a ProductState, either plain
 * subtitle text, a selectable container with the chosen text, or an on/off switch. Both
 * constructors inflate the layout into this LinearLayout and cache its child views. setTuple then
 * switches which right-hand widget is visible. The getters read the current text and switch state
 * back from the views, so callers must call setTuple before relying on them.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pa.health.comp.service.R;

public class SeeDoctorInfoView extends LinearLayout {
    private Context context;
    private TextView leftTextView;
    private TextView rightTextView;/*显示药品信息*/
    private ViewGroup rightContainer;/*自选时候的容器，点击事件*/
    private TextView rightSelectedTextView;/*自选后显示，药品信息 自选显示*/
    private CustomSwitchView switchView;
    private TextView firstDiseaseHintView;//仅首次复诊提示文字
    private View.OnClickListener switchOnClickListener;
    /**
     * Holds the last ProductInfo2 passed to setTuple, or null before the first call.
     */
    private ProductInfo2 tuple;

    public SeeDoctorInfoView(Context context) {
        super(context);
        initView(context);
    }

    public SeeDoctorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.service_view_see_doctor_info,this,true);
        leftTextView = findViewById(R.id.tv_product_left);
        rightTextView = findViewById(R.id.tv_product_right);
        switchView = findViewById(R.id.iv_switch);
        // The switch starts off even while it is hidden, so isSwitchOn reads false until a caller
        // changes it.
        switchView.setDefaultSelected(false);
        rightContainer = findViewById(R.id.rl_product_right);
        rightSelectedTextView = findViewById(R.id.tv_product_right_selected);
        firstDiseaseHintView = findViewById(R.id.tv_fisrst_disease_hint);
    }

    public void setSwitchOnClickListener(OnClickListener listener) {
        this.switchOnClickListener = listener;
    }

    public void setTuple(ProductInfo2 tuple) {
        this.tuple = tuple;
        // Both tuple and tuple.state must be non-null, or this throws NullPointerException. The
        // SWITCH case shows the switch and hides rightContainer and rightTextView.
        switch (this.tuple.state) {
            case SELECT:
                // SELECT shows the container and puts the subtitle into its selected-text view, so
                // getRightSelectedTextViewString starts with the subtitle.
                rightContainer.setVisibility(View.VISIBLE);
                rightTextView.setVisibility(View.GONE);
                switchView.setVisibility(View.GONE);
                rightSelectedTextView.setText(tuple.subtitle);
                break;
            case SWITCH:
                switchView.setVisibility(View.VISIBLE);
                // Every SWITCH tuple resets the switch to off and drops any earlier on state.
                switchView.setDefaultSelected(false);
                rightContainer.setVisibility(View.GONE);
                rightTextView.setVisibility(View.GONE);
                break;
            case SHOW:
                rightContainer.setVisibility(View.GONE);
                rightTextView.setVisibility(View.VISIBLE);
                switchView.setVisibility(View.GONE);
                rightTextView.setText(tuple.subtitle);
                break;
        }
        // The title is set for every state, after the right side is configured.
        leftTextView.setText(tuple.title);
    }

    public ProductInfo2 getTuple() {
        return tuple;
    }

    /**
     * Reads the switch's live selection, whether or not it is currently visible.
     */
    public Boolean isSwitchOn() {
        return switchView.getSelection();
    }

    /**
     * Changes the switch state without calling setTuple again.
     */
    public void setDefaultSwitch(Boolean status) {
        switchView.setDefaultSelected(status);
    }

    /**
     * Turns null or empty input into an empty string, so later reads never see leftover text from
     * an earlier value.
     */
    public void setRightSelectedTextView(String rightSelectedTextViewStr) {
        String subtitle;
        if (TextUtils.isEmpty(rightSelectedTextViewStr)) {
            subtitle = "";
        } else {
            subtitle = rightSelectedTextViewStr;
        }
        rightSelectedTextView.setText(subtitle);
    }

    /**
     * Returns whatever the selected-text view shows now, whether it came from setTuple(SELECT) or
     * setRightSelectedTextView.
     */
    public String getRightSelectedTextViewString(){
        return rightSelectedTextView.getText().toString();
    }

    public String getLeftTextViewString(){
        return leftTextView.getText().toString();
    }

    public void  setHintViewVisibility(int visibility){
        firstDiseaseHintView.setVisibility(visibility);
    }

    public enum ProductState {
        SELECT, SWITCH, SHOW
    }

    /**
     * An immutable holder of what setTuple shows. The fields are public and final, and null values
     * are not checked.
     */
    public static class ProductInfo2 {
        public final String title;
        public final String subtitle;
        public final ProductState state;

        public ProductInfo2(String title, String subtitle, ProductState state) {
            this.title = title;
            this.subtitle = subtitle;
            this.state = state;
        }

        /**
         * For tuples that need no right-hand text. The subtitle is left blank.
         */
        public ProductInfo2(String title, ProductState state) {
            this(title, "", state);
        }
    }
}
