/*
 * Opens the picture selector for choosing or previewing photos, converting this module's Photo
 * lists into LocalMedia first. Both pickers go through PhotoConverter.toLocalMediaList, which
 * empties the list it converts.
 */
package com.pa.health.lib.photo.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.picture.agent.PictureSelector;
import com.cylevo.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择封装类
 */
public class PhotoPickerLauncher {

    /**
     * 启动多选的photo picker，photoList为null时使用croped_pics
     *
     * @param activity        依赖的activity
     * @param maxSelectNumber 最多选择图片
     */
    public static void startMultiPicker(Activity activity, Integer maxSelectNumber, ArrayList<Photo> photoList, ArrayList<Photo> croped_pics, Integer width, Integer height, int flag) {
        // photoList is used even when it is empty; only a null photoList falls back to
        // croped_pics, and if both are null the converter throws.
        List<Photo> photos = photoList == null ? croped_pics : photoList;
        // The activity must be a FragmentActivity, or the cast throws ClassCastException.
        PictureSelector.create((FragmentActivity) activity).onPhotoSelected(maxSelectNumber, PhotoConverter.toLocalMediaList(photos));
    }

    /**
     * 启动多选的picker，photoList为null时使用croped_pics
     *
     * @param activity        依赖的acticity
     * @param maxSelectNumber 最大选择图片个数
     */
    public static void startPicker(Activity activity, Integer maxSelectNumber, ArrayList<Photo> photoList, ArrayList<Photo> croped_pics) {
        List<Photo> photos = photoList == null ? croped_pics : photoList;
        PictureSelector.create((FragmentActivity) activity).onPhotoSelected(maxSelectNumber, PhotoConverter.toLocalMediaList(photos));
    }

    /***
     * @param activity
     * @param position
     * @param dataList 点击的图片列表
     */
    public static void previewImages(Activity activity, int position, List<ImageInfo> dataList) {
        // Only each ImageInfo's URL is collected; the URL list and the tapped position are handed
        // to the selector's onRequestPermissionsResult.
        List<String> imgList = new ArrayList<>();
        for (ImageInfo info : dataList) {
            imgList.add(info.getImageUrl());
        }
        PictureSelector.create((FragmentActivity) activity).onRequestPermissionsResult(position, imgList);
    }

}
