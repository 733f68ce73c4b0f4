/*
 * Holds the int ids of the program's layout resources, one public static field per layout name,
 * for code that inflates a view or sets a screen's content to read and pass to Android calls that
 * take a resource id. Every value shares the upper half 0x7f0d. The lower 16 bits count up by one
 * from 0 in the ASCII order of the field names, so a field's position in the list equals its value
 * minus 0x7f0d0000. The table ends at 0x7f0d046a, giving 1131 distinct ids. There are no methods
 * and no call order to keep; the static fields are the only state, and any class in the program
 * may read them.
 */
package myname.quarefen.vallelio;

/**
 * A dollar sign is an ordinary identifier character in Java, so R$layout is a top-level class name
 * that callers must write out with the dollar. The class is final and holds only static members,
 * so it is never subclassed and an instance would carry no state of its own.
 */
public final class R$layout {
  /**
   * Entry 0. No field here is final, so javac cannot fold these values into callers as constants.
   * Each use reads the field at run time, and none may appear as a case label in a switch, which
   * requires a constant expression.
   */
  public static int _xpopup_adapter_text = 0x7f0d0000;

  /**
   * Names that begin with '_' (0x5F) come before every name that starts with a lowercase letter,
   * since 'a' is 0x61. Inside the group, _xpopup_adapter_text is a prefix of this name, and a
   * prefix sorts ahead of its longer forms, so this field takes the next id, 0x0001.
   */
  public static int _xpopup_adapter_text_match = 0x7f0d0001;

  /**
   * _xpopup_attach_impl_list precedes _xpopup_attach_popup_view because 'i' (0x69) is below 'p'
   * (0x70). The comparison stops at the first character that differs, so nothing after that point
   * affects the order.
   */
  public static int _xpopup_attach_impl_list = 0x7f0d0002;

  public static int _xpopup_attach_popup_view = 0x7f0d0003;

  public static int _xpopup_bottom_impl_list = 0x7f0d0004;

  public static int _xpopup_bottom_popup_view = 0x7f0d0005;

  public static int _xpopup_bubble_attach_popup_view = 0x7f0d0006;

  public static int _xpopup_center_impl_confirm = 0x7f0d0007;

  public static int _xpopup_center_impl_list = 0x7f0d0008;

  public static int _xpopup_center_impl_loading = 0x7f0d0009;

  public static int _xpopup_center_popup_view = 0x7f0d000a;

  public static int _xpopup_divider = 0x7f0d000b;

  public static int _xpopup_drawer_popup_view = 0x7f0d000c;

  public static int _xpopup_fullscreen_popup_view = 0x7f0d000d;

  public static int _xpopup_image_viewer_popup_view = 0x7f0d000e;

  public static int _xpopup_partshadow_popup_view = 0x7f0d000f;

  /**
   * Entry 16 (0x0010), the last underscore-prefixed name. The carry from 0x000f to 0x0010 is plain
   * counting and marks no group boundary, so you cannot read where a name group starts from the
   * hex digits.
   */
  public static int _xpopup_position_popup_view = 0x7f0d0010;

  /**
   * This is the first name that starts with a letter, and it takes 17 (0x11) right after the
   * underscore group. In this table the ids have no holes, so the next name in sort order holds
   * this value plus one. The ints mean nothing apart from the app's packaged resource table.
   * Editing a value here does not move the resource it named, and a lookup with an id missing from
   * that table throws Resources.NotFoundException.
   */
  public static int abc_action_bar_title_item = 0x7f0d0011;

  public static int abc_action_bar_up_container = 0x7f0d0012;

  public static int abc_action_menu_item_layout = 0x7f0d0013;

  public static int abc_action_menu_layout = 0x7f0d0014;

  public static int abc_action_mode_bar = 0x7f0d0015;

  public static int abc_action_mode_close_item_material = 0x7f0d0016;

  public static int abc_activity_chooser_view = 0x7f0d0017;

  public static int abc_activity_chooser_view_list_item = 0x7f0d0018;

  public static int abc_alert_dialog_button_bar_material = 0x7f0d0019;

  public static int abc_alert_dialog_material = 0x7f0d001a;

  public static int abc_alert_dialog_title_material = 0x7f0d001b;

  public static int abc_cascading_menu_item_layout = 0x7f0d001c;

  public static int abc_dialog_title_material = 0x7f0d001d;

  public static int abc_expanded_menu_layout = 0x7f0d001e;

  public static int abc_list_menu_item_checkbox = 0x7f0d001f;

  public static int abc_list_menu_item_icon = 0x7f0d0020;

  public static int abc_list_menu_item_layout = 0x7f0d0021;

  public static int abc_list_menu_item_radio = 0x7f0d0022;

  public static int abc_popup_menu_header_item_layout = 0x7f0d0023;

  public static int abc_popup_menu_item_layout = 0x7f0d0024;

  public static int abc_screen_content_include = 0x7f0d0025;

  public static int abc_screen_simple = 0x7f0d0026;

  public static int abc_screen_simple_overlay_action_mode = 0x7f0d0027;

  public static int abc_screen_toolbar = 0x7f0d0028;

  public static int abc_search_dropdown_item_icons_2line = 0x7f0d0029;

  public static int abc_search_view = 0x7f0d002a;

  public static int abc_select_dialog_material = 0x7f0d002b;

  public static int abc_tooltip = 0x7f0d002c;

  /**
   * acticity_oline_list sorts ahead of activate_elite_battle_order_popup and every activity_ name
   * because the fifth letters compare 'c' (0x63) against 'v' (0x76). Its low bits 0x2d make it
   * entry 45.
   */
  public static int acticity_oline_list = 0x7f0d002d;

  /**
   * activate_elite_battle_order_popup (0x2e, entry 46) precedes all activity_ names because at the
   * sixth letter 'a' (0x61) is below 'i' (0x69). It takes the id directly after
   * acticity_oline_list.
   */
  public static int activate_elite_battle_order_popup = 0x7f0d002e;

  public static int activity_battlepass = 0x7f0d002f;

  public static int activity_bind_user = 0x7f0d0030;

  public static int activity_buy_vip = 0x7f0d0031;

  public static int activity_cash = 0x7f0d0032;

  public static int activity_chat_list = 0x7f0d0033;

  public static int activity_chat_room = 0x7f0d0034;

  public static int activity_coin = 0x7f0d0035;

  public static int activity_compensate = 0x7f0d0036;

  public static int activity_conversation = 0x7f0d0037;

  public static int activity_conversation_list = 0x7f0d0038;

  public static int activity_edit_name = 0x7f0d0039;

  public static int activity_edit_profile = 0x7f0d003a;

  public static int activity_edit_remarks = 0x7f0d003b;

  public static int activity_edit_sex = 0x7f0d003c;

  public static int activity_edit_sign = 0x7f0d003d;

  public static int activity_empty = 0x7f0d003e;

  public static int activity_end_popup = 0x7f0d003f;

  public static int activity_entry = 0x7f0d0040;

  public static int activity_error = 0x7f0d0041;

  public static int activity_fans = 0x7f0d0042;

  public static int activity_feedback = 0x7f0d0043;

  public static int activity_feedback_edit = 0x7f0d0044;

  public static int activity_feedback_success = 0x7f0d0045;

  public static int activity_find_pwd = 0x7f0d0046;

  public static int activity_follow = 0x7f0d0047;

  public static int activity_google_pay = 0x7f0d0048;

  public static int activity_guard_list = 0x7f0d0049;

  /**
   * activity_junit_test holds id 0x4a (74), like any other entry. Each listed name gets a value of
   * its own, and the values are written out as literals. Deleting one field therefore does not
   * renumber the fields after it; only code that names that field stops compiling.
   */
  public static int activity_junit_test = 0x7f0d004a;

  public static int activity_language_sett = 0x7f0d004b;

  public static int activity_launcher = 0x7f0d004c;

  public static int activity_live_admin_list = 0x7f0d004d;

  public static int activity_live_anchor = 0x7f0d004e;

  public static int activity_live_audience = 0x7f0d004f;

  /**
   * activity_live_audience (0x4f) and activity_live_audience_2 (0x50) are two distinct ids. The
   * suffixed name is longer than the bare one it extends, so it sorts directly after it. A caller
   * choosing between the two layouts has to reference the right field, because the values show
   * nothing about their relation except adjacency.
   */
  public static int activity_live_audience_2 = 0x7f0d0050;

  public static int activity_live_choose_class = 0x7f0d0051;

  public static int activity_live_class = 0x7f0d0052;

  public static int activity_live_detail = 0x7f0d0053;

  public static int activity_live_gift_wall = 0x7f0d0054;

  public static int activity_live_record = 0x7f0d0055;

  public static int activity_live_record_play = 0x7f0d0056;

  public static int activity_live_trtcanchor = 0x7f0d0057;

  public static int activity_login = 0x7f0d0058;

  public static int activity_login_invalid = 0x7f0d0059;

  /**
   * activity_main takes 0x5a (90). It is a proper prefix of activity_main_home_community, which
   * therefore follows at 0x5b. activity_main_list comes next at 0x5c because 'h' (0x68) is below
   * 'l' (0x6c).
   */
  public static int activity_main = 0x7f0d005a;

  public static int activity_main_home_community = 0x7f0d005b;

  public static int activity_main_list = 0x7f0d005c;

  public static int activity_modify_pwd = 0x7f0d005d;

  public static int activity_msg_sett = 0x7f0d005e;

  public static int activity_my_impress = 0x7f0d005f;

  public static int activity_my_profit = 0x7f0d0060;

  public static int activity_my_video = 0x7f0d0061;

  public static int activity_my_wallet = 0x7f0d0062;

  public static int activity_one_login = 0x7f0d0063;

  public static int activity_pd_chat = 0x7f0d0064;

  public static int activity_pick = 0x7f0d0065;

  public static int activity_preview_image = 0x7f0d0066;

  public static int activity_preview_video = 0x7f0d0067;

  public static int activity_recharge = 0x7f0d0068;

  public static int activity_recommend = 0x7f0d0069;

  public static int activity_red_packet = 0x7f0d006a;

  public static int activity_red_packet_info = 0x7f0d006b;

  public static int activity_red_packet_users = 0x7f0d006c;

  public static int activity_register = 0x7f0d006d;

  public static int activity_reward = 0x7f0d006e;

  public static int activity_room_manage = 0x7f0d006f;

  /**
   * activity_room_manage (0x6f) is a prefix of activity_room_manage_detail, so the detail layout
   * sits right after it at 0x70 (112). Code that switches between the two must reference each
   * field by name, since nothing in the ints marks them as related.
   */
  public static int activity_room_manage_detail = 0x7f0d0070;

  public static int activity_search = 0x7f0d0071;

  public static int activity_select_image = 0x7f0d0072;

  public static int activity_setting = 0x7f0d0073;

  public static int activity_shut_up = 0x7f0d0074;

  public static int activity_sud_game = 0x7f0d0075;

  public static int activity_sys_msg = 0x7f0d0076;

  public static int activity_test = 0x7f0d0077;

  public static int activity_three_distribut = 0x7f0d0078;

  public static int activity_user_select_avatar = 0x7f0d0079;

  public static int activity_video_choose = 0x7f0d007a;

  public static int activity_video_edit = 0x7f0d007b;

  public static int activity_video_play = 0x7f0d007c;

