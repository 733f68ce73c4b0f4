/*
 * Supplies the integer identifiers that Android layouts and code use to name individual views, one
 * public static int field per identifier. Every value shares the high half 0x7f0a and differs only
 * in its low 16 bits, which rise by exactly one from each field to the next in the order the names
 * sort by raw character code. The class has no methods, no instances and no logic; callers read a
 * field and pass the number to whatever view lookup they use. Because the fields are not final,
 * every read takes place at run time rather than being folded into the calling code as a constant.
 */
package myname.quarefen.vallelio;

// Resource identifier constants for views.
public final class R$id {
  /**
   * Android resource ids pack three parts into one int: the top byte 0x7f is the package, the next
   * byte 0x0a is the type slot, and the low 16 bits are the entry. Here the entry is 0x01f2, which
   * is 498 in decimal and the lowest entry in this class.
   */
  public static int btn_lollipop = 0x7f0a01f2;

  /**
   * Each field is exactly one above the field before it, so 0x7f0a01f2 plus 1 gives 0x7f0a01f3.
   * The values strictly increase down the class, so no two fields share a value and any number
   * read from a view maps back to a single name here.
   */
  public static int btn_luck_gift_tip = 0x7f0a01f3;

  /**
   * Non-final static ints are not compile-time constants in Java, so they cannot serve as case
   * labels in a switch statement. Code that branches on a clicked view's id against these fields
   * has to compare them with if and else chains instead.
   */
  public static int btn_male = 0x7f0a01f4;

  public static int btn_medal_rank = 0x7f0a01f5;

  /**
   * Worked as a decimal int, 0x7f0a0000 is 127 times 16777216 plus 10 times 65536, which is
   * 2131361792. The top bit of 0x7f is clear, so every value in this class is a positive int below
   * 2147483648. This entry, 0x01f6 or 502, makes the value 2131362294.
   */
  public static int btn_mic = 0x7f0a01f6;

  public static int btn_more = 0x7f0a01f7;

  public static int btn_msg = 0x7f0a01f8;

  public static int btn_music = 0x7f0a01f9;

  public static int btn_music_volume = 0x7f0a01fa;

  public static int btn_name = 0x7f0a01fb;

  public static int btn_next = 0x7f0a01fc;

  public static int btn_noble = 0x7f0a01fd;

  public static int btn_one = 0x7f0a01fe;

  /**
   * The entry 0x01ff is 511, and the next field's entry is 0x0200, or 512. The low 16 bits
   * therefore act as one counter that carries into the next byte, rather than being split into
   * separate per-byte parts.
   */
  public static int btn_one_tips = 0x7f0a01ff;

  /**
   * This name sorts after btn_one_tips because at the first differing character 'c' (0x63) is
   * higher than '_' (0x5f). The same raw code-point rule orders every name in the class.
   */
  public static int btn_onecz_event = 0x7f0a0200;

  public static int btn_open_fans_medal = 0x7f0a0201;

  public static int btn_phone = 0x7f0a0202;

  public static int btn_pj = 0x7f0a0203;

  public static int btn_pk = 0x7f0a0204;

  public static int btn_play = 0x7f0a0205;

  public static int btn_pri_chat = 0x7f0a0206;

  public static int btn_pri_msg = 0x7f0a0207;

  public static int btn_prize_pool_level = 0x7f0a0208;

  public static int btn_protection = 0x7f0a0209;

  public static int btn_psq = 0x7f0a020a;

  public static int btn_pub = 0x7f0a020b;

  public static int btn_question = 0x7f0a020c;

  public static int btn_red_pack = 0x7f0a020d;

  /**
   * Names under the btn_ prefix run from 0x01f2 to 0x0241. That is 80 fields in one unbroken
   * block, because every one of them shares the same first four characters and so sorts together.
   */
  public static int btn_refuse = 0x7f0a020e;

  public static int btn_register = 0x7f0a020f;

  public static int btn_reload = 0x7f0a0210;

  public static int btn_report = 0x7f0a0211;

  public static int btn_rob = 0x7f0a0212;

  public static int btn_robot = 0x7f0a0213;

  public static int btn_room_type = 0x7f0a0214;

  public static int btn_rose = 0x7f0a0215;

  public static int btn_roses = 0x7f0a0216;

  public static int btn_save = 0x7f0a0217;

  public static int btn_search = 0x7f0a0218;

  public static int btn_send = 0x7f0a0219;

  public static int btn_send_group = 0x7f0a021a;

  public static int btn_send_lian = 0x7f0a021b;

  public static int btn_setting = 0x7f0a021c;

  public static int btn_sex = 0x7f0a021d;

  public static int btn_share = 0x7f0a021e;

  public static int btn_sign = 0x7f0a021f;

  public static int btn_skip = 0x7f0a0220;

  public static int btn_skip_img = 0x7f0a0221;

  public static int btn_skip_video = 0x7f0a0222;

  public static int btn_small_screen = 0x7f0a0223;

  public static int btn_special = 0x7f0a0224;

  public static int btn_special_1 = 0x7f0a0225;

  public static int btn_special_2 = 0x7f0a0226;

  public static int btn_special_3 = 0x7f0a0227;

  public static int btn_special_4 = 0x7f0a0228;

  public static int btn_special_cancel = 0x7f0a0229;

  public static int btn_start = 0x7f0a022a;

  public static int btn_start_dr_pk = 0x7f0a022b;

  public static int btn_start_dr_pk_view = 0x7f0a022c;

  public static int btn_start_live = 0x7f0a022d;

  public static int btn_sub = 0x7f0a022e;

  public static int btn_system_msg = 0x7f0a022f;

  /**
   * btn_tip comes before btn_tip1, btn_tip2 and btn_tip3 because a name that is a prefix of
   * another sorts first. The digits then follow in order, giving the entries 0x0230 through
   * 0x0233.
   */
  public static int btn_tip = 0x7f0a0230;

  public static int btn_tip1 = 0x7f0a0231;

  public static int btn_tip2 = 0x7f0a0232;

  public static int btn_tip3 = 0x7f0a0233;

  public static int btn_turntable = 0x7f0a0234;

  public static int btn_twitter = 0x7f0a0235;

  public static int btn_union = 0x7f0a0236;

  public static int btn_use = 0x7f0a0237;

  public static int btn_use_ico = 0x7f0a0238;

  public static int btn_user_black = 0x7f0a0239;

  public static int btn_user_shut_up = 0x7f0a023a;

  public static int btn_video = 0x7f0a023b;

  public static int btn_votes = 0x7f0a023c;

  public static int btn_wallet = 0x7f0a023d;

  public static int btn_week = 0x7f0a023e;

  public static int btn_wishlist = 0x7f0a023f;

  public static int btn_wrap = 0x7f0a0240;

  public static int btn_zg = 0x7f0a0241;

  public static int btn_zg1 = 0x7f0a0242;

  /**
   * bubbleContainer (0x0243) sorts before button (0x0244) because the third letter 'b' is lower
   * than 't'. Mixed camelCase and snake_case names are ordered purely by character code, not by
   * word boundaries.
   */
  public static int bubbleContainer = 0x7f0a0243;

  /**
   * A worked split of this value: 0x7f0a0244 shifted right by 16 bits gives 0x7f0a, and the value
   * masked with 0xffff gives 0x0244, which is 580. That matches 498 plus the 82 fields that come
   * before this one.
   */
  public static int button = 0x7f0a0244;

  public static int buttonPanel = 0x7f0a0245;

  public static int button_enjoy = 0x7f0a0246;

  public static int button_layout = 0x7f0a0247;

  public static int button_participate = 0x7f0a0248;

  public static int button_quintessence = 0x7f0a0249;

  public static int button_war_order = 0x7f0a024a;

  public static int button_war_order_text = 0x7f0a024b;

  /**
   * buy, buy1, buy2, buyType and buy_guard_banner get the consecutive entries 0x024c through
   * 0x0250. They fall in that order because '1' (0x31) sorts below '2' (0x32), which sorts below
   * 'T' (0x54), which sorts below '_' (0x5f).
   */
  public static int buy = 0x7f0a024c;

