/*
 * Shows a dialog with two non-wrapping wheels, height 80 to 300 cm and weight 30 to 250 kg, whose
 * texts and callbacks come from OpenCreditSuccessDialogBuilder. notifyViewCallback finds the
 * views, applies the builder texts and fills both wheels; initViews, which needs those views,
 * wires the button and the close icon to onClick. On confirm, the current wheel items lose their
 * unit and reach the confirm listener as digit strings. On close, the close callback runs, then
 * dismiss runs the dismiss callback before the base dismissal.
 */
package com.health.openhealthcredit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.health.R;
import com.cylevo.util.DensityUtil;

import java.util.ArrayList;

/**
 * Height and weight picker dialog, created through its builder (the fragment manager re-creates
 * it with the empty constructor). Confirm leaves it open, and only ivClose dismisses it.
 */
public class OpenCreditSuccessDialog extends CreditBaseDialog{

    private TextView titleView;
    private TextView subTitleView;
    /**
     * Filled by applySavedState; index i holds (80 + i) cm, so there are 221 entries.
     */
    private ArrayList<String> heightItems = new ArrayList<>();
    /**
     * An index into heightItems. applySavedState sets it to 90, which is 170cm, and onClick falls
     * back to it when the wheel index is out of range.
     */
    private int heightSelected = -1;
    private TextView replenishTitleView;
    private WheelView heightWheel;
    private WheelView weightWheel;
    /**
     * Filled by createViewState; index i holds (30 + i) kg, 221 entries in all.
     */
    private ArrayList<String> weightItems = new ArrayList<>();
    /**
     * createViewState sets this to 30, which selects 60kg.
     */
    private int weightSelected= -1;
    private TextView confirmButton;
    private View closeView;
    /**
     * This is null when the fragment manager re-creates the dialog through the empty constructor.
     * Every use below checks for that, so no builder texts are applied and no callbacks run.
     */
    private OpenCreditSuccessDialogBuilder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.health_open_credit_success_dialog;
    }

    @SuppressLint("ValidFragment")
    public OpenCreditSuccessDialog(){

    }

    @SuppressLint("ValidFragment")
    private OpenCreditSuccessDialog(OpenCreditSuccessDialogBuilder builder) {
        this.builder=builder;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getSafeContext(), com.cylevo.lib.R.style.commonDialog);
        // A touch outside the dialog does not cancel it; notifyViewCallback sets the same rule on
        // the fragment.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void notifyViewCallback() {
        setCanceledOnTouchOutside(false);
        closeView=view.findViewById(R.id.ivClose);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        subTitleView = (TextView) view.findViewById(R.id.tvSubTitle);
        replenishTitleView = (TextView) view.findViewById(R.id.tvReplenishTitle);
        heightWheel = (WheelView) view.findViewById(R.id.wheelViewHeight);
        weightWheel = (WheelView) view.findViewById(R.id.wheelViewWeight);
        confirmButton = (TextView) view.findViewById(R.id.tvButton);

        if (builder != null) {
            titleView.setText(builder.title);
            subTitleView.setText(builder.subTitle);
            replenishTitleView.setText(builder.replenishTitle);
            confirmButton.setText(builder.buttonText);
        }
        // The wheels are filled only after the views are found, because setupWheel uses
        // heightWheel and weightWheel.
        applySavedState();
        createViewState();
    }

    private void applySavedState() {
        heightSelected = 90;
        //80到300（含）
        for(int i = 80; i <= 300; i++){
            heightItems.add(i + "cm");
        }
        // The wheel starts at index 90, so 170cm is centred.
        setupWheel(heightWheel, heightItems, heightSelected, builder == null ? null : builder.heightScrollCallback);
    }
    private void createViewState() {
        weightSelected = 30;
        //30到250（含）
        for(int i = 30; i <= 250; i++){
            weightItems.add(i + "kg");
        }
        // The wheel starts at index 30, so 60kg is centred.
        setupWheel(weightWheel, weightItems, weightSelected, builder == null ? null : builder.weightScrollCallback);
    }
    private void setupWheel(WheelView wheel, ArrayList<String> items, int selected, final Runnable callback) {
        // The wheel does not wrap, shows five rows and starts on the given index. The centred row
        // uses color_333333, and the other rows use the same gray at 0x99 alpha, about 60%
        // opacity.
        wheel.setAdapter(new ArrayWheelAdapter<>(items, items.size()));
        wheel.setCyclic(false);
        wheel.setScaleContent(false);
        wheel.setItemsVisible(5);
        wheel.setCurrentItem(selected);
        wheel.setDividerHide(true);

        wheel.setCustomTextSize(18f);
        wheel.setTextColorCenter(ContextCompat.getColor(getSafeContext(), R.color.color_333333));
        wheel.setTextColorOut(Color.parseColor("#99333333"));
        // The callback takes no index and runs on each onWheelViewScroll call; a null callback
        // makes scrolling silent.
        wheel.setOnWheelViewScrollListener(new WheelView.OnWheelViewScrollListener() {
            @Override
            public void onWheelViewScroll() {
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // Both click targets go to onClick, which tells them apart by view id.
        confirmButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvButton) {
            // 让弹窗保持打开
            if (builder != null && builder.confirmListener != null) {
                // 先尝试从wheel中读取当前选中的值，若失败则退回到内存中的缓存值
                String heightValue = (heightItems.get(heightSelected));
                // The cached indexes are read first, so heightSelected and weightSelected must be
                // valid; with the defaults this gives 170cm and 60kg before the wheels are
                // checked.
                String weightValue = (weightItems.get(weightSelected));
                if (heightWheel != null) {
                    int idx = heightWheel.getCurrentItem();
                    // Only an index inside the list replaces the cached value; for example, wheel
                    // index 95 gives 175cm.
                    if (idx >= 0 && idx < heightItems.size()) {
                        heightValue = heightItems.get(idx);
                    }
                }
                if (weightWheel != null) {
                    int idx = weightWheel.getCurrentItem();
                    if (idx >= 0 && idx < weightItems.size()) {
                        weightValue = weightItems.get(idx);
                    }
                }
                // 清洗单位，只返回纯数字字符串
                if (heightValue != null && heightValue.endsWith("cm")) {
                    // For example, 175cm becomes 175. The endsWith check leaves any value without
                    // the unit unchanged.
                    heightValue = heightValue.replace("cm", "");
                }
                if (weightValue != null && weightValue.endsWith("kg")) {
                    weightValue = weightValue.replace("kg", "");
                }
                // The listener receives plain digit strings such as 175 and 60.
                builder.confirmListener.onConfirm(heightValue, weightValue);
            }
        } else if (id == R.id.ivClose) {
            // The close callback runs before dismiss, so it also runs before the dismiss callback.
            if(builder!=null&&builder.closeCallback!=null){
                builder.closeCallback.run();
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The dismiss callback runs before the base dismissal clears the listener wrappers.
        runDismissCallback();
        super.dismiss();
    }

    private void runDismissCallback() {
        if (builder != null && builder.dismissCallback != null) {
            builder.dismissCallback.run();
        }
    }

    @Override
    protected void initWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        // The width is 315/375 of the first getScreenSize value. Multiplying first keeps integer
        // precision: a value of 1080 gives 1080 * 315 / 375 = 907 px.
        params.width = (DensityUtil.getScreenSize(getSafeContext())[0] *315/375);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * Static entry point that returns a fresh builder; build() then creates the dialog through the
     * private constructor.
     */
    public static OpenCreditSuccessDialogBuilder saveViewState() {
        return new OpenCreditSuccessDialogBuilder();
    }

    public interface OnConfirmListener{
        void onConfirm(String heightCm, String weightKg);
    }

    public static class OpenCreditSuccessDialogBuilder {

        private SpannableString title;
        private SpannableString subTitle;

        private String replenishTitle;
        private String buttonText;
        private OnConfirmListener confirmListener;
        private Runnable dismissCallback;
        private Runnable closeCallback;
        /**
         * Each one runs on every scroll of its matching wheel; both are set together through
         * setWheelScrollCallbacks.
         */
        private Runnable heightScrollCallback;
        private Runnable weightScrollCallback;
        public OpenCreditSuccessDialogBuilder() {

        }

        public OpenCreditSuccessDialogBuilder setTitle(String title) {
            this.title = new SpannableString(title);
            return this;
        }

        public OpenCreditSuccessDialogBuilder setSubTitle(String title) {
            this.subTitle = new SpannableString(title);
            return this;
        }
        public OpenCreditSuccessDialogBuilder setReplenishTitle(String replenishTitle) {
            this.replenishTitle = replenishTitle;
            return this;
        }
        public OpenCreditSuccessDialogBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public OpenCreditSuccessDialogBuilder setConfirmListener(OnConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public OpenCreditSuccessDialogBuilder setCloseCallback(Runnable closeCallback) {
            this.closeCallback = closeCallback;
            return this;
        }

        public OpenCreditSuccessDialogBuilder setWheelScrollCallbacks(Runnable heightCb, Runnable weightCb) {
            this.heightScrollCallback = heightCb;
            this.weightScrollCallback = weightCb;
            return this;
        }

        /**
         * Each build makes a new dialog that keeps this builder and reads its fields when the
         * views are bound and on each click, so later setter calls still reach dialogs already
         * built.
         */
        public OpenCreditSuccessDialog build() {
            return new OpenCreditSuccessDialog(this);
        }

    }
}
