/*
 * A bottom-anchored menu dialog that offers delete and set-top or cancel-top actions for one
 * comment, forwarding the chosen action to a LevelActionListener. The constructor styles the
 * window and inflates and wires the views, so views exist before bind is called. bind stores the
 * comment and its two indexes, then turns the comment's permission fields into flags that decide
 * which rows show. Until bind is called, all flags are false and every action row stays hidden.
 * Each action click dismisses the dialog first and then calls the listener with the bound data.
 */
package com.pa.health.shortvedio.widget.comment.input

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pa.health.shortvedio.R
import com.pa.health.shortvedio.bean.comment.LevelBean
import com.pa.health.shortvedio.widget.comment.listener.LevelActionListener
import com.ixreza.agent.android.harvest.crash.CrashTrail

class MenuDialog : Dialog {
    private var listener: LevelActionListener? = null
    private var canDelete: Boolean = false
    private var canTop: Boolean = false
    private var canManage: Boolean = false
    private var top: Boolean = false
    private var bean: LevelBean? = null
    /**
     * position and index stay -1 until bind and are passed to the listener unchanged.
     */
    private var position = -1
    private var index = -1
    private var context: Context? = null
    fun getListener() = listener

    fun setListener(listener: LevelActionListener?) {
        this.listener = listener
    }

    /**
     * initViews must run here because updateVisibility, called from bind, uses findViewById with
     * !! and needs the content view already set.
     */
    constructor(ctx: Context, themeResId: Int) : super(ctx, themeResId) {
        this.context = ctx
        window
            ?.setWindowAnimations(R.style.shortvideo_main_menu_animstyle)
        initWindow()
        initViews()
    }

    fun bind(bean: LevelBean?, position: Int, index: Int) {
        this.bean = bean
        this.position = position
        this.index = index
        updateAuth(bean)
    }

    /**
     * A flag is true only when its field is exactly "1". A null bean makes every flag false,
     * including top, which hides the title, delete and top rows.
     */
    private fun updateAuth(bean: LevelBean?) {
        canDelete = bean?.deleteAuth == "1"
        canTop = bean?.topAuth == "1"
        canManage = bean?.managerAuth == "1"
        top = bean?.isTop?:false
        updateVisibility()
    }

    fun initViews() {
        setContentView(R.layout.shortvideo_dialog_comment_more_operation)
        findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
            CrashTrail.getInstance().onClickEventEnter(it, MenuDialog::class.java)
            dismiss()

        }
        findViewById<TextView>(R.id.tvDelete)!!.setOnClickListener {
            CrashTrail.getInstance().onClickEventEnter(it, MenuDialog::class.java)
            dismiss()

            listener?.onDelete(bean, position, index)
        }
        findViewById<TextView>(R.id.tvTop)!!.setOnClickListener {
            CrashTrail.getInstance().onClickEventEnter(it, MenuDialog::class.java)
            dismiss()
            // The last argument is 2 when the comment is already top, to cancel it, and 1
            // otherwise. For example, top true sends 2. This matches the listener's
            // subItemPosition contract.
            listener?.onTopChanged(
                bean,
                index,
                if (top) {
                    2
                } else {
                    1
                }
            )
        }
        // The first back press (repeatCount 0) dismisses the dialog. Returning false leaves the
        // event unconsumed for default handling.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.repeatCount == 0) {
                    dismiss()
                }
            }
            false
        }
    }

    private fun initWindow() {

        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window?.attributes?.dimAmount = 0.4f
        setCancelable(true)
    }

    /**
     * The title and its divider follow canManage, and the top row and its divider follow canTop.
     * The top label is set from top even when the row is hidden.
     */
    private fun updateVisibility() {
        findViewById<TextView>(R.id.tvDialogTitle)!!.visibility =
            if (canManage) View.VISIBLE else View.GONE
        findViewById<View>(R.id.dividerDialogTitle)!!.visibility =
            if (canManage) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvDelete)!!.visibility =
            if (canDelete) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvTop)!!.visibility = if (canTop) View.VISIBLE else View.GONE
        findViewById<View>(R.id.dividerTop)!!.visibility = if (canTop) View.VISIBLE else View.GONE
        if (top) {
            findViewById<TextView>(R.id.tvTop)!!.setText(R.string.shortvideo_cancel_setTop)
        } else {
            findViewById<TextView>(R.id.tvTop)!!.setText(R.string.shortvideo_setTop)
        }
    }

}
