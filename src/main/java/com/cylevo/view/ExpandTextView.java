/*
 * A text view that shows content cut to maxLines with a clickable expand suffix, and switches on
 * click to the full text with a clickable collapse suffix. Text is applied on the first pre-draw,
 * or at once in setContent after that. applyContent measures candidate strings with DynamicLayout
 * at availableWidth, which computeLayoutWidth takes from setLayoutWidthForList or from the view's
 * width less padding. If no width is known yet, it re-posts applyContent with doubling delays.
 * Clicks flip expanded and rebuild the text, then notify the listener.
 */
package com.cylevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cylevo.lib.R;

import java.lang.reflect.Field;

public class ExpandTextView extends AppCompatTextView {
    /**
     * Delay in milliseconds for re-posting applyContent while the width is unknown. The delay is
     * read before run doubles it, so the first two retries both wait 1 ms. New retries stop once
     * it grows past 128.
     */
    private int retryDelay = 1;

    /**
     * Set after the first pre-draw. Until then setContent only stores the text.
     */
    private boolean laidOut;
    private int availableWidth;
    /**
     * When positive, used as the wrapping width as is, with no padding taken off.
     */
    private int layoutWidth;

    private int maxLines;//最大显示行数

    private String expandSuffix;//展开后缀
    private String collapseSuffix;//收起后缀

    /**
     * True shows the truncated text with the expand suffix. False shows the whole text with the
     * collapse suffix.
     */
    private boolean expanded = true;
    private String content;

    private int suffixColor;//后缀的颜色

