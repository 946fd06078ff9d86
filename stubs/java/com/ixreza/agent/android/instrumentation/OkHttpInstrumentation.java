// Stand-in for the IxreZa APM agent, which no registry serves: makes the OkHttp call and records nothing.
package com.ixreza.agent.android.instrumentation;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpInstrumentation {
    public static Call newCall3(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
