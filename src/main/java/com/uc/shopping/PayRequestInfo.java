/*
 * Holds one payment-order request's URL, its retry count and a comeFrom value.
 */
package com.uc.shopping;

final class PayRequestInfo {
    String url;
    int retryCount;
    String comeFrom;

}
