package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$integer {

  /**
   * Original: @integer/abc_config_activityDefaultDur
   */
  public static int abc_config_activityDefaultDur=0x7f0b0000;

  /**
   * Original: @integer/abc_config_activityShortDur
   */
  public static int abc_config_activityShortDur=0x7f0b0001;

  /**
   * Original: @integer/animation_default_duration
   */
  public static int animation_default_duration=0x7f0b0002;

  /**
   * Original: @integer/app_bar_elevation_anim_duration
   */
  public static int app_bar_elevation_anim_duration=0x7f0b0003;

  /**
   * Original: @integer/bottom_sheet_slide_duration
   */
  public static int bottom_sheet_slide_duration=0x7f0b0004;

  /**
   * Original: @integer/cancel_button_image_alpha
   */
  public static int cancel_button_image_alpha=0x7f0b0005;

  /**
   * Original: @integer/config_tooltipAnimTime
   */
  public static int config_tooltipAnimTime=0x7f0b0006;

  /**
   * Original: @integer/design_snackbar_text_max_lines
   */
  public static int design_snackbar_text_max_lines=0x7f0b0007;

  /**
   * Original: @integer/design_tab_indicator_anim_duration_ms
   */
  public static int design_tab_indicator_anim_duration_ms=0x7f0b0008;

  /**
   * Original: @integer/dialog_width_percentage
   */
  public static int dialog_width_percentage=0x7f0b0009;

  /**
   * Original: @integer/dim_dark
   */
  public static int dim_dark=0x7f0b000a;

  /**
   * Original: @integer/dim_light
   */
  public static int dim_light=0x7f0b000b;

  /**
   * Original: @integer/exo_media_button_opacity_percentage_disabled
   */
  public static int exo_media_button_opacity_percentage_disabled=0x7f0b000c;

  /**
   * Original: @integer/exo_media_button_opacity_percentage_enabled
   */
  public static int exo_media_button_opacity_percentage_enabled=0x7f0b000d;

  /**
   * Original: @integer/google_play_services_version
   */
  public static int google_play_services_version=0x7f0b000e;

  /**
   * Original: @integer/hide_password_duration
   */
  public static int hide_password_duration=0x7f0b000f;

  /**
   * Original: @integer/material_motion_duration_long_1
   */
  public static int material_motion_duration_long_1=0x7f0b0010;

  /**
   * Original: @integer/material_motion_duration_long_2
   */
  public static int material_motion_duration_long_2=0x7f0b0011;

  /**
   * Original: @integer/material_motion_duration_medium_1
   */
  public static int material_motion_duration_medium_1=0x7f0b0012;

  /**
   * Original: @integer/material_motion_duration_medium_2
   */
  public static int material_motion_duration_medium_2=0x7f0b0013;

  /**
   * Original: @integer/material_motion_duration_short_1
   */
  public static int material_motion_duration_short_1=0x7f0b0014;

  /**
   * Original: @integer/material_motion_duration_short_2
   */
  public static int material_motion_duration_short_2=0x7f0b0015;

  /**
   * Original: @integer/material_motion_path
   */
  public static int material_motion_path=0x7f0b0016;

  /**
   * Original: @integer/mtrl_badge_max_character_count
   */
  public static int mtrl_badge_max_character_count=0x7f0b0017;

  /**
   * Original: @integer/mtrl_btn_anim_delay_ms
   */
  public static int mtrl_btn_anim_delay_ms=0x7f0b0018;

  /**
   * Original: @integer/mtrl_btn_anim_duration_ms
   */
  public static int mtrl_btn_anim_duration_ms=0x7f0b0019;

  /**
   * Original: @integer/mtrl_calendar_header_orientation
   */
  public static int mtrl_calendar_header_orientation=0x7f0b001a;

  /**
   * Original: @integer/mtrl_calendar_selection_text_lines
   */
  public static int mtrl_calendar_selection_text_lines=0x7f0b001b;

  /**
   * Original: @integer/mtrl_calendar_year_selector_span
   */
  public static int mtrl_calendar_year_selector_span=0x7f0b001c;

  /**
   * Original: @integer/mtrl_card_anim_delay_ms
   */
  public static int mtrl_card_anim_delay_ms=0x7f0b001d;

  /**
   * Original: @integer/mtrl_card_anim_duration_ms
   */
  public static int mtrl_card_anim_duration_ms=0x7f0b001e;

  /**
   * Original: @integer/mtrl_chip_anim_duration
   */
  public static int mtrl_chip_anim_duration=0x7f0b001f;

  /**
   * Original: @integer/mtrl_tab_indicator_anim_duration_ms
   */
  public static int mtrl_tab_indicator_anim_duration_ms=0x7f0b0020;

  /**
   * Original: @integer/rc_chatroom_first_pull_message_count
   */
  public static int rc_chatroom_first_pull_message_count=0x7f0b0021;

  /**
   * Original: @integer/rc_conversation_history_message_count
   */
  public static int rc_conversation_history_message_count=0x7f0b0022;

  /**
   * Original: @integer/rc_conversation_remote_message_count
   */
  public static int rc_conversation_remote_message_count=0x7f0b0023;

  /**
   * Original: @integer/rc_conversation_show_unread_message_count
   */
  public static int rc_conversation_show_unread_message_count=0x7f0b0024;

  /**
   * Original: @integer/rc_disappear_interval
   */
  public static int rc_disappear_interval=0x7f0b0025;

  /**
   * Original: @integer/rc_gifmsg_auto_download_size
   */
  public static int rc_gifmsg_auto_download_size=0x7f0b0026;

  /**
   * Original: @integer/rc_image_quality
   */
  public static int rc_image_quality=0x7f0b0027;

  /**
   * Original: @integer/rc_image_size
   */
  public static int rc_image_size=0x7f0b0028;

  /**
   * Original: @integer/rc_location_thumb_height
   */
  public static int rc_location_thumb_height=0x7f0b0029;

  /**
   * Original: @integer/rc_location_thumb_quality
   */
  public static int rc_location_thumb_quality=0x7f0b002a;

  /**
   * Original: @integer/rc_location_thumb_width
   */
  public static int rc_location_thumb_width=0x7f0b002b;

  /**
   * Original: @integer/rc_max_message_selected_count
   */
  public static int rc_max_message_selected_count=0x7f0b002c;

  /**
   * Original: @integer/rc_max_original_image_size
   */
  public static int rc_max_original_image_size=0x7f0b002d;

  /**
   * Original: @integer/rc_message_recall_edit_interval
   */
  public static int rc_message_recall_edit_interval=0x7f0b002e;

  /**
   * Original: @integer/rc_message_recall_interval
   */
  public static int rc_message_recall_interval=0x7f0b002f;

  /**
   * Original: @integer/rc_read_receipt_request_interval
   */
  public static int rc_read_receipt_request_interval=0x7f0b0030;

  /**
   * Original: @integer/rc_resume_file_transfer_size_each_slice
   */
  public static int rc_resume_file_transfer_size_each_slice=0x7f0b0031;

  /**
   * Original: @integer/rc_sight_compress_height
   */
  public static int rc_sight_compress_height=0x7f0b0032;

  /**
   * Original: @integer/rc_sight_compress_width
   */
  public static int rc_sight_compress_width=0x7f0b0033;

  /**
   * Original: @integer/rc_sight_max_record_duration
   */
  public static int rc_sight_max_record_duration=0x7f0b0034;

  /**
   * Original: @integer/rc_thumb_compress_min_size
   */
  public static int rc_thumb_compress_min_size=0x7f0b0035;

  /**
   * Original: @integer/rc_thumb_compress_size
   */
  public static int rc_thumb_compress_size=0x7f0b0036;

  /**
   * Original: @integer/rc_thumb_quality
   */
  public static int rc_thumb_quality=0x7f0b0037;

  /**
   * Original: @integer/show_password_duration
   */
  public static int show_password_duration=0x7f0b0038;

  /**
   * Original: @integer/status_bar_notification_info_maxnum
   */
  public static int status_bar_notification_info_maxnum=0x7f0b0039;

  /**
   * Original: @integer/ucrop_progress_loading_anim_time
   */
  public static int ucrop_progress_loading_anim_time=0x7f0b003a;
}
