package com.cylevo.shortvideo.livelist.livelisthome.exposure

/**
 * 列表事件监听器
 */
interface LiveListActionListener {

    /**
     * 页面切换监听
     * @param currentPosition 当前选中位置
     * @param fromPosition 起始位置
     */
    fun onPageChanged(currentPosition: Int, fromPosition: Int, isScrollToBottom: Boolean)

    /**
     * Video 事件监听
     * @param position 选中位置
     * @param total 列表总数量
     */
    fun onVideoEvent(actionName: String, position: Int, total: Int, objectId: String?)
}
