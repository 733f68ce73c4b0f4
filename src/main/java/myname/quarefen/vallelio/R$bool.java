package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$bool {

  /**
   * Original: @bool/abc_action_bar_embed_tabs
   */
  public static int abc_action_bar_embed_tabs=0x7f050000;

  /**
   * Original: @bool/abc_config_actionMenuItemAllCaps
   */
  public static int abc_config_actionMenuItemAllCaps=0x7f050001;

  /**
   * Original: @bool/mtrl_btn_textappearance_all_caps
   */
  public static int mtrl_btn_textappearance_all_caps=0x7f050002;

  /**
   * Original: @bool/rc_enable_automatic_download_voice_msg
   */
  public static int rc_enable_automatic_download_voice_msg=0x7f050003;

  /**
   * Original: @bool/rc_enable_background_location_permission
   */
  public static int rc_enable_background_location_permission=0x7f050004;

  /**
   * Original: @bool/rc_enable_mentioned_message
   */
  public static int rc_enable_mentioned_message=0x7f050005;

  /**
   * Original: @bool/rc_enable_message_recall
   */
  public static int rc_enable_message_recall=0x7f050006;

  /**
   * Original: @bool/rc_enable_send_combine_message
   */
  public static int rc_enable_send_combine_message=0x7f050007;

  /**
   * Original: @bool/rc_enable_sync_read_status
   */
  public static int rc_enable_sync_read_status=0x7f050008;

  /**
   * Original: @bool/rc_enable_unread_mention
   */
  public static int rc_enable_unread_mention=0x7f050009;

  /**
   * Original: @bool/rc_extension_history
   */
  public static int rc_extension_history=0x7f05000a;

  /**
   * Original: @bool/rc_is_show_warning_notification
   */
  public static int rc_is_show_warning_notification=0x7f05000b;

  /**
   * Original: @bool/rc_location_2D
   */
  public static int rc_location_2D=0x7f05000c;

  /**
   * Original: @bool/rc_media_selector_contain_video
   */
  public static int rc_media_selector_contain_video=0x7f05000d;

  /**
   * Original: @bool/rc_open_destruct_plugin
   */
  public static int rc_open_destruct_plugin=0x7f05000e;

  /**
   * Original: @bool/rc_play_audio_continuous
   */
  public static int rc_play_audio_continuous=0x7f05000f;

  /**
   * Original: @bool/rc_q_storage_mode_enable
   */
  public static int rc_q_storage_mode_enable=0x7f050010;

  /**
   * Original: @bool/rc_read_receipt
   */
  public static int rc_read_receipt=0x7f050011;

  /**
   * Original: @bool/rc_secure_shared_preferences
   */
  public static int rc_secure_shared_preferences=0x7f050012;

  /**
   * Original: @bool/rc_set_java_script_enabled
   */
  public static int rc_set_java_script_enabled=0x7f050013;

  /**
   * Original: @bool/rc_sound_in_foreground
   */
  public static int rc_sound_in_foreground=0x7f050014;

  /**
   * Original: @bool/rc_typing_status
   */
  public static int rc_typing_status=0x7f050015;

  /**
   * Original: @bool/rc_vibrate_in_foreground
   */
  public static int rc_vibrate_in_foreground=0x7f050016;

  /**
   * Original: @bool/rc_wipe_out_notification_message
   */
  public static int rc_wipe_out_notification_message=0x7f050017;
}
