// Stand-in for the Geetest GT3 captcha SDK, which no registry serves: the captcha callbacks the app overrides.
package com.geetest.gt3unbindsdk.Bind;

import java.util.Map;
import org.json.JSONObject;

public abstract class GT3GeetestBindListener {
    public Map<String, String> gt3CaptchaApi1() {
        return null;
    }

    public void gt3FirstResult(JSONObject api1Result) {
    }

    public void gt3GetDialogResult(String result) {
    }

    public void gt3GetDialogResult(boolean success, String result) {
    }

    public Map<String, String> gt3SecondResult() {
        return null;
    }

    public void gt3DialogSuccessResult(String result) {
    }

    public void gt3DialogOnError(String error) {
    }

    public void gt3CloseDialog(int reason) {
    }

    public boolean gt3SetIsCustom() {
        return false;
    }

    public void gt3GeetestStatisticsJson(JSONObject statistics) {
    }
}
