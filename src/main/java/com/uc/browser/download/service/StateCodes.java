/*
 * Holds two integer state constants and a private array containing both.
 */
package com.uc.browser.download.service;

final class StateCodes {
  public final static int STATE_ONE = 1;

  public final static int STATE_TWO = 2;

  private final static int STATES[] = { STATE_ONE, STATE_TWO };

  protected StateCodes() {
  }

}
