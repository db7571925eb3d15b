package com.uc.net.request;

import com.uc.net.http.HttpResponse2;

final class ApacheHttpResponse extends HttpResponse2 {

    ApacheHttpResponse() {
        // execute casts headers to HeadersImpl to read rawContentLength.
        headers = new HeadersImpl();
    }
}
