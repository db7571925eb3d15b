/*
 * Drives the switcher that lists the open windows: the first showWindowPanel builds its view, card
 * style (MultiWindowPresenter) or list style (a MultiWindowListPanel kept by menuPanelManager
 * under id 2), and hands this object to it through setAdapter. User actions in that view come back
 * through the CardRenderer methods, which change windowStack and windowModel and then post
 * numbered messages through MessageDispatcher and NotificationCenter. windowView is null before
 * the first show and after releaseWindowPanel, so most methods check it first. destroyWindowStack
 * removes windowModel entries by windowStack index, so both lists have to stay in the same order.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.adapter.AddonToggleListener;
import com.uc.browser.webwindow.fastswitch.FastSwitchController;
import com.uc.browser.webwindow.multiwindow.CardRenderer;
import com.uc.browser.webwindow.multiwindow.MultiWindowPanelFactory;
import com.uc.browser.webwindow.multiwindow.MultiWindowPresenter;
import com.uc.browser.webwindow.multiwindow.ToolLayerController;
import com.uc.framework.FloatWindow;
import com.uc.framework.FullScreenController;
import com.uc.framework.MenuPanelManager;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.PanelListener;
import com.uc.framework.PopupPanel;
import com.uc.framework.WindowView;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.SystemUtil;
import com.uc.widget.gesture.HorizonScroller;
import com.uc.widget.list.adapter.wrapper.ListAdapterWrapper;
import com.uc.widget.multiwindowlist.MultiWindowListAdapter;
import com.uc.widget.multiwindowlist.MultiWindowListPanel;
import com.uc.widget.multiwindowlist.WindowSelectionForwarder;

import java.util.HashMap;
import java.util.Map;

/**
 * 底部多窗口页面抽象封装类。
 */
public final class MultiWindowController implements CardRenderer {
	/**
	 * Static, so shared by all instances; onActiveWindowChanged stores the index and
	 * onWindowSelected resets it to -1 when it switches to another web window.
	 */
	public static int selectedIndex = -1;
	Context context;
	
	FloatWindow windowStack;
	private MessageDispatcher messageSender;
	private MenuPanelManager menuPanelManager;
	
	/** 当前窗口数据层 **/
	WebWindowList windowModel;
	/** 窗口展示页 */
	ToolLayerController windowView;
	/** 大小窗口切换状态 */
	FastSwitchController fastSwitchController;
	
	/** 发起多窗口展示的来源 */
	private int windowMode = 2;
	
	/** 多窗口展示层监听器 */
	PanelListener windowListener;
	/** 外部插件适配器 */
	AddonToggleListener toggleListener;
	/** 全屏控制器 */
	private FullScreenController overlayController;
	
	public MultiWindowController(Context context
			, FloatWindow windowStack, MenuPanelManager menuPanelManager
			, MessageDispatcher messageSender, FullScreenController overlayController) {
		this.context = context;
		this.windowStack = windowStack;
		this.menuPanelManager = menuPanelManager;
		this.messageSender = messageSender;
		this.overlayController = overlayController;

		// 初始化多窗口
		if (windowModel == null) {
			windowModel = new WebWindowList();
		}
	}
	
	/**
	 * 隐藏多窗口层
	 */
	public final void hideWindowPanel() {
		// Hides without animation and only when the layer is up, so with no view or a hidden one
		// nothing happens.
		if (windowView != null && windowView.isToolLayerShowing()) {
			windowView.hideToolLayer(false);
		}
	}
	
