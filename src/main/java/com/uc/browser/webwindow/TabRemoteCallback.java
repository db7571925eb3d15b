/*
 * Tab controller for add-ons that maps each remote request, keyed by a tab id, onto the WebWindow
 * found by WebWindowHost.getWindowById. Ids with no window are ignored. Query methods pack their
 * results into a Bundle through the protocol argument classes and send it back via IValueCallback;
 * a RemoteException from the callback is reported to ErrorReporter and never rethrown.
 * toTabProperties is the shared converter for both query paths. Script execution only accepts one
 * prefix and is refused on internal pages.
 */
package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.RemoteException;

import com.uc.addon.sdk.TabController;
import com.uc.addon.sdk.remote.protocol.CreateTabCallbackArg;
import com.uc.addon.sdk.remote.protocol.GetTabPropertiesCallbackArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.JSParam;
import com.uc.addon.sdk.remote.protocol.SimpleArg;
import com.uc.addon.sdk.remote.protocol.TabProperties;
import com.uc.addon.sdk.remote.protocol.TabUpdateProperties;
import com.uc.framework.UrlLoadParams;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;

final class TabRemoteCallback implements TabController {
	TabRemoteCallback(WebWindowHost host) {
		owner = host;
	}

	@Override
	public final void activateTab(int index) {
		// Each per-tab method looks the window up by id and returns silently when none matches.
		WebWindow window = WebWindowHost.getWindowById(index);
		if (window != null) {
			window.onActivate();
		}
	}

	@Override
	public final void deactivateTab(int index) {
		WebWindow window = WebWindowHost.getWindowById(index);
		if (window != null) {
			window.onDeactivate();
		}
	}
	
	@Override
	public final void updateTab(int index, TabUpdateProperties properties) {
		WebWindow webWindow = WebWindowHost.getWindowById(index);
		if (webWindow != null) {
			// The request starts from the window's current URL, which stays in place when
			// properties.url is null.
			UrlLoadParams loadRequest = new UrlLoadParams();
			loadRequest.newWindow = false;
			loadRequest.url = webWindow.getCurrentUrl();
			
			// isActive is true when the given index equals getSecurityLevel() of the current
			// window. Loads for a tab that is not active are marked background.
			boolean isActive = (index == WebWindowHost.getCurrentWebWindow().getSecurityLevel())? true : false;
			loadRequest.background = !isActive;
			
			if (properties.url != null) {
				// When the home page is showing, pendingHomeLoad is set before the new URL is
				// loaded.
				if (webWindow.isHomePageShowing()) {
					webWindow.pendingHomeLoad = true;
				}
				loadRequest.url = properties.url;
				webWindow.loadRequest(loadRequest.url, loadRequest);
			}

			// A null active value leaves the selection alone. A switch happens only when the
			// requested state differs from isActive.
			if (properties.active != null) {
				boolean activeNew = properties.active.booleanValue();
				if (isActive != activeNew) {
					int localIndex = WebWindowHost.mWindowMgr.indexOfWindow(webWindow);
					// When activating, nextIndex stays at the window's own position, so that
					// window becomes current.
					int nextIndex = localIndex;
					// when deactivating, move to the next window, or the previous one if this is the last
					if (!activeNew) {
						// Example with three windows: deactivating the one at 2 gives 3, which is
						// out of range, so 1 is chosen. With a single window at 0, the result is
						// -1, so it falls back to 0.
						nextIndex = localIndex + 1;
						if (nextIndex >= WebWindowHost.mWindowMgr.getWindowCount()) {
							nextIndex = localIndex - 1;
							if (nextIndex < 0) {
								nextIndex = localIndex;
							}
						}
					}
					// If indexOfWindow returns -1, an activation is skipped here. A deactivation
					// still yields 0 when any window exists.
					if (nextIndex >= 0) {
						WebWindowHost.mMultiWindowMgr.switchToWindow(nextIndex);
					}
				}
			}
		}
	}
	
	@Override
	public final void removeTab(int index) {
		WebWindow window = WebWindowHost.getWindowById(index);
		if (window != null) {
			// removeTabAt takes the position in the window manager, not the tab id, so the id is
			// converted first; a window missing from the manager (-1) is left alone.
			int windowIndex = WebWindowHost.mWindowMgr.indexOfWindow(window);
			if (windowIndex >= 0) {
				WebWindowHost.removeTabAt(windowIndex);
			}
		}
	}
	
	@Override
	public final void muteTab(int index, boolean mute) {
		WebWindow window = WebWindowHost.getWindowById(index);
		if (window != null) {
			window.setMuted(mute);
		}
	}
	
	@Override
	public final void lockTab(int index, boolean lock) {
		WebWindow window = WebWindowHost.getWindowById(index);
		if (window != null) {
			window.setLocked(lock);
		}
	}
	
	@Override
	public final void goBack(int index) {
		WebWindow window = WebWindowHost.getWindowById(index);
		if (window != null) {
			// canGoBack gates the call, so a tab with no back history is left untouched.
			if (window.canGoBack()) {
				window.showReadModeItem();
			}
		}
	}
	
