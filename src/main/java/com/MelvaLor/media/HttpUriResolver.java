/*
 * Resolves a video source's URI with one HTTP GET on a pool thread, following redirects. The final
 * location, status codes, content type, exception text and cookies are written onto the task's
 * source. The weakly held callback then gets success or an error message, unless cancel aborted
 * the request. If the pool rejects the task, the source's own URI is reported as the result.
 */
package com.MelvaLor.media;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class HttpUriResolver
  extends BaseResolveTask
{
  private HttpUriResolver(ResolveCallback callback, VideoSource source)
  {
    super(callback, source);
  }
  
  public static HttpUriResolver create(ResolveCallback callback, VideoSource source)
  {
    return new HttpUriResolver(callback, source);
  }
  
  @Override
  public final void run()
  {
    new StringBuilder("try to resolve ").append(this.source.sourceUri);
    String str = null;
    // Records the last redirect target, and each redirect's status code, while the client follows
    // redirects.
    RedirectTracker redirectTracker = new RedirectTracker(this);
    // Set to 1 only on a 200 response; it selects success or error when the callback is notified
    // below.
    int i = 0;
    boolean aborted = false;
    try
    {
      this.request = new HttpGet(UriConverter.parseUri(this.source.sourceUri));
      DefaultHttpClient httpClient = new DefaultHttpClient();
      httpClient.setRedirectHandler(redirectTracker);
      // The stored cookie string is sent only when it is non-empty.
      if ((this.source.getCookie2() != null) && (this.source.getCookie2().length() > 0)) {
        this.request.setHeader("Cookie", this.source.getCookie2());
      }
      this.request.setHeader("User-Agent", this.source.userAgent);
      HttpParams httpParams = this.request.getParams();
      // Connect timeout of 10000 and a socket buffer of 1024 bytes.
      HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
      HttpConnectionParams.setSocketBufferSize(httpParams, 1024);
      HttpResponse httpResponse = httpClient.execute(this.request);
      int statusCode = httpResponse.getStatusLine().getStatusCode();
      this.source.appendHttpStatus(statusCode);
      applyContentType(httpResponse);
      if (statusCode == 200)
      {
        i = 1;
        // After a redirect, the final location becomes the redirect URL; with no redirect, the
        // source points back at its original URI.
        if (redirectTracker.location != null) {
          this.source.setRedirectUrl(redirectTracker.location.toString());
        } else {
          this.source.setRedirectUri(this.source.sourceUri);
        }
        // Cookies from the final response are stored against the source's current URI.
        applyCookies(httpResponse, this.source.currentUri.toString());
      }
      else
      {
        str = "connect error, http response status code: " + httpResponse.getStatusLine().getStatusCode();
      }
    }
    catch (Throwable e)
    {
      // An abort from cancel also arrives here as an exception. isAborted tells it apart, and in
      // that case no error message is built.
      aborted = (this.request != null) && this.request.isAborted();
      if (!aborted) {
        str = "http request failure: " + e;
      }
      // The exception text is recorded on the source for both aborts and real failures.
      this.source.appendExceptionName(e.toString());
    }
    finally
    {
      if (this.request != null) {
        // Aborting in finally releases the connection after every outcome, including success.
        this.request.abort();
      }
    }
    // After an abort no callback is invoked, but the resolving flag is still reset below.
    if (!aborted)
    {
      if (i != 0)
      {
        new StringBuilder("Uri resolve done: ").append(this.source.toString());
      }
      ResolveCallback callback = (ResolveCallback)this.listener.get();
      if (callback != null)
      {
        if (i != 0)
        {
          callback.onResolveSuccess();
        }
        else
        {
          callback.onResolveError(str);
        }
      }
    }
    this.resolving.set(false);
  }
  
  /**
   * Called when the pool is full. The source falls back to its own URI and success is reported.
   */
  @Override
  public final void reject()
  {
    handleRejected(true);
  }
}
