/*
 * Binding variable ids; each value indexes the mapper's BR_KEYS array by name.
 */
package li.yapp.sdk;

public class BR {
  public static final int _all = 0;

  public static final int backgroundAppearance = 1;

  public static final int componentInfo = 2;

  public static final int item = 3;

  public static final int viewModel = 4;
}
