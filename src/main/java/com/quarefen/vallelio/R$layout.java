/*
 * Gives each named layout a fixed int resource ID, so other code can name a layout with a Java
 * identifier instead of a raw number. The class has no methods and no instance state. All its data
 * is in public static int fields, which are assigned once, in textual order, when the class is
 * first initialized. Every value shares the upper half 0x7f0b, and the values rise strictly from
 * top to bottom, so no two names hold the same ID. Each int is only a key: the layout content is
 * reached through the platform's resource lookup using that value.
 */
package com.quarefen.vallelio;

/**
 * Declared final, so the class cannot be subclassed. With no declared constructor the compiler
 * supplies a public no-argument one, but an instance would hold nothing, because every member is
 * static and is read through the class name.
 */
public final class R$layout {
  /**
   * This is the lowest value in the table. 0x7f0b0000 is 2131427328 in decimal: 0x7f·2^24 =
   * 2130706432 plus 0x0b·2^16 = 720896. The top byte 0x7f is below 0x80, and the largest value,
   * 0x7f0b046a, is below 2^31, so every literal here fits in a positive Java int. Signed and
   * unsigned comparisons of these IDs therefore agree.
   */
  public static int _xpopup_adapter_text = 0x7f0b0000;

  /**
   * This value is exactly one above the field before it, but that spacing holds only in places.
   * Code should read each layout through its own field and should never get one ID by adding to or
   * subtracting from another.
   */
  public static int _xpopup_adapter_text_match = 0x7f0b0001;

  /**
   * The _xpopup_ entries run without a gap from 0x7f0b0000 to 0x7f0b0010. That is 17 fields in 17
   * consecutive values, and abc_action_bar_title_item continues the run at 0x7f0b0011.
   */
  public static int _xpopup_attach_impl_list = 0x7f0b0002;

  public static int _xpopup_attach_popup_view = 0x7f0b0003;

  public static int _xpopup_bottom_impl_list = 0x7f0b0004;

  public static int _xpopup_bottom_popup_view = 0x7f0b0005;

  public static int _xpopup_bubble_attach_popup_view = 0x7f0b0006;

  public static int _xpopup_center_impl_confirm = 0x7f0b0007;

  public static int _xpopup_center_impl_list = 0x7f0b0008;

  public static int _xpopup_center_impl_loading = 0x7f0b0009;

  public static int _xpopup_center_popup_view = 0x7f0b000a;

  public static int _xpopup_divider = 0x7f0b000b;

  public static int _xpopup_drawer_popup_view = 0x7f0b000c;

  public static int _xpopup_fullscreen_popup_view = 0x7f0b000d;

  public static int _xpopup_image_viewer_popup_view = 0x7f0b000e;

  public static int _xpopup_partshadow_popup_view = 0x7f0b000f;

  public static int _xpopup_position_popup_view = 0x7f0b0010;

  /**
   * The high half is 0x7f0b everywhere, so only the low 16 bits (value & 0xFFFF) tell entries
   * apart. Here that gives 0x0011, which is 17. A reverse map from value to name can key on the
   * low half alone, and it stays one-to-one because no value repeats.
   */
  public static int abc_action_bar_title_item = 0x7f0b0011;

  /**
   * The abc_ entries fill 0x7f0b0011 through 0x7f0b002c with no gap: 28 fields in 28 consecutive
   * values. The contiguity ends at abc_tooltip.
   */
  public static int abc_action_bar_up_container = 0x7f0b0012;

  public static int abc_action_menu_item_layout = 0x7f0b0013;

  public static int abc_action_menu_layout = 0x7f0b0014;

  public static int abc_action_mode_bar = 0x7f0b0015;

  public static int abc_action_mode_close_item_material = 0x7f0b0016;

  public static int abc_activity_chooser_view = 0x7f0b0017;

  public static int abc_activity_chooser_view_list_item = 0x7f0b0018;

  public static int abc_alert_dialog_button_bar_material = 0x7f0b0019;

  public static int abc_alert_dialog_material = 0x7f0b001a;

  public static int abc_alert_dialog_title_material = 0x7f0b001b;

  public static int abc_cascading_menu_item_layout = 0x7f0b001c;

  public static int abc_dialog_title_material = 0x7f0b001d;

  public static int abc_expanded_menu_layout = 0x7f0b001e;

  public static int abc_list_menu_item_checkbox = 0x7f0b001f;

  public static int abc_list_menu_item_icon = 0x7f0b0020;

  public static int abc_list_menu_item_layout = 0x7f0b0021;

  public static int abc_list_menu_item_radio = 0x7f0b0022;

  public static int abc_popup_menu_header_item_layout = 0x7f0b0023;

  public static int abc_popup_menu_item_layout = 0x7f0b0024;

  public static int abc_screen_content_include = 0x7f0b0025;

  public static int abc_screen_simple = 0x7f0b0026;

  public static int abc_screen_simple_overlay_action_mode = 0x7f0b0027;

  public static int abc_screen_toolbar = 0x7f0b0028;

  public static int abc_search_dropdown_item_icons_2line = 0x7f0b0029;

  public static int abc_search_view = 0x7f0b002a;

  public static int abc_select_dialog_material = 0x7f0b002b;

  /**
   * The next value down the file is 0x7f0b002e, not 0x7f0b002d, so the sequence is not contiguous.
   * A loop that counts IDs upward from 0x7f0b0000 would reach numbers that no field here names.
   * Iterating over these layouts has to go through the fields themselves.
   */
  public static int abc_tooltip = 0x7f0b002c;

  /**
   * Reflection with getFields() on this class returns all 613 public int fields. Java does not
   * promise declaration order in that array. If code needs the top-to-bottom order shown here, it
   * should sort by the int values, which rise in that same order.
   */
  public static int activate_elite_battle_order_popup = 0x7f0b002e;

  public static int activity_empty = 0x7f0b003e;

  public static int activity_end_popup = 0x7f0b003f;

  public static int activity_error = 0x7f0b0041;

  public static int activity_junit_test = 0x7f0b004a;

  /**
   * Worked step: activity_junit_test above is 0x7f0b004a and this field is 0x7f0b0066, a jump of
   * 0x1c, which is 28. The distance between two fields' values says nothing about how their
   * layouts relate. Only the value itself identifies an entry.
   */
  public static int activity_preview_image = 0x7f0b0066;