  public static int activity_video_publish = 0x7f0d007d;

  public static int activity_video_report = 0x7f0d007e;

  /**
   * activity_webview (0x7f, entry 127) is a prefix of the three names that follow it: webview_cs,
   * webview_medal and webview_my, at 0x80 to 0x82. activity_week_web_view comes after them at 0x83
   * because the 'b' (0x62) in web is below the 'e' (0x65) in wee.
   */
  public static int activity_webview = 0x7f0d007f;

  public static int activity_webview_cs = 0x7f0d0080;

  public static int activity_webview_medal = 0x7f0d0081;

  public static int activity_webview_my = 0x7f0d0082;

  public static int activity_week_web_view = 0x7f0d0083;

  public static int activity_zhuang_ban = 0x7f0d0084;

  /**
   * activity_zhuang_ban at 0x84 and activity_zhuang_ban_new at 0x85 name two separate layouts.
   * Swapping one field for the other in a caller changes which resource is looked up, not just
   * which name is used.
   */
  public static int activity_zhuang_ban_new = 0x7f0d0085;

  public static int anchor_open_mic_view = 0x7f0d0086;

  public static int apk_update_custom_popup = 0x7f0d0087;

  /**
   * banner is a prefix of banner_item and banner_new_user, so it takes the lowest id of its group,
   * 0x88 (136). For the same reason banner_item (0x89) sits before banner_item_buy_guard (0x8a),
   * and banner_new_user ends the group at 0x8b.
   */
  public static int banner = 0x7f0d0088;

  public static int banner_item = 0x7f0d0089;

  public static int banner_item_buy_guard = 0x7f0d008a;

  public static int banner_new_user = 0x7f0d008b;

  public static int browser_actions_context_menu_page = 0x7f0d008c;

  public static int browser_actions_context_menu_row = 0x7f0d008d;

  public static int cinema_ticket_popup = 0x7f0d008e;

  public static int com_facebook_activity_layout = 0x7f0d008f;

  public static int com_facebook_device_auth_dialog_fragment = 0x7f0d0090;

  public static int com_facebook_login_fragment = 0x7f0d0091;

  public static int com_facebook_smart_device_dialog_fragment = 0x7f0d0092;

  public static int com_facebook_tooltip_bubble = 0x7f0d0093;

  public static int custom_dialog = 0x7f0d0094;

  public static int custom_drawer_popup = 0x7f0d0095;

  public static int default_add_layout = 0x7f0d0096;

  public static int default_close_layout = 0x7f0d0097;

  /**
   * design_bottom_navigation_item starts the design_ names at 0x98 (152). It follows
   * default_close_layout because 's' (0x73) outranks 'f' (0x66) as the third letter. The design_
   * names precede every dialog_ name because the second letters compare 'e' (0x65) below 'i'
   * (0x69).
   */
  public static int design_bottom_navigation_item = 0x7f0d0098;

  public static int design_bottom_sheet_dialog = 0x7f0d0099;

  public static int design_layout_snackbar = 0x7f0d009a;

  public static int design_layout_snackbar_include = 0x7f0d009b;

  public static int design_layout_tab_icon = 0x7f0d009c;

  public static int design_layout_tab_text = 0x7f0d009d;

  public static int design_menu_item_action_area = 0x7f0d009e;

  public static int design_navigation_item = 0x7f0d009f;

  public static int design_navigation_item_header = 0x7f0d00a0;

  public static int design_navigation_item_separator = 0x7f0d00a1;

  public static int design_navigation_item_subheader = 0x7f0d00a2;

  public static int design_navigation_menu = 0x7f0d00a3;

  public static int design_navigation_menu_item = 0x7f0d00a4;

  public static int design_text_input_end_icon = 0x7f0d00a5;

  public static int design_text_input_start_icon = 0x7f0d00a6;

  /**
   * dialog_anchor_call_edit_app opens the dialog_ names at 0xa7 (167). That run ends with
   * dialog_video_share at 0x142 (322), so it covers 156 consecutive ids, one per field in the
   * order listed.
   */
  public static int dialog_anchor_call_edit_app = 0x7f0d00a7;

  public static int dialog_anchor_call_me = 0x7f0d00a8;

  public static int dialog_anchor_mic_list = 0x7f0d00a9;

  public static int dialog_anchor_say = 0x7f0d00aa;

  public static int dialog_chat_charge = 0x7f0d00ab;

  public static int dialog_chat_charge_pay = 0x7f0d00ac;

  public static int dialog_chat_room = 0x7f0d00ad;

  public static int dialog_confirm = 0x7f0d00ae;

  public static int dialog_country_picker = 0x7f0d00af;

  public static int dialog_create_sud_game = 0x7f0d00b0;

  public static int dialog_dark = 0x7f0d00b1;

  public static int dialog_date_picker = 0x7f0d00b2;

  public static int dialog_del_sys_msg = 0x7f0d00b3;

  public static int dialog_dragon_send_money_list = 0x7f0d00b4;

  public static int dialog_edit = 0x7f0d00b5;

  public static int dialog_encourage = 0x7f0d00b6;

  public static int dialog_fans = 0x7f0d00b7;

  public static int dialog_fans_group_buy = 0x7f0d00b8;

  public static int dialog_fans_group_info = 0x7f0d00b9;

  public static int dialog_fans_group_send = 0x7f0d00ba;

  public static int dialog_fans_medal_ok = 0x7f0d00bb;

  public static int dialog_follow = 0x7f0d00bc;

  /**
   * dialog_footer_style_1 to _3 take 0xbd, 0xbe and 0xbf (189 to 191). Digits are compared as
   * characters, not as numbers. A multi-digit suffix would therefore not sort by its numeric
   * value.
   */
  public static int dialog_footer_style_1 = 0x7f0d00bd;

  public static int dialog_footer_style_2 = 0x7f0d00be;

  public static int dialog_footer_style_3 = 0x7f0d00bf;

  public static int dialog_gift_prize_pool = 0x7f0d00c0;

  public static int dialog_gift_wall = 0x7f0d00c1;

  public static int dialog_gift_wall_achieve = 0x7f0d00c2;

  public static int dialog_gift_wall_achieve_wear = 0x7f0d00c3;

  public static int dialog_gift_wall_achieve_wear_item = 0x7f0d00c4;

  public static int dialog_gift_wall_gift_info = 0x7f0d00c5;

  public static int dialog_gift_wall_main_tab1_list2_spinner = 0x7f0d00c6;

  public static int dialog_gift_wall_main_tab1_tips = 0x7f0d00c7;

  public static int dialog_gift_wall_rule = 0x7f0d00c8;

  public static int dialog_gift_wall_tab2_classic_info = 0x7f0d00c9;

  public static int dialog_gift_wall_tab2_list2 = 0x7f0d00ca;

  public static int dialog_give_hot_list = 0x7f0d00cb;

  public static int dialog_guard_buy = 0x7f0d00cc;

  public static int dialog_guard_buy_coupon_tips = 0x7f0d00cd;

  public static int dialog_guard_buy_tips = 0x7f0d00ce;

  public static int dialog_guard_list = 0x7f0d00cf;

  public static int dialog_header_style_1 = 0x7f0d00d0;

  public static int dialog_header_style_2 = 0x7f0d00d1;

  public static int dialog_header_style_3 = 0x7f0d00d2;

  /**
   * dialog_header_style_default takes 0xd3 (211), after style_1 to style_3 at 0xd0 to 0xd2. The
   * letter 'd' (0x64) sorts above the digit characters '1' to '3' (0x31 to 0x33).
   */
  public static int dialog_header_style_default = 0x7f0d00d3;

  public static int dialog_home_create_sud_game = 0x7f0d00d4;

  public static int dialog_home_search_sud_game = 0x7f0d00d5;

  public static int dialog_input = 0x7f0d00d6;

  public static int dialog_invite_list = 0x7f0d00d7;

  public static int dialog_light = 0x7f0d00d8;

  public static int dialog_link_mic_pk_wait = 0x7f0d00d9;

  public static int dialog_link_mic_wait = 0x7f0d00da;

  /**
   * dialog_live_anchor_create_qa at 0xdb (219) begins the dialog_live_ names. dialog_link_mic_wait
   * sorts just before it at 0xda because the third letters of link and live compare 'n' (0x6e)
   * below 'v' (0x76).
   */
  public static int dialog_live_anchor_create_qa = 0x7f0d00db;

  public static int dialog_live_anchor_message = 0x7f0d00dc;

  public static int dialog_live_blowkiss = 0x7f0d00dd;

  public static int dialog_live_buy_guard = 0x7f0d00de;

  public static int dialog_live_chat_input = 0x7f0d00df;

  public static int dialog_live_clarity = 0x7f0d00e0;

  public static int dialog_live_codex = 0x7f0d00e1;

  public static int dialog_live_contact_details_gift = 0x7f0d00e2;

  public static int dialog_live_data = 0x7f0d00e3;

  public static int dialog_live_empty = 0x7f0d00e4;

  public static int dialog_live_fans_medal = 0x7f0d00e5;

  public static int dialog_live_font_size = 0x7f0d00e6;

  public static int dialog_live_free_pk_function = 0x7f0d00e7;

  public static int dialog_live_function = 0x7f0d00e8;

  public static int dialog_live_game = 0x7f0d00e9;

  public static int dialog_live_gift = 0x7f0d00ea;

  public static int dialog_live_gift_popup = 0x7f0d00eb;

  public static int dialog_live_gift_wall = 0x7f0d00ec;

  public static int dialog_live_gift_wishlist = 0x7f0d00ed;

  public static int dialog_live_gift_wrap = 0x7f0d00ee;

  public static int dialog_live_guard = 0x7f0d00ef;

  public static int dialog_live_hd = 0x7f0d00f0;

  public static int dialog_live_mic_invite = 0x7f0d00f1;

  public static int dialog_live_mobeauty = 0x7f0d00f2;

  public static int dialog_live_more = 0x7f0d00f3;

  public static int dialog_live_music = 0x7f0d00f4;

  public static int dialog_live_new_function = 0x7f0d00f5;

  public static int dialog_live_new_role = 0x7f0d00f6;

  public static int dialog_live_new_user = 0x7f0d00f7;

  public static int dialog_live_new_wish_gitf = 0x7f0d00f8;

  public static int dialog_live_new_wish_list = 0x7f0d00f9;

  public static int dialog_live_one = 0x7f0d00fa;

  public static int dialog_live_pk = 0x7f0d00fb;

  public static int dialog_live_pk_search = 0x7f0d00fc;

  /**
   * dialog_live_prank (0xfd, entry 253) and its three longer forms fill 0xfd to 0x100 in prefix
   * order. add_gift comes first, then add_gift_number, which extends add_gift, then explain, since
   * 'a' (0x61) is below 'e' (0x65).
   */
  public static int dialog_live_prank = 0x7f0d00fd;

  public static int dialog_live_prank_add_gift = 0x7f0d00fe;

  public static int dialog_live_prank_add_gift_number = 0x7f0d00ff;

  /**
   * dialog_live_prank_explain is entry 256, the first id whose low 16 bits need more than one byte
   * (0x0100). Nothing about the field changes at that boundary, because each value is stored as a
   * full 32-bit int.
   */
  public static int dialog_live_prank_explain = 0x7f0d0100;

  public static int dialog_live_promotion = 0x7f0d0101;

  public static int dialog_live_random_pk = 0x7f0d0102;

