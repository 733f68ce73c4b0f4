package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$raw {

  /**
   * Original: @raw/com_android_billingclient_heterodyne_info
   */
  public static int com_android_billingclient_heterodyne_info=0x7f110000;

  /**
   * Original: @raw/com_android_billingclient_registration_info
   */
  public static int com_android_billingclient_registration_info=0x7f110001;

  /**
   * Original: @raw/firebase_common_keep
   */
  public static int firebase_common_keep=0x7f110002;

  /**
   * Original: @raw/guide_up_slide
   */
  public static int guide_up_slide=0x7f110003;

  /**
   * Original: @raw/login_video
   */
  public static int login_video=0x7f110004;

  /**
   * Original: @raw/quarefen_sound
   */
  public static int quarefen_sound=0x7f110005;
}
