package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$xml {

  /**
   * Original: @xml/com_android_billingclient_phenotype
   */
  public static int com_android_billingclient_phenotype=0x7f150000;

  /**
   * Original: @xml/file_paths
   */
  public static int file_paths=0x7f150001;

  /**
   * Original: @xml/rc_file_path
   */
  public static int rc_file_path=0x7f150002;

  /**
   * Original: @xml/standalone_badge
   */
  public static int standalone_badge=0x7f150003;

  /**
   * Original: @xml/standalone_badge_gravity_bottom_end
   */
  public static int standalone_badge_gravity_bottom_end=0x7f150004;

  /**
   * Original: @xml/standalone_badge_gravity_bottom_start
   */
  public static int standalone_badge_gravity_bottom_start=0x7f150005;

  /**
   * Original: @xml/standalone_badge_gravity_top_start
   */
  public static int standalone_badge_gravity_top_start=0x7f150006;

  /**
   * Original: @xml/standalone_badge_offset
   */
  public static int standalone_badge_offset=0x7f150007;

  /**
   * Original: @xml/util_code_provider_paths
   */
  public static int util_code_provider_paths=0x7f150008;

  /**
   * Original: @xml/xutil_provider_paths
   */
  public static int xutil_provider_paths=0x7f150009;
}