  public static int dialog_live_random_pk_function = 0x7f0d0103;

  public static int dialog_live_red_pack_list = 0x7f0d0104;

  public static int dialog_live_red_pack_result = 0x7f0d0105;

  public static int dialog_live_red_pack_rob = 0x7f0d0106;

  public static int dialog_live_red_pack_send = 0x7f0d0107;

  public static int dialog_live_robot_message = 0x7f0d0108;

  public static int dialog_live_robot_say_hello = 0x7f0d0109;

  public static int dialog_live_robot_setting = 0x7f0d010a;

  public static int dialog_live_role = 0x7f0d010b;

  public static int dialog_live_room_time = 0x7f0d010c;

  public static int dialog_live_room_type = 0x7f0d010d;

  public static int dialog_live_select_gift_wrap = 0x7f0d010e;

  public static int dialog_live_setting_silence = 0x7f0d010f;

  public static int dialog_live_share = 0x7f0d0110;

  public static int dialog_live_sign = 0x7f0d0111;

  public static int dialog_live_sud_game = 0x7f0d0112;

  public static int dialog_live_sud_game_history = 0x7f0d0113;

  public static int dialog_live_task = 0x7f0d0114;

  public static int dialog_live_task_info = 0x7f0d0115;

  public static int dialog_live_trickery_audience = 0x7f0d0116;

  public static int dialog_live_turntable_audience = 0x7f0d0117;

  public static int dialog_live_unfollow = 0x7f0d0118;

  public static int dialog_live_user = 0x7f0d0119;

  /**
   * dialog_live_user_bottom_1 to _3 take 0x11a to 0x11c, right after dialog_live_user at 0x119
   * (281), because that bare name is their common prefix. They sort before
   * dialog_live_user_mailbox at 0x11d because 'b' (0x62) is below 'm' (0x6d).
   */
  public static int dialog_live_user_bottom_1 = 0x7f0d011a;

  public static int dialog_live_user_bottom_2 = 0x7f0d011b;

  public static int dialog_live_user_bottom_3 = 0x7f0d011c;

  public static int dialog_live_user_mailbox = 0x7f0d011d;

  public static int dialog_live_user_mailbox_web = 0x7f0d011e;

  public static int dialog_live_wishlist = 0x7f0d011f;

  public static int dialog_live_wishlist_audience = 0x7f0d0120;

  /**
   * dialog_loading (0x121, entry 289) comes before dialog_login_loading (0x122). After the shared
   * "dialog_lo", the letters compare 'a' (0x61) against 'g' (0x67). dialog_login_tips follows at
   * 0x123 because 'l' is below 't'.
   */
  public static int dialog_loading = 0x7f0d0121;

  public static int dialog_login_loading = 0x7f0d0122;

  public static int dialog_login_tips = 0x7f0d0123;

  public static int dialog_main_start = 0x7f0d0124;

  public static int dialog_medal_achievement = 0x7f0d0125;

  public static int dialog_new_guard = 0x7f0d0126;

  public static int dialog_new_guard_buy = 0x7f0d0127;

  public static int dialog_new_guard_list = 0x7f0d0128;

  public static int dialog_new_live_room_class = 0x7f0d0129;

  public static int dialog_new_live_room_type = 0x7f0d012a;

  public static int dialog_new_live_user = 0x7f0d012b;

  public static int dialog_new_live_wishlist = 0x7f0d012c;

  public static int dialog_one_login = 0x7f0d012d;

  public static int dialog_open_bottom_ad = 0x7f0d012e;

  public static int dialog_open_center_ad = 0x7f0d012f;

  /**
   * Entry 304 (0x130). The low 16 bits read in decimal give the field's zero-based position in
   * this list, so dialog_progress is the 305th field.
   */
  public static int dialog_progress = 0x7f0d0130;

  public static int dialog_search_sud_game = 0x7f0d0131;

  public static int dialog_share = 0x7f0d0132;

  public static int dialog_simple = 0x7f0d0133;

  public static int dialog_simple_tip = 0x7f0d0134;

  public static int dialog_string_array = 0x7f0d0135;

  public static int dialog_sub_double = 0x7f0d0136;

  public static int dialog_sub_multiple = 0x7f0d0137;

  public static int dialog_sud_game_input = 0x7f0d0138;

  public static int dialog_sud_game_list = 0x7f0d0139;

  public static int dialog_sud_hint = 0x7f0d013a;

  public static int dialog_sud_load = 0x7f0d013b;

  public static int dialog_task = 0x7f0d013c;

  public static int dialog_toast = 0x7f0d013d;

  public static int dialog_trickery = 0x7f0d013e;

  public static int dialog_user_mic_list = 0x7f0d013f;

  public static int dialog_user_more_list = 0x7f0d0140;

  public static int dialog_video_input = 0x7f0d0141;

  public static int dialog_video_share = 0x7f0d0142;

  /**
   * diy_toast_view at 0x143 (323) sorts after every dialog_ name because the third letter 'y'
   * (0x79) outranks 'a' (0x61). It is a separate id from dialog_toast (0x13d), even though the two
   * names share a word.
   */
  public static int diy_toast_view = 0x7f0d0143;

  /**
   * dragon_expire_popup (0x144) follows diy_toast_view because the second letter 'r' (0x72) beats
   * 'i' (0x69). Its siblings dragon_rule_popup and dragon_sends_money_popup follow at 0x145 and
   * 0x146 in 'e', 'r', 's' order.
   */
  public static int dragon_expire_popup = 0x7f0d0144;

  public static int dragon_rule_popup = 0x7f0d0145;

  public static int dragon_sends_money_popup = 0x7f0d0146;

  /**
   * exo_list_divider (0x147, entry 327) precedes exo_player_control_view (0x148), the exo_styled_
   * names (0x14a to 0x150) and exo_track_selection_dialog (0x151). The order comes from 'l' < 'p'
   * < 's' < 't' as the first letter after exo_.
   */
  public static int exo_list_divider = 0x7f0d0147;

  public static int exo_player_control_view = 0x7f0d0148;

  public static int exo_player_view = 0x7f0d0149;

  public static int exo_styled_player_control_ffwd_button = 0x7f0d014a;

  public static int exo_styled_player_control_rewind_button = 0x7f0d014b;

  public static int exo_styled_player_control_view = 0x7f0d014c;

  public static int exo_styled_player_view = 0x7f0d014d;

  public static int exo_styled_settings_list = 0x7f0d014e;

  public static int exo_styled_settings_list_item = 0x7f0d014f;

  public static int exo_styled_sub_settings_list_item = 0x7f0d0150;

  public static int exo_track_selection_dialog = 0x7f0d0151;

  public static int fg_dialog_blank = 0x7f0d0152;

  /**
   * footer_layout (0x153) follows fg_dialog_blank because 'o' (0x6f) is above 'g' (0x67). The
   * fragment_ names start at 0x154 because 'o' is below 'r' (0x72) as the second letter.
   */
  public static int footer_layout = 0x7f0d0153;

  public static int fragment_all_service_champion = 0x7f0d0154;

  public static int fragment_battlepass_exchange = 0x7f0d0155;

  public static int fragment_battlepass_mission = 0x7f0d0156;

  public static int fragment_battlepass_reward = 0x7f0d0157;

  public static int fragment_chat_conversation = 0x7f0d0158;

  public static int fragment_current_month_gift_naming = 0x7f0d0159;

  public static int fragment_gift_already_wall = 0x7f0d015a;

  public static int fragment_gift_wall_man_tab_1 = 0x7f0d015b;

  public static int fragment_gift_wall_man_tab_2 = 0x7f0d015c;

  public static int fragment_gift_without_wall = 0x7f0d015d;

  public static int fragment_last_month_gift_naming = 0x7f0d015e;

  public static int fragment_live_gift = 0x7f0d015f;

  public static int fragment_live_gift_item = 0x7f0d0160;

  public static int fragment_live_parcel = 0x7f0d0161;

  /**
   * The fsm_ names (0x162, 0x163) follow fragment_live_parcel (0x161) because 's' (0x73) outranks
   * 'r' (0x72) as the second letter. gcv_layout_image then opens the g names at 0x164.
   */
  public static int fsm_mgp_game_loading_layout = 0x7f0d0162;

  public static int fsm_mgp_game_running_sud_test_logo = 0x7f0d0163;

  public static int gcv_layout_image = 0x7f0d0164;

  public static int gcv_layout_title = 0x7f0d0165;

  /**
   * guard_list (0x166), guard_list_2 (0x167), guard_list_head (0x168) and guard_list_head_2
   * (0x169) come in that order. The digit '2' (0x32) sorts below 'h' (0x68), so the _2 form falls
   * between the bare name and the _head forms.
   */
  public static int guard_list = 0x7f0d0166;

  public static int guard_list_2 = 0x7f0d0167;

  public static int guard_list_head = 0x7f0d0168;

  public static int guard_list_head_2 = 0x7f0d0169;

  public static int guard_right = 0x7f0d016a;

  public static int guard_upgrade_popup = 0x7f0d016b;

  public static int hint_custom_popup = 0x7f0d016c;

  public static int image_folder_layout = 0x7f0d016d;

  public static int include_pickerview_topbar = 0x7f0d016e;

  public static int input_custom_popup = 0x7f0d016f;

  /**
   * item_achievement_details opens the item_ names at 0x170 (368). They run without a break to
   * item_ylike_msg at 0x20e (526), which makes 159 contiguous ids.
   */
  public static int item_achievement_details = 0x7f0d0170;

  public static int item_anchor_call_me_app = 0x7f0d0171;

  public static int item_anchor_call_me_gift = 0x7f0d0172;

  public static int item_anchor_call_me_letter = 0x7f0d0173;

  public static int item_anchor_mic_info = 0x7f0d0174;

  public static int item_anchor_say = 0x7f0d0175;

  public static int item_battlepass_exchange = 0x7f0d0176;

  public static int item_battlepass_mission_type_mission = 0x7f0d0177;

  public static int item_battlepass_mission_type_title = 0x7f0d0178;

  public static int item_battlepass_reward_type_top = 0x7f0d0179;

  public static int item_beauty = 0x7f0d017a;

  public static int item_black = 0x7f0d017b;

  public static int item_cash_account = 0x7f0d017c;

  public static int item_chat_active = 0x7f0d017d;

  public static int item_chat_charge_pay = 0x7f0d017e;

  /**
   * item_chat_charge_pay (0x17e) is a prefix of item_chat_charge_pay2, so the unsuffixed name
   * takes the lower id and this one takes 0x17f (383). The same rule puts item_coin_pay at 0x185
   * before item_coin_pay2 at 0x186.
   */
  public static int item_chat_charge_pay2 = 0x7f0d017f;

  public static int item_chat_one = 0x7f0d0180;

  public static int item_codex = 0x7f0d0181;

  public static int item_codex_item = 0x7f0d0182;

  public static int item_coin = 0x7f0d0183;

  public static int item_coin_head = 0x7f0d0184;

  public static int item_coin_pay = 0x7f0d0185;

  public static int item_coin_pay2 = 0x7f0d0186;

  public static int item_combo_vote = 0x7f0d0187;

  public static int item_country = 0x7f0d0188;

  public static int item_country_large_padding = 0x7f0d0189;

  public static int item_day_wish = 0x7f0d018a;

  public static int item_dialog_gift_wall_gift_info = 0x7f0d018b;