  public static int buy1 = 0x7f0a024d;

  public static int buy2 = 0x7f0a024e;

  public static int buyType = 0x7f0a024f;

  public static int buy_guard_banner = 0x7f0a0250;

  public static int buying_experience = 0x7f0a0251;

  /**
   * cCenterBaseLineId lands after buying_experience but before cache_measures. Uppercase 'C'
   * (0x43) sorts below every lowercase letter, so this whole camelCase group leads every other
   * name that starts with c.
   */
  public static int cCenterBaseLineId = 0x7f0a0252;

  public static int cCenterBottomTextId = 0x7f0a0253;

  public static int cCenterTextId = 0x7f0a0254;

  public static int cCenterTopTextId = 0x7f0a0255;

  public static int cLeftBottomTextId = 0x7f0a0256;

  public static int cLeftImageViewId = 0x7f0a0257;

  public static int cLeftTextId = 0x7f0a0258;

  public static int cLeftTopTextId = 0x7f0a0259;

  public static int cRightBottomTextId = 0x7f0a025a;

  public static int cRightImageViewId = 0x7f0a025b;

  public static int cRightTextId = 0x7f0a025c;

  public static int cRightTopTextId = 0x7f0a025d;

  public static int cache_measures = 0x7f0a025e;

  public static int callMeasure = 0x7f0a025f;

  public static int call_to_action_view = 0x7f0a0260;

  public static int calligraphy_tag_id = 0x7f0a0261;

  public static int camera = 0x7f0a0262;

  public static int cameraView = 0x7f0a0263;

  public static int camera_preview = 0x7f0a0264;

  public static int camera_preview1 = 0x7f0a0265;

  public static int camera_preview3 = 0x7f0a0266;

  public static int can = 0x7f0a0267;

  public static int can_name = 0x7f0a0268;

  public static int cancel = 0x7f0a0269;

  public static int cancel_action = 0x7f0a026a;

  public static int cancel_button = 0x7f0a026b;

  public static int carryVelocity = 0x7f0a026c;

  public static int cb_animoji = 0x7f0a026d;

  public static int cb_filter = 0x7f0a026e;

  public static int cb_original = 0x7f0a026f;

  public static int center = 0x7f0a0270;

  public static int centerPopupContainer = 0x7f0a0271;

  public static int center_horizontal = 0x7f0a0272;

  public static int center_vertical = 0x7f0a0273;

  public static int chain = 0x7f0a0274;

  public static int chain2 = 0x7f0a0275;

  public static int chains = 0x7f0a0276;

  public static int change_batch = 0x7f0a0277;

  public static int change_batch_user = 0x7f0a0278;

  public static int change_the_password = 0x7f0a0279;

  public static int chart_room_layout = 0x7f0a027a;

  /**
   * chatRecyclerView here (0x027b) and chat_recyclerView further down (0x027e) are separate fields
   * holding separate values. A lookup made with one number does not match a view tagged with the
   * other.
   */
  public static int chatRecyclerView = 0x7f0a027b;

  public static int chat_list = 0x7f0a027c;

  public static int chat_message = 0x7f0a027d;

  public static int chat_recyclerView = 0x7f0a027e;

  public static int chat_view = 0x7f0a027f;

  public static int chatcontent_img = 0x7f0a0280;

  public static int chatcontent_img1 = 0x7f0a0281;

  public static int chatcontent_text = 0x7f0a0282;

  public static int chatcontent_text1 = 0x7f0a0283;

  public static int chatcontent_video_img = 0x7f0a0284;

  public static int chatcontent_video_img1 = 0x7f0a0285;

  public static int chatcontent_video_play = 0x7f0a0286;

  public static int chatcontent_video_play1 = 0x7f0a0287;

  public static int check = 0x7f0a0288;

  /**
   * checkBox (0x0289), check_view (0x028a) and checkbox (0x028b) are interleaved because 'B' sorts
   * below '_', which sorts below 'b'. The two spellings that differ only in case are therefore two
   * distinct ids.
   */
  public static int checkBox = 0x7f0a0289;

  public static int check_view = 0x7f0a028a;

  public static int checkbox = 0x7f0a028b;

  public static int checked = 0x7f0a028c;

  public static int chevron = 0x7f0a028d;

  public static int child_list = 0x7f0a028e;

  public static int chip = 0x7f0a028f;

  public static int chip1 = 0x7f0a0290;

  public static int chip2 = 0x7f0a0291;

  public static int chip3 = 0x7f0a0292;

  public static int chip_group = 0x7f0a0293;

  public static int choose_tip = 0x7f0a0294;

  public static int chronometer = 0x7f0a0295;

  public static int cinema_ticket = 0x7f0a0296;

  public static int cinema_ticket_close = 0x7f0a0297;

  public static int cinema_ticket_exchange = 0x7f0a0298;

  public static int circle = 0x7f0a0299;

  public static int circleIndicator = 0x7f0a029a;

  public static int circleProgress = 0x7f0a029b;

  public static int circle_center = 0x7f0a029c;

  public static int circular = 0x7f0a029d;

  public static int city = 0x7f0a029e;

  public static int clamp = 0x7f0a029f;

  public static int classRecyclerView_dialog = 0x7f0a02a0;

  public static int classRecyclerView_top = 0x7f0a02a1;

  public static int class_name = 0x7f0a02a2;

  public static int class_name1 = 0x7f0a02a3;

  public static int classic_gift_spinner = 0x7f0a02a4;

  public static int classic_gift_spinner_ic = 0x7f0a02a5;

  public static int classic_gift_spinner_text = 0x7f0a02a6;

  public static int classic_gifts_number = 0x7f0a02a7;

  public static int classic_gifts_title = 0x7f0a02a8;

  public static int classic_layout = 0x7f0a02a9;

  public static int clear = 0x7f0a02aa;

  public static int clear_text = 0x7f0a02ab;

  public static int clip_horizontal = 0x7f0a02ac;

  public static int clip_image = 0x7f0a02ad;

  public static int clip_image1 = 0x7f0a02ae;

  public static int clip_image2 = 0x7f0a02af;

  public static int clip_image3 = 0x7f0a02b0;

  public static int clip_image4 = 0x7f0a02b1;

  public static int clip_image_anchor = 0x7f0a02b2;

  public static int clip_image_user = 0x7f0a02b3;

  public static int clip_vertical = 0x7f0a02b4;

  public static int clockwise = 0x7f0a02b5;

  public static int close = 0x7f0a02b6;

  public static int close_btn = 0x7f0a02b7;

  public static int close_view = 0x7f0a02b8;

  public static int closest = 0x7f0a02b9;

  public static int codex_layout = 0x7f0a02ba;

  public static int coin = 0x7f0a02bb;

  public static int coin_name = 0x7f0a02bc;

  public static int coin_name_1 = 0x7f0a02bd;

  public static int coin_name_2 = 0x7f0a02be;

  public static int collapseActionView = 0x7f0a02bf;

  public static int colse = 0x7f0a02c0;

  /**
   * Names under the com_facebook_ prefix occupy the ten consecutive entries 0x02c1 through 0x02ca.
   * They sort together because they share this long prefix.
   */
  public static int com_facebook_body_frame = 0x7f0a02c1;

  public static int com_facebook_button_xout = 0x7f0a02c2;

  public static int com_facebook_device_auth_instructions = 0x7f0a02c3;

  public static int com_facebook_fragment_container = 0x7f0a02c4;

  public static int com_facebook_login_fragment_progress_bar = 0x7f0a02c5;

  /**
   * The name ending in _0 sorts before the one ending in _or because '0' (0x30) is lower than 'o'
   * (0x6f). That gives them entries 0x02c6 and 0x02c7.
   */
  public static int com_facebook_smart_instructions_0 = 0x7f0a02c6;

  public static int com_facebook_smart_instructions_or = 0x7f0a02c7;

  public static int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a02c8;

  public static int com_facebook_tooltip_bubble_view_text_body = 0x7f0a02c9;

  public static int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a02ca;

  public static int combo = 0x7f0a02cb;

  public static int combo_item_combo = 0x7f0a02cc;

