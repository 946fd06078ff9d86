// Stand-in for the codec.base64 library, which no registry serves: standard Base64 encoding, one line.
package codec.base64;

import android.util.Base64;

public class Base64Encoder {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
