package kr.co.dorlaro.coviad;

public final class R {

    public static final class drawable {
        public static final int ad_background = 2131230847;
        public static final int covi = 2131231130;
        public static final int fullscreen_96x96 = 2131231181;
        public static final int ic_arrow_back = 2131231185;
        public static final int ic_arrow_back_shadow = 2131231187;
        public static final int ic_circle = 2131231194;
        public static final int ic_covi = 2131231197;
        public static final int ic_covi_ = 2131231198;
        public static final int ic_covi_icon = 2131231199;
        public static final int ic_covi_logo_black = 2131231200;
        public static final int ic_fullscreen = 2131231201;
        public static final int ic_fullscreen_shadow = 2131231202;
        public static final int ic_pause = 2131231214;
        public static final int ic_pause_circle_outline = 2131231215;
        public static final int ic_play = 2131231216;
        public static final int ic_play_circle_outline = 2131231217;
        public static final int ic_replay = 2131231218;
        public static final int ic_volume_off = 2131231220;
        public static final int ic_volume_off_shadow = 2131231221;
        public static final int ic_volume_up = 2131231222;
        public static final int ic_volume_up_shadow = 2131231223;
        public static final int mute_96x96 = 2131231601;
        public static final int radius = 2131231638;
        public static final int unmute_96x96 = 2131231675;

        private drawable() {
        }
    }

    public static final class id {
        public static final int display_webview = 2131362141;
        public static final int player_view = 2131362639;

        private id() {
        }
    }

    public static final class layout {
        public static final int video_player_view = 2131558699;

        private layout() {
        }
    }

    public static final class raw {
        public static final int omsdk_v1 = 2131886084;

        private raw() {
        }
    }

    private R() {
    }
}
