// Stand-in for GSYVideoPlayer's R (com.shuyu.gsyvideoplayer): its resources are the app's, under the same names.
package com.shuyu.gsyvideoplayer;

public final class R {

    public static final class drawable {
        public static final int video_click_pause_selector = com.sollalin.manager.R.drawable.video_click_pause_selector;
        public static final int video_click_play_selector = com.sollalin.manager.R.drawable.video_click_play_selector;
    }

    public static final class id {
        public static final int back = com.sollalin.manager.R.id.back;
        public static final int bottom_progressbar = com.sollalin.manager.R.id.bottom_progressbar;
        public static final int current = com.sollalin.manager.R.id.current;
        public static final int fullscreen = com.sollalin.manager.R.id.fullscreen;
        public static final int layout_bottom = com.sollalin.manager.R.id.layout_bottom;
        public static final int layout_top = com.sollalin.manager.R.id.layout_top;
        public static final int loading = com.sollalin.manager.R.id.loading;
        public static final int lock_screen = com.sollalin.manager.R.id.lock_screen;
        public static final int progress = com.sollalin.manager.R.id.progress;
        public static final int start = com.sollalin.manager.R.id.start;
        public static final int surface_container = com.sollalin.manager.R.id.surface_container;
        public static final int thumb = com.sollalin.manager.R.id.thumb;
        public static final int title = com.sollalin.manager.R.id.title;
        public static final int total = com.sollalin.manager.R.id.total;
    }
}