  public static int activity_preview_video = 0x7f0b0067;

  public static int activity_select_image = 0x7f0b0072;

  public static int activity_sud_game = 0x7f0b0075;

  public static int activity_webview = 0x7f0b007f;

  public static int activity_webview_cs = 0x7f0b0080;

  public static int activity_webview_medal = 0x7f0b0081;

  public static int activity_webview_my = 0x7f0b0082;

  public static int apk_update_custom_popup = 0x7f0b0087;

  /**
   * These fields are static but not final, so they are not constant expressions. javac does not
   * inline them into other classes, and every use reads the field at run time. None of them can be
   * a case label in a switch statement, so branching on a layout ID needs an if-else chain or a
   * map keyed on the value.
   */
  public static int banner = 0x7f0b0088;

  public static int browser_actions_context_menu_page = 0x7f0b008c;

  public static int browser_actions_context_menu_row = 0x7f0b008d;

  public static int cinema_ticket_popup = 0x7f0b008e;

  public static int com_facebook_activity_layout = 0x7f0b008f;

  public static int com_facebook_device_auth_dialog_fragment = 0x7f0b0090;

  public static int com_facebook_login_fragment = 0x7f0b0091;

  public static int com_facebook_smart_device_dialog_fragment = 0x7f0b0092;

  public static int com_facebook_tooltip_bubble = 0x7f0b0093;

  public static int custom_dialog = 0x7f0b0094;

  public static int custom_drawer_popup = 0x7f0b0095;

  public static int default_add_layout = 0x7f0b0096;

  public static int default_close_layout = 0x7f0b0097;

  public static int design_bottom_navigation_item = 0x7f0b0098;

  public static int design_bottom_sheet_dialog = 0x7f0b0099;

  public static int design_layout_snackbar = 0x7f0b009a;

  public static int design_layout_snackbar_include = 0x7f0b009b;

  public static int design_layout_tab_icon = 0x7f0b009c;

  public static int design_layout_tab_text = 0x7f0b009d;

  public static int design_menu_item_action_area = 0x7f0b009e;

  public static int design_navigation_item = 0x7f0b009f;

  public static int design_navigation_item_header = 0x7f0b00a0;

  public static int design_navigation_item_separator = 0x7f0b00a1;

  public static int design_navigation_item_subheader = 0x7f0b00a2;

  public static int design_navigation_menu = 0x7f0b00a3;

  public static int design_navigation_menu_item = 0x7f0b00a4;

  public static int design_text_input_end_icon = 0x7f0b00a5;

  public static int design_text_input_start_icon = 0x7f0b00a6;

  /**
   * Because no field is final, any class that can see this one can reassign it. A new value would
   * then be seen by every later reader, since the static field is shared by all code that loads
   * this class. The table keeps its unique, rising values only while nothing writes to it.
   */
  public static int dialog_chat_charge = 0x7f0b00ab;

  public static int dialog_chat_charge_pay = 0x7f0b00ac;

  public static int dialog_create_sud_game = 0x7f0b00b0;

  public static int dialog_dark = 0x7f0b00b1;

  public static int dialog_date_picker = 0x7f0b00b2;

  public static int dialog_del_sys_msg = 0x7f0b00b3;

  public static int dialog_footer_style_1 = 0x7f0b00bd;

  public static int dialog_footer_style_2 = 0x7f0b00be;

  public static int dialog_footer_style_3 = 0x7f0b00bf;

  public static int dialog_gift_wall = 0x7f0b00c1;

  public static int dialog_gift_wall_achieve = 0x7f0b00c2;

  public static int dialog_gift_wall_achieve_wear = 0x7f0b00c3;

  public static int dialog_gift_wall_achieve_wear_item = 0x7f0b00c4;

  public static int dialog_gift_wall_gift_info = 0x7f0b00c5;

  public static int dialog_gift_wall_main_tab1_list2_spinner = 0x7f0b00c6;

  public static int dialog_gift_wall_main_tab1_tips = 0x7f0b00c7;

  public static int dialog_gift_wall_rule = 0x7f0b00c8;

  public static int dialog_gift_wall_tab2_classic_info = 0x7f0b00c9;

  public static int dialog_gift_wall_tab2_list2 = 0x7f0b00ca;

  public static int dialog_guard_buy_coupon_tips = 0x7f0b00cd;

  public static int dialog_guard_buy_tips = 0x7f0b00ce;

  public static int dialog_header_style_1 = 0x7f0b00d0;

  public static int dialog_header_style_2 = 0x7f0b00d1;

  public static int dialog_header_style_3 = 0x7f0b00d2;

  public static int dialog_header_style_default = 0x7f0b00d3;

  public static int dialog_home_create_sud_game = 0x7f0b00d4;

  public static int dialog_home_search_sud_game = 0x7f0b00d5;

  public static int dialog_input = 0x7f0b00d6;

  public static int dialog_invite_list = 0x7f0b00d7;

  public static int dialog_light = 0x7f0b00d8;

  public static int dialog_live_anchor_message = 0x7f0b00dc;

  public static int dialog_live_clarity = 0x7f0b00e0;

  public static int dialog_live_codex = 0x7f0b00e1;

  public static int dialog_live_font_size = 0x7f0b00e6;

  public static int dialog_live_gift_popup = 0x7f0b00eb;

  public static int dialog_live_mic_invite = 0x7f0b00f1;

  public static int dialog_live_new_function = 0x7f0b00f5;

  public static int dialog_live_new_role = 0x7f0b00f6;

  public static int dialog_live_new_wish_gitf = 0x7f0b00f8;

  public static int dialog_live_new_wish_list = 0x7f0b00f9;

  public static int dialog_live_random_pk = 0x7f0b0102;

  public static int dialog_live_robot_message = 0x7f0b0108;

  public static int dialog_live_robot_say_hello = 0x7f0b0109;

  public static int dialog_live_robot_setting = 0x7f0b010a;

  public static int dialog_live_sud_game = 0x7f0b0112;

  public static int dialog_live_sud_game_history = 0x7f0b0113;

  public static int dialog_live_unfollow = 0x7f0b0118;

