/*
 * Callback that receives a result as an integer code and a string.
 */
package com.uc.browser.homepage.data;

public interface HomepageCallback {
    void onResult(int code, String data);
}
