package com.uc.browser.license;

/**
 * 处理链接点击的监听器
 */
public interface UrlClickListener {
    /**
     * 处理链接点击事件
     * 
     * @param url 点击的链接
     */
    void onUrlClicked(String url);
}
