package mitavio.yearview;

/*
 * 该类由aapt工具自动生成，开发人员请勿直接修改.
 */
public final class R {

    private R() {}

    public static final class array {
        private array() {}

        public static final int weekendDays=0x7f03000b;
    }

    public static final class attr {
        private attr() {}

        public static final int columns=0x7f04010c;
        public static final int current_year=0x7f040159;
        public static final int day_name_font=0x7f040169;
        public static final int day_name_font_type=0x7f04016a;
        public static final int day_name_text_color=0x7f04016b;
        public static final int day_name_text_size=0x7f04016c;
        public static final int firstDayOfWeek=0x7f040244;
        public static final int horizontal_spacing=0x7f0402a0;
        public static final int is_day_selection_visually_sticky=0x7f0402be;
        public static final int margin_below_month_name=0x7f040367;
        public static final int month_name_font=0x7f0403ad;
        public static final int month_name_font_type=0x7f0403ae;
        public static final int month_name_text_color=0x7f0403af;
        public static final int month_name_text_size=0x7f0403b0;
        public static final int month_selection_color=0x7f0403b1;
        public static final int month_selection_margin=0x7f0403b2;
        public static final int month_title_gravity=0x7f0403b3;
        public static final int name_week_transcend_weekend=0x7f0403ca;
        public static final int rows=0x7f04044f;
        public static final int selected_day_background_color=0x7f04047b;
        public static final int selected_day_background_radius=0x7f04047c;
        public static final int selected_day_background_shape=0x7f04047d;
        public static final int selected_day_font=0x7f04047e;
        public static final int selected_day_font_type=0x7f04047f;
        public static final int selected_day_text=0x7f040480;
        public static final int selected_day_text_color=0x7f040481;
        public static final int selected_day_text_size=0x7f040482;
        public static final int simple_day_font=0x7f040499;
        public static final int simple_day_font_type=0x7f04049a;
        public static final int simple_day_text_color=0x7f04049b;
        public static final int simple_day_text_size=0x7f04049c;
        public static final int today_background_color=0x7f040582;
        public static final int today_background_radius=0x7f040583;
        public static final int today_background_shape=0x7f040584;
        public static final int today_font=0x7f040585;
        public static final int today_font_type=0x7f040586;
        public static final int today_month_name_font=0x7f040587;
        public static final int today_month_name_font_type=0x7f040588;
        public static final int today_month_name_text_color=0x7f040589;
        public static final int today_month_name_text_size=0x7f04058a;
        public static final int today_text_color=0x7f04058b;
        public static final int today_text_size=0x7f04058c;
        public static final int vertical_spacing=0x7f0405e9;
        public static final int weekend_days=0x7f0405f3;
        public static final int weekend_font=0x7f0405f4;
        public static final int weekend_font_type=0x7f0405f5;
        public static final int weekend_text_color=0x7f0405f6;
        public static final int weekend_text_size=0x7f0405f7;
    }

    public static final class color {
        private color() {}

        public static final int colorAccent=0x7f06004a;
        public static final int colorPrimary=0x7f06004c;
        public static final int colorPrimaryDark=0x7f06004d;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background=0x7f080181;
        public static final int ic_launcher_foreground=0x7f080182;
    }

    public static final class font {
        private font() {}

        public static final int calling_heart=0x7f090000;
        public static final int calling_heart_custom=0x7f090001;
        public static final int pinch_my_ride=0x7f090002;
        public static final int pinch_my_ride_custom=0x7f090003;
        public static final int source_sans_pro_light=0x7f090004;
        public static final int teddy_bears=0x7f090005;
        public static final int teddy_bears_custom=0x7f090006;
    }

    public static final class id {
        private id() {}

