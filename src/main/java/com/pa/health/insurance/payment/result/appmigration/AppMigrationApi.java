/*
 * Retrofit declaration of the migration bind call, sending two form fields and returning an
 * untyped TopResponse as a Flowable.
 */
package com.pa.health.insurance.payment.result.appmigration;

import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppMigrationApi {

    @FormUrlEncoded
    @POST("/mapi/user/userBase/baseAPI/bindHysMigration.json")
    Flowable<TopResponse<Object>> bindMigration(@Field("migration") String migrationNo,
                                           @Field("migrationScene") String scene);

}
