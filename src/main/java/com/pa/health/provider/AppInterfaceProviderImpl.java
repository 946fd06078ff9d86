/*
 * Router service through which other modules reach app-wide state and screens. Most methods
 * forward to the PAHApplication singleton, reading or replacing its HealthBasic record, resource
 * URLs, login and user objects, and per-key claims caches. Others forward to the push route
 * handler, Navigator, and cache and step-sync clearing helpers, or build intents for the renewal
 * and order screens. Each method's body, not its interface name, shows which stored value it
 * touches. Values cross the interface as Object and are either type-checked or cast here.
 */
package com.pa.health.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calviro.okpermission.PermissionItem;
import com.health.dialog.StepSyncHelper;
import com.pa.health.PAHApplication;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.MineUser;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.push.PushRouteHandler;
import com.pa.health.tabproductlist.confirmorder.GenerateOrderActivity;
import com.pa.health.tabproductlist.renewal.standard.GroupEJB.StandGroupEJBRenewalPlanActivity;
import com.pa.health.util.LoginChecker;
import com.pa.health.util.Navigator;
import com.pa.health.util.PermissionGroups;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.HealthBasic;
import com.cylevo.bean.ResourceUrlBean;
import com.push.wrapper.PushData;
import com.dorlevo.storage.StorageUtils;

import java.util.ArrayList;
import java.util.List;

