/*
 * Re-sends a finished request when its response is a redirect or an auth challenge. handleResponse
 * chooses by status code. It calls followRedirect for 301/302/303/307 and authenticate for
 * 401/407, and both go through resend on the ConnectionManager. Failures become negative values in
 * the task's retry count. The same task object is reused throughout, with its request headers, URL
 * and redirect history changed in place.
 */
package com.uc.net.http;

import com.uc.net.http.BaseHttpResponse;
import com.uc.net.util.DigestAuth;
import com.uc.util.assistant.ErrorReporter;

import java.security.SecureRandom;

/**
 * Follows redirects and answers Basic/Digest authentication challenges.
 */
public final class RedirectAuthHandler {
	
	/**
	 * <p>
	 * Handle redirection (301/302/303/307) and authorization (401/407).
	 * </p>
	 * <p>
	 * The request is resent to the redirecting url or with the authorization
	 * header when possible. On failure an error code is stored in the task
	 * and the task is returned.
	 * </p>
	 */
	public static RequestTask handleResponse(RequestTask rt) {
		RequestTask rtNew = rt;

		final BaseHttpResponse resp = rtNew.getResponse();
		if (resp != null) {
			int code = resp.getStatusCode();
			// Captured once before the loop; the loop repeats only when the task was finished on
			// entry and the last step re-sent it.
			boolean done = rtNew.isFinished();
			for (;;) {
				boolean expect_repeat = false;

				switch (code) {
				case 301: // moved permanently
				case 302: // found
				case 303: // see other
				case 307: // temp redirect
					if (rtNew.isKeepAlive()) {
						try {
							rtNew = followRedirect(rtNew);
							if (rtNew == null) {
								return rtNew;
								
							}
							// The status code is read from the task again after the resend, so the
							// next pass handles the new response.
							code = rtNew.getResponse().getStatusCode();
							expect_repeat = true;
						} catch (RequestException e) {
							ErrorReporter.report();
							// Each exception type maps to its own value: protocol errors to -9,
							// transport errors to -11, loops to -10.
							if (e instanceof ProtocolException) {
								rtNew.setRetryCount(-9);
							} else if (e instanceof TransportException) {
								rtNew.setRetryCount(-11);
							} else if (e instanceof RedirectLoopException) {
								rtNew.setRetryCount(-10);
							}
							return rtNew;
						}
					} else {
						return rtNew;
					}
					
					break;
				case 401:
				case 407:
					// check completing
					if (rtNew.getUrl() == null || rtNew.getMethod() == null) {
						return rtNew;
					}
					
					try {
						rtNew = authenticate(rtNew);
					} catch (AuthException e) {
						ErrorReporter.report();
						rtNew.setRetryCount(-4);
						return rtNew;
					}

					code = rtNew.getResponse().getStatusCode();
					// A second challenge ends processing at once, so repeated wrong credentials
					// cannot keep the loop going.
					if (code == 401 || code == 407) {
						// break loop
						return rtNew;
									
					} else {
						expect_repeat = true;
													
					}

					break;
				default:
					return rtNew;
				}

				if ((!done || !expect_repeat)) {
					break;
				}
			}
		} else {
			return rt;
		}
		return rtNew;
	}

