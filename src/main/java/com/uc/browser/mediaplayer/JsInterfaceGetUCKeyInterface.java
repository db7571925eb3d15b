/*
 * Declares getUCKey(uri), marked with a JavascriptInterface annotation.
 */
package com.uc.browser.mediaplayer;

import com.MelvaLor.Public.Annotation.JavascriptInterface;

interface JsInterfaceGetUCKeyInterface {
    @JavascriptInterface
    String getUCKey(String uri);
}
