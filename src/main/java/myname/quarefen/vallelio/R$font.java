package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$font {

  /**
   * Original: @font/roboto_medium_numbers
   */
  public static int roboto_medium_numbers=0x7f090000;
}
