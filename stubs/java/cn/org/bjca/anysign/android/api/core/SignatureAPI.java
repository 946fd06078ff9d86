// Stand-in for the BJCA AnySign signature SDK, which no registry serves: no pad is shown; opening a signature dialog reports at once (on the main thread) that the user
// signed, and the sign request is a Base64 JSON record of what was signed by whom.
package cn.org.bjca.anysign.android.api.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.SparseArray;
import cn.org.bjca.anysign.android.api.Interface;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignatureAPI {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<SignatureObj> objects = new SparseArray<>();
    private final SparseArray<Long> signedAt = new SparseArray<>();
    private String channel;
    private OriginalContent content;
    private Interface.OnSignatureResultListener listener;

    public SignatureAPI(Activity activity) {
    }

    public int setChannel(String channel) {
        this.channel = channel;
        return 0;
    }

    public int setOrigialContent(OriginalContent content) {
        this.content = content;
        return 0;
    }

    public int startOCR(OCRCapture capture) {
        return 0;
    }

    public int addSignatureObj(SignatureObj obj) {
        objects.put(obj.index, obj);
        return 0;
    }

    public void setOnSignatureResultListener(Interface.OnSignatureResultListener listener) {
        this.listener = listener;
    }

    public int showSignatureDialog(final int index) {
        if (objects.get(index) == null) {
            return -1;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                signedAt.put(index, System.currentTimeMillis());
                if (listener != null) {
                    listener.onSignResult(new SignResult(index));
                }
            }
        });
        return 0;
    }

    public Object genSignRequest() {
        JSONObject request = new JSONObject();
        try {
            request.put("channel", channel);
            request.put("encAlg", cn.org.bjca.anysign.android.api.core.domain.AnySignBuild.Default_Cert_EncAlg);
            if (content != null) {
                request.put("contentType", content.type);
                request.put("contentTitle", content.title);
                request.put("content", Base64.encodeToString(content.content, Base64.NO_WRAP));
            }
            JSONArray signatures = new JSONArray();
            for (int i = 0; i < signedAt.size(); i++) {
                SignatureObj obj = objects.get(signedAt.keyAt(i));
                JSONObject signature = new JSONObject();
                signature.put("index", signedAt.keyAt(i));
                signature.put("signTime", signedAt.valueAt(i));
                if (obj != null && obj.Signer != null) {
                    signature.put("signer", obj.Signer.name);
                }
                signatures.put(signature);
            }
            request.put("signatures", signatures);
        } catch (JSONException ignored) {
        }
        return Base64.encodeToString(request.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void finalizeAPI() {
        objects.clear();
        signedAt.clear();
        listener = null;
    }
}