  public static int item_dialog_gift_wall_tab2_gift_info = 0x7f0d018c;

  public static int item_dialog_guard_buy = 0x7f0d018d;

  public static int item_encourage_list = 0x7f0d018e;

  public static int item_fans_group_buy_list = 0x7f0d018f;

  public static int item_fans_group_package_list = 0x7f0d0190;

  public static int item_fast_msg = 0x7f0d0191;

  public static int item_frame_gift = 0x7f0d0192;

  public static int item_gift_already_wall = 0x7f0d0193;

  public static int item_gift_top = 0x7f0d0194;

  public static int item_gift_top_new = 0x7f0d0195;

  public static int item_gift_wall_man_tab1_list_1 = 0x7f0d0196;

  public static int item_gift_wall_man_tab1_list_2 = 0x7f0d0197;

  public static int item_gift_wall_man_tab2_list_1 = 0x7f0d0198;

  public static int item_gift_wall_man_tab2_list_2 = 0x7f0d0199;

  public static int item_gift_without_wall = 0x7f0d019a;

  /**
   * item_gitf_wish (0x19b, entry 411) follows item_gift_without_wall (0x19a) because the eighth
   * characters compare 'f' (0x66) in gift against 't' (0x74) in gitf. Callers get this id only by
   * writing the field name exactly as it stands.
   */
  public static int item_gitf_wish = 0x7f0d019b;

  public static int item_home_search_history = 0x7f0d019c;

  public static int item_home_sud_game_list = 0x7f0d019d;

  public static int item_hot_list = 0x7f0d019e;

  public static int item_im_list = 0x7f0d019f;

  public static int item_im_list_anchor = 0x7f0d01a0;

  public static int item_im_list_head = 0x7f0d01a1;

  public static int item_interaction_msg = 0x7f0d01a2;

  public static int item_letter = 0x7f0d01a3;

  public static int item_list_camera = 0x7f0d01a4;

  public static int item_list_face = 0x7f0d01a5;

  public static int item_list_folder = 0x7f0d01a6;

  public static int item_list_image = 0x7f0d01a7;

  public static int item_live_admin_list = 0x7f0d01a8;

  public static int item_live_admin_room = 0x7f0d01a9;

  public static int item_live_chat = 0x7f0d01aa;

  public static int item_live_chat_red_pack = 0x7f0d01ab;

  public static int item_live_data = 0x7f0d01ac;

  public static int item_live_function = 0x7f0d01ad;

  public static int item_live_gift = 0x7f0d01ae;

  public static int item_live_gift_count = 0x7f0d01af;

  public static int item_live_music = 0x7f0d01b0;

  public static int item_live_parcel = 0x7f0d01b1;

  public static int item_live_pk = 0x7f0d01b2;

  public static int item_live_prank_gift = 0x7f0d01b3;

  public static int item_live_prank_turntable_config = 0x7f0d01b4;

  public static int item_live_promotion = 0x7f0d01b5;

  public static int item_live_ready_class = 0x7f0d01b6;

  public static int item_live_ready_share = 0x7f0d01b7;

  public static int item_live_record = 0x7f0d01b8;

  public static int item_live_report = 0x7f0d01b9;

  public static int item_live_report_2 = 0x7f0d01ba;

  public static int item_live_report_foot = 0x7f0d01bb;

  public static int item_live_report_head = 0x7f0d01bc;

  public static int item_live_room = 0x7f0d01bd;

  public static int item_live_share = 0x7f0d01be;

  public static int item_live_sud_game_history = 0x7f0d01bf;

  public static int item_live_task = 0x7f0d01c0;

  public static int item_live_time_charge = 0x7f0d01c1;

  public static int item_live_type = 0x7f0d01c2;

  public static int item_live_user = 0x7f0d01c3;

  public static int item_live_user_mailbox = 0x7f0d01c4;

  public static int item_live_wish_list = 0x7f0d01c5;

  public static int item_login_type = 0x7f0d01c6;

  public static int item_lunar_wish = 0x7f0d01c7;

  public static int item_main_home_follow = 0x7f0d01c8;

  public static int item_main_home_live = 0x7f0d01c9;

  public static int item_main_home_live_class = 0x7f0d01ca;

  public static int item_main_home_live_class_2 = 0x7f0d01cb;

  public static int item_main_home_live_head = 0x7f0d01cc;

  public static int item_main_home_live_left = 0x7f0d01cd;

  public static int item_main_home_live_right = 0x7f0d01ce;

  public static int item_main_home_lives = 0x7f0d01cf;

  public static int item_main_home_lives2 = 0x7f0d01d0;

  public static int item_main_home_lives_class = 0x7f0d01d1;

  public static int item_main_home_video = 0x7f0d01d2;

  public static int item_main_list = 0x7f0d01d3;

  public static int item_main_list_head = 0x7f0d01d4;

  /**
   * item_main_me_0 to _2 take 0x1d5 to 0x1d7 in digit order. Single digits '0' to '2' (0x30 to
   * 0x32) compare the same as their numeric values, but that holds only while every suffix is one
   * digit.
   */
  public static int item_main_me_0 = 0x7f0d01d5;

  public static int item_main_me_1 = 0x7f0d01d6;

  public static int item_main_me_2 = 0x7f0d01d7;

  public static int item_main_near_near = 0x7f0d01d8;

  public static int item_medal = 0x7f0d01d9;

  public static int item_medal_achievement = 0x7f0d01da;

  public static int item_month_gift_naming = 0x7f0d01db;

  public static int item_msg_follow = 0x7f0d01dc;

  public static int item_msg_sys_gift = 0x7f0d01dd;

  public static int item_music = 0x7f0d01de;

  public static int item_music_class = 0x7f0d01df;

  public static int item_music_head = 0x7f0d01e0;

  public static int item_new_live_ready_class = 0x7f0d01e1;

  public static int item_new_live_wish_list = 0x7f0d01e2;

  public static int item_prank_dialog_add_gift_number = 0x7f0d01e3;

  public static int item_prank_progress = 0x7f0d01e4;

  public static int item_preview_img = 0x7f0d01e5;

  public static int item_random_pk_info = 0x7f0d01e6;

  public static int item_random_pk_rv = 0x7f0d01e7;

  public static int item_random_pk_rv_head = 0x7f0d01e8;

  public static int item_random_pk_rv_search = 0x7f0d01e9;

  public static int item_ranking_list = 0x7f0d01ea;

  public static int item_recommend = 0x7f0d01eb;

  public static int item_red_pack = 0x7f0d01ec;

  public static int item_red_pack_result = 0x7f0d01ed;

  public static int item_red_packet = 0x7f0d01ee;

  public static int item_search = 0x7f0d01ef;

  public static int item_search_history = 0x7f0d01f0;

  public static int item_search_record = 0x7f0d01f1;

  public static int item_seasonal_wish = 0x7f0d01f2;

  public static int item_setting = 0x7f0d01f3;

  /**
   * item_setting (0x1f3) is a prefix of item_setting_1 (0x1f4) and item_setting_2 (0x1f5), so the
   * bare name takes the lowest id of the three.
   */
  public static int item_setting_1 = 0x7f0d01f4;

  public static int item_setting_2 = 0x7f0d01f5;

  public static int item_share_app = 0x7f0d01f6;

  public static int item_shut_up = 0x7f0d01f7;

  public static int item_sidebar_lives = 0x7f0d01f8;

  public static int item_sidebar_lives_new = 0x7f0d01f9;

  public static int item_sud_game_list = 0x7f0d01fa;

  public static int item_sys_msg = 0x7f0d01fb;

  public static int item_sys_msg_new = 0x7f0d01fc;

  public static int item_user_avatar_select = 0x7f0d01fd;

  public static int item_user_mic_info = 0x7f0d01fe;

  public static int item_user_more_info = 0x7f0d01ff;

  /**
   * item_user_red_packet is entry 512, id 0x200. The low bits pass 0x1ff here by an ordinary
   * increment, and no other field changes at this point.
   */
  public static int item_user_red_packet = 0x7f0d0200;

  public static int item_video_choose_local = 0x7f0d0201;

  public static int item_video_comment = 0x7f0d0202;

  public static int item_video_comment_child = 0x7f0d0203;

  public static int item_video_comment_parent = 0x7f0d0204;

  public static int item_video_home = 0x7f0d0205;

  public static int item_video_progress_thumbnail = 0x7f0d0206;

  public static int item_video_pub_share = 0x7f0d0207;

  public static int item_video_report = 0x7f0d0208;

  public static int item_video_report_2 = 0x7f0d0209;

  public static int item_video_report_foot = 0x7f0d020a;

  public static int item_video_report_head = 0x7f0d020b;

  public static int item_video_share = 0x7f0d020c;

  public static int item_week_wish = 0x7f0d020d;

  public static int item_ylike_msg = 0x7f0d020e;

  /**
   * layer_lottie takes 0x20f (527), right after the item_ run. It precedes every layout_ name
   * because the fourth letters compare 'e' (0x65) against 'o' (0x6f).
   */
  public static int layer_lottie = 0x7f0d020f;

  public static int layout_animo_control = 0x7f0d0210;

  public static int layout_basepickerview = 0x7f0d0211;

  public static int layout_body_beauty_control = 0x7f0d0212;

  public static int layout_effect_control = 0x7f0d0213;

  public static int layout_face_beauty_control = 0x7f0d0214;

  public static int layout_face_container = 0x7f0d0215;

  public static int layout_faceunity = 0x7f0d0216;

  public static int layout_make_up_control = 0x7f0d0217;

  public static int layout_portrait_comm_item = 0x7f0d0218;

  public static int layout_portrait_live_item = 0x7f0d0219;

  public static int layout_range_slider = 0x7f0d021a;

  public static int layout_repeat_slider = 0x7f0d021b;

  public static int layout_video_progress = 0x7f0d021c;

  /**
   * liberal_battle_pass_popup at 0x21d (541) sits between layout_video_progress and the list_item_
   * names. Its second letter 'i' follows the 'a' of layout, and its third letter 'b' (0x62)
   * precedes the 's' (0x73) of list.
   */
  public static int liberal_battle_pass_popup = 0x7f0d021d;

  public static int linesdk_activity_lineauthentication = 0x7f0d021e;

  public static int list_item_control_image_circle = 0x7f0d021f;

  public static int list_item_control_image_square = 0x7f0d0220;

  public static int list_item_control_title_image_circle = 0x7f0d0221;

  public static int list_item_control_title_image_square = 0x7f0d0222;

  public static int list_item_face_config = 0x7f0d0223;

  public static int list_item_face_config_big_head = 0x7f0d0224;

  public static int list_item_face_config_filter = 0x7f0d0225;

  public static int list_item_face_config_fine_sticker = 0x7f0d0226;

  public static int list_item_face_config_style = 0x7f0d0227;

  public static int list_item_menu_group = 0x7f0d0228;

  public static int live_anchor_call_me_edit_title = 0x7f0d0229;

  /**
   * live_medal_icon (0x22a) follows live_anchor_call_me_edit_title (0x229) because 'm' comes after
   * 'a'. Its id range is separate from the dialog_live_ and view_live_ layouts, since position in
   * the list depends on the leading characters of each name.
   */
  public static int live_medal_icon = 0x7f0d022a;

  public static int marqueen_layout_complex_view = 0x7f0d022b;

