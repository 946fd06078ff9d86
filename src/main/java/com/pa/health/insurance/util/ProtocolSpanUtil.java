/*
 * Builds the protocol-agreement text as a colored prefix followed by one clickable link per
 * protocol name. Each link click is reported through ProtocolClickListener with the link's index
 * and name.
 */
package com.pa.health.insurance.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.pa.health.insurance.R;
import com.cylevo.app.BaseApplication;

import java.util.ArrayList;

public class ProtocolSpanUtil {
    public interface ProtocolClickListener {
        void onProtocolClick(int position, String content);
    }

    public static SpannableStringBuilder buildProtocolText(ArrayList<String> keyProtocolList, ProtocolClickListener listener) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        int start = 0;
        // The prefix is itself a clickable span and reports position 0 with empty content, the
        // same position as the first protocol, so a listener can only tell the two apart by
        // content.
        appendLinkSpan(spannableString, BaseApplication.getInstance().getString(R.string.insurance_conf_order_protocal_pre), start, R.color.product_limit_text_color, 0, "", listener);
        // start must equal the builder length before each append, because appendLinkSpan spans
        // from start to the builder's new end.
        start = spannableString.length();
        // With a null or empty list, only the prefix is returned.
        if (keyProtocolList == null || keyProtocolList.size() == 0) {
            return spannableString;
        }
        for (int i = 0; i < keyProtocolList.size(); i++) {
            String protocol = keyProtocolList.get(i);
            appendLinkSpan(spannableString, BaseApplication.getInstance().getString(R.string.insurance_conf_order_key_protocol_templet, protocol), start, R.color.color_4A90E2, i, protocol, listener);
            start = spannableString.length();
        }
        return spannableString;
    }

    public static void appendLinkSpan(SpannableStringBuilder spannableString, String text, int start, int colorId, final int position, final String content, final ProtocolClickListener listener) {
        spannableString.append(text);
        // Each appended piece gets its own span capturing its position and content. onClick runs
        // only when the showing TextView uses a movement method such as LinkMovementMethod, and a
        // null listener makes the click do nothing.
        spannableString.setSpan(new ColorClickableSpan(colorId) {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onProtocolClick(position, content);
                }
            }
        }, start, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
