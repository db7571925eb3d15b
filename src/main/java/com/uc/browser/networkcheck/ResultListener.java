/*
 * Callback contract that receives one string and one int as a result.
 */
package com.uc.browser.networkcheck;

interface ResultListener {
  void onResult(String param, int param2);
}
