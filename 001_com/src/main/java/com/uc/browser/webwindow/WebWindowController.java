package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import com.uc.addon.sdk.AddonContext;
import com.uc.browser.advfilter.AdvFilterViewMap;
import com.uc.browser.ai.IntentRequest;
import com.uc.browser.animation.DisplayInfo;
import com.uc.browser.base.BrowserComponent;
import com.uc.browser.homepage.HomePageBannerHost;
import com.uc.browser.mediaplayer.CorePlayer;
import com.uc.browser.splashscreen.SplashCache;
import com.uc.browser.webwindow.fastswitch.FastSwitchController;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.LoadUrlParams;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.BitmapUtil;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.perf.PerfMonitor;
import com.uc.widget.swipe.WindowSwitcherListener;
import com.uc.widget.toolbar.AnimatedToolbar;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.util.system.SystemUtil;
import java.util.List;
import java.util.Map;

public final class WebWindowController extends EmptyWindowListener implements FindResultListener, WebWindow2, WindowSwitcherListener  {
	public static final int ALERT_ID = ViewHelper2.nextId();
	private static final int DOWNLOAD_DIALOG_ID = ViewHelper2.nextId();
	private static final int BUBBLE_PANEL_ID = ViewHelper2.nextId();

	public static final String[] saveFileExtensions = new String[] { "html","txt", "html","mht" };
	private Runnable mPendingRunnable;
	private List mWindowList;
	private WebWindow last;
	public AdvFilterViewMap pref;
	/**
	 * 当前操作
	 */
	IntentRequest mCurAction = null;
	WindowStateManager wsm = null;
	private int dialogHideMask = 0;
	List mBKList = null;
	boolean mListFetched = false;
	private boolean mStarted = false;
	boolean mUrlWindowLocked = false;
	private final int mStateOne;
	int lastIndex;
	private final int cachedCount;
	private AddonContext mAddonContext;
	private BrowserComponent mBrowserComponent;
	private int gCreatedCount;

