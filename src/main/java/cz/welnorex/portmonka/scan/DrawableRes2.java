/*
 * Integer ids for drawable resources, one public constant per name. The private constructor means
 * the class serves only as a holder for these values. Each field is a compile-time constant, so
 * code that reads one has the number compiled in, and changing a value here means recompiling the
 * classes that use it. Reading down the file, names run in alphabetical order and values only
 * increase, rising by one within the runs noted below.
 */
package cz.welnorex.portmonka.scan;

public final class DrawableRes2 {
  /**
   * From here down to abc_vector_test, values climb by one per name, from 2131165242 to
   * 2131165320.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165242;
  
  public static final int abc_action_bar_item_background_material = 2131165243;
  
  public static final int abc_btn_borderless_material = 2131165244;
  
  public static final int abc_btn_check_material = 2131165245;
  
  public static final int abc_btn_check_material_anim = 2131165246;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165247;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165248;
  
  public static final int abc_btn_colored_material = 2131165249;
  
  public static final int abc_btn_default_mtrl_shape = 2131165250;
  
  public static final int abc_btn_radio_material = 2131165251;
  
  public static final int abc_btn_radio_material_anim = 2131165252;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165253;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165254;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165255;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165256;
  
  public static final int abc_cab_background_internal_bg = 2131165257;
  
  public static final int abc_cab_background_top_material = 2131165258;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131165259;
  
  public static final int abc_control_background_material = 2131165260;
  
  public static final int abc_dialog_material_background = 2131165261;
  
  public static final int abc_edit_text_material = 2131165262;
  
  public static final int abc_ic_ab_back_material = 2131165263;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165264;
  
  public static final int abc_ic_clear_material = 2131165265;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165266;
  
  public static final int abc_ic_go_search_api_material = 2131165267;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165268;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165269;
  
  public static final int abc_ic_menu_overflow_material = 2131165270;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165271;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165272;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131165273;
  
  public static final int abc_ic_search_api_material = 2131165274;
  
  public static final int abc_ic_voice_search_api_material = 2131165275;
  
  public static final int abc_item_background_holo_dark = 2131165276;
  
  public static final int abc_item_background_holo_light = 2131165277;
  
  public static final int abc_list_divider_material = 2131165278;
  
  public static final int abc_list_divider_mtrl_alpha = 2131165279;
  
  public static final int abc_list_focused_holo = 2131165280;
  
  public static final int abc_list_longpressed_holo = 2131165281;
  
  public static final int abc_list_pressed_holo_dark = 2131165282;
  
  public static final int abc_list_pressed_holo_light = 2131165283;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131165284;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131165285;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131165286;
  
  public static final int abc_list_selector_disabled_holo_light = 2131165287;
  
  public static final int abc_list_selector_holo_dark = 2131165288;
  
  public static final int abc_list_selector_holo_light = 2131165289;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165290;
  
  public static final int abc_popup_background_mtrl_mult = 2131165291;
  
  public static final int abc_ratingbar_indicator_material = 2131165292;
  
  public static final int abc_ratingbar_material = 2131165293;
  
  public static final int abc_ratingbar_small_material = 2131165294;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165295;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165296;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165297;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165298;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131165299;
  
  public static final int abc_seekbar_thumb_material = 2131165300;
  
  public static final int abc_seekbar_tick_mark_material = 2131165301;
  
  public static final int abc_seekbar_track_material = 2131165302;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131165303;
  
  public static final int abc_spinner_textfield_background_material = 2131165304;
  
  public static final int abc_star_black_48dp = 2131165305;
  
  public static final int abc_star_half_black_48dp = 2131165306;
  
  public static final int abc_switch_thumb_material = 2131165307;
  
  public static final int abc_switch_track_mtrl_alpha = 2131165308;
  
  public static final int abc_tab_indicator_material = 2131165309;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131165310;
  
  public static final int abc_text_cursor_material = 2131165311;
  
  public static final int abc_text_select_handle_left_mtrl = 2131165312;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131165313;
  
  public static final int abc_text_select_handle_right_mtrl = 2131165314;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131165315;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131165316;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165317;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131165318;
  
  public static final int abc_textfield_search_material = 2131165319;
  
  public static final int abc_vector_test = 2131165320;
  
  /**
   * The two avd_ password entries take 2131165325 and 2131165326. The next value,
   * baseline_arrow_back_24, is 2131165328.
   */
  public static final int avd_hide_password = 2131165325;
  
