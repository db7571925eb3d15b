/*
 * Routes the outcome of a file-choose request to the page's ValueCallback and decides whether the
 * disk choice may be offered. onResult switches on an event id: it passes data or null to the
 * callback, shows a themed toast for failures, and in one case also opens the configured disk page
 * from the current window. isCancelable checks the current page, an access-control value, the
 * configured URL and the JavaScript setting.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.ValueCallback;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.param.sync.CdParamManager;
import com.uc.widget.toast.ToastManager;

public final class NetdiskFileChooser implements Cancellable {
	
	private ValueCallback callback;
	private WebViewController window;
	
	public NetdiskFileChooser(ValueCallback callback, WebViewController window) {
		this.callback = callback;
		this.window = window;
	}
	
	@Override
	public final void onResult(int eventId, Object data) {
        // With no callback, every event id is ignored, including ids that would otherwise throw.
        if (null != this.callback) {
            ToastManager toastManager;
            switch (eventId) {
                case 0:
                    this.callback.onReceiveValue(data);
                    break;
                case 1:
                    this.callback.onReceiveValue(data);
                    String url = CdParamManager.getInstance()
                            .getValue("netdisk_url");
                    String sn = SettingModel.getEncodeValueByKey("UBISn");
                    this.window.loadData(url);
                    this.window.loadUrl("javascript:var addEvent = (function () {if (document.addEventListener) {return function (el, type, fn) {if (el && el.nodeName || el === window) {el.addEventListener(type, fn, false);} else if (el && el.length) {for (var i = 0; i < el.length; i++) {addEvent(el[i], type, fn);}}};} else {return function (el, type, fn) {if (el && el.nodeName || el === window) {el.attachEvent('on' + type, function () { return fn.call(el, window.event); });} else if (el && el.length) {for (var i = 0; i < el.length; i++) {addEvent(el[i], type, fn);}}};}})();netdisk_win = window.open('" 
                      + url + "&sn=" + sn +"');addEvent(window, 'message', function(e){postUCMessage('netdisk_file://'+e.data);});");
                    break;
                // -1 delivers null; -2 shows a toast and then delivers null.
                case -1:
                    this.callback.onReceiveValue(null);
                    break;
                case -2:
                    toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureLoaded();
                    toastManager.show((byte) 0, ThemeResources.getString(1688), 0);
                    this.callback.onReceiveValue(null);
                    break;
                // An unknown id shows the same toast and then throws, so the callback receives
                // nothing.
                default:
                    toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureLoaded();
                    toastManager.show((byte) 0, ThemeResources.getString(1688), 0);
                    throw new RuntimeException("choose file type not found");
            }
        }
    }
    
    @Override
    public final boolean isCancelable() {
        boolean cancelable = false;
        // The result is true only when all of these hold: the window exists, its favicon URL is
        // not about:blank, the access value for that URL's host under ResNetDisk is anything other
        // than 1, netdisk_url is set and not blank, and JavaScript is enabled. Any failed check
        // returns false.
        if (null != this.window && (null == this.window || 
                !"about:blank".equalsIgnoreCase(this.window.getFaviconUrl())) && 
                1 != 
                AccessControlMgr.getAccessible("ResNetDisk", 
                        URLUtil.getHostFromUrl(this.window.getFaviconUrl()))) {
            String url = CdParamManager.getInstance().getValue(
                    "netdisk_url");
            if (null != url && url.trim().length() != 0 && 
                    SettingModel.getBooleanValueByKey("EnableJavaScript")) {
                cancelable = true;
            }
        }
        return cancelable;
    }
	
}
