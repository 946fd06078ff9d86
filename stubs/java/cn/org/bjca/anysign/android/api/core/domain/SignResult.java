// Stand-in for the BJCA AnySign signature SDK, which no registry serves: the result of one finished signature.
package cn.org.bjca.anysign.android.api.core.domain;

public class SignResult {
    public int signIndex;

    public SignResult(int signIndex) {
        this.signIndex = signIndex;
    }
}
