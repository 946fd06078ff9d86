/*
 * Declares the Retrofit endpoints for uploading claim and insurance photos as multipart bodies and
 * for submitting, deleting and querying the uploaded image IDs as form fields. Paths are relative
 * to the base URL of the Retrofit instance that builds this interface. Each call returns a
 * Flowable of TopResponse wrapping the typed result, and no request is sent until it is
 * subscribed. The multipart upload methods yield Photo records whose IDs are later passed, joined
 * into strings, to the commit methods.
 */
package com.pa.health.lib.photo.httpapi;

import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.CommitSupplementImage;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.CaseImage;
import com.pa.health.lib.photo.bean.ImageDeleteInfo;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.SupplyClaimInfo;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadPhotoApi {

    /**
     * Multipart upload used for appeal images; the response carries the uploaded Photo.
     */
    @POST("claimsAppealImageUpload.json")
    Flowable<TopResponse<Photo>> claimsAppealImageUpload(@Body MultipartBody body);

    /**
     * 图片上传
     *
     * @param body 请求实体
     * @return 响应实体
     */
    @POST("imageUpload.json")
    Flowable<TopResponse<Photo>> imageUpload(@Body MultipartBody body);


    /**
     * 保险服务的材料资料图片上传
     *
     * @param body 请求实体
     * @return 响应实体
     */
    @POST("insurance/insuranceService/baseAPI/materialImageUpload.json")
    Flowable<TopResponse<Photo>> materialImageUpload(@Body MultipartBody body);

    /**
     * 保险图片上传
     */
    @POST("insurance/insuranceBase/baseAPI/insuranceImageUpload.json")
    Flowable<TopResponse<Photo>> insuranceImageUpload(@Body MultipartBody file);



    /**
     * Form-encoded commit of a claim record; imageIdList is sent as one string field, not as
     * repeated fields.
     */
    @POST("claimsRecordCommitVersionTwo.json")
    @FormUrlEncoded
    Flowable<TopResponse<CommitSuccess>> queryClaimsRecordCommit(@Field("claimsApplyId") String claimsApplyId,
                                                            @Field("imageIdList") String imageIdList,
                                                            @Field("remarks") String remarks);


    /**
     * 普通赔案资料上传
     *
     * @param claimsApplyId  申请id
     * @param imageIdList  资料集合
     * @param remarks 备注信息
     */
    @POST("claims/reimburse/reimburseCommit")
    @FormUrlEncoded
    Flowable<TopResponse<CommitSuccess>> queryExpenseCommit(@Field("applyId") String claimsApplyId,
                                                       @Field("imageIdList") String imageIdList,
                                                       @Field("remarks") String remarks);


    /**
     * 保险解约图片上传
     */
    @POST("insurance/insuranceBase/baseAPI/policySurrenderUploadImage.json")
    Flowable<TopResponse<Photo>> policySurrenderUploadImage(@Body MultipartBody part);





    /**
     * Commits case image IDs against a pre-authorization number, both as single form strings.
     */
    @POST("caseImageCommit.json")
    @FormUrlEncoded
    Flowable<TopResponse<CaseImage>> queryCaseImageCommit(@Field("preAuthorizationNo") String preAuthorizationNo,
                                                     @Field("caseImageIds") String caseImageIds);


    /**
     * 删除图片
     */
    @POST("claimsImageDelete.json")
    @FormUrlEncoded
    Flowable<TopResponse<ImageDeleteInfo>> queryImageDelete(@Field("imageId") String imageId);

    /**
     * Fetches supplement information for a document number and claim type.
     */
    @POST("supplementInfo.json")
    @FormUrlEncoded
    Flowable<TopResponse<SupplyClaimInfo>> queryShowSupplementInfo(@Field("docuno") String docuno,
                                                              @Field("claimsType") String claimsType);


    /**
     * Commits supplement images for a document and claim application, with remarks and the image
     * ID list as one string.
     */
    @POST("commitSupplementImage.json")
    @FormUrlEncoded
    Flowable<TopResponse<CommitSupplementImage>> querySupplementClaimsCommit(@Field("docuno") String docuno,
                                                                        @Field("claimsApplyId") String claimsApplyId,
                                                                        @Field("stRemarks") String stRemarks,
                                                                        @Field("imageIdList") String imageIdList);

    /**
     * 补件资料上传
     *
     * @param body 请求实体
     * @return 响应实体
     */
    @POST("claimsImageUploadSupplement.json")
    Flowable<TopResponse<Photo>> claimUploadPhoto(@Body MultipartBody body);

    /**
     * 图片上传
     * @param body 请求实体
     * @return 响应实体
     */
    @POST("file/upload_pic_v2")
    Flowable<TopResponse<Photo>> upload_pic_v2(@Body MultipartBody body);


    /**
     * 补件资料上传
     *
     * @param body 请求实体
     * @return 响应实体
     */
    @POST("claimsImageUploadSupplement.json")
    Flowable<TopResponse<Photo>> claimsImageUploadSupplement( @Body MultipartBody body);
}
