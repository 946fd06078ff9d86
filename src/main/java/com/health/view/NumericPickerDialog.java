/*
 * Shows two side-by-side number wheels, each over its own integer range, with cancel and submit
 * buttons, as a picker built on the library's BasePickerView. A PickerBuilder collects the ranges,
 * initial picks, labels, loop and color options. build() passes it to the private constructor,
 * which inflates the layout, sets the texts and calls setupWheel for each side. The item-selected
 * callbacks keep selectedLeft and selectedRight current as the wheels change, and submit hands
 * those two values to SelectionListener.onSubmit; setSelection moves both wheels and the stored
 * values together.
 */
package com.health.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.lib.WheelView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class NumericPickerDialog extends com.bigkoo.pickerview.view.BasePickerView implements View.OnClickListener {
    /**
     * Passed to onSelect to say which wheel is scrolling: 1 for the left wheel and 2 for the
     * right.
     */
    private static int TYPE_LEFT = 1;
    private static int TYPE_RIGHT = 2;

    /**
     * onSelect fires on every wheel scroll with TYPE_LEFT or TYPE_RIGHT. onCancel and onSubmit
     * fire from the two buttons.
     */
    public interface SelectionListener {
        void onSelect(int type);

        void onCancel();

        void onSubmit(int left, int right);
    }


    private SelectionListener listener;
    private WheelView leftWheel, rightWheel;
    private int lightColor;
    private int darkColor;
    private PickerBuilder builder;

    /**
     * These hold values, not wheel indexes. They start from the builder's selected values, so
     * submitting without scrolling returns those values.
     */
    private int selectedLeft, selectedRight;

    /**
     * By default the left wheel runs 1 to 50 with 50 selected and the right runs 1 to 100 with 50
     * selected. The title is visible, the dialog is cancelable and the center divider is hidden.
     */
    public static class PickerBuilder {
        private boolean labelToRight;
        private boolean titleVisible = true;
        private boolean cancelable = true;
        /**
         * -1 marks an unset color or size, and the widget default is kept. Label and out text
         * colors are marked set by their flags instead.
         */
        private boolean labelColorSet;
        private boolean outTextColorSet;
        /**
         * As an ARGB int, -1 is opaque white. With the flags, setLabelColor(Color.WHITE) is still
         * applied, while a centerTextColor of -1 counts as unset.
         */
        private int labelColor = -1;
        private int centerTextColor = -1;
        private int outTextColor = -1;
        private int titleTextColor = -1;
        private int leftStart = 1;
        private int leftEnd = 50;
        private int leftSelected = 50;
        private int rightStart = 1;
        private int rightEnd = 100;
        private int rightSelected = 50;
        private int itemTextSize = -1;
        private int textSize = -1;
        private String title;
        private SelectionListener listener;
        private String labelLeft;
        private String labelRight;
        private String leftText;
        private String rightText;
        private String cancelText;
        private String submitText;
        private boolean hideCenterDivider = true;
        private boolean dividerHidden;
        private boolean leftLoop;
        private boolean rightLoop;
        private Context context;


        public PickerBuilder(Context c) {
            this.context = c;

        }

        public PickerBuilder setListener(SelectionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each label is passed to its wheel's setLabel.
         */
        public PickerBuilder setLabels(String left, String right) {
            this.labelLeft = left;
            this.labelRight = right;
            return this;
        }

        public PickerBuilder setLabelColor(int color) {
            this.labelColor = color;
            this.labelColorSet = true;
            return this;
        }


        /**
         * Shown above the left and right wheels, at 15sp in #999999 unless textSize or
         * titleTextColor is set.
         */
        public PickerBuilder setLeftRightText(String left, String right) {
            this.leftText = left;
            this.rightText = right;
            return this;
        }

        /** Color of the values away from the center of the wheels. */
        public PickerBuilder setTextColor(int color) {
            this.outTextColor = color;
            this.outTextColorSet = true;
            return this;
        }

        public PickerBuilder setLeftLoop(boolean loop) {
            this.leftLoop = loop;
            return this;
        }

        public PickerBuilder setRightLoop(boolean loop) {
            this.rightLoop = loop;
            return this;
        }

        public PickerBuilder setDividerHidden(boolean hide) {
            this.dividerHidden = hide;
            return this;
        }

        /**
         * Passed to each wheel's setLabelToRightOfContent, together with that wheel's range end as
         * text.
         */
        public PickerBuilder setLabelToRight(boolean hide) {
            this.labelToRight = hide;
            return this;
        }

        /**
         * The wheel index used is select - left. For example, the default 50 on a range of 1..50
         * becomes index 49, the last item.
         */
        public PickerBuilder setLeftRange(int left, int end, int select) {
            this.leftStart = left;
            this.leftEnd = end;
            this.leftSelected = select;
            return this;
        }

        public PickerBuilder setRightRange(int left, int end, int select) {
            this.rightStart = left;
            this.rightEnd = end;
            this.rightSelected = select;
            return this;
        }

        public NumericPickerDialog build() {
            return new NumericPickerDialog(this);
        }
    }


    /**
     * Only reachable through PickerBuilder.build(). The layout comes from the picker library's
     * resources and is inflated into the base view's contentContainer before any findViewById
     * call.
     */
    private NumericPickerDialog(@NonNull PickerBuilder context) {
        super(context.context);
        this.listener = context.listener;
        this.builder = context;
        darkColor = Color.parseColor("#333333");
        lightColor = Color.parseColor("#999999");
        LayoutInflater.from(context.context)
                .inflate(R.layout.pickerview_numeric_options, contentContainer);

        Button okBtn = (Button) findViewById(R.id.btnSubmit);
        // The tags are how onClick tells the two buttons apart.
        okBtn.setTag("submit");
        Button cancelBtn = (Button) findViewById(R.id.btnCancel);
        cancelBtn.setTag("cancel");
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        LinearLayout layoutTitle = (LinearLayout) findViewById(R.id.layout_title);
        TextView leftTitle = (TextView) findViewById(R.id.tv_title_left);
        TextView rightTitle = (TextView) findViewById(R.id.tv_title_right);
        View diviver = findViewById(R.id.center_vertical_divider);
        leftWheel = (WheelView) findViewById(R.id.wheel_view_left);
        rightWheel = (WheelView) findViewById(R.id.wheel_view_right);

        this.selectedLeft = context.leftSelected;
        this.selectedRight = context.rightSelected;

        setCancelable(context.cancelable);

        // Null or empty texts fall back to an empty title and to the Chinese words for Cancel and
        // Confirm.
        tvTitle.setText(TextUtils.isEmpty(context.title) ? "" : context.title);
        cancelBtn.setText(TextUtils.isEmpty(context.cancelText) ? "取消" : context.cancelText);
        okBtn.setText(TextUtils.isEmpty(context.submitText) ? "确定" : context.submitText);
        layoutTitle.setVisibility(context.titleVisible ? View.VISIBLE : View.GONE);
        // setTextSize(float) takes sp, so the default is 15sp.
        leftTitle.setTextSize(context.textSize != -1 ? context.textSize : 15);
        leftTitle.setText(TextUtils.isEmpty(context.leftText) ? "" : context.leftText);
        leftTitle.setTextColor(context.titleTextColor != -1 ? context.titleTextColor : lightColor);

        rightTitle.setTextSize(context.textSize != -1 ? context.textSize : 15);
        rightTitle.setText(TextUtils.isEmpty(context.rightText) ? "" : context.rightText);
        rightTitle.setTextColor(context.titleTextColor != -1 ? context.titleTextColor : lightColor);

        // hideCenterDivider starts as true, so the center divider is GONE unless that field
        // changes.
        diviver.setVisibility(!context.hideCenterDivider ? View.VISIBLE : View.GONE);
        setupWheel(leftWheel, true);
        setupWheel(rightWheel, false);


    }

    /**
     * Configures one wheel from the builder's left or right settings. Both listeners below capture
     * the left flag to route their callbacks to the right side.
     */
    private void setupWheel(WheelView wheelView, boolean left) {
        final com.bigkoo.pickerview.adapter.NumericWheelAdapter adapter = new com.bigkoo.pickerview.adapter.NumericWheelAdapter(left ? builder.leftStart : builder.rightStart,
                left ? builder.leftEnd : builder.rightEnd);
        wheelView.setAdapter(adapter);
        wheelView.setCyclic(left ? builder.leftLoop : builder.rightLoop);
        wheelView.setItemsVisible(7);
        // For the right wheel's defaults this is 50 - 1 = index 49.
        wheelView.setCurrentItem(left ? builder.leftSelected - builder.leftStart : builder.rightSelected - builder.rightStart);
        wheelView.setLabel(left ? builder.labelLeft : builder.labelRight);
        wheelView.setDividerHide(builder.dividerHidden);
        wheelView.setLabelToRightOfContent(builder.labelToRight,
                String.valueOf(left ? builder.leftEnd : builder.rightEnd));
        // Each optional style is applied only when it is set; otherwise the wheel keeps its own
        // default.
        if (builder.itemTextSize != -1) {
            wheelView.setCustomTextSize(builder.itemTextSize);
        }
        if (builder.labelColorSet) {
            wheelView.setLabelColor(builder.labelColor);
        }
        if (builder.centerTextColor != -1) {
            wheelView.setTextColorCenter(builder.centerTextColor);
        }
        if (builder.outTextColorSet) {
            wheelView.setTextColorOut(builder.outTextColor);
        }
        wheelView.setOnWheelViewScrollListener(new WheelView.OnWheelViewScrollListener() {
            @Override
            public void onWheelViewScroll() {
                if (builder.listener != null) {
                    builder.listener.onSelect(left ? TYPE_LEFT : TYPE_RIGHT);
                }
            }
        });
        wheelView.setOnItemSelectedListener(new com.bigkoo.pickerview.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (left) {
                    // Maps the wheel index back to its value through the same adapter. For
                    // example, index 0 on a range starting at 1 gives 1.
                    selectedLeft = (Integer) adapter.getItem(index);
                } else {
                    selectedRight = (Integer) adapter.getItem(index);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, NumericPickerDialog.class);
        String tag = (String) v.getTag();
        // The listener runs before dismiss() in both branches.
        if (tag.equals("cancel")) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else {
            // Reached for any tag other than cancel. It reports the values kept by the
            // item-selected callbacks.
            if (listener != null) {
                listener.onSubmit(selectedLeft, selectedRight);
            }
            dismiss();
        }
    }

    /**
     * Returns early if the builder or either wheel is missing. Otherwise it stores the values and
     * moves each wheel to the value minus its range start, so a right value of 30 on 1..100 goes
     * to index 29.
     */
    public void setSelection(int left, int right) {
        if (builder == null || leftWheel == null || rightWheel == null) {
            return;
        }
        this.selectedLeft = left;
        this.selectedRight = right;
        leftWheel.setCurrentItem(left - builder.leftStart);
        rightWheel.setCurrentItem(right - builder.rightStart);
    }

    /**
     * Redraws both wheels, e.g. after setSelection on a dialog being shown.
     */
    public void refresh() {
        if (leftWheel != null && rightWheel != null) {
            leftWheel.invalidate();
            rightWheel.invalidate();
        }
    }

    /**
     * The PickerBuilder constructor is also public, so this is one of two ways to start a builder.
     */
    public static PickerBuilder createBuilder(Context context) {
        return new PickerBuilder(context);
    }
}