  /**
   * Several names read alike: this one, progress_dialog, dialog_progress, view_loading and
   * xui_dialog_loading. Each holds its own value (0x7f0b0121 here against 0x7f0b044c for
   * xui_dialog_loading), so swapping one name for a similar one selects a different entry, not an
   * alias.
   */
  public static int dialog_loading = 0x7f0b0121;

  public static int dialog_login_loading = 0x7f0b0122;

  public static int dialog_open_bottom_ad = 0x7f0b012e;

  public static int dialog_open_center_ad = 0x7f0b012f;

  public static int dialog_progress = 0x7f0b0130;

  public static int dialog_search_sud_game = 0x7f0b0131;

  public static int dialog_share = 0x7f0b0132;

  public static int dialog_simple = 0x7f0b0133;

  public static int dialog_simple_tip = 0x7f0b0134;

  public static int dialog_string_array = 0x7f0b0135;

  public static int dialog_sub_double = 0x7f0b0136;

  public static int dialog_sub_multiple = 0x7f0b0137;

  public static int dialog_sud_game_input = 0x7f0b0138;

  public static int dialog_sud_game_list = 0x7f0b0139;

  public static int dialog_sud_hint = 0x7f0b013a;

  public static int dialog_sud_load = 0x7f0b013b;

  public static int dialog_toast = 0x7f0b013d;

  public static int dragon_rule_popup = 0x7f0b0145;

  /**
   * The exo_ entries occupy the unbroken run 0x7f0b0147 to 0x7f0b0151, which is 11 fields.
   * footer_layout comes after a one-value step at 0x7f0b0153.
   */
  public static int exo_list_divider = 0x7f0b0147;

  public static int exo_player_control_view = 0x7f0b0148;

  public static int exo_player_view = 0x7f0b0149;

  public static int exo_styled_player_control_ffwd_button = 0x7f0b014a;

  public static int exo_styled_player_control_rewind_button = 0x7f0b014b;

  public static int exo_styled_player_control_view = 0x7f0b014c;

  public static int exo_styled_player_view = 0x7f0b014d;

  public static int exo_styled_settings_list = 0x7f0b014e;

  public static int exo_styled_settings_list_item = 0x7f0b014f;

  public static int exo_styled_sub_settings_list_item = 0x7f0b0150;

  public static int exo_track_selection_dialog = 0x7f0b0151;

  public static int footer_layout = 0x7f0b0153;

  public static int fragment_all_service_champion = 0x7f0b0154;

  public static int fragment_current_month_gift_naming = 0x7f0b0159;

  public static int fragment_gift_already_wall = 0x7f0b015a;

  public static int fragment_gift_wall_man_tab_1 = 0x7f0b015b;

  public static int fragment_gift_wall_man_tab_2 = 0x7f0b015c;

  public static int fragment_gift_without_wall = 0x7f0b015d;

  public static int fragment_last_month_gift_naming = 0x7f0b015e;

  public static int fsm_mgp_game_loading_layout = 0x7f0b0162;

  public static int fsm_mgp_game_running_sud_test_logo = 0x7f0b0163;

  public static int gcv_layout_image = 0x7f0b0164;

  public static int gcv_layout_title = 0x7f0b0165;

  public static int guard_upgrade_popup = 0x7f0b016b;

  public static int hint_custom_popup = 0x7f0b016c;

  public static int image_folder_layout = 0x7f0b016d;

  public static int include_pickerview_topbar = 0x7f0b016e;

  public static int input_custom_popup = 0x7f0b016f;

  public static int item_achievement_details = 0x7f0b0170;

  public static int item_chat_charge_pay = 0x7f0b017e;

  public static int item_chat_charge_pay2 = 0x7f0b017f;

  public static int item_codex = 0x7f0b0181;

  public static int item_codex_item = 0x7f0b0182;

  public static int item_coin = 0x7f0b0183;

  public static int item_coin_pay = 0x7f0b0185;

  /**
   * A trailing digit makes a separate entry. item_coin_pay is 0x7f0b0185 and this field is
   * 0x7f0b0186, one apart. item_chat_charge_pay and item_chat_charge_pay2 work the same way.
   * Choosing between two such names is a choice between two distinct IDs.
   */
  public static int item_coin_pay2 = 0x7f0b0186;

  public static int item_day_wish = 0x7f0b018a;

  public static int item_dialog_gift_wall_gift_info = 0x7f0b018b;

  public static int item_dialog_gift_wall_tab2_gift_info = 0x7f0b018c;

  public static int item_gift_already_wall = 0x7f0b0193;

  public static int item_gift_wall_man_tab1_list_1 = 0x7f0b0196;

  public static int item_gift_wall_man_tab1_list_2 = 0x7f0b0197;

  public static int item_gift_wall_man_tab2_list_1 = 0x7f0b0198;

  public static int item_gift_wall_man_tab2_list_2 = 0x7f0b0199;

  public static int item_gift_without_wall = 0x7f0b019a;

  public static int item_gitf_wish = 0x7f0b019b;

  public static int item_home_search_history = 0x7f0b019c;

  public static int item_home_sud_game_list = 0x7f0b019d;

  public static int item_list_camera = 0x7f0b01a4;

  public static int item_list_face = 0x7f0b01a5;

  public static int item_list_folder = 0x7f0b01a6;

  public static int item_list_image = 0x7f0b01a7;

  public static int item_live_sud_game_history = 0x7f0b01bf;

  public static int item_lunar_wish = 0x7f0b01c7;

  public static int item_medal_achievement = 0x7f0b01da;

  public static int item_month_gift_naming = 0x7f0b01db;

  public static int item_preview_img = 0x7f0b01e5;

  public static int item_red_packet = 0x7f0b01ee;

  public static int item_search_history = 0x7f0b01f0;

  public static int item_seasonal_wish = 0x7f0b01f2;

  public static int item_share_app = 0x7f0b01f6;

  public static int item_sidebar_lives = 0x7f0b01f8;

  public static int item_sidebar_lives_new = 0x7f0b01f9;

  public static int item_sud_game_list = 0x7f0b01fa;

  public static int item_user_red_packet = 0x7f0b0200;

  public static int item_week_wish = 0x7f0b020d;

  public static int layout_basepickerview = 0x7f0b0211;

