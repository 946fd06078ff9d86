// Stand-in for the Geetest GT3 captcha SDK, which no registry serves: no dialog is shown; starting the
// captcha reports at once that the user passed it, with locally made challenge/validate/seccode values
// (the challenge is the one from the register answer when it has one).
package com.geetest.gt3unbindsdk.Bind;

import android.app.Dialog;
import android.content.Context;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtilsBind {
    private final Dialog dialog;
    private JSONObject api1Json;

    public GT3GeetestUtilsBind(Context context) {
        dialog = new Dialog(context);
    }

    public void updateURLs(String getType, String get, String ajax, String index) {
    }

    public void getISonto(boolean onto) {
    }

    public void showLoadingDialog(Context context, String language) {
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void gtSetApi1Json(JSONObject json) {
        api1Json = json;
    }

    public void startGeetest(Context context, String registerUrl, String validateUrl, String language,
                             GT3GeetestBindListener listener) {
        JSONObject api1 = api1Json == null ? new JSONObject() : api1Json;
        listener.gt3FirstResult(api1);
        String challenge = api1.optString("challenge");
        if (challenge.isEmpty()) {
            challenge = token();
        }
        String validate = token();
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", validate + "|seccode");
        } catch (JSONException ignored) {
        }
        if (listener.gt3SetIsCustom()) {
            listener.gt3GetDialogResult(true, result.toString());
        } else {
            listener.gt3GetDialogResult(result.toString());
            listener.gt3DialogSuccessResult(result.toString());
        }
    }

    public void gt3TestFinish() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void cancelAllTask() {
    }

    public void cancelUtils() {
        dialog.dismiss();
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