    private ExpandListener expandListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Expandable);
        // The default of Integer.MAX_VALUE means nothing is truncated unless the attribute is set.
        // A value of zero or below also turns truncation off, as the check in applyContent shows.
        maxLines = array.getInteger(R.styleable.Expandable_maxLines, Integer.MAX_VALUE);
        suffixColor = array.getColor(R.styleable.Expandable_suffixColor, getPaint().getColor());
        array.recycle();

        expandSuffix = "  展开";
        collapseSuffix = "  收起";
        setMovementMethod(LinkMovementMethod.getInstance());
        // Runs only once because it removes itself. Returning false cancels the current frame, so
        // the next frame is drawn with the text set here.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (!laidOut) {
                    applyContent();
                }
                laidOut = true;
                return false;
            }
        });
    }

    public void setContent(String content) {
        this.content = trimTrailingNewlines(content);
        if (laidOut) {
            applyContent();
        }
    }

    private void applyContent() {
        this.computeLayoutWidth();
        // With no width, nothing is set yet. computeLayoutWidth has already queued a retry if
        // content exists.
        if (content == null || availableWidth <= 0) {
            return;
        }
        Layout layout = createLayout(content);
        int lineCount = layout.getLineCount();

        if (maxLines > 0 && lineCount > maxLines) {
            //需要展示 展开或隐藏文字
            if (expanded) {//折叠状态 只拼接展开
                // Character offset just past the last allowed line. For example, with maxLines 3
                // it is the end of line index 2.
                int endIndex = layout.getLineEnd(maxLines - 1);
                String trimmedText = content.substring(0, endIndex);
                String suffix = "…" + expandSuffix;//展开后缀
                // The full layout's line count exceeds maxLines, so fitToLines always drops at
                // least one character before it measures with the suffix.
                String expandText = fitToLines(trimmedText, suffix, layout.getLineCount());

                SpannableString msp = new SpannableString(expandText);
                //覆盖展开字符
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(suffixColor);
                    }

                    @Override
                    public void onClick(View widget) {
                        expanded = false;
                        applyContent();
                        if (expandListener != null) {
                            expandListener.onExpandChanged(expanded);
                        }
                    }
                };
                // The span covers only the expand words, not the ellipsis. Flag 17 is
                // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                msp.setSpan(clickSpan, expandText.length() - expandSuffix.length(), expandText.length(),
                        17);

                // LinkMovementMethod is what sends touches to the ClickableSpan.
                setMovementMethod(LinkMovementMethod.getInstance());
                setText(msp);
            } else {//展开状态 追加收起

                // If the suffix would wrap onto a new line, it is moved onto its own line instead.
                // The new value stays in the field and is used on later passes.
                if (createLayout(content + collapseSuffix).getLineCount() > lineCount) {
                    collapseSuffix = "\n" + collapseSuffix.trim();
                }
                ///拼接收起后缀
                String expandText = content + collapseSuffix;

                SpannableString msp = new SpannableString(expandText);
                //覆盖收起字符
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(suffixColor);
                    }

                    @Override
                    public void onClick(View widget) {
                        expanded = true;
                        applyContent();
                        if (expandListener != null) {
                            expandListener.onExpandChanged(expanded);
                        }
                    }
                };

                // Uses the current collapseSuffix length, so the span covers exactly the suffix,
                // including any leading newline.
                msp.setSpan(clickSpan, expandText.length() - collapseSuffix.length(), expandText.length(),
                        17);
                setMovementMethod(LinkMovementMethod.getInstance());
                setText(msp);
            }
        } else {//不需要显示展开收起文字
            // The text fits, so plain text is set with no span.
            setText(content);
        }

    }

    /**
     * 去掉字符串末尾多余的换行
     */
    private String trimTrailingNewlines(String text) {
        // Strips one trailing "\r\n" or "\n" per call and recurses, so "a\n\r\n" becomes "a\n" and
        // then "a". Null and empty input are returned unchanged.
        if (!TextUtils.isEmpty(text) && (text.endsWith("\n") || text.endsWith("\r\n"))) {
            if (text.endsWith("\r\n")) {
                text = text.substring(0, text.length() - "\r\n".length());
            } else if (text.endsWith("\n")) {
                text = text.substring(0, text.length() - "\n".length());
            }
            return trimTrailingNewlines(text);
        }
        return text;
    }

    /**
     * 逐字截短文本，直到拼接后缀后不超过最大行数
     */
    private String fitToLines(String sourceText, String suffix, int lineCount) {
        // Each step drops the last character and re-measures the text with the suffix. It stops
        // when the result fits in maxLines or the source is empty, and in that case returns just
        // the suffix.
        if (lineCount > maxLines && sourceText.length() > 0) {
            String newSource = sourceText.substring(0, sourceText.length() - 1);
            return fitToLines(newSource, suffix, this.createLayout(newSource + suffix)
                    .getLineCount());
        }
        return sourceText + suffix;
    }

    private Layout createLayout(String source) {
        // From API 16 the spacing and padding values come from getters. Older versions read them
        // from private TextView fields by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new DynamicLayout(source, this.getPaint(), availableWidth,
                    Layout.Alignment.ALIGN_NORMAL, this.getLineSpacingMultiplier(),
                    this.getLineSpacingExtra(), this.getIncludeFontPadding());
        }
        return new DynamicLayout(source, this.getPaint(), availableWidth,
                Layout.Alignment.ALIGN_NORMAL, this.readFloatField("mSpacingMult", 1.0f),
                this.readFloatField("mSpacingAdd", 0.0f), this.readBooleanField("mIncludePad", true));
    }

    /**
     * Scans TextView's declared fields for the given name. It returns the default when the field
     * is absent or reading it throws.
     */
    private float readFloatField(String tag, float defaultValue) {
        if (TextUtils.isEmpty(tag)) {
            return defaultValue;
        }
        try {
            Field[] fields = TextView.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                if (TextUtils.equals(tag, field.getName())) {
                    return field.getFloat(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Same lookup as readFloatField, but reads a boolean field.
     */
    private boolean readBooleanField(String tag, boolean defaultValue) {
        if (TextUtils.isEmpty(tag)) {
            return defaultValue;
        }
        try {
            Field[] fields = TextView.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                if (TextUtils.equals(tag, field.getName())) {
                    return field.getBoolean(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    private void computeLayoutWidth() {
        // An explicit list width always wins and overwrites availableWidth on every call.
        if (layoutWidth > 0) {
            availableWidth = layoutWidth;
            return;
        }
        // The measured width is computed only while availableWidth is not positive. Once positive
        // it is kept and not measured again.
        if (availableWidth <= 0) {
            availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        }
        if (availableWidth <= 0 && retryDelay <= 128 && content != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyContent();
                    retryDelay *= 2;
                }
            }, retryDelay);
        }
    }

    /**
     * 列表中使用
     */
    public void setLayoutWidthForList(int layoutWidth) {
        // Should be set before the content is applied. Otherwise the measured width can already be
        // cached in availableWidth.
        this.layoutWidth = layoutWidth;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Receives the value expanded holds after a click: false after the expand suffix is tapped,
     * true after the collapse suffix is tapped.
     */
    public interface ExpandListener {
        void onExpandChanged(boolean expanded);
    }
}
