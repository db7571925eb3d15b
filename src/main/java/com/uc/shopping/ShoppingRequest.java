/*
 * Request whose type is fixed at 2 by a private field no shown code changes, so ResponseDispatcher
 * treats its reply as a payment-order result paired with payInfo.
 */
package com.uc.shopping;

import com.uc.base.BaseRequest;

final class ShoppingRequest extends BaseRequest {
    final ResponseDispatcher dispatcher;
    private int method = 2;
    PayRequestInfo payInfo;

    public ShoppingRequest(ResponseDispatcher responseDispatcher) {
        dispatcher = responseDispatcher;
    }

    @Override
    public final int getRequestType() {
        return method;
    }

    @Override
    public final byte[] getBody() {
        return null;
    }

}
