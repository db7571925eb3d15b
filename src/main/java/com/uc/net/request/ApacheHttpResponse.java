/*
 * Response type that starts with its own HeadersImpl as the header store.
 */
package com.uc.net.request;

import com.uc.net.http.BaseHttpResponse;

final class ApacheHttpResponse extends BaseHttpResponse {

    ApacheHttpResponse() {
        headers = new HeadersImpl();
    }
}
