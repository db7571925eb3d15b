/*
 * Routes network results for ShoppingRequest objects to a ShoppingCallback. The constructor makes
 * this object the listener of its own RequestQueue, and ShoppingManager sets listener to itself
 * right after construction. Type 1 results reach onStatsResponse as text. Type 2 results,
 * including errors and empty bodies, reach onRequestResult with the request's PayRequestInfo,
 * where null text means failure. Other request types and non-ShoppingRequest requests are ignored.
 */
package com.uc.shopping;

import com.uc.business.BusinessRequestBase;
import com.uc.business.RequestQueue;
import com.uc.business.UsResponseCallback;

final class ResponseDispatcher implements UsResponseCallback {
    ShoppingCallback listener;
    RequestQueue network = new RequestQueue();

    public ResponseDispatcher() {
        network.setListener(this);
    }

    @Override
    public final void onUsResponse(BusinessRequestBase request, byte[] data) {
        int reqType;
        PayRequestInfo payInfo;
        String sb;
        if (!(request instanceof ShoppingRequest))
            return;

        reqType = ((ShoppingRequest) request).getRequestType();
        payInfo = ((ShoppingRequest) request).payInfo;
        // A type 1 reply with a null body is dropped; bytes are decoded with the platform default
        // charset.
        if (reqType == 1) {
            if (data != null) {
                sb = new String(data);
                if (listener != null) {
                    listener.onStatsResponse(sb);
                }
            }
        } else if (reqType == 2) {
            if (data == null) {
                if (listener != null) {
                    listener.onRequestResult(payInfo, null);
                }
            } else {
                sb = new String(data);
                if (listener != null) {
                    listener.onRequestResult(payInfo, sb);
                }
            }
        }
    }

    @Override
    public final void onUsError(int errorIgnored, String respIgnored, BusinessRequestBase request) {
        int rt;
        PayRequestInfo req;
        if (request instanceof ShoppingRequest) {
            rt = ((ShoppingRequest) request).getRequestType();
            req = ((ShoppingRequest) request).payInfo;
            // Errors on type 1 requests are dropped, while a type 2 error is passed on as a null
            // result so the manager's retry path runs.
            if (rt != 1) {
                if (rt == 2) {
                    if (listener != null)
                        listener.onRequestResult(req, null);
                }
            }
        }
    }
}