	/**
	 * 显示多窗口页面
	 * @param needRefresh 显示时需要刷新当前多窗口状态
	 * @param windowMode 设置发起多窗口展示的来源
	 */
	public final void showWindowPanel(boolean needRefresh, int windowMode) {
		// With no windows there is nothing to list, so no view is built and windowMode stays as it
		// was.
		if (windowStack.getWindowCount() <= 0) {
			return;
		}
		// Each window's card and row show its title and address as they are now.
		for (int i = 0; i < windowStack.getWindowCount(); i++) {
			WindowView window = windowStack.getWindowAt(i);
			if (window instanceof WebWindow && ((WebWindow) window).homeBarInfo != null) {
				WindowTab tab = ((WebWindow) window).homeBarInfo;
				tab.title = ((WebWindow) window).getDisplayTitle();
				tab.url = ((WebWindow) window).getCurrentUrl();
				tab.notifyChanged();
			}
		}
		
		// 创建多窗口页面
		if (null == windowView) {
			// The current page's render priority is set to LOW while the view is built and back to
			// NORMAL afterwards; both steps are skipped when the current window is not a WebWindow
			// or has no web view info.
			WindowView curWindow = windowStack.getCurrentWindow();
			if (curWindow instanceof WebWindow) {
				WebWindow webWindow = (WebWindow) curWindow;
				if (webWindow != null && webWindow.getCurrentWebViewInfo() != null) {
					webWindow.getCurrentWebViewInfo().setRenderPriority("LOW");
				}
			}
			
			ToolLayerController preWindowView = null;
			// The style is chosen only here, at creation; onToggleDisplayMode releases the view so
			// the next show rebuilds it in the other style.
			if (SystemUtil.isCardStyleMultiWindow()) {
				// 创建卡片式多窗口显示页面
				preWindowView = new MultiWindowPresenter(this.windowModel, this.windowStack);
				((MultiWindowPresenter) preWindowView).setAdapter(MultiWindowController.this);
			} else {
				// 创建列表式多窗口展示
	            MultiWindowListPanel panel = (MultiWindowListPanel) menuPanelManager
	            	.getOrCreatePanel(2
	            			, new MultiWindowPanelFactory(MultiWindowController.this));
	            
	            // The panel is created by menuPanelManager under id 2, and the same id is used
	            // later to look it up, toggle it and remove it.
	            preWindowView = panel;
	            panel.adapter = new MultiWindowListAdapter(context, windowModel);
	            if (panel.adapter != null) {
	                // Wraps the adapter with a WindowSelectionForwarder built on the panel,
	                // attaches the wrapper to the panel's list view and sets it as that view's
	                // adapter; the adapter's two listeners then point back at the panel.
	                ListAdapterWrapper wrapAdapter = new ListAdapterWrapper(panel.adapter, new WindowSelectionForwarder(panel));
	                wrapAdapter.attach(panel.listView);
	                panel.listView.setAdapter(wrapAdapter);
	                panel.adapter.listener = panel.actionListener;
	                panel.adapter.selectionListener = panel;
	            }
            	preWindowView.setAdapter(MultiWindowController.this);
			}
			
			if (curWindow instanceof WebWindow) {
				WebWindow webWindow = (WebWindow) curWindow;
				if (webWindow != null && webWindow.getCurrentWebViewInfo() != null) {
					webWindow.getCurrentWebViewInfo().setRenderPriority("NORMAL");
				}
			}
			
			windowView = preWindowView;
		}

		// 动画进行中不处理
		if (windowView.isAnimating()) {
			return;
		}
		this.windowMode = windowMode;
        // Layout mode 0 takes the list panel path; any other mode toggles the tool layer, hiding
        // it when shown and showing it when hidden.
        if (windowView.getLayoutMode() == 0) {
            // For source 1 nothing is shown here: a map with type 0, a new factory and the model
            // is posted as message 1838 instead.
            if (1 == windowMode) {
                Message message = Message.obtain();
                message.what = 1838;
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("type", 0);
            	map.put("callback", new MultiWindowPanelFactory(MultiWindowController.this));
            	map.put("model", windowModel);
                message.obj = map;
                MessageDispatcher.sendDelayed(message, 0L);
            } else {
                if (menuPanelManager.getPanel(2) != null) {
                    MultiWindowListPanel panel = (MultiWindowListPanel) menuPanelManager.getPanel(2);
                    // 根据当前窗口布局调整面板
                    WindowView curWidow = windowStack.getCurrentWindow();
                    if (curWidow instanceof WebWindow) {
                        // When the current window's isLayoutBottom differs from the panel's
                        // forceBottomLayout, finishDelayed gets the window's value; when they
                        // match the panel is left alone.
                        if (((WebWindow) curWidow).isLayoutBottom) {
                            if (!panel.forceBottomLayout) {
                                panel.finishDelayed(true);
                            }
                        } else {
                            if (panel.forceBottomLayout) {
                                panel.finishDelayed(false);
                            }
                        }
                    }
                    
                    // 面板未展开时发送消息
                    if (panel != null && !panel.shown) {
                        // Sent only when the panel is not yet shown, before togglePanel opens it.
                        MessageDispatcher.sendEmptyMessageDelayed(1497, 0L);
                    }
                    
                    // 显示多窗口列表
                    menuPanelManager.togglePanel(2, true);
                }
            }
		} else {
			if (windowView.isToolLayerShowing()) {
				// 隐藏菜单层
				windowView.hideToolLayer(true);
			} else {
				//先隐藏菜单panel
				menuPanelManager.updatePanels(false);
				// 显示菜单层
				windowView.showToolLayer(true);
				if (1 == windowMode) {
					Message message = Message.obtain();
                    message.what = 1838;
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("type", 1);
                    message.obj = map;
                    MessageDispatcher.sendDelayed(message, 0L);
				}
	            // 大窗口弹出打点
	            StatsModel.addCustomStats("a12");
			}
		}

		// 大窗口模式打点
		if (needRefresh && windowView != null
				&& windowView.getLayoutMode() == 1) {
			// Counted on each call that gets past the animation check with needRefresh set while
			// the layout mode is 1.
			StatsModel.addCustomStats("kly0");
		}
	}
	
