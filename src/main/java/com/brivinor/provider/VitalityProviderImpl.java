/*
 * Registered under an ARouter path, this provider opens a URL by routing to the old VIP web page
 * with the URL passed as an encoded query parameter; init does nothing.
 */
package com.brivinor.provider;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.lib.component.vitality.VitalityProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Route(path = "/vitalityPath/vitalityGroup", name = "Vitality外部借口")
public class VitalityProviderImpl implements VitalityProvider {

    @Override
    public void openVitality(String url) {
        try {
            // Encoding keeps characters such as & or = from splitting the outer query string; for
            // example "a b&c" becomes "a+b%26c".
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build(Uri.parse("/vitalityGroup/oldVipWeb?urlString=" + URLEncoder.encode(url, "UTF-8"))).navigation();
        } catch (UnsupportedEncodingException ignore) {
        }
    }

    @Override
    public void init(final Context context) {
    }

}
