/*
 * Adds a common set of user, app and device fields to each outgoing OkHttp request and then signs
 * it. intercept chooses where the fields go. A POST whose body is a form, a multipart body or
 * empty gets a rebuilt body with the fields appended. Any other request, such as a GET or a POST
 * carrying JSON, gets them as query parameters instead. Next, the encoded path is looked up:
 * registered paths have chosen field values gathered into an ordered JSON object, encrypted and
 * added as encData plus interfaceAddr, and whitelisted body requests get a blackBox value once.
 * Every branch ends by adding voucher and paramSign headers from RequestSigner.
 */
package com.base.nethelper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.calviro.storage.encrypt.CryptoUtil;
import com.base.signing.ApiSignRegistry;
import com.base.whitelist.ApiWhitelist;
import com.health.sp.AppPrefs;
import com.bradavik.api.RequestSigner;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.DeviceInfoUtil;
import com.pa.health.lib.http_encrypt.EncryptedRequestParams;
import com.pingan.spartasdk.SpartaHandler;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 统一参数拦截器
 */
public class SecurityInterceptor implements Interceptor {

    /**
     * Values returned by getNetType and sent as netType: "1" when a Wi-Fi network is connected,
     * "2" in every other case, including no network at all.
     */
    public static String NET_TYPE_WIFI = "1";
    public static String NET_TYPE_OTHER = "2";

    /**
     * Used for system services, package meta-data, the content resolver and the signer's voucher
     * on every request.
     */
    private Context appContext;
    public SecurityInterceptor(Context context) {
        this.appContext = context;
    }

