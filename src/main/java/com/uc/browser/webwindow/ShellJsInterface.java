/*
 * Forwards the annotated invoke to a ValueResolver.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Annotation.JavascriptInterface;

public class ShellJsInterface {
    
    private ValueResolver resolver;
    
    public ShellJsInterface(ValueResolver resolver) {
        this.resolver = resolver;
    }
    
    @JavascriptInterface
    public String invoke(String method, String param1, String param2, 
            String[] args, String callback) {
        // method is not passed on: only param1, param2, args and callback reach resolveValue, and
        // a null resolver yields an empty string.
        return resolver != null ? resolver.resolveValue(param1, param2, args, callback) : "";
    }
}
