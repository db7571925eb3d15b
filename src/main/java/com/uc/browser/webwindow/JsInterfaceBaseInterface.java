/*
 * Declares a deprecated, annotated invoke that takes a method name, three string parameters and a
 * callback, and returns a string.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Annotation.JavascriptInterface;

interface JsInterfaceBaseInterface {
    
    @JavascriptInterface
    @Deprecated
    String invoke(String method, String param1, String param2,
            String param3, String callback);
}