  public static int combo_item_icon = 0x7f0a02cd;

  public static int combo_item_prank_name = 0x7f0a02ce;

  public static int combo_layout = 0x7f0a02cf;

  public static int combo_number = 0x7f0a02d0;

  public static int comment_num = 0x7f0a02d1;

  public static int community_viewpager = 0x7f0a02d2;

  public static int complete = 0x7f0a02d3;

  public static int complete_information = 0x7f0a02d4;

  public static int complete_information1 = 0x7f0a02d5;

  public static int complete_information2 = 0x7f0a02d6;

  public static int complete_information3 = 0x7f0a02d7;

  public static int complete_information_hint = 0x7f0a02d8;

  public static int complete_information_radius = 0x7f0a02d9;

  public static int complete_information_top = 0x7f0a02da;

  public static int complete_information_top2 = 0x7f0a02db;

  public static int compose_view_saveable_id_tag = 0x7f0a02dc;

  public static int compressVideoBar = 0x7f0a02dd;

  public static int con_group = 0x7f0a02de;

  public static int con_group_wrap = 0x7f0a02df;

  public static int confirm = 0x7f0a02e0;

  public static int confirm_button = 0x7f0a02e1;

  public static int confirmation_code = 0x7f0a02e2;

  public static int constraint = 0x7f0a02e3;

  public static int constraintLayout = 0x7f0a02e4;

  public static int constraintLayout2 = 0x7f0a02e5;

  public static int constraintLayout3 = 0x7f0a02e6;

  public static int constraintLayout4 = 0x7f0a02e7;

  public static int consume = 0x7f0a02e8;

  public static int consume_tip = 0x7f0a02e9;

  public static int contact = 0x7f0a02ea;

  public static int container = 0x7f0a02eb;

  public static int container_1 = 0x7f0a02ec;

  public static int container_2 = 0x7f0a02ed;

  public static int container_progress = 0x7f0a02ee;

  public static int container_recycler = 0x7f0a02ef;

  public static int container_wrap = 0x7f0a02f0;

  /**
   * Worked offset: this field sits 255 fields after btn_lollipop. Adding 255 (0xff) to the first
   * entry 0x01f2 gives 0x02f1, which is 753 in decimal.
   */
  public static int content = 0x7f0a02f1;

  public static int content1 = 0x7f0a02f2;

  public static int content2 = 0x7f0a02f3;

  public static int contentPanel = 0x7f0a02f4;

  public static int content_container = 0x7f0a02f5;

  public static int content_layout = 0x7f0a02f6;

  public static int content_text = 0x7f0a02f7;

  public static int content_view = 0x7f0a02f8;

  public static int contest = 0x7f0a02f9;

  public static int context_layout = 0x7f0a02fa;

  public static int context_layout_gift = 0x7f0a02fb;

  public static int contiguous = 0x7f0a02fc;

  public static int continuousVelocity = 0x7f0a02fd;

  public static int contribute = 0x7f0a02fe;

  public static int contribution = 0x7f0a02ff;

  public static int controls_shadow = 0x7f0a0300;

  public static int controls_wrapper = 0x7f0a0301;

  public static int conversation = 0x7f0a0302;

  public static int conversation_content = 0x7f0a0303;

  public static int conversation_date = 0x7f0a0304;

  public static int conversation_linear = 0x7f0a0305;

  public static int conversation_title = 0x7f0a0306;

  public static int conversation_unread = 0x7f0a0307;

  public static int conversation_unread_bg = 0x7f0a0308;

  public static int conversation_unread_count = 0x7f0a0309;

  public static int conversationlist = 0x7f0a030a;

  public static int cookie = 0x7f0a030b;

  public static int coordinator = 0x7f0a030c;

  public static int copy_linear = 0x7f0a030d;

  public static int corner_mark = 0x7f0a030e;

  public static int cos = 0x7f0a030f;

  public static int count = 0x7f0a0310;

  public static int count_down = 0x7f0a0311;

  public static int counterclockwise = 0x7f0a0312;

  public static int cover = 0x7f0a0313;

  public static int cover_text = 0x7f0a0314;

  public static int create_game_random = 0x7f0a0315;

  public static int create_game_type = 0x7f0a0316;

  public static int create_room = 0x7f0a0317;

  public static int crop_overlay_view = 0x7f0a0318;

  public static int cur_time = 0x7f0a0319;

  public static int currency_type = 0x7f0a031a;

  public static int current = 0x7f0a031b;

  /**
   * current, currentState, current_assist_num and current_start take 0x031b through 0x031e.
   * Uppercase 'S' (0x53) sorts ahead of '_' (0x5f), so the camelCase name comes before the
   * snake_case ones.
   */
  public static int currentState = 0x7f0a031c;

  public static int current_assist_num = 0x7f0a031d;

  public static int current_start = 0x7f0a031e;

  public static int custom = 0x7f0a031f;

  public static int customPanel = 0x7f0a0320;

  public static int custom_full_service_notify = 0x7f0a0321;

  public static int custom_quantity = 0x7f0a0322;

  public static int cut = 0x7f0a0323;

  public static int cut_group = 0x7f0a0324;

  public static int cv_chat = 0x7f0a0325;

  /**
   * The cv_chatcontent_ names are separate fields with their own entries, 0x0326 through 0x0329.
   * They do not share values with the chatcontent_ names at 0x0280 through 0x0287.
   */
  public static int cv_chatcontent_img = 0x7f0a0326;

  public static int cv_chatcontent_img1 = 0x7f0a0327;

  public static int cv_chatcontent_video_img = 0x7f0a0328;

  public static int cv_chatcontent_video_img1 = 0x7f0a0329;

  public static int cv_img_content = 0x7f0a032a;

  public static int cyt_main = 0x7f0a032b;

  public static int d_pk_view = 0x7f0a032c;

  public static int danmu = 0x7f0a032d;

  public static int dark = 0x7f0a032e;

  public static int datePicker = 0x7f0a032f;

  public static int date_picker_actions = 0x7f0a0330;

  public static int day = 0x7f0a0331;

  public static int day_rank_btn = 0x7f0a0332;

  public static int decelerate = 0x7f0a0333;

  public static int decelerateAndComplete = 0x7f0a0334;

  public static int decor_content_parent = 0x7f0a0335;

  public static int default_activity_button = 0x7f0a0336;

  public static int del = 0x7f0a0337;

  public static int deltaRelative = 0x7f0a0338;

  public static int dependency_ordering = 0x7f0a0339;

  public static int des = 0x7f0a033a;

  public static int description = 0x7f0a033b;

  public static int design_bottom_sheet = 0x7f0a033c;

  public static int design_menu_item_action_area = 0x7f0a033d;

  public static int design_menu_item_action_area_stub = 0x7f0a033e;

  public static int design_menu_item_text = 0x7f0a033f;

  public static int design_navigation_view = 0x7f0a0340;

  public static int dete_text = 0x7f0a0341;

  public static int dialog = 0x7f0a0342;

  public static int dialog_btn_padding = 0x7f0a0343;

  public static int dialog_button = 0x7f0a0344;

  public static int dialog_cancel_btn = 0x7f0a0345;

  public static int dialog_close = 0x7f0a0346;

  public static int dialog_message = 0x7f0a0347;

  public static int dialog_message_extra = 0x7f0a0348;

  public static int dialog_modal_cancel = 0x7f0a0349;

  public static int dialog_modal_ok = 0x7f0a034a;

  public static int dialog_modal_title = 0x7f0a034b;

  public static int dialog_ok_btn = 0x7f0a034c;

  public static int dialog_title = 0x7f0a034d;

  public static int dialog_view = 0x7f0a034e;

  public static int diamond = 0x7f0a034f;

  public static int diamond1 = 0x7f0a0350;

  public static int diamond2 = 0x7f0a0351;

  public static int diamond3 = 0x7f0a0352;

  public static int diamondIcon = 0x7f0a0353;

  /**
   * diamondIcon (0x0353) and diamond_icon (0x0354) are adjacent but different ids, so code must
   * use the exact field that the layout uses.
   */
  public static int diamond_icon = 0x7f0a0354;

  public static int diamond_linear = 0x7f0a0355;

