/*
 * Lets the message handler pass a raw banner message to the banner logic.
 */
package com.uc.browser.promotion;

public interface BannerHandler {
    boolean handleBannerMessage(Object obj);
}
