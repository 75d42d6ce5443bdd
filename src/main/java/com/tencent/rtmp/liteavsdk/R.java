package com.tencent.rtmp.liteavsdk;

@SuppressWarnings("all")
public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int app_name;

        static {
            app_name = 0x7f0f009d;
        }
    }
}
