/*
 * Holds fixed integer ids: zero for _all, then presenter and holder.
 */
package cz.ralrara.app;

public class BR {
  public static final int _all = 0;
  public static final int holder = 2;
  public static final int presenter = 1;
}
