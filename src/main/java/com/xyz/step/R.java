package com.xyz.step;

/*
 * 该类由aapt工具自动生成，开发人员请勿直接修改.
 */
public final class R {

    private R() {}

    public static final class array {
        private array() {}

        public static final int hflow=0x7f030002;
        public static final int hflow6=0x7f030003;
        public static final int htime5=0x7f030004;
        public static final int htime6=0x7f030005;
        public static final int vflow=0x7f03000a;
    }

    public static final class attr {
        private attr() {}

        public static final int h_bg_color=0x7f040277;
        public static final int h_bg_radius=0x7f040278;
        public static final int h_bg_width=0x7f040279;
        public static final int h_max_step=0x7f04027a;
        public static final int h_pro_color=0x7f04027b;
        public static final int h_pro_radius=0x7f04027c;
        public static final int h_pro_step=0x7f04027d;
        public static final int h_pro_width=0x7f04027e;
        public static final int h_text_padding=0x7f04027f;
        public static final int h_textsize=0x7f040280;
        public static final int h_time_padding=0x7f040281;
        public static final int v_bgPositionX=0x7f0405d6;
        public static final int v_bg_color=0x7f0405d7;
        public static final int v_bg_radius=0x7f0405d8;
        public static final int v_bg_width=0x7f0405d9;
        public static final int v_interval=0x7f0405da;
        public static final int v_max_step=0x7f0405db;
        public static final int v_pro_color=0x7f0405dc;
        public static final int v_pro_radius=0x7f0405dd;
        public static final int v_pro_step=0x7f0405de;
        public static final int v_pro_width=0x7f0405df;
        public static final int v_textMoveTop=0x7f0405e1;
        public static final int v_textPaddingLeft=0x7f0405e2;
        public static final int v_textsize=0x7f0405e3;
        public static final int v_timeMoveTop=0x7f0405e4;
        public static final int v_timePaddingRight=0x7f0405e5;
    }

    public static final class string {
        private string() {}

        public static final int app_name=0x7f120035;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FlowViewHorizontal={
            0x7f040277, 0x7f040278, 0x7f040279, 0x7f04027a,
            0x7f04027b, 0x7f04027c, 0x7f04027d, 0x7f04027e,
            0x7f04027f, 0x7f040280, 0x7f040281
        };
        public static final int FlowViewHorizontal_h_bg_color=0;
        public static final int FlowViewHorizontal_h_bg_radius=1;
        public static final int FlowViewHorizontal_h_bg_width=2;
        public static final int FlowViewHorizontal_h_max_step=3;
        public static final int FlowViewHorizontal_h_pro_color=4;
        public static final int FlowViewHorizontal_h_pro_radius=5;
        public static final int FlowViewHorizontal_h_pro_step=6;
        public static final int FlowViewHorizontal_h_pro_width=7;
        public static final int FlowViewHorizontal_h_text_padding=8;
        public static final int FlowViewHorizontal_h_textsize=9;
        public static final int FlowViewHorizontal_h_time_padding=10;

        public static final int[] FlowViewVertical={
            0x7f0405d6, 0x7f0405d7, 0x7f0405d8, 0x7f0405d9,
            0x7f0405da, 0x7f0405db, 0x7f0405dc, 0x7f0405dd,
            0x7f0405de, 0x7f0405df, 0x7f0405e1, 0x7f0405e2,
            0x7f0405e3, 0x7f0405e4, 0x7f0405e5
        };
        public static final int FlowViewVertical_v_bgPositionX=0;
        public static final int FlowViewVertical_v_bg_color=1;
        public static final int FlowViewVertical_v_bg_radius=2;
        public static final int FlowViewVertical_v_bg_width=3;
        public static final int FlowViewVertical_v_interval=4;
        public static final int FlowViewVertical_v_max_step=5;
        public static final int FlowViewVertical_v_pro_color=6;
        public static final int FlowViewVertical_v_pro_radius=7;
        public static final int FlowViewVertical_v_pro_step=8;
        public static final int FlowViewVertical_v_pro_width=9;
        public static final int FlowViewVertical_v_textMoveTop=10;
        public static final int FlowViewVertical_v_textPaddingLeft=11;
        public static final int FlowViewVertical_v_textsize=12;
        public static final int FlowViewVertical_v_timeMoveTop=13;
        public static final int FlowViewVertical_v_timePaddingRight=14;
    }
}