  public static int diamond_text = 0x7f0a0356;

  public static int dimensions = 0x7f0a0357;

  public static int direct = 0x7f0a0358;

  public static int disableHome = 0x7f0a0359;

  public static int disableIntraAutoTransition = 0x7f0a035a;

  public static int disablePostScroll = 0x7f0a035b;

  public static int disableScroll = 0x7f0a035c;

  public static int discount = 0x7f0a035d;

  public static int discount_price = 0x7f0a035e;

  public static int disjoint = 0x7f0a035f;

  public static int display = 0x7f0a0360;

  public static int display_always = 0x7f0a0361;

  public static int distance = 0x7f0a0362;

  public static int distance_naming = 0x7f0a0363;

  public static int divider = 0x7f0a0364;

  public static int dots = 0x7f0a0365;

  public static int doubleRipple = 0x7f0a0366;

  public static int down = 0x7f0a0367;

  public static int dr1_preview = 0x7f0a0368;

  public static int dr2_preview = 0x7f0a0369;

  public static int dr3_preview = 0x7f0a036a;

  public static int dr4_preview = 0x7f0a036b;

  public static int dr_pk_end_gif = 0x7f0a036c;

  public static int dr_pk_ico = 0x7f0a036d;

  public static int dr_pk_view = 0x7f0a036e;

  public static int dragAnticlockwise = 0x7f0a036f;

  public static int dragClockwise = 0x7f0a0370;

  public static int dragDown = 0x7f0a0371;

  public static int dragEnd = 0x7f0a0372;

  public static int dragLeft = 0x7f0a0373;

  public static int dragRight = 0x7f0a0374;

  public static int dragStart = 0x7f0a0375;

  public static int dragUp = 0x7f0a0376;

  public static int dragon_close = 0x7f0a0377;

  public static int dragon_immediate_participation = 0x7f0a0378;

  public static int dragon_immediate_participation_time = 0x7f0a0379;

  public static int dragon_money = 0x7f0a037a;

  public static int dragon_rule = 0x7f0a037b;

  public static int drawerContentContainer = 0x7f0a037c;

  public static int drawerLayout = 0x7f0a037d;

  public static int drawerList = 0x7f0a037e;

  /**
   * drawerLayout (0x037d) and drawer_layout (0x037f) are split by drawerList, because 'a' sorts
   * below 'i' after the shared "drawerL". Both camelCase names also precede the '_' name.
   */
  public static int drawer_layout = 0x7f0a037f;

  public static int dress_description = 0x7f0a0380;

  public static int dress_description2 = 0x7f0a0381;

  public static int dress_name = 0x7f0a0382;

  public static int dress_name2 = 0x7f0a0383;

  public static int dropdown_menu = 0x7f0a0384;

  public static int dsadada = 0x7f0a0385;

  public static int dsl_tab1 = 0x7f0a0386;

  public static int dsl_tab2 = 0x7f0a0387;

  public static int dt_switch = 0x7f0a0388;

  public static int due_in = 0x7f0a0389;

  public static int due_in_guard = 0x7f0a038a;

  public static int due_in_guard2 = 0x7f0a038b;

  public static int duration = 0x7f0a038c;

  public static int dynamic = 0x7f0a038d;

  public static int easeIn = 0x7f0a038e;

  public static int easeInOut = 0x7f0a038f;

  public static int easeOut = 0x7f0a0390;

  public static int east = 0x7f0a0391;

  public static int edit = 0x7f0a0392;

  public static int editText = 0x7f0a0393;

  /**
   * edit, editText, editTextText and edit_answer1 run from 0x0392 to 0x0395. Each name that is a
   * prefix of the next sorts first, and 'T' sorts below '_'.
   */
  public static int editTextText = 0x7f0a0394;

  public static int edit_answer1 = 0x7f0a0395;

  public static int edit_answer2 = 0x7f0a0396;

  public static int edit_btn = 0x7f0a0397;

  public static int edit_ci = 0x7f0a0398;

  public static int edit_code = 0x7f0a0399;

  public static int edit_coin_pj = 0x7f0a039a;

  public static int edit_coin_psq = 0x7f0a039b;

  public static int edit_confirm = 0x7f0a039c;

  public static int edit_count_pj = 0x7f0a039d;

  public static int edit_count_psq = 0x7f0a039e;

  public static int edit_invitecode_2 = 0x7f0a039f;

  public static int edit_new = 0x7f0a03a0;

  public static int edit_old = 0x7f0a03a1;

  public static int edit_phone = 0x7f0a03a2;

  public static int edit_pwd = 0x7f0a03a3;

  public static int edit_pwd_1 = 0x7f0a03a4;

  public static int edit_pwd_2 = 0x7f0a03a5;

  public static int edit_query = 0x7f0a03a6;

  public static int edit_question = 0x7f0a03a7;

  public static int edit_search = 0x7f0a03a8;

  public static int edit_spinner_arrow = 0x7f0a03a9;

  public static int edit_spinner_edit = 0x7f0a03aa;

  public static int edit_title = 0x7f0a03ab;

  public static int edit_user = 0x7f0a03ac;

  public static int effects_settings_layout = 0x7f0a03ad;

  public static int elastic = 0x7f0a03ae;

  public static int elites_image = 0x7f0a03af;

  public static int empty_layout = 0x7f0a03b0;

  /**
   * empty_view (0x03b1) and empty_view_tv (0x03b2) are separate ids. A lookup of one never returns
   * the view tagged with the other.
   */
  public static int empty_view = 0x7f0a03b1;

  public static int empty_view_tv = 0x7f0a03b2;

  public static int end = 0x7f0a03b3;

  public static int endToStart = 0x7f0a03b4;

  public static int end_padder = 0x7f0a03b5;

  public static int end_time = 0x7f0a03b6;

  public static int english = 0x7f0a03b7;

  public static int enjoy_image = 0x7f0a03b8;

  public static int enter = 0x7f0a03b9;

  public static int enterAlways = 0x7f0a03ba;

  public static int enterAlwaysCollapsed = 0x7f0a03bb;

  public static int enter_room_bg = 0x7f0a03bc;

  public static int enter_room_gif = 0x7f0a03bd;

  public static int enter_room_gif_small = 0x7f0a03be;

  public static int enter_room_group = 0x7f0a03bf;

  public static int enter_room_leave = 0x7f0a03c0;

  public static int enter_room_leave2 = 0x7f0a03c1;

  public static int enter_room_svg = 0x7f0a03c2;

  public static int enter_room_svg_small = 0x7f0a03c3;

  public static int enter_room_word = 0x7f0a03c4;

  public static int error_view = 0x7f0a03c5;

  public static int error_view_tv = 0x7f0a03c6;

  public static int established_nobility = 0x7f0a03c7;

  public static int et_back_text = 0x7f0a03c8;

  public static int et_input = 0x7f0a03c9;

  public static int et_search = 0x7f0a03ca;

  public static int exchange_particulars = 0x7f0a03cb;

  public static int exit = 0x7f0a03cc;

  public static int exitUntilCollapsed = 0x7f0a03cd;

  /**
   * Names under the exo_ prefix run from 0x03ce to the last field at 0x03f2. That is 0x24 plus 1,
   * or 37 consecutive fields.
   */
  public static int exo_ad_overlay = 0x7f0a03ce;

  public static int exo_artwork = 0x7f0a03cf;

  public static int exo_audio_track = 0x7f0a03d0;

  public static int exo_basic_controls = 0x7f0a03d1;

  public static int exo_bottom_bar = 0x7f0a03d2;

  public static int exo_buffering = 0x7f0a03d3;

  public static int exo_center_controls = 0x7f0a03d4;

  public static int exo_check = 0x7f0a03d5;

  public static int exo_content_frame = 0x7f0a03d6;

  public static int exo_controller = 0x7f0a03d7;

  public static int exo_controller_placeholder = 0x7f0a03d8;

  public static int exo_controls_background = 0x7f0a03d9;

  public static int exo_duration = 0x7f0a03da;

  public static int exo_error_message = 0x7f0a03db;

  public static int exo_extra_controls = 0x7f0a03dc;

