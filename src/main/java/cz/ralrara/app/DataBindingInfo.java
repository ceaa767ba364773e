/*
 * An empty class that only declares a public no-argument constructor.
 */
package cz.ralrara.app;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
