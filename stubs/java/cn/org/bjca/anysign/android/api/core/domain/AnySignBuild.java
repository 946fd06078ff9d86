// Stand-in for the BJCA AnySign signature SDK, which no registry serves: build-wide settings.
package cn.org.bjca.anysign.android.api.core.domain;

public class AnySignBuild {
    public static String Default_Cert_EncAlg = "RSA";
}
