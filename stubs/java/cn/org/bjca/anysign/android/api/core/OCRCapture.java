// Stand-in for the BJCA AnySign signature SDK, which no registry serves: settings of the OCR check of the handwritten name.
package cn.org.bjca.anysign.android.api.core;

public class OCRCapture {
    public enum Language {
        CHS, CHT
    }

    public String text;
    public String IPAdress;
    public String appID;
    public int count;
    public int resolution;
    public String serviceID;
    public Language language = Language.CHS;
}
