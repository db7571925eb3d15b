/*
 * Receives a layout mode and a data key when homepage data is ready.
 */
package com.uc.browser.homepage.data;

public interface HomeDataObserver {
    void onDataResult(int i, String str);
}
