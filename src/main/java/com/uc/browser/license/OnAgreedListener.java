/*
 * Callback LicenseWindow calls once the user agrees to the license.
 */
package com.uc.browser.license;

public interface OnAgreedListener {
    /**
     * 用户协议已同意
     */
    public void onAgreed();
}
