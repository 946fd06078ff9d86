/*
 * Predicts how many lines a TextView would use at a given width by building a StaticLayout with
 * the view's text settings. countLines subtracts the compound padding from the width and then
 * picks one of three builders by API level. The builder API is used from 23 on, the long
 * constructor from 16, and a basic constructor below that.
 */
package com.cylevo.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class TextLayoutUtil {

    public static int countLines(TextView textView, int maxWidth, String text) {
        StaticLayout layout;
        // For example maxWidth 600 with 16 px compound padding on each side gives a layout width
        // of 568.
        int width = maxWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = buildStaticLayoutApi23(textView, width);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layout = buildStaticLayoutApi16(textView, width);
        } else {
            // Only this branch measures the text argument and the view's current width; the other
            // two measure textView.getText() at the computed width.
            layout = buildStaticLayoutLegacy(textView, text);
        }

        return layout.getLineCount();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static StaticLayout buildStaticLayoutApi23(TextView textView, int width) {
        // Copies alignment, direction, spacing, padding, break strategy and hyphenation from the
        // view so the line breaks match; a max line count of -1, meaning no limit, becomes
        // Integer.MAX_VALUE.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(),
                textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        // Justification mode exists only from API 26, so it is set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsis is applied only when the view has no key listener, meaning it is not editable;
        // it is measured against the same width as the layout.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(width);
        }

        return builder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private static StaticLayout buildStaticLayoutApi16(TextView textView, int width) {
        // Passes the view's ellipsize mode even when it is null, and uses the layout width as the
        // ellipsized width.
        return new StaticLayout(textView.getText(), 0, textView.getText().length(), textView.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding(), textView.getEllipsize(), width);
    }

    private static StaticLayout buildStaticLayoutLegacy(TextView textView, String text) {
        // Uses fixed spacing (multiplier 1, extra 0) and no font padding instead of the view's
        // settings.
        return new StaticLayout(text, textView.getPaint(), textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    }
}
