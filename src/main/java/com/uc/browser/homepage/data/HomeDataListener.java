/*
 * Callback given a response payload together with the request id it answers.
 */
package com.uc.browser.homepage.data;

public interface HomeDataListener {
    void onPageData(String str, byte[] bArr);
}
