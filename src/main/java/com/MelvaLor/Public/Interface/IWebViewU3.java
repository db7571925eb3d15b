package com.MelvaLor.Public.Interface;

import com.MelvaLor.Public.Annotation.Reflection;

/**
 * In this interface you can get WebView information
 * yet setWebView Override Object.
 * 
 */
@Reflection
public interface IWebViewU3 extends IWebViewU3Called, IWebViewU3Override, IWebViewU3Super {
	/**
	 * Transport that carries a WebView.
	 */
	public interface IWebViewTransport {
	    /**
	     * Sets the WebView to the transport.
	     * @param webview The WebView to transport.
	     */
	    public void setWebView(IWebViewU3 webview);
	}
	
	/**
	 * Set IWebViewU3Override object to WebView.
	 * 
	 * @param override the IWebViewU3Override object
	 */
	public void setOverrideObject(IWebViewU3Override override);
	
	/**
	 * get IWebViewU3Override object.
	 * 
	 * @return IWebViewU3Override
	 */
	public IWebViewU3Override getOverrideObject();
}