  public static int exo_extra_controls_scroll_view = 0x7f0a03dd;

  public static int exo_ffwd = 0x7f0a03de;

  public static int exo_ffwd_with_amount = 0x7f0a03df;

  public static int exo_fullscreen = 0x7f0a03e0;

  public static int exo_icon = 0x7f0a03e1;

  public static int exo_main_text = 0x7f0a03e2;

  public static int exo_minimal_controls = 0x7f0a03e3;

  public static int exo_minimal_fullscreen = 0x7f0a03e4;

  public static int exo_next = 0x7f0a03e5;

  public static int exo_overflow_hide = 0x7f0a03e6;

  public static int exo_overflow_show = 0x7f0a03e7;

  public static int exo_overlay = 0x7f0a03e8;

  /**
   * exo_pause (0x03e9) sorts before exo_play (0x03ea) because 'a' is lower than 'l'. exo_play then
   * precedes exo_play_pause (0x03eb) because it is a prefix of that name.
   */
  public static int exo_pause = 0x7f0a03e9;

  public static int exo_play = 0x7f0a03ea;

  public static int exo_play_pause = 0x7f0a03eb;

  public static int exo_playback_speed = 0x7f0a03ec;

  public static int exo_position = 0x7f0a03ed;

  public static int exo_prev = 0x7f0a03ee;

  public static int exo_progress = 0x7f0a03ef;

  public static int exo_progress_placeholder = 0x7f0a03f0;

  public static int exo_repeat_toggle = 0x7f0a03f1;

  /**
   * Entry 0x03f2, which is 1010 in decimal, exactly 0x200 above the first field.
   */
  public static int exo_rew = 0x7f0a03f2;

  public static int exo_rew_with_amount=0x7f0a03f3;

  /**
   * Because it is not final, this field is not a compile-time constant, so Java does not allow it
   * as a case label in a switch. Code that branches on these ids has to compare them with if and
   * == instead.
   */
  public static int exo_settings=0x7f0a03f4;

  public static int exo_settings_listview=0x7f0a03f5;

  public static int exo_shuffle=0x7f0a03f6;

  public static int exo_shutter=0x7f0a03f7;

  public static int exo_sub_text=0x7f0a03f8;

  public static int exo_subtitle=0x7f0a03f9;

  public static int exo_subtitles=0x7f0a03fa;

  public static int exo_text=0x7f0a03fb;

  public static int exo_time=0x7f0a03fc;

  public static int exo_track_selection_view=0x7f0a03fd;

  public static int exo_vr=0x7f0a03fe;

  /**
   * The run carries across a hex digit here. exo_vr ends in 0x03fe, this field takes 0x03ff, and
   * exp_text next takes 0x0400, so the step stays exactly one even where the low digits roll over.
   */
  public static int exp=0x7f0a03ff;

  public static int exp_text=0x7f0a0400;

  public static int expand_activities_button=0x7f0a0401;

  public static int expand_collapse=0x7f0a0402;

  public static int expandable_text=0x7f0a0403;

  public static int expanded_menu=0x7f0a0404;

  public static int expire=0x7f0a0405;

  public static int expression=0x7f0a0406;

  public static int ext_common_phrases=0x7f0a0407;

  /**
   * Order follows character codes, not letters alone. faceTextView comes before face_btn because
   * uppercase T (0x54) sorts below underscore (0x5f), so it receives 0x7f0a0408 and face_btn gets
   * the next value, 0x7f0a0409.
   */
  public static int faceTextView=0x7f0a0408;

  public static int face_btn=0x7f0a0409;

  public static int face_view=0x7f0a040a;

  public static int fade=0x7f0a040b;

  public static int fan_club=0x7f0a040c;

  public static int fans=0x7f0a040d;

  public static int fans_btn=0x7f0a040e;

  public static int fans_enter_room_bg=0x7f0a040f;

  public static int fans_enter_room_leave=0x7f0a0410;

  public static int fans_group=0x7f0a0411;

  public static int fans_val=0x7f0a0412;

  public static int fbk_btn=0x7f0a0413;

  public static int feed_pg_it=0x7f0a0414;

  public static int feedback_edittext=0x7f0a0415;

  public static int fhd=0x7f0a0416;

  public static int fhd_text=0x7f0a0417;

  public static int fifty=0x7f0a0418;

  public static int fill=0x7f0a0419;

  public static int fill_horizontal=0x7f0a041a;

  public static int fill_parent=0x7f0a041b;

  public static int fill_vertical=0x7f0a041c;

  public static int filled=0x7f0a041d;

  public static int filter_shape=0x7f0a041e;

  public static int filter_view=0x7f0a041f;

  public static int fingers_slide=0x7f0a0420;

  public static int first_image=0x7f0a0421;

  public static int fit=0x7f0a0422;

  /**
   * The same rule holds in a longer run: fit, fitDrawablePadding, fitToContents and fixed take
   * 0x0422 through 0x0425, since D (0x44) and T (0x54) both sort below lowercase x (0x78).
   */
  public static int fitDrawablePadding=0x7f0a0423;

  public static int fitToContents=0x7f0a0424;

  public static int fixed=0x7f0a0425;

  public static int fixed_height=0x7f0a0426;

  public static int fixed_width=0x7f0a0427;

  public static int fl_border=0x7f0a0428;

  public static int fl_bottom=0x7f0a0429;

  public static int fl_bubble=0x7f0a042a;

  public static int fl_content=0x7f0a042b;

  public static int fl_receiver_fire=0x7f0a042c;

  public static int fl_send_fire=0x7f0a042d;

  public static int fl_top=0x7f0a042e;

  public static int flip=0x7f0a042f;

  public static int float_banner_home=0x7f0a0430;

  public static int float_settings_layout=0x7f0a0431;

  public static int floating=0x7f0a0432;

  public static int focus_on=0x7f0a0433;

  public static int folder_list=0x7f0a0434;

  public static int follow=0x7f0a0435;

  public static int follow_img=0x7f0a0436;

  public static int follow_list=0x7f0a0437;

  public static int follow_text=0x7f0a0438;

  public static int follow_user=0x7f0a0439;

  public static int following_anchor=0x7f0a043a;

  public static int footer=0x7f0a043b;

  /**
   * footer and footerView are separate fields with adjacent values, 0x7f0a043b and 0x7f0a043c.
   * Code that passes one where the other is meant gets a different id, and nothing here links the
   * two.
   */
  public static int footerView=0x7f0a043c;

  public static int forever=0x7f0a043d;

  public static int forty=0x7f0a043e;

  public static int fragment=0x7f0a043f;

  public static int fragment_container_view_tag=0x7f0a0440;

  public static int frame_blind_top=0x7f0a0441;

  public static int frame_gift_list=0x7f0a0442;

  public static int frame_img=0x7f0a0443;

  public static int frame_img_pk=0x7f0a0444;

  public static int free_pk_num=0x7f0a0445;

  public static int frost=0x7f0a0446;

  public static int fsm_mgp_container_timeout=0x7f0a0447;

  public static int fsm_mgp_game_loading_progress=0x7f0a0448;

  public static int fsm_mgp_game_running_only_test=0x7f0a0449;

  public static int fsm_mgp_tv_continue_wait=0x7f0a044a;

  public static int fsm_mgp_tv_timeout_reload=0x7f0a044b;

  public static int fsm_mgp_tv_timeout_tip=0x7f0a044c;

  public static int ft_hot_add=0x7f0a044d;

  public static int ft_title=0x7f0a044e;

  public static int fullPopupContainer=0x7f0a044f;

  public static int full_screen=0x7f0a0450;

  public static int full_service_notice_new=0x7f0a0451;

  public static int full_service_notice_new_bg=0x7f0a0452;

  public static int full_service_notice_new_icon=0x7f0a0453;

  public static int full_service_notice_new_text=0x7f0a0454;

  public static int fun_game_name=0x7f0a0455;

  public static int fun_game_pic=0x7f0a0456;

  public static int fun_games=0x7f0a0457;

  public static int fun_games_list=0x7f0a0458;

  public static int func=0x7f0a0459;

