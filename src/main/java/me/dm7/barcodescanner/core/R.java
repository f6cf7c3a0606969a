package me.dm7.barcodescanner.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class id {

        private id() {}

        public static final int camera_preview = 0x7f0a00ff;
        public static final int view_finder_view = 0x7f0a07d8;
    }
    public static final class layout {

        private layout() {}

        public static final int merge_camera_preview_view_finder = 0x7f0d011e;
    }
    public static final class color {

        private color() {}

        public static final int viewfinder_border = 0x7f0602e0;
        public static final int viewfinder_laser = 0x7f0602e1;
        public static final int viewfinder_mask = 0x7f0602e2;
    }
    public static final class integer {

        private integer() {}

        public static final int viewfinder_border_length = 0x7f0b0036;
        public static final int viewfinder_border_width = 0x7f0b0037;
    }
    /** The scanner view's XML attributes, as the app's resource table holds them. */
    public static final class styleable extends com.telratro.venuepro.R.styleable {
    }
}
