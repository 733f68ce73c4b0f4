/*
 * Holds integer ids, one per name, as public static int fields of the nested R$id class. Nothing
 * here reads or writes them; other code picks a field by name and passes its value wherever an id
 * is expected. The fields appear in ASCII order of their names, and their values rise with that
 * order, each exactly one above the field before it, from 0x7f0a03f3 to 0x7f0a05f4. Every value
 * shares the upper half 0x7f0a and differs only in the lower 16 bits, so no two fields hold the
 * same number. Because the fields are not final, each read happens at run time and sees whatever
 * value the field holds at that moment.
 */
package myname.quarefen.vallelio;

// Static resource id constants for views and layout tags.
public final class R$id {
  /**
   * Lowest value in the run. Subtracting it from any other field gives that field's position,
   * counting from zero. For example, exo_vr holds 0x7f0a03fe, and 0x03fe minus 0x03f3 is 11, so
   * exo_vr is the twelfth field.
   */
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
   * Last and highest value, 0x7f0a05f4. The span from 0x03f3 to 0x05f4 is 0x201 steps, so the
   * class holds 514 fields with no gaps and no repeats.
   */
  public static int input_panel_img_btn=0x7f0a05f4;
}
