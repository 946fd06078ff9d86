// Stand-in for the codec.base64 library, which no registry serves: standard Base64 decoding.
package codec.base64;

import android.util.Base64;

public class Base64Decoder {
    public byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
