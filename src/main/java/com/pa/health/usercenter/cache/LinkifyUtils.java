/*
 * Rewrites a TextView's web links so that a tap opens the app's common web view route. The text is
 * copied, stripped of its spans, given a UrlSpan over each web or rtsp link, and set back; then a
 * link-aware movement method is installed.
 */
package com.pa.health.usercenter.cache;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.pa.health.usercenter.R;
import com.cylevo.util.LinkClickMovementMethod;
import com.cylevo.util.NoUnderlineSpan;

/**
 * 整体思路是替换TextView中的URLSpan，并给文本设置MovementMethod交给TextView自行处理。
 */
public class LinkifyUtils {

    /**
     * 替换TextView中的生效的URLSpan
     */
    public static void linkifyUrls(Context context, TextView target) {
        CharSequence text = target.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            // Only URLSpans count here; text without any returns early and skips the styling and
            // movement method below.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if (urls.length == 0) {
                return;
            }
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // This drops every span, not only URLSpans, so existing styling is lost, and links
            // with other schemes such as tel: or mailto: become plain text.
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                if (url.getURL().indexOf("http://") == 0
                        || url.getURL().indexOf("https://") == 0
                        || url.getURL().indexOf("www.") == 0
                        || url.getURL().indexOf("rtsp://") == 0) {
                    UrlSpan myURLSpan = new UrlSpan(url.getURL(), context);
                    int start = sp.getSpanStart(url);
                    int endTmp = sp.getSpanEnd(url);
                    // getSpanStart and getSpanEnd return -1 for a span that is not attached to
                    // this text.
                    if (start < 0 || endTmp < 0) {
                        continue;
                    }
                    style.setSpan(myURLSpan, start, endTmp,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            target.setText(style);
        }
        //用这个方法操作超链接样式
        NoUnderlineSpan.replaceUrlSpans(target, R.color.confi_order_link);
        // This also runs when the text is not Spannable; ClickableSpans only receive taps when a
        // movement method like this is set.
        target.setMovementMethod(new LinkClickMovementMethod());

    }

    /**
     * 自定义URLSpan
     */
    public static class UrlSpan extends ClickableSpan {
        private String mUrl;
        private Context mContext;

        UrlSpan(String url, Context context) {
            this.mUrl = url;
            this.mContext = context;
        }

        @Override
        public void onClick(View widget) {

            // Opens the /app/commonWebView route with the stored URL as urlString; the clicked
            // view is not used.
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/app/commonWebView")
                    .withString("urlString", mUrl)
                    .navigation();
        }

    }
}