  public static int fyt_bottom_view=0x7f0a045a;

  public static int game_close_wheat=0x7f0a045b;

  public static int game_container=0x7f0a045c;

  public static int game_icon=0x7f0a045d;

  public static int game_review_input=0x7f0a045e;

  public static int game_seat=0x7f0a045f;

  public static int game_sill=0x7f0a0460;

  public static int game_status=0x7f0a0461;

  public static int game_title=0x7f0a0462;

  public static int gcv_img=0x7f0a0463;

  public static int gcv_title=0x7f0a0464;

  public static int get_name=0x7f0a0465;

  public static int gh_name=0x7f0a0466;

  public static int ghost_view=0x7f0a0467;

  public static int ghost_view_holder=0x7f0a0468;

  public static int gif_gift_tip=0x7f0a0469;

  public static int gif_gift_tip_all_server=0x7f0a046a;

  public static int gif_gift_tip_buy_guard=0x7f0a046b;

  public static int gif_gift_tip_buy_guard_new=0x7f0a046c;

  public static int gif_gift_tip_buy_liang_name=0x7f0a046d;

  public static int gif_gift_tip_buy_vip=0x7f0a046e;

  public static int gif_gift_tip_buy_zuoji=0x7f0a046f;

  public static int gif_gift_tip_group=0x7f0a0470;

  public static int gif_gift_tip_group_all_server=0x7f0a0471;

  public static int gif_gift_tip_group_buy_guard=0x7f0a0472;

  public static int gif_gift_tip_group_buy_guard_new=0x7f0a0473;

  public static int gif_gift_tip_group_buy_liang_name=0x7f0a0474;

  public static int gif_gift_tip_group_buy_vip=0x7f0a0475;

  public static int gif_gift_tip_group_buy_zuoji=0x7f0a0476;

  public static int gif_view=0x7f0a0477;

  public static int gift=0x7f0a0478;

  public static int gift3_text=0x7f0a0479;

  /**
   * giftIcon and gift_icon differ only in spelling, yet they hold 0x7f0a047a and 0x7f0a0490,
   * twenty-two apart. Any == test between ids tells them apart, so a change must keep each caller
   * on the field it means.
   */
  public static int giftIcon=0x7f0a047a;

  public static int giftInfo=0x7f0a047b;

  public static int giftList=0x7f0a047c;

  public static int giftName=0x7f0a047d;

  public static int giftNumberLayout=0x7f0a047e;

  public static int gift_add_btn=0x7f0a047f;

  public static int gift_all=0x7f0a0480;

  public static int gift_back=0x7f0a0481;

  public static int gift_bg=0x7f0a0482;

  public static int gift_bottom=0x7f0a0483;

  public static int gift_btn=0x7f0a0484;

  public static int gift_close=0x7f0a0485;

  public static int gift_config_layout=0x7f0a0486;

  public static int gift_count=0x7f0a0487;

  public static int gift_description=0x7f0a0488;

  public static int gift_details=0x7f0a0489;

  public static int gift_details_btn=0x7f0a048a;

  public static int gift_details_btn2=0x7f0a048b;

  public static int gift_gif=0x7f0a048c;

  public static int gift_group_1=0x7f0a048d;

  public static int gift_group_2=0x7f0a048e;

  public static int gift_group_count=0x7f0a048f;

  public static int gift_icon=0x7f0a0490;

  public static int gift_image=0x7f0a0491;

  public static int gift_img=0x7f0a0492;

  public static int gift_itle=0x7f0a0493;

  public static int gift_layout=0x7f0a0494;

  public static int gift_list=0x7f0a0495;

  public static int gift_loading=0x7f0a0496;

  public static int gift_loading_layout=0x7f0a0497;

  public static int gift_name=0x7f0a0498;

  public static int gift_naming_icon=0x7f0a0499;

  public static int gift_number=0x7f0a049a;

  public static int gift_number_layout=0x7f0a049b;

  public static int gift_overvalue=0x7f0a049c;

  public static int gift_overvalue3=0x7f0a049d;

  public static int gift_prank_not_date=0x7f0a049e;

  public static int gift_progress=0x7f0a049f;

  public static int gift_schedule=0x7f0a04a0;

  public static int gift_send_layout=0x7f0a04a1;

  public static int gift_soles=0x7f0a04a2;

  public static int gift_status=0x7f0a04a3;

  public static int gift_svga=0x7f0a04a4;

  public static int gift_switch1_btn=0x7f0a04a5;

  public static int gift_switch1_desc_text=0x7f0a04a6;

  public static int gift_switch1_title_text=0x7f0a04a7;

  public static int gift_tab_layout=0x7f0a04a8;

  public static int gift_text=0x7f0a04a9;

  public static int gift_title=0x7f0a04aa;

  public static int gift_tv_max=0x7f0a04ab;

  public static int gift_tv_progress=0x7f0a04ac;

  public static int gift_type_now_switch=0x7f0a04ad;

  public static int gift_type_now_text=0x7f0a04ae;

  public static int gift_type_todo=0x7f0a04af;

  public static int gift_wall=0x7f0a04b0;

  public static int gift_wall_achieve_banner=0x7f0a04b1;

  public static int gift_wall_data=0x7f0a04b2;

  public static int gift_wall_no_data=0x7f0a04b3;

  public static int git_background2=0x7f0a04b4;

  public static int git_title=0x7f0a04b5;

  public static int give=0x7f0a04b6;

  public static int give_group=0x7f0a04b7;

  public static int glide_custom_view_target_tag=0x7f0a04b8;

  public static int go_charge=0x7f0a04b9;

  public static int go_home_anchor=0x7f0a04ba;

  public static int go_home_user=0x7f0a04bb;

  public static int go_nobility=0x7f0a04bc;

  public static int god_guard=0x7f0a04bd;

  public static int gold=0x7f0a04be;

  /**
   * goldCoin (0x7f0a04bf) and gold_coin (0x7f0a04c0) are neighbours because gold itself precedes
   * both and C sorts below the underscore. They remain two distinct ids.
   */
  public static int goldCoin=0x7f0a04bf;

  public static int gold_coin=0x7f0a04c0;

  public static int gold_icon=0x7f0a04c1;

  public static int gold_layout=0x7f0a04c2;

  public static int gold_num=0x7f0a04c3;

  public static int gold_text=0x7f0a04c4;

  public static int golden_bean_number=0x7f0a04c5;

  public static int golden_icon_beans=0x7f0a04c6;

  public static int golden_layout=0x7f0a04c7;

  public static int golden_name=0x7f0a04c8;

  public static int gone=0x7f0a04c9;

  public static int good_nub_ico=0x7f0a04ca;

  public static int googleLayout=0x7f0a04cb;

  public static int got_room_view=0x7f0a04cc;

  public static int goto_room_view=0x7f0a04cd;

  public static int goto_sign=0x7f0a04ce;

  public static int graph=0x7f0a04cf;

  public static int graph_wrap=0x7f0a04d0;

  public static int grid=0x7f0a04d1;

  public static int grid_item_image=0x7f0a04d2;

  public static int grid_item_subscript=0x7f0a04d3;

  public static int grid_item_title=0x7f0a04d4;

  public static int group=0x7f0a04d5;

  public static int group_1=0x7f0a04d6;

  public static int group_2=0x7f0a04d7;

  public static int group_3=0x7f0a04d8;

  public static int group_divider=0x7f0a04d9;

  public static int group_list_item_accessoryView=0x7f0a04da;

  public static int group_list_item_detailTextView=0x7f0a04db;

  public static int group_list_item_imageView=0x7f0a04dc;

  public static int group_list_item_space=0x7f0a04dd;

  public static int group_list_item_textContainer=0x7f0a04de;

  public static int group_list_item_textView=0x7f0a04df;

  public static int group_list_item_tips_dot=0x7f0a04e0;

  public static int group_list_item_tips_new=0x7f0a04e1;

  public static int group_list_section_header_textView=0x7f0a04e2;

  public static int group_pj=0x7f0a04e3;

  public static int group_psq=0x7f0a04e4;

  public static int group_special=0x7f0a04e5;

  public static int grouping=0x7f0a04e6;

