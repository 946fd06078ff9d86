// Stand-in for the BJCA AnySign signature SDK, which no registry serves: the document content being signed.
package cn.org.bjca.anysign.android.api.core;

public class OriginalContent {
    public final int type;
    public final byte[] content;
    public final String title;
    public final String description;

    public OriginalContent(int type, byte[] content, String title, String description) {
        this.type = type;
        this.content = content;
        this.title = title;
        this.description = description;
    }
}