  /**
   * From 0x7f0b0211 above to 0x7f0b0219 here, the low half jumps by 8. This is one of many uneven
   * steps, so the position of a field in the file cannot be turned into its value by formula.
   */
  public static int layout_portrait_live_item = 0x7f0b0219;

  public static int liberal_battle_pass_popup = 0x7f0b021d;

  public static int linesdk_activity_lineauthentication = 0x7f0b021e;

  public static int live_anchor_call_me_edit_title = 0x7f0b0229;

  public static int marqueen_layout_complex_view = 0x7f0b022b;

  public static int marqueen_layout_notice_item = 0x7f0b022c;

  /**
   * The material_ entries cover 0x7f0b022d to 0x7f0b023a with no gap, 14 fields. The messenger_
   * run then continues directly from 0x7f0b023b to 0x7f0b0240.
   */
  public static int material_chip_input_combo = 0x7f0b022d;

  public static int material_clock_display = 0x7f0b022e;

  public static int material_clock_display_divider = 0x7f0b022f;

  public static int material_clock_period_toggle = 0x7f0b0230;

  public static int material_clock_period_toggle_land = 0x7f0b0231;

  public static int material_clockface_textview = 0x7f0b0232;

  public static int material_clockface_view = 0x7f0b0233;

  public static int material_radial_view_group = 0x7f0b0234;

  public static int material_textinput_timepicker = 0x7f0b0235;

  public static int material_time_chip = 0x7f0b0236;

  public static int material_time_input = 0x7f0b0237;

  public static int material_timepicker = 0x7f0b0238;

  public static int material_timepicker_dialog = 0x7f0b0239;

  public static int material_timepicker_textinput_display = 0x7f0b023a;

  public static int messenger_button_send_blue_large = 0x7f0b023b;

  public static int messenger_button_send_blue_round = 0x7f0b023c;

  public static int messenger_button_send_blue_small = 0x7f0b023d;

  public static int messenger_button_send_white_large = 0x7f0b023e;

  public static int messenger_button_send_white_round = 0x7f0b023f;

  public static int messenger_button_send_white_small = 0x7f0b0240;

  public static int ms_layout_list_item = 0x7f0b0241;

  /**
   * No field in the table holds 0, the value the platform treats as no resource
   * (Resources.ID_NULL). A 0 read back from saved state therefore cannot be confused with any
   * entry listed here.
   */
  public static int msv_layout_empty_view = 0x7f0b0242;

  public static int msv_layout_error_view = 0x7f0b0243;

  public static int msv_layout_loading_view = 0x7f0b0244;

  public static int msv_layout_no_network_view = 0x7f0b0245;

  /**
   * The mtrl_ entries form one contiguous block from 0x7f0b0246 to 0x7f0b0262: 29 fields in 29
   * consecutive values, ending at mtrl_picker_text_input_date_range.
   */
  public static int mtrl_alert_dialog = 0x7f0b0246;

  public static int mtrl_alert_dialog_actions = 0x7f0b0247;

  public static int mtrl_alert_dialog_title = 0x7f0b0248;

  public static int mtrl_alert_select_dialog_item = 0x7f0b0249;

  public static int mtrl_alert_select_dialog_multichoice = 0x7f0b024a;

  public static int mtrl_alert_select_dialog_singlechoice = 0x7f0b024b;

  public static int mtrl_calendar_day = 0x7f0b024c;

  public static int mtrl_calendar_day_of_week = 0x7f0b024d;

  public static int mtrl_calendar_days_of_week = 0x7f0b024e;

  public static int mtrl_calendar_horizontal = 0x7f0b024f;

  public static int mtrl_calendar_month = 0x7f0b0250;

  public static int mtrl_calendar_month_labeled = 0x7f0b0251;

  public static int mtrl_calendar_month_navigation = 0x7f0b0252;

  public static int mtrl_calendar_months = 0x7f0b0253;

  public static int mtrl_calendar_vertical = 0x7f0b0254;

  public static int mtrl_calendar_year = 0x7f0b0255;

  public static int mtrl_layout_snackbar = 0x7f0b0256;

  public static int mtrl_layout_snackbar_include = 0x7f0b0257;

  public static int mtrl_navigation_rail_item = 0x7f0b0258;

  public static int mtrl_picker_actions = 0x7f0b0259;

  public static int mtrl_picker_dialog = 0x7f0b025a;

  public static int mtrl_picker_fullscreen = 0x7f0b025b;

  public static int mtrl_picker_header_dialog = 0x7f0b025c;

  public static int mtrl_picker_header_fullscreen = 0x7f0b025d;

  public static int mtrl_picker_header_selection_text = 0x7f0b025e;

  public static int mtrl_picker_header_title_text = 0x7f0b025f;

  public static int mtrl_picker_header_toggle = 0x7f0b0260;

  public static int mtrl_picker_text_input_date = 0x7f0b0261;

  public static int mtrl_picker_text_input_date_range = 0x7f0b0262;

  /**
   * Decimal forms matter when IDs show up in logs or saved state. 0x7f0b0265 is 2131427328 +
   * 0x265, and 0x265 is 613, so the value is 2131427941. To convert back, take the hex form and
   * match its low four digits against this table.
   */
  public static int notification_action = 0x7f0b0265;

  public static int notification_action_tombstone = 0x7f0b0266;

  public static int notification_media_action = 0x7f0b0267;

  public static int notification_media_cancel_action = 0x7f0b0268;

  public static int notification_message = 0x7f0b0269;

  public static int notification_template_big_media = 0x7f0b026a;

  public static int notification_template_big_media_custom = 0x7f0b026b;

  public static int notification_template_big_media_narrow = 0x7f0b026c;

  public static int notification_template_big_media_narrow_custom = 0x7f0b026d;

  public static int notification_template_custom_big = 0x7f0b026e;

  public static int notification_template_icon_group = 0x7f0b026f;

  public static int notification_template_lines_media = 0x7f0b0270;

  public static int notification_template_media = 0x7f0b0271;

  public static int notification_template_media_custom = 0x7f0b0272;

  public static int notification_template_part_chronometer = 0x7f0b0273;

  public static int notification_template_part_time = 0x7f0b0274;

  public static int order_level_popup = 0x7f0b0275;

