/*
 * Gives a DnsRequest's host and a resolved IP array to the waiting caller.
 */
package com.uc.httpdns;

public interface DnsCallback {
    
    /**
     * 返回的IP结果有可能为空
     */
    void onResolved(String url, String[] ip);
}