@Route(name = "App对外暴露的接口", path = "/appinterprovider/appinter")
public class AppInterfaceProviderImpl implements AppInterfaceProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public Object getPahaConfig() {
        // Returns the PAHApplication singleton itself, typed as Application.
        return getPahApplication();
    }

    @Override
    public Object getCacheAttr(String s) {
        // Looks up the claims account entry cached under key s. putCacheAttr stores entries under
        // the same key.
        return getClaimsAccountInfo2(s);
    }

    @Override
    public Object getUserProfile(String s) {
        // Looks up the upload photo type cached under key s. putUserProfile stores it, and
        // resetState clears that whole cache.
        return getClaimsPhotoTypeInfo2(s);
    }

    @Override
    public Object getCacheType(String s) {
        // Looks up the claims image type list cached under key s. putCacheType stores it, and
        // logout clears that cache.
        return getClaimsImageRecordInfo2(s);
    }

    @Override
    public Object getRecordUnit() {
        // Returns the application's ResourceUrlBean field, which setRecordUnit replaces.
        return getResourceUrlBean();
    }

    @Override
    public Object getRequestConfig() {
        // Returns the relative customer content that setRequestConfig stores.
        return getRelativeCustomerContent();
    }

    @Override
    public Object getUser() {
        // Returns the application's current User, which setUser2 replaces.
        return getUserInfo();
    }

    @Override
    public Object getLocation() {
        // Returns the current Login, which setLocation replaces. updateLocation instead hands a
        // Login to updateUserByLogin.
        return getLoginInfo();
    }

    @Override
    public Object[] getProducts() {
        // Returns the static storage permission array from PermissionGroups; getPlans returns the
        // camera-plus-storage array the same way.
        return getPermissionItemList();
    }

    @Override
    public Object[] getPlans() {
        return getPermissionItemListAlt();
    }

    @Override
    public Object getPageData() {
        // Returns the push payload PushRouteHandler currently holds; onPause clears it.
        return getPushDataInfo();
    }

    @Override
    public List<Activity> getActivities2() {
        return PAHApplication.getInstance().getActivities();
    }

    @Override
    public void handleResult(Object object) {
        // Any other type, including null, fails the instanceof test and leaves the stored
        // HealthBasic unchanged.
        if (object instanceof HealthBasic) {
            HealthBasic healthBasic = ((HealthBasic) object);
            PAHApplication.getInstance().mHealthBasic = healthBasic;
        }
    }

    public Application getPahApplication() {
        return PAHApplication.getInstance();
    }

    @Override
    public String getAppName() {
        // This getter and the next six, plus getSecret, follow one rule. Each returns an empty
        // string when no HealthBasic is stored, and otherwise the single field of it that it
        // reads.
        HealthBasic healthBasic = PAHApplication.getInstance().mHealthBasic;
        if (healthBasic == null) {
            return "";
        }
        return healthBasic.getIdCard();
    }

    @Override
    public String getAccountId() {
        HealthBasic healthBasic = PAHApplication.getInstance().mHealthBasic;
        if (healthBasic == null) {
            return "";
        }
        return healthBasic.getOutPatient();
    }

    @Override
    public String getToken() {
        HealthBasic healthBasic = PAHApplication.getInstance().mHealthBasic;
        if (healthBasic == null) {
            return "";
        }
        return healthBasic.getClaimsDisSample();
    }

    @Override
    public String getChannel() {
        HealthBasic healthBasic = PAHApplication.getInstance().mHealthBasic;
        if (healthBasic == null) {
            return "";
        }
        return healthBasic.getExpenseClaim();
    }

    @Override
    public String getDeviceId() {
        HealthBasic healthBasic = PAHApplication.getInstance().mHealthBasic;
        if (healthBasic == null) {
            return "";
        }
        return healthBasic.getClaimsMedicalSample();
    }

    @Override
    public String getSessionId() {
        HealthBasic healthBasic = PAHApplication.getInstance().mHealthBasic;
        if (healthBasic == null) {
            return "";
        }
        return healthBasic.getAccident();
    }

    @Override
    public String getLanguage() {
        HealthBasic healthBasic = PAHApplication.getInstance().mHealthBasic;
        if (healthBasic == null) {
            return "";
        }
        return healthBasic.getPrivacyPolicyUrl();
    }

    public ResourceUrlBean getResourceUrlBean() {
        return PAHApplication.getInstance().mResourceUrl;
    }

    @Override
    public void setRecordUnit(Object object) {
        // Only a ResourceUrlBean replaces the stored value; null or any other type is ignored.
        if (object instanceof ResourceUrlBean) {
            ResourceUrlBean resourceUrl = (ResourceUrlBean) object;
            PAHApplication.getInstance().mResourceUrl = resourceUrl;
        }
    }

    public RelativeCustomerInfo.ContentBean getRelativeCustomerContent() {
        return PAHApplication.getInstance().getRelativeCustomerInfo();
    }

    @Override
    public void setRequestConfig(Object object) {
        // Unlike the instanceof-guarded setters, this cast throws ClassCastException for any other
        // type. A null passes the cast and is handed on.
        RelativeCustomerInfo.ContentBean relativeCustomerInfo = (RelativeCustomerInfo.ContentBean) object;
        PAHApplication.getInstance().setRelativeCustomerInfo(relativeCustomerInfo);
    }

    @Override
    public ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> getListByName(String object) {
        // Returns the claims image list cached under the given name. saveList stores such lists,
        // and clearSession empties that cache.
        return PAHApplication.getInstance().getClaimsImagesInfo(object);
    }

    @Override
    public void clearSession() {
        PAHApplication.getInstance().cleanClaimsImagesInfo();
    }

    @Override
    public void saveList(ArrayList arrayList, String s) {
        PAHApplication.getInstance().setClaimsImagesInfo(arrayList, s);
    }

    public ClaimDetailInfo.ClaimsAccountInfoBean getClaimsAccountInfo2(String s) {
        return PAHApplication.getInstance().getClaimsAccountInfo(s);
    }

    @Override
    public void putCacheAttr(Object object, String s) {
        // This is an unchecked cast, like the one in setRequestConfig, so a wrong type throws
        // ClassCastException.
        ClaimDetailInfo.ClaimsAccountInfoBean claimsAccountInfoBean = (ClaimDetailInfo.ClaimsAccountInfoBean) object;
        PAHApplication.getInstance().setClaimsAccountInfo(claimsAccountInfoBean, s);
    }

    public UploadPhotoType getClaimsPhotoTypeInfo2(String s) {
        return PAHApplication.getInstance().getClaimsPhotoTypeInfo(s);
    }

    @Override
    public void resetState() {
        PAHApplication.getInstance().cleanClaimsPhotoTypeInfo();
    }

    @Override
    public void putUserProfile(Object object, String s) {
        // This is also an unchecked cast, so a wrong type throws ClassCastException.
        UploadPhotoType uploadPhotoType = (UploadPhotoType) object;
        PAHApplication.getInstance().setClaimsPhotoTypeInfo(uploadPhotoType, s);
    }

    public ClaimsImageTypeList getClaimsImageRecordInfo2(String s) {
        return PAHApplication.getInstance().getClaimsImageRecordInfo(s);
    }

    @Override
    public void logout() {
        PAHApplication.getInstance().cleanClaimsImageRecordInfo();
    }

    @Override
    public void putCacheType(Object object, String s) {
        // This is also an unchecked cast, so a wrong type throws ClassCastException.
        ClaimsImageTypeList claimsImageTypeList = (ClaimsImageTypeList) object;
        PAHApplication.getInstance().setClaimsImageRecordInfo(claimsImageTypeList, s);
    }

    public User getUserInfo() {
        return PAHApplication.getInstance().getCurrentUser();
    }

    @Override
    public void setUser2(Object object) {
        // Only a User replaces the current user; other values are ignored.
        if (object instanceof User) {
            User user = (User) object;
            PAHApplication.getInstance().setUser(user);
        }
    }

    public Login getLoginInfo() {
        return PAHApplication.getInstance().getLogin();
    }

    @Override
    public void setLocation(Object object) {
        if (object instanceof Login) {
            Login login = (Login) object;
            PAHApplication.getInstance().setLogin(login);
        }
    }

    @Override
    public void updateLocation(Object object) {
        if (object instanceof Login) {
            Login login = (Login) object;
            // Unlike setLocation, the Login is not stored here; it is passed to updateUserByLogin.
            PAHApplication.getInstance().updateUserByLogin(login);
        }
    }

    public PermissionItem[] getPermissionItemList() {
        return PermissionGroups.storagePermissions;
    }

    public PermissionItem[] getPermissionItemListAlt() {
        return PermissionGroups.cameraStoragePermissions;
    }

    @Override
    public String getUrl() {
        // Returns the logged-in user id, or an empty string when no Login is held.
        Login login = PAHApplication.getInstance().getLogin();
        if (login == null) {
            return "";
        }
        return login.getUserId();
    }

    @Override
    public String getSecret() {
        HealthBasic healthBasic = PAHApplication.getInstance().mHealthBasic;
        if (healthBasic == null) {
            return "";
        }
        return healthBasic.getFeedbackProcessUrl();
    }

    @Override
    public void notifyChange(Object object) {
        if (object instanceof BoundUser) {
            // Only a BoundUser is applied to the current user; anything else is ignored.
            PAHApplication.getInstance().updateUserByBoundUser((BoundUser) object);
        }
    }

    @Override
    public void setMediaUnit(Object object) {
        if (object instanceof MineUser) {
            // Only a MineUser is applied to the current user; anything else is ignored.
            PAHApplication.getInstance().updateUserByMineUser((MineUser) object);
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Returns exactly the application's isLogin result.
        if (PAHApplication.getInstance().isLogin()) return true;
        return false;
    }

    @Override
    public boolean checkPermission(Context context, int flag) {
        return LoginChecker.requireLogin(context, flag);
    }

    @Override
    public boolean isDebug() {
        // Reports whether an identity is bound, which is the same value isReady returns.
        return PAHApplication.getInstance().isBoundIdentity();
    }

    public PushData.Data getPushDataInfo() {
        return PushRouteHandler.currentData;
    }

    @Override
    public void removeKey(String key) {
        // Stores key as the application's push client id; nothing is removed.
        PAHApplication.getInstance().mPushClientId = key;
    }

    @Override
    public void onPause() {
        // Drops the push payload that getPageData returns.
        PushRouteHandler.clearCurrentData();
    }

    @Override
    public void onResume() {
        // Logs the app user out through the application.
        PAHApplication.getInstance().appLogout();
    }

    @Override
    public boolean isReady() {
        return PAHApplication.getInstance().isBoundIdentity();
    }

    @Override
    public void init3(Context context) {
        // Clears the step-sync settings for the given context.
        StepSyncHelper.clearSyncSettings(context);
    }

    @Override
    public void startService(Context context) {
        // Clears all cached storage through StorageUtils.
        StorageUtils.clearAllCache(context);
    }

    @Override
    public void stopService(Context context) {
        // Runs push route handling with the type value 1.
        PushRouteHandler.handleRouteByType(context, 1);
    }

    @Override
    public void clearCache(Context context) {
        PushRouteHandler.gotoRouteIfLoginNotRequired(context);
    }

    @Override
    public void openUrlWithTitle(Context context, String url, String title) {
        // This method and the five open and show methods after it each pass their arguments
        // unchanged to one Navigator helper. showMessageDetail uses openGoodDoctorAuth rather than
        // a web view opener.
        Navigator.openUrl(context, url, title);
    }

    @Override
    public void openUrl(Context context, String url) {
        Navigator.openWebViewDefault(context , url);
    }

    @Override
    public void showMessage(Context context, String url, String title) {
        Navigator.openWebViewWithTitle(context , url ,title);
    }

    @Override
    public void openUrlFlagged(Context context, String url, boolean show, String title) {
        Navigator.openWebView(context , url ,show , title);
    }

    @Override
    public void openUrlWithDetails(Context context, String url, String title, String body, String image) {
        Navigator.openWebView(context , url ,title , body ,image);
    }

    @Override
    public void showMessageDetail(Context context, String url, String title, String body, String image) {
        Navigator.openGoodDoctorAuth(context , url ,title , body ,image);
    }

    @Override
    public void startPage(Context context, Object insurant, String policyHolder, String representative) {
        Intent intent = new Intent(context, StandGroupEJBRenewalPlanActivity.class);
        // The renewal info is attached only when it is a StandardGroupRenewalInfo. Both policy
        // strings are put on the intent even when they are null.
        if (insurant != null && insurant instanceof StandardGroupRenewalInfo) {
            intent.putExtra("intent_key_renew_info", (StandardGroupRenewalInfo) insurant);
        }
        intent.putExtra("intent_name_policy_no", policyHolder);
        intent.putExtra("intent_name_policy_id", representative);
        context.startActivity(intent);
    }

    @Override
    public void startPageWithList(Context context, Object info, boolean isRenewal, ArrayList insurants, String level, int position) {
        Intent intent = new Intent(context, GenerateOrderActivity.class);
        // CLEAR_TOP brings an existing GenerateOrderActivity in the task forward and finishes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (info != null && info instanceof StandardGroupRenewalInfo) {
            intent.putExtra("intent_name_ejb_renew_detail", (StandardGroupRenewalInfo) info);
        }
        // When isRenewal is false, no order type extra is added.
        if (isRenewal) {
            intent.putExtra("intent_name_genrate_order", GenerateOrderActivity.GenerateOrder.GENERATE_ORDER_GROUP_RENEWAL);
        }
        // insurants goes on the intent as a Serializable ArrayList; level and position use the
        // product name and product renewal keys.
        intent.putExtra("intent_name_ejb_renew_insurants", insurants);
        intent.putExtra("intent_name_product_name", level);
        intent.putExtra("intent_name_product_renewal", position);
        context.startActivity(intent);
    }

    @Override
    public void refreshContext(Context context) {
        // Opens the main screen on tab index 0.
        Navigator.openMainTab(context,0);
    }

    @Override
    public Activity getActivity() {
        // Returns getLastIndex(0) from the application, or null when no application instance
        // exists.
        return PAHApplication.getInstance() != null ? PAHApplication.getInstance().getLastIndex(0) : null;
    }

    @Override
    public void registerReceiver(Context context) {
        // Continues any pending push route using this context.
        PushRouteHandler.gotoPendingRoute(context);
    }

}
