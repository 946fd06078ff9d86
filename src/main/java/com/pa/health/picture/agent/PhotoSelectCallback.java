package com.pa.health.picture.agent;

import com.pa.health.picture.entity.LocalMedia;

import java.util.List;

/**
 * Receives media picked through PictureSelector. The request code decides which method is called.
 */
public interface PhotoSelectCallback {

    /**
     * 返回单个选择结果
     *
     * @param localMedia 相册选择结果
     */
    void onMediaSelected(LocalMedia localMedia);

    /**
     * 返回选择结果列表
     *
     * @param localMedia 相册选择结果
     */
    void onMediaListSelected(List<LocalMedia> localMedia);

}
