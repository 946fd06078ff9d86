/*
 * Draws a vertical strip of index letters and turns the finger position into a letter choice.
 * onMeasure sizes the strip from the text line height and the per-row padding. onDraw splits the
 * real height into equal rows and circles the row at selectedIndex. dispatchTouchEvent maps the
 * touch y to a row, updates selectedIndex, notifies the listener and shows the letter in an
 * optional overlay TextView. selectedIndex is shared between touch handling and setChoose, which
 * an outside scroller can call, and the touching flag keeps the two apart while a finger is down.
 */
package com.pa.city.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pa.city.R;

import java.util.List;

/**
 * 右侧索引视图
 */
public class SideLetterBar extends View {
    /**
     * Set through setOnLetterChangedListener; while it is null, touches never move the selection
     * or show the overlay, because that update sits inside the listener check.
     */
    private OnLetterChangedListener listener;
    /**
     * Default index of 22 letters with no I, O, U or V; setData replaces the whole array.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H"
            , "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X",
            "Y", "Z"};
    private int selectedIndex = 0;
    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();
    private TextView overlay;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set, setChoose ignores outside requests so the
     * highlight stays under the finger.
     */
    private boolean touching = false;
    /**
     * The default is overwritten in init from a dimension resource; onMeasure adds it once per
     * row, and onDraw lifts the first row's baseline by half of it.
     */
    private int itemPadding = 6;
    private float textSize;


    public SideLetterBar(Context context) {
        super(context);
        init();
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The cast truncates the dimension's pixel value to a whole number.
        itemPadding = (int) getResources().getDimension(R.dimen.dimen_5);
        textSize = getResources().getDimension(R.dimen.font_size_12);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setFakeBoldText(true);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setColor(getResources().getColor(R.color.primary));
    }

    /**
     * 对话框（如果需要）
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //宽度
        float width = this.getLineHeight(textSize);
        width += getPaddingLeft() + getPaddingRight();
        //高度：（字母个数）x（行高）+（间距 x 字母个数）
        float height = this.getLineHeight(textSize) * letters.length + itemPadding * letters.length;
        height += getPaddingTop() + getPaddingBottom();
        this.setMeasuredDimension(this.resolveMeasure((int) width, widthMeasureSpec), this.resolveMeasure(Math.round(height), heightMeasureSpec));

    }

    /**
     * Applies the parent's constraint to the wanted size: EXACTLY takes the parent size, AT_MOST
     * caps it (wanted 462 with a limit of 400 gives 400), and UNSPECIFIED keeps the wanted size.
     */
    private int resolveMeasure(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(size, specSize);
        }

        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //触摸时设置背景色
        if (touching) {
            canvas.drawColor(Color.TRANSPARENT);
        }

        float lineHeight = 0;
        int width = getWidth();
        int height = getHeight();
        //字母选择的高度
        int choiceHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            // Reset on each pass because the selected row switches this same paint to white.
            textPaint.setColor(getResources().getColor(R.color.black_dark));
            float x = width / 2;
            x -= textPaint.measureText(letters[i]) / 2;

            if (lineHeight == 0) {
                lineHeight = getLineHeight(textSize);
            }
            //纵向坐标
            float y = 0;
            // y is a text baseline at the bottom of the row's slot: with 20-pixel rows, row 3 sits
            // at 80, while row 0 uses 20 minus half the padding, an integer half, so padding 5
            // subtracts 2.
            if (i == 0) {
                y = choiceHeight - itemPadding / 2;
            } else {
                y = choiceHeight * i + choiceHeight;
            }
            //选择后重绘
            if (i == selectedIndex) {
                //计算每个 item 中心点
                float itemCenterX = width / 2;
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // Moves from the baseline up to the middle of the font box so the circle centres
                // on the glyph; the radius is half a line height plus one pixel.
                float itemCenterY = y - ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
                canvas.drawCircle(itemCenterX, itemCenterY, lineHeight / 2.0f + 1, circlePaint);

                textPaint.setColor(getResources().getColor(R.color.white));
                canvas.drawText(letters[i], x, y, textPaint);
            } else {
                canvas.drawText(letters[i], x, y, textPaint);
            }


        }
    }

    /**
     * 获取指定字号文字的行高
     */
    private float getLineHeight(float textSize) {
        // Side effect: resets textPaint's size, which onMeasure and onDraw expect to stay at
        // textSize; the result is descent minus ascent.
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();
        final float y = event.getY();

        //被选择的字母索引
        final int lastIndex = selectedIndex;
        //监听
        final OnLetterChangedListener listener = this.listener;
        //当前触摸的字母索引
        final int currIndex = (int) (y / getHeight() * letters.length);
        switch (eventAction) {
            case MotionEvent.ACTION_MOVE:
                // Only a change of row fires the listener, so moving within one row reports
                // nothing.
                if (lastIndex != currIndex) {
                    if (listener != null && currIndex >= 0 && currIndex < letters.length) {
                        listener.onLetterChanged(letters[currIndex]);
                        selectedIndex = currIndex;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText(letters[currIndex]);
                        }

                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Set before the row check so setChoose is blocked even when the press lands on
                // the row that is already selected.
                touching = true;
                if (lastIndex != currIndex) {
                    if (listener != null && currIndex >= 0 && currIndex < letters.length) {
                        listener.onLetterChanged(letters[currIndex]);
                        selectedIndex = currIndex;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText(letters[currIndex]);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The selection is kept after release; only the overlay is hidden and the view
                // redrawn.
                touching = false;
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
                break;
        }
        // Returning true without calling super consumes every event, so onTouchEvent below is not
        // reached through this view's own dispatch.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置索引数据
     */
    public void setData(List<String> letters) {
        // selectedIndex is not reset; if it lies past the new end, no row gets the circle until a
        // touch or setChoose moves it.
        this.letters = letters.toArray(new String[letters.size()]);
        invalidate();
    }


    /**
     * 设置选中第几个字母
     *
     * @param choose 字母位置
     */
    public void setChoose(int choose) {
        // Ignored while a finger is down, and a request for the row already selected skips the
        // redraw.
        if (!touching && selectedIndex != choose) {
            selectedIndex = choose;
            invalidate();
        }
    }

    /**
     * 索引改变监听器
     */
    public interface OnLetterChangedListener {

        void onLetterChanged(String letter);

    }
}
