/*
 * Maps each string resource name of the app's package to the int id that Android uses to look up
 * its text, so code can call Context.getString or Resources.getString with a field such as
 * R$string.cancel instead of a raw number. The class holds nothing but public static int fields,
 * so it has no methods, no logic and no required call order, and reading a field never touches the
 * resource table by itself. Its 410 fields carry 410 distinct values forming one unbroken run from
 * 2131886080 to 2131886489, so each name resolves to exactly one entry. The text behind an id
 * lives in the app's resources and is chosen at run time for the current locale and configuration.
 */
package myname.quarefen.vallelio;

/**
 * Being final and holding only static fields, the class serves as a namespace of constants and is
 * never subclassed, and nothing shown creates an instance. The fields are not final, so they are
 * not compile-time constants: javac cannot inline them, and they cannot serve as case labels in a
 * switch statement. Code that branches on one of these ids therefore has to compare with if/else.
 */
public final class R$string {
    /**
     * Every value is a resource id, not the string itself. Aaccess_token_secret holds 2131886080,
     * the lowest value in the class, and the other fields count upward from it. Passing one of
     * these ints where text is expected, for example through String.valueOf, shows the number
     * rather than the resource text.
     */
    public static int Aaccess_token_secret = 2131886080;
    public static int Continue_to_guard = 2131886081;
    public static int FILE_PROVIDER = 2131886082;
    /**
     * The FreeformWindowOrientation_ and FreeformWindowSize_ entries sit side by side with ids
     * 2131886083 to 2131886087. Each option is its own id, so code that picks one must refer to
     * the field by name rather than derive it from a neighbour.
     */
    public static int FreeformWindowOrientation_landscape = 2131886083;
    public static int FreeformWindowOrientation_portrait = 2131886084;
    public static int FreeformWindowSize_maximize = 2131886085;
    public static int FreeformWindowSize_phone = 2131886086;
    public static int FreeformWindowSize_tablet = 2131886087;
    public static int Join_a_fan_club = 2131886088;
    public static int PK_Ladder_Race = 2131886089;
    /**
     * The names beginning with abc_ form a contiguous run from 2131886090 to 2131886116. Like
     * every field here they are ordinary mutable statics, so an assignment at run time would
     * change the id that all later lookups use for that name.
     */
    public static int abc_action_bar_home_description = 2131886090;
    public static int abc_action_bar_up_description = 2131886091;
    public static int abc_action_menu_overflow_description = 2131886092;
    public static int abc_action_mode_done = 2131886093;
    public static int abc_activity_chooser_view_see_all = 2131886094;
    public static int abc_activitychooserview_choose_application = 2131886095;
    public static int abc_capital_off = 2131886096;
    public static int abc_capital_on = 2131886097;
    public static int abc_menu_alt_shortcut_label = 2131886098;
    public static int abc_menu_ctrl_shortcut_label = 2131886099;
    public static int abc_menu_delete_shortcut_label = 2131886100;
    public static int abc_menu_enter_shortcut_label = 2131886101;
    public static int abc_menu_function_shortcut_label = 2131886102;
    public static int abc_menu_meta_shortcut_label = 2131886103;
    public static int abc_menu_shift_shortcut_label = 2131886104;
    public static int abc_menu_space_shortcut_label = 2131886105;
    public static int abc_menu_sym_shortcut_label = 2131886106;
    public static int abc_prepend_shortcut_label = 2131886107;
    public static int abc_search_hint = 2131886108;
    public static int abc_searchview_description_clear = 2131886109;
    public static int abc_searchview_description_query = 2131886110;
    public static int abc_searchview_description_search = 2131886111;
    public static int abc_searchview_description_submit = 2131886112;
    public static int abc_searchview_description_voice = 2131886113;
    public static int abc_shareactionprovider_share_with = 2131886114;
    public static int abc_shareactionprovider_share_with_application = 2131886115;
    public static int abc_toolbar_collapse_description = 2131886116;
    /**
     * Through most of the class, ids rise by one in declaration order. For example, accept is
     * 2131886117, exactly one more than abc_toolbar_collapse_description at 2131886116, and
     * access_token follows at 2131886118.
     */
    public static int accept = 2131886117;
    public static int access_token = 2131886118;
    public static int according_to_the_rules = 2131886119;
    public static int achievement_details = 2131886120;
    public static int action_settings = 2131886121;
    /**
     * The activity_feedback_ names take ids 2131886124 to 2131886146 in alphabetical order of
     * their suffixes. Related labels such as the three submit tips are therefore adjacent
     * (2131886138, 2131886139, 2131886140), yet each is a separate resource. Looking up an id that
     * has no entry makes Resources.getString throw Resources.NotFoundException.
     */
    public static int activity_battle_pass_all_get = 2131886122;
    public static int activity_center = 2131886123;
    public static int activity_feedback_customer_service = 2131886124;
    public static int activity_feedback_edit_feedback_btn = 2131886125;
    public static int activity_feedback_edit_feedback_btn_tips = 2131886126;
    public static int activity_feedback_edit_feedback_ci_hint = 2131886127;
    public static int activity_feedback_edit_feedback_ci_title = 2131886128;
    public static int activity_feedback_edit_feedback_hint = 2131886129;
    public static int activity_feedback_edit_feedback_img_title = 2131886130;
    public static int activity_feedback_edit_feedback_title = 2131886131;
    public static int activity_feedback_edit_feedback_top = 2131886132;
    public static int activity_feedback_edit_img_camera = 2131886133;
    public static int activity_feedback_edit_img_select = 2131886134;
    public static int activity_feedback_edit_img_type1_upload = 2131886135;
    public static int activity_feedback_edit_img_type2_change = 2131886136;
    public static int activity_feedback_edit_img_type2_delete = 2131886137;
    public static int activity_feedback_edit_submit_tip1 = 2131886138;
    public static int activity_feedback_edit_submit_tip2 = 2131886139;
    public static int activity_feedback_edit_submit_tip3 = 2131886140;
    public static int activity_feedback_feedback = 2131886141;
    public static int activity_feedback_success_sub = 2131886142;
    public static int activity_feedback_success_tips = 2131886143;
    public static int activity_feedback_success_title = 2131886144;
    public static int activity_feedback_title = 2131886145;
    public static int activity_feedback_top_title = 2131886146;
    public static int add = 2131886147;
    public static int add_floating_window = 2131886148;
    public static int add_follow = 2131886149;
    public static int add_gift2 = 2131886150;
    public static int add_into_active = 2131886151;
    public static int agreement = 2131886152;
    public static int alerts = 2131886153;
    public static int alive_prank_gift_add_gift_content_sub = 2131886154;
    public static int alive_prank_gift_dialog_explain = 2131886155;
    public static int alive_prank_gift_dialog_number_title = 2131886156;
    public static int all = 2131886157;
    public static int all_service_champion = 2131886158;
    public static int already_collected = 2131886159;
    public static int alumb = 2131886160;
    public static int amount = 2131886161;
    public static int anchor = 2131886162;
    public static int anchor_agreement = 2131886163;
    public static int anchor_agreement_hint = 2131886164;
    public static int anchor_hint = 2131886165;
    public static int anchor_his_heart = 2131886166;
    public static int anchor_more = 2131886167;
    public static int anchor_task = 2131886168;
    public static int and = 2131886169;
    public static int androidx_startup = 2131886170;
    public static int animoji_filter = 2131886171;
    public static int anti_cheating_services = 2131886172;
    public static int app_name = 2131886173;
    public static int app_window = 2131886174;
    public static int app_window_hint = 2131886175;
    public static int appbar_scrolling_view_behavior = 2131886176;
    public static int apply_for_lianmai = 2131886177;
    public static int aristocrat = 2131886178;
    public static int aristocrat_determine = 2131886179;
    public static int audience = 2131886180;
    public static int automatic_chat = 2131886181;
    public static int automatic_greeting_setting = 2131886182;
    public static int automatic_message_sending = 2131886183;
    /**
     * The avatar_ fields span 2131886184 to 2131886205. avatar_save_succeed (2131886204) falls
     * between avatar_nose_width and avatar_up_lip_thickness because order follows the names, not
     * any grouping by screen.
     */
    public static int avatar_chin_height = 2131886184;
    public static int avatar_chin_width = 2131886185;
    public static int avatar_down_lip_thickness = 2131886186;
    public static int avatar_eye_corner_height = 2131886187;
    public static int avatar_eye_height = 2131886188;
    public static int avatar_eye_position = 2131886189;
    public static int avatar_eye_width = 2131886190;
    public static int avatar_face_customize = 2131886191;
    public static int avatar_face_eye = 2131886192;
    public static int avatar_face_face = 2131886193;
    public static int avatar_face_hair = 2131886194;
    public static int avatar_face_length = 2131886195;
    public static int avatar_face_lip = 2131886196;
    public static int avatar_face_nose = 2131886197;
    public static int avatar_face_width = 2131886198;
    public static int avatar_lip_width = 2131886199;
    public static int avatar_mouth_position = 2131886200;
    public static int avatar_nose_height = 2131886201;
    public static int avatar_nose_position = 2131886202;
    public static int avatar_nose_width = 2131886203;
    public static int avatar_save_succeed = 2131886204;
    public static int avatar_up_lip_thickness = 2131886205;
    public static int back = 2131886206;
    public static int back_community_sure = 2131886207;
    /**
     * bailiang_1 to bailiang_7 happen to hold consecutive ids, 2131886208 to 2131886214, so
     * bailiang_1 plus 3 equals bailiang_4's 2131886211. Such arithmetic holds only for this exact
     * numbering; the field names are the only fixed link between a key and its id.
     */
    public static int bailiang_1 = 2131886208;
    public static int bailiang_2 = 2131886209;
    public static int bailiang_3 = 2131886210;
    public static int bailiang_4 = 2131886211;
    public static int bailiang_5 = 2131886212;
    public static int bailiang_6 = 2131886213;
    public static int bailiang_7 = 2131886214;
    public static int baron = 2131886215;
    public static int basic_tools = 2131886216;
    public static int battlepass_buy_max = 2131886217;
    public static int battlepass_exchange_buy_integral = 2131886218;
    public static int battlepass_exchange_buy_max = 2131886219;
    public static int battlepass_exchange_submit_exchange = 2131886220;
    public static int battlepass_exchange_submit_lock = 2131886221;
    public static int battlepass_exchange_submit_unexchange = 2131886222;
    public static int battlepass_integral = 2131886223;
    public static int battlepass_mission_line_title_daily = 2131886224;
    public static int battlepass_mission_line_title_season = 2131886225;
    public static int battlepass_mission_submit_btn_buy = 2131886226;
    public static int battlepass_mission_submit_btn_finished = 2131886227;
    public static int battlepass_mission_submit_btn_over = 2131886228;
    public static int battlepass_mission_submit_btn_unfinished = 2131886229;
    public static int battlepass_reward_item_get = 2131886230;
    public static int battlepass_reward_item_lock = 2131886231;
    public static int battlepass_user_level = 2131886232;
    public static int battlepass_user_level_max = 2131886233;
    public static int battlepass_user_more_integral = 2131886234;
    public static int battlepass_user_my_integral = 2131886235;
    public static int battlepass_user_session = 2131886236;
    public static int battlepass_user_time = 2131886237;
    public static int battlepass_zl_get = 2131886238;
    public static int be_their_exclusive_guardian = 2131886239;
    public static int beautify_head_slim = 2131886240;
    public static int beautify_hip_slim = 2131886241;
    public static int beautify_leg_thin_slim = 2131886242;
    public static int beautify_shoulder = 2131886243;
    public static int beauty = 2131886244;
    public static int beauty_box_cheek_goddess = 2131886245;
    public static int beauty_box_cheek_long_face = 2131886246;
    public static int beauty_box_cheek_narrow = 2131886247;
    public static int beauty_box_cheek_natural = 2131886248;
    public static int beauty_box_cheek_round_face = 2131886249;
    public static int beauty_box_cheek_short = 2131886250;
    public static int beauty_box_cheek_small = 2131886251;
    public static int beauty_box_cheek_thinning = 2131886252;
    public static int beauty_box_cheek_v = 2131886253;
    public static int beauty_box_cheekbones = 2131886254;
    public static int beauty_box_color_level = 2131886255;
    public static int beauty_box_eye_bright = 2131886256;
    public static int beauty_box_eye_circle = 2131886257;
    public static int beauty_box_eye_enlarge = 2131886258;
    public static int beauty_box_heavy_blur_fine = 2131886259;
    public static int beauty_box_intensity_chin = 2131886260;
    public static int beauty_box_intensity_forehead = 2131886261;
    public static int beauty_box_intensity_mouth = 2131886262;
    public static int beauty_box_intensity_nose = 2131886263;
    public static int beauty_box_lower_jaw = 2131886264;
    public static int beauty_box_red_level = 2131886265;
    public static int beauty_box_sharpen = 2131886266;
    public static int beauty_box_tooth_whiten = 2131886267;
    public static int beauty_brow_height = 2131886268;
    public static int beauty_brow_space = 2131886269;
    /**
     * beauty_face_style_none (2131886277) comes after beauty_face_style_7 rather than before
     * beauty_face_style_1. A list built in id order would therefore not put the none option at
     * position zero unless the caller orders it explicitly.
     */
    public static int beauty_face_style_1 = 2131886270;
    public static int beauty_face_style_2 = 2131886271;
    public static int beauty_face_style_3 = 2131886272;
    public static int beauty_face_style_4 = 2131886273;
    public static int beauty_face_style_5 = 2131886274;
    public static int beauty_face_style_6 = 2131886275;
    public static int beauty_face_style_7 = 2131886276;
    public static int beauty_face_style_none = 2131886277;
    public static int beauty_face_style_toast = 2131886278;
    public static int beauty_init_error = 2131886279;
    public static int beauty_micro_canthus = 2131886280;
    public static int beauty_micro_eye_rotate = 2131886281;
    public static int beauty_micro_eye_space = 2131886282;
    public static int beauty_micro_long_nose = 2131886283;
    public static int beauty_micro_nasolabial = 2131886284;
    public static int beauty_micro_philtrum = 2131886285;
    public static int beauty_micro_pouch = 2131886286;
    public static int beauty_micro_smile = 2131886287;
    public static int beauty_radio_face_shape = 2131886288;
    public static int beauty_radio_filter = 2131886289;
    public static int beauty_radio_skin_beauty = 2131886290;
    public static int beauty_radio_style = 2131886291;
    public static int been_sent = 2131886292;
    public static int been_sent_must = 2131886293;
    public static int better_emperor = 2131886294;
    public static int better_emperor_hint = 2131886295;
    public static int bg_seg_green_alpha = 2131886296;
    public static int bg_seg_green_background = 2131886297;
    public static int bg_seg_green_beach = 2131886298;
    public static int bg_seg_green_classroom = 2131886299;
    public static int bg_seg_green_forest = 2131886300;
    public static int bg_seg_green_graphic = 2131886301;
    public static int bg_seg_green_ink = 2131886302;
    public static int bg_seg_green_key_color = 2131886303;
    public static int bg_seg_green_safe_area = 2131886304;
    public static int bg_seg_green_science = 2131886305;
    public static int bg_seg_green_similarity = 2131886306;
    public static int bg_seg_green_smooth = 2131886307;
    public static int big_eyes = 2131886308;
    public static int bind_phone = 2131886309;
    public static int bind_phone_give = 2131886310;
    public static int bind_phone_give_nuber = 2131886311;
    public static int bind_phone_now = 2131886312;
    public static int bind_phone_text = 2131886313;
    public static int bind_phone_text1 = 2131886314;
    public static int bind_phone_text2 = 2131886315;
    public static int bind_phone_title = 2131886316;
    public static int bind_phone_updata = 2131886317;
    public static int bind_phone_updata_title = 2131886318;
    public static int black = 2131886319;
    public static int black_error = 2131886320;
    public static int black_error_more = 2131886321;
    public static int black_ing = 2131886322;
    public static int black_succer = 2131886323;
    public static int black_succer_more = 2131886324;
    public static int blacklist = 2131886325;
    public static int blind_box_list = 2131886326;
    public static int bonus_day = 2131886327;
    public static int bonus_message = 2131886328;
    public static int bonus_sign = 2131886329;
    /**
     * bonus_sign (2131886329) and bonus_sign_1 (2131886330) are distinct entries. The suffix makes
     * a separate resource, not a variant of the same one.
     */
    public static int bonus_sign_1 = 2131886330;
    public static int bottom_sheet_behavior = 2131886331;
    public static int bottomsheet_action_expand_halfway = 2131886332;
    public static int bright = 2131886333;
    public static int bright_eyes = 2131886334;
    public static int broadcast = 2131886335;
    public static int broadcast_data = 2131886336;
    public static int broadcast_oom = 2131886337;
    public static int brow_height_tips = 2131886338;
    public static int brow_space_tips = 2131886339;
    public static int btn_line_login = 2131886340;
    public static int build_up_popularity = 2131886341;
    public static int buy_guard_back_coin = 2131886342;
    public static int buy_guard_info = 2131886343;
    public static int buying_experience = 2131886344;
    public static int buying_experience_point = 2131886345;
    public static int bw = 2131886346;
    /**
     * The seven call_notification_ entries, 2131886347 to 2131886353, appear together only because
     * their names share a prefix. The ids themselves record no relation between them.
     */
    public static int call_notification_answer_action = 2131886347;
    public static int call_notification_answer_video_action = 2131886348;
    public static int call_notification_decline_action = 2131886349;
    public static int call_notification_hang_up_action = 2131886350;
    public static int call_notification_incoming_text = 2131886351;
    public static int call_notification_ongoing_text = 2131886352;
    public static int call_notification_screening_text = 2131886353;
    public static int camera = 2131886354;
    public static int camera_dialog_back = 2131886355;
    public static int camera_dialog_message = 2131886356;
    public static int camera_dialog_open = 2131886357;
    public static int camera_dialog_title = 2131886358;
    public static int can_not_go = 2131886359;
    /**
     * cancel (2131886360) is followed by cancel_application and cancel_ca, which are different
     * resources. Code must name the exact field it wants, since nothing here links the three.
     */
    public static int cancel = 2131886360;
    public static int cancel_application = 2131886361;
    public static int cancel_ca = 2131886362;
    public static int cannot_be_empty = 2131886363;
    public static int cannot_follow_self = 2131886364;
    public static int cannot_yourself = 2131886365;
    public static int car = 2131886366;
    public static int cartoon_filter = 2131886367;
    public static int cash = 2131886368;
    public static int cash_account_empty = 2131886369;
    public static int cash_account_type = 2131886370;
    public static int cash_add_account = 2131886371;
    public static int cash_delete = 2131886372;
    public static int cash_input_ali_account = 2131886373;
    public static int cash_input_ali_name = 2131886374;
    public static int cash_input_bank_account = 2131886375;
    public static int cash_input_bank_name = 2131886376;
    public static int cash_input_bank_user_name = 2131886377;
    public static int cash_input_wx_account = 2131886378;
    public static int cash_record = 2131886379;
    /**
     * cash_type_ali, cash_type_bank and cash_type_wx hold 2131886380 to 2131886382. Mapping a
     * payment type to one of them is left to the caller, because the class offers no lookup beyond
     * the field names.
     */
    public static int cash_type_ali = 2131886380;
    public static int cash_type_bank = 2131886381;
    public static int cash_type_wx = 2131886382;
    public static int change_the_password = 2131886383;
    /**
     * The character_counter_ entries occupy 2131886384 to 2131886386. Whether any of them takes
     * format arguments is decided by the resource text, not by this class, so a caller passing
     * arguments to getString must match what that text expects.
     */
    public static int character_counter_content_description = 2131886384;
    public static int character_counter_overflowed_content_description = 2131886385;
    public static int character_counter_pattern = 2131886386;
    public static int charge = 2131886387;
    public static int charge_explain = 2131886388;
    public static int chat = 2131886389;
    public static int chat_action_no = 2131886390;
    public static int chat_charge_pay = 2131886391;
    public static int chat_charge_pay_type = 2131886392;
    public static int chat_charge_tip = 2131886393;
    public static int chat_charge_tip2 = 2131886394;
    public static int chat_chat = 2131886395;
    public static int chat_like = 2131886396;
    public static int chat_prompt = 2131886397;
    /**
     * Names sort as text, not as numbers. chat_prompt10 (2131886398) and chat_prompt11
     * (2131886399) come right after chat_prompt (2131886397) and before chat_prompt2 (2131886400).
     * A walk upward from 2131886397 would therefore visit the prompts as chat_prompt, 10, 11, 2
     * through 9, not in suffix order.
     */
    public static int chat_prompt10 = 2131886398;
    public static int chat_prompt11 = 2131886399;
    public static int chat_prompt2 = 2131886400;
    public static int chat_prompt3 = 2131886401;
    public static int chat_prompt4 = 2131886402;
    public static int chat_prompt5 = 2131886403;
    public static int chat_prompt6 = 2131886404;
    public static int chat_prompt7 = 2131886405;
    public static int chat_prompt8 = 2131886406;
    public static int chat_prompt9 = 2131886407;
    public static int chat_remarks = 2131886408;
    public static int check_out_your_luck = 2131886409;
    public static int check_the_new_version = 2131886410;
    public static int chin = 2131886411;
    public static int chip_text = 2131886412;
    public static int choose = 2131886413;
    public static int choose_a_prank_gift = 2131886414;
    public static int choose_a_prank_gift_hint = 2131886415;
    public static int choose_a_prank_gift_hint2 = 2131886416;
    public static int choose_flie = 2131886417;
    public static int clarity = 2131886418;
    public static int clarity_hint = 2131886419;
    public static int clear_text_end_icon_content_description = 2131886420;
    public static int clear_unread_messages = 2131886421;
    public static int click_moer = 2131886422;
    public static int click_to_view = 2131886423;
    public static int close_drawer = 2131886424;
    public static int close_mic = 2131886425;
    public static int close_sheet = 2131886426;
    public static int codex = 2131886427;
    public static int coin_ali_not_install = 2131886428;
    public static int coin_balance = 2131886429;
    public static int coin_charge_failed = 2131886430;
    public static int coin_charge_success = 2131886431;
    public static int coin_give = 2131886432;
    public static int coin_pay_ali = 2131886433;
    public static int coin_pay_wx = 2131886434;
    public static int coin_qq_not_install = 2131886435;
    public static int coin_wx_not_install = 2131886436;
    public static int coins = 2131886437;
    public static int collection_blind_box = 2131886438;
    /**
     * complete breaks the declaration order. Its id, 2131886489, is the highest in the class and
     * one above community_back at 2131886488, while the next field resumes the main run at
     * 2131886439, directly after collection_blind_box at 2131886438. A field's position in the
     * class therefore says nothing reliable about its value.
     */
    public static int complete = 2131886489;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886439;
    /**
     * These two fields, like the com_google_firebase_ one before them, hold only the int ids
     * 2131886440 and 2131886441. Whatever text they name lives in the resources and is obtained
     * through getString at run time.
     */
    public static int com_twitter_sdk_android_CONSUMER_KEY = 2131886440;
    public static int com_twitter_sdk_android_CONSUMER_SECRET = 2131886441;
    /**
     * The com_facebook_ names fill 2131886442 to 2131886464 without gaps. They are plain ids like
     * the rest and carry no behaviour of their own.
     */
    public static int com_facebook_device_auth_instructions = 2131886442;
    public static int com_facebook_image_download_unknown_error = 2131886443;
    public static int com_facebook_internet_permission_error_message = 2131886444;
    public static int com_facebook_internet_permission_error_title = 2131886445;
    public static int com_facebook_like_button_liked = 2131886446;
    public static int com_facebook_like_button_not_liked = 2131886447;
    public static int com_facebook_loading = 2131886448;
    public static int com_facebook_loginview_cancel_action = 2131886449;
    public static int com_facebook_loginview_log_in_button = 2131886450;
    public static int com_facebook_loginview_log_in_button_continue = 2131886451;
    public static int com_facebook_loginview_log_in_button_long = 2131886452;
    public static int com_facebook_loginview_log_out_action = 2131886453;
    public static int com_facebook_loginview_log_out_button = 2131886454;
    public static int com_facebook_loginview_logged_in_as = 2131886455;
    public static int com_facebook_loginview_logged_in_using_facebook = 2131886456;
    public static int com_facebook_send_button_text = 2131886457;
    public static int com_facebook_share_button_text = 2131886458;
    public static int com_facebook_smart_device_instructions = 2131886459;
    public static int com_facebook_smart_device_instructions_or = 2131886460;
    public static int com_facebook_smart_login_confirmation_cancel = 2131886461;
    public static int com_facebook_smart_login_confirmation_continue_as = 2131886462;
    public static int com_facebook_smart_login_confirmation_title = 2131886463;
    public static int com_facebook_tooltip_default = 2131886464;
    public static int combo = 2131886465;
    public static int combo_vote = 2131886466;
    public static int combo_vote_more = 2131886467;
    public static int come_hint = 2131886468;
    public static int come_to = 2131886469;
    /**
     * The common_google_play_services_ run, 2131886470 to 2131886484, is contiguous. Each button,
     * text and title in it is a separate id that must be named individually.
     */
    public static int common_google_play_services_enable_button = 2131886470;
    public static int common_google_play_services_enable_text = 2131886471;
    public static int common_google_play_services_enable_title = 2131886472;
    public static int common_google_play_services_install_button = 2131886473;
    public static int common_google_play_services_install_text = 2131886474;
    public static int common_google_play_services_install_title = 2131886475;
    public static int common_google_play_services_notification_channel_name = 2131886476;
    public static int common_google_play_services_notification_ticker = 2131886477;
    public static int common_google_play_services_unknown_issue = 2131886478;
    public static int common_google_play_services_unsupported_text = 2131886479;
    public static int common_google_play_services_update_button = 2131886480;
    public static int common_google_play_services_update_text = 2131886481;
    public static int common_google_play_services_update_title = 2131886482;
    public static int common_google_play_services_updating_text = 2131886483;
    public static int common_google_play_services_wear_update_text = 2131886484;
    public static int common_open_on_phone = 2131886485;
    public static int common_signin_button_text = 2131886486;
    public static int common_signin_button_text_long = 2131886487;
    /**
     * community_back is the last field declared and holds 2131886488, the second-highest value.
     * Together with complete it closes the run from 2131886080 to 2131886489, so no two fields in
     * the class share an id.
     */
    public static int community_back = 2131886488;
}