    /**
     * The encoded path is read from the caller's URL before anything is added, and it is the key
     * for both the encryption and the whitelist lookups. Exactly one request is built and passed
     * on.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request origin = chain.request();
        String encodedPath = origin.url().encodedPath();
        Request request;
        // An empty POST body that is neither form nor multipart becomes the common form; one with
        // content (JSON, for example) is kept, and the common fields go in the URL as below.
        if (origin.method().equals("POST") && (origin.body() instanceof FormBody
                || origin.body() instanceof MultipartBody || origin.body().contentLength() == 0)) {
            // Existing names and values are copied in their encoded form with addEncoded so they
            // are not escaped a second time. The common fields are appended after them, and
            // duplicates are kept: a caller that already sent userId ends up with two userId
            // entries.
            if (origin.body() instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                FormBody formBody = (FormBody) origin.body();
                for (int i = 0; i < formBody.size(); i++) {
                    builder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }

                builder.add("userId", AppPrefs.getCurrentUid())
                        .add("accessToken", AppPrefs.getCurrentUserToken())
                        .add("appVersionName", DensityUtil2.getVersionName(appContext))
                        .add("appVersionCode", getVersionCode())
                        .add("version", getAppVersionName())
                        .add("platform", getPlatform())
                        .add("osversion", getOsVersion())
                        .add("netType", getNetType())
                        .add("resolution", getResolution())
                        .add("deviceType", getDeviceModel())
                        .add("timestamp", getTimestamp())
                        .add("screenSize", getScreenSize())
                        .add("deviceId", getDeviceId(appContext))
                        .add("channel", getChannel())
                        .add("language", getLanguage())

                        .add("app_key", "TalvoRo")
                        .add("app", "0")
                        .add("androidImeiId", DeviceInfoUtil.getAndroidId(appContext))
                        .add("deviceInfoJson", DeviceInfoUtil.getDeviceInfoJson(appContext))
                        .add("reqChannel", "pajkb_app")
                        .add("uuid", AppPrefs.getDeviceVirtualId());
                // Must run after the common fields are appended, so that a configured field such
                // as userId can be found, and before build, so that encData and blackBox land in
                // the body that gets signed.
                applyFormSecurity(encodedPath, builder);
                FormBody body = builder.build();
                // post replaces the caller's body. addHeader appends, so a voucher or paramSign
                // header already on the request stays alongside the new one. The signature is
                // taken over the final body, so nothing may be added to it after this point.
                request = origin.newBuilder().post(body)
                        .addHeader("voucher", RequestSigner.getVoucher(appContext))
                        .addHeader("paramSign", RequestSigner.signForm(body))
                        .build();
            } else if (origin.body() instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) origin.body();
                // Keeps the caller's multipart subtype. The original parts are reused unchanged,
                // and the common fields follow them as plain text parts.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(multipartBody.type());
                for (int i = 0; i < multipartBody.size(); i++) {
                    builder.addPart(multipartBody.part(i));
                }
                builder.addFormDataPart("userId", AppPrefs.getCurrentUid())
                        .addFormDataPart("accessToken", AppPrefs.getCurrentUserToken())
                        .addFormDataPart("appVersionName", DensityUtil2.getVersionName(appContext))
                        .addFormDataPart("appVersionCode", getVersionCode())
                        .addFormDataPart("version", getAppVersionName())
                        .addFormDataPart("platform", getPlatform())
                        .addFormDataPart("osversion", getOsVersion())
                        .addFormDataPart("netType", getNetType())
                        .addFormDataPart("resolution", getResolution())
                        .addFormDataPart("deviceType", getDeviceModel())
                        .addFormDataPart("timestamp", getTimestamp())
                        .addFormDataPart("screenSize", getScreenSize())
                        .addFormDataPart("deviceId", getDeviceId(appContext))
                        .addFormDataPart("channel", getChannel())
                        .addFormDataPart("language", getLanguage())
                        .addFormDataPart("app_key", "TalvoRo")
                        .addFormDataPart("app", "0")
                        .addFormDataPart("androidImeiId", DeviceInfoUtil.getAndroidId(appContext))
                        .addFormDataPart("deviceInfoJson", DeviceInfoUtil.getDeviceInfoJson(appContext))
                        .addFormDataPart("reqChannel", "pajkb_app")
                       .addFormDataPart("uuid", AppPrefs.getDeviceVirtualId())
                ;
                // Same ordering reason as for forms: encryption and blackBox read the parts
                // already added and must run before the body is built and signed.
                applyFormSecurity(encodedPath, builder);

                MultipartBody body = builder.build();
                request = origin.newBuilder().post(body)
                        .addHeader("voucher", RequestSigner.getVoucher(appContext))
                        .addHeader("paramSign", RequestSigner.signMultipart(body))
                        .build();
            } else {
                // An empty body has nothing to copy, so the request goes out as a form body that
                // holds only the common fields.
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("userId", AppPrefs.getCurrentUid())
                        .add("accessToken", AppPrefs.getCurrentUserToken())
                        .add("appVersionName", DensityUtil2.getVersionName(appContext))
                        .add("appVersionCode", getVersionCode())
                        .add("version", getAppVersionName())
                        .add("platform", getPlatform())
                        .add("osversion", getOsVersion())
                        .add("netType", getNetType())
                        .add("resolution", getResolution())
                        .add("deviceType", getDeviceModel())
                        .add("timestamp", getTimestamp())
                        .add("screenSize", getScreenSize())
                        .add("deviceId", getDeviceId(appContext))
                        .add("channel", getChannel())
                        .add("language", getLanguage())
                        .add("app_key", "TalvoRo")
                        .add("app", "0")
                        .add("androidImeiId", DeviceInfoUtil.getAndroidId(appContext))
                        .add("deviceInfoJson", DeviceInfoUtil.getDeviceInfoJson(appContext))
                        .add("reqChannel", "pajkb_app")
                        .add("uuid", AppPrefs.getDeviceVirtualId());
                applyFormSecurity(encodedPath, builder);

                FormBody body = builder.build();
                request = origin.newBuilder().post(body)
                        .addHeader("voucher", RequestSigner.getVoucher(appContext))
                        .addHeader("paramSign", RequestSigner.signForm(body))
                        .build();
            }
        } else {
            // Starts from the caller's URL, so its path and existing query parameters are kept.
            // addQueryParameter escapes each value and appends it, so a name the caller already
            // used appears twice.
            HttpUrl.Builder builder = origin.url().newBuilder()
                    .scheme(origin.url().scheme())
                    .host(origin.url().host())
                    .addQueryParameter("userId", AppPrefs.getCurrentUid())
                    .addQueryParameter("accessToken", AppPrefs.getCurrentUserToken())
                    .addQueryParameter("appVersionName", DensityUtil2.getVersionName(appContext))
                    .addQueryParameter("appVersionCode", getVersionCode())
                    .addQueryParameter("version", getAppVersionName())
                    .addQueryParameter("platform", getPlatform())
                    .addQueryParameter("osversion", getOsVersion())
                    .addQueryParameter("netType", getNetType())
                    .addQueryParameter("resolution", getResolution())
                    .addQueryParameter("deviceType", getDeviceModel())
                    .addQueryParameter("timestamp", getTimestamp())
                    .addQueryParameter("screenSize", getScreenSize())
                    .addQueryParameter("deviceId", getDeviceId(appContext))
                    .addQueryParameter("channel", getChannel())
                    .addQueryParameter("language", getLanguage())

                    .addQueryParameter("app", "0")
                    .addQueryParameter("app_key", "TalvoRo")
                    .addQueryParameter("androidImeiId", DeviceInfoUtil.getAndroidId(appContext))
                    .addQueryParameter("deviceInfoJson", DeviceInfoUtil.getDeviceInfoJson(appContext))
                    .addQueryParameter("reqChannel", "pajkb_app")
                    .addQueryParameter("uuid", AppPrefs.getDeviceVirtualId());
            // Encryption reads the parameters just appended from this builder, so it has to run
            // after them.
            applyQuerySecurity(encodedPath, builder);

            // Method and body are passed through untouched; only the URL and the two headers
            // change.
            request = origin.newBuilder()
                    .method(origin.method(), origin.body())
                    .url(builder.build())
                    .addHeader("voucher", RequestSigner.getVoucher(appContext))
                    .addHeader("paramSign", RequestSigner.signUrl(origin.url()))
                    .build();
        }
        // The rebuilt request replaces the original for the rest of the chain.
        return chain.proceed(request);
    }

    /**
     * Multipart counterpart of {@link #applyFormSecurity(String, FormBody.Builder)}.
     */
    private void applyFormSecurity(String encodedPath, MultipartBody.Builder builder) {
        if (encodedPath == null || builder == null) {
            return;
        }
        Map<String, String> headerMap = null;
        // A null config means the path has no field encryption; the whitelist check below still
        // runs.
        EncryptedRequestParams config = ApiSignRegistry.getConfig(encodedPath);
        if (config != null) { // 指定参数加密
            // Returns every collected part by name, or null when the config lists no fields. A
            // non-null map is reused below so the parts are not read a second time.
            headerMap = encryptMultipartFields(config, builder);
        }
        if (ApiWhitelist.isWhitelisted(encodedPath)) {
            if (headerMap == null) {
                // Building here only takes a snapshot to read the parts; the builder stays usable
                // for the blackBox parts added next.
                headerMap = collectMultipartFields(builder.build());
            }
            addBlackBoxPart(headerMap, builder);
        }
    }

