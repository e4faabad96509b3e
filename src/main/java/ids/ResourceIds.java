/*
 * Holds three consecutive integer constants as static final fields.
 */
package ids;

public abstract class ResourceIds {

  public static final int firstId = 0x7f060099;

  public static final int secondId = 0x7f06009a;

  public static final int thirdId = 0x7f06009b;
}
