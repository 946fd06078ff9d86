// Stand-in for the BJCA AnySign signature SDK, which no registry serves: one signature to collect, with its dialog settings.
package cn.org.bjca.anysign.android.api.core;

public class SignatureObj {
    public final int index;
    public SignRule SignRule;
    public Signer Signer;
    public int single_dialog_width;
    public int single_dialog_height;
    public String title;
    public int titleSpanFromOffset;
    public int titleSpanToOffset;
    public boolean isdistinguish;
    public boolean enableSignatureRecording;

    public SignatureObj(int index, SignRule signRule, Signer signer) {
        this.index = index;
        this.SignRule = signRule;
        this.Signer = signer;
    }
}
