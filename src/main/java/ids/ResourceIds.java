package ids;

/**
 * The ids of the dimens m3_btn_padding_bottom, m3_btn_padding_left and m3_btn_padding_right, which are
 * consecutive; as constants they are inlined into referencing code.
 */
public abstract class ResourceIds {

  public static final int m3_btn_padding_bottom = 0x7f060099;

  public static final int m3_btn_padding_left = 0x7f06009a;

  public static final int m3_btn_padding_right = 0x7f06009b;
}
