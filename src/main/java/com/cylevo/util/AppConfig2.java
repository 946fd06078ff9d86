/*
 * Holds app-wide settings in static fields with no instance state: the API root and web page
 * addresses, the last known location as text, user, session and token values, and a step count
 * kept per calendar day. Addresses depend on the staging flag, which defaults to true, and the
 * active base URL, which defaults to testServerUrl. They also depend on the app.apiUrl system
 * property, which toStandIn and getApiUrl check on every call. getServerUrl adds the AppPrefs
 * backstage switch, which returns the custom URL instead. Callers set values (setStaging,
 * setBaseUrl, setCustomUrl, setStepCount, updateLocation) before the matching getters read them,
 * and nothing is persisted here.
 */
package com.cylevo.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.cylevo.app.BaseApplication;
import com.pa.health.jlogger.JLogger;
import com.health.sp.AppPrefs;
import com.squareup.okhttp.OkHttpClient;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class AppConfig2 {
    /**
     * PEM-encoded certificate text; each base64 row ends in "\n" so the string keeps the line
     * layout a PEM parser expects between the BEGIN and END markers.
     */
    public static String sslCertificate = "-----BEGIN CERTIFICATE-----\n" +
            "MIIG+DCCBeCgAwIBAgIQI3am2khWoyC9T2a9CWRx9TANBgkqhkiG9w0BAQsFADBE\n" +
            "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\n" +
            "R2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTYxMTI1MDAwMDAwWhcNMTkxMTI1MjM1\n" +
            "OTU5WjCBijELMAkGA1UEBhMCQ04xDzANBgNVBAgMBuW5v+S4nDESMBAGA1UEBwwJ\n" +
            "5rex5Zyz5biCMTgwNgYDVQQKDC9QSU5HIEFOIElOU1VSQU5DRSAoR1JPVVApIENP\n" +
            "TVBBTlkgT0YgQ0hJTkEsIExURDEcMBoGA1UEAwwTKi5oZWFsdGgucGluZ2FuLmNv\n" +
            "bTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBALSesiKU6S62TQ4/c5yD\n" +
            "gZwN0vcowMHG7iKlxj3dSDeWQxEf4iN9PgpNAudFHrXCsTfDfUzDvp/6xUKhZ7OX\n" +
            "U6BzIxQfLeKYMjU5IWZuowJWPr9HK5YQm6cCWbrfwAPKWJ3xh1Fbdsc/l7BbklXV\n" +
            "G3nip/byEseEA6Si2SgCZJgiKqG1bwHNH7e8azc4EiIKkGe7KZo6wxyx662JGDZV\n" +
            "Kk4bTSPHpmsW5CFwrLpMgflNVl0Yy1XIpwMC8ZjcXPSCPH17wLbrlY7mR7EeI+pi\n" +
            "aEG3m0XfenPe3IdDhb9k2bcy2wc3K0MOhwZ4XApfju7NicMEEhQWZ79q9JCNEgdi\n" +
            "TYMCAwEAAaOCA50wggOZMB4GA1UdEQQXMBWCEyouaGVhbHRoLnBpbmdhbi5jb20w\n" +
            "CQYDVR0TBAIwADAOBgNVHQ8BAf8EBAMCBaAwKwYDVR0fBCQwIjAgoB6gHIYaaHR0\n" +
            "cDovL2duLnN5bWNiLmNvbS9nbi5jcmwwgZ0GA1UdIASBlTCBkjCBjwYGZ4EMAQIC\n" +
            "MIGEMD8GCCsGAQUFBwIBFjNodHRwczovL3d3dy5nZW90cnVzdC5jb20vcmVzb3Vy\n" +
            "Y2VzL3JlcG9zaXRvcnkvbGVnYWwwQQYIKwYBBQUHAgIwNQwzaHR0cHM6Ly93d3cu\n" +
            "Z2VvdHJ1c3QuY29tL3Jlc291cmNlcy9yZXBvc2l0b3J5L2xlZ2FsMB0GA1UdJQQW\n" +
            "MBQGCCsGAQUFBwMBBggrBgEFBQcDAjAfBgNVHSMEGDAWgBTSb/eW9IU/cjwwfSPa\n" +
            "hXibo3xafDBXBggrBgEFBQcBAQRLMEkwHwYIKwYBBQUHMAGGE2h0dHA6Ly9nbi5z\n" +
            "eW1jZC5jb20wJgYIKwYBBQUHMAKGGmh0dHA6Ly9nbi5zeW1jYi5jb20vZ24uY3J0\n" +
            "MIIB9AYKKwYBBAHWeQIEAgSCAeQEggHgAd4AdQDd6x0reg1PpiCLga2BaHB+Lo6d\n" +
            "AdVciI09EcTNtuy+zAAAAViZur1bAAAEAwBGMEQCICCNup7bEdcY24vWdCaQTo+5\n" +
            "DvKrkrXDHrcpe/hdna0vAiAbIa8igUPZAfT0s6ZaieO52ywlvBHuW5lI2jmO0n4y\n" +
            "jwB2AO5Lvbd1zmC64UJpH6vhnmajD35fsHLYgwDEe4l6qP3LAAABWJm6vagAAAQD\n" +
            "AEcwRQIgWLGAXE9k3UDf6i8q/j6mseSdBWKsGfh3zX7cRAd8BOwCIQCUGivdDWed\n" +
            "AZo9VZliHM0jh/QJU9r7XZ5EmeK648jbrQB1ALx44d/F9jxoRkkzTaEPoV8JeWkg\n" +
            "CcCBtPP2kX8+2bilAAABWJm6vlQAAAQDAEYwRAIgCLlT1W2WASqy+lzy/nZVvI6N\n" +
            "YzmzU2E2FvGL1vTb0UkCIGbSX7snsOJK9hTHSt61mlhSapX7rXHv8nbZyoIWGtRc\n" +
            "AHYApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+443fNDsgN3BAAAAFYmbq9fgAABAMA\n" +
            "RzBFAiEAilSeaPYXNnKviq57RBO3R86e++0qr5d15rfHmmCWOZQCICOhK1N0YY4Y\n" +
            "Ei300A5et9XkjLpvfAFNC4MA2rkhwTsZMA0GCSqGSIb3DQEBCwUAA4IBAQAML340\n" +
            "W7CPNH9qEeh720yv9bHoID9ZuOITHI14aZHmyeHtgSWwdgcm6JwOauvbo6QyzS4y\n" +
            "ERYXJEn4zLaDtfP6MrATnesyNatnh2zP+OU8NdMF4CKpTgCYkoLakx90wfQ1fLsG\n" +
            "N5wm70zFTwvyeOFZIKTAmqbnyjhzUOUlFnbYFdmB+OVjKHCihFwV5ccj5rc5nVNu\n" +
            "Ms87+J03x4vADHQCQvVT+794mPfO9iaZmZTsF8uGCtEOsDSmkku4xO5+jTEkJAhO\n" +
            "UPOb4VMArmYWGf5b1SIW+ncOb7/s9iUaw0ShWGkraR0yqiWlMGFYKGKPXiVFWEmc\n" +
            "0s1Vpgvovf8wY5XO\n" +
            "-----END CERTIFICATE-----\n";
    /**
     * Same PEM layout as sslCertificate, one certificate per string.
     */
    public static String rootCertificate = "-----BEGIN CERTIFICATE-----\n" +
            "MIIDrzCCApegAwIBAgIQCDvgVpBCRrGhdWrJWZHHSjANBgkqhkiG9w0BAQUFADBh\n" +
            "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n" +
            "d3cuZGlnaWNlcnQuY29tMSAwHgYDVQQDExdEaWdpQ2VydCBHbG9iYWwgUm9vdCBD\n" +
            "QTAeFw0wNjExMTAwMDAwMDBaFw0zMTExMTAwMDAwMDBaMGExCzAJBgNVBAYTAlVT\n" +
            "MRUwEwYDVQQKEwxEaWdpQ2VydCBJbmMxGTAXBgNVBAsTEHd3dy5kaWdpY2VydC5j\n" +
            "b20xIDAeBgNVBAMTF0RpZ2lDZXJ0IEdsb2JhbCBSb290IENBMIIBIjANBgkqhkiG\n" +
            "9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4jvhEXLeqKTTo1eqUKKPC3eQyaKl7hLOllsB\n" +
            "CSDMAZOnTjC3U/dDxGkAV53ijSLdhwZAAIEJzs4bg7/fzTtxRuLWZscFs3YnFo97\n" +
            "nh6Vfe63SKMI2tavegw5BmV/Sl0fvBf4q77uKNd0f3p4mVmFaG5cIzJLv07A6Fpt\n" +
            "43C/dxC//AH2hdmoRBBYMql1GNXRor5H4idq9Joz+EkIYIvUX7Q6hL+hqkpMfT7P\n" +
            "T19sdl6gSzeRntwi5m3OFBqOasv+zbMUZBfHWymeMr/y7vrTC0LUq7dBMtoM1O/4\n" +
            "gdW7jVg/tRvoSSiicNoxBN33shbyTApOB6jtSj1etX+jkMOvJwIDAQABo2MwYTAO\n" +
            "BgNVHQ8BAf8EBAMCAYYwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUA95QNVbR\n" +
            "TLtm8KPiGxvDl7I90VUwHwYDVR0jBBgwFoAUA95QNVbRTLtm8KPiGxvDl7I90VUw\n" +
            "DQYJKoZIhvcNAQEFBQADggEBAMucN6pIExIK+t1EnE9SsPTfrgT1eXkIoyQY/Esr\n" +
            "hMAtudXH/vTBH1jLuG2cenTnmCmrEbXjcKChzUyImZOMkXDiqw8cvpOp/2PV5Adg\n" +
            "06O/nVsJ8dWO41P0jmP6P6fbtGbfYmbW0W5BjfIttep3Sp+dWOIrWcBAI+0tKIJF\n" +
            "PnlUkiaY4IBIqDfv8NZ5YBberOgOzW6sRBc4L0na4UU+Krk2U886UAb3LujEV0ls\n" +
            "YSEY1QSteDwsOoBrp+uvFRTp2InBuThs4pFsiv9kuXclVzDAGySj4dzp30d8tbQk\n" +
            "CAUw7C29C79Fv1C5qfPrmAESrciIxpg0X40KPMbp1ZWVbd4=\n" +
            "-----END CERTIFICATE-----\n";
    public static String intermediateCertificate = "-----BEGIN CERTIFICATE-----\n" +
            "MIIEizCCA3OgAwIBAgIQBUb+GCP34ZQdo5/OFMRhczANBgkqhkiG9w0BAQsFADBh\n" +
            "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n" +
            "d3cuZGlnaWNlcnQuY29tMSAwHgYDVQQDExdEaWdpQ2VydCBHbG9iYWwgUm9vdCBD\n" +
            "QTAeFw0xNzExMDYxMjIzNDVaFw0yNzExMDYxMjIzNDVaMF4xCzAJBgNVBAYTAlVT\n" +
            "MRUwEwYDVQQKEwxEaWdpQ2VydCBJbmMxGTAXBgNVBAsTEHd3dy5kaWdpY2VydC5j\n" +
            "b20xHTAbBgNVBAMTFEdlb1RydXN0IFJTQSBDQSAyMDE4MIIBIjANBgkqhkiG9w0B\n" +
            "AQEFAAOCAQ8AMIIBCgKCAQEAv4rRY03hGOqHXegWPI9/tr6HFzekDPgxP59FVEAh\n" +
            "150Hm8oDI0q9m+2FAmM/n4W57Cjv8oYi2/hNVEHFtEJ/zzMXAQ6CkFLTxzSkwaEB\n" +
            "2jKgQK0fWeQz/KDDlqxobNPomXOMJhB3y7c/OTLo0lko7geG4gk7hfiqafapa59Y\n" +
            "rXLIW4dmrgjgdPstU0Nigz2PhUwRl9we/FAwuIMIMl5cXMThdSBK66XWdS3cLX18\n" +
            "4ND+fHWhTkAChJrZDVouoKzzNYoq6tZaWmyOLKv23v14RyZ5eqoi6qnmcRID0/i6\n" +
            "U9J5nL1krPYbY7tNjzgC+PBXXcWqJVoMXcUw/iBTGWzpwwIDAQABo4IBQDCCATww\n" +
            "HQYDVR0OBBYEFJBY/7CcdahRVHex7fKjQxY4nmzFMB8GA1UdIwQYMBaAFAPeUDVW\n" +
            "0Uy7ZvCj4hsbw5eyPdFVMA4GA1UdDwEB/wQEAwIBhjAdBgNVHSUEFjAUBggrBgEF\n" +
            "BQcDAQYIKwYBBQUHAwIwEgYDVR0TAQH/BAgwBgEB/wIBADA0BggrBgEFBQcBAQQo\n" +
            "MCYwJAYIKwYBBQUHMAGGGGh0dHA6Ly9vY3NwLmRpZ2ljZXJ0LmNvbTBCBgNVHR8E\n" +
            "OzA5MDegNaAzhjFodHRwOi8vY3JsMy5kaWdpY2VydC5jb20vRGlnaUNlcnRHbG9i\n" +
            "YWxSb290Q0EuY3JsMD0GA1UdIAQ2MDQwMgYEVR0gADAqMCgGCCsGAQUFBwIBFhxo\n" +
            "dHRwczovL3d3dy5kaWdpY2VydC5jb20vQ1BTMA0GCSqGSIb3DQEBCwUAA4IBAQAw\n" +
            "8YdVPYQI/C5earp80s3VLOO+AtpdiXft9OlWwJLwKlUtRfccKj8QW/Pp4b7h6QAl\n" +
            "ufejwQMb455OjpIbCZVS+awY/R8pAYsXCnM09GcSVe4ivMswyoCZP/vPEn/LPRhH\n" +
            "hdgUPk8MlD979RGoUWz7qGAwqJChi28uRds3thx+vRZZIbEyZ62No0tJPzsSGSz8\n" +
            "nQ//jP8BIwrzBAUH5WcBAbmvgWfrKcuv+PyGPqRcc4T55TlzrBnzAzZ3oClo9fTv\n" +
            "O9PuiHMKrC6V6mgi0s2sa/gbXlPCD9Z24XUMxJElwIVTDuKB0Q4YMMlnpN/QChJ4\n" +
            "B0AFsQ+DU0NCO+f78Xf7\n" +
            "-----END CERTIFICATE-----\n";
    /**
     * These three are written only as text by updateLocation and stay empty strings until it first
     * runs.
     */
    public static String locationAddress = "";
    public static String longitude = "";
    public static String latitude = "";
    private static final String TAG = "ar";
    /**
     * Defaults to true, so until setStaging(false) runs, getApiUrl(isStaging()) and every page
     * getter choose the staging hosts.
     */
    private static boolean stagingEnabled = true;
    /**
     * Returned by getServerUrl only while the backstage test URL preference is on, and null until
     * setCustomUrl is called.
     */
    private static String customUrl;
    private static int stepTarget;
    private static String userKey;
    /**
     * stepCount belongs to the day held in stepDate; a null stepDate means no day has been
     * recorded yet.
     */
    private static int stepCount;
    private static String stepDate;
    public static String secretKey = "<LOCATION_SECRET_KEY>";
    public static String testServerUrl = "https://test-m.api-host.example/mapi/";
    public static String stg1ServerUrl = "https://api-stg1.api-host.example/mapi/";
    public static String stg2ServerUrl = "https://api-stg2.api-host.example/mapi/";
    public static String stg3ServerUrl = "https://api-stg3.api-host.example/mapi/";
    public static String stg5ServerUrl = "https://api-stg5.api-host.example/mapi/";
    public static String ipServerUrl = "http://203.0.113.10:15080/";
    /**
     * getApiUrl returns this only on its staging branch; setBaseUrl replaces it but ignores empty
     * input.
     */
    private static String baseUrl = testServerUrl;
    private static String ossBaseUrl = "https://oss-bucket.example/";
    private static String ossUploadUrl = "https://oss-bucket.example/";
    private static Map<String, String> headerCache = new HashMap<String, String>(3);
    private static int unusedCounter = 0;
    private static String deviceToken = null;
    private static String pushToken = null;
    private static String sessionKey = null;
    private static boolean flagEnabled = false;

    /**
     * Converts each value to a String by concatenating it with "", so a null address is stored as
     * the text "null"; a null location throws NullPointerException.
     */
    public static void updateLocation(AMapLocation location) {
        locationAddress = location.getAddress() + "";
        longitude = location.getLongitude() + "";
        latitude = location.getLatitude() + "";
    }

    /**
     * Removes the scheme from the web host because the result already carries it percent-encoded
     * as "http%3A%2F%2F", and runs the host through toStandIn first so the app.apiUrl origin also
     * applies here.
     */
    public static String getBindInfoUrl() {
        return (AppConfig2.isStaging())
                ? " healthapp://native/generalWeb?urlString=http%3A%2F%2F" + toStandIn("https://m-stg1.web-host.example/").replaceFirst("^https?://", "") + "pajk-service%2FbindInfos%3FbackFlag%3Dnative"
                : " healthapp://native/generalWeb?urlString=http%3A%2F%2F" + toStandIn("https://m.web-host.example/").replaceFirst("^https?://", "") + "pajk-service%2FbindInfos%3FbackFlag%3Dnative";
    }

    public synchronized static void applySslConfig(OkHttpClient okHttpClient, HttpsURLConnection httpsURLConnection) {
    }

    /**
     * Returns 0 when the reflective lookup fails for any reason, so callers get a zero height
     * instead of an exception.
     */
    public static int getStatusBarHeight(Context ctx) {
        int statusBarHeight = 0;
        try {
            // Reads the platform's internal dimen id for the status bar through reflection because
            // it is not public, then resolves it as a pixel size against the application context's
            // resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int resource = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = ctx.getApplicationContext().getResources().getDimensionPixelSize(resource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Returns the step target as a decimal string, 0 unless it has been set; ctx and text are not
     * read.
     */
    public static String getStepTargetText(Context ctx, String text) {
        return String.valueOf(getStepTarget());
    }

    /**
     * HONEYCOMB is API level 11.
     */
    public static boolean isHoneycombOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
    }

    public static boolean isStaging() {
        return stagingEnabled;
    }

    public static void setStaging(boolean staging) {
        stagingEnabled = staging;
    }

    public static void setCustomUrl(String url) {
        customUrl = url;
    }

    public static String getCustomUrl() {
        return customUrl;
    }

    public static String getServerUrl() {
        // When the backstage preference is on, this may return null if setCustomUrl was never
        // called; otherwise the choice follows the staging flag through getApiUrl.
        return AppPrefs.isBackstageTestUrlEnabled() ? getCustomUrl() : getApiUrl(isStaging());
    }

    public static String getApiUrl(boolean staging) {
        // The setting app.apiUrl (a system property, e.g. -Dapp.apiUrl=http://127.0.0.1:PORT/mapi/) points
        // the app at a stand-in backend, for both branches.
        String standIn = System.getProperty("app.apiUrl");
        if (!TextUtils.isEmpty(standIn)) {
            return standIn;
        }
        // The property check above takes priority, so this choice between baseUrl and the fixed
        // production root is reached only when app.apiUrl is unset or empty.
        return staging ? baseUrl : "https://api.api-host.example/mapi/";
    }

    /** With the app.apiUrl setting, another host's URL moves to the stand-in's origin, keeping its path. */
    public static String toStandIn(String url) {
        // Read on each call, so a property set at runtime takes effect immediately.
        String standIn = System.getProperty("app.apiUrl");
        // Returns url unchanged when the property is unset or empty, or when url is null or empty.
        if (TextUtils.isEmpty(standIn) || TextUtils.isEmpty(url)) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+", standIn.replaceFirst("^(https?://[^/]+).*$", "$1"));
    }

    /**
     * 帮助
     */

    public static String getHelpPageUrl() {
        // Chooses the host by isStaging() and then routes it through toStandIn, as the other page
        // getters below also do.
        return toStandIn(isStaging() ? "https://m-stg1.web-host.example/page/?id=1724fb9ac8cb4f42bbbca184cbde757a" : "https://m.web-host.example/page/?id=deb7a6ed52d24c828e96263b341bb8d7");
    }

    /**
     * 隐私政策
     */
    public static String getPolicyPageUrl() {
        return toStandIn(isStaging() ? "https://m-stg1.web-host.example/page/?id=1724fb9ac8cb4f42bbbca184cbde757a" : "https://m.web-host.example/page/?id=deb7a6ed52d24c828e96263b341bb8d7");
    }

    /**
     * 用户协议
     */
    public static String getAgreementPageUrl() {
        return toStandIn(isStaging() ? "https://m-stg1.web-host.example/page/?id=1f5fc97f46f64ea7888933a4d0eaf8b3" : "https://m.web-host.example/page/?id=2f3f4888ac3c45dc9880c0634d03ece6");
    }

    /**
     * 软件协议
     */
    public static String getSoftwareProvisionUrl() {
        return toStandIn(isStaging() ? "https://m-stg1.web-host.example/provision/soft.html" : "https://m.web-host.example/provision/soft.html");
    }

    /**
     * 后台切换环境
     */
    public static String getEnvironmentUrl(boolean staging, int index) {
        // Maps a backstage environment choice to an API root; the index is read only when staging
        // is true.
        String uel = "";
        if (staging) {
            switch (index) {
                case 0:
                    uel = testServerUrl;
                    break;
                case 1:
                    uel = stg1ServerUrl;
                    break;
                case 2:
                    uel = stg2ServerUrl;
                    break;
                case 3:
                    uel = stg3ServerUrl;
                    break;
                // Index 6 selects stg5, while 4, 5 and any other unlisted index fall through to
                // default and give testServerUrl.
                case 6:
                    uel = stg5ServerUrl;
                    break;
                default:
                    uel = testServerUrl;
            }
        } else {
            // Outside staging the index has no effect and the fixed production root is returned.
            uel = "https://api.api-host.example/mapi/";
        }
        return uel;
    }

    public static void setBaseUrl(String url) {
        // Null or empty input keeps the current baseUrl instead of clearing it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        baseUrl = url;
    }


    public static boolean isDebugBuild() {
        boolean debugBuild = false;
        // Delegates to the application instance, so BaseApplication.getInstance() must already
        // exist when this runs.
        if (BaseApplication.getInstance().isDebugBuild()
        )
            debugBuild = true;
        return debugBuild;
    }

    public static int getStepTarget() {
        return stepTarget;
    }

    public static String getUserKey() {
        return userKey;
    }

    public static void setUserKey(String key) {
        userKey = key;
    }

    public static int getStepCount() {
        // The day key is the date formatted in the default locale's date style, so the comparison
        // is against the same format setStepCount stores.
        String nowDate = SimpleDateFormat.getDateInstance().format(System.currentTimeMillis());
        // Also true on the first call, while stepDate is null, so the first read after start
        // always logs and resets.
        if (!nowDate.equals(stepDate)) {
            Map<String, String> params = new HashMap<>();
            params.put("mCurrentStepDate", stepDate);
            params.put("mCurrentStep", String.valueOf(stepCount));
            params.put("nowDate", nowDate);
            // Logs the previous day's date and final count before they are overwritten, e.g.
            // stepDate for the prior day with count 8000, then returns 0 for today.
            JLogger.log(BaseApplication.getInstance(), "jlogger_SystemFunction_Step", params);
            stepCount = 0;
            stepDate = nowDate;
        }

        return stepCount;
    }

    public static void setStepCount(int count) {
        // Stamps the count with today's date so getStepCount keeps it until the day changes.
        stepDate = SimpleDateFormat.getDateInstance().format(System.currentTimeMillis());
        stepCount = count;
    }

    public static void setDeviceToken(String deviceTokenValue) {
        deviceToken = deviceTokenValue;
    }

    public static void setPushToken(String pushTokenValue) {
        pushToken = pushTokenValue;
    }

    public static void setSessionKey(String sessionKeyValue) {
        sessionKey = sessionKeyValue;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setFlagEnabled(int flagEnabledValue) {
        // Only 1 enables the flag; 0, 2, -1 and every other value disable it.
        flagEnabled = (flagEnabledValue == 1);
    }

    public static boolean isFlagEnabled() {
        return flagEnabled;
    }
}
