/*
 * A ClickableSpan that draws text in the paint's link colour without an underline and, on tap,
 * records the click in CrashTrail before passing the view to the wrapped listener.
 */
package com.pa.health.insurance.refund.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ixreza.agent.android.harvest.crash.CrashTrail
import com.ixreza.agent.android.instrumentation.Instrumented

/**
 * @desc:带点击事件的textSpan
 */
@Instrumented
internal class ClickableListenerSpan(private val mListener: View.OnClickListener) :
    ClickableSpan(), View.OnClickListener {

    override fun updateDrawState(ds: TextPaint) {
        ds.run {
            color = linkColor
            isUnderlineText = false
        }
    }

    /**
     * This single onClick(View) overrides both ClickableSpan and View.OnClickListener, whose
     * methods share the same signature.
     */
    override fun onClick(widget: View) {
        CrashTrail.getInstance().onClickEventEnter(widget, this.javaClass);
        mListener.onClick(widget)
    }
}