  public static int pager_navigator_layout = 0x7f0b0276;

  public static int pager_navigator_layout_no_scroll = 0x7f0b0277;

  public static int pickerview_options = 0x7f0b0278;

  public static int pickerview_time = 0x7f0b0279;

  public static int popup_achievement_details = 0x7f0b027b;

  public static int popup_gift_wall_item = 0x7f0b027c;

  public static int preview_activity_image_photo = 0x7f0b0282;

  public static int preview_activity_video_player = 0x7f0b0283;

  public static int preview_fragment_image_photo = 0x7f0b0284;

  /**
   * The three progress_dialog entries sit at consecutive values, 0x7f0b0285 to 0x7f0b0287. Picking
   * one by offset, such as base + 1, works only while that run stays unbroken. Reading the named
   * field directly does not depend on the spacing.
   */
  public static int progress_dialog = 0x7f0b0285;

  public static int progress_dialog_dark = 0x7f0b0286;

  public static int progress_dialog_light = 0x7f0b0287;

  public static int promotion_elite_popup = 0x7f0b0288;

  public static int pull_loadmore_layout = 0x7f0b0289;

  /**
   * The rc_ entries make the longest unbroken run in the table, from 0x7f0b028a to 0x7f0b02fa.
   * That is 113 fields in 113 consecutive values, 0x2fa − 0x28a + 1.
   */
  public static int rc_ac_file_download = 0x7f0b028a;

  public static int rc_ac_file_preview_content = 0x7f0b028b;

  public static int rc_ac_webview = 0x7f0b028c;

  public static int rc_activity_forward_select = 0x7f0b028d;

  public static int rc_activity_sight_list = 0x7f0b028e;

  public static int rc_activity_sight_player = 0x7f0b028f;

  public static int rc_activity_sight_record = 0x7f0b0290;

  public static int rc_base_activity = 0x7f0b0291;

  public static int rc_base_activity_layout = 0x7f0b0292;

  public static int rc_combine_webview = 0x7f0b0293;

  public static int rc_conversation_activity = 0x7f0b0294;

  public static int rc_conversation_fragment = 0x7f0b0295;

  public static int rc_conversationlist_activity = 0x7f0b0296;

  public static int rc_conversationlist_empty_view = 0x7f0b0297;

  public static int rc_conversationlist_fragment = 0x7f0b0298;

  public static int rc_conversationlist_item = 0x7f0b0299;

  public static int rc_conversationlist_notice_view = 0x7f0b029a;

  public static int rc_cs_alert_human_evaluation = 0x7f0b029b;

  public static int rc_cs_alert_robot_evaluation = 0x7f0b029c;

  public static int rc_cs_alert_warning = 0x7f0b029d;

  public static int rc_cs_evaluate = 0x7f0b029e;

  public static int rc_cs_item_single_choice = 0x7f0b029f;

  public static int rc_cs_leave_message = 0x7f0b02a0;

  public static int rc_cs_single_choice_layout = 0x7f0b02a1;

  public static int rc_destruct_input_panel = 0x7f0b02a2;

  public static int rc_dialog_bottom = 0x7f0b02a3;

  public static int rc_dialog_bottom_select = 0x7f0b02a4;

  public static int rc_dialog_destruct_hint = 0x7f0b02a5;

  public static int rc_dialog_destruct_image = 0x7f0b02a6;

  public static int rc_dialog_popup_options = 0x7f0b02a7;

  public static int rc_dialog_popup_options_item = 0x7f0b02a8;

  public static int rc_dialog_popup_prompt = 0x7f0b02a9;

  public static int rc_dialog_popup_prompt_warning = 0x7f0b02aa;

  public static int rc_ext_emoji_grid_view = 0x7f0b02ab;

  public static int rc_ext_emoji_item = 0x7f0b02ac;

  public static int rc_ext_emoji_pager = 0x7f0b02ad;

  public static int rc_ext_emoticon_pager_item = 0x7f0b02ae;

  public static int rc_ext_emoticon_tab_container = 0x7f0b02af;

  public static int rc_ext_emoticon_tab_item = 0x7f0b02b0;

  public static int rc_ext_indicator = 0x7f0b02b1;

  public static int rc_ext_menu_item = 0x7f0b02b2;

  public static int rc_ext_plugin_grid_view = 0x7f0b02b3;

  public static int rc_ext_plugin_item = 0x7f0b02b4;

  public static int rc_ext_plugin_pager = 0x7f0b02b5;

  public static int rc_ext_public_service_menu = 0x7f0b02b6;

  public static int rc_ext_quick_reply_icon = 0x7f0b02b7;

  public static int rc_ext_quick_reply_list = 0x7f0b02b8;

  public static int rc_ext_quick_reply_list_item = 0x7f0b02b9;

  public static int rc_ext_sub_menu_container = 0x7f0b02ba;

  public static int rc_ext_sub_menu_item = 0x7f0b02bb;

  public static int rc_extension_board = 0x7f0b02bc;

  public static int rc_extension_input_panel = 0x7f0b02bd;

  public static int rc_fr_image = 0x7f0b02be;

  public static int rc_fr_photo = 0x7f0b02bf;

  public static int rc_fr_public_service_inf = 0x7f0b02c0;

  public static int rc_fr_public_service_sub_list = 0x7f0b02c1;

  /**
   * This name and rc_fragment_sight_player below differ by two swapped letters but hold different
   * values, 0x7f0b02c2 and 0x7f0b02c3. The exact spelling decides which ID a caller gets. Renaming
   * either field changes every reference that uses it.
   */
  public static int rc_fragment_sight_palyer = 0x7f0b02c2;

  public static int rc_fragment_sight_player = 0x7f0b02c3;

  public static int rc_gif_preview = 0x7f0b02c4;

  public static int rc_image_message_item = 0x7f0b02c5;

  public static int rc_item_combine_message = 0x7f0b02c6;

  public static int rc_item_destruct_hq_voice_message = 0x7f0b02c7;

  public static int rc_item_destruct_image_message = 0x7f0b02c8;

  public static int rc_item_destruct_sight_message = 0x7f0b02c9;

  public static int rc_item_destruct_text_message = 0x7f0b02ca;

  public static int rc_item_destruct_voice_message = 0x7f0b02cb;

