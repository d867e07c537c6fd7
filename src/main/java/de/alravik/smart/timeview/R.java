package de.alravik.smart.timeview;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int colorAccent=0x7f060000;
        public static final int colorBlack=0x7f060001;
        public static final int colorCyan=0x7f060002;
        public static final int colorDarkCyan=0x7f060003;
        public static final int colorPrimary=0x7f060004;
        public static final int colorPrimaryDark=0x7f060005;
        public static final int colorWhite=0x7f060006;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int ab_solid_example=0x7f020000;
        public static final int apptheme_btn_check_holo_dark=0x7f020001;
        public static final int apptheme_btn_check_off_disabled_focused_holo_dark=0x7f020002;
        public static final int apptheme_btn_check_off_disabled_holo_dark=0x7f020003;
        public static final int apptheme_btn_check_off_focused_holo_dark=0x7f020004;
        public static final int apptheme_btn_check_off_holo_dark=0x7f020005;
        public static final int apptheme_btn_check_off_pressed_holo_dark=0x7f020006;
        public static final int apptheme_btn_check_on_disabled_focused_holo_dark=0x7f020007;
        public static final int apptheme_btn_check_on_disabled_holo_dark=0x7f020008;
        public static final int apptheme_btn_check_on_focused_holo_dark=0x7f020009;
        public static final int apptheme_btn_check_on_holo_dark=0x7f02000a;
        public static final int apptheme_btn_check_on_pressed_holo_dark=0x7f02000b;
        public static final int apptheme_btn_default_disabled_focused_holo_dark=0x7f02000c;
        public static final int apptheme_btn_default_disabled_holo_dark=0x7f02000d;
        public static final int apptheme_btn_default_focused_holo_dark=0x7f02000e;
        public static final int apptheme_btn_default_holo_dark=0x7f02000f;
        public static final int apptheme_btn_default_normal_holo_dark=0x7f020010;
        public static final int apptheme_btn_default_pressed_holo_dark=0x7f020011;
        public static final int apptheme_btn_radio_holo_dark=0x7f020012;
        public static final int apptheme_btn_radio_off_disabled_focused_holo_dark=0x7f020013;
        public static final int apptheme_btn_radio_off_disabled_holo_dark=0x7f020014;
        public static final int apptheme_btn_radio_off_focused_holo_dark=0x7f020015;
        public static final int apptheme_btn_radio_off_holo_dark=0x7f020016;
        public static final int apptheme_btn_radio_off_pressed_holo_dark=0x7f020017;
        public static final int apptheme_btn_radio_on_disabled_focused_holo_dark=0x7f020018;
        public static final int apptheme_btn_radio_on_disabled_holo_dark=0x7f020019;
        public static final int apptheme_btn_radio_on_focused_holo_dark=0x7f02001a;
        public static final int apptheme_btn_radio_on_holo_dark=0x7f02001b;
        public static final int apptheme_btn_radio_on_pressed_holo_dark=0x7f02001c;
        public static final int apptheme_edit_text_holo_dark=0x7f02001d;
        public static final int apptheme_text_select_handle_left=0x7f02001e;
        public static final int apptheme_text_select_handle_middle=0x7f02001f;
        public static final int apptheme_text_select_handle_right=0x7f020020;
        public static final int apptheme_textfield_activated_holo_dark=0x7f020021;
        public static final int apptheme_textfield_default_holo_dark=0x7f020022;
        public static final int apptheme_textfield_disabled_focused_holo_dark=0x7f020023;
        public static final int apptheme_textfield_disabled_holo_dark=0x7f020024;
        public static final int apptheme_textfield_focused_holo_dark=0x7f020025;
        public static final int ic_arrow_back_white_24dp=0x7f020026;
        public static final int ic_arrow_forward_white_24dp=0x7f020027;
        public static final int ic_battery_std_white_24dp=0x7f020028;
        public static final int ic_brightness_medium_white_24dp=0x7f020029;
        public static final int ic_explore_white_24dp=0x7f02002a;
        public static final int ic_folder_open_white_24dp=0x7f02002b;
        public static final int ic_help_outline_white_24dp=0x7f02002c;
        public static final int ic_home_white_24dp=0x7f02002d;
        public static final int ic_hourglass_empty_white_24dp=0x7f02002e;
        public static final int ic_info_outline_white_24dp=0x7f02002f;
        public static final int ic_navigation_white_24dp=0x7f020030;
        public static final int ic_personal_video_white_24dp=0x7f020031;
        public static final int ic_power_settings_new_white_24dp=0x7f020032;
        public static final int ic_redo_white_24dp=0x7f020033;
        public static final int ic_refresh_white_24dp=0x7f020034;
        public static final int ic_screen_lock_landscape_white_24dp=0x7f020035;
        public static final int ic_screen_lock_portrait_white_24dp=0x7f020036;
        public static final int ic_settings_white_24dp=0x7f020037;
        public static final int ic_smartphone_white_24dp=0x7f020038;
        public static final int ic_stay_primary_landscape_white_24dp=0x7f020039;
        public static final int ic_stay_primary_portrait_white_24dp=0x7f02003a;
        public static final int ic_timelapse_white_24dp=0x7f02003b;
        public static final int ic_undo_white_24dp=0x7f02003c;
        public static final int ic_vertical_align_top_white_24dp=0x7f02003d;
    }
    public static final class id {
        public static final int action_back=0x7f0a0010;
        public static final int action_battery=0x7f0a0019;
        public static final int action_battery_brightness=0x7f0a001a;
        public static final int action_battery_timeout=0x7f0a001b;
        public static final int action_display=0x7f0a0013;
        public static final int action_display_auto=0x7f0a0018;
        public static final int action_dlFolder=0x7f0a0012;
        public static final int action_forth=0x7f0a0011;
        public static final int action_help=0x7f0a001c;
        public static final int action_home=0x7f0a000e;
        public static final int action_landscape_left=0x7f0a0016;
        public static final int action_landscape_right=0x7f0a0017;
        public static final int action_logout=0x7f0a001d;
        public static final int action_navigation=0x7f0a000d;
        public static final int action_portrait_bottom=0x7f0a0015;
        public static final int action_portrait_top=0x7f0a0014;
        public static final int action_refresh=0x7f0a000f;
        public static final int action_timeview=0x7f0a000b;
        public static final int action_top=0x7f0a001e;
        public static final int action_webts=0x7f0a000c;
        public static final int activity_main=0x7f0a0000;
        public static final int battery_brightness_layout=0x7f0a0002;
        public static final int battery_brightness_slider=0x7f0a0003;
        public static final int button120s=0x7f0a0008;
        public static final int button15s=0x7f0a0005;
        public static final int button300s=0x7f0a0009;
        public static final int button30s=0x7f0a0006;
        public static final int button6000s=0x7f0a000a;
        public static final int button60s=0x7f0a0007;
        public static final int buttonGroup=0x7f0a0004;
        public static final int webview=0x7f0a0001;
    }
    public static final class layout {
        public static final int activity_main=0x7f040000;
        public static final int battery_brightness=0x7f040001;
        public static final int battery_timeout=0x7f040002;
    }
    public static final class menu {
        public static final int actionbar_menu=0x7f090000;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
        public static final int ic_webts=0x7f030001;
    }
    public static final class string {
        public static final int app_action_back=0x7f050000;
        public static final int app_action_battery=0x7f050001;
        public static final int app_action_brightness=0x7f050002;
        public static final int app_action_display=0x7f050003;
        public static final int app_action_display_auto=0x7f050004;
        public static final int app_action_display_landscape_left=0x7f050005;
        public static final int app_action_display_landscape_right=0x7f050006;
        public static final int app_action_display_portrait_bottom=0x7f050007;
        public static final int app_action_display_portrait_top=0x7f050008;
        public static final int app_action_dlFolder=0x7f050009;
        public static final int app_action_forth=0x7f05000a;
        public static final int app_action_help=0x7f05000b;
        public static final int app_action_home=0x7f05000c;
        public static final int app_action_logout=0x7f05000d;
        public static final int app_action_navigation=0x7f05000e;
        public static final int app_action_refresh=0x7f05000f;
        public static final int app_action_timeout=0x7f050010;
        public static final int app_action_top=0x7f050011;
        public static final int app_battery_brightness_ok=0x7f050012;
        public static final int app_battery_timeout_120=0x7f050013;
        public static final int app_battery_timeout_15=0x7f050014;
        public static final int app_battery_timeout_30=0x7f050015;
        public static final int app_battery_timeout_300=0x7f050016;
        public static final int app_battery_timeout_60=0x7f050017;
        public static final int app_battery_timeout_6000=0x7f050018;
        public static final int app_brightness_slider_text=0x7f050019;
        public static final int app_error=0x7f05001a;
        public static final int app_error_code=0x7f05001b;
        public static final int app_error_desc=0x7f05001c;
        public static final int app_error_ignore=0x7f05001d;
        public static final int app_error_question=0x7f05001e;
        public static final int app_error_retry=0x7f05001f;
        public static final int app_loading=0x7f050020;
        public static final int app_name=0x7f050021;
    }
    public static final class style {
        public static final int ActionBarMenu=0x7f080001;
        public static final int ActionBar_Options=0x7f080002;
        public static final int ActionBar_Solid_Example=0x7f080000;
        public static final int AppTheme=0x7f080003;
        public static final int App_AlertDialog=0x7f080004;
        public static final int App_AlertDialogBar=0x7f080005;
        public static final int App_AlertDialogStyle=0x7f080006;
        public static final int ButtonAppTheme=0x7f080007;
        public static final int CheckBoxAppTheme=0x7f080008;
        public static final int EditTextAppTheme=0x7f080009;
        public static final int ImageButtonAppTheme=0x7f08000a;
        public static final int RadioButtonAppTheme=0x7f08000b;
    }
}