	/**
	 * 销毁多窗口对象
	 */
	public final void releaseWindowPanel() {
		// Hides the layer without animation, releases the view and, in list layout, removes the
		// panel from the content view and from menuPanelManager, so the next show builds a fresh
		// view.
		if (windowView != null) {
			if (windowView.isToolLayerShowing()) {
				windowView.hideToolLayer(false);
			}
			windowView.release();
			if (windowView.getLayoutMode() == 0) {
				// The panel is looked up before removePanel(2) drops it from the manager.
				if (windowStack.getContentView() != null) {
					MultiWindowListPanel panel = (MultiWindowListPanel) menuPanelManager.getPanel(2);
	                windowStack.getContentView().removeView(panel);
				}
				menuPanelManager.removePanel(2);
			}
			windowView = null;
		}
	}
	
	/**
	 * 刷新卡片浏览模式[大窗口/小窗口模式切换]
	 */
	public final void refreshDisplayMode() {
		if (fastSwitchController != null) {
			// This does nothing until fastSwitchController is set. Fast switching is enabled only in card
			// style.
			fastSwitchController.enabled = SystemUtil.isCardStyleMultiWindow();
		}
	}
	
	/**
	 * 重置多窗口展示状态相关标识
	 */
	private boolean resetMultiWindowState() {
		// Sends 1310 and 1095 synchronously and returns what updatePanels(false) returns; both
		// callers ignore the result.
		messageSender.sendSyncEmpty(1310);
		messageSender.sendSyncEmpty(1095);
		return menuPanelManager.updatePanels(false);
	}
	
