// Stand-in for the BJCA AnySign signature SDK, which no registry serves: the signature callbacks.
package cn.org.bjca.anysign.android.api;

import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

public interface Interface {
    interface OnSignatureResultListener {
        void onSignResult(SignResult result);

        void onCancel(int index, SignatureType type);

        void onDismiss(int index, SignatureType type);
    }
}