  public static int marqueen_layout_notice_item = 0x7f0d022c;

  /**
   * material_chip_input_combo opens the material_ names at 0x22d (557). It follows
   * marqueen_layout_notice_item because 't' (0x74) is above 'r' (0x72) as the third letter.
   */
  public static int material_chip_input_combo = 0x7f0d022d;

  public static int material_clock_display = 0x7f0d022e;

  public static int material_clock_display_divider = 0x7f0d022f;

  public static int material_clock_period_toggle = 0x7f0d0230;

  public static int material_clock_period_toggle_land = 0x7f0d0231;

  public static int material_clockface_textview = 0x7f0d0232;

  public static int material_clockface_view = 0x7f0d0233;

  public static int material_radial_view_group = 0x7f0d0234;

  public static int material_textinput_timepicker = 0x7f0d0235;

  public static int material_time_chip = 0x7f0d0236;

  public static int material_time_input = 0x7f0d0237;

  public static int material_timepicker = 0x7f0d0238;

  public static int material_timepicker_dialog = 0x7f0d0239;

  public static int material_timepicker_textinput_display = 0x7f0d023a;

  public static int messenger_button_send_blue_large = 0x7f0d023b;

  public static int messenger_button_send_blue_round = 0x7f0d023c;

  public static int messenger_button_send_blue_small = 0x7f0d023d;

  public static int messenger_button_send_white_large = 0x7f0d023e;

  public static int messenger_button_send_white_round = 0x7f0d023f;

  public static int messenger_button_send_white_small = 0x7f0d0240;

  /**
   * ms_layout_list_item (0x241, entry 577) comes before the msv_layout_ names because '_' (0x5F)
   * is below 'v' (0x76). The mtrl_ names follow because 's' (0x73) is below 't' (0x74).
   */
  public static int ms_layout_list_item = 0x7f0d0241;

  public static int msv_layout_empty_view = 0x7f0d0242;

  public static int msv_layout_error_view = 0x7f0d0243;

  public static int msv_layout_loading_view = 0x7f0d0244;

  public static int msv_layout_no_network_view = 0x7f0d0245;

  /**
   * mtrl_alert_dialog is a prefix of mtrl_alert_dialog_actions and mtrl_alert_dialog_title, which
   * gives them 0x246, 0x247 and 0x248. mtrl_alert_select_dialog_item follows at 0x249 because 'd'
   * (0x64) is below 's' (0x73).
   */
  public static int mtrl_alert_dialog = 0x7f0d0246;

  public static int mtrl_alert_dialog_actions = 0x7f0d0247;

  public static int mtrl_alert_dialog_title = 0x7f0d0248;

  public static int mtrl_alert_select_dialog_item = 0x7f0d0249;

  public static int mtrl_alert_select_dialog_multichoice = 0x7f0d024a;

  public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d024b;

  public static int mtrl_calendar_day = 0x7f0d024c;

  public static int mtrl_calendar_day_of_week = 0x7f0d024d;

  public static int mtrl_calendar_days_of_week = 0x7f0d024e;

  public static int mtrl_calendar_horizontal = 0x7f0d024f;

  public static int mtrl_calendar_month = 0x7f0d0250;

  public static int mtrl_calendar_month_labeled = 0x7f0d0251;

  public static int mtrl_calendar_month_navigation = 0x7f0d0252;

  public static int mtrl_calendar_months = 0x7f0d0253;

  public static int mtrl_calendar_vertical = 0x7f0d0254;

  public static int mtrl_calendar_year = 0x7f0d0255;

  public static int mtrl_layout_snackbar = 0x7f0d0256;

  public static int mtrl_layout_snackbar_include = 0x7f0d0257;

  public static int mtrl_navigation_rail_item = 0x7f0d0258;

  public static int mtrl_picker_actions = 0x7f0d0259;

  public static int mtrl_picker_dialog = 0x7f0d025a;

  public static int mtrl_picker_fullscreen = 0x7f0d025b;

  public static int mtrl_picker_header_dialog = 0x7f0d025c;

  public static int mtrl_picker_header_fullscreen = 0x7f0d025d;

  public static int mtrl_picker_header_selection_text = 0x7f0d025e;

  public static int mtrl_picker_header_title_text = 0x7f0d025f;

  public static int mtrl_picker_header_toggle = 0x7f0d0260;

  public static int mtrl_picker_text_input_date = 0x7f0d0261;

  public static int mtrl_picker_text_input_date_range = 0x7f0d0262;

  /**
   * my_conversation_fragment (0x263, entry 611) follows every mtrl_ name because its second letter
   * 'y' (0x79) outranks 't'. no_more_mic_view then takes 0x264.
   */
  public static int my_conversation_fragment = 0x7f0d0263;

  public static int no_more_mic_view = 0x7f0d0264;

  /**
   * notification_action (0x265) is a prefix of notification_action_tombstone (0x266).
   * notification_media_action follows at 0x267 because 'a' is below 'm'.
   */
  public static int notification_action = 0x7f0d0265;

  public static int notification_action_tombstone = 0x7f0d0266;

  public static int notification_media_action = 0x7f0d0267;

  public static int notification_media_cancel_action = 0x7f0d0268;

  public static int notification_message = 0x7f0d0269;

  public static int notification_template_big_media = 0x7f0d026a;

  public static int notification_template_big_media_custom = 0x7f0d026b;

  public static int notification_template_big_media_narrow = 0x7f0d026c;

  public static int notification_template_big_media_narrow_custom = 0x7f0d026d;

  public static int notification_template_custom_big = 0x7f0d026e;

  public static int notification_template_icon_group = 0x7f0d026f;

  public static int notification_template_lines_media = 0x7f0d0270;

  public static int notification_template_media = 0x7f0d0271;

  public static int notification_template_media_custom = 0x7f0d0272;

  public static int notification_template_part_chronometer = 0x7f0d0273;

  public static int notification_template_part_time = 0x7f0d0274;

  /**
   * order_level_popup, the only name here that starts with 'o', takes 0x275 (629), between
   * notification_template_part_time (0x274) and pager_navigator_layout (0x276).
   */
  public static int order_level_popup = 0x7f0d0275;

  public static int pager_navigator_layout = 0x7f0d0276;

  public static int pager_navigator_layout_no_scroll = 0x7f0d0277;

  /**
   * pickerview_options (0x278) precedes pickerview_time (0x279) because 'o' is below 't'.
   * pop_info_more (0x27a) follows because 'i' (0x69) is below 'o' (0x6f) as the second letter.
   */
  public static int pickerview_options = 0x7f0d0278;

  public static int pickerview_time = 0x7f0d0279;

  public static int pop_info_more = 0x7f0d027a;

  public static int popup_achievement_details = 0x7f0d027b;

  public static int popup_gift_wall_item = 0x7f0d027c;

  public static int popwindow_chat_list = 0x7f0d027d;

  public static int popwindow_chat_more = 0x7f0d027e;

  public static int popwindow_chat_withdraw = 0x7f0d027f;

  public static int popwindow_return_user = 0x7f0d0280;

  public static int popwindow_video_report = 0x7f0d0281;

  public static int preview_activity_image_photo = 0x7f0d0282;

  public static int preview_activity_video_player = 0x7f0d0283;

  public static int preview_fragment_image_photo = 0x7f0d0284;

  /**
   * progress_dialog (0x285, entry 645) is a prefix of progress_dialog_dark and
   * progress_dialog_light, which take 0x286 and 0x287 in 'd' before 'l' order.
   */
  public static int progress_dialog = 0x7f0d0285;

  public static int progress_dialog_dark = 0x7f0d0286;

  public static int progress_dialog_light = 0x7f0d0287;

  public static int promotion_elite_popup = 0x7f0d0288;

  public static int pull_loadmore_layout = 0x7f0d0289;

  /**
   * rc_ac_file_download opens the rc_ names at 0x28a (650). They end with rc_widget_setting_item
   * at 0x2fa (762), 113 consecutive ids.
   */
  public static int rc_ac_file_download = 0x7f0d028a;

  public static int rc_ac_file_preview_content = 0x7f0d028b;

  public static int rc_ac_webview = 0x7f0d028c;

  public static int rc_activity_forward_select = 0x7f0d028d;

  public static int rc_activity_sight_list = 0x7f0d028e;

  public static int rc_activity_sight_player = 0x7f0d028f;

  public static int rc_activity_sight_record = 0x7f0d0290;

  public static int rc_base_activity = 0x7f0d0291;

  public static int rc_base_activity_layout = 0x7f0d0292;

  public static int rc_combine_webview = 0x7f0d0293;

  public static int rc_conversation_activity = 0x7f0d0294;

  public static int rc_conversation_fragment = 0x7f0d0295;

  public static int rc_conversationlist_activity = 0x7f0d0296;

  public static int rc_conversationlist_empty_view = 0x7f0d0297;

  public static int rc_conversationlist_fragment = 0x7f0d0298;

  public static int rc_conversationlist_item = 0x7f0d0299;

  public static int rc_conversationlist_notice_view = 0x7f0d029a;

  public static int rc_cs_alert_human_evaluation = 0x7f0d029b;

  public static int rc_cs_alert_robot_evaluation = 0x7f0d029c;

  public static int rc_cs_alert_warning = 0x7f0d029d;

  public static int rc_cs_evaluate = 0x7f0d029e;

  public static int rc_cs_item_single_choice = 0x7f0d029f;

  public static int rc_cs_leave_message = 0x7f0d02a0;

  public static int rc_cs_single_choice_layout = 0x7f0d02a1;

  public static int rc_destruct_input_panel = 0x7f0d02a2;

  public static int rc_dialog_bottom = 0x7f0d02a3;

  public static int rc_dialog_bottom_select = 0x7f0d02a4;

  public static int rc_dialog_destruct_hint = 0x7f0d02a5;

  public static int rc_dialog_destruct_image = 0x7f0d02a6;

  public static int rc_dialog_popup_options = 0x7f0d02a7;

  public static int rc_dialog_popup_options_item = 0x7f0d02a8;

  public static int rc_dialog_popup_prompt = 0x7f0d02a9;

  public static int rc_dialog_popup_prompt_warning = 0x7f0d02aa;

  public static int rc_ext_emoji_grid_view = 0x7f0d02ab;

  public static int rc_ext_emoji_item = 0x7f0d02ac;

  public static int rc_ext_emoji_pager = 0x7f0d02ad;

  public static int rc_ext_emoticon_pager_item = 0x7f0d02ae;

  public static int rc_ext_emoticon_tab_container = 0x7f0d02af;

  public static int rc_ext_emoticon_tab_item = 0x7f0d02b0;

  public static int rc_ext_indicator = 0x7f0d02b1;

  public static int rc_ext_menu_item = 0x7f0d02b2;

  public static int rc_ext_plugin_grid_view = 0x7f0d02b3;

  public static int rc_ext_plugin_item = 0x7f0d02b4;

  public static int rc_ext_plugin_pager = 0x7f0d02b5;

  public static int rc_ext_public_service_menu = 0x7f0d02b6;

  public static int rc_ext_quick_reply_icon = 0x7f0d02b7;

  public static int rc_ext_quick_reply_list = 0x7f0d02b8;

  public static int rc_ext_quick_reply_list_item = 0x7f0d02b9;

  public static int rc_ext_sub_menu_container = 0x7f0d02ba;