  public static int groups=0x7f0a04e7;

  public static int guang=0x7f0a04e8;

  public static int guard_all_server_notify_bg=0x7f0a04e9;

  public static int guard_anchor_name=0x7f0a04ea;

  public static int guard_arrow=0x7f0a04eb;

  public static int guard_back=0x7f0a04ec;

  public static int guard_btn=0x7f0a04ed;

  public static int guard_btn_buy=0x7f0a04ee;

  /**
   * guard_buy (0x04ef), guard_buy_button, guard_buy_goback, guard_buy_money and guard_buy_title
   * all come before guard_buys (0x04f4), because the underscore (0x5f) sorts below lowercase s
   * (0x73).
   */
  public static int guard_buy=0x7f0a04ef;

  public static int guard_buy_button=0x7f0a04f0;

  public static int guard_buy_goback=0x7f0a04f1;

  public static int guard_buy_money=0x7f0a04f2;

  public static int guard_buy_title=0x7f0a04f3;

  public static int guard_buys=0x7f0a04f4;

  public static int guard_buys_layout=0x7f0a04f5;

  public static int guard_coin=0x7f0a04f6;

  public static int guard_coin2=0x7f0a04f7;

  public static int guard_coin_name=0x7f0a04f8;

  public static int guard_constraintLayout=0x7f0a04f9;

  public static int guard_group=0x7f0a04fa;

  public static int guard_group_wrap=0x7f0a04fb;

  public static int guard_hint=0x7f0a04fc;

  public static int guard_icon=0x7f0a04fd;

  public static int guard_imageView=0x7f0a04fe;

  public static int guard_imageView2=0x7f0a04ff;

  /**
   * guard_imageView2 takes 0x7f0a04ff and this field takes 0x7f0a0500, because the digit 2 (0x32)
   * sorts below the underscore. The low byte rolls over from 0xff to 0x00 while the value still
   * rises by exactly one.
   */
  public static int guard_imageView_one=0x7f0a0500;

  public static int guard_imageView_two=0x7f0a0501;

  public static int guard_layout=0x7f0a0502;

  public static int guard_level=0x7f0a0503;

  public static int guard_linearLayout=0x7f0a0504;

  public static int guard_month=0x7f0a0505;

  public static int guard_month_linear=0x7f0a0506;

  public static int guard_num=0x7f0a0507;

  public static int guard_number_img=0x7f0a0508;

  public static int guard_number_text=0x7f0a0509;

  public static int guard_open=0x7f0a050a;

  public static int guard_privilege=0x7f0a050b;

  public static int guard_relativeLayout=0x7f0a050c;

  public static int guard_rights=0x7f0a050d;

  public static int guard_rootView=0x7f0a050e;

  public static int guard_rule=0x7f0a050f;

  public static int guard_submit=0x7f0a0510;

  public static int guard_textView2=0x7f0a0511;

  public static int guard_time=0x7f0a0512;

  public static int guard_tip1=0x7f0a0513;

  public static int guard_tip2=0x7f0a0514;

  public static int guard_tip_layout=0x7f0a0515;

  public static int guard_title_top=0x7f0a0516;

  public static int guard_val=0x7f0a0517;

  public static int guardian_medal=0x7f0a0518;

  public static int guardian_privilege=0x7f0a0519;

  public static int guardian_task=0x7f0a051a;

  public static int guardian_task_view=0x7f0a051b;

  public static int guardian_tasks=0x7f0a051c;

  public static int guardian_tasks_my_rank=0x7f0a051d;

  public static int guarding_the_anchor=0x7f0a051e;

  public static int guide_layout=0x7f0a051f;

  public static int guide_svga=0x7f0a0520;

  public static int guideline=0x7f0a0521;

  public static int gz_view=0x7f0a0522;

  public static int hava_data=0x7f0a0523;

  public static int hava_data_list=0x7f0a0524;

  public static int hd=0x7f0a0525;

  public static int hd_text=0x7f0a0526;

  public static int hdd_switch=0x7f0a0527;

  public static int head_portrait=0x7f0a0528;

  public static int header=0x7f0a0529;

  public static int header_title=0x7f0a052a;

  public static int heart_off=0x7f0a052b;

  public static int heart_on=0x7f0a052c;

  public static int height=0x7f0a052d;

  public static int help=0x7f0a052e;

  public static int hideCover=0x7f0a052f;

  /**
   * hideCover, hideLayout, hide_in_inspector_tag and hideable run 0x052f to 0x0532. The underscore
   * (0x5f) sorts below lowercase a (0x61), so hide_in_inspector_tag lands before hideable.
   */
  public static int hideLayout=0x7f0a0530;

  public static int hide_in_inspector_tag=0x7f0a0531;

  public static int hideable=0x7f0a0532;

  public static int highlight=0x7f0a0533;

  public static int hind_layout=0x7f0a0534;

  public static int hint=0x7f0a0535;

  public static int history=0x7f0a0536;

  public static int home=0x7f0a0537;

  public static int homeAsUp=0x7f0a0538;

  public static int honor=0x7f0a0539;

  public static int honorRequest=0x7f0a053a;

  public static int honor_icon=0x7f0a053b;

  public static int honor_layout=0x7f0a053c;

  public static int honor_val=0x7f0a053d;

  public static int hor_recycler=0x7f0a053e;

  public static int horizontal=0x7f0a053f;

  public static int horizontal_only=0x7f0a0540;

  public static int host_name=0x7f0a0541;

  public static int hot_btn=0x7f0a0542;

  public static int hour=0x7f0a0543;

  public static int hour_rank_layout=0x7f0a0544;

  public static int hour_rank_layout2=0x7f0a0545;

  public static int hour_rank_list=0x7f0a0546;

  public static int house_owner=0x7f0a0547;

  public static int house_owner_arrow=0x7f0a0548;

  public static int house_owner_text=0x7f0a0549;

  public static int html_error=0x7f0a054a;

  public static int hundred=0x7f0a054b;

  public static int hurry_contact=0x7f0a054c;

  public static int ic_empty=0x7f0a054d;

  /**
   * ico, ico1, ico2 and ico3 hold 0x054e to 0x0551, and icon follows at 0x0552 because digits sort
   * below lowercase n. Each of these names maps to one field only.
   */
  public static int ico=0x7f0a054e;

  public static int ico1=0x7f0a054f;

  public static int ico2=0x7f0a0550;

  public static int ico3=0x7f0a0551;

  public static int icon=0x7f0a0552;

  public static int icon2=0x7f0a0553;

  /**
   * iconLayout, iconSudClose and icon_arrow take 0x0554, 0x0555 and 0x0556. Uppercase L and S both
   * sort below the underscore, so these camel-case names come before every icon_ name.
   */
  public static int iconLayout=0x7f0a0554;

  public static int iconSudClose=0x7f0a0555;

  public static int icon_arrow=0x7f0a0556;

  public static int icon_cancel=0x7f0a0557;

  public static int icon_fhd=0x7f0a0558;

  public static int icon_gift_wall=0x7f0a0559;

  public static int icon_group=0x7f0a055a;

  public static int icon_hd=0x7f0a055b;

  public static int icon_img=0x7f0a055c;

  public static int icon_instructions=0x7f0a055d;

  public static int icon_live=0x7f0a055e;

  public static int icon_masking=0x7f0a055f;

  public static int icon_new_game=0x7f0a0560;

  public static int icon_only=0x7f0a0561;

  public static int icon_pk_top=0x7f0a0562;

  public static int icon_sd=0x7f0a0563;

  public static int icon_sign=0x7f0a0564;

  public static int icon_slice_368=0x7f0a0565;

  public static int icon_start=0x7f0a0566;

  public static int icon_start_number=0x7f0a0567;

  public static int icon_withdraw=0x7f0a0568;

  public static int id_val=0x7f0a0569;

  public static int ifRoom=0x7f0a056a;

  public static int ignore=0x7f0a056b;

  public static int ignoreRequest=0x7f0a056c;

  public static int ijiasdw=0x7f0a056d;

  public static int illustrate_close=0x7f0a056e;

  public static int image=0x7f0a056f;

