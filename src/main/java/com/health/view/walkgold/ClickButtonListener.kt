/*
 * Callback interface that receives a possibly null WalkGoldBean when a button is clicked.
 */
package com.health.view.walkgold

import com.health.bean.WalkGoldBean

interface ClickButtonListener {

    fun onButtonClick(bean: WalkGoldBean?)
}
