/*
 * Integer ids for bindable properties. The binding classes compare incoming change ids against
 * _all (0), which means every property of a binding changed.
 */
package nl.syrorix;

public class BR {
  public static final int _all = 0;

  public static final int fieldLabel = 1;

  public static final int hideLine = 2;

  public static final int incTitle = 3;

  public static final int phMessage = 4;

  public static final int phTitle = 5;

  public static final int showArrow = 6;

  public static final int tbLeftIcon = 7;

  public static final int tbRightIcon = 8;

  public static final int tbTitle = 9;
}
