package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$anim {

  /**
   * Original: @anim/abc_fade_in
   */
  public static int abc_fade_in=0x7f010000;

  /**
   * Original: @anim/abc_fade_out
   */
  public static int abc_fade_out=0x7f010001;

  /**
   * Original: @anim/abc_grow_fade_in_from_bottom
   */
  public static int abc_grow_fade_in_from_bottom=0x7f010002;

  /**
   * Original: @anim/abc_popup_enter
   */
  public static int abc_popup_enter=0x7f010003;

  /**
   * Original: @anim/abc_popup_exit
   */
  public static int abc_popup_exit=0x7f010004;

  /**
   * Original: @anim/abc_shrink_fade_out_from_bottom
   */
  public static int abc_shrink_fade_out_from_bottom=0x7f010005;

  /**
   * Original: @anim/abc_slide_in_bottom
   */
  public static int abc_slide_in_bottom=0x7f010006;

  /**
   * Original: @anim/abc_slide_in_top
   */
  public static int abc_slide_in_top=0x7f010007;

  /**
   * Original: @anim/abc_slide_out_bottom
   */
  public static int abc_slide_out_bottom=0x7f010008;

  /**
   * Original: @anim/abc_slide_out_top
   */
  public static int abc_slide_out_top=0x7f010009;

  /**
   * Original: @anim/abc_tooltip_enter
   */
  public static int abc_tooltip_enter=0x7f01000a;

  /**
   * Original: @anim/abc_tooltip_exit
   */
  public static int abc_tooltip_exit=0x7f01000b;

  /**
   * Original: @anim/anim_bottom_in
   */
  public static int anim_bottom_in=0x7f01000c;

  /**
   * Original: @anim/anim_bottom_out
   */
  public static int anim_bottom_out=0x7f01000d;

  /**
   * Original: @anim/anim_left_in
   */
  public static int anim_left_in=0x7f01000e;

  /**
   * Original: @anim/anim_left_out
   */
  public static int anim_left_out=0x7f01000f;

  /**
   * Original: @anim/anim_loading_gift
   */
  public static int anim_loading_gift=0x7f010010;

  /**
   * Original: @anim/anim_marquee_in
   */
  public static int anim_marquee_in=0x7f010011;

  /**
   * Original: @anim/anim_marquee_out
   */
  public static int anim_marquee_out=0x7f010012;

  /**
   * Original: @anim/anim_right_in
   */
  public static int anim_right_in=0x7f010013;

  /**
   * Original: @anim/anim_right_out
   */
  public static int anim_right_out=0x7f010014;

  /**
   * Original: @anim/anim_top_in
   */
  public static int anim_top_in=0x7f010015;

  /**
   * Original: @anim/anim_top_out
   */
  public static int anim_top_out=0x7f010016;

  /**
   * Original: @anim/bottomview_anim_enter
   */
  public static int bottomview_anim_enter=0x7f010017;

  /**
   * Original: @anim/bottomview_anim_enter_2
   */
  public static int bottomview_anim_enter_2=0x7f010018;

  /**
   * Original: @anim/bottomview_anim_exit
   */
  public static int bottomview_anim_exit=0x7f010019;

  /**
   * Original: @anim/bottomview_anim_exit_2
   */
  public static int bottomview_anim_exit_2=0x7f01001a;

  /**
   * Original: @anim/btn_checkbox_to_checked_box_inner_merged_animation
   */
  public static int btn_checkbox_to_checked_box_inner_merged_animation=0x7f01001b;

  /**
   * Original: @anim/btn_checkbox_to_checked_box_outer_merged_animation
   */
  public static int btn_checkbox_to_checked_box_outer_merged_animation=0x7f01001c;

  /**
   * Original: @anim/btn_checkbox_to_checked_icon_null_animation
   */
  public static int btn_checkbox_to_checked_icon_null_animation=0x7f01001d;

  /**
   * Original: @anim/btn_checkbox_to_unchecked_box_inner_merged_animation
   */
  public static int btn_checkbox_to_unchecked_box_inner_merged_animation=0x7f01001e;

  /**
   * Original: @anim/btn_checkbox_to_unchecked_check_path_merged_animation
   */
  public static int btn_checkbox_to_unchecked_check_path_merged_animation=0x7f01001f;

  /**
   * Original: @anim/btn_checkbox_to_unchecked_icon_null_animation
   */
  public static int btn_checkbox_to_unchecked_icon_null_animation=0x7f010020;

  /**
   * Original: @anim/btn_radio_to_off_mtrl_dot_group_animation
   */
  public static int btn_radio_to_off_mtrl_dot_group_animation=0x7f010021;

  /**
   * Original: @anim/btn_radio_to_off_mtrl_ring_outer_animation
   */
  public static int btn_radio_to_off_mtrl_ring_outer_animation=0x7f010022;

  /**
   * Original: @anim/btn_radio_to_off_mtrl_ring_outer_path_animation
   */
  public static int btn_radio_to_off_mtrl_ring_outer_path_animation=0x7f010023;

  /**
   * Original: @anim/btn_radio_to_on_mtrl_dot_group_animation
   */
  public static int btn_radio_to_on_mtrl_dot_group_animation=0x7f010024;

  /**
   * Original: @anim/btn_radio_to_on_mtrl_ring_outer_animation
   */
  public static int btn_radio_to_on_mtrl_ring_outer_animation=0x7f010025;

  /**
   * Original: @anim/btn_radio_to_on_mtrl_ring_outer_path_animation
   */
  public static int btn_radio_to_on_mtrl_ring_outer_path_animation=0x7f010026;

  /**
   * Original: @anim/cookiebar_interpolator_slight_anticipate
   */
  public static int cookiebar_interpolator_slight_anticipate=0x7f010027;

  /**
   * Original: @anim/cookiebar_interpolator_slight_overshoot
   */
  public static int cookiebar_interpolator_slight_overshoot=0x7f010028;

  /**
   * Original: @anim/cookiebar_slide_in_from_bottom
   */
  public static int cookiebar_slide_in_from_bottom=0x7f010029;

  /**
   * Original: @anim/cookiebar_slide_in_from_top
   */
  public static int cookiebar_slide_in_from_top=0x7f01002a;

  /**
   * Original: @anim/cookiebar_slide_out_to_bottom
   */
  public static int cookiebar_slide_out_to_bottom=0x7f01002b;

  /**
   * Original: @anim/cookiebar_slide_out_to_top
   */
  public static int cookiebar_slide_out_to_top=0x7f01002c;

  /**
   * Original: @anim/ddm_mask_in
   */
  public static int ddm_mask_in=0x7f01002d;

  /**
   * Original: @anim/ddm_mask_out
   */
  public static int ddm_mask_out=0x7f01002e;

  /**
   * Original: @anim/ddm_menu_in
   */
  public static int ddm_menu_in=0x7f01002f;

  /**
   * Original: @anim/ddm_menu_out
   */
  public static int ddm_menu_out=0x7f010030;

  /**
   * Original: @anim/design_bottom_sheet_slide_in
   */
  public static int design_bottom_sheet_slide_in=0x7f010031;

  /**
   * Original: @anim/design_bottom_sheet_slide_out
   */
  public static int design_bottom_sheet_slide_out=0x7f010032;

  /**
   * Original: @anim/design_snackbar_in
   */
  public static int design_snackbar_in=0x7f010033;

  /**
   * Original: @anim/design_snackbar_out
   */
  public static int design_snackbar_out=0x7f010034;

  /**
   * Original: @anim/dialog_sheet_enter
   */
  public static int dialog_sheet_enter=0x7f010035;

  /**
   * Original: @anim/dialog_sheet_exit
   */
  public static int dialog_sheet_exit=0x7f010036;

  /**
   * Original: @anim/fragment_fast_out_extra_slow_in
   */
  public static int fragment_fast_out_extra_slow_in=0x7f010037;

  /**
   * Original: @anim/gcv_fade_in
   */
  public static int gcv_fade_in=0x7f010038;

  /**
   * Original: @anim/gcv_fade_out
   */
  public static int gcv_fade_out=0x7f010039;

  /**
   * Original: @anim/in_from_right
   */
  public static int in_from_right=0x7f01003a;

  /**
   * Original: @anim/in_from_right_abit
   */
  public static int in_from_right_abit=0x7f01003b;

  /**
   * Original: @anim/left_anim_enter
   */
  public static int left_anim_enter=0x7f01003c;

  /**
   * Original: @anim/left_anim_exit
   */
  public static int left_anim_exit=0x7f01003d;

  /**
   * Original: @anim/live_chat_msg_in
   */
  public static int live_chat_msg_in=0x7f01003e;

  /**
   * Original: @anim/marquee_bottom_in
   */
  public static int marquee_bottom_in=0x7f01003f;

  /**
   * Original: @anim/marquee_bottom_out
   */
  public static int marquee_bottom_out=0x7f010040;

  /**
   * Original: @anim/marquee_left_in
   */
  public static int marquee_left_in=0x7f010041;

  /**
   * Original: @anim/marquee_left_out
   */
  public static int marquee_left_out=0x7f010042;

  /**
   * Original: @anim/marquee_right_in
   */
  public static int marquee_right_in=0x7f010043;

  /**
   * Original: @anim/marquee_right_out
   */
  public static int marquee_right_out=0x7f010044;

  /**
   * Original: @anim/marquee_top_in
   */
  public static int marquee_top_in=0x7f010045;

  /**
   * Original: @anim/marquee_top_out
   */
  public static int marquee_top_out=0x7f010046;

  /**
   * Original: @anim/md_decelerate_cubic
   */
  public static int md_decelerate_cubic=0x7f010047;

  /**
   * Original: @anim/md_popup_enter
   */
  public static int md_popup_enter=0x7f010048;

  /**
   * Original: @anim/md_popup_exit
   */
  public static int md_popup_exit=0x7f010049;

  /**
   * Original: @anim/mtrl_bottom_sheet_slide_in
   */
  public static int mtrl_bottom_sheet_slide_in=0x7f01004a;

  /**
   * Original: @anim/mtrl_bottom_sheet_slide_out
   */
  public static int mtrl_bottom_sheet_slide_out=0x7f01004b;

  /**
   * Original: @anim/mtrl_card_lowers_interpolator
   */
  public static int mtrl_card_lowers_interpolator=0x7f01004c;

  /**
   * Original: @anim/out_from_right
   */
  public static int out_from_right=0x7f01004d;

  /**
   * Original: @anim/out_to_right
   */
  public static int out_to_right=0x7f01004e;

  /**
   * Original: @anim/out_to_right_abit
   */
  public static int out_to_right_abit=0x7f01004f;

  /**
   * Original: @anim/picker_view_dialog_scale_in
   */
  public static int picker_view_dialog_scale_in=0x7f010050;

  /**
   * Original: @anim/picker_view_dialog_scale_out
   */
  public static int picker_view_dialog_scale_out=0x7f010051;

  /**
   * Original: @anim/picker_view_slide_in_bottom
   */
  public static int picker_view_slide_in_bottom=0x7f010052;

  /**
   * Original: @anim/picker_view_slide_out_bottom
   */
  public static int picker_view_slide_out_bottom=0x7f010053;

  /**
   * Original: @anim/pickerview_dialog_scale_in
   */
  public static int pickerview_dialog_scale_in=0x7f010054;

  /**
   * Original: @anim/pickerview_dialog_scale_out
   */
  public static int pickerview_dialog_scale_out=0x7f010055;

  /**
   * Original: @anim/pickerview_slide_in_bottom
   */
  public static int pickerview_slide_in_bottom=0x7f010056;

  /**
   * Original: @anim/pickerview_slide_out_bottom
   */
  public static int pickerview_slide_out_bottom=0x7f010057;

  /**
   * Original: @anim/pop_grow_from_bottom
   */
  public static int pop_grow_from_bottom=0x7f010058;

  /**
   * Original: @anim/pop_grow_from_bottomleft_to_topright
   */
  public static int pop_grow_from_bottomleft_to_topright=0x7f010059;

  /**
   * Original: @anim/pop_grow_from_bottomright_to_topleft
   */
  public static int pop_grow_from_bottomright_to_topleft=0x7f01005a;

  /**
   * Original: @anim/pop_grow_from_top
   */
  public static int pop_grow_from_top=0x7f01005b;

  /**
   * Original: @anim/pop_grow_from_topleft_to_bottomright
   */
  public static int pop_grow_from_topleft_to_bottomright=0x7f01005c;

  /**
   * Original: @anim/pop_grow_from_topright_to_bottomleft
   */
  public static int pop_grow_from_topright_to_bottomleft=0x7f01005d;

  /**
   * Original: @anim/pop_shrink_from_bottom
   */
  public static int pop_shrink_from_bottom=0x7f01005e;

  /**
   * Original: @anim/pop_shrink_from_bottomleft_to_topright
   */
  public static int pop_shrink_from_bottomleft_to_topright=0x7f01005f;

  /**
   * Original: @anim/pop_shrink_from_bottomright_to_topleft
   */
  public static int pop_shrink_from_bottomright_to_topleft=0x7f010060;

  /**
   * Original: @anim/pop_shrink_from_top
   */
  public static int pop_shrink_from_top=0x7f010061;

  /**
   * Original: @anim/pop_shrink_from_topleft_to_bottomright
   */
  public static int pop_shrink_from_topleft_to_bottomright=0x7f010062;

  /**
   * Original: @anim/pop_shrink_from_topright_to_bottomleft
   */
  public static int pop_shrink_from_topright_to_bottomleft=0x7f010063;

  /**
   * Original: @anim/rc_picture_anim_album_dismiss
   */
  public static int rc_picture_anim_album_dismiss=0x7f010064;

  /**
   * Original: @anim/rc_picture_anim_album_show
   */
  public static int rc_picture_anim_album_show=0x7f010065;

  /**
   * Original: @anim/rc_picture_anim_anticipate_interpolator
   */
  public static int rc_picture_anim_anticipate_interpolator=0x7f010066;

  /**
   * Original: @anim/rc_picture_anim_down_out
   */
  public static int rc_picture_anim_down_out=0x7f010067;

  /**
   * Original: @anim/rc_picture_anim_enter
   */
  public static int rc_picture_anim_enter=0x7f010068;

  /**
   * Original: @anim/rc_picture_anim_exit
   */
  public static int rc_picture_anim_exit=0x7f010069;

  /**
   * Original: @anim/rc_picture_anim_fade_in
   */
  public static int rc_picture_anim_fade_in=0x7f01006a;

  /**
   * Original: @anim/rc_picture_anim_fade_out
   */
  public static int rc_picture_anim_fade_out=0x7f01006b;

  /**
   * Original: @anim/rc_picture_anim_modal_in
   */
  public static int rc_picture_anim_modal_in=0x7f01006c;

  /**
   * Original: @anim/rc_picture_anim_modal_out
   */
  public static int rc_picture_anim_modal_out=0x7f01006d;

  /**
   * Original: @anim/rc_picture_anim_overshoot_interpolator
   */
  public static int rc_picture_anim_overshoot_interpolator=0x7f01006e;

  /**
   * Original: @anim/rc_picture_anim_up_in
   */
  public static int rc_picture_anim_up_in=0x7f01006f;

  /**
   * Original: @anim/right_anim_enter
   */
  public static int right_anim_enter=0x7f010070;

  /**
   * Original: @anim/right_anim_exit
   */
  public static int right_anim_exit=0x7f010071;

  /**
   * Original: @anim/srb_rotation
   */
  public static int srb_rotation=0x7f010072;

  /**
   * Original: @anim/srb_scale_down
   */
  public static int srb_scale_down=0x7f010073;

  /**
   * Original: @anim/srb_scale_up
   */
  public static int srb_scale_up=0x7f010074;

  /**
   * Original: @anim/sv_slide_in
   */
  public static int sv_slide_in=0x7f010075;

  /**
   * Original: @anim/sv_slide_out
   */
  public static int sv_slide_out=0x7f010076;

  /**
   * Original: @anim/tw__accelerate_cubic
   */
  public static int tw__accelerate_cubic=0x7f010077;

  /**
   * Original: @anim/tw__slide_out
   */
  public static int tw__slide_out=0x7f010078;

  /**
   * Original: @anim/ucrop_loader_circle_path
   */
  public static int ucrop_loader_circle_path=0x7f010079;

  /**
   * Original: @anim/ucrop_loader_circle_scale
   */
  public static int ucrop_loader_circle_scale=0x7f01007a;

  /**
   * Original: @anim/vice_banner_come_in
   */
  public static int vice_banner_come_in=0x7f01007b;

  /**
   * Original: @anim/vice_screen_come_in
   */
  public static int vice_screen_come_in=0x7f01007c;

  /**
   * Original: @anim/vice_screen_come_out
   */
  public static int vice_screen_come_out=0x7f01007d;

  /**
   * Original: @anim/view_live_anchor_say_text_in
   */
  public static int view_live_anchor_say_text_in=0x7f01007e;

  /**
   * Original: @anim/view_live_anchor_say_text_out
   */
  public static int view_live_anchor_say_text_out=0x7f01007f;

  /**
   * Original: @anim/view_live_anchor_vote_in
   */
  public static int view_live_anchor_vote_in=0x7f010080;

  /**
   * Original: @anim/view_live_anchor_vote_out
   */
  public static int view_live_anchor_vote_out=0x7f010081;

  /**
   * Original: @anim/view_room_msg_in
   */
  public static int view_room_msg_in=0x7f010082;

  /**
   * Original: @anim/view_room_msg_out
   */
  public static int view_room_msg_out=0x7f010083;
}