    /**
     * Skips paths whose caller already sent a blackBox part. Any exception from SpartaHandler or
     * from adding the parts is only printed, and the request then goes out without blackBox.
     */
    private void addBlackBoxPart(Map<String, String> headerMap, MultipartBody.Builder builder) {
        if (headerMap.containsKey("blackBox")) {
            return;
        }
        try {
            String blackBox = (new SpartaHandler(BaseApplication.getInstance())).getResponsed();
            builder.addFormDataPart("blackBox", blackBox);
            builder.addFormDataPart("blackBoxType", "SPARTA");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 处理multipart的指定参数加密
    private Map<String, String> encryptMultipartFields(@NonNull EncryptedRequestParams config, @NonNull MultipartBody.Builder builder) {
        // A null or empty list returns null, so the caller collects the fields itself if the path
        // is whitelisted.
        List<String> encryptedFieldList = config.getParams();
        if (encryptedFieldList == null || encryptedFieldList.size() < 1) {
            return null;
        }

        // A configured field with no matching part goes in as an empty string. The ordered
        // JSONObject keeps the config's order, so with params [userId, mobile] and no mobile part
        // the plaintext is {"userId":"<uid>","mobile":""}.
        Map<String, String> headerMap = collectMultipartFields(builder.build());
        JSONObject encryptMap = new JSONObject(true);
        for (String fieldName : encryptedFieldList) {
            String value = headerMap.get(fieldName);
            if (value == null) {
                value = "";
            }
            encryptMap.put(fieldName, value);
        }

        if (!encryptMap.isEmpty()) { // 不是空的map  才去加密。
            try {
                // config.getSign() is passed for both of the last two arguments. If encryption
                // throws, neither encData nor interfaceAddr is added and the request still goes
                // out with its plain fields.
                String encryptedData = CryptoUtil.getInstance()
                        .encryptWithKey(encryptMap.toString(), CryptoUtil.transformation, config.getSign(), config.getSign());
                builder.addFormDataPart("encData", encryptedData); // encData
                builder.addFormDataPart("interfaceAddr", config.getTimestamp()); // interfaceAddr
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The map is a snapshot taken before encData was added. It is returned even when
        // encryption failed.
        return headerMap;
    }

    /**
     * 收集multipart中各表单字段的名称和值
     */
    private Map<String, String> collectMultipartFields(MultipartBody body) {
        // Each part's field name comes from the first header value holding "form-data; name=",
        // with that prefix and all double quotes removed. For example, form-data; name="file";
        // filename="a.jpg" becomes the key file; filename=a.jpg. Each body is read fully into
        // memory as UTF-8, and a later part with the same name overwrites an earlier one.
        Map<String, String> mapBody = new HashMap<>();
        List<MultipartBody.Part> parts = body.parts();

        for (MultipartBody.Part part : parts) {
            Headers headers = part.headers();
            // Parts without headers have no name to key on, so they are left out of the map.
            if (headers == null) {
                continue;
            }

            for (int hi = 0; hi < headers.names().size(); ++hi) {
                String headerValue = headers.value(hi);
                if (headerValue.contains("form-data; name=")) {
                    mapBody.put(headerValue.replace("form-data; name=", "").replaceAll("\"", ""), readBodyAsString(part.body()));
                    // Only the first matching header of a part is used.
                    break;
                }
            }
        }

        return mapBody;
    }


    /**
     * 对配置的接口做指定参数加密，白名单接口追加blackBox。
     *
     * @param encodedPath 请求的编码路径
     * @param builder     FormBody.Builder
     */
    private void applyFormSecurity(String encodedPath, FormBody.Builder builder) {
        // Form counterpart of the multipart method: encrypts the configured fields, then adds
        // blackBox on whitelisted paths. The same snapshot body serves both steps, and neither
        // step sees what the other added except through the builder.
        if (encodedPath == null || builder == null) {
            return;
        }
        FormBody body = null; // 调用一次  避免后面多次调用
        EncryptedRequestParams config = ApiSignRegistry.getConfig(encodedPath);
        if (config != null) { // 指定参数加密
            body = builder.build();
            encryptFormFields(config, builder, body);
        }
        if (ApiWhitelist.isWhitelisted(encodedPath)) {
            body = body == null ? builder.build() : body;
            addFormBlackBoxField(body, builder);
        }
    }


    /**
     * <p>加密表单中的指定参数
     *
     * @param config  需要加密的参数配置
     * @param builder FormBody.Builder
     * @param body    raw FormBody
     */
    private void encryptFormFields(@NonNull EncryptedRequestParams config, @NonNull FormBody.Builder builder, @NonNull FormBody body) {
        // A null or empty field list leaves the form unchanged.
        List<String> encryptedFieldList = config.getParams();
        if (encryptedFieldList == null || encryptedFieldList.size() < 1) {
            return;
        }
        JSONObject encryptMap = new JSONObject(true);
        // Each configured name is matched by a linear scan against the encoded names, and the
        // first match wins. The value is taken in its encoded form, so characters that add()
        // escaped stay escaped inside the JSON, and a missing field becomes "".
        for (String fieldName : encryptedFieldList) {
            String value = "";
            for (int i = 0; i < body.size(); i++) {
                if (body.encodedName(i).equals(fieldName)) {
                    value = body.encodedValue(i);
                    break;
                }
            }
            encryptMap.put(fieldName, value);
        }

        if (!encryptMap.isEmpty()) { // 不是空的map  才去加密。
            try {

                String encryptedData = CryptoUtil.getInstance()
                        .encryptWithKey(encryptMap.toString(), CryptoUtil.transformation, config.getSign(), config.getSign());
                // Added with addEncoded, so the encrypted text goes into the body exactly as
                // returned, with no further escaping.
                builder.addEncoded("encData", encryptedData); // encData
                builder.addEncoded("interfaceAddr", config.getTimestamp()); // interfaceAddr

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取body 里但面是不是已经添加了blackBox，  加了 不再添加
     *
     * @param body    raw FormBody
     * @param builder FormBody.Builder
     */
    private void addFormBlackBoxField(@NonNull FormBody body, @NonNull FormBody.Builder builder) {
        // Scans the snapshot body for an existing blackBox name. The try block also covers
        // SpartaHandler, so any failure there is printed and the form is sent without blackBox.
        boolean containsBlackBox = false;
        try {
            for (int i = 0; i < body.size(); i++) {
                String key = body.encodedName(i);
                if (key.equals("blackBox")) {
                    containsBlackBox = true;
                    break;
                }
            }
            if (!containsBlackBox) {
                String blackBox = (new SpartaHandler(BaseApplication.getInstance())).getResponsed();
                builder.add("blackBox", blackBox);
                builder.add("blackBoxType", "SPARTA");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * <p>对配置的接口加密指定的查询参数，追加encData和interfaceAddr。
     *
     * @param encodedPath 请求的编码路径
     * @param builder     an HttpUrl.Builder
     */
    private void applyQuerySecurity(String encodedPath, HttpUrl.Builder builder) {
        // Unlike the body paths, query requests only get field encryption; no blackBox is added
        // here.
        if (encodedPath == null || builder == null) {
            return;
        }
        EncryptedRequestParams cfg = ApiSignRegistry.getConfig(encodedPath);
        if (cfg == null) {
            return;
        }
        List<String> encryptedFieldList = cfg.getParams();
        if (encryptedFieldList == null || encryptedFieldList.size() < 1) {
            return;
        }
        // The URL is built only to read back the parameters appended so far. queryParameter
        // returns the decoded first value for a name, or null, which becomes "".
        HttpUrl url = builder.build();
        JSONObject encryptMap = new JSONObject(true);
        for (String fieldName : encryptedFieldList) {
            String value = url.queryParameter(fieldName);
            if (value == null) {
                value = "";
            }
            encryptMap.put(fieldName, value);
        }
        if (!encryptMap.isEmpty()) { // 不是空的map  才去加密。
            try {
                // On failure the exception is printed and the URL keeps only its plain parameters.
                String encryptedData = CryptoUtil.getInstance()
                        .encryptWithKey(encryptMap.toString(), CryptoUtil.transformation, cfg.getSign(), cfg.getSign());
                // addQueryParameter escapes the encrypted text for the URL, unlike the form
                // branch, which adds it as-is.
                builder.addQueryParameter("encData", encryptedData); // encData
                builder.addQueryParameter("interfaceAddr", cfg.getTimestamp()); // interfaceAddr

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so the version code is read once per process from whichever instance asks first,
     * then shared by all instances.
     */
    private static String versionCodeCache;

    private String getVersionCode() {
        if (versionCodeCache == null) {
            versionCodeCache = String.valueOf(DensityUtil2.getVersionCode(appContext));
        }
        return versionCodeCache;
    }

    /**
     * A fixed string sent as version, separate from the package version name sent as
     * appVersionName.
     */
    @SuppressWarnings("SameReturnValue")
    private String getAppVersionName() {
        return "1.0.1";
    }

    @SuppressWarnings("SameReturnValue")
    private String getPlatform() {
        return "2";
    }

    @SuppressWarnings("SameReturnValue")
    private String getScreenSize() {
        return "22";
    }

    /**
     * The API level as text, for example "33" on API level 33.
     */
    private String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Only the Wi-Fi network is queried, so cellular, Ethernet and no connection all report as
     * "2".
     */
    private String getNetType() {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo info = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (info != null && info.isConnected()) {
            return NET_TYPE_WIFI;
        } else {
            return NET_TYPE_OTHER;
        }
    }

    /**
     * Uses the default display's metrics in pixels, formatted width first, for example
     * "1080x2340".
     */
    private String getResolution() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowsManager = (WindowManager) appContext
                .getSystemService(Context.WINDOW_SERVICE);
        windowsManager.getDefaultDisplay().getMetrics(dm);
        int SCREEN_WIDTH = dm.widthPixels;
        int SCREEN_HEIGHT = dm.heightPixels;
        return SCREEN_WIDTH + "x" + SCREEN_HEIGHT;
    }

    private String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Whole seconds since the epoch, truncated: 1700000000999 ms gives "1700000000".
     */
    private String getTimestamp() {
        long timeStampSec = Calendar.getInstance().getTimeInMillis() / 1000;
        String stamp = "" + timeStampSec;
        return stamp;
    }

    /**
     * Returns "" for a null context, while BaseApplication.isLoadingFirstRequest is set, or
     * without the phone-state permission. Otherwise it reads ANDROID_ID through the stored
     * appContext rather than the parameter.
     */
    private String getDeviceId(Context context) {
        if(null == context){
            return "";
        }
        if (BaseApplication.isLoadingFirstRequest) {
            //首次请求加载期间不获取设备标识
            return "";
        }

        if (!canReadPhoneState(context)) {
            return "";
        }

        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * From API level 23, or on the preview whose codename is "MNC", the permission is checked at
     * runtime. Earlier releases report true, because permissions there are granted at install.
     */
    private static boolean canReadPhoneState(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || "MNC".equals(Build.VERSION.CODENAME)) {
            int permissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            return permissionStatus == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }


    /**
     * Both values come from application meta-data keys read through DensityUtil2.
     */
    private String getChannel() {
        return DensityUtil2.getMetaData(appContext, "UMENG_CHANNEL");

    }

    private String getLanguage() {
        return DensityUtil2.getMetaData(appContext, "LANGUAGE");
    }

    /**
     * Writes the whole body into an in-memory buffer and decodes it as UTF-8. A null body or an
     * IOException yields "", so a failed read looks the same as an empty field.
     */
    private static String readBodyAsString(RequestBody body) {
        try {
            final Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final IOException e) {
            return "";
        }
    }
}