        public static final int bold=0x7f0a00a3;
        public static final int bold_italic=0x7f0a00a4;
        public static final int center=0x7f0a0114;
        public static final int circle=0x7f0a012c;
        public static final int end=0x7f0a01ed;
        public static final int friday=0x7f0a0269;
        public static final int italic=0x7f0a02d9;
        public static final int left=0x7f0a03b3;
        public static final int monday=0x7f0a044e;
        public static final int normal=0x7f0a0493;
        public static final int right=0x7f0a0510;
        public static final int saturday=0x7f0a0522;
        public static final int square=0x7f0a0592;
        public static final int start=0x7f0a05a3;
        public static final int sunday=0x7f0a05bd;
        public static final int thursday=0x7f0a0629;
        public static final int tuesday=0x7f0a064b;
        public static final int txtYear=0x7f0a0663;
        public static final int viewPager=0x7f0a07d6;
        public static final int wednesday=0x7f0a07e8;
        public static final int yearView=0x7f0a07f0;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main=0x7f0d0044;
        public static final int year_fragment=0x7f0d017d;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher=0x7f0f0001;
        public static final int ic_launcher_round=0x7f0f0002;
    }

    public static final class string {
        private string() {}

        public static final int app_name=0x7f120035;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme=0x7f13000b;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] YearView={
            0x7f04010c, 0x7f040159, 0x7f040169, 0x7f04016a,
            0x7f04016b, 0x7f04016c, 0x7f040244, 0x7f0402a0,
            0x7f0402be, 0x7f040367, 0x7f0403ad, 0x7f0403ae,
            0x7f0403af, 0x7f0403b0, 0x7f0403b1, 0x7f0403b2,
            0x7f0403b3, 0x7f0403ca, 0x7f04044f, 0x7f04047b,
            0x7f04047c, 0x7f04047d, 0x7f04047e, 0x7f04047f,
            0x7f040480, 0x7f040481, 0x7f040482, 0x7f040499,
            0x7f04049a, 0x7f04049b, 0x7f04049c, 0x7f040582,
            0x7f040583, 0x7f040584, 0x7f040585, 0x7f040586,
            0x7f040587, 0x7f040588, 0x7f040589, 0x7f04058a,
            0x7f04058b, 0x7f04058c, 0x7f0405e9, 0x7f0405f3,
            0x7f0405f4, 0x7f0405f5, 0x7f0405f6, 0x7f0405f7
        };
        public static final int YearView_columns=0;
        public static final int YearView_current_year=1;
        public static final int YearView_day_name_font=2;
        public static final int YearView_day_name_font_type=3;
        public static final int YearView_day_name_text_color=4;
        public static final int YearView_day_name_text_size=5;
        public static final int YearView_firstDayOfWeek=6;
        public static final int YearView_horizontal_spacing=7;
        public static final int YearView_is_day_selection_visually_sticky=8;
        public static final int YearView_margin_below_month_name=9;
        public static final int YearView_month_name_font=10;
        public static final int YearView_month_name_font_type=11;
        public static final int YearView_month_name_text_color=12;
        public static final int YearView_month_name_text_size=13;
        public static final int YearView_month_selection_color=14;
        public static final int YearView_month_selection_margin=15;
        public static final int YearView_month_title_gravity=16;
        public static final int YearView_name_week_transcend_weekend=17;
        public static final int YearView_rows=18;
        public static final int YearView_selected_day_background_color=19;
        public static final int YearView_selected_day_background_radius=20;
        public static final int YearView_selected_day_background_shape=21;
        public static final int YearView_selected_day_font=22;
        public static final int YearView_selected_day_font_type=23;
        public static final int YearView_selected_day_text=24;
        public static final int YearView_selected_day_text_color=25;
        public static final int YearView_selected_day_text_size=26;
        public static final int YearView_simple_day_font=27;
        public static final int YearView_simple_day_font_type=28;
        public static final int YearView_simple_day_text_color=29;
        public static final int YearView_simple_day_text_size=30;
        public static final int YearView_today_background_color=31;
        public static final int YearView_today_background_radius=32;
        public static final int YearView_today_background_shape=33;
        public static final int YearView_today_font=34;
        public static final int YearView_today_font_type=35;
        public static final int YearView_today_month_name_font=36;
        public static final int YearView_today_month_name_font_type=37;
        public static final int YearView_today_month_name_text_color=38;
        public static final int YearView_today_month_name_text_size=39;
        public static final int YearView_today_text_color=40;
        public static final int YearView_today_text_size=41;
        public static final int YearView_vertical_spacing=42;
        public static final int YearView_weekend_days=43;
        public static final int YearView_weekend_font=44;
        public static final int YearView_weekend_font_type=45;
        public static final int YearView_weekend_text_color=46;
        public static final int YearView_weekend_text_size=47;
    }
}
