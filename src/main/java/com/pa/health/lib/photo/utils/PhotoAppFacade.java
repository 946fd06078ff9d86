/*
 * Gives the photo module static access to app-wide data through an AppInterfaceProvider that is
 * found by ARouter path and cached in a static field. Each method delegates to one provider
 * method, often under a name unrelated to the provider's. Getters that cast the result catch any
 * exception and return null, so a missing provider or a wrongly typed stored value reads as absent
 * data. The setters, the clear methods and the plain getters let exceptions through.
 */
package com.pa.health.lib.photo.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calviro.okpermission.PermissionItem;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.cylevo.bean.ClaimDetailInfo;

import java.util.ArrayList;

/**
 * App调用门面类
 */
public class PhotoAppFacade extends ComponentBase {

    /**
     * While navigation returns null, this field stays null and the lookup is repeated on the next
     * call.
     */
    private static AppInterfaceProvider provider;

    private static AppInterfaceProvider getAppInterface() {

        if (provider == null) {
            provider = (AppInterfaceProvider) ARouter.getInstance().build("/appinterprovider/appinter").navigation();
        }
        return provider;
    }

    /**
     * Gets user.
     *
     * @return the user
     */
    public static User getUser() {
        try {
            return (User) getAppInterface().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 权限检查
     *
     * @param context
     * @param marketingProductId 权限ID
     */
    public static boolean checkPermission(Context context, int marketingProductId) {
        // Returns the provider's answer directly; a null provider throws NullPointerException
        // here, unlike in the catching getters.
        return getAppInterface().checkPermission(context, marketingProductId);
    }

    public static String getSecret() {
        return getAppInterface().getSecret();
    }

    public static String getUrl() {
        return getAppInterface().getUrl();
    }

    public static String getAppName() {
        return getAppInterface().getAppName();
    }

    /**
     * Returns the provider's getAccountId() value.
     */
    public static String getUserId() {
        return getAppInterface().getAccountId();
    }

    /**
     * Returns the provider's getToken() value.
     */
    public static String getUserPhone() {
        return getAppInterface().getToken();
    }

    /**
     * Returns the provider's getChannel() value.
     */
    public static String getUserEmail() {
        return getAppInterface().getChannel();
    }

    /**
     * Returns the provider's getDeviceId() value.
     */
    public static String getUserAddress() {
        return getAppInterface().getDeviceId();
    }

    /**
     * Returns the provider's getSessionId() value.
     */
    public static String getUserCity() {
        return getAppInterface().getSessionId();
    }

    /**
     * The invoice example page: the provider's getChannel() value.
     */
    public static String getUserRegion() {
        return getAppInterface().getChannel();
    }

    /**
     * The medical report example page: the provider's getAccountId() value.
     */
    public static String getUserProvince() {
        return getAppInterface().getAccountId();
    }

    /**
     * The diagnosis example page: the provider's getToken() value.
     */
    public static String getUserCountry() {
        return getAppInterface().getToken();
    }

    /**
     * 存储受保人信息
     *
     * @param contentBean
     */
    public static void setCustomerInfo(RelativeCustomerInfo.ContentBean contentBean) {

        // Goes to the provider's setRequestConfig; getCustomerInfo reads it through
        // getRequestConfig, and clearCustomerInfo calls clearSession.
        getAppInterface().setRequestConfig(contentBean);
    }

    /**
     * 获得受保人信息
     *
     * @return
     */
    public static RelativeCustomerInfo.ContentBean getCustomerInfo() {
        RelativeCustomerInfo.ContentBean info = null;

        try {
            // A ClassCastException from a differently typed stored object is caught and returned
            // as null.
            info = (RelativeCustomerInfo.ContentBean) getAppInterface().getRequestConfig();
        } catch (Exception e) {
            //nothing todo
            return info;
        }
        return info;
    }

    public static void clearCustomerInfo() {
        getAppInterface().clearSession();
    }


    /**
     * 获取图片列表 - ClaimsImageInfosBean
     *
     * @return
     */
    public static ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> getClaimImages(String key) {

        try {
            // Only the outer ArrayList type is checked at runtime, so wrong element types surface
            // later, when items are read.
            return (ArrayList<ClaimDetailInfo.ClaimsImageInfosBean>) getAppInterface().getListByName(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置图片列表
     *
     * @param images
     * @param key
     */
    public static void setClaimImages(ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> images, String key) {
        // Pairs with getClaimImages, which passes the same key to getListByName.
        getAppInterface().saveList(images, key);
    }

    /**
     * 取图片列表保存的账户信息
     *
     * @return
     */
    public static ClaimDetailInfo.ClaimsAccountInfoBean getClaimAccount(String key) {
        try {
            return (ClaimDetailInfo.ClaimsAccountInfoBean) getAppInterface().getCacheAttr(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置理赔账户信息
     *
     * @param account
     * @param key
     */
    public static void setClaimAccount(ClaimDetailInfo.ClaimsAccountInfoBean account, String key) {
        // Pairs with getClaimAccount, which passes the same key to getCacheAttr.
        getAppInterface().putCacheAttr(account, key);
    }

    /**
     * 清除理赔资料
     */
    public static void clearClaimData() {
        getAppInterface().resetState();
    }

    /**
     * 设置缓存bean
     *
     * @param photoType
     * @param cacheKey
     */
    public static void setUploadPhotoType(UploadPhotoType photoType, String cacheKey) {
        // Pairs with getUploadPhotoType, which reads getUserProfile with the same cacheKey;
        // clearUploadPhotoType calls the provider's logout.
        getAppInterface().putUserProfile(photoType, cacheKey);
    }

    /**
     * 获取缓存bean
     *
     * @param cacheKey
     */
    public static UploadPhotoType getUploadPhotoType(String cacheKey) {
        UploadPhotoType contentBean = null;
        try {
            contentBean = (UploadPhotoType) getAppInterface().getUserProfile(cacheKey);
        } catch (Exception e) {
            //nothing to do
            return contentBean;
        }
        return contentBean;
    }

    /**
     * 清除缓存bean
     */
    public static void clearUploadPhotoType() {
        getAppInterface().logout();
    }

    /*
     * 保存图片类型列表
     */
    public static void setImageTypeList(ClaimsImageTypeList contentBean, String cacheKey) {
        // Pairs with getImageTypeList, which reads getCacheType with the same cacheKey.
        getAppInterface().putCacheType(contentBean, cacheKey);
    }

    /*
     * 获取图片类型列表
     */
    public static ClaimsImageTypeList getImageTypeList(String cacheKey) {
        ClaimsImageTypeList contentBean = null;
        try {
            contentBean = (ClaimsImageTypeList) getAppInterface().getCacheType(cacheKey);
        } catch (Exception e) {
            //nothing to do
            return contentBean;
        }
        return contentBean;
    }

    public static PermissionItem[] getPermissions() {
        try {
            // The provider's getProducts result is cast to a PermissionItem array; any exception,
            // a wrong type included, yields null.
            return (PermissionItem[])getAppInterface().getProducts();
        } catch (Exception e) {
           return null;
        }
    }

    public static PermissionItem[] getPermissionsExtra() {
        try {
            // Works the same way as getPermissions, but uses the provider's getPlans.
            return (PermissionItem[])getAppInterface().getPlans();
        } catch (Exception e) {
            return null;
        }
    }


}
