package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$array {

  /**
   * Original: @array/com_google_android_gms_fonts_certs
   */
  public static int com_google_android_gms_fonts_certs=0x7f030000;

  /**
   * Original: @array/com_google_android_gms_fonts_certs_dev
   */
  public static int com_google_android_gms_fonts_certs_dev=0x7f030001;

  /**
   * Original: @array/com_google_android_gms_fonts_certs_prod
   */
  public static int com_google_android_gms_fonts_certs_prod=0x7f030002;

  /**
   * Original: @array/exo_controls_playback_speeds
   */
  public static int exo_controls_playback_speeds=0x7f030003;

  /**
   * Original: @array/main_tab_chat
   */
  public static int main_tab_chat=0x7f030004;

  /**
   * Original: @array/main_tab_home
   */
  public static int main_tab_home=0x7f030005;

  /**
   * Original: @array/main_tab_list
   */
  public static int main_tab_list=0x7f030006;

  /**
   * Original: @array/main_tab_near
   */
  public static int main_tab_near=0x7f030007;

  /**
   * Original: @array/main_tab_video
   */
  public static int main_tab_video=0x7f030008;

  /**
   * Original: @array/photo_editor_emoji
   */
  public static int photo_editor_emoji=0x7f030009;

  /**
   * Original: @array/rc_apk_file_suffix
   */
  public static int rc_apk_file_suffix=0x7f03000a;

  /**
   * Original: @array/rc_audio_file_suffix
   */
  public static int rc_audio_file_suffix=0x7f03000b;

  /**
   * Original: @array/rc_emoji_code
   */
  public static int rc_emoji_code=0x7f03000c;

  /**
   * Original: @array/rc_emoji_description
   */
  public static int rc_emoji_description=0x7f03000d;

  /**
   * Original: @array/rc_emoji_res
   */
  public static int rc_emoji_res=0x7f03000e;

  /**
   * Original: @array/rc_excel_file_suffix
   */
  public static int rc_excel_file_suffix=0x7f03000f;

  /**
   * Original: @array/rc_file_file_suffix
   */
  public static int rc_file_file_suffix=0x7f030010;

  /**
   * Original: @array/rc_image_file_suffix
   */
  public static int rc_image_file_suffix=0x7f030011;

  /**
   * Original: @array/rc_key_file_suffix
   */
  public static int rc_key_file_suffix=0x7f030012;

  /**
   * Original: @array/rc_numbers_file_suffix
   */
  public static int rc_numbers_file_suffix=0x7f030013;

  /**
   * Original: @array/rc_other_file_suffix
   */
  public static int rc_other_file_suffix=0x7f030014;

  /**
   * Original: @array/rc_pages_file_suffix
   */
  public static int rc_pages_file_suffix=0x7f030015;

  /**
   * Original: @array/rc_pdf_file_suffix
   */
  public static int rc_pdf_file_suffix=0x7f030016;

  /**
   * Original: @array/rc_ppt_file_suffix
   */
  public static int rc_ppt_file_suffix=0x7f030017;

  /**
   * Original: @array/rc_video_file_suffix
   */
  public static int rc_video_file_suffix=0x7f030018;

  /**
   * Original: @array/rc_word_file_suffix
   */
  public static int rc_word_file_suffix=0x7f030019;
}
