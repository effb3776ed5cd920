package com.gallavik.wackycricket.resources;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int facebook_app_id = 2131361814;
        public static final int fb_login_protocol_scheme = 2131361815;

        private string() {
        }
    }
}
