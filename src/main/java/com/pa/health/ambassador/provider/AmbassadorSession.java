/*
 * Gives the ambassador module typed access to session data held by a login-utils provider found
 * through ARouter. Each getter reads one JSONObject from that provider, turns it into a string and
 * lets a new Gson instance map it onto a bean; saveUser goes the other way. The provider is looked
 * up on first use and cached in a static field, so every later call shares the same instance.
 */
package com.pa.health.ambassador.provider;

import com.google.gson.Gson;
import com.pa.health.ambassador.bean.HealthBasic;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ambassador.AmbassadorLogInUtilsProvider;
import com.pa.health.lib.component.ComponentBase;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AmbassadorSession extends ComponentBase {
    private static AmbassadorLogInUtilsProvider loginUtilsProvider;

    private static final AmbassadorLogInUtilsProvider getLoginUtilsProvider(){
        if (loginUtilsProvider == null) {
            loginUtilsProvider= (AmbassadorLogInUtilsProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/loginutilsprovider/ambassador").navigation();
        }
        return loginUtilsProvider;
    }

    public static final User getUser() {
        return new Gson().fromJson(JSONObjectInstrumentation.toString(getLoginUtilsProvider().getLoginParams()), com.pa.health.lib.common.bean.User.class);

    }

    public static void saveUser(User user) {
        try {
            // Gson writes the user to JSON text, which is then parsed into the JSONObject form the
            // provider stores. On a JSONException the user is not saved and only the stack trace
            // is printed.
            getLoginUtilsProvider().setLoginParams(new JSONObject(new Gson().toJson(user)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


 public static final Login getLogin(){
     // Ambassador data comes from getAmbassadorInfo, a separate source from the login params that
     // getUser reads.
     return   new Gson().fromJson(JSONObjectInstrumentation.toString(getLoginUtilsProvider().getAmbassadorInfo()),Login.class);
 }

    public static final HealthBasic getHealthBasic() {
        // Built from getLoginState, not from the login params.
        return new Gson().fromJson(JSONObjectInstrumentation.toString(getLoginUtilsProvider().getLoginState()), HealthBasic.class);
    }
}
