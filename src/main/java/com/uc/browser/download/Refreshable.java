/*
 * Receiver that the addon bar asks to reset after addon state changes.
 */
package com.uc.browser.download;

/**
 * @Interface 下载外接接口
 */
public interface Refreshable {

    void resetAddonBar();
}
