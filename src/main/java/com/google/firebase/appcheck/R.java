package com.google.firebase.appcheck;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int alpha = 0x7f03002e;

    public static int buttonSize = 0x7f030096;

    public static int circleCrop = 0x7f0300d3;

    public static int colorScheme = 0x7f03011d;

    public static int coordinatorLayoutStyle = 0x7f03014d;

    public static int font = 0x7f0301fe;

    public static int fontProviderAuthority = 0x7f030200;

    public static int fontProviderCerts = 0x7f030201;

    public static int fontProviderFetchStrategy = 0x7f030203;

    public static int fontProviderFetchTimeout = 0x7f030204;

    public static int fontProviderPackage = 0x7f030205;

    public static int fontProviderQuery = 0x7f030206;

    public static int fontStyle = 0x7f030208;

    public static int fontVariationSettings = 0x7f030209;

    public static int fontWeight = 0x7f03020a;

    public static int imageAspectRatio = 0x7f03023f;

    public static int imageAspectRatioAdjust = 0x7f030240;

    public static int keylines = 0x7f030274;

    public static int layout_anchor = 0x7f030280;

    public static int layout_anchorGravity = 0x7f030281;

    public static int layout_behavior = 0x7f030282;

    public static int layout_dodgeInsetEdges = 0x7f0302b3;

    public static int layout_insetEdge = 0x7f0302bd;

    public static int layout_keyline = 0x7f0302be;

    public static int scopeUris = 0x7f0303b5;

    public static int statusBarBackground = 0x7f030406;

    public static int ttcIndex = 0x7f0304d0;
  }

  public static final class color {
    private color() {}

    public static int common_google_signin_btn_text_dark = 0x7f050035;

    public static int common_google_signin_btn_text_dark_default = 0x7f050036;

    public static int common_google_signin_btn_text_dark_disabled = 0x7f050037;

    public static int common_google_signin_btn_text_dark_focused = 0x7f050038;

    public static int common_google_signin_btn_text_dark_pressed = 0x7f050039;

    public static int common_google_signin_btn_text_light = 0x7f05003a;

    public static int common_google_signin_btn_text_light_default = 0x7f05003b;

    public static int common_google_signin_btn_text_light_disabled = 0x7f05003c;

    public static int common_google_signin_btn_text_light_focused = 0x7f05003d;

    public static int common_google_signin_btn_text_light_pressed = 0x7f05003e;

    public static int common_google_signin_btn_tint = 0x7f05003f;

    public static int notification_action_color_filter = 0x7f0502ff;

    public static int notification_icon_bg_color = 0x7f050300;

    public static int ripple_material_light = 0x7f05030a;

    public static int secondary_text_default_material_light = 0x7f05030c;
  }

  public static final class dimen {
    private dimen() {}

    public static int compat_button_inset_horizontal_material = 0x7f060058;

    public static int compat_button_inset_vertical_material = 0x7f060059;

    public static int compat_button_padding_horizontal_material = 0x7f06005a;

    public static int compat_button_padding_vertical_material = 0x7f06005b;

    public static int compat_control_corner_material = 0x7f06005c;

    public static int compat_notification_large_icon_max_height = 0x7f06005d;

    public static int compat_notification_large_icon_max_width = 0x7f06005e;

    public static int notification_action_icon_size = 0x7f06030e;

    public static int notification_action_text_size = 0x7f06030f;

    public static int notification_big_circle_margin = 0x7f060310;

    public static int notification_content_margin_start = 0x7f060311;

    public static int notification_large_icon_height = 0x7f060312;

    public static int notification_large_icon_width = 0x7f060313;

    public static int notification_main_column_padding_top = 0x7f060314;

    public static int notification_media_narrow_margin = 0x7f060315;

    public static int notification_right_icon_size = 0x7f060316;

    public static int notification_right_side_padding_top = 0x7f060317;

    public static int notification_small_icon_background_padding = 0x7f060318;

    public static int notification_small_icon_size_as_large = 0x7f060319;

    public static int notification_subtext_size = 0x7f06031a;

    public static int notification_top_pad = 0x7f06031b;

    public static int notification_top_pad_large_text = 0x7f06031c;
  }

  public static final class drawable {
    private drawable() {}

    public static int common_full_open_on_phone = 0x7f070083;

    public static int common_google_signin_btn_icon_dark = 0x7f070084;

    public static int common_google_signin_btn_icon_dark_focused = 0x7f070085;

    public static int common_google_signin_btn_icon_dark_normal = 0x7f070086;

    public static int common_google_signin_btn_icon_dark_normal_background = 0x7f070087;

    public static int common_google_signin_btn_icon_disabled = 0x7f070088;

    public static int common_google_signin_btn_icon_light = 0x7f070089;

    public static int common_google_signin_btn_icon_light_focused = 0x7f07008a;

    public static int common_google_signin_btn_icon_light_normal = 0x7f07008b;

    public static int common_google_signin_btn_icon_light_normal_background = 0x7f07008c;

    public static int common_google_signin_btn_text_dark = 0x7f07008d;

    public static int common_google_signin_btn_text_dark_focused = 0x7f07008e;

    public static int common_google_signin_btn_text_dark_normal = 0x7f07008f;

    public static int common_google_signin_btn_text_dark_normal_background = 0x7f070090;

    public static int common_google_signin_btn_text_disabled = 0x7f070091;

    public static int common_google_signin_btn_text_light = 0x7f070092;

    public static int common_google_signin_btn_text_light_focused = 0x7f070093;

    public static int common_google_signin_btn_text_light_normal = 0x7f070094;

    public static int common_google_signin_btn_text_light_normal_background = 0x7f070095;

    public static int googleg_disabled_color_18 = 0x7f07009c;

    public static int googleg_standard_color_18 = 0x7f07009d;

    public static int notification_action_background = 0x7f0700f2;

    public static int notification_bg = 0x7f0700f3;

    public static int notification_bg_low = 0x7f0700f4;

    public static int notification_bg_low_normal = 0x7f0700f5;

    public static int notification_bg_low_pressed = 0x7f0700f6;

    public static int notification_bg_normal = 0x7f0700f7;

    public static int notification_bg_normal_pressed = 0x7f0700f8;

    public static int notification_icon_background = 0x7f0700f9;

    public static int notification_template_icon_bg = 0x7f0700fb;

    public static int notification_template_icon_low_bg = 0x7f0700fc;

    public static int notification_tile_bg = 0x7f0700fd;

    public static int notify_panel_notification_icon_bg = 0x7f0700fe;
  }

  public static final class id {
    private id() {}

    public static int accessibility_action_clickable_span = 0x7f080012;

    public static int accessibility_custom_action_0 = 0x7f080013;

    public static int accessibility_custom_action_1 = 0x7f080014;

    public static int accessibility_custom_action_10 = 0x7f080015;

    public static int accessibility_custom_action_11 = 0x7f080016;

    public static int accessibility_custom_action_12 = 0x7f080017;

    public static int accessibility_custom_action_13 = 0x7f080018;

    public static int accessibility_custom_action_14 = 0x7f080019;

    public static int accessibility_custom_action_15 = 0x7f08001a;

    public static int accessibility_custom_action_16 = 0x7f08001b;

    public static int accessibility_custom_action_17 = 0x7f08001c;

    public static int accessibility_custom_action_18 = 0x7f08001d;

    public static int accessibility_custom_action_19 = 0x7f08001e;

    public static int accessibility_custom_action_2 = 0x7f08001f;

    public static int accessibility_custom_action_20 = 0x7f080020;

    public static int accessibility_custom_action_21 = 0x7f080021;

    public static int accessibility_custom_action_22 = 0x7f080022;

    public static int accessibility_custom_action_23 = 0x7f080023;

    public static int accessibility_custom_action_24 = 0x7f080024;

    public static int accessibility_custom_action_25 = 0x7f080025;

    public static int accessibility_custom_action_26 = 0x7f080026;

    public static int accessibility_custom_action_27 = 0x7f080027;

    public static int accessibility_custom_action_28 = 0x7f080028;

    public static int accessibility_custom_action_29 = 0x7f080029;

    public static int accessibility_custom_action_3 = 0x7f08002a;

    public static int accessibility_custom_action_30 = 0x7f08002b;

    public static int accessibility_custom_action_31 = 0x7f08002c;

    public static int accessibility_custom_action_4 = 0x7f08002d;

    public static int accessibility_custom_action_5 = 0x7f08002e;

    public static int accessibility_custom_action_6 = 0x7f08002f;

    public static int accessibility_custom_action_7 = 0x7f080030;

    public static int accessibility_custom_action_8 = 0x7f080031;

    public static int accessibility_custom_action_9 = 0x7f080032;

    public static int action_container = 0x7f08003d;

    public static int action_divider = 0x7f08003f;

    public static int action_image = 0x7f080040;

    public static int action_text = 0x7f080046;

    public static int actions = 0x7f080047;

    public static int adjust_height = 0x7f08004a;

    public static int adjust_width = 0x7f08004b;

    public static int async = 0x7f080057;

    public static int auto = 0x7f080058;

    public static int blocking = 0x7f080063;

    public static int bottom = 0x7f080064;

    public static int chronometer = 0x7f080086;

    public static int dark = 0x7f0800a0;

    public static int dialog_button = 0x7f0800ad;

    public static int end = 0x7f0800e0;

    public static int forever = 0x7f0800f5;

    public static int icon = 0x7f08010a;

    public static int icon_group = 0x7f08010b;

    public static int icon_only = 0x7f08010c;

    public static int info = 0x7f080116;

    public static int italic = 0x7f080119;

    public static int left = 0x7f08011f;

    public static int light = 0x7f080122;

    public static int line1 = 0x7f080123;

    public static int line3 = 0x7f080124;

    public static int none = 0x7f080171;

    public static int normal = 0x7f080172;

    public static int notification_background = 0x7f080174;

    public static int notification_main_column = 0x7f080175;

    public static int notification_main_column_container = 0x7f080176;

    public static int right = 0x7f0801a9;

    public static int right_icon = 0x7f0801ab;

    public static int right_side = 0x7f0801ac;

    public static int standard = 0x7f0801e0;

    public static int start = 0x7f0801e1;

    public static int tag_accessibility_actions = 0x7f0801ed;

    public static int tag_accessibility_clickable_spans = 0x7f0801ee;

    public static int tag_accessibility_heading = 0x7f0801ef;

    public static int tag_accessibility_pane_title = 0x7f0801f0;

    public static int tag_screen_reader_focusable = 0x7f0801f4;

    public static int tag_transition_group = 0x7f0801f6;

    public static int tag_unhandled_key_event_manager = 0x7f0801f7;

    public static int tag_unhandled_key_listeners = 0x7f0801f8;

    public static int text = 0x7f0801fa;

    public static int text2 = 0x7f0801fb;

    public static int time = 0x7f080220;

    public static int title = 0x7f080221;

    public static int top = 0x7f080225;

    public static int wide = 0x7f080244;
  }

  public static final class integer {
    private integer() {}

    public static int google_play_services_version = 0x7f090008;

    public static int status_bar_notification_info_maxnum = 0x7f090044;
  }

  public static final class layout {
    private layout() {}

    public static int custom_dialog = 0x7f0b0028;

    public static int notification_action = 0x7f0b006e;

    public static int notification_action_tombstone = 0x7f0b006f;

    public static int notification_template_custom_big = 0x7f0b0070;

    public static int notification_template_icon_group = 0x7f0b0071;

    public static int notification_template_part_chronometer = 0x7f0b0072;

    public static int notification_template_part_time = 0x7f0b0073;
  }

  public static final class raw {
    private raw() {}

    public static int firebase_common_keep = 0x7f0f0000;
  }

  public static final class string {
    private string() {}

    public static int common_google_play_services_enable_button = 0x7f10002f;

    public static int common_google_play_services_enable_text = 0x7f100030;

    public static int common_google_play_services_enable_title = 0x7f100031;

    public static int common_google_play_services_install_button = 0x7f100032;

    public static int common_google_play_services_install_text = 0x7f100033;

    public static int common_google_play_services_install_title = 0x7f100034;

    public static int common_google_play_services_notification_channel_name = 0x7f100035;

    public static int common_google_play_services_notification_ticker = 0x7f100036;

    public static int common_google_play_services_unknown_issue = 0x7f100037;

    public static int common_google_play_services_unsupported_text = 0x7f100038;

    public static int common_google_play_services_update_button = 0x7f100039;

    public static int common_google_play_services_update_text = 0x7f10003a;

    public static int common_google_play_services_update_title = 0x7f10003b;

    public static int common_google_play_services_updating_text = 0x7f10003c;

    public static int common_google_play_services_wear_update_text = 0x7f10003d;

    public static int common_open_on_phone = 0x7f10003e;

    public static int common_signin_button_text = 0x7f10003f;

    public static int common_signin_button_text_long = 0x7f100040;

    public static int status_bar_notification_info_overflow = 0x7f1000c2;
  }

  public static final class style {
    private style() {}

    public static int TextAppearance_Compat_Notification = 0x7f1101c9;

    public static int TextAppearance_Compat_Notification_Info = 0x7f1101ca;

    public static int TextAppearance_Compat_Notification_Line2 = 0x7f1101cb;

    public static int TextAppearance_Compat_Notification_Time = 0x7f1101cc;

    public static int TextAppearance_Compat_Notification_Title = 0x7f1101cd;

    public static int Widget_Compat_NotificationActionContainer = 0x7f110337;

    public static int Widget_Compat_NotificationActionText = 0x7f110338;

    public static int Widget_Support_CoordinatorLayout = 0x7f11046d;
  }

  public static final class styleable {
    private styleable() {}

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int CoordinatorLayout_Layout_android_layout_gravity = 0;

    public static int CoordinatorLayout_Layout_layout_anchor = 1;

    public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

    public static int CoordinatorLayout_Layout_layout_behavior = 3;

    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

    public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

    public static int CoordinatorLayout_Layout_layout_keyline = 6;

    public static int[] CoordinatorLayout_Layout = new int[] {
      0x010100b3, 
      0x7f030280, 0x7f030281, 0x7f030282, 
      0x7f0302b3, 0x7f0302bd, 0x7f0302be
    };

    public static int CoordinatorLayout_keylines = 0x00000000;

    public static int CoordinatorLayout_statusBarBackground = 1;

    public static int[] CoordinatorLayout = new int[] {
      0x7f030274, 0x7f030406
    };

    public static int[] ColorStateListItem = new int[] {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f03002e, 
      0x7f030275
    };

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int[] FontFamilyFont = new int[] {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 
      0x7f0301fe, 0x7f030208, 0x7f030209, 0x7f03020a, 
      0x7f0304d0
    };

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int[] FontFamily = new int[] {
      0x7f030200, 0x7f030201, 0x7f030202, 0x7f030203, 
      0x7f030204, 0x7f030205, 0x7f030206, 0x7f030207
    };

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int[] GradientColorItem = new int[] {
      0x010101a5, 0x01010514
    };

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] GradientColor = new int[] {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 
      0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 
      0x01010510, 0x01010511, 0x01010512, 0x01010513
    };

    public static int LoadingImageView_circleCrop = 0;

    public static int LoadingImageView_imageAspectRatio = 1;

    public static int LoadingImageView_imageAspectRatioAdjust = 2;

    public static int[] LoadingImageView = new int[] {
      0x7f0300d3, 0x7f03023f, 0x7f030240
    };

    public static int SignInButton_buttonSize = 0;

    public static int SignInButton_colorScheme = 1;

    public static int SignInButton_scopeUris = 2;

    public static int[] SignInButton = new int[] {
      0x7f030096, 0x7f03011d, 0x7f0303b5
    };
  }
}
