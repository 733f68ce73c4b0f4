package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$menu {

  /**
   * Original: @menu/ucrop_menu_activity
   */
  public static int ucrop_menu_activity=0x7f0e0000;
}
