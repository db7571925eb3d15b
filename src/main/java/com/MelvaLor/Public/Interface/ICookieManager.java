package com.MelvaLor.Public.Interface;

public interface ICookieManager {
    void setCookie(String url, String cookie);

    String getCookie(String url);

    void removeCookiesForDomains(String[] domains);
}
