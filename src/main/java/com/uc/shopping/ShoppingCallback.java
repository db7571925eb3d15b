/*
 * Receives shopping network results: a payment request with its response text, which may be null,
 * and raw stats payloads.
 */
package com.uc.shopping;

public interface ShoppingCallback {
    void onRequestResult(PayRequestInfo payRequestInfo, String stringkey);

    void onStatsResponse(String stringkey);
}