  public static int rc_item_file_message = 0x7f0b02cc;

  public static int rc_item_gif_message = 0x7f0b02cd;

  public static int rc_item_group_information_notification_message = 0x7f0b02ce;

  public static int rc_item_hq_voice_message = 0x7f0b02cf;

  public static int rc_item_information_notification_message = 0x7f0b02d0;

  public static int rc_item_location_message = 0x7f0b02d1;

  public static int rc_item_new_message_divider = 0x7f0b02d2;

  public static int rc_item_public_service_list = 0x7f0b02d3;

  public static int rc_item_public_service_message = 0x7f0b02d4;

  public static int rc_item_public_service_multi_rich_content_message = 0x7f0b02d5;

  public static int rc_item_public_service_rich_content_message = 0x7f0b02d6;

  public static int rc_item_reference_message = 0x7f0b02d7;

  public static int rc_item_rich_content_message = 0x7f0b02d8;

  public static int rc_item_sight_message = 0x7f0b02d9;

  public static int rc_item_voice_message = 0x7f0b02da;

  public static int rc_keyboard_popupwindow = 0x7f0b02db;

  public static int rc_listitem_forward_select_member = 0x7f0b02dc;

  public static int rc_mention_list_item = 0x7f0b02dd;

  public static int rc_mention_select_activity = 0x7f0b02de;

  public static int rc_message_item = 0x7f0b02df;

  public static int rc_more_input_panel = 0x7f0b02e0;

  public static int rc_notification_message_item = 0x7f0b02e1;

  public static int rc_picture_activity_video_play = 0x7f0b02e2;

  public static int rc_picture_album_folder_item = 0x7f0b02e3;

  public static int rc_picture_alert_dialog = 0x7f0b02e4;

  public static int rc_picture_camera_pop_layout = 0x7f0b02e5;

  public static int rc_picture_empty = 0x7f0b02e6;

  public static int rc_picture_image_grid_item = 0x7f0b02e7;

  public static int rc_picture_image_preview = 0x7f0b02e8;

  public static int rc_picture_item_camera = 0x7f0b02e9;

  public static int rc_picture_preview = 0x7f0b02ea;

  public static int rc_picture_selector = 0x7f0b02eb;

  public static int rc_picture_wind_base_dialog_xml = 0x7f0b02ec;

  public static int rc_picture_window_folder = 0x7f0b02ed;

  public static int rc_reference_ext_attach_view = 0x7f0b02ee;

  public static int rc_reference_popupwindow = 0x7f0b02ef;

  public static int rc_refresh_header = 0x7f0b02f0;

  public static int rc_share_location_message = 0x7f0b02f1;

  public static int rc_sight_list_item = 0x7f0b02f2;

  public static int rc_sight_play_control = 0x7f0b02f3;

  public static int rc_sight_play_progress = 0x7f0b02f4;

  public static int rc_subconversationlist_activity = 0x7f0b02f5;

  public static int rc_text_message_item = 0x7f0b02f6;

  public static int rc_title_bar = 0x7f0b02f7;

  public static int rc_translate_text_message_item = 0x7f0b02f8;

  public static int rc_voice_record_popup = 0x7f0b02f9;

  public static int rc_widget_setting_item = 0x7f0b02fa;

  public static int replacement_hint_custom_popup = 0x7f0b02fb;

  public static int rule_of_war_popup = 0x7f0b02fd;

  public static int select_dialog_item_material = 0x7f0b02fe;

  public static int select_dialog_multichoice_material = 0x7f0b02ff;

  public static int select_dialog_singlechoice_material = 0x7f0b0300;

  public static int skit_check_in_was_successful_popup = 0x7f0b0304;

  public static int sud_game_no = 0x7f0b0305;

  public static int sud_game_rule_bottom_popup = 0x7f0b0306;

  public static int sud_game_rule_popup = 0x7f0b0307;

  public static int sud_no_data = 0x7f0b0308;

  /**
   * This field differs from sud_no_data above only by its trailing digit, and the values are one
   * apart: 0x7f0b0308 and 0x7f0b0309. sud_game_no, at 0x7f0b0305, is a third, separate entry.
   */
  public static int sud_no_data1 = 0x7f0b0309;

  public static int support_simple_spinner_dropdown_item = 0x7f0b030a;

  /**
   * Names starting with test_ are ordinary entries in the same table, with values 0x7f0b030b
   * through 0x7f0b0314. Nothing in this class sets them apart, so a reflective scan over all
   * fields picks them up too unless it filters by name.
   */
  public static int test_action_chip = 0x7f0b030b;

  public static int test_chip_zero_corner_radius = 0x7f0b030c;

  public static int test_design_checkbox = 0x7f0b030d;

  public static int test_design_radiobutton = 0x7f0b030e;

  public static int test_navigation_bar_item_layout = 0x7f0b030f;

  public static int test_reflow_chipgroup = 0x7f0b0310;

  public static int test_toolbar = 0x7f0b0311;

  public static int test_toolbar_custom_background = 0x7f0b0312;

  public static int test_toolbar_elevation = 0x7f0b0313;

  public static int test_toolbar_surface = 0x7f0b0314;

  public static int text_view_with_line_height_from_appearance = 0x7f0b0315;

  public static int text_view_with_line_height_from_layout = 0x7f0b0316;

  public static int text_view_with_line_height_from_style = 0x7f0b0317;

  public static int text_view_with_theme_line_height = 0x7f0b0318;

  public static int text_view_without_line_height = 0x7f0b0319;

  /**
   * Five other fields also contain "toast": dialog_toast, utils_toast_view, view_toast,
   * xui_layout_xtoast and xutil_layout_toast, at 0x7f0b013d, 0x7f0b032d, 0x7f0b0407, 0x7f0b0469
   * and 0x7f0b046a. A search by name substring therefore returns several IDs, and the caller must
   * pick one explicitly.
   */
  public static int toast_utils = 0x7f0b031a;

  /**
   * The tw__ entries, with their double underscore, run from 0x7f0b031b to 0x7f0b0325 with no gap,
   * 11 fields. The ucrop_ entries follow directly from 0x7f0b0326 to 0x7f0b032c.
   */
  public static int tw__action_bar = 0x7f0b031b;

