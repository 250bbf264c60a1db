/*
 * Assigns each bindable property name a fixed integer id, counting up from _all at zero to vm at
 * fifteen, so data-binding code can name a property by a number instead of by its text.
 */
package tj.somon.somontj;

public class BR {
  public static final int _all = 0;

  public static final int activityViewModel = 1;

  public static final int authorViewModel = 2;

  public static final int carCheckViewModel = 3;

  public static final int data = 4;

  public static final int hint = 5;

  public static final int image = 6;

  public static final int inputEnabled = 7;

  public static final int isVisible = 8;

  public static final int label = 9;

  public static final int model = 10;

  public static final int price = 11;

  public static final int textInputType = 12;

  public static final int value = 13;

  public static final int viewModel = 14;

  public static final int vm = 15;
}