	/**
	 * Resend the task to the redirect location.
	 * 
	 * @return the resent task.
	 */
	public static RequestTask followRedirect(RequestTask rt) throws RedirectLoopException, TransportException, ProtocolException {
		// Pushes the task to the Location URL after checking the redirect limit, an empty location
		// and loops. It strips auth, cookie and, where needed, referrer headers first.
		RequestTask rtNew = rt;

		BaseHttpRequest req = rtNew.getConnection();
		req.removeHeaders("Authorization");
		req.removeHeaders("Www-Authenticate");
		req.removeHeaders("Proxy-Authenticate");
				
		int rc = rtNew.getRedirectCount() + 1;
		// Example: with 15 redirects done, rc becomes 16 and the call throws, so at most 15
		// redirects are followed; the count is still stored.
		if (rc < 16) {
			rtNew.setRedirectCount(rc);
		} else {
			rtNew.setRedirectCount(rc);
			throw new ProtocolException("too many redirects, fail out!");
		}

		// set RedirectHistory
		String oldUrl = rtNew.getConnection().getUrl();
		String newUrl = rtNew.getResponse().getLocation();
		if (newUrl == null || newUrl.trim().length() == 0) {
			throw new TransportException("redirect location can not be null!");
		}
		
		// The URL is added to the history only after this check, so revisiting any earlier
		// location counts as a loop.
		if(rtNew.getRedirectHistory().contains(newUrl)) {
			throw new RedirectLoopException("redirect in loop!");
		}
		rtNew.getRedirectHistory().add(newUrl);
		
		// drop the referrer when going from https to http
		if (oldUrl.startsWith("https:") && newUrl.startsWith("http:")) {
			req.removeHeaders("Referer");
		}
		
		// remove old cookie, since cookie values are according to certain domain 
		req.removeHeaders("Cookie");
		
		int respCode = rtNew.getResponse().getStatusCode();
		String method = rtNew.getConnection().getMethod();
		// Only 302 and 303 turn POST into a GET with an empty body; a 301 or 307 keeps the method
		// and body.
		if ((respCode == 302 || respCode == 303) 
				&& method.equals("POST")) {
			NetLog.log("replacing POST with GET on redirect to " + newUrl);
			req.setMethod("GET");
			req.setBody(new byte[0]);
		}
		// For 307 the Content-Type is kept, because the method and body are unchanged.
		if (respCode == 307) {
			rtNew.getConnection().isCacheable();
		} else {
			// remove content-type
			req.removeHeaders("Content-Type");
		}
		
		// update the request
		if (req instanceof BaseHttpRequest) {
			// setUrl also rebuilds the Host header for the new target, so it must come after all
			// header edits that depend on the old URL.
			req.setUrl(newUrl);
		}
		
		// send the new request
		rtNew = resend(rtNew);
		
		return rtNew;
	}
	
	/**
	 * Reads the challenge header that matches the status: WWW-Authenticate for 401,
	 * Proxy-Authenticate otherwise. It then replies with Basic or Digest credentials. A challenge
	 * with any other scheme value returns the task unchanged and does not re-send it.
	 */
	public static RequestTask authenticate(RequestTask rt) throws AuthException {
		if (rt == null || rt.getResponse() == null) {
			return rt;
		}
		
		RequestTask rtNew = rt;		
		String oldUrl = rtNew.getUrl();
		String oldMethod = rtNew.getMethod();
		if (oldUrl == null || oldMethod == null) {
			return rt;
		}
		DigestChallenge challenge;
		if (rtNew.getResponse().getStatusCode() == 401) { // www_auth
			challenge = DigestChallenge.parse(rtNew.getResponse().getWwwAuthenticate());
        } else { // proxy auth
        	challenge = DigestChallenge.parse(rtNew.getResponse().getProxyAuthenticate());
        	if (challenge != null) {
        		challenge.proxy = true;
        	}
        }
		if (challenge == null) {
			throw new AuthException("Can't parse authentication header!");
		}
		
		int scheme = challenge.scheme;
		if (scheme == 1) { // basic
			rtNew = setupBasicAuthResponse(rtNew, challenge, oldUrl, oldMethod);
		} else if (scheme == 2) { // digest
			rtNew = setupDigestAuthResponse(rtNew, challenge, oldUrl, oldMethod);
		}
		
		return rtNew;
	}
	