	private void notifyWindowDeleted(int pageIndex, int tabIndex, WindowView window) {
    	// One map goes out both as message 1611 and as NOTIFY_ID_79; currentIndex is the index
    	// from before the deletion, while url and title come from the window current now, or are
    	// empty strings when it is not a web window.
    	Map<String, Object> map = new HashMap<String, Object>();
    	map.put("currentIndex", pageIndex);
    	map.put("deletedIndex", tabIndex);
		WebWindow webWindow = getCurrentWindow();
		if (null == webWindow) {
			map.put("url", "");
			map.put("title", "");
		} else {
			map.put("url", webWindow.getCurrentUrl());
			map.put("title", webWindow.getCurrentTitle());
		}
		if (window != null) {
			map.put("delWindow", window);
		}
		MessageDispatcher.sendMessage(1611, 0, 0, map);
        NotifyEvent notifyEvent = NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_79, map);
        NotificationCenter.getInstance().dispatch(notifyEvent);
	}
	
	private void notifyWindowSwitched(int pageIndex, int tabIndex, boolean openNew) {
        // Built like the deletion map and sent as 1610 and NOTIFY_ID_80; selectType is true only
        // when openHomePage calls this.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("currentIndex", pageIndex);
        map.put("targetIndex", tabIndex);
        map.put("selectType", openNew);
		WebWindow webWindow = getCurrentWindow();
		if (webWindow == null) {
			map.put("url", "");
			map.put("title", "");
		} else {
			map.put("url", webWindow.getCurrentUrl());
			map.put("title", webWindow.getCurrentTitle());
		}
		MessageDispatcher.sendMessage(1610, 0, 0, map);
        NotifyEvent notifyEvent = NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_80, map);
        NotificationCenter.getInstance().dispatch(notifyEvent);
	}
	
	private WebWindow getCurrentWindow() {
		WindowView window = windowStack.getCurrentWindow();
		if (window instanceof WebWindow) {
			return (WebWindow) window;
		}
		return null;
	}
	
	// ==================================================================
    // 来自多窗口的消息回调
    // ==================================================================
	@Override
	public final void onTabClosed(int index) {
		// simpleMode is true only in list layout (mode 0) and goes to openHomePage as its
		// animation flag, with the closed index as the place for the home page.
		boolean simpleMode = (windowView == null ? false : (windowView.getLayoutMode() == 0));
		openHomePage(index, simpleMode);
		if (windowMode == 1) {
			StatsModel.addCustomStats("ksb_c_19_2");
		}
	}
	
	/**
	 * 打开多窗口页面
	 */
	@Override
	public final void onWindowsShown() {
		// 显示浮窗视图
		windowStack.setTitleVisible(true);
		windowStack.setToolbarVisible(true);
		// 重置多窗口展示状态相关标识
		resetMultiWindowState();
		// 发送多窗口显示消息
		messageSender.sendSyncWithObject(
				1796, Boolean.TRUE);
		
		int windowCount = windowStack.getWindowCount();
		for (int i = 0; i < windowCount; i++) {
			WindowView window = windowStack.getWindowAt(i);
			if (window instanceof WebWindow) {
				WebViewController webView = ((WebWindow) window).webView;
				if (webView != null) {
					webView.resumeTimers();
				}
			}
		}
	}

	/**
	 * 隐藏多窗口页面
	 */
	@Override
	public final void onWindowsHidden() {
		windowStack.setTitleVisible(false);
		windowStack.setToolbarVisible(false);
		messageSender.sendSyncWithObject(
				1796, Boolean.FALSE);
		
		// Mirrors onWindowsShown: title and toolbar are hidden, 1796 carries FALSE instead of
		// TRUE, and each web view clears its caches instead of resuming timers.
		int windowCount = windowStack.getWindowCount();
		for (int i = 0; i < windowCount; i++) {
			WindowView window = windowStack.getWindowAt(i);
			if (window instanceof WebWindow) {
				WebViewController webView = ((WebWindow) window).webView;
				if (webView != null) {
					webView.clearCaches();
				}
			}
		}
	}
	
	/**
	 * 处理逻辑与 onWindowsShown 的前半部分一致。
	 */
	@Override
	public final void onEnterOverview() {
		// 显示浮窗视图
		windowStack.setTitleVisible(true);
		windowStack.setToolbarVisible(true);
		// 重置多窗口展示状态相关标识
		resetMultiWindowState();
	}
	
	@Override
	public final void onExitOverview() {
		windowStack.setTitleVisible(false);
		windowStack.setToolbarVisible(false);
	}

	@Override
	public final void onOpenWindowHelp() {
		MessageDispatcher.sendEmptyMessageDelayed(1798, 0L);
		StatsModel.addCustomStats("lr_045");
	}
	
	/**
	 * 切换多窗口展示样式
	 */
	@Override
	public final void onToggleDisplayMode() {
		// Only when switching is allowed: the style flag flips, the old view is released, a new
		// one is shown in the new style with the same windowMode and needRefresh false, and fast
		// switching follows card style.
		if (SystemUtil.isMultiWindowStyleSwitchable()) {
			SystemUtil.setCardStyleMultiWindow(!SystemUtil.isCardStyleMultiWindow());
			// 隐藏窗口展示层
			releaseWindowPanel();
			// 显示浮窗视图
			showWindowPanel(false, this.windowMode);
			if (fastSwitchController != null) {
				fastSwitchController.enabled = SystemUtil.isCardStyleMultiWindow();
			}
			// 大/小窗口切换打点
	        StatsModel.addCustomStats("lr_041");
		}
	}
	
	// 进入云同步管理窗口 
	@Override
	public final void onOpenCloudSync() {
		// In layout mode 1, 1492 carries a Bundle with open_cloud_sync_window_from_new_win_mgr_ui
		// set true; otherwise 1492 goes out empty.
		if (windowView != null && windowView.getLayoutMode() == 1) {
			Bundle mArg = new Bundle();
			mArg.putBoolean("open_cloud_sync_window_from_new_win_mgr_ui", true);
			Message message = Message.obtain();
			message.what = 1492;
			message.obj = mArg;
			MessageDispatcher.sendDelayed(message, 0L);
		} else {
			MessageDispatcher.sendEmptyMessageDelayed(1492, 0L);
		}
	}
	
	/**
	 * 刷新多窗口展示界面数据
	 */
	@Override
	public final void onRefreshWindows() {
		// 通知窗口改变，更新多窗口数据模型
		MessageDispatcher.sendEmptyMessageDelayed(1271, 0L);
		// The same 1271 and 1272 pair that onWindowSelected and onWindowDeleted send, followed by
		// the layout message and a reset of the view.
		MessageDispatcher.sendEmptyMessageDelayed(1272, 0L);
		// 更新多窗口状态
		sendLayoutMessage();
		
		if (windowView != null) {
			windowView.resetWindow();
		}
	}
	
	/**
	 * 无痕浏览设置变更
	 */
	@Override
	public final void onFootmarkChanged() {
		// 1837 is sent first, and the stat is counted only when the IsNoFootmark setting reads
		// true after it.
		messageSender.sendSyncEmpty(1837);
		// 无痕浏览开启时打点
		if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
			
			StatsModel.addCustomStats("tzh_3");	
		}
	}
	
	@Override
	public final void onCreateWindow() {
		// 1552 is posted before the home page opens at index -1, and simpleMode, true only in list
		// layout, goes in as the animation flag.
		boolean simpleMode = (windowView == null ? false : (windowView.getLayoutMode() == 0));
		Message message = Message.obtain();
		message.what = 1552;
		MessageDispatcher.sendDelayed(message, 0L);
		openHomePage(-1, simpleMode);
		StatsModel.addCustomStats("a08");
		PerfMonitor.recordValue("c18");
		// 更新多窗口
	    MessageDispatcher.sendEmptyMessageDelayed(1272, 0L);
	    
	    if (windowMode == 1) {
			StatsModel.addCustomStats("ksb_c_19_2");
		}
	}
	
	@Override
	public final void onWindowSelected(int windowIndex) {
		// Selecting the window that is already current does nothing, not even a refresh.
		int curIndex = windowStack.getCurrentIndex();
		if (windowIndex != curIndex) {
			// 切换当前窗口前收起键盘
			if (overlayController != null) {
				overlayController.hideSoftInputFromDecor();
			}
			
			if (windowStack.getCurrentIndex() != windowIndex) {
				WindowView prevWindow = windowStack.getWindowAt(windowIndex);
				if (prevWindow != null && prevWindow instanceof WebWindow) {
					// 还原目标窗口状态
					WebWindow webWnd = (WebWindow) prevWindow;
					// The target's tab is enabled again and any scroll in the shared
					// HorizonScroller cache is ended before the switch; a web window selected here
					// must have a non-null homeBarInfo.
					webWnd.homeBarInfo.enabled = true;
					if (webWnd.gestureHelper != null) {
						HorizonScroller.getCache().onScrollEnd();
					}
					selectedIndex = -1;
				}
				
				// 切换显示目标窗口
				windowStack.setCurrentIndex(windowIndex);
				MessageDispatcher.sendEmptyMessageDelayed(1427, 0L);
			}
			
			// 通知窗口改变，更新多窗口数据模型
			MessageDispatcher.sendEmptyMessageDelayed(1271, 0L);
			MessageDispatcher.sendEmptyMessageDelayed(1272, 0L);
			MessageDispatcher.sendEmptyMessageDelayed(1382, 0L);
			// curIndex was read before setCurrentIndex, so listeners get the old and new index;
			// selectType false marks a switch, not a new window.
			notifyWindowSwitched(curIndex, windowIndex, false);
			
			// 更新多窗口状态
			sendLayoutMessage();
		}
	}
	
	@Override
	public final void onWindowDeleted(int windowIndex) {
		// The current index, the last-page test and the window object are read before
		// destroyWindowStack changes the stack, because the notification and the layer handling
		// below need them.
		int pageIndex = windowStack.getCurrentIndex();
		boolean isLastPage = (windowStack.getWindowCount() == 1);
		WindowView window = windowStack.peekWindow(windowIndex);
		// 销毁指定窗口
		destroyWindowStack(windowIndex);
        MessageDispatcher.sendEmptyMessageDelayed(1271, 0L);
        MessageDispatcher.sendEmptyMessageDelayed(1272, 0L);
        notifyWindowDeleted(pageIndex, windowIndex, window);
        // 更新多窗口状态
        sendLayoutMessage();
        // 更新多窗口显示状态
        if (windowView != null && windowView.getLayoutMode() == 0 &&
        		windowView.isToolLayerShowing()) {
			// In list layout with the layer up, deleting the only window hides the layer;
			// otherwise a list panel is dismissed.
			if (isLastPage) {
				windowView.hideToolLayer(false);
			} else if (windowView instanceof MultiWindowListPanel) {
				((MultiWindowListPanel)windowView).dismissPanel();
			}
		}
        // 更新当前窗口状态
        WindowView curWindow = windowStack.getCurrentWindow();
        // If the window now current has a gesture helper, any scroll still in the shared
        // HorizonScroller cache is ended.
        if (curWindow instanceof WebWindow) {
        	WebWindow webWindow = (WebWindow) curWindow;
			if (webWindow != null && webWindow.gestureHelper != null) {
        		HorizonScroller.getCache().onScrollEnd();
        	}
			// Its tab is the current one: its card is selected and shows its title.
			if (webWindow.homeBarInfo != null) {
				webWindow.homeBarInfo.setCurrent(true);
				webWindow.homeBarInfo.notifyChanged();
			}
        }
	}

	@Override
	public final void dispatchAttachEvent(PopupPanel panel) {
		// These four methods forward panel events to windowListener and do nothing while it is
		// null.
		if (windowListener != null) {
			windowListener.onPanelShown(panel);
		}
	}

	@Override
	public final void dispatchDetachEvent(PopupPanel panel) {
		if (windowListener != null) {
			windowListener.onPanelHidden(panel);
		}
	}

	@Override
	public final void dispatchShowEvent(PopupPanel panel, boolean animated) {
		if (windowListener != null) {
			windowListener.onPanelShowing(panel, animated);
		}
	}

	@Override
	public final void dispatchHideEvent(PopupPanel panel, boolean animated) {
		if (windowListener != null) {
			windowListener.onPanelHiding(panel, animated);
		}
	}
	
	@Override
	public final boolean dispatchKeyToWindow(int keyCode, KeyEvent event) {
		// With no windowListener the key counts as handled.
		if (windowListener != null) {
			return windowListener.onKey(keyCode, event);
		}
		return true;
	}
	
	/**
	 * 刷新多窗口显示某一窗口[小窗口]
	 */
	@Override
	public final void drawWindow(int windowSpec, Canvas canvas) {
		// A WebWindow draws through drawWebWindow; any other window draws itself with draw.
		WindowView window = windowStack.peekWindow(windowSpec);
		if (window instanceof WebWindow) {
			((WebWindow) window).drawWebWindow(canvas);
		} else {
			window.draw(canvas);
		}
	}

	/**
	 * 销毁窗口栈
	 */
	public final void destroyWindowStack(int index) {
		// Each pass first posts 1434 with the top window's tab index. If windowStack has a window
		// at index, that entry leaves windowModel, model listeners get event 1 with the index,
		// each web window hears the current count, and the toggle listener and message 1649 get
		// the top window's id and URL before the method returns.
		do {
			new StringBuilder("destroyWindowStack, index:")
	    		.append(index).append(",animation:false");
			WebWindow webWindow = null;
			// 对当前窗口进行发送通知处理
			WindowView topWindow = windowStack.getTopWindow();
			if (topWindow instanceof WebWindow) {
				webWindow = (WebWindow) topWindow;
				if (webWindow != null) {
					WindowTab homeBarInfo = webWindow.homeBarInfo;
					Message msg = new Message();
					msg.what = 1434;
					// The top window's own tab index goes into arg1, not the index argument;
					// homeBarInfo must be non-null for a web top window.
					msg.arg1 = homeBarInfo.index;
					MessageDispatcher.sendDelayed(msg, 0L);
				}
			}
			// 销毁窗口
			if (windowStack.hasWindowAt(index)) {
				WebWindowList model = windowModel;
				model.windows.remove(index);
				model.notifyListeners(1, index, null);
				// Every web window is told the stack's window count as it reads at this point.
				notifyWindowIndexChanged(windowStack.getWindowCount());
				if (webWindow != null) {
					if (toggleListener != null) {
						AddonToggleListener adapter = toggleListener;
						int windowId = webWindow.homeBarInfo.index;
						webWindow.getCurrentUrl();
						adapter.onToggle(windowId);
					}
					MessageDispatcher.sendMessage(
							1649, 0, 0, webWindow.getCurrentUrl());
				}
				return;
			}
			// 只剩一个窗口时打开首页后重试
			boolean isHomePage = (webWindow != null
					&& webWindow.viewMode == 0);
			// With no window at index, the method retries only when windowModel holds exactly one
			// window and the top window is not in viewMode 0; openHomePage then gets the window
			// count as its index, so with one window and index 1 it gets 1, and the next pass
			// checks index 1 again.
			if (windowModel.windows.size() != 1 || isHomePage) {
				return;
			}
			openHomePage(windowStack.getWindowCount(), false);
		} while (true);
	}

	/**
	 * 通知所有窗口更新窗口总数
	 */
	public final void notifyWindowIndexChanged(int count) {
		for (int i = 0; i < windowStack.getWindowCount(); i++) {
			WindowView window = windowStack.getWindowAt(i);
			if (window instanceof WebWindow) {
				((WebWindow) window).onWindowIndexChanged(count);
			}
		}
	}

	/**
	 * 指定位置、指定动画加载首页
	 * @param index 加载首页的窗口位置
	 * @param animation 是否显示动画
	 */
	private void openHomePage(int index, boolean animation) {
		// Message 1835 is handled synchronously with a Bundle for a foreground home page with a
		// launcher view at index; the switch is then reported from the index current before the
		// call to the one current after it.
		int pageIndex = windowStack.getCurrentIndex();
		Message msg = Message.obtain();
		msg.what = 1835;
		Bundle bundle = new Bundle();
		bundle.putBoolean("background", false);
		bundle.putBoolean("animation", animation);
		bundle.putBoolean("loadHomePage", true);
		bundle.putBoolean("createLauncherView", true);
		bundle.putInt("index", index);
		msg.setData(bundle);
		messageSender.handleMessageSync(msg);
		notifyWindowSwitched(pageIndex, windowStack.getCurrentIndex(), true);
	}

	/**
	 * 获取发起多窗口展示的来源
	 */
	@Override
	public final int getWindowMode() {
		return windowMode;
	}

	/**
	 * 转交多窗口视图处理
	 */
	public final void refreshWindowPanel() {
		// Passes a back press to the view; before the first show nothing happens.
		if (windowView != null) {
			windowView.onBackPressed();
		}
	}

	/**
	 * 判断多窗口是否显示大窗口
	 * @return true：多窗口-大窗口显示中；false：多窗口-未在大窗口显示中；
	 */
	public final boolean isSideWindowShowing() {
		// Only layout mode 1 counts, so in mode 0 this is false even while the layer shows.
		return ((windowView != null && windowView.getLayoutMode() == 1)
				? windowView.isToolLayerShowing() : false);
	}
	
	/**
	 * 发送多窗口状态更新消息
	 */
	private void sendLayoutMessage() {
		messageSender.sendSyncEmpty(1836);
	}

	/** The window list shows the windows afresh (message 1797). */
	public final void refreshList() {
		if (windowView != null) {
			windowView.resetWindow();
		}
	}

	/** Every web window takes a new snapshot for the list the next time it is drawn. */
	public final void updateSnapshots() {
		for (int i = 0; i < windowStack.getWindowCount(); i++) {
			WindowView window = windowStack.getWindowAt(i);
			if (window instanceof WebWindow) {
				((WebWindow) window).thumbnailValid = false;
			}
		}
	}

	/** The current window changed: the list selects it. */
	public final void onActiveWindowChanged(int index) {
		// selectedIndex is stored even when the list is hidden, but resetWindow runs only while
		// the layer shows.
		selectedIndex = index;
		if (isShowing()) {
			windowView.resetWindow();
		}
	}

	/**
	 * showWindowList and show both forward to showWindowPanel; dismiss, handleBackKey,
	 * switchToWindow and closeWindowAt likewise each forward to one method.
	 */
	public final void showWindowList(boolean needRefresh, int windowMode) {
		showWindowPanel(needRefresh, windowMode);
	}

	public final void show(boolean needRefresh, int windowMode) {
		showWindowPanel(needRefresh, windowMode);
	}

	public final void dismiss() {
		hideWindowPanel();
	}

	public final boolean isShowing() {
		return windowView != null && windowView.isToolLayerShowing();
	}

	/** A back press while the window list shows goes to the list. */
	public final void handleBackKey() {
		refreshWindowPanel();
	}

	public final void switchToWindow(int windowIndex) {
		onWindowSelected(windowIndex);
	}

	public final void closeWindowAt(int windowIndex) {
		onWindowDeleted(windowIndex);
	}

	@Override
	public final void closeAll() {
		// A home page opens at index 0 first; then windows are deleted from the last index down to
		// 1, which leaves only the window at index 0, and going downward keeps the indices not yet
		// deleted in place.
		onTabClosed(0);
		for (int i = windowStack.getWindowCount() - 1; i > 0; i--) {
			onWindowDeleted(i);
		}
	}

	@Override
	public final void drawCard(int index, Canvas canvas) {
		drawWindow(index, canvas);
	}

	@Override
	public final int getLayoutMode() {
		// Reports 0, the list layout, until a view exists.
		return windowView != null ? windowView.getLayoutMode() : 0;
	}

	/** The list's no-trace switch was flipped. */
	@Override
	public final void collapse() {
		onFootmarkChanged();
	}

	@Override
	public final void openCloud() {
		onOpenCloudSync();
	}

	/**
	 * The list's own menu (Edit, Reorder, Close all) opened over the cards; the windows stay as
	 * they are. The window help (1798) pushes a window, which dismisses the list and its menu.
	 */
	@Override
	public final void openMenu() {
	}

	@Override
	public final void onTopButtonClick() {
		onToggleDisplayMode();
	}

	@Override
	public final void onLayerAnimationStart() {
		// The layer animation start and end run the same steps as entering and leaving the
		// overview.
		onEnterOverview();
	}

	@Override
	public final void onLayerAnimationEnd() {
		onExitOverview();
	}
}
