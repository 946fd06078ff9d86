package com.calbedor.live.player;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int icon_stop = 2131231315;
        public static final int icon_full_screen_open = 2131231300;
        public static final int bg_subscription_success_normal = 2131230903;
        public static final int btn_blue_selector = 2131230928;
        public static final int icon_full_screen_exit = 2131231299;
        public static final int icon_play_big = 2131231306;
        public static final int icon_play = 2131231305;
        public static final int bg_video_bottom_control = 2131230909;
        public static final int ic_launcher_background = 2131231185;
        public static final int icon_clear_screen_nor = 2131231291;
        public static final int icon_clear_screen_sel = 2131231292;
        public static final int icon_loading = 2131231301;
        public static final int icon_play_big_nor = 2131231307;
        public static final int icon_play_big_pre = 2131231308;
        public static final int icon_progress_thumb = 2131231309;
        public static final int icon_send_danmu = 2131231313;
        public static final int progress_bar_loading = 2131231764;
        public static final int seek_bar_line = 2131231904;
        public static final int shape_rectangle_color01 = 2131232007;
        public static final int shape_rectangle_color15 = 2131232008;
    }

    public static final class id {
        private id() {
        }

        public static final int start_pause = 2131299276;
        public static final int live_video_view = 2131298100;
        public static final int control_bar = 2131296773;
        public static final int play_icon = 2131298639;
        public static final int progressbar = 2131298684;
        public static final int video_cover = 2131301167;
        public static final int seekbar = 2131299127;
        public static final int current_time = 2131296800;
        public static final int button = 2131296656;
        public static final int total_time = 2131299461;
        public static final int root_view = 2131299029;
        public static final int textview = 2131299374;
        public static final int rotate_screen = 2131299032;
        public static final int online_people_count = 2131298556;
    }

    public static final class string {
        private string() {
        }

        public static final int live_roominfo_error = 2131822814;
        public static final int live_pause = 2131822802;
        public static final int live_not_start = 2131822800;
        public static final int app_name = 2131820721;
        public static final int click_load_live = 2131820863;
        public static final int click_cancel_subscribe = 2131820861;
        public static final int click_subscribe = 2131820865;
        public static final int live_network_error = 2131822798;
        public static final int click_retry = 2131820864;
        public static final int live_loading = 2131822788;
        public static final int live_over = 2131822801;
        public static final int net_loading = 2131823042;
        public static final int close_danmmu = 2131820868;
        public static final int open_danmu = 2131823115;
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_player_control_live = 2131493476;
        public static final int video_state_view_loading_text = 2131494220;
        public static final int video_state_view_text = 2131494221;
        public static final int video_state_view_button = 2131494218;
        public static final int video_state_view_button_text = 2131494219;
        public static final int layout_player_control_replay = 2131493477;
        public static final int layout_live_player = 2131493474;
    }
}
