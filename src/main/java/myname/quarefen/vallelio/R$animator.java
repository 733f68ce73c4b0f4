package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$animator {

  /**
   * Original: @animator/design_appbar_state_list_animator
   */
  public static int design_appbar_state_list_animator=0x7f020000;

  /**
   * Original: @animator/design_fab_hide_motion_spec
   */
  public static int design_fab_hide_motion_spec=0x7f020001;

  /**
   * Original: @animator/design_fab_show_motion_spec
   */
  public static int design_fab_show_motion_spec=0x7f020002;

  /**
   * Original: @animator/fragment_close_enter
   */
  public static int fragment_close_enter=0x7f020003;

  /**
   * Original: @animator/fragment_close_exit
   */
  public static int fragment_close_exit=0x7f020004;

  /**
   * Original: @animator/fragment_fade_enter
   */
  public static int fragment_fade_enter=0x7f020005;

  /**
   * Original: @animator/fragment_fade_exit
   */
  public static int fragment_fade_exit=0x7f020006;

  /**
   * Original: @animator/fragment_open_enter
   */
  public static int fragment_open_enter=0x7f020007;

  /**
   * Original: @animator/fragment_open_exit
   */
  public static int fragment_open_exit=0x7f020008;

  /**
   * Original: @animator/linear_indeterminate_line1_head_interpolator
   */
  public static int linear_indeterminate_line1_head_interpolator=0x7f020009;

  /**
   * Original: @animator/linear_indeterminate_line1_tail_interpolator
   */
  public static int linear_indeterminate_line1_tail_interpolator=0x7f02000a;

  /**
   * Original: @animator/linear_indeterminate_line2_head_interpolator
   */
  public static int linear_indeterminate_line2_head_interpolator=0x7f02000b;

  /**
   * Original: @animator/linear_indeterminate_line2_tail_interpolator
   */
  public static int linear_indeterminate_line2_tail_interpolator=0x7f02000c;

  /**
   * Original: @animator/mtrl_btn_state_list_anim
   */
  public static int mtrl_btn_state_list_anim=0x7f02000d;

  /**
   * Original: @animator/mtrl_btn_unelevated_state_list_anim
   */
  public static int mtrl_btn_unelevated_state_list_anim=0x7f02000e;

  /**
   * Original: @animator/mtrl_card_state_list_anim
   */
  public static int mtrl_card_state_list_anim=0x7f02000f;

  /**
   * Original: @animator/mtrl_chip_state_list_anim
   */
  public static int mtrl_chip_state_list_anim=0x7f020010;

  /**
   * Original: @animator/mtrl_extended_fab_change_size_collapse_motion_spec
   */
  public static int mtrl_extended_fab_change_size_collapse_motion_spec=0x7f020011;

  /**
   * Original: @animator/mtrl_extended_fab_change_size_expand_motion_spec
   */
  public static int mtrl_extended_fab_change_size_expand_motion_spec=0x7f020012;

  /**
   * Original: @animator/mtrl_extended_fab_hide_motion_spec
   */
  public static int mtrl_extended_fab_hide_motion_spec=0x7f020013;

  /**
   * Original: @animator/mtrl_extended_fab_show_motion_spec
   */
  public static int mtrl_extended_fab_show_motion_spec=0x7f020014;

  /**
   * Original: @animator/mtrl_extended_fab_state_list_animator
   */
  public static int mtrl_extended_fab_state_list_animator=0x7f020015;

  /**
   * Original: @animator/mtrl_fab_hide_motion_spec
   */
  public static int mtrl_fab_hide_motion_spec=0x7f020016;

  /**
   * Original: @animator/mtrl_fab_show_motion_spec
   */
  public static int mtrl_fab_show_motion_spec=0x7f020017;

  /**
   * Original: @animator/mtrl_fab_transformation_sheet_collapse_spec
   */
  public static int mtrl_fab_transformation_sheet_collapse_spec=0x7f020018;

  /**
   * Original: @animator/mtrl_fab_transformation_sheet_expand_spec
   */
  public static int mtrl_fab_transformation_sheet_expand_spec=0x7f020019;
}
