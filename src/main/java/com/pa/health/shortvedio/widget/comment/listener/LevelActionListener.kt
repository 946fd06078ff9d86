package com.pa.health.shortvedio.widget.comment.listener

import com.pa.health.shortvedio.bean.comment.LevelBean

/**
 * Callbacks of the comment operation menu.
 */
interface LevelActionListener {

    /**
     * Sets or cancels the top state of a comment.
     *
     * @param bean             The comment
     * @param position         The index bound to the menu
     * @param subItemPosition  1 to set top, 2 to cancel top
     *
     */
    fun onTopChanged(
        bean: LevelBean?,position: Int,
        subItemPosition: Int
    )


    /**
     * Deletes a comment.
     * @param bean             The comment
     * @param position         The position bound to the menu
     * @param subItemPosition  The index bound to the menu
     */
    fun onDelete(bean: LevelBean?,position: Int, subItemPosition: Int)
}
