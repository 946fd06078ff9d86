// Stand-in for the BJCA AnySign signature SDK, which no registry serves: where the signature goes in the document (by keyword or by coordinates).
package cn.org.bjca.anysign.android.api.core;

public class SignRule {
    public enum SignRuleType {
        TYPE_KEY_WORD, TYPE_XYZ
    }

    public static class KWRule {
        public enum SigAlignMethod {
            overlap, below_keyword, to_right_of_keyword, at_right_bottom_corner_of_keyword
        }

        public final String keyword;
        public final SigAlignMethod alignMethod;
        public final int count;
        public final int offset;
        public final int index;

        public KWRule(String keyword, SigAlignMethod alignMethod, int count, int offset, int index) {
            this.keyword = keyword;
            this.alignMethod = alignMethod;
            this.count = count;
            this.offset = offset;
            this.index = index;
        }
    }

    public static class XYZRule {
        public final int x;
        public final int y;
        public final int pageNo;
        public final int height;
        public final int offset;
        public final String unit;

        public XYZRule(int x, int y, int pageNo, int height, int offset, String unit) {
            this.x = x;
            this.y = y;
            this.pageNo = pageNo;
            this.height = height;
            this.offset = offset;
            this.unit = unit;
        }
    }

    public final SignRuleType type;
    public KWRule kwRule;
    public XYZRule xyzRule;

    private SignRule(SignRuleType type) {
        this.type = type;
    }

    public static SignRule getInstance(SignRuleType type) {
        return new SignRule(type);
    }

    public void setKWRule(KWRule rule) {
        this.kwRule = rule;
    }

    public void setXYZRule(XYZRule rule) {
        this.xyzRule = rule;
    }
}
