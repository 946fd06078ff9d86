package com.pa.health.insurance.payment.result.appmigration;

import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.d_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppMigrationApi {

    /**
     * The leading slash resolves from the host root, and null field values are left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("/mapi/user/userBase/baseAPI/bindHysMigration.json")
    d_2<TopResponse<Object>> bindMigration(@Field("migration") String migrationNo,
                                           @Field("migrationScene") String scene);

}