  public static int tw__activity_composer = 0x7f0b031c;

  public static int tw__activity_oauth = 0x7f0b031d;

  public static int tw__composer_view = 0x7f0b031e;

  public static int tw__gallery_activity = 0x7f0b031f;

  public static int tw__media_badge = 0x7f0b0320;

  public static int tw__player_activity = 0x7f0b0321;

  public static int tw__tweet = 0x7f0b0322;

  public static int tw__tweet_compact = 0x7f0b0323;

  public static int tw__tweet_quote = 0x7f0b0324;

  public static int tw__video_control = 0x7f0b0325;

  public static int ucrop_activity_photobox = 0x7f0b0326;

  public static int ucrop_aspect_ratio = 0x7f0b0327;

  public static int ucrop_controls = 0x7f0b0328;

  public static int ucrop_fragment_photobox = 0x7f0b0329;

  public static int ucrop_layout_rotate_wheel = 0x7f0b032a;

  public static int ucrop_layout_scale_wheel = 0x7f0b032b;

  public static int ucrop_view = 0x7f0b032c;

  public static int utils_toast_view = 0x7f0b032d;

  public static int view_blind_box = 0x7f0b0332;

  public static int view_chat_face = 0x7f0b0335;

  public static int view_chat_face_page = 0x7f0b0336;

  public static int view_chat_indicator = 0x7f0b0337;

  public static int view_complete_information = 0x7f0b0339;

  public static int view_dragon_send_money_list = 0x7f0b033b;

  public static int view_drawer_recommend_child = 0x7f0b033c;

  public static int view_effects_settings = 0x7f0b033d;

  /**
   * Reading any one field, this one included, first triggers initialization of the whole class.
   * That runs all 613 assignments in order from top to bottom. After that, every read is a plain
   * static field load with no further setup.
   */
  public static int view_flaot_live = 0x7f0b0340;

  public static int view_float_settings = 0x7f0b0342;

  public static int view_footer = 0x7f0b0344;

  public static int view_full_service_notification = 0x7f0b0345;

  public static int view_fun_games = 0x7f0b0346;

  public static int view_fun_games_child_view = 0x7f0b0347;

  public static int view_fun_games_view = 0x7f0b0348;

  public static int view_gift_number = 0x7f0b034f;

  public static int view_gift_wall_achieve_item = 0x7f0b0352;

  public static int view_good_gifts = 0x7f0b0353;

  public static int view_hint = 0x7f0b0355;

  public static int view_home_float_banner = 0x7f0b0356;

  public static int view_home_float_banner_item = 0x7f0b0357;

  public static int view_instructor_operation = 0x7f0b0360;

  public static int view_instructor_send_reward = 0x7f0b0361;

  public static int view_interaction_games_view = 0x7f0b0362;

  public static int view_live_buy_guard_privilege_item = 0x7f0b036e;

  public static int view_live_buy_guard_slelect = 0x7f0b036f;

  public static int view_live_buy_guard_slelect_item = 0x7f0b0370;

  public static int view_live_gift_number = 0x7f0b0376;

  public static int view_live_new_role_fun_games_child_view = 0x7f0b037c;

  public static int view_live_new_role_fun_games_child_view2 = 0x7f0b037d;

  public static int view_live_new_role_fun_games_child_view3 = 0x7f0b037e;

  public static int view_live_new_role_interaction_games_view = 0x7f0b037f;

  /**
   * This field and view_rights_interests are separate entries with unrelated values, 0x7f0b0380
   * here and 0x7f0b03e8 there. The similar endings do not make them interchangeable.
   */
  public static int view_live_new_roler_ights_interests = 0x7f0b0380;

  public static int view_live_new_wish = 0x7f0b0381;

  public static int view_live_new_wish_gitf = 0x7f0b0382;

  public static int view_live_open = 0x7f0b0383;

  public static int view_live_system_message = 0x7f0b0393;

  public static int view_live_total = 0x7f0b0398;

  public static int view_loading = 0x7f0b039d;

  public static int view_loading_layout = 0x7f0b039e;

  public static int view_message_long_click = 0x7f0b03b0;

  public static int view_more_menu = 0x7f0b03b1;

  public static int view_msg_sys_del = 0x7f0b03b2;

  public static int view_new_roler_fun_games_view = 0x7f0b03b5;

  public static int view_no_data_default = 0x7f0b03ba;

  /**
   * Worked gap: view_no_data_default above is 0x7f0b03ba and this field is 0x7f0b03d0, a step of
   * 0x16, which is 22. Any ID strictly between those two values matches no field in this class.
   */
  public static int view_no_data_search = 0x7f0b03d0;

  public static int view_nobility = 0x7f0b03d7;

  public static int view_noble_notice = 0x7f0b03d8;

  public static int view_play_setting = 0x7f0b03dc;

  public static int view_preview_image = 0x7f0b03de;

  public static int view_recommend = 0x7f0b03e0;

  public static int view_recommend_live_room = 0x7f0b03e1;

  public static int view_refresh_default = 0x7f0b03e6;

  public static int view_rights_interests = 0x7f0b03e8;

  public static int view_robot_message = 0x7f0b03e9;

  public static int view_share_preview = 0x7f0b03f3;

  public static int view_slide_settings = 0x7f0b03f6;

  public static int view_sub_rank = 0x7f0b03f8;

  public static int view_sud_avatar_list_view = 0x7f0b03f9;

  public static int view_sud_game_chat_item_holder = 0x7f0b03fa;

  public static int view_sud_game_slelect = 0x7f0b03fb;

  public static int view_sud_game_small = 0x7f0b03fc;

  public static int view_sud_game_user_list_holder = 0x7f0b03fd;

  public static int view_sud_title_select_view = 0x7f0b03fe;

  public static int view_tablaout_wish_item = 0x7f0b0402;

  public static int view_title = 0x7f0b0404;

  public static int view_title2 = 0x7f0b0405;

  public static int view_toast = 0x7f0b0407;

  public static int view_tsak_center = 0x7f0b0409;

  public static int view_tsak_center_child = 0x7f0b040a;

  public static int view_update_sex_popup = 0x7f0b040b;

  public static int view_whole_station_horn = 0x7f0b041f;

  public static int view_yoursystemisolder = 0x7f0b0422;

