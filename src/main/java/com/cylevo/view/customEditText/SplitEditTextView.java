/*
 * Turns an EditText into a row of square boxes, each drawing one typed character. The constructor
 * hides the real text, cursor and background, caps the length at contentNumber, and watches
 * changes to redraw and notify the OnInputListener. onMeasure asks for one 48dp square per box.
 * onDraw fits the boxes, with a gap of eight stroke widths between them, into the actual size and
 * centres the row.
 */
package com.cylevo.view.customEditText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code input shown as a row of boxes, one character a box (six by default). The text itself is
 * hidden; the boxes draw it.
 */
public class SplitEditTextView extends AppCompatEditText {

    /**
     * Read once for the length filter in the constructor, and again on every measure and draw.
     */
    private int contentNumber = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFCCCCCC);
        // Color and size are taken from the XML attributes before the text color is made
        // transparent below; the boxes draw their characters with these.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBackground(null);
        setCursorVisible(false);
        // The EditText's own glyphs are invisible, so only the characters drawn in onDraw show.
        setTextColor(Color.TRANSPARENT);
        setSingleLine(true);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(contentNumber)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws on every change so the boxes follow the text, whether or not a listener
                // is set.
                invalidate();
                if (onInputListener == null) {
                    return;
                }
                String text = s.toString();
                onInputListener.onInputChange(text);
                // Fires each time the text reaches full length, for example again after the last
                // character is deleted and retyped.
                if (text.length() == contentNumber) {
                    onInputListener.onInputComplete(text);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 a box is 96px, so six boxes ask for 576 by 96 unless the parent's spec
        // fixes the size.
        int defaultBox = (int) (48 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultBox * contentNumber, widthMeasureSpec);
        int height = resolveSize(defaultBox, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one dp wide, so the gap is 8dp.
        float gap = borderPaint.getStrokeWidth() * 8;
        // The box side is the smaller of the width share left after the gaps and the height less
        // one stroke. For example, at width 600, height 96 and density 2: the gap is 16,
        // (600-80)/6 is about 86.7 against 94, so the side is 86.7 and left comes to 0.
        float size = Math.min((getWidth() - gap * (contentNumber - 1)) / contentNumber, getHeight() - borderPaint.getStrokeWidth());
        float left = (getWidth() - size * contentNumber - gap * (contentNumber - 1)) / 2f;
        float top = (getHeight() - size) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < contentNumber; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            canvas.drawRect(box, borderPaint);
            if (i < text.length()) {
                // Moving the baseline down from the box centre by half of ascent plus descent puts
                // the glyph's vertical middle at the box centre.
                float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
