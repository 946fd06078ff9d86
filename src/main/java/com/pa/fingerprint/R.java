package com.pa.fingerprint;

public final class R {

    public static final class drawable {
        public static final int fingerprint_icon_finger_printer = 2131231070;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int fingerprint_dialog_fingerprint = 2131493147;

        private layout() {
        }
    }

    public static final class string {
        public static final int fingerprint_tip = 2131821251;
        public static final int fingerprint_cancel = 2131821248;
        public static final int fingerprint_fail = 2131821249;
        public static final int fingerprint_verification = 2131821252;
        public static final int fingerprint_verify_fingerprint = 2131821255;
        public static final int fingerprint_verify_error_no_hardware = 2131821253;
        public static final int fingerprint_verify_failed = 2131821254;
        public static final int fingerprint_verify_success = 2131821256;
        public static final int fingerprint_verify_usepwd = 2131821257;

        private string() {
        }
    }

    public static final class id {
        public static final int ll_content = 2131298172;
        public static final int tvCancel = 2131299506;
        public static final int tvTip = 2131299712;

        private id() {
        }
    }

    public static final class style {
        public static final int fingerprint_defaultDialog = 2131886949;

        private style() {
        }
    }
}