  public static int imageView=0x7f0a0570;

  /**
   * Numbers inside names sort as text, not by value. imageView10 through imageView17 take 0x0571
   * to 0x0578, and only then does imageView2 get 0x0579, since the character 1 sorts below 2.
   */
  public static int imageView10=0x7f0a0571;

  public static int imageView11=0x7f0a0572;

  public static int imageView12=0x7f0a0573;

  public static int imageView13=0x7f0a0574;

  public static int imageView14=0x7f0a0575;

  public static int imageView15=0x7f0a0576;

  public static int imageView16=0x7f0a0577;

  public static int imageView17=0x7f0a0578;

  public static int imageView2=0x7f0a0579;

  public static int imageView3=0x7f0a057a;

  public static int imageView4=0x7f0a057b;

  /**
   * imageView41 takes 0x057c, between imageView4 (0x057b) and imageView5 (0x057d), and imageView51
   * likewise follows imageView5. In both cases the name with the extra digit lands straight after
   * its shorter prefix.
   */
  public static int imageView41=0x7f0a057c;

  public static int imageView5=0x7f0a057d;

  public static int imageView51=0x7f0a057e;

  public static int imageView6=0x7f0a057f;

  public static int imageView7=0x7f0a0580;

  public static int imageView8=0x7f0a0581;

  public static int imageView9=0x7f0a0582;

  public static int image_avatar=0x7f0a0583;

  public static int image_folder_view=0x7f0a0584;

  public static int image_girl=0x7f0a0585;

  public static int image_grade1=0x7f0a0586;

  public static int image_grade2=0x7f0a0587;

  public static int image_grade3=0x7f0a0588;

  public static int image_grade4=0x7f0a0589;

  public static int image_man=0x7f0a058a;

  public static int image_view=0x7f0a058b;

  public static int image_view_crop=0x7f0a058c;

  public static int image_view_logo=0x7f0a058d;

  public static int image_view_state_aspect_ratio=0x7f0a058e;

  public static int image_view_state_rotate=0x7f0a058f;

  public static int image_view_state_scale=0x7f0a0590;

  public static int img=0x7f0a0591;

  public static int img1=0x7f0a0592;

  /**
   * img1, img1Layout and img1_del take 0x0592, 0x0593 and 0x0594, because L sorts below the
   * underscore. The same pattern repeats for img2 and img3, whose base fields sit three ids apart.
   */
  public static int img1Layout=0x7f0a0593;

  public static int img1_del=0x7f0a0594;

  public static int img2=0x7f0a0595;

  public static int img2Layout=0x7f0a0596;

  public static int img2_del=0x7f0a0597;

  public static int img3=0x7f0a0598;

  public static int img3Layout=0x7f0a0599;

  public static int img3_del=0x7f0a059a;

  public static int imgLayout=0x7f0a059b;

  /**
   * img_1 (0x7f0a059c) is a different field from img1 (0x7f0a0592). Only the underscore separates
   * the names, and the values are ten apart.
   */
  public static int img_1=0x7f0a059c;

  public static int img_2=0x7f0a059d;

  public static int img_administrator=0x7f0a059e;

  public static int img_administrator_layout=0x7f0a059f;

  public static int img_administrator_logo=0x7f0a05a0;

  public static int img_anchor_say=0x7f0a05a1;

  public static int img_bg=0x7f0a05a2;

  public static int img_clarity=0x7f0a05a3;

  public static int img_content=0x7f0a05a4;

  public static int img_content2_pic1=0x7f0a05a5;

  public static int img_content2_pic2=0x7f0a05a6;

  public static int img_content_pic1=0x7f0a05a7;

  public static int img_content_pic2=0x7f0a05a8;

  public static int img_content_pic3=0x7f0a05a9;

  public static int img_english=0x7f0a05aa;

  public static int img_event=0x7f0a05ab;

  public static int img_gift1=0x7f0a05ac;

  public static int img_gift2=0x7f0a05ad;

  public static int img_gift3=0x7f0a05ae;

  public static int img_gift_pice1=0x7f0a05af;

  public static int img_gift_pice2=0x7f0a05b0;

  public static int img_gift_pice3=0x7f0a05b1;

  public static int img_head=0x7f0a05b2;

  public static int img_hot_gif=0x7f0a05b3;

  public static int img_item_interaction=0x7f0a05b4;

  public static int img_kefu=0x7f0a05b5;

  public static int img_lv_pic=0x7f0a05b6;

  public static int img_main_bg_tab=0x7f0a05b7;

  public static int img_me_advertisement=0x7f0a05b8;

  public static int img_more=0x7f0a05b9;

  public static int img_new=0x7f0a05ba;

  public static int img_news_interaction=0x7f0a05bb;

  public static int img_news_notice=0x7f0a05bc;

  public static int img_news_online=0x7f0a05bd;

  public static int img_no_new=0x7f0a05be;

  public static int img_nodata_pic=0x7f0a05bf;

  public static int img_onecz=0x7f0a05c0;

  public static int img_pk_fist_l=0x7f0a05c1;

  public static int img_pk_fist_r=0x7f0a05c2;

  public static int img_pk_show_l=0x7f0a05c3;

  public static int img_pk_show_r=0x7f0a05c4;

  public static int img_setting=0x7f0a05c5;

  public static int img_system_messages=0x7f0a05c6;

  public static int img_traditional_chinese=0x7f0a05c7;

  public static int img_trophy=0x7f0a05c8;

  public static int img_view=0x7f0a05c9;

  public static int img_week_head=0x7f0a05ca;

  public static int img_zg_img=0x7f0a05cb;

  public static int imgbtn_nav_back=0x7f0a05cc;

  public static int imgbtn_nav_option=0x7f0a05cd;

  public static int immediateStop=0x7f0a05ce;

  public static int impress_arrow=0x7f0a05cf;

  public static int impress_group=0x7f0a05d0;

  public static int in=0x7f0a05d1;

  public static int in_batch=0x7f0a05d2;

  public static int include=0x7f0a05d3;

  public static int include2=0x7f0a05d4;

  public static int include3=0x7f0a05d5;

  public static int include4=0x7f0a05d6;

  public static int included=0x7f0a05d7;

  /**
   * Every value here has its top bit clear, since 0x7f is below 0x80. All ids are therefore
   * positive ints, and comparing two of them with < gives the same order as their names.
   */
  public static int indicator=0x7f0a05d8;

  public static int indicator1=0x7f0a05d9;

  public static int indicator2=0x7f0a05da;

  public static int indicator3=0x7f0a05db;

  public static int indicatorInside=0x7f0a05dc;

  public static int indicator_container=0x7f0a05dd;

  public static int individual_set=0x7f0a05de;

  public static int info=0x7f0a05df;

  public static int information=0x7f0a05e0;

  public static int information1=0x7f0a05e1;

  public static int information2=0x7f0a05e2;

  public static int information3=0x7f0a05e3;

  public static int inline=0x7f0a05e4;

  public static int inner_container=0x7f0a05e5;

  public static int input=0x7f0a05e6;

  public static int input_ali_account=0x7f0a05e7;

  public static int input_ali_name=0x7f0a05e8;

  public static int input_bank_account=0x7f0a05e9;

  public static int input_bank_name=0x7f0a05ea;

  public static int input_bank_user_name=0x7f0a05eb;

  public static int input_group_1=0x7f0a05ec;

  public static int input_group_2=0x7f0a05ed;

  public static int input_group_3=0x7f0a05ee;

  /**
   * A name that is a prefix of another sorts first, so input_panel takes 0x7f0a05ef ahead of
   * input_panel_add_btn at 0x05f0 and the other input_panel_ fields after it.
   */
  public static int input_panel=0x7f0a05ef;

  public static int input_panel_add_btn=0x7f0a05f0;

  public static int input_panel_add_or_send=0x7f0a05f1;

  public static int input_panel_cancel_btn=0x7f0a05f2;

  public static int input_panel_emoji_btn=0x7f0a05f3;

  /**
   * Last and highest value, 0x7f0a05f4, 0x402 above the first field.
   */
  public static int input_panel_img_btn=0x7f0a05f4;
}
