/*
 * Binding variable ids 0 to 6, matching BrKeys entry by entry, so convertBrIdToString(vm) returns
 * "vm".
 */
package cz.welnorex.portmonka.scan;

public class DataBindingIds {
  public static final int _all = 0;
  
  public static final int item = 1;
  
  public static final int lifecycle = 2;
  
  public static final int parentItem = 3;
  
  public static final int progressInterface = 4;
  
  public static final int sharedViewModel = 5;
  
  public static final int vm = 6;
}
