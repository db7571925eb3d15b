/*
 * Int constants for the two subtitle states an item view can be in.
 */
package com.uc.browser.homepage.navigation;

final class ItemState {
  public static final int NORMAL = 1;
  public static final int HIGHLIGHTED = 2;
  private static final int[] VALUES = new int[]{NORMAL, HIGHLIGHTED};
  protected ItemState() {
  }
}