  public static int rc_ext_sub_menu_item = 0x7f0d02bb;

  public static int rc_extension_board = 0x7f0d02bc;

  public static int rc_extension_input_panel = 0x7f0d02bd;

  public static int rc_fr_image = 0x7f0d02be;

  public static int rc_fr_photo = 0x7f0d02bf;

  public static int rc_fr_public_service_inf = 0x7f0d02c0;

  public static int rc_fr_public_service_sub_list = 0x7f0d02c1;

  /**
   * rc_fragment_sight_palyer (0x2c2) and rc_fragment_sight_player (0x2c3) are two separate ids.
   * After "p", the letters compare 'a' (0x61) against 'l' (0x6c), which puts this name first. Each
   * field must be used with its exact spelling to reach its own resource.
   */
  public static int rc_fragment_sight_palyer = 0x7f0d02c2;

  public static int rc_fragment_sight_player = 0x7f0d02c3;

  public static int rc_gif_preview = 0x7f0d02c4;

  public static int rc_image_message_item = 0x7f0d02c5;

  public static int rc_item_combine_message = 0x7f0d02c6;

  public static int rc_item_destruct_hq_voice_message = 0x7f0d02c7;

  public static int rc_item_destruct_image_message = 0x7f0d02c8;

  public static int rc_item_destruct_sight_message = 0x7f0d02c9;

  public static int rc_item_destruct_text_message = 0x7f0d02ca;

  public static int rc_item_destruct_voice_message = 0x7f0d02cb;

  public static int rc_item_file_message = 0x7f0d02cc;

  public static int rc_item_gif_message = 0x7f0d02cd;

  public static int rc_item_group_information_notification_message = 0x7f0d02ce;

  public static int rc_item_hq_voice_message = 0x7f0d02cf;

  public static int rc_item_information_notification_message = 0x7f0d02d0;

  public static int rc_item_location_message = 0x7f0d02d1;

  public static int rc_item_new_message_divider = 0x7f0d02d2;

  public static int rc_item_public_service_list = 0x7f0d02d3;

  public static int rc_item_public_service_message = 0x7f0d02d4;

  public static int rc_item_public_service_multi_rich_content_message = 0x7f0d02d5;

  public static int rc_item_public_service_rich_content_message = 0x7f0d02d6;

  public static int rc_item_reference_message = 0x7f0d02d7;

  public static int rc_item_rich_content_message = 0x7f0d02d8;

  public static int rc_item_sight_message = 0x7f0d02d9;

  public static int rc_item_voice_message = 0x7f0d02da;

  public static int rc_keyboard_popupwindow = 0x7f0d02db;

  public static int rc_listitem_forward_select_member = 0x7f0d02dc;

  public static int rc_mention_list_item = 0x7f0d02dd;

  public static int rc_mention_select_activity = 0x7f0d02de;

  public static int rc_message_item = 0x7f0d02df;

  public static int rc_more_input_panel = 0x7f0d02e0;

  public static int rc_notification_message_item = 0x7f0d02e1;

  public static int rc_picture_activity_video_play = 0x7f0d02e2;

  public static int rc_picture_album_folder_item = 0x7f0d02e3;

  public static int rc_picture_alert_dialog = 0x7f0d02e4;

  public static int rc_picture_camera_pop_layout = 0x7f0d02e5;

  public static int rc_picture_empty = 0x7f0d02e6;

  public static int rc_picture_image_grid_item = 0x7f0d02e7;

  public static int rc_picture_image_preview = 0x7f0d02e8;

  public static int rc_picture_item_camera = 0x7f0d02e9;

  public static int rc_picture_preview = 0x7f0d02ea;

  public static int rc_picture_selector = 0x7f0d02eb;

  public static int rc_picture_wind_base_dialog_xml = 0x7f0d02ec;

  public static int rc_picture_window_folder = 0x7f0d02ed;

  public static int rc_reference_ext_attach_view = 0x7f0d02ee;

  public static int rc_reference_popupwindow = 0x7f0d02ef;

  public static int rc_refresh_header = 0x7f0d02f0;

  public static int rc_share_location_message = 0x7f0d02f1;

  public static int rc_sight_list_item = 0x7f0d02f2;

  public static int rc_sight_play_control = 0x7f0d02f3;

  public static int rc_sight_play_progress = 0x7f0d02f4;

  public static int rc_subconversationlist_activity = 0x7f0d02f5;

  public static int rc_text_message_item = 0x7f0d02f6;

  public static int rc_title_bar = 0x7f0d02f7;

  public static int rc_translate_text_message_item = 0x7f0d02f8;

  public static int rc_voice_record_popup = 0x7f0d02f9;

  public static int rc_widget_setting_item = 0x7f0d02fa;

  /**
   * replacement_hint_custom_popup (0x2fb, entry 763) comes right after the rc_ run because the
   * second letter 'e' (0x65) outranks 'c' (0x63).
   */
  public static int replacement_hint_custom_popup = 0x7f0d02fb;

  public static int rogular_introduce_popup = 0x7f0d02fc;

  public static int rule_of_war_popup = 0x7f0d02fd;

  public static int select_dialog_item_material = 0x7f0d02fe;

  public static int select_dialog_multichoice_material = 0x7f0d02ff;

  /**
   * select_dialog_singlechoice_material is entry 768, id 0x300. It follows
   * select_dialog_multichoice_material because 's' (0x73) is above 'm' (0x6d).
   */
  public static int select_dialog_singlechoice_material = 0x7f0d0300;

  /**
   * signin_dialog (0x301) follows the select_ names because 'i' is above 'e'. It precedes
   * sim_live_room_anchor_say (0x302) because 'g' (0x67) is below 'm' (0x6d).
   */
  public static int signin_dialog = 0x7f0d0301;

  public static int sim_live_room_anchor_say = 0x7f0d0302;

  public static int sim_live_room_vote = 0x7f0d0303;

  public static int skit_check_in_was_successful_popup = 0x7f0d0304;

  public static int sud_game_no = 0x7f0d0305;

  public static int sud_game_rule_bottom_popup = 0x7f0d0306;

  public static int sud_game_rule_popup = 0x7f0d0307;

  /**
   * sud_no_data (0x308, entry 776) is a prefix of sud_no_data1, which takes 0x309. Both follow the
   * sud_game_ names because 'n' (0x6e) is above 'g' (0x67).
   */
  public static int sud_no_data = 0x7f0d0308;

  public static int sud_no_data1 = 0x7f0d0309;

  /**
   * support_simple_spinner_dropdown_item (0x30a) follows every sud_ name because the third letter
   * 'p' (0x70) is above 'd' (0x64).
   */
  public static int support_simple_spinner_dropdown_item = 0x7f0d030a;

  public static int test_action_chip = 0x7f0d030b;

  public static int test_chip_zero_corner_radius = 0x7f0d030c;

  public static int test_design_checkbox = 0x7f0d030d;

  public static int test_design_radiobutton = 0x7f0d030e;

  public static int test_navigation_bar_item_layout = 0x7f0d030f;

  public static int test_reflow_chipgroup = 0x7f0d0310;

  public static int test_toolbar = 0x7f0d0311;

  public static int test_toolbar_custom_background = 0x7f0d0312;

  public static int test_toolbar_elevation = 0x7f0d0313;

  public static int test_toolbar_surface = 0x7f0d0314;

  /**
   * text_view_with_line_height_from_appearance (0x315, entry 789) follows all test_ names because
   * 's' (0x73) is below 'x' (0x78). The three from_ variants take 0x315 to 0x317 in 'a', 'l', 's'
   * order.
   */
  public static int text_view_with_line_height_from_appearance = 0x7f0d0315;

  public static int text_view_with_line_height_from_layout = 0x7f0d0316;

  public static int text_view_with_line_height_from_style = 0x7f0d0317;

  public static int text_view_with_theme_line_height = 0x7f0d0318;

  /**
   * text_view_without_line_height (0x319) sorts after text_view_with_theme_line_height (0x318).
   * After "with" it has 'o' (0x6f), which is above '_' (0x5F).
   */
  public static int text_view_without_line_height = 0x7f0d0319;

  public static int toast_utils = 0x7f0d031a;

  /**
   * tw__action_bar (0x31b, entry 795) sorts after toast_utils (0x31a) because the second letter
   * 'w' (0x77) outranks 'o' (0x6f). The doubled underscore only affects order among other tw
   * names.
   */
  public static int tw__action_bar = 0x7f0d031b;

  public static int tw__activity_composer = 0x7f0d031c;

  public static int tw__activity_oauth = 0x7f0d031d;

  public static int tw__composer_view = 0x7f0d031e;

  public static int tw__gallery_activity = 0x7f0d031f;

  public static int tw__media_badge = 0x7f0d0320;

  public static int tw__player_activity = 0x7f0d0321;

  public static int tw__tweet = 0x7f0d0322;

  public static int tw__tweet_compact = 0x7f0d0323;

  public static int tw__tweet_quote = 0x7f0d0324;

  public static int tw__video_control = 0x7f0d0325;

  /**
   * ucrop_activity_photobox opens the u names at 0x326 (806). The ucrop_ names run to 0x32c, and
   * utils_toast_view follows because 'c' is below 't'.
   */
  public static int ucrop_activity_photobox = 0x7f0d0326;

  public static int ucrop_aspect_ratio = 0x7f0d0327;

  public static int ucrop_controls = 0x7f0d0328;

  public static int ucrop_fragment_photobox = 0x7f0d0329;

  public static int ucrop_layout_rotate_wheel = 0x7f0d032a;

  public static int ucrop_layout_scale_wheel = 0x7f0d032b;

  public static int ucrop_view = 0x7f0d032c;

  /**
   * utils_toast_view (0x32d) and toast_utils (0x31a) are separate entries even though they share
   * words. Each name maps to one id, and because each value is one above the last, no two fields
   * here hold the same value.
   */
  public static int utils_toast_view = 0x7f0d032d;

  /**
   * view_add_cash_account opens the view_ names at 0x32e (814). view_ is the largest run of one
   * prefix in this table.
   */
  public static int view_add_cash_account = 0x7f0d032e;

  public static int view_anchor_search_results_item_holder = 0x7f0d032f;

  public static int view_audience_page = 0x7f0d0330;

  public static int view_battlepass_user = 0x7f0d0331;

  public static int view_blind_box = 0x7f0d0332;

  public static int view_bonus = 0x7f0d0333;

  public static int view_cash_type_pop = 0x7f0d0334;

  public static int view_chat_face = 0x7f0d0335;

  public static int view_chat_face_page = 0x7f0d0336;

  public static int view_chat_indicator = 0x7f0d0337;

  public static int view_chat_list = 0x7f0d0338;

  public static int view_complete_information = 0x7f0d0339;

  public static int view_count_down = 0x7f0d033a;

  public static int view_dragon_send_money_list = 0x7f0d033b;

  public static int view_drawer_recommend_child = 0x7f0d033c;

  public static int view_effects_settings = 0x7f0d033d;

  public static int view_enter_room_leave = 0x7f0d033e;

  public static int view_fans_group_enter_room_leave = 0x7f0d033f;

  /**
   * view_flaot_live (0x340, entry 832) precedes view_float_red_packet (0x341) because the third
   * letters of flaot and float compare 'a' (0x61) against 'o' (0x6f). Callers need the exact
   * spelling to get the id they mean.
   */
  public static int view_flaot_live = 0x7f0d0340;

