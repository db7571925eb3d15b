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
		if (timerBridge == null) {
			timerBridge = new PageBridgeImpl();
		}
		return timerBridge;
	}

	public final FrameBridge getFrameBridge() {
		if (notificationHandler == null) {
			notificationHandler = new FrameBridgeImpl();
		}
		return notificationHandler;
	}

	public final WindowBridge getWindowBridge() {
		if (eventHandler == null) {
			eventHandler = new WindowBridgeImpl();
		}
		return eventHandler;
	}


	private AddonContext remoteService;
	private AddonBridge bridge;
	private DownloadTaskBridge downloadTaskBridge;

	private PageBridge timerBridge;
	private FrameBridge notificationHandler;
	private WindowBridge eventHandler;
}
