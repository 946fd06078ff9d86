package com.pa.health.baselib.appdir;

public final class R {

    public static final class string {


        public static final int app_name = 2131820721;

        private string() {
        }
    }
}