  public static final int avd_show_password = 2131165326;
  
  public static final int baseline_arrow_back_24 = 2131165328;
  
  /**
   * From btn_checkbox_checked_mtrl down to button_dashed_primary_bg, values run in steps of one
   * from 2131165335 to 2131165343.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165335;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165336;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131165337;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165338;
  
  public static final int btn_radio_off_mtrl = 2131165339;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131165340;
  
  public static final int btn_radio_on_mtrl = 2131165341;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131165342;
  
  public static final int button_dashed_primary_bg = 2131165343;
  
  /**
   * The longest unbroken run starts here, from 2131165345 down to design_snackbar_background at
   * 2131165393. It covers every com_facebook_, common_, compat_ and design_ name.
   */
  public static final int com_facebook_auth_dialog_background = 2131165345;
  
  public static final int com_facebook_auth_dialog_cancel_background = 2131165346;
  
  public static final int com_facebook_auth_dialog_header_background = 2131165347;
  
  public static final int com_facebook_button_background = 2131165348;
  
  public static final int com_facebook_button_icon = 2131165349;
  
  public static final int com_facebook_button_like_background = 2131165350;
  
  public static final int com_facebook_button_like_icon_selected = 2131165351;
  
  public static final int com_facebook_button_send_background = 2131165352;
  
  public static final int com_facebook_button_send_icon_blue = 2131165353;
  
  public static final int com_facebook_button_send_icon_white = 2131165354;
  
  public static final int com_facebook_close = 2131165355;
  
  public static final int com_facebook_favicon_blue = 2131165356;
  
  public static final int com_facebook_profile_picture_blank_portrait = 2131165357;
  
  public static final int com_facebook_profile_picture_blank_square = 2131165358;
  
  public static final int com_facebook_send_button_icon = 2131165359;
  
  public static final int com_facebook_tooltip_black_background = 2131165360;
  
  public static final int com_facebook_tooltip_black_bottomnub = 2131165361;
  
  public static final int com_facebook_tooltip_black_topnub = 2131165362;
  
  public static final int com_facebook_tooltip_black_xout = 2131165363;
  
  public static final int com_facebook_tooltip_blue_background = 2131165364;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 2131165365;
  
  public static final int com_facebook_tooltip_blue_topnub = 2131165366;
  
  public static final int com_facebook_tooltip_blue_xout = 2131165367;
  
  public static final int common_full_open_on_phone = 2131165368;
  
  public static final int common_google_signin_btn_icon_dark = 2131165369;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131165370;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131165371;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131165372;
  
  public static final int common_google_signin_btn_icon_disabled = 2131165373;
  
  public static final int common_google_signin_btn_icon_light = 2131165374;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131165375;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131165376;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131165377;
  
  public static final int common_google_signin_btn_text_dark = 2131165378;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131165379;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131165380;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131165381;
  
  public static final int common_google_signin_btn_text_disabled = 2131165382;
  
  public static final int common_google_signin_btn_text_light = 2131165383;
  
  public static final int common_google_signin_btn_text_light_focused = 2131165384;
  
  public static final int common_google_signin_btn_text_light_normal = 2131165385;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131165386;
  
  public static final int compat_splash_screen = 2131165387;
  
  public static final int compat_splash_screen_no_icon_background = 2131165388;
  
  public static final int design_fab_background = 2131165389;
  
  public static final int design_ic_visibility = 2131165390;
  