	@Override
	public final void goForward(int index) {
		WebWindow window = WebWindowHost.getWindowById(index);
		if (window != null) {
			// canGoForward gates the call, so a tab with nothing ahead is left untouched.
			if (window.canGoForward()) {
				window.showCloseMenuItem();
			}
		}
	}
	
	@Override
	public final void createTab(String url, boolean active, IValueCallback callback) {
		// The result is -2 when the manager is full, -1 when url is null or no window opens, and
		// otherwise the new tab's index.
		int resultIndex = -1;
		if (WebWindowHost.mWindowMgr.isFull()) {
			resultIndex = -2;
		} else if (url != null) {
			UrlLoadParams request = new UrlLoadParams();
			request.url = url;
			request.newWindow = true;
			// An inactive request opens the window in the background.
			request.background = !active;
			final WebWindow window = owner.openWindowFor(request);
			if (window != null) {
				// The initial URL is recorded before the load is issued.
				window.setInitialUrl(url);
				window.loadRequest(url, request);
				resultIndex = window.windowTab.index;
			}
		}
		// With a null callback, the result is simply dropped.
		if (callback != null) {
			CreateTabCallbackArg callbackArg = new CreateTabCallbackArg();
			callbackArg.tabId = resultIndex;
			Bundle bundle = new Bundle();
			callbackArg.toBundle(bundle);
			
			try {
				callback.onReceiveValue(bundle);
			} catch (RemoteException e) {
				ErrorReporter.onException();
			}
		}
	}

	@Override
	public final void getTabProperties(Integer id, IValueCallback callback) {
		WebWindow window = null;
		// A null id means the current window.
		if (id == null) {
			window = WebWindowHost.getCurrentWebWindow();
		} else {
			window = WebWindowHost.getWindowById(id.intValue());
		}
		GetTabPropertiesCallbackArg callbackArg = new GetTabPropertiesCallbackArg();
		// With no window or no windowTab, the bundle is still sent, with tabProperties left
		// unassigned.
		if (window != null) {
			TabProperties properties = toTabProperties(window);
			if (properties != null) {
				callbackArg.tabProperties = properties;
			}
		}
		Bundle bundle = new Bundle();
		callbackArg.toBundle(bundle);
		
		try {
			callback.onReceiveValue(bundle);
		} catch (RemoteException e) {
			ErrorReporter.onException();
		}
	}

	@Override
	public final void executeScript(Integer id, JSParam params) {
		if (params != null) {
			String jsScript = params.script;
			// Example: "javascript:(function(){alert(1)})()" passes this check, while
			// "javascript:alert(1)", an empty script or a null id is ignored.
			if (!StringUtils2.isEmpty(jsScript) 
					&& jsScript.startsWith("javascript:(function(){") 
					&& id != null) {
				WebWindow window = WebWindowHost.getWindowById(id.intValue());
				if (window != null) {
					String url = window.getCurrentUrl();
					// 禁止在系统页面中执行js脚本
					if (!StringUtils2.isEmpty(url) 
							&& !url.startsWith("ext:") 
							&& !url.startsWith("file:///data/data/" + WebWindowHost.mContext.getPackageName())) {
						UrlLoadParams request = new UrlLoadParams();
						request.newWindow = false;
						// The script is loaded as a URL into the same window rather than a new
						// one.
						window.loadRequest(jsScript, request);
					}
				}
			}
		}
	}
	
	@Override
	public final void getAllTabs(IValueCallback callback) {
		if (callback != null) {
			// Null entries and windows without a tab are skipped, so the list can be shorter than
			// the number of windows.
			ArrayList<WebWindow> windowList = WebWindowHost.getWebWindows();
			ArrayList<TabProperties> propertiesList = new ArrayList<TabProperties>();
			for (WebWindow window : windowList) {
				if (window != null) {
					TabProperties properties = toTabProperties(window);
					if (properties != null) {
						propertiesList.add(properties);
					}
				}
			}
			SimpleArg callbackArg = new SimpleArg();
			callbackArg.value = propertiesList;
			Bundle bundle = new Bundle();
			callbackArg.toBundle(bundle);
			
			try {
				callback.onReceiveValue(bundle);
			} catch (RemoteException e) {
				ErrorReporter.onException();
			}
		}
	}
	
	/**
	 * Returns null for a null window or one without a windowTab. Otherwise id and active are
	 * always set. url and title are copied only for pages outside "ext:lp:" and the app's own data
	 * directory, so internal pages report neither.
	 */
	private static TabProperties toTabProperties(WebWindow web) {
		if (web == null) {
			return null;
		}
		WindowTab tab = web.windowTab;
		TabProperties properties = null;
		if (tab != null) {
			properties = new TabProperties();
			properties.id = tab.index;
			if (!StringUtils2.startsWith(tab.url, "ext:lp:") 
					&& !StringUtils2.startsWith(tab.url, "file:///data/data" + "/" + WebWindowHost.mContext.getPackageName())) {
				properties.url = tab.url;
				properties.title = tab.title;
			}
			// active is true only for the current window, compared by identity.
			properties.active = (web == WebWindowHost.getCurrentWebWindow())? true : false;
		}
		return properties;
	}
	
	final WebWindowHost owner;

}
