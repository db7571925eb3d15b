/*
 * Answers proxy-state queries from the global Config switch and maps a URL to its normalized host.
 * Only the CDKEY switch reloads preferences and reads the "u3js_video_proxy" value, so the other
 * switches decide without touching settings.
 */
package com.MelvaLor.media;

import android.net.Uri;

import com.MelvaLor.Public.Interface.media.proxy.Config;
import com.MelvaLor.ucflags.WebPreference;
import com.MelvaLor.utils.FileUtils;
import com.MelvaLor.webkit.WebSettings;
import com.MelvaLor.media.proxy.ProxyCallback;

/**
 * ALL_ON and ALL_OFF decide on their own. CDKEY defers to the "u3js_video_proxy" setting.
 */
public final class ProxyConfigChecker implements ProxyCallback {
    @Override
    public final boolean isReady() {
        boolean z = false;
        Config.Switch switchR = Config.getSwitch();
        if (switchR == Config.Switch.CDKEY) {
            WebPreference.load();
            int intValue = WebSettings.getInstance().getIntValue("u3js_video_proxy");
            // Values 1 and 2 count as ready; for example, 2 gives ready here but not closed in
            // isClosed.
            if (intValue == 1 || intValue == 2) {
                z = true;
            }
            return z;
        } else if (switchR != Config.Switch.ALL_OFF) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean isClosed() {
        boolean z = true;
        Config.Switch switchR = Config.getSwitch();
        if (switchR == Config.Switch.CDKEY) {
            WebPreference.load();
            if (WebSettings.getInstance().getIntValue("u3js_video_proxy") != 1) {
                z = false;
            }
            return z;
        } else if (switchR != Config.Switch.ALL_ON) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final String rewriteUrl(String url) {
        String host;
        if (url != null) {
            host = Uri.parse(url).getHost();
        } else {
            host = "";
        }
        host = FileUtils.normalizeHost(host);
        // An empty or null normalized host returns UserAgent.USER_AGENT instead.
        return (host == null || host.length() == 0 ? UserAgent.USER_AGENT : host);
    }
}