  public static int war_order_exchange_details_popup = 0x7f0b0423;

  /**
   * The values rise strictly down the file, so a sorted array of them can be binary-searched to
   * map an ID back to its position. For example, 0x7f0b0426 sits above 0x7f0b0423 and below
   * 0x7f0b0427. A lookup that lands between two listed values has no match.
   */
  public static int x_recycler_view_item = 0x7f0b0426;

  public static int x_recycler_view_load_more = 0x7f0b0427;

  public static int xbanner_item_image = 0x7f0b0428;

  public static int xengine_input_activity_layout = 0x7f0b0429;

  /**
   * The xmd_ entries run unbroken from 0x7f0b042a to 0x7f0b043f, 22 fields in 22 consecutive
   * values. Within this run only, value minus 0x7f0b042a gives the field's position: 0 here and 21
   * for xmd_layout_stub_title_frame_less_padding.
   */
  public static int xmd_layout_dialog_basic = 0x7f0b042a;

  public static int xmd_layout_dialog_basic_check = 0x7f0b042b;

  public static int xmd_layout_dialog_custom = 0x7f0b042c;

  public static int xmd_layout_dialog_input = 0x7f0b042d;

  public static int xmd_layout_dialog_input_check = 0x7f0b042e;

  public static int xmd_layout_dialog_list = 0x7f0b042f;

  public static int xmd_layout_dialog_list_check = 0x7f0b0430;

  public static int xmd_layout_dialog_progress = 0x7f0b0431;

  public static int xmd_layout_dialog_progress_indeterminate = 0x7f0b0432;

  public static int xmd_layout_dialog_progress_indeterminate_horizontal = 0x7f0b0433;

  public static int xmd_layout_listitem = 0x7f0b0434;

  public static int xmd_layout_listitem_multi_choice = 0x7f0b0435;

  public static int xmd_layout_listitem_single_choice = 0x7f0b0436;

  public static int xmd_layout_preference_custom = 0x7f0b0437;

  public static int xmd_layout_simplelist_item = 0x7f0b0438;

  public static int xmd_layout_stub_action_buttons = 0x7f0b0439;

  public static int xmd_layout_stub_inputpref = 0x7f0b043a;

  public static int xmd_layout_stub_progress = 0x7f0b043b;

  public static int xmd_layout_stub_progress_indeterminate = 0x7f0b043c;

  public static int xmd_layout_stub_progress_indeterminate_horizontal = 0x7f0b043d;

  public static int xmd_layout_stub_title_frame = 0x7f0b043e;

  public static int xmd_layout_stub_title_frame_less_padding = 0x7f0b043f;

  /**
   * The xui_ run continues straight on from 0x7f0b0440 to 0x7f0b0469, 42 fields with no gap.
   * xutil_layout_toast follows at 0x7f0b046a, so the last 64 values of the table, from 0x7f0b042a,
   * are all consecutive.
   */
  public static int xui_activity_guide = 0x7f0b0440;

  public static int xui_adapter_default_flow_tag_item = 0x7f0b0441;

  public static int xui_adapter_listview_simple_item = 0x7f0b0442;

  public static int xui_adapter_simple_guide = 0x7f0b0443;

  public static int xui_adapter_simple_image = 0x7f0b0444;

  public static int xui_adapter_simple_text = 0x7f0b0445;

  public static int xui_bottom_sheet_grid = 0x7f0b0446;

  public static int xui_bottom_sheet_grid_item = 0x7f0b0447;

  public static int xui_bottom_sheet_grid_item_subscript = 0x7f0b0448;

  public static int xui_bottom_sheet_list = 0x7f0b0449;

  public static int xui_bottom_sheet_list_item = 0x7f0b044a;

  public static int xui_bottom_sheet_list_item_mark = 0x7f0b044b;

  public static int xui_dialog_loading = 0x7f0b044c;

  public static int xui_dialog_loading_mini = 0x7f0b044d;

  public static int xui_include_picker_view_bottom = 0x7f0b044e;

  public static int xui_include_picker_view_topbar = 0x7f0b044f;

  public static int xui_include_titlebar = 0x7f0b0450;

  public static int xui_layout_common_list_item = 0x7f0b0451;

  public static int xui_layout_common_list_item_tip_new = 0x7f0b0452;

  public static int xui_layout_cookie = 0x7f0b0453;

  public static int xui_layout_crop_image_view = 0x7f0b0454;

  public static int xui_layout_edit_spinner = 0x7f0b0455;

  public static int xui_layout_expand_child_item = 0x7f0b0456;

  public static int xui_layout_expand_group_item = 0x7f0b0457;

  public static int xui_layout_group_list_section = 0x7f0b0458;

  public static int xui_layout_loading_view = 0x7f0b0459;

  public static int xui_layout_multiline_edittext = 0x7f0b045a;

  public static int xui_layout_photo_editor_image = 0x7f0b045b;

  public static int xui_layout_photo_editor_text = 0x7f0b045c;

  public static int xui_layout_picker_view_base = 0x7f0b045d;

  public static int xui_layout_picker_view_options = 0x7f0b045e;

  public static int xui_layout_picker_view_options_dialog = 0x7f0b045f;

  public static int xui_layout_picker_view_time = 0x7f0b0460;

  public static int xui_layout_picker_view_time_dialog = 0x7f0b0461;

  public static int xui_layout_popup = 0x7f0b0462;

  public static int xui_layout_search_view = 0x7f0b0463;

  public static int xui_layout_search_view_suggest_item = 0x7f0b0464;

  public static int xui_layout_spinner_drop_down_item = 0x7f0b0465;

  public static int xui_layout_spinner_selected_item = 0x7f0b0466;

  public static int xui_layout_stateful_template = 0x7f0b0467;

  public static int xui_layout_verify_code = 0x7f0b0468;

  public static int xui_layout_xtoast = 0x7f0b0469;

  /**
   * This is the highest value in the table: 0x7f0b046a, decimal 2131428458, with low half 0x046a,
   * which is 1130. The 613 fields are spread over low halves 0 to 1130, so 518 values in that span
   * belong to no field here. Membership must be checked against the fields, not against the
   * numeric range.
   */
  public static int xutil_layout_toast = 0x7f0b046a;
}
