package myname.quarefen.vallelio;

/** Application-specific resources. */
public final class R$interpolator {

  /**
   * Original: @interpolator/btn_checkbox_checked_mtrl_animation_interpolator_0
   */
  public static int btn_checkbox_checked_mtrl_animation_interpolator_0=0x7f0c0000;

  /**
   * Original: @interpolator/btn_checkbox_checked_mtrl_animation_interpolator_1
   */
  public static int btn_checkbox_checked_mtrl_animation_interpolator_1=0x7f0c0001;

  /**
   * Original: @interpolator/btn_checkbox_unchecked_mtrl_animation_interpolator_0
   */
  public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0=0x7f0c0002;

  /**
   * Original: @interpolator/btn_checkbox_unchecked_mtrl_animation_interpolator_1
   */
  public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1=0x7f0c0003;

  /**
   * Original: @interpolator/btn_radio_to_off_mtrl_animation_interpolator_0
   */
  public static int btn_radio_to_off_mtrl_animation_interpolator_0=0x7f0c0004;

  /**
   * Original: @interpolator/btn_radio_to_on_mtrl_animation_interpolator_0
   */
  public static int btn_radio_to_on_mtrl_animation_interpolator_0=0x7f0c0005;

  /**
   * Original: @interpolator/fast_out_slow_in
   */
  public static int fast_out_slow_in=0x7f0c0006;

  /**
   * Original: @interpolator/mtrl_fast_out_linear_in
   */
  public static int mtrl_fast_out_linear_in=0x7f0c0007;

  /**
   * Original: @interpolator/mtrl_fast_out_slow_in
   */
  public static int mtrl_fast_out_slow_in=0x7f0c0008;

  /**
   * Original: @interpolator/mtrl_linear
   */
  public static int mtrl_linear=0x7f0c0009;

  /**
   * Original: @interpolator/mtrl_linear_out_slow_in
   */
  public static int mtrl_linear_out_slow_in=0x7f0c000a;
}
