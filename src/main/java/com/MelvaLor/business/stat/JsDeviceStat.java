/*
 * Records once, at construction, whether the WebSettings value "core_js_device_st" equals 1.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.webkit.WebSettings;

public final class JsDeviceStat {

    public boolean enabled = false;

    public JsDeviceStat() {
        enabled = WebSettings.getInstance().getIntValue("core_js_device_st") == 1;
    }
}
