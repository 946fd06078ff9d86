package com.pa.health.shortvedio.videoplay.layoutmanager;

/**
 * Callbacks from ViewPagerLayoutManager. isNext is true when the last scroll delta was zero or
 * positive.
 */
public interface ViewPagerListener {

    /**
     * 初始完成
     */
    void onInitComplete();

    /**
     * 释放
     *
     * @param isNext   为true,下一个video播放，为false，上一个video播放（这里可根据实际需求进行调整）
     * @param position 当前位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中
     *
     * @param position   下一个video位置
     * @param isBottom   为true已到底部，反之则无（这里可根据实际需求相应调整）
     */
    void onPageSelected(int position, boolean isBottom);

}
