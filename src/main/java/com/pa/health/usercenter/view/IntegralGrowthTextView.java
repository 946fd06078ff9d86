/*
 * Counts a number up from zero to a target and shows each step in this text view, either as a
 * two-decimal amount (type 0) or a whole count (any other type). setContent decides whether to
 * animate, and animateDecimal or animateInteger parse the target, reset the running value and post
 * one first message from a pooled thread carrying the per-step increment. The handler then shows
 * the running value, adds the increment and re-sends itself until the target is reached, and
 * finally shows the exact target. Both paths share the current and target fields, so starting a
 * new animation resets a running one. Thousands separators come from the static
 * addThousandsSeparators, and in comma mode counts above 999,999,999 show a capped label.
 */
package com.pa.health.usercenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pa.health.usercenter.R;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IntegralGrowthTextView extends AppCompatTextView {

    /**
     * Only used to post the first message of an animation; every later step runs on the handler.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 目标数值
     */
    private long targetCount;

    /**
     * Parsed from the content with ',' and '-' removed, so the sign is dropped before animating.
     */
    private double targetAmount;

    /**
     * 保留两位小数
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");


    /**
     * 当前数值
     */
    private long currentCount;

    /**
     * Advanced by one increment per decimal step; animateDecimal resets it to zero before each
     * run.
     */
    private double currentAmount = 0.00;
    /**
     * 帧数
     */
    private int frameNum;

    /**
     * Stored only while it is still empty, so under runWhenChange only the first non-empty content
     * is animated.
     */
    private String content;

    /**
     * 文本的类型 0 金额  1 积分 数量
     */
    private int textType;

    /**
     * 是否使用千分位格式化
     */
    private boolean useCommaFormat;

    /**
     * 文本内容变化的时候是否需要进行带动画的内容变化
     */
    private boolean runWhenChange;

    /**
     * Bound to the thread that builds the view; msg.what picks the decimal (0) or integer (1)
     * step, and msg.obj carries the boxed increment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The value is shown before the increment is added, so the first frame is
                    // 0.00.
                    String amount = decimalFormat.format(currentAmount).toString();
                    if (useCommaFormat){
                        // "0.00" output ends in a point and two digits, which grouping treats as
                        // one group; passing true removes the comma placed before it, e.g.
                        // "1234.50" becomes "1,234.50".
                        String newAmount = addThousandsSeparators(amount, true);
                        setText(newAmount);
                    }else {
                        setText(amount);
                    }
                    currentAmount += (double) msg.obj;
                    // Any overshoot is never shown, because the else branch prints the exact
                    // target.
                    if (currentAmount < targetAmount) {
                        if (handler != null) {
                            Message delay = handler.obtainMessage();
                            delay.what = 0;
                            delay.obj = msg.obj;
                            // Re-sent with no delay, so the pace is set only by how fast the
                            // handler's queue drains.
                            handler.sendMessage(delay);
                        }
                    } else {
                        if (useCommaFormat) {
                            String newAmount = addThousandsSeparators(decimalFormat.format(targetAmount), true);
                            setText(newAmount);
                        } else {
                            setText(decimalFormat.format(targetAmount));
                        }
                    }

                    break;
                case 1:
                    if (useCommaFormat) {
                        String countStr = addThousandsSeparators(String.valueOf(currentCount), false);
                        setText(countStr);
                    } else {
                        setText(String.valueOf(currentCount));
                    }

                    currentCount += (long) msg.obj;
                    // The > 0 test ends the loop if the sum wraps negative on overflow. Example:
                    // target 1234, frameNum 50, step 24; after 52 steps the sum is 1248 and the
                    // text becomes "1,234".
                    if (currentCount < targetCount && currentCount > 0) {
                        if (handler != null) {
                            Message delay = handler.obtainMessage();
                            delay.what = 1;
                            delay.obj = msg.obj;
                            handler.sendMessage(delay);
                        }
                    } else {
                        if (useCommaFormat) {
                            // The cap applies only in comma mode; plain mode shows the full
                            // number.
                            if (targetCount > 999999999){
                                setText("999,999,999+");
                            }else {
                                String countStr = addThousandsSeparators(String.valueOf(targetCount), false);
                                setText(countStr);
                            }
                        } else {
                            setText(String.valueOf(targetCount));
                        }
                    }

                    break;
            }
        }

    };

    public IntegralGrowthTextView(Context context) {
        this(context, null);
    }

    public IntegralGrowthTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IntegralGrowthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IntegralGrowthTextView);
        // Defaults: 50 steps, integer type, commas on, animate on change.
        frameNum = ta.getInt(R.styleable.IntegralGrowthTextView_frameNum, 50);
        textType = ta.getInt(R.styleable.IntegralGrowthTextView_textType, 1);
        useCommaFormat = ta.getBoolean(R.styleable.IntegralGrowthTextView_useCommaFormat, true);
        runWhenChange = ta.getBoolean(R.styleable.IntegralGrowthTextView_runWhenChange, true);
        ta.recycle();
    }


    public void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
    }

    public void setTextType(int textType){
        this.textType = textType;
    }

    public void setUseCommaFormat(boolean useCommaFormat) {
        this.useCommaFormat = useCommaFormat;
    }

    public void setRunWhenChange(boolean runWhenChange) {
        this.runWhenChange = runWhenChange;
    }

    /**
     * 设置展示的内容
     */
    public void setContent(String content) {
        // After the first animated value, later calls skip the animation and set grouped text
        // directly, ignoring textType and useCommaFormat; e.g. "1500" shows "1,500".
        if (runWhenChange){
            if (TextUtils.isEmpty(this.content)) {
                this.content = content;
                setTextByType(content);
            } else {
                try {
                    long oldValue = Long.parseLong(content);
                    // Despite its name this holds the new content; above 999,999,999 a capped
                    // label replaces the number.
                    if (oldValue > 999999999){
                        setText("999,999,999+");
                    }else {
                        setText(addThousandsSeparators(content, false));
                    }
                } catch (Exception e) {
                    // Content that is not a whole number (such as a decimal) is grouped as written
                    // unless it exceeds 10 characters.
                    if (content.length() > 10){
                        setText("999,999,999+");
                    }else {
                        setText(addThousandsSeparators(content, false));
                    }
                }
            }
        }else {
            setTextByType(content);
        }

    }

    private void setTextByType(String content){
        if (textType == 0){
            animateDecimal(content);
        }else {
            animateInteger(content);
        }
    }

    /**
     * A zero target is shown as given without animating; text that does not parse is also shown
     * unchanged.
     */
    public void animateDecimal(final String end) {
        // 已知的内容可能带有","分割，进行字符串分割计算后再用","分隔进行展示
        String tempStrEnd = end.replace(",", "").replace("-", "");
        try {
            targetAmount = Double.parseDouble(tempStrEnd);
            // 可能有两位小数
            if (targetAmount == 0) {
                // 默认为0 不进行动画展示
                setText(end);
                return;
            }
            currentAmount = 0.00;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Read once into a local because detaching nulls the field from the handler's
                    // thread.
                    Handler target = handler;
                    if (target == null) {
                        return;
                    }
                    Message delay = target.obtainMessage();
                    // Floored at 0.01 so small targets still end: target 0.3 over 50 frames gives
                    // 0.006, raised to 0.01, so 30 steps.
                    double value = targetAmount / (double)(frameNum);
                    if (value < 0.01){
                        value = 0.01;
                    }
                    delay.what = 0;
                    delay.obj = value;
                    target.sendMessage(delay);
                }
            });

        } catch (NumberFormatException e) {
            e.printStackTrace();
            setText(end);
        }
    }


    public void animateInteger(final String end) {
        // 已知的内容可能带有","分割，进行字符串分割计算后再用","分隔进行展示
        String tempStrEnd = end.replace(",", "").replace("-", "");
        try {
            targetCount = Long.parseLong(tempStrEnd);
            if (targetCount < frameNum) {
                // 每帧值过小，数值过小，无需动画直接展示
                setText(end);
                return;
            }
            currentCount = 0;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (handler != null){
                        Message delay = handler.obtainMessage();
                        // Integer division; the earlier targetCount < frameNum check keeps this
                        // step at least 1.
                        long value = targetCount / frameNum;
                        delay.what = 1;
                        delay.obj = value;
                        handler.sendMessage(delay);
                    }
                }
            });

        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Unparseable content longer than 10 characters shows the capped label instead.
            if (end.length() > 10){
                setText("999,999,999+");
            }else {
                setText(addThousandsSeparators(end, false));
            }
        }
    }

    /**
     * Groups digits by reversing the string, cutting it into threes with commas and reversing
     * back: "1234567" gives "1,234,567". With withEndDecimal true it expects the point and two
     * decimals to form the last group.
     */
    public static String addThousandsSeparators(String number, boolean withEndDecimal) {

        String tempStrEnd = new StringBuilder(number).reverse().toString();
        // A lone "0" is returned as it is.
        if (tempStrEnd.equals("0")) {
            return tempStrEnd;
        }
        String numberEnd = "";
        for (int i = 0; i < tempStrEnd.length(); i++) {

            // The leftover short group is appended without a comma and ends the loop.
            if ((3 + (i * 3)) > tempStrEnd.length()) {
                numberEnd += tempStrEnd.substring(i * 3, tempStrEnd.length());
                break;
            }

            numberEnd += tempStrEnd.substring(i * 3, 3 + (i * 3)) + ",";

        }

        // A length that is a multiple of three leaves a trailing comma: "123456" groups to
        // "654,321," before trimming.
        if (numberEnd.endsWith(",")) {
            numberEnd = numberEnd.substring(0, numberEnd.length() - 1);
        }
        String grouped = new StringBuilder(numberEnd).reverse().toString();
        String resultEnd = grouped;
        if (withEndDecimal) {
            resultEnd = grouped.substring(0, grouped.lastIndexOf(","));

            resultEnd += grouped.substring(grouped.lastIndexOf(",") + 1, grouped.length());

        }
        return resultEnd;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears queued steps and nulls the handler; the step loop and the pooled runnable both
        // stop on null, and nothing here creates a new handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
