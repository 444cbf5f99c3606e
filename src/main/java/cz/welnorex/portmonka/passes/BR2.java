/*
 * Fixes the integer ids of seven bindable names, the same ids and names listed in the passes
 * mapper's InnerBrLookup.
 */
package cz.welnorex.portmonka.passes;

public class BR2 {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int lifecycle = 2;

  public static final int parentItem = 3;

  public static final int progressInterface = 4;

  public static final int sharedViewModel = 5;

  public static final int vm = 6;
}