  public static int view_float_red_packet = 0x7f0d0341;

  public static int view_float_settings = 0x7f0d0342;

  public static int view_float_war_order = 0x7f0d0343;

  public static int view_footer = 0x7f0d0344;

  public static int view_full_service_notification = 0x7f0d0345;

  public static int view_fun_games = 0x7f0d0346;

  public static int view_fun_games_child_view = 0x7f0d0347;

  public static int view_fun_games_view = 0x7f0d0348;

  public static int view_funs_live_anchor_start_notify = 0x7f0d0349;

  public static int view_gift_count = 0x7f0d034a;

  public static int view_gift_danmu = 0x7f0d034b;

  public static int view_gift_danmu_fans = 0x7f0d034c;

  public static int view_gift_indicator = 0x7f0d034d;

  public static int view_gift_luck_anim = 0x7f0d034e;

  public static int view_gift_number = 0x7f0d034f;

  public static int view_gift_page = 0x7f0d0350;

  public static int view_gift_prize_pool_1 = 0x7f0d0351;

  public static int view_gift_wall_achieve_item = 0x7f0d0352;

  public static int view_good_gifts = 0x7f0d0353;

  public static int view_hight_nobility = 0x7f0d0354;

  public static int view_hint = 0x7f0d0355;

  public static int view_home_float_banner = 0x7f0d0356;

  public static int view_home_float_banner_item = 0x7f0d0357;

  public static int view_homemain = 0x7f0d0358;

  public static int view_honor_home = 0x7f0d0359;

  public static int view_impress_item = 0x7f0d035a;

  public static int view_impress_item_2 = 0x7f0d035b;

  public static int view_impress_item_3 = 0x7f0d035c;

  public static int view_impress_item_add = 0x7f0d035d;

  public static int view_impress_line = 0x7f0d035e;

  public static int view_input_panel = 0x7f0d035f;

  public static int view_instructor_operation = 0x7f0d0360;

  public static int view_instructor_send_reward = 0x7f0d0361;

  public static int view_interaction_games_view = 0x7f0d0362;

  public static int view_launcher_ad = 0x7f0d0363;

  public static int view_layout_msg = 0x7f0d0364;

  public static int view_link_mic_dr_pk = 0x7f0d0365;

  public static int view_link_mic_pk = 0x7f0d0366;

  /**
   * view_link_mic_play_ksy, _play_tx, _push_ksy and _push_tx take 0x367 to 0x36a. play comes
   * before push because 'l' (0x6c) is below 'u' (0x75), and within each pair ksy comes before tx.
   */
  public static int view_link_mic_play_ksy = 0x7f0d0367;

  public static int view_link_mic_play_tx = 0x7f0d0368;

  public static int view_link_mic_push_ksy = 0x7f0d0369;

  public static int view_link_mic_push_tx = 0x7f0d036a;

  public static int view_live_admin_list = 0x7f0d036b;

  public static int view_live_anchor = 0x7f0d036c;

  public static int view_live_audience = 0x7f0d036d;

  public static int view_live_buy_guard_privilege_item = 0x7f0d036e;

  public static int view_live_buy_guard_slelect = 0x7f0d036f;

  public static int view_live_buy_guard_slelect_item = 0x7f0d0370;

  public static int view_live_chat_dialog = 0x7f0d0371;

  public static int view_live_contribute = 0x7f0d0372;

  public static int view_live_end = 0x7f0d0373;

  public static int view_live_gift = 0x7f0d0374;

  public static int view_live_gift_luck = 0x7f0d0375;

  public static int view_live_gift_number = 0x7f0d0376;

  public static int view_live_impress = 0x7f0d0377;

  public static int view_live_medal_rank = 0x7f0d0378;

  public static int view_live_music = 0x7f0d0379;

  public static int view_live_my_live_room = 0x7f0d037a;

  public static int view_live_my_room = 0x7f0d037b;

  public static int view_live_new_role_fun_games_child_view = 0x7f0d037c;

  public static int view_live_new_role_fun_games_child_view2 = 0x7f0d037d;

  public static int view_live_new_role_fun_games_child_view3 = 0x7f0d037e;

  public static int view_live_new_role_interaction_games_view = 0x7f0d037f;

  public static int view_live_new_roler_ights_interests = 0x7f0d0380;

  public static int view_live_new_wish = 0x7f0d0381;

  public static int view_live_new_wish_gitf = 0x7f0d0382;

  public static int view_live_open = 0x7f0d0383;

  public static int view_live_pk_details = 0x7f0d0384;

  /**
   * view_live_play_ksy, _sw and _tx (0x385 to 0x387) and the view_live_push_ names (0x389 to
   * 0x38d) have view_live_prank_turntable at 0x388 between them. The second letters of play, prank
   * and push run 'l', 'r', 'u'.
   */
  public static int view_live_play_ksy = 0x7f0d0385;

  public static int view_live_play_sw = 0x7f0d0386;

  public static int view_live_play_tx = 0x7f0d0387;

  public static int view_live_prank_turntable = 0x7f0d0388;

  public static int view_live_push_ksy = 0x7f0d0389;

  public static int view_live_push_ry = 0x7f0d038a;

  public static int view_live_push_sw = 0x7f0d038b;

  public static int view_live_push_tx = 0x7f0d038c;

  /**
   * view_live_push_tx (0x38c) is a prefix of view_live_push_tx_360_beauty, so this name takes the
   * next id, 0x38d (909).
   */
  public static int view_live_push_tx_360_beauty = 0x7f0d038d;

  public static int view_live_ready = 0x7f0d038e;

  public static int view_live_record = 0x7f0d038f;

  public static int view_live_record_play = 0x7f0d0390;

  public static int view_live_room = 0x7f0d0391;

  public static int view_live_search_list_empty = 0x7f0d0392;

  public static int view_live_system_message = 0x7f0d0393;

  public static int view_live_title_anim = 0x7f0d0394;

  public static int view_live_top_banner_call_me = 0x7f0d0395;

  public static int view_live_top_banner_call_me2 = 0x7f0d0396;

  public static int view_live_top_banner_wish = 0x7f0d0397;

  public static int view_live_total = 0x7f0d0398;

  public static int view_live_user_home = 0x7f0d0399;

  public static int view_live_user_home_2 = 0x7f0d039a;

  public static int view_live_web_view = 0x7f0d039b;

  public static int view_live_week_item = 0x7f0d039c;

  public static int view_loading = 0x7f0d039d;

  public static int view_loading_layout = 0x7f0d039e;

  public static int view_main_community = 0x7f0d039f;

  public static int view_main_community_video = 0x7f0d03a0;

  public static int view_main_encourage = 0x7f0d03a1;

  public static int view_main_home = 0x7f0d03a2;

  public static int view_main_home_follow = 0x7f0d03a3;

  public static int view_main_home_live = 0x7f0d03a4;

  public static int view_main_home_live_recom = 0x7f0d03a5;

  public static int view_main_home_near = 0x7f0d03a6;

  public static int view_main_home_sud_game_list = 0x7f0d03a7;

  public static int view_main_home_video = 0x7f0d03a8;

  public static int view_main_list = 0x7f0d03a9;

  public static int view_main_list_page = 0x7f0d03aa;

  public static int view_main_me = 0x7f0d03ab;

  /**
   * view_main_me (0x3ab), view_main_me1 (0x3ac) and view_main_message (0x3ad) come in this order
   * because the bare name is a prefix of both longer ones. The '1' (0x31) sorts below 's' (0x73).
   */
  public static int view_main_me1 = 0x7f0d03ac;

  public static int view_main_message = 0x7f0d03ad;

  public static int view_main_near = 0x7f0d03ae;

  public static int view_message_guide = 0x7f0d03af;

  public static int view_message_long_click = 0x7f0d03b0;

  public static int view_more_menu = 0x7f0d03b1;

  public static int view_msg_sys_del = 0x7f0d03b2;

  public static int view_new_guard_item = 0x7f0d03b3;

  public static int view_new_live_ready = 0x7f0d03b4;

  public static int view_new_roler_fun_games_view = 0x7f0d03b5;

  public static int view_no_data_admin_room = 0x7f0d03b6;

  public static int view_no_data_admin_room2 = 0x7f0d03b7;

  public static int view_no_data_black = 0x7f0d03b8;

  public static int view_no_data_comment = 0x7f0d03b9;

  public static int view_no_data_default = 0x7f0d03ba;

  public static int view_no_data_fans = 0x7f0d03bb;

  public static int view_no_data_fans_2 = 0x7f0d03bc;

  public static int view_no_data_foll_live = 0x7f0d03bd;

  public static int view_no_data_follow = 0x7f0d03be;

  public static int view_no_data_follow_2 = 0x7f0d03bf;

  public static int view_no_data_guard_anc = 0x7f0d03c0;

  public static int view_no_data_guard_anc_2 = 0x7f0d03c1;

  public static int view_no_data_guard_aud = 0x7f0d03c2;

  public static int view_no_data_guard_aud_2 = 0x7f0d03c3;

  /**
   * view_no_data_list takes 0x3c4 (964). It falls between view_no_data_guard_aud_2 and
   * view_no_data_live because 'g' < 'l', and then 'i' (0x69) < 'v' (0x76) decides list against
   * live.
   */
  public static int view_no_data_list = 0x7f0d03c4;

  public static int view_no_data_live = 0x7f0d03c5;

  public static int view_no_data_live_class = 0x7f0d03c6;

  public static int view_no_data_live_follow = 0x7f0d03c7;

  public static int view_no_data_live_pk = 0x7f0d03c8;

  public static int view_no_data_live_record = 0x7f0d03c9;

  public static int view_no_data_live_record_2 = 0x7f0d03ca;

  public static int view_no_data_live_video = 0x7f0d03cb;

  public static int view_no_data_mess = 0x7f0d03cc;

  public static int view_no_data_music = 0x7f0d03cd;

  public static int view_no_data_music_class = 0x7f0d03ce;

  public static int view_no_data_music_collect = 0x7f0d03cf;

  public static int view_no_data_search = 0x7f0d03d0;

  public static int view_no_data_shut_up = 0x7f0d03d1;

  public static int view_no_data_sys = 0x7f0d03d2;

  public static int view_no_data_sys_msg = 0x7f0d03d3;

  public static int view_no_data_video_home = 0x7f0d03d4;

  public static int view_no_data_video_home_2 = 0x7f0d03d5;

  /**
   * view_no_red_packet (0x3d6, entry 982) follows every view_no_data_ name because 'r' (0x72) is
   * above 'd' (0x64).
   */
  public static int view_no_red_packet = 0x7f0d03d6;

  public static int view_nobility = 0x7f0d03d7;

  public static int view_noble_notice = 0x7f0d03d8;

  public static int view_noble_seat = 0x7f0d03d9;

  public static int view_oline_audience = 0x7f0d03da;

  public static int view_oline_item = 0x7f0d03db;

  public static int view_play_setting = 0x7f0d03dc;

  public static int view_prank_group = 0x7f0d03dd;

  public static int view_preview_image = 0x7f0d03de;

  public static int view_receive_red_packet = 0x7f0d03df;

  public static int view_recommend = 0x7f0d03e0;

  public static int view_recommend_live_room = 0x7f0d03e1;

  public static int view_red_packet = 0x7f0d03e2;

  public static int view_red_packet_gift = 0x7f0d03e3;

