package com.pa.health.ambassador.bankcardno;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * This class is for sending code to a phone.
 * It initializes client with InsuranceApi class using the Context passed as arguments.
 * This class has a method sendCode that takes in two parameters: phone and baseCallback. It sends code using sendCode method of the client
 * passing the phone number and an empty string. It also takes in the baseCallback as a parameter to handle the response.
 */
public class SendCodeSource {
    private InsuranceApi client ;
    public SendCodeSource(Context context){
        // This builds InsuranceApi directly, unlike the other sources here, which use
        // ApiClientFactory.
        client = new InsuranceApi(context);
    }
    public void sendCode(String phone, final BaseCallback baseCallback) {
        // The phone is passed unchanged, and the second argument is always an empty string.
        client.sendSmsCode(phone, "", baseCallback);
    }
}
