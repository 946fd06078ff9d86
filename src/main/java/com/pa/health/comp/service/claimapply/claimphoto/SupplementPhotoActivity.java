/*
 * Lets the user pick and upload case photos in one of two modes, chosen by the intent_flag extra.
 * Mode 1 hands the selected photos back to the caller over the event bus. Mode 2 submits their
 * image ids for a pre-authorization number through the presenter. onCreate reads the extras, sets
 * the titles and photo type, sets the count limit in mode 2, and wires the photo view to listener
 * fields of the base activity. getSelectState, getUploadUrl and getUploadParams branch on the same
 * uploadType, so the mode set in onCreate decides selection style, upload address and form fields.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.photo.BaseUploadPhotoActivity;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.photo.bean.CaseImage;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.photo.view.UploadPhotoItemView;
import com.cylevo.event.BodyEvent;
import com.cylevo.event.ResponseEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@Route(path = "/services/supplementPhoto",
        name = "预授权上传病例，补充病例")
public class SupplementPhotoActivity extends BaseUploadPhotoActivity {
    public static final String INTENAT_FLAG = "intent_flag";
    public static final int INTENT_DEPARTMENT_PHOTO = 1;
    public static final int SUPPLEMENT_CASE_IMAGE_SINGLE_MAX = 30;//实际单笔预授权补充病例允许张数
    public static final int SUPPLEMENT_CASE_IMAGE_MAX = 60;
    public static final String INTENT_PRE_AUTHORIZATION_NO = "intent_pre_authorization_no";
    public static final int INTENT_SUPPLEMENT_DEPARTMENT_PHOTO = 2;
    /**
     * Key of a JSON array of Photo objects that mode 1 parses to show the photos the caller passed
     * in.
     */
    public static final String INTENT_LAST_PHOTO = "intent_last_photo";
    public static final String INTENT_CASE_IMAGE_MAX = "intent_case_image_max";
    public static final String INTENT_CASE_IMAGE_CURR_NUM = "intent_case_image_curr_num";

    /**
     * Read from the intent again in onCreate; it is null when the extra is absent, and mode 2
     * sends it with the image ids.
     */
    @Autowired(name = INTENT_PRE_AUTHORIZATION_NO, desc = "预授权号")
    protected String preAuthorizationNo;

    /**
     * Only mode 2 reads it in onCreate, with a default of 0; caseImageMax minus
     * currentCaseImageNum gives the room left for new photos.
     */
    @Autowired(name = INTENT_CASE_IMAGE_MAX, desc = "补充病例最大数目")
    protected int caseImageMax;

    @Autowired(name = INTENT_CASE_IMAGE_CURR_NUM, desc = "当前补充病例数目")
    protected int currentCaseImageNum;

    @BindView(R.id.mainLayout)
    protected ViewGroup mMainLayout;

    @BindView(R.id.photo_uploadPhotoItemView)
    protected UploadPhotoItemView mUploadPhotoItemView;

    /**
     * Starts at mode 1, and onCreate falls back to that same value when the extra is missing; 1
     * and 2 are the only values with their own branches.
     */
    @Autowired(name = INTENAT_FLAG, desc = "区分上传还是补充")
    protected int uploadType = INTENT_DEPARTMENT_PHOTO;

    /**
     * In mode 1 this is replaced by the list parsed from INTENT_LAST_PHOTO, and reset to empty if
     * parsing yields null.
     */
    protected ArrayList<Photo> photoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_supplement_photo);
        // Reads the mode and number straight from the intent, so onCreate does not depend on any
        // earlier injection of these fields.
        uploadType = getIntent().getIntExtra(INTENAT_FLAG, INTENT_DEPARTMENT_PHOTO);
        preAuthorizationNo = getIntent().getStringExtra(INTENT_PRE_AUTHORIZATION_NO);
        // Default photo type and hidden sample link for any mode other than 1 and 2; both cases
        // below override these.
        uploadPhotoType = UploadPhotoType.UPLOAD_DEPARTMENT_TYPE;
        mUploadPhotoItemView.setLookExampleVisibility(View.INVISIBLE);
        String title = getString(R.string.service_title_supplement_photo);
        String itemTitle = getString(R.string.service_upload_supplement_photo);
        switch (uploadType) {
            case INTENT_DEPARTMENT_PHOTO:
                mUploadPhotoItemView.setLookExampleVisibility(View.VISIBLE);
                title = getString(R.string.service_title_upload_department_photo);
                itemTitle = getString(R.string.service_upload_upload_department_photo);
                uploadPhotoType = UploadPhotoType.UPLOAD_DEPARTMENT_TYPE;
                try {
                    // On a parse exception the stack trace is printed and photoList keeps its
                    // empty initial list; a null result is replaced by an empty list just below.
                    photoList = JSON.parseObject(getIntent().getStringExtra(INTENT_LAST_PHOTO), new TypeReference<ArrayList<Photo>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == photoList) photoList = new ArrayList<>();
                // Only a non-empty list is pushed to the photo view, so without earlier photos the
                // view starts empty.
                if (photoList != null && photoList.size() > 0) {
                    updatePhotoList(photoList, 2);
                }
                break;
            case INTENT_SUPPLEMENT_DEPARTMENT_PHOTO:
                mUploadPhotoItemView.setLookExampleVisibility(View.VISIBLE);
                title = getString(R.string.service_title_upload_department_photo);
                itemTitle = getString(R.string.service_upload_supplement_upload_department_photo);
                uploadPhotoType = UploadPhotoType.SUPPLEMENT_DEPARTMENT_TYPE;
                caseImageMax = getIntent().getIntExtra(INTENT_CASE_IMAGE_MAX, 0);
                currentCaseImageNum = getIntent().getIntExtra(INTENT_CASE_IMAGE_CURR_NUM, 0);
                // Room left under the overall limit; for example, a max of 60 with 45 already held
                // leaves 15.
                int remainingImageNum = caseImageMax - currentCaseImageNum;
                //比较剩余张数于原上传张数
                int maxNum = remainingImageNum < 30 ? remainingImageNum : 30;
                // The pick limit is the smaller of that room and 30, the same value as
                // SUPPLEMENT_CASE_IMAGE_SINGLE_MAX: 60 - 10 = 50 becomes 30, while 60 - 45 = 15
                // stays 15.
                uploadPhotoType.setPhotoCountMax(maxNum);
                break;
            default:
                break;
        }
        // The back arrow records the click event, then behaves like the system back key.
        initTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SupplementPhotoActivity.class);
                onBackPressed();
            }
        });
        // Gives the view the photo type chosen above as its click tag, then attaches the base
        // activity's listeners for add, delete, item, sample and failure clicks.
        mUploadPhotoItemView.setOnClickViewTag(uploadPhotoType);
        mUploadPhotoItemView.setLeftTitle(itemTitle);
        mUploadPhotoItemView.setAddOnClickListener(uploadClickListener);
        mUploadPhotoItemView.setDeleteOnClickListener(selectClickListener);
        mUploadPhotoItemView.setItemOnClickListener(previewClickListener);
        mUploadPhotoItemView.setLookExampleOnClickListener(sampleClickListener);
        mUploadPhotoItemView.setFailsOnClickListener(bigPhotoClickListener);
        mUploadPhotoItemView.setDividerVisibility(View.VISIBLE);
    }

    @Override
    protected ViewGroup getPhotoContainer() {
        return mMainLayout;
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {

        if (view.getId() == R.id.btn_next) {

            // Stops when an upload is still running, nothing is selected, or a photo failed; see
            // validateBeforeSubmit.
            if (!validateBeforeSubmit())
                return;

            // Mode 1 sends nothing to the server here: the selected photos go to the caller as a
            // BodyEvent and the page closes.
            if (INTENT_DEPARTMENT_PHOTO == uploadType) {
                ArrayList<Photo> photoArrayList = mUploadPhotoItemView.getSelectedPhotoList();
                EventBusUtil.post(new BodyEvent(photoArrayList));
                closeActivity();
            } else if (INTENT_SUPPLEMENT_DEPARTMENT_PHOTO == uploadType) {
                // Mode 2 joins the image ids of the selected photos and submits them with the
                // pre-authorization number; nothing is sent when the list is empty.
                ArrayList<Photo> photoArrayList = mUploadPhotoItemView.getSelectedPhotoList();
                if (photoArrayList != null && photoArrayList.size() > 0) {
                    List<String> imageIdList = new ArrayList<>();
                    for (Photo photo : photoArrayList) {
                        imageIdList.add(photo.getImageId());
                    }
                    // Arrays.toString gives the bracketed form, so ids a1 and b2 become "[a1,
                    // b2]", and the replace below strips the spaces to send "[a1,b2]".
                    String imageIds = Arrays.toString(imageIdList.toArray(new String[imageIdList.size()]));
                    if (!TextUtils.isEmpty(imageIds)) {
                        presenter.commitCaseImage(preAuthorizationNo, imageIds.replace(" ", ""));
                    }
                }
            }

        }
    }

    /**
     * 提交之前校验
     */
    private boolean validateBeforeSubmit() {
        // The in-progress check runs first, so no submission starts while photos are still
        // uploading.
        if (checkUploadInProgress())
            return false;
        // 判断是否有选择图片
        if (isSelectedPhotoEmpty(mUploadPhotoItemView)) {
            ToastUtil2.getInstance().show(getString(R.string.service_please_selected_supplement_photo));
            return false;
        }

        // Photos that failed to upload block submission until they are dealt with.
        if (hasFailedPhoto(mUploadPhotoItemView)) {
            ToastUtil2.getInstance().show(getString(R.string.service_has_no_upload_photo));
            return false;
        }
        return true;
    }

    @Override
    public void commitSuccess(CommitSuccess commitSuccess) {
        //提示提交成功
        ToastUtil2.getInstance().show(getString(R.string.service_submit_success));
        if (INTENT_DEPARTMENT_PHOTO == uploadType) {

        } else {

        }
        // The page closes after the success toast in every mode.
        closeActivity();
    }

    @Override
    public void commitFailure(int code, String msg) {
        // A commit failure is shown the same way as any other failure, as a toast of the given
        // message.
        onFailure(code, msg);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil2.getInstance().show(msg);
    }

    /**
     * 补充病例提交成功回调
     */
    @Override
    public void caseImageCommit(CaseImage caseImage) {
        // Sends the photos selected in the view, not the CaseImage result, back to the caller as a
        // ResponseEvent, then shows the toast and closes.
        ArrayList<Photo> photoArrayList = mUploadPhotoItemView.getSelectedPhotoList();
        EventBusUtil.post(new ResponseEvent(photoArrayList));
        ToastUtil2.getInstance().show(getString(R.string.service_submit_success));
        closeActivity();
    }

    @Override
    protected SelectPhotoState getSelectState() {
        // Both known modes use the case-history multi-select; CLAIM_MULTI_SELECT applies only to
        // other values of uploadType.
        SelectPhotoState selectPhotoState = SelectPhotoState.CLAIM_MULTI_SELECT;
        switch (uploadType) {
            case INTENT_DEPARTMENT_PHOTO:
                selectPhotoState = SelectPhotoState.CASE_HISTORY_MULTI_SELECT;
                break;
            case INTENT_SUPPLEMENT_DEPARTMENT_PHOTO:
                selectPhotoState = SelectPhotoState.CASE_HISTORY_MULTI_SELECT;
                break;
            default:
                break;
        }
        return selectPhotoState;
    }

    @Override
    protected String getUploadUrl() {
        // Both known modes upload to IMAGE_UPLOAD_URL; the alias address applies only to other
        // modes.
        String url = InsuranceApi.CLAIMS_IMAGE_UPLOAD_URL_ALIAS;
        switch (uploadType) {
            case INTENT_DEPARTMENT_PHOTO:
                url = InsuranceApi.IMAGE_UPLOAD_URL;
                break;
            case INTENT_SUPPLEMENT_DEPARTMENT_PHOTO:
                url = InsuranceApi.IMAGE_UPLOAD_URL;
                break;
            default:
                break;
        }
        return url;
    }

    @Override
    protected HashMap<String, String> getUploadParams() {
        // Both known modes send the current user id and imageType "2"; any other mode sends an
        // empty map.
        HashMap<String, String> hashMap = new HashMap<>();
        switch (uploadType) {
            case INTENT_DEPARTMENT_PHOTO:
                hashMap.put("userId", AppPrefs.getCurrentUid());
                hashMap.put("imageType", "2");
                break;
            case INTENT_SUPPLEMENT_DEPARTMENT_PHOTO:
                hashMap.put("userId", AppPrefs.getCurrentUid());
                hashMap.put("imageType", "2");
                break;
            default:
                break;
        }
        return hashMap;
    }

}