  public static int view_red_packet_luck_user = 0x7f0d03e4;

  public static int view_red_packet_user_list = 0x7f0d03e5;

  /**
   * view_refresh_default (0x3e6) falls after view_red_packet_user_list (0x3e5) and before
   * view_result_red_packet (0x3e7). The third letters compare 'd' < 'f' < 's'.
   */
  public static int view_refresh_default = 0x7f0d03e6;

  public static int view_result_red_packet = 0x7f0d03e7;

  public static int view_rights_interests = 0x7f0d03e8;

  public static int view_robot_message = 0x7f0d03e9;

  public static int view_ry_live_anchor = 0x7f0d03ea;

  public static int view_search_empty_item_holder = 0x7f0d03eb;

  public static int view_search_recommend = 0x7f0d03ec;

  public static int view_search_recommend_body = 0x7f0d03ed;

  public static int view_search_recommend_heard = 0x7f0d03ee;

  public static int view_search_results = 0x7f0d03ef;

  public static int view_search_results_item = 0x7f0d03f0;

  public static int view_search_results_item_holder = 0x7f0d03f1;

  public static int view_send_red_packet = 0x7f0d03f2;

  public static int view_share_preview = 0x7f0d03f3;

  public static int view_sidebar_live_audience = 0x7f0d03f4;

  public static int view_sidebar_live_audience_top = 0x7f0d03f5;

  public static int view_slide_settings = 0x7f0d03f6;

  public static int view_start_level = 0x7f0d03f7;

  public static int view_sub_rank = 0x7f0d03f8;

  public static int view_sud_avatar_list_view = 0x7f0d03f9;

  public static int view_sud_game_chat_item_holder = 0x7f0d03fa;

  public static int view_sud_game_slelect = 0x7f0d03fb;

  public static int view_sud_game_small = 0x7f0d03fc;

  public static int view_sud_game_user_list_holder = 0x7f0d03fd;

  public static int view_sud_title_select_view = 0x7f0d03fe;

  public static int view_sys_msg = 0x7f0d03ff;

  /**
   * view_system_message is entry 1024, id 0x400, one past view_sys_msg at 0x3ff. The shorter name
   * sorts first because '_' (0x5F) is below 't' (0x74).
   */
  public static int view_system_message = 0x7f0d0400;

  public static int view_system_message_item = 0x7f0d0401;

  public static int view_tablaout_wish_item = 0x7f0d0402;

  public static int view_text_hint = 0x7f0d0403;

  public static int view_title = 0x7f0d0404;

  /**
   * view_title (0x404), view_title2 (0x405) and view_title_my_medal (0x406) come in this order.
   * The bare name is a prefix of the other two, and '2' (0x32) is below '_' (0x5F).
   */
  public static int view_title2 = 0x7f0d0405;

  public static int view_title_my_medal = 0x7f0d0406;

  public static int view_toast = 0x7f0d0407;

  public static int view_trtclive_ready = 0x7f0d0408;

  public static int view_tsak_center = 0x7f0d0409;

  public static int view_tsak_center_child = 0x7f0d040a;

  public static int view_update_sex_popup = 0x7f0d040b;

  public static int view_user_home_con = 0x7f0d040c;

  public static int view_user_home_detail = 0x7f0d040d;

  public static int view_user_search_results_item_holder = 0x7f0d040e;

  public static int view_video_comment = 0x7f0d040f;

  public static int view_video_edit_cut = 0x7f0d0410;

  public static int view_video_edit_filter = 0x7f0d0411;

  public static int view_video_edit_volume = 0x7f0d0412;

  /**
   * view_video_home takes 0x413 (1043), between view_video_edit_volume (0x412) and
   * view_video_music (0x414) by 'e' < 'h' < 'm'.
   */
  public static int view_video_home = 0x7f0d0413;

  public static int view_video_music = 0x7f0d0414;

  public static int view_video_music_class = 0x7f0d0415;

  public static int view_video_music_collect = 0x7f0d0416;

  public static int view_video_music_hot = 0x7f0d0417;

  public static int view_video_music_search = 0x7f0d0418;

  public static int view_video_play = 0x7f0d0419;

  public static int view_video_play_wrap = 0x7f0d041a;

  public static int view_video_process = 0x7f0d041b;

  public static int view_video_scroll = 0x7f0d041c;

  public static int view_voice_dialog = 0x7f0d041d;

  public static int view_vp_live_buy_guard = 0x7f0d041e;

  public static int view_whole_station_horn = 0x7f0d041f;

  public static int view_whole_station_horn_layout = 0x7f0d0420;

  public static int view_wish_list = 0x7f0d0421;

  /**
   * view_yoursystemisolder closes the view_ run at 0x422 (1058). The run covers 245 ids from
   * 0x32e, against 159 for item_ and 156 for dialog_.
   */
  public static int view_yoursystemisolder = 0x7f0d0422;

  /**
   * war_order_exchange_details_popup (0x423, entry 1059) opens the w names. webview_shop and
   * wishlist_web_view follow at 0x424 and 0x425 by 'a' < 'e' < 'i'.
   */
  public static int war_order_exchange_details_popup = 0x7f0d0423;

  public static int webview_shop = 0x7f0d0424;

  public static int wishlist_web_view = 0x7f0d0425;

  /**
   * x_recycler_view_item (0x426) comes before xbanner_item_image (0x428) because '_' (0x5F) is
   * below 'b' (0x62). x_recycler_view_load_more sits between them at 0x427.
   */
  public static int x_recycler_view_item = 0x7f0d0426;

  public static int x_recycler_view_load_more = 0x7f0d0427;

  public static int xbanner_item_image = 0x7f0d0428;

  public static int xengine_input_activity_layout = 0x7f0d0429;

  /**
   * xmd_layout_dialog_basic opens the xmd_ names at 0x42a (1066), after
   * xengine_input_activity_layout (0x429), because 'm' is above 'e'.
   */
  public static int xmd_layout_dialog_basic = 0x7f0d042a;

  public static int xmd_layout_dialog_basic_check = 0x7f0d042b;

  public static int xmd_layout_dialog_custom = 0x7f0d042c;

  public static int xmd_layout_dialog_input = 0x7f0d042d;

  public static int xmd_layout_dialog_input_check = 0x7f0d042e;

  public static int xmd_layout_dialog_list = 0x7f0d042f;

  public static int xmd_layout_dialog_list_check = 0x7f0d0430;

  public static int xmd_layout_dialog_progress = 0x7f0d0431;

  public static int xmd_layout_dialog_progress_indeterminate = 0x7f0d0432;

  /**
   * xmd_layout_dialog_progress (0x431), _progress_indeterminate (0x432) and
   * _progress_indeterminate_horizontal (0x433) each extend the one before, so they sort by length.
   */
  public static int xmd_layout_dialog_progress_indeterminate_horizontal = 0x7f0d0433;

  public static int xmd_layout_listitem = 0x7f0d0434;

  public static int xmd_layout_listitem_multi_choice = 0x7f0d0435;

  public static int xmd_layout_listitem_single_choice = 0x7f0d0436;

  public static int xmd_layout_preference_custom = 0x7f0d0437;

  public static int xmd_layout_simplelist_item = 0x7f0d0438;

  public static int xmd_layout_stub_action_buttons = 0x7f0d0439;

  public static int xmd_layout_stub_inputpref = 0x7f0d043a;

  public static int xmd_layout_stub_progress = 0x7f0d043b;

  public static int xmd_layout_stub_progress_indeterminate = 0x7f0d043c;

  public static int xmd_layout_stub_progress_indeterminate_horizontal = 0x7f0d043d;

  public static int xmd_layout_stub_title_frame = 0x7f0d043e;

  public static int xmd_layout_stub_title_frame_less_padding = 0x7f0d043f;

  /**
   * xui_activity_guide opens the xui_ names at 0x440 (1088). They run to xui_layout_xtoast at
   * 0x469, 42 contiguous ids.
   */
  public static int xui_activity_guide = 0x7f0d0440;

  public static int xui_adapter_default_flow_tag_item = 0x7f0d0441;

  public static int xui_adapter_listview_simple_item = 0x7f0d0442;

  public static int xui_adapter_simple_guide = 0x7f0d0443;

  public static int xui_adapter_simple_image = 0x7f0d0444;

  public static int xui_adapter_simple_text = 0x7f0d0445;

  public static int xui_bottom_sheet_grid = 0x7f0d0446;

  public static int xui_bottom_sheet_grid_item = 0x7f0d0447;

  public static int xui_bottom_sheet_grid_item_subscript = 0x7f0d0448;

  public static int xui_bottom_sheet_list = 0x7f0d0449;

  public static int xui_bottom_sheet_list_item = 0x7f0d044a;

  public static int xui_bottom_sheet_list_item_mark = 0x7f0d044b;

  public static int xui_dialog_loading = 0x7f0d044c;

  public static int xui_dialog_loading_mini = 0x7f0d044d;

  public static int xui_include_picker_view_bottom = 0x7f0d044e;

  public static int xui_include_picker_view_topbar = 0x7f0d044f;

  public static int xui_include_titlebar = 0x7f0d0450;

  public static int xui_layout_common_list_item = 0x7f0d0451;

  public static int xui_layout_common_list_item_tip_new = 0x7f0d0452;

  public static int xui_layout_cookie = 0x7f0d0453;

  public static int xui_layout_crop_image_view = 0x7f0d0454;

  public static int xui_layout_edit_spinner = 0x7f0d0455;

  public static int xui_layout_expand_child_item = 0x7f0d0456;

  public static int xui_layout_expand_group_item = 0x7f0d0457;

  public static int xui_layout_group_list_section = 0x7f0d0458;

  public static int xui_layout_loading_view = 0x7f0d0459;

  public static int xui_layout_multiline_edittext = 0x7f0d045a;

  public static int xui_layout_photo_editor_image = 0x7f0d045b;

  public static int xui_layout_photo_editor_text = 0x7f0d045c;

  public static int xui_layout_picker_view_base = 0x7f0d045d;

  public static int xui_layout_picker_view_options = 0x7f0d045e;

  public static int xui_layout_picker_view_options_dialog = 0x7f0d045f;

  public static int xui_layout_picker_view_time = 0x7f0d0460;

  public static int xui_layout_picker_view_time_dialog = 0x7f0d0461;

  public static int xui_layout_popup = 0x7f0d0462;

  public static int xui_layout_search_view = 0x7f0d0463;

  public static int xui_layout_search_view_suggest_item = 0x7f0d0464;

  public static int xui_layout_spinner_drop_down_item = 0x7f0d0465;

  public static int xui_layout_spinner_selected_item = 0x7f0d0466;

  public static int xui_layout_stateful_template = 0x7f0d0467;

  public static int xui_layout_verify_code = 0x7f0d0468;

  /**
   * xui_layout_xtoast takes 0x469 (1129) as the last xui_ name, following xui_layout_verify_code
   * because 'x' (0x78) is above 'v' (0x76).
   */
  public static int xui_layout_xtoast = 0x7f0d0469;

  /**
   * This is the last entry, index 1130 (0x46a), so the table holds 1131 ids from 0x7f0d0000
   * through 0x7f0d046a. xutil_ follows xui_ because the third letters compare 'i' (0x69) against
   * 't' (0x74).
   */
  public static int xutil_layout_toast = 0x7f0d046a;
}
