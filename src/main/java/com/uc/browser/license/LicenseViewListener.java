package com.uc.browser.license;

/**
 * LicensePrivacyWindow implements this and switches the displayed page on each callback.
 */
public interface LicenseViewListener {
    /**
     * 响应url点击事件
     * 
     * @param url 点击的链接
     */
    void onUrlClicked(String url);

    /**
     * 响应返回按钮点击事件
     */
    void onReturnClicked();
}
