package com.cylevo.shortvideo.livelist.livelisthome.exposure

import com.cylevo.shortvideo.bean.livelist.ILiveHomeData

/**
 * 直播首页数据监听
 */
interface LiveHomeDataListener {

    /**
     *  数据展示时监听
     */
    fun onItemDisplayed(itemData: ILiveHomeData)

    /**
     * item 点击监听
     */
    fun onItemClicked(itemData: ILiveHomeData)

    /**
     * 关注点击监听
     */
    fun onFollowClicked(itemData: ILiveHomeData)

    /**
     * 头像点击监听
     */
    fun onAvatarClicked(itemData: ILiveHomeData)

    /**
     * 直播间 item 展示
     */
    fun onItemExposed(itemData: ILiveHomeData)
}
