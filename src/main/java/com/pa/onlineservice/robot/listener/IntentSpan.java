/*
 * Clickable text span that hands each tap to the listener given at construction, and draws its
 * text without an underline when flag is 1 or underlined for any other flag value.
 */
package com.pa.onlineservice.robot.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class IntentSpan extends ClickableSpan {
    private final View.OnClickListener listener;

    private int flag;

    public IntentSpan(View.OnClickListener listener,int flag) {
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (flag == 1){
            ds.setUnderlineText(false);//设置下划线
        }else{
            ds.setUnderlineText(true);//设置下划线
        }
    }
}
