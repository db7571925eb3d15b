/*
 * Supplies the script the web view injects into a page, wrapping the stored script in an
 * immediately run function inside a script tag. When both a bridge name and a token were given, a
 * fresh token from the bridge is written into a small script object. That object's invoke calls
 * bridgeName.invoke with the token added, and the object is spliced in at the start of the
 * function body. The bridge field must be set before injection, or that variant yields empty
 * content.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.MelvaLor.Public.Interface.IWebViewU3Called.InjectJSListener;

public final class JsBridgeInjector
    implements IWebViewU3Called.InjectJSListener
{

    private String script;
    private String bridgeName;
    private String token;
    JsBridgeBase bridge;

    public JsBridgeInjector(String s, String s1, String s2)
    {
        script = s;
        bridgeName = s1;
        token = s2;
    }

    public JsBridgeInjector(String s)
    {
        this(s, null, null);
    }

    @Override
    public final String getInjectContent(int i)
    {
        String s = null;
        // Only request type 1 gets content; any other type yields "".
        if(1 == i)
            s = (new StringBuilder("\r\n<script type=\"text/javascript\" charset=\"utf-8\">\r\n\r\n(function(){\r\n")).append(script).append("\r\n})();\r\n\r\n</script>\r\n").toString();
        if(s == null)
            s = "";
        else
        if(bridgeName != null && token != null)
        {
            if(bridge == null)
            {
                s = "";
                return s;
            }
            String s1 = bridge.generateToken();
            if(s1 == null)
                s = "";
            else
            if(s == null)
            {
                s = null;
            } else
            {
                String s2 = "\r\nvar UCAddon = {\r\n    invoke: function(packageName, extensionName, method, argJson) {\r\n        return "+this.bridgeName+".invoke(packageName, extensionName, method, argJson, \"##JS_TOKEN##\");\r\n    }\r\n};\r\n";
                s2 = s2.replaceAll("##JS_TOKEN##", s1);
                String s3 = "(function(){";
                // Inserts right after the first "(function(){". For the script f(), the result is
                // the opening, then the object text, then the line with f(), then the closing
                // "})();".
                int j = s.indexOf(s3);
                if(j != -1)
                {
                    int k = j + s3.length();
                    StringBuilder stringbuilder = new StringBuilder();
                    s = stringbuilder.append(s.substring(0, k)).append(s2).append(s.substring(k)).toString();
                } else
                {
                    s = "";
                }
            }
            if(s == null)
                s = "";
        }
        return s;
    }
}
