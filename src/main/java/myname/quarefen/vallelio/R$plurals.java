package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$plurals {

  /**
   * Original: @plurals/exo_controls_fastforward_by_amount_description
   */
  public static int exo_controls_fastforward_by_amount_description=0x7f100000;

  /**
   * Original: @plurals/exo_controls_rewind_by_amount_description
   */
  public static int exo_controls_rewind_by_amount_description=0x7f100001;

  /**
   * Original: @plurals/mtrl_badge_content_description
   */
  public static int mtrl_badge_content_description=0x7f100002;

  /**
   * Original: @plurals/tw__time_hours
   */
  public static int tw__time_hours=0x7f100003;

  /**
   * Original: @plurals/tw__time_mins
   */
  public static int tw__time_mins=0x7f100004;

  /**
   * Original: @plurals/tw__time_secs
   */
  public static int tw__time_secs=0x7f100005;
}
