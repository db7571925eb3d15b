/*
 * Hands out the add-on SDK's service and bridge objects, creating each one on first request and
 * returning the cached instance afterwards. The remote AddonContext comes from synchronous message
 * 1573 through MessagePackerController. Only a non-null reply is kept, so after a null reply the
 * next call asks again.
 */
package com.uc.addon.sdk;

import com.uc.browser.BrowserController;
import com.uc.uidl.bridge.MessagePackerController;

/**
 * 
 * 延迟sdk操作，采用首次使用时初始化的策略
 * 
 */

public final class LazySdkHolder implements AddonSdkProvider {

	@Override
	public final AddonContext getRemoteService() {
		if (remoteService == null) {
			remoteService = (AddonContext) MessagePackerController.getInstance()
					.sendMessageSync(1573);
		}
		return remoteService;
	}

	@Override
	public final AddonBridge getBridge() {
		if (bridge == null) {
			// The bridge binds to whatever BrowserController instance is current on first use.
			bridge = new AddonBridgeImpl(BrowserController.getInstance());
		}
		return bridge;
	}

	public final DownloadTaskBridge getDownloadTaskBridge() {
		if (downloadTaskBridge == null) {
			downloadTaskBridge = new DownloadTaskBridgeImpl();
		}
		return downloadTaskBridge;
	}

	public final PageBridge getPageBridge() {
		if (pageBridge == null) {
			pageBridge = new PageBridgeImpl();
		}
		return pageBridge;
	}

	public final FrameBridge getFrameBridge() {
		if (frameBridge == null) {
			frameBridge = new FrameBridgeImpl();
		}
		return frameBridge;
	}

	public final WindowBridge getWindowBridge() {
		if (windowBridge == null) {
			windowBridge = new WindowBridgeImpl();
		}
		return windowBridge;
	}


	private AddonContext remoteService;
	private AddonBridge bridge;
	private DownloadTaskBridge downloadTaskBridge;

	private PageBridge pageBridge;
	private FrameBridge frameBridge;
	private WindowBridge windowBridge;
}
