/*
 * Router service that lets the ambassador module read and replace the app's login data as JSON.
 * Each getter takes one object held by the application singleton, serializes it with Gson and
 * parses the result into a JSONObject. The setter goes the other way, turning JSON back into a
 * User and storing it on the application.
 */
package com.pa.health.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.pa.health.PAHApplication;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ambassador.AmbassadorLogInUtilsProvider;
import com.cylevo.bean.HealthBasic;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Route(name = "App对健康大使暴露的关于登录的接口", path = "/loginutilsprovider/ambassador")
@Instrumented
public class AmbassadorProviderImpl implements AmbassadorLogInUtilsProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public JSONObject getLoginParams() {
        User user = PAHApplication.getInstance().getCurrentUser();
        // Any serialization or parse failure is printed and becomes a null return. With no current
        // user, Gson writes the text null, which JSONObject rejects, so that case also returns
        // null.
        try {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setLoginParams(JSONObject jsonObject) {
        Gson gson = new Gson();
        // The parameter is declared as JSONObject, so any non-null argument takes the
        // instrumentation's toString branch. A null argument fails the instanceof test and reaches
        // jsonObject.toString(), which throws NullPointerException.
        String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                : JSONObjectInstrumentation.toString(jsonObject);
        User user = gson.fromJson(json, User.class);
        // The parsed User replaces the application's current user as a whole.
        PAHApplication.getInstance().setUser(user);
    }

    @Override
    public JSONObject getAmbassadorInfo() {
        Login login = PAHApplication.getInstance().getLogin();
        try {
            Gson gson = new Gson();
            // Same rule as getLoginParams: no stored Login or any failure gives null.
            return new JSONObject(gson.toJson(login));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONObject getLoginState() {
        HealthBasic mHealthBasic = PAHApplication.getInstance().mHealthBasic;
        try {
            // Serializes the application's HealthBasic field; a null field gives a null result.
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(mHealthBasic));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