	@Override
	public final Object handleMessageSync(Message msg) {
		Object ret = null;
		if (1685 == msg.what) {
			WebWindow current = getCurrentWebWindow();
			ret = current != null ? current.getUrl() : null;
		}
		else if (1715 == msg.what) {
			WebWindow current = getCurrentWebWindow();
			if (msg.obj instanceof String && current != null) {
				LoadUrlParams bi = new LoadUrlParams();
				bi.url = (String) msg.obj;
				current.loadUrl(bi.url, bi);
			}
		}
		else if (msg.what == 1027)
		{
			PerfMonitor.stop("c19");
			ensureMainWindow();
			PerfMonitor.recordValue("c19");
		}
		else if (msg.what == 1028)
		{
			if (!(mWindowMgr.getWindow(0) instanceof WebWindow))
			{
				ensureMainWindow();
				// Last is pushed right after ensureMainWindow and cleared once pushed, so the
				// controller keeps no reference to it.
				mWindowMgr.pushWindow(last);
				last.homeBarInfo.setVisible(true);
				last = null;
				MultiWindowController mMultiWindowMgr = WebWindowController.mMultiWindowMgr;
				// The fast-switch controller is built only when the system supports it. Listener
				// and switch param are set before it is handed to the container.
				if (SystemUtil.isFastSwitchSupported()) {
					mMultiWindowMgr.fastSwitchController = new FastSwitchController(mMultiWindowMgr.context,
							mMultiWindowMgr.container, mMultiWindowMgr.windowManager);
					mMultiWindowMgr.fastSwitchController.listener = mMultiWindowMgr;
					mMultiWindowMgr.fastSwitchController.switchParam = SystemUtil.getFastSwitchParam();
					mMultiWindowMgr.container.setFastSwitchController(mMultiWindowMgr.fastSwitchController);
				}
			}
		}
		else if (msg.what == 1113)
		{
			IntentRequest action = (IntentRequest) msg.obj;
			if (action != null)
			{
				// Before start only the latest request is kept, replacing any earlier one. Message
				// 1818 hands it back when its type is 15.
				if (!mStarted)
				{
					mCurAction = action;
				} 
				else
				{
					handleWindowAction(action);
				}
			}
		}
		else if (msg.what == 1312) {
			ret = getCurrentBrowserUrl();
		}
		else if (msg.what == 1340) {
			if (getCurrentWebWindow() != null) {
				// With no current window this reports false instead of the static flag.
				ret = WebWindow.isOrientationUnlocked();
			}
			else {
				ret = false;
			}
		}
		else if (msg.what == 1160) {
			int progress = msg.arg1;
			WebWindow curWidow = getCurrentWebWindow();
			if (curWidow != null && curWidow.webView != null) {
				// A positive progress shows the bar, while zero or negative hides it.
				if (progress > 0) {
					curWidow.webView.showProgress();
				} 
				else {
					curWidow.webView.hideProgress();
				}
			}
		}
		else if (msg.what == 1560) {
			// 图片地址, 回调, 窗口id
			Object[] param = (Object[]) msg.obj;
			// Param layout is [0] image url, [1] callback, [2] window id as Integer. A null id
			// fails on unboxing. The current window wins when it has a web view, and the id is
			// only a fallback. Ret tells whether any window took the request.
			int windowId = (Integer) param[2];
			WebWindow cur = getCurrentWebWindow();
			if (cur != null && cur.getCurrentWebView() != null) {
				cur.loadImage((String) param[0],
						(BitmapCallback) param[1]);
				ret = true;
			}
			else {
				cur = getWindowById(windowId);
				if (cur != null) {
					String imgurl = (String) param[0];
					cur.loadImage(imgurl, (BitmapCallback) param[1]);
					ret = true;
				}
				else {
					ret = false;
				}
			}
		}
		else if (msg.what == 1633) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				ret = cur.getSecurityLevel();
			}
		}
		else if (msg.what == 1034)
		{
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				cur.titleBar.getAddressBar().clear();
			}
		}
		else if (msg.what == 1402) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				ret = cur.titleBar.isFullScreen();
			}
			else {
				ret = false;
			}
		}
		else if (msg.what == 1437)
		{
			toggleSmartReader();
		}
		else if (msg.what == 1154)
		{
			handleLoadRequest((LoadUrlParams) msg.obj);
		}
		else if (msg.what == 1153)
		{
			handleLoadRequest((LoadUrlParams) msg.obj);
		}
		else if (msg.what == 1158)
		{
			onLoadResult(msg.obj);
		}
		else if (msg.what == 1159) {
			LoadUrlParams info = (LoadUrlParams) msg.obj;
			loadInWindow(info);
		}
		else if (msg.what == 1552) {
			WebWindow cur = (WebWindow) getCurrentWebWindow();
			cur.ensureHomePage();
		}
		else if (msg.what == 1574)
		{
			mDeviceMgr.update();
		}
		else if (msg.what == 1575) {
			refreshFullScreenState();
		}
		else if (msg.what == 1602) {
			WebWindow cur = (WebWindow) getCurrentWebWindow();
			cur.setSplashShowing(true);
			// Each message posts its own delayed runnable, and earlier ones are not cancelled.
			getHandler().postDelayed(new ResetStateRunnable(this), 5000L);
		}
		else if (msg.what == 1594) {
			ret = findActivePlayer() != null;
		}
		else if (msg.what == 1615) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				cur.titleBar.searchTab.setVisible(true);
			}
		}
		else if (msg.what == 1616) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				cur.titleBar.searchTab.setVisible(false);
			}
		}
		else if (msg.what == 1640) {
			showSystemUi();
		}
		else if (msg.what == 1641) {
			setPaused(false);
		}
		else if (msg.what == 1642) {
			setPaused(true);
		}
		else if (msg.what == 1613) {
			if (msg.obj != null) {
				JsBridgeBase bridge = (JsBridgeBase) msg.obj;
				if (bridge != null) {
					WebWindow cur = getCurrentWebWindow();
					if (cur != null) {
						WebViewController session = cur.webView;
						if (session != null) {
							// The bridge is stored in pluginMap under the same "sniffer" name it
							// is exposed to JS with, replacing any earlier entry.
							if (bridge != null && cur.pluginMap != null) {
								cur.pluginMap.put("sniffer", bridge);
							}
							session.addNamedJsObject(bridge, "sniffer");
						}
					}
				}
			}
		}
		else if (msg.what == 1630) {
			refreshWindowStates();
		}
		else if (msg.what == 1634) {
			resetWindowStates();
		}
		else if (msg.what == 1631) {
			refreshWindowStates();
		}
		else if (msg.what == 1632) {
			resetWindowStates();
		}
		else if (msg.what == 1667) {
			SplashCache.saveSnapshot(getCurrentWebWindow(), this);
		}
		else if (msg.what == 1629) {
			Map netMap = (Map) msg.obj;
			if (netMap == null) {
				ret = false;
			}
			else {
				try {
					getCurrentWebWindow();
					netMap.get("ACCESS_KEY");
				}
				catch (Exception e) {
				}
				ret = false;
			}
		}
		else if (1580 == msg.what) {
			final CorePlayer player = (CorePlayer) findActivePlayer();
			// Exit is requested only for a player already in full screen. The Runnable from
			// msg.obj is passed through.
			if (player != null && player.fullScreen2) {
				// 播放器有效且在全屏状态
				player.exitFullScreen((Runnable) msg.obj);
			}
		}
		else if (1686 == msg.what) {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				ret = cur.isAppInfoPageClosed();
			}
		}
		else if (1573 == msg.what) {
			ret = mAddonContext;
		}
		else if (1762 == msg.what) {
			if (msg.obj instanceof String) {
				ret = decodeRegion((String) msg.obj);
			}
		}
		else if (1764 != msg.what && 1766 != msg.what) {
			if (msg.what == 1800) {
				// 在工具栏菜单项上方显示气泡
				WebWindow cur = getCurrentWebWindow();
				if (cur != null) {
					AnimatedToolbar temp;
					// On tablet landscape the toolbar lives in the title bar, otherwise the
					// window's own toolbar is used.
					if (ViewHelper2.isTabletLandscape) {
						if (getCurrentWebWindow().titleBar != null) {
							temp = cur.titleBar.toolbar;
						} else {
							temp = null;
						}
					} else {
						temp = cur.getToolbar();
					}
					if (temp != null && temp.itemGroup != null) {
						ToolbarItem itemView = temp.itemGroup.findItem(30040);
						if (itemView != null) {
							DisplayInfo displayInfo = new DisplayInfo();
							ThemeManager.getInstance().getCurrentTheme();
							displayInfo.visible = true;
							displayInfo.width = 1;
							displayInfo.duration = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.bubble_commond_default_width);
							Rect menuRect = new Rect();
							itemView.getGlobalVisibleRect(menuRect);
							//左右margin为背景距离item左右的间距
							int l_margin = (int) ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.bubble_guide_normal_padding_left);
							int t_margin;
							if (ViewHelper2.isTabletLandscape) {
								displayInfo.enabled = true;
								// Tablet landscape puts the bubble one top gap below the title
								// bar. Elsewhere it sits one gap above the toolbar, so a toolbar
								// top of 1800 with a gap of 20 gives y 1780.
								t_margin = (int) (getCurrentWebWindow().getTitleBarHeight2()
										+ ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.bubble_commond_topgap));
								displayInfo.height = 2;
							} else {
								displayInfo.enabled = false;
								displayInfo.height = 3;
								//距离toolbar的间距
								t_margin = (int) (getCurrentWebWindow().getToolbar().getTop()
										- ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.bubble_commond_topgap));
							}
							// X is the item's horizontal centre plus the left margin: left 100,
							// right 300 and margin 12 give 212.
							int x = (menuRect.right + menuRect.left) / 2 + l_margin;
							displayInfo.alpha = 1.0F;
							displayInfo.position = new Point(x, t_margin);
							displayInfo.text = ThemeResources.getText(2573);
							showBubble(displayInfo, null);
						}
					}
				}
			}
			else if (msg.what == 1807) {
				mMultiWindowMgr.hideWindowPanel();
				int pageNo = 0;
				if (null != msg.obj && msg.obj instanceof Integer) {
					pageNo = (Integer) msg.obj;
				}
				// A missing, non-Integer or negative page number falls back to page 0.
				pageNo = pageNo < 0 ? 0 : pageNo;
				WebWindow cur = getCurrentWebWindow();
				if (cur == null || (!cur.hasHomePage()) || (!cur.isHomePageShowing())) {
					// A full manager drops its last tab first, so the new window appended at the
					// end has room.
					if (mWindowMgr.isFull()) {
						removeTabAt(mWindowMgr.getWindowCount() - 1);
					}
					cur = createAndShowWindow(false, mWindowMgr.getWindowCount(), false, true,
							true);
					// Switch only when the created window did not already become current.
					if (cur != null && cur != getCurrentWebWindow()) {
						mWindowMgr.switchToWindow(mWindowMgr.indexOf(cur));
					}
				}
				if (cur != null) {
					HomePageBannerHost bm = cur.homePage;
					if (bm.contentView != null) {
						bm.contentView.scrollToPage(pageNo, false);
					}
				}
			}
			else if (msg.what == 1818) {
				if (mCurAction != null && mCurAction.type == 15) {
					ret = mCurAction;
				}
			}
			else if (msg.what == 1835) {
				Bundle bundle = msg.getData();
				boolean isSilentOpen = bundle.getBoolean("background", false); //是否在后台
				boolean isSilentJump = bundle.getBoolean("animation", false);//是否有动画
				boolean needLoadingHomepage = bundle.getBoolean("loadHomePage", true);//是否加载首页
				boolean isImmediatelyDisplayed = bundle.getBoolean("createLauncherView",true);//是否创建快显
				// Missing keys default to background false, animation false, loadHomePage true and
				// createLauncherView true. A missing or negative index opens the window at the
				// end.
				int pos = bundle.getInt("index", -1);
				if (pos < 0) {
					openWindowAtEnd(isSilentOpen, isSilentJump, needLoadingHomepage,isImmediatelyDisplayed);
				} else {
					createAndShowWindow(isSilentOpen, pos, isSilentJump, needLoadingHomepage,isImmediatelyDisplayed);
				}
			}
			else if (msg.what == 1836)
			{
				wsm.scheduleHistorySave();
			}
			else if (msg.what == 1837)
			{
				toggleNoFootmark();
			}
		}
		else {
			WebWindow cur = getCurrentWebWindow();
			if (cur != null) {
				cur.setNeedRefresh(true);
			}
		}
		return ret;
	}

	/**
	 * 按 "x,y,宽,高" 截取当前网页的区域, 按缩放比例绘制到位图中.
	 */
	private static Bitmap decodeRegion(final String path) {
		Bitmap bitmap = null;
		WebWindow cur = getCurrentWebWindow();
		if (cur != null && !TextUtils.isEmpty(path)) {
			WebViewController VC = cur.webView;
			if (VC != null) {
				String[] params = path.split(",");
				if (params != null) {
					try {
						if (params.length == 4) {
							int x = Integer.parseInt(params[0]);
							int y = Integer.parseInt(params[1]);
							int w = Integer.parseInt(params[2]);
							int h = Integer.parseInt(params[3]);
							Rect src = new Rect(x, y, w + x, h + y);
							float scale = VC.getZoomScale();
							// The scaled size is truncated, not rounded: w 101 at zoom 1.5 gives
							// 151. Dst and bitmap use the same formula so they always match.
							Rect dst = new Rect(0, 0, (int) (w * scale), (int) (h * scale));
							bitmap = BitmapUtil
									.createBitmap((int) (w * scale), (int) (h * scale),
											Bitmap.Config.RGB_565);
							VC.drawRegion(dst, src, bitmap);
						}
					}
					catch (NumberFormatException e) {
						ErrorReporter.report();
					}
				}
			}
		}
		return bitmap;
	}
}