  public static final int design_ic_visibility_off = 2131165391;
  
  public static final int design_password_eye = 2131165392;
  
  public static final int design_snackbar_background = 2131165393;
  
  public static final int googleg_disabled_color_18 = 2131165395;
  
  public static final int googleg_standard_color_18 = 2131165396;
  
  public static final int ic_arrow_back_black_24 = 2131165399;
  
  /**
   * The six ic_call_ names take 2131165408 to 2131165413 in the order listed, each low variant one
   * above its base name.
   */
  public static final int ic_call_answer = 2131165408;
  
  public static final int ic_call_answer_low = 2131165409;
  
  public static final int ic_call_answer_video = 2131165410;
  
  public static final int ic_call_answer_video_low = 2131165411;
  
  public static final int ic_call_decline = 2131165412;
  
  public static final int ic_call_decline_low = 2131165413;
  
  public static final int ic_clear_black_24 = 2131165419;
  
  public static final int ic_clock_black_24dp = 2131165420;
  
  public static final int ic_flash_off = 2131165431;
  
  public static final int ic_flash_on = 2131165432;
  
  public static final int ic_keyboard_black_24dp = 2131165444;
  
  public static final int ic_m3_chip_check = 2131165451;
  
  public static final int ic_m3_chip_checked_circle = 2131165452;
  
  public static final int ic_m3_chip_close = 2131165453;
  
  /**
   * ic_mtrl_checked_circle through ic_mtrl_chip_close_circle run from 2131165462 to 2131165465.
   */
  public static final int ic_mtrl_checked_circle = 2131165462;
  
  public static final int ic_mtrl_chip_checked_black = 2131165463;
  
  public static final int ic_mtrl_chip_checked_circle = 2131165464;
  
  public static final int ic_mtrl_chip_close_circle = 2131165465;
  
  public static final int ic_search_black_24 = 2131165501;
  
  public static final int icon_background = 2131165520;
  
  public static final int img_placeholder = 2131165524;
  
  public static final int indeterminate_static = 2131165525;
  
  /**
   * From m3_avd_hide_password down to messenger_button_white_bg_round, values rise by one, from
   * 2131165528 to 2131165557.
   */
  public static final int m3_avd_hide_password = 2131165528;
  
  public static final int m3_avd_show_password = 2131165529;
  
  public static final int m3_bottom_sheet_drag_handle = 2131165530;
  
  public static final int m3_password_eye = 2131165531;
  
  public static final int m3_popupmenu_background_overlay = 2131165532;
  
  public static final int m3_radiobutton_ripple = 2131165533;
  
  public static final int m3_selection_control_ripple = 2131165534;
  
  public static final int m3_tabs_background = 2131165535;
  
  public static final int m3_tabs_line_indicator = 2131165536;
  
  public static final int m3_tabs_rounded_line_indicator = 2131165537;
  
  public static final int m3_tabs_transparent_background = 2131165538;
  
  public static final int material_cursor_drawable = 2131165539;
  
  public static final int material_ic_calendar_black_24dp = 2131165540;
  
  public static final int material_ic_clear_black_24dp = 2131165541;
  
  public static final int material_ic_edit_black_24dp = 2131165542;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165543;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165544;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165545;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165546;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131165547;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131165548;
  
  public static final int messenger_bubble_large_blue = 2131165549;
  
  public static final int messenger_bubble_large_white = 2131165550;
  
  public static final int messenger_bubble_small_blue = 2131165551;
  
  public static final int messenger_bubble_small_white = 2131165552;
  
  public static final int messenger_button_blue_bg_round = 2131165553;
  
  public static final int messenger_button_blue_bg_selector = 2131165554;
  
  public static final int messenger_button_send_round_shadow = 2131165555;
  
  public static final int messenger_button_white_bg_round = 2131165556;
  
  public static final int messenger_button_white_bg_selector = 2131165557;
  
