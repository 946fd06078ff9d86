// Stand-in for the BJCA AnySign signature SDK, which no registry serves: the person who signs.
package cn.org.bjca.anysign.android.api.core;

public class Signer {
    public enum SignerCardType {
        TYPE_IDENTITY_CARD
    }

    public final String name;
    public final String cardNumber;
    public final SignerCardType cardType;

    public Signer(String name, String cardNumber, SignerCardType cardType) {
        this.name = name;
        this.cardNumber = cardNumber;
        this.cardType = cardType;
    }
}
