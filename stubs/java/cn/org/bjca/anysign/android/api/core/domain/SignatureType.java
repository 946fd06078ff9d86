// Stand-in for the BJCA AnySign signature SDK, which no registry serves: the kind of signature a callback is about.
package cn.org.bjca.anysign.android.api.core.domain;

public enum SignatureType {
    SIGNATURE
}