  /**
   * From mtrl_bottomsheet_drag_handle down to mtrl_tabs_default_indicator, values rise by one,
   * from 2131165559 to 2131165595.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131165559;
  
  public static final int mtrl_checkbox_button = 2131165560;
  
  public static final int mtrl_checkbox_button_checked_unchecked = 2131165561;
  
  public static final int mtrl_checkbox_button_icon = 2131165562;
  
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165563;
  
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165564;
  
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165565;
  
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165566;
  
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165567;
  
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165568;
  
  public static final int mtrl_checkbox_button_unchecked_checked = 2131165569;
  
  public static final int mtrl_dialog_background = 2131165570;
  
  public static final int mtrl_dropdown_arrow = 2131165571;
  
  public static final int mtrl_ic_arrow_drop_down = 2131165572;
  
  public static final int mtrl_ic_arrow_drop_up = 2131165573;
  
  public static final int mtrl_ic_cancel = 2131165574;
  
  public static final int mtrl_ic_check_mark = 2131165575;
  
  public static final int mtrl_ic_checkbox_checked = 2131165576;
  
  public static final int mtrl_ic_checkbox_unchecked = 2131165577;
  
  public static final int mtrl_ic_error = 2131165578;
  
  public static final int mtrl_ic_indeterminate = 2131165579;
  
  public static final int mtrl_navigation_bar_item_background = 2131165580;
  
  public static final int mtrl_popupmenu_background = 2131165581;
  
  public static final int mtrl_popupmenu_background_overlay = 2131165582;
  
  public static final int mtrl_switch_thumb = 2131165583;
  
  public static final int mtrl_switch_thumb_checked = 2131165584;
  
  public static final int mtrl_switch_thumb_checked_pressed = 2131165585;
  
  public static final int mtrl_switch_thumb_checked_unchecked = 2131165586;
  
  public static final int mtrl_switch_thumb_pressed = 2131165587;
  
  public static final int mtrl_switch_thumb_pressed_checked = 2131165588;
  
  public static final int mtrl_switch_thumb_pressed_unchecked = 2131165589;
  
  public static final int mtrl_switch_thumb_unchecked = 2131165590;
  
  public static final int mtrl_switch_thumb_unchecked_checked = 2131165591;
  
  public static final int mtrl_switch_thumb_unchecked_pressed = 2131165592;
  
  public static final int mtrl_switch_track = 2131165593;
  
  public static final int mtrl_switch_track_decoration = 2131165594;
  
  public static final int mtrl_tabs_default_indicator = 2131165595;
  
  /**
   * navigation_empty_icon through portmonka_logo_image run from 2131165597 to 2131165611.
   */
  public static final int navigation_empty_icon = 2131165597;
  
  public static final int notification_action_background = 2131165598;
  
  public static final int notification_bg = 2131165599;
  
  public static final int notification_bg_low = 2131165600;
  
  public static final int notification_bg_low_normal = 2131165601;
  
  public static final int notification_bg_low_pressed = 2131165602;
  
  public static final int notification_bg_normal = 2131165603;
  
  public static final int notification_bg_normal_pressed = 2131165604;
  
  public static final int notification_icon_background = 2131165605;
  
  public static final int notification_oversize_large_icon_bg = 2131165606;
  
  public static final int notification_template_icon_bg = 2131165607;
  
  public static final int notification_template_icon_low_bg = 2131165608;
  
  public static final int notification_tile_bg = 2131165609;
  
  public static final int notify_panel_notification_icon_bg = 2131165610;
  
  public static final int portmonka_logo_image = 2131165611;
  
  /**
   * The last four names run from 2131165629 to 2131165632.
   */
  public static final int test_level_drawable = 2131165629;
  
  public static final int toolbar_bg = 2131165630;
  
  public static final int tooltip_frame_dark = 2131165631;
  
  public static final int tooltip_frame_light = 2131165632;

  /**
   * No instances can be created, so every field is read statically.
   */
  private DrawableRes2() {}
}