	private static RequestTask setupBasicAuthResponse(RequestTask rt, DigestChallenge challenge, String uri, String method) {
		// add response 
		BaseHttpRequest req = rt.getConnection();
		
		// The proxy flag set in authenticate decides which authorization header name is written.
		boolean proxy = challenge.proxy;
		
		// encode "user:password"
		String userpass = DigestAuth.encodeBasic(uri, method);
		NetLog.log("setupBasicAuthResponse(): response set");
		// replace old
		req.setHeader(DigestAuth.getAuthorizationHeaderName(proxy), 
				"Basic " + userpass);	
		
		// send a new request
		return resend(rt);
	}

	private static RequestTask setupDigestAuthResponse(RequestTask rt, DigestChallenge challenge, String uri, String method) {
		// add a new response
		BaseHttpRequest req = rt.getConnection();
			
		String oldMethod = rt.getConnection().getMethod();
		
		String oldUri = rt.getConnection().getUrl();
		boolean proxy = challenge.proxy;
		String realm = challenge.realm;
		
		String nonce = challenge.nonce;
		String qop = challenge.qop; //auth-int/auth
		String algorithm = challenge.algorithm;
		String opaque = challenge.opaque;
		
		// random client nonce in hex
		int nextInt = new SecureRandom().nextInt();
		// Math.abs(Integer.MIN_VALUE) is still negative, so that single value is replaced by
		// MAX_VALUE. Example: -255 becomes "ff".
		String cnonce = Integer.toString(nextInt == Integer.MIN_VALUE ? Integer.MAX_VALUE : Math.abs(nextInt), 16);
		NetLog.log("computeDigest(): QOP: " + qop);
		
		String HA1 = null;
		HA1 = DigestAuth.md5Hex(uri + ":" + realm + ":" + method);
			
		String HA2 = null;
		// HA2 comes from the request's current method and URL, not from the uri and method
		// parameters.
		HA2 = DigestAuth.md5Hex(oldMethod + ":" + oldUri);
			
		String response = null;
		// Only a missing qop or "auth" in any case computes a response here.
		if (qop == null) {
			response = DigestAuth.md5Pair(HA1, nonce + ":" + HA2);
		} else if (qop.equalsIgnoreCase("auth")) {
			// The nonce count 00000001 must match the nc value written into the header below.
			response = DigestAuth.md5Pair(HA1, nonce + ":" + "00000001" + ":"
					+ cnonce + ":" + qop + ":" + HA2);
		}
		
		// setup digest auth response
		String authorization = "username=" + DigestAuth.quote(uri) + ", ";
		authorization += "realm=" + DigestAuth.quote(realm) + ", ";
		authorization += "nonce=" + DigestAuth.quote(nonce) + ", ";
		authorization += "uri=" + DigestAuth.quote(oldUri) + ", ";
		authorization += "response=" + DigestAuth.quote(response);
		
		if (opaque != null) {
			authorization += ", opaque=" + DigestAuth.quote(opaque);
		}
		if (algorithm != null) {
			// The algorithm is written unquoted, while the other parameters go through
			// DigestAuth.quote.
			authorization += ", algorithm=" + algorithm;
		}
		if (qop != null) {
			authorization += ", qop=" + qop + ", nc=00000001, cnonce="
					+ DigestAuth.quote(cnonce);
		}
		
		
		NetLog.log("setupDigestAuthResponse(): response set");
		// replace old
		req.setHeader(DigestAuth.getAuthorizationHeaderName(proxy), "Digest " + authorization);
		
		// send a new request
		return resend(rt);
	}
	
	/**
	 * Submits the same task again. A finished task goes through submit(rt), any other through
	 * submit(rt, true), and the same object is returned.
	 */
	private static RequestTask resend(RequestTask rt) {
		RequestTask rtNew = rt;
		
		rtNew.getConnection().isCacheable();
		ConnectionManager connMgr = ConnectionManager.getInstance();
		if (rtNew.isFinished()) {
			connMgr.submit(rtNew);
		} else {
			connMgr.submit(rtNew, true);
		}
		
		return rtNew;
	}}
