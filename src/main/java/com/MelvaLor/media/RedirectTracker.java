/*
 * Redirect handler for the HTTP resolver that keeps the default redirect decisions but records
 * each redirect. Every location the client follows is stored, so after execute the location field
 * holds the last target. Each redirect's status code is appended to the resolver's source.
 */
package com.MelvaLor.media;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

final class RedirectTracker extends DefaultRedirectHandler {
    final HttpUriResolver owner;

    URI location;

    RedirectTracker(HttpUriResolver resolver) {
        super();
        this.owner = resolver;
    }

    @Override
    public final boolean isRedirectRequested(HttpResponse httpResponse, HttpContext httpContext) {
        return super.isRedirectRequested(httpResponse, httpContext);
    }

    @Override
    public final URI getLocationURI(HttpResponse response, HttpContext context) throws org.apache.http.ProtocolException {
        // Overwritten on every hop, so only the final target remains.
        this.location = super.getLocationURI(response, context);
        new StringBuilder("redirect to ").append(this.location);
        this.owner.source.appendHttpStatus(response.getStatusLine().getStatusCode());
        return this.location;
    }
}
