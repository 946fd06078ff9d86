package com.common.api;

import android.content.Context;

import com.cylevo.callback.AppExitHelper;
import com.cylevo.callback.BaseCallback;
import com.cylevo.util.AppConfig2;

/**
 * Requests shared by several screens that are not tied to one business api.
 */
public class CommonApi extends AppExitHelper {

    public CommonApi(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return AppConfig2.getServerUrl();
    }

    /**
     * 提交预约信息: an appointment with an adviser about a product.
     */
    public void postAppointment(String name, String sex, String phone, String code, String insId, String insuranceName,
                                BaseCallback callback) {
        clearParams();
        addParam("realName", name);
        addParam("sex", sex);
        addParam("phone", phone);
        addParam("phoneCode", code);
        addParam("insId", insId);
        addParam("insuranceName", insuranceName);
        sendRequest("data-clue/datacore-api/appoint/add", "", callback);
    }
}
