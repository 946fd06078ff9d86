/*
 * Copies picture data between the module's Photo bean and the picker's LocalMedia entity, field by
 * field, in both directions. It also maps this module's SelectPhotoState onto the picker's
 * SelectPictureState. The list converters build a new list and then clear the input list, and null
 * arguments throw NullPointerException.
 */
package com.pa.health.lib.photo.utils;

import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.picture.entity.LocalMedia;
import com.pa.health.picture.pubilic_utils.SelectPictureState;

import java.util.ArrayList;
import java.util.List;

public class PhotoConverter {


    /**
     * @param localMedia
     * @return
     */
    public static Photo toPhoto(LocalMedia localMedia) {
        if (localMedia == null) {
            throw new NullPointerException("picture2Photo localMedia is null");
        }

        // Copies the original, cropped, compressed and thumbnail paths, the size, the id, the name
        // and the selection flag; other fields keep the new Photo's defaults.
        Photo photo = new Photo();
        //原图路径
        photo.setPath(localMedia.getPath());
        //裁剪路径
        photo.setCutPath(localMedia.getCutPath());
        //压缩路径
        photo.setCompressPath(localMedia.getCompressPath());

        photo.setWidth(localMedia.getWidth());
        photo.setHeight(localMedia.getHeight());
        photo.setImageId(localMedia.getImageId());
        photo.setImageName(localMedia.getImageName());
        //缩略图
        photo.setThumbPath(localMedia.getThumbPath());
        //是否被选中
        photo.setSelected(localMedia.isSelected());
        return photo;
    }


    /**
     * @param photo
     * @return
     */
    public static LocalMedia toLocalMedia(Photo photo) {
        if (photo == null) {
            throw new NullPointerException("photo2Picture photo is null");
        }

        // Mirrors toPhoto field for field, so a round trip keeps exactly these fields.
        LocalMedia localMedia = new LocalMedia();
        //原图路径
        localMedia.setPath(photo.getPath());
        //裁剪路径
        localMedia.setCutPath(photo.getCutPath());
        //压缩路径
        localMedia.setCompressPath(photo.getCompressPath());

        localMedia.setWidth(photo.getWidth());
        localMedia.setHeight(photo.getHeight());
        localMedia.setImageId(photo.getImageId());
        localMedia.setImageName(photo.getImageName());
        //缩略图
        localMedia.setThumbPath(photo.getThumbPath());
        //是否被选中
        localMedia.setSelected(photo.isSelected());

        return localMedia;
    }

    /**
     * 注意，调用该方法后 pictureList会被清空， 例如 a = list2List(a)，a中数据会被清空
     */
    public static List<Photo> toPhotoList(List<LocalMedia> pictureList) {
        if (pictureList == null) {
            throw new NullPointerException("pictureList2PhotoList localMediaList is null");
        }

        List<Photo> photoList = new ArrayList<>();
        // Each element goes through toPhoto, so a null element throws before clear() and the input
        // list stays intact.
        for (LocalMedia copyLocalMediaToPhoto : pictureList) {
            photoList.add(toPhoto(copyLocalMediaToPhoto));
        }
        pictureList.clear();
        return photoList;
    }

    /**
     * 注意，调用该方法后 photoList会被清空， 例如 a = list2List(a)，a中数据会被清空
     */
    public static List<LocalMedia> toLocalMediaList(List<Photo> photoList) {
        if (photoList == null) {
            throw new NullPointerException("photoList2PictureList photoList is null");
        }

        List<LocalMedia> localMediaList = new ArrayList<>();
        // A null element throws inside toLocalMedia before clear(), leaving photoList unchanged.
        for (Photo photo : photoList) {
            localMediaList.add(toLocalMedia(photo));
        }
        photoList.clear();
        return localMediaList;
    }


    /**
     * Maps each of the twelve photo states to a picture state. Only the six multi-select kinds
     * (claim, claim-and-pre, expense, case history, claim supplement and insurance) receive
     * magImgCount; the rest ignore it. FEEDBACK_SELECT maps to FEED_BACK_SELECT.
     */
    public static SelectPictureState toPictureState(SelectPhotoState photoState, int magImgCount){
        SelectPictureState  selectPictureState = null;
        if (photoState == SelectPhotoState.CLAIM_MULTI_SELECT) {

            selectPictureState = SelectPictureState.CLAIM_MULTI_SELECT;
            // setMaxImageCount is called on the enum constant itself, a single instance shared by
            // every caller.
            selectPictureState.setMaxImageCount(magImgCount);

        } else if (photoState == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT) {

            selectPictureState = SelectPictureState.CLAIM_AND_PRE_MULTI_SELECT;
            selectPictureState.setMaxImageCount(magImgCount);

        }else if (photoState == SelectPhotoState.EXPENSE_MULTI_SELECT) {

            selectPictureState = SelectPictureState.EXPENSE_MULTI_SELECT;
            selectPictureState.setMaxImageCount(magImgCount);

        } else if (photoState == SelectPhotoState.CASE_HISTORY_MULTI_SELECT) {

            selectPictureState = SelectPictureState.CASE_HISTORY_MULTI_SELECT;
            selectPictureState.setMaxImageCount(magImgCount);

        } else if (photoState == SelectPhotoState.CARD_UPLOAD) {

            selectPictureState = SelectPictureState.CARD_UPLOAD;

        } else if (photoState == SelectPhotoState.AVATAR_SELECT) {

            selectPictureState = SelectPictureState.AVATAR_SELECT;

        } else if (photoState == SelectPhotoState.CLAIM_SUPPLEMENT_PHOTO) {

            selectPictureState = SelectPictureState.CLAIM_SUPPLEMENT_PHOTO;
            selectPictureState.setMaxImageCount(magImgCount);

        }else if (photoState == SelectPhotoState.FEEDBACK_SELECT){

            selectPictureState = SelectPictureState.FEED_BACK_SELECT;

        }else if (photoState == SelectPhotoState.QRCODE_SELECT){

            selectPictureState = SelectPictureState.QRCODE_SELECT;

        }else if (photoState == SelectPhotoState.CLAIMS_AUTH){

            selectPictureState = SelectPictureState.CLAIMS_AUTH;
        }
        // This is a separate if chain. Because photoState matches at most one value, it never
        // overrides a result from the first chain, and a null photoState falls through both chains
        // and returns null.
        if(photoState == SelectPhotoState.ROBOT_UPLOADPIC){
            selectPictureState = SelectPictureState.ROBOT_UPLOADPIC;
        }else if(photoState == SelectPhotoState.INSURANCE_MULTI_SELECT){
            selectPictureState = SelectPictureState.INSURANCE_MULTI_SELECT;
            selectPictureState.setMaxImageCount(magImgCount);
        }
        return selectPictureState;
    }
}
