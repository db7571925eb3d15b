package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.BrowserController;
import com.uc.browser.addon.floatview.FloatViewManager;
import com.uc.browser.animation.AnimatedBitmapView;
import com.uc.browser.download.DownloadInfo2;
import com.uc.browser.share.ShareParams;
import com.uc.framework.LoadRequest;
import com.uc.framework.MenuPanel;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.PopupPanel;
import com.uc.framework.WindowView;
import com.uc.framework.animation.ValueAnimator;
import com.uc.framework.resources.ThemeManager;
import com.uc.framework.resources.ThemeResources;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.system.SystemUtil;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.multiwindowlist.MultiWindowListPanel;
import com.uc.widget.swipe.PageCache;
import com.uc.widget.swipe.WindowSwitcherListener;
import com.uc.widget.swipe.WindowSwitcherView;
import com.uc.widget.toast.ToastManager;
import com.uc.widget.toolbar.AnimatedToolbar;
import com.uc.widget.toolbar.SelectableItem;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;
import java.net.URLEncoder;

/**
 * Hosts the current web window. It handles back and menu keys, two-finger window switching through
 * an overlay WindowSwitcherView, per-panel window states and the web page context menu actions.
 */
public final class WebWindowHost extends com.uc.framework.EmptyWindowListener
		implements FindResultListener, WebWindow2, WindowSwitcherListener {

	/**
	 * Both ids come from nextId() once, at class load, so they keep the same value for the life of
	 * the process.
	 */
	public static final int ALERT_ID = com.uc.util.hosts.ViewHelper2.nextId();
	public static final int SECONDARY_ID = com.uc.util.hosts.ViewHelper2.nextId();

	private WindowSwitcherView mOverlayWidget;
	private Runnable pendingRunnable;
	private WebWindow lastWindow;
	private boolean gestureConsumed;
	public FloatViewManager addonHost;
	private boolean isPending = false;
	private FlyerOpenAnimator backgroundAnimation = null;
	private boolean isBookmarkMode = false;
	private final int mStateOne;
	int count;
	private boolean fullscreen;
	boolean dismissing;
	private DelayedRunner assistant;
	private boolean mFirstRun;

	/**
	 * Only key-up events are handled: KEYCODE_BACK (4) dismisses panels and KEYCODE_MENU (82)
	 * opens the bottom panel. Both are consumed. Every other key goes to the superclass.
	 */
	@Override
	public final boolean onKey(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = false;
		if (paramKeyEvent.getAction() == 1 && paramKeyEvent.getKeyCode() == 4) {
			dismissPanels(true);
			bool = true;
		} else if (paramKeyEvent.getKeyCode() == 82 && paramKeyEvent.getAction() == 1) {
			showBottomPanel(true);
			bool = true;
		}
		if (bool)
			return bool;
		return super.onKey(paramInt, paramKeyEvent);
	}

	@Override
	public final void onSearchStart() {
		dismissPanels(true);
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow != null)
			localWebWindow.titleBar.reset();
	}

	@Override
	public final void onSearchEnd() {
		dismissPanels(true);
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow != null)
			localWebWindow.titleBar.reset();
	}

	@Override
	public final void onSearchCancel() {
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow != null) {
			localWebWindow.titleBar.hasToolbarShown = true;
		}
	}

	public static void closeAllWindows() {
		mMultiWindowMgr.closeAll();
	}

	/**
	 * While any panel is showing, the current page's web view priority is dropped to "LOW".
	 */
	@Override
	public final void onPanelShowing(PopupPanel panel, boolean paramBoolean) {
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow != null) {
			if (localWebWindow.getCurrentWebViewInfo() != null) {
				localWebWindow.getCurrentWebViewInfo().setPriority("LOW");
			}
			if ((panel instanceof MultiWindowListPanel)) {
				localWebWindow.setMultiWindowShown(true);
				getAnimationHelper().scheduleHide();
			} else if ((panel instanceof MenuPanel)) {
				localWebWindow.setMenuShown(true);
				getAnimationHelper().scheduleHide();
				// The toolbar is only touched once the window's delayed init has finished.
				if (!getCurrentWebWindow().delayedInit) {
					getCurrentWebWindow().getToolbar()
							.onItemEnabled(3, paramBoolean);
					refreshNavigationButton();
				}
			}
			refreshWindowStates();
		}
	}

	/**
	 * Item 30071 in toolbar group 3 is disabled on local or home URLs. A missing group or item is
	 * ignored.
	 */
	public static void refreshNavigationButton() {
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow != null) {
			ToolbarItems localToolbarItems = localWebWindow.getToolbar()
					.getGroupAt(3);
			if (localToolbarItems != null) {
				ToolbarItem localToolbarItem = localToolbarItems
						.findItemById(30071);
				if (localToolbarItem != null)
					localToolbarItem
							.setEnabled(!localWebWindow.isLocalOrHomeUrl());
			}
		}
	}

	@Override
	public final void onPanelShown(PopupPanel panel) {
		if ((this.getMenuProvider().isPanelCreated())
				&& (panel.equals(this.getMenuProvider().getPanel()))) {
			MenuTipManager.getInstance();
		}
	}

	/**
	 * Background web windows are updated first with false as the second argument. The current
	 * window goes last, with an argument that depends on the device class.
	 */
	private static void refreshWindowStates() {
		WebWindow localWebWindow1 = getCurrentWebWindow();
		if (localWebWindow1 != null) {
			int i = mWindowMgr.getWindowCount();
			for (int j = 0; j < i; j++) {
				WindowView localWindowView = mWindowMgr.getWindowAt(j);
				if ((localWindowView instanceof WebWindow)
						&& (localWindowView != localWebWindow1)) {
					((WebWindow) localWindowView).setWindowShown(true, false);
				}
			}
			localWebWindow1.setWindowShown(true, SystemUtil.isHighEndDevice());
		}
	}

	/**
	 * Mirror of refreshWindowStates, except that the current window always gets true as the second
	 * argument.
	 */
	private static void resetWindowStates() {
		WebWindow localWebWindow1 = getCurrentWebWindow();
		if (localWebWindow1 != null) {
			int i = mWindowMgr.getWindowCount();
			for (int j = 0; j < i; j++) {
				WindowView localWindowView = mWindowMgr.getWindowAt(j);
				if ((localWindowView instanceof WebWindow)
						&& (localWindowView != localWebWindow1)) {
					((WebWindow) localWindowView).setWindowShown(false, false);
				}
			}
			localWebWindow1.setWindowShown(false, true);
		}
	}

	@Override
	public final void setLocked(boolean paramBoolean) {
		this.mFirstRun = paramBoolean;
	}

	/**
	 * Returns true only when the switcher overlay consumed the event. Nothing happens unless the
	 * "TwoFingerGestureSwitch" setting is on and setLocked(true) has been called.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		boolean bool = false;
		if (SettingModel.getBooleanValueByKey("TwoFingerGestureSwitch")) {
			WebWindow localWebWindow = getCurrentWebWindow();
			// A multi-finger ACTION_MOVE (2) is left to the page when a web page is showing and
			// its web view is at the top. With the home page showing or no web view, it is taken.
			if (this.mFirstRun
					&& (localWebWindow == null || !localWebWindow.homeShown)
					&& (e.getAction() != 2 || e.getPointerCount() <= 1
							|| localWebWindow == null
							|| (!localWebWindow.isHomePageShowing() && localWebWindow.webView != null
									? !localWebWindow.webView.isAtTop() : true))) {
				// Reset on ACTION_DOWN and ACTION_UP, so beginGesture() runs at most once per
				// gesture.
				if (e.getAction() == 0 || e.getAction() == 1) {
					this.gestureConsumed = false;
				}
				// The overlay is created on the first multi-pointer event and added as GONE (8).
				// Every later event is routed through it.
				if ((this.mOverlayWidget == null) && (e.getPointerCount() > 1)) {
					this.mOverlayWidget = new WindowSwitcherView(mContext, this);
					mWindowMgr.addOverlayView(this.mOverlayWidget);
					this.mOverlayWidget.setVisibility(8);
				}
				if (this.mOverlayWidget != null) {
					bool = this.mOverlayWidget.onTouchEvent(e);
					if ((bool) && (!this.gestureConsumed)) {
						if ((localWebWindow != null)
								&& (localWebWindow.webView != null)) {
							localWebWindow.webView.beginGesture();
						}
						this.gestureConsumed = true;
					}
				}
			}
		}
		return bool;
	}

	/**
	 * Collects statistics only; it does not load anything itself.
	 */
	public final void loadUrl(String paramString1, boolean paramBoolean1,
			boolean paramBoolean2, boolean paramBoolean3,
			final boolean simeinWebWindow) {
		if ((paramString1 != null) && (paramString1.length() != 0)
				&& (!"ext:lp:home".equalsIgnoreCase(paramString1))
				&& (!simeinWebWindow)) {
			int i = mWindowMgr.getWindowCount();
			// Window-count stats are kept only for 1 to 10 windows. They are skipped for an empty
			// URL, the "ext:lp:home" URL and simein loads.
			if ((i > 0) && (i <= 10))
				StatsModel.addCustomStats("simein_" + i);
		}

		// The setting is read here on the calling thread and handed to the scheduled task as a
		// fixed value.
		final boolean bool = SettingModel.getBooleanValueByKey(
				"EnableSmartReader", false);
		TaskScheduler.schedule(new StatsRunnable2(this, paramString1,
				paramBoolean1, paramBoolean2, paramBoolean3, simeinWebWindow,
				bool));
		// Cloud-speed stats are skipped when paramBoolean1 is true or the URL is the home URL.
		if ((!paramBoolean1) && (!"ext:lp:home".equalsIgnoreCase(paramString1)))
			StatsModel.addCustomCloudSpeedStats(paramString1, SettingModel
					.getBooleanValueByKey("NetworkCanConnectFoxy", false),
					com.uc.util.system.AppInfo.getNetworkInfo(), SettingModel
							.getBooleanValueByKey("UCProxyMobileNetwork", false),
					SettingModel.getBooleanValueByKey("UCProxyWifi", false),
					AccessControlMgr.getAccessible("ResWebAcList", paramString1),
					AccessControlMgr.getAccessible("ResDirectWap", paramString1));
	}

	public static void doNothing() {
	}

	/**
	 * Uses mOverlayWidget without a null check. Only onTouchEvent assigns it.
	 */
	@Override
	public final void onSwitchStart() {
		mPanelManager.hidePanels(false);
		mWindowMgr.beginWindowSwitch();
		WindowSwitcherView switcherView = this.mOverlayWidget;
		int index = mWindowMgr.getWindowCount();
		int currentWindow = mWindowMgr.getCurrentIndex();
		PageCache pageCache = switcherView.bitmapCache;
		// The cache count is set to the current window count before recycleAll(), so the cache is
		// sized for this switch.
		pageCache.count = index;
		pageCache.recycleAll();
		switcherView.targetWindow = currentWindow;
		StatsModel.addFunStateStats("ges_0");
	}

	@Override
	public final void onWindowSelected(int paramInt) {
		mWindowMgr.endWindowSwitch();
		closeWindow(paramInt);
	}

	@Override
	public final void onWindowOpened(int index) {
		openWindowAt(false, index);
	}

	@Override
	public final void onWindowFocused(int index) {
		mMultiWindowMgr.switchToWindow(index);
	}

	@Override
	public final int getCurrentWindow2() {
		return mWindowMgr.getCurrentIndex();
	}

	/**
	 * In a non-zero view mode the title bar is placed at the web view's scroll offset. Otherwise
	 * it goes to 0.
	 */
	@Override
	public final void onPageLoaded(int paramInt, Bitmap paramBitmap) {
		WindowView localObject = mWindowMgr.findWindow(paramInt);
		if ((localObject instanceof WebWindow)) {
			WebWindow localWebWindow = (WebWindow) localObject;
			int i = localWebWindow.viewMode != 0 && localWebWindow.webView != null
					? localWebWindow.webView.getScrollOffset() : 0;
			localWebWindow.titleBar.setBarTop(i);
			localWebWindow.setPreview(paramBitmap);
		} else {
			localObject.setPreview(paramBitmap);
		}
	}

	/**
	 * The bitmap is kept as the window's snapshot and then drawn over in place. The title bar is
	 * reset before the content is drawn.
	 */
	@Override
	public final void onPreview(Bitmap paramBitmap) {
		if (paramBitmap != null) {
			getCurrentWebWindow().setSnapshot(paramBitmap, false, false);
			Canvas localCanvas = new Canvas(paramBitmap);
			getCurrentWebWindow().resetTitleBar();
			getCurrentWebWindow().drawContent(localCanvas);
			if (!com.uc.util.hosts.ViewHelper2.isTabletLandscape)
				getCurrentWebWindow().drawOverlay(localCanvas);
		}
	}

	@Override
	public final void onCacheCleared() {
		SystemUtil.releaseMemory(0L);
	}

	@Override
	public final void onWindowChanged(int newWindowIndex) {
	}

	@Override
	public final void setNightMode(boolean paramBoolean) {
		startVolumeScroll(paramBoolean);
	}

	@Override
	public final void onFindCleared() {
		this.isPending = false;
	}

	private static String getCurrentUrl2() {
		WebWindow localWebWindow = getCurrentWebWindow();
		if (localWebWindow == null)
			return "";
		return localWebWindow.getCurrentSummary();
	}

	/**
	 * Returns null when title or url is null or the URL fails validation. The validated URL is
	 * encoded into both the b and b2 parameters.
	 */
	public static String buildShareUrl(String title, String url) {
        String buildUrl = null;
        if (title != null && url != null) {
            String checkvalidUrl = URLUtil.getValidUrl(url);
            if (checkvalidUrl != null) {
                // Titles over 15 characters become 12 characters plus "...". A 20-character title
                // comes out as 15 characters, and one of exactly 15 is kept as is.
                if (title != null && 15 < title.length()) {
                    title = title.substring(0, 12) + "...";
                }
                String str = "http://f.10086.cn/dxbdtr/toTr.do?";
                str = str + "b=" + URLEncoder.encode(checkvalidUrl);
                str = str + "&b2=" + URLEncoder.encode(checkvalidUrl);
                str = str + "&c=" + URLEncoder.encode(title);
                str = str + "&tp=wap.ucweb2";
                str = str + "&nb=1";
                buildUrl = "ext:as:lp_navi_awap-652*0*0-U79794:" + str;
            }
        }
        return buildUrl;
    }

	/**
	 * Plays a "+1" (paramBoolean true) or "-1" badge on item 30039 of paramWebWindow1, in
	 * paramWebWindow2's overlay container. It needs both windows, the "AnimationIsOpen" setting,
	 * and getOrientation() other than 2.
	 */
	private static void animateBadge(WebWindow paramWebWindow1,
			WebWindow paramWebWindow2, boolean paramBoolean) {
		if ((paramWebWindow1 != null) && (paramWebWindow2 != null)
				&& (com.uc.util.hosts.ViewHelper2.getOrientation() != 2)
				&& (SettingModel.getBooleanValueByKey("AnimationIsOpen",
						false))) {
			AnimatedToolbar localAnimatedToolbar2 = paramWebWindow1
					.getToolbar();
			ToolbarItem localToolbarItem = (com.uc.util.hosts.ViewHelper2.isTabletLandscape
					? paramWebWindow1.titleBar.bottomToolbar : localAnimatedToolbar2)
					.group.findItemById(30039);
			if ((localToolbarItem instanceof SelectableItem)) {
				SelectableItem localSelectableItem = (SelectableItem) localToolbarItem;
				Drawable localDrawable = localSelectableItem.getBackground();
				// The background is removed so the snapshot below shows only the item. It is put
				// back after initLayout().
				localSelectableItem.setBackgroundDrawable(null);
				if (paramBoolean) {
					localSelectableItem.setLabel("+1");
				} else {
					localSelectableItem.setLabel("-1");
				}
				Rect localRect = new Rect();
				localSelectableItem.getGlobalVisibleRect(localRect);
				int[] arrayOfInt = new int[2];
				mWindowMgr.getContainerView().getLocationOnScreen(arrayOfInt);
				// Turns screen coordinates into coordinates relative to the window container. For
				// example, an item at (300, 900) in a container at (0, 75) ends up at (300, 825).
				localRect.offset(-arrayOfInt[0], -arrayOfInt[1]);
				AnimatedBitmapView localAnimatedBitmapView = new AnimatedBitmapView(
						mContext);
				int i = localSelectableItem.getWidth();
				int j = localSelectableItem.getHeight();
				if (localSelectableItem != null) {
					// A bitmap of a different size is released. A new one is allocated only when
					// none is left.
					if ((localAnimatedBitmapView.bitmap != null)
							&& ((localAnimatedBitmapView.bitmap
									.getWidth() != i) || (localAnimatedBitmapView.bitmap
									.getHeight() != j)))
						if (!localAnimatedBitmapView.bitmap
								.isRecycled()) {
							localAnimatedBitmapView.bitmap.recycle();
							localAnimatedBitmapView.bitmap = null;
						} else {
							localAnimatedBitmapView.bitmap = null;
						}
					if (localAnimatedBitmapView.bitmap == null)
						localAnimatedBitmapView.bitmap = com.uc.util.BitmapUtil.createBitmap(
								i, j, Bitmap.Config.ARGB_8888);
					if (localAnimatedBitmapView.bitmap != null) {
						Canvas localCanvas = new Canvas(
								localAnimatedBitmapView.bitmap);
						localSelectableItem.draw(localCanvas);
						localAnimatedBitmapView.srcRect.set(0, 0, i, j);
					}
				}
				localAnimatedBitmapView.scrollDistance = localSelectableItem
						.getHeight();
				localAnimatedBitmapView.baseRect.set(localRect);
				localAnimatedBitmapView.destRect.set(localRect);
				localSelectableItem.initLayout();
				localSelectableItem
						.setBackgroundDrawable(localDrawable);
				paramWebWindow2.overlayContainer
						.addView(localAnimatedBitmapView);
				// Without a bitmap the view is still added but no animators are created.
				if (localAnimatedBitmapView.bitmap != null) {
					localAnimatedBitmapView.scrollAnimator = ValueAnimator
							.ofFloat((float) 0.0, (float) 1);
					localAnimatedBitmapView.scrollAnimator
							.setDuration((long) (0.4F * localAnimatedBitmapView.duration));
					localAnimatedBitmapView.scrollAnimator
							.setInterpolator(new DecelerateInterpolator());
					localAnimatedBitmapView.scrollAnimator
							.addUpdateListener(localAnimatedBitmapView);
					localAnimatedBitmapView.scrollBackAnimator = ValueAnimator
							.ofFloat((float) 1, (float) 0.0);
					localAnimatedBitmapView.scrollBackAnimator
							.setDuration((long) (0.6F * localAnimatedBitmapView.duration));
					localAnimatedBitmapView.scrollBackAnimator
							.setInterpolator(new AccelerateInterpolator());
					localAnimatedBitmapView.scrollBackAnimator
							.addUpdateListener(localAnimatedBitmapView);
					localAnimatedBitmapView.scrollBackAnimator
							.setStartDelay((long) (0.4F * localAnimatedBitmapView.duration));
					localAnimatedBitmapView.alphaAnimator = ValueAnimator
							.ofInt(new int[] { 255, 50 });
					localAnimatedBitmapView.alphaAnimator
							.setDuration((long) (0.6F * localAnimatedBitmapView.duration));
					localAnimatedBitmapView.alphaAnimator
							.setInterpolator(new AccelerateInterpolator());
					localAnimatedBitmapView.alphaAnimator
							.addListener(localAnimatedBitmapView);
					localAnimatedBitmapView.alphaAnimator
							.addUpdateListener(localAnimatedBitmapView);
					localAnimatedBitmapView.alphaAnimator
							.setStartDelay((long) (0.4F * localAnimatedBitmapView.duration));
					localAnimatedBitmapView.scrollAnimator.start();
					localAnimatedBitmapView.scrollBackAnimator.start();
					localAnimatedBitmapView.alphaAnimator.start();
				}
			}
		}
	}

	/**
	 * paramObject must be the HitTestInfo for the pressed element. Most cases assume a current web
	 * window exists.
	 */
	@Override
	public final void onContextMenuItemClick(ContextMenuItem paramContextMenuItem,
			Object paramObject) {
		HitTestInfo localHitTestInfo = (HitTestInfo) paramObject;
		switch (paramContextMenuItem.getItemId()) {
		case 20002: {
			String str4 = localHitTestInfo.getLinkUrl();
			String str5 = getCurrentWebWindow().getCurrentUrl();
			// ext: links from ordinary pages and file: links from non-file pages are not opened
			if ((str4 != null)
					&& (!getCurrentWebWindow().isHomePageShowing())
					&& ((URLUtil.isExtURI(str4))
					&& (!URLUtil.isLocalFileURI(str5))
					&& (!URLUtil.isUrlHasPrefix(str5,
							"file:///android_asset/"))
					&& (!AccessControlMgr.isHostInUCInternalDomain(URLUtil
							.getHostFromUrl(str5))) || ((URLUtil
					.isFileUrl(str4)) && (!URLUtil.isFileUrl(str5))))) {
				break;
			}
			// A link blocked by the check above also skips the "c10" stat. A null link still
			// records it.
			if (str4 != null) {
				LoadRequest localLoadRequest2 = new LoadRequest();
				localLoadRequest2.newWindow = true;
				localLoadRequest2.fromMenu = true;
				localLoadRequest2.userInitiated = true;
				localLoadRequest2.url = (str4);
				Message localMessage2 = new Message();
				localMessage2.what = 1154;
				localMessage2.obj = localLoadRequest2;
				this.mDispatcher.handleMessageSync(localMessage2);
			}
			StatsModel.addMenuStats("c10");
			break;
		}
		case 20003: {
			String str2 = localHitTestInfo.getLinkUrl();
			String str3 = getCurrentWebWindow().getCurrentUrl();
			// Same link filter as 20002. This case posts the request instead of handling it
			// synchronously, and it sets keepCurrent rather than fromMenu.
			if ((str2 != null)
					&& (!getCurrentWebWindow().isHomePageShowing())
					&& ((URLUtil.isExtURI(str2))
					&& (!URLUtil.isLocalFileURI(str3))
					&& (!URLUtil.isUrlHasPrefix(str3,
							"file:///android_asset/"))
					&& (!AccessControlMgr.isHostInUCInternalDomain(URLUtil
							.getHostFromUrl(str3))) || ((URLUtil
					.isFileUrl(str2)) && (!URLUtil.isFileUrl(str3))))) {
				break;
			}
			if (str2 != null) {
				LoadRequest localLoadRequest1 = new LoadRequest();
				localLoadRequest1.newWindow = true;
				localLoadRequest1.url = (str2);
				localLoadRequest1.userInitiated = true;
				localLoadRequest1.keepCurrent = true;
				Message localMessage1 = new Message();
				localMessage1.what = 1154;
				localMessage1.obj = localLoadRequest1;
				MessageDispatcher.sendDelayed(localMessage1, 0L);
			}
			StatsModel.addMenuStats("c09");
			break;
		}
		case 20004: {
			WebWindow localWebWindow2 = getCurrentWebWindow();
			String str1 = localHitTestInfo.getImageUrl();
			if (localWebWindow2.webView != null)
				localWebWindow2.webView.reloadImage(str1);
			if (SettingModel.isImageMode() == true) {
				StatsModel.addCustomStats("pic_reload");
			}
			break;
		}
		case 20005:
			MessageDispatcher.sendMessage(1249, 0, 0, "pic_enter2");
			break;
		case 20006:
			downloadImage(null);
			StatsModel.addMenuStats("c29");
			break;
		case 20007: {
			String folderName = StoragePathHelper.getSavePath();
			ThemeManager.getInstance().ensureLoaded();
			folderName = folderName + ThemeResources.getString(1055);
			ThemeManager.getInstance().ensureLoaded();
			String saveHtmlOnlyMessage = ThemeResources.getString(1056);
			getCurrentWebWindow().saveToPath(folderName, saveHtmlOnlyMessage,
					3);
			StatsModel.addMenuStats("c165");
			break;
		}
		case 20008:
			// Type 20 records "moon_09" and then reaches the empty default. Types not listed
			// record only "c24".
			sendPageInfoMessage(localHitTestInfo.getType());
			switch (localHitTestInfo.getType()) {
			case 1:
			case 7:
				StatsModel.addCustomStats("moon_06");
				break;
			case 5:
				StatsModel.addCustomStats("moon_08");
				break;
			case 6:
			case 8:
				StatsModel.addCustomStats("moon_07");
				break;
			case 20:
				StatsModel.addCustomStats("moon_09");
			default:
			}
			StatsModel.addMenuStats("c24");
			break;
		case 20009: {
			String str7 = localHitTestInfo.getImageUrl();
			saveImageToFile(str7);
			break;
		}
		case 20011: {
			String str8 = URLUtil.getValidUrl(getCurrentUrl2());
			str8 = URLUtil.checkUrlFromSpecialProtocol(str8);
			DownloadInfo2 localDownloadInfo = new DownloadInfo2(str8);
			float[] arrayOfFloat = getCurrentWebWindow().touchDownXY;
			int k = (int) arrayOfFloat[0];
			int m = (int) arrayOfFloat[1];
			localDownloadInfo.thumbnailSize = new Point(k, m);
			MimeTypeManager localMimeTypeManager = MimeTypeManager
					.getInstance();
			String str9 = localMimeTypeManager.getMimeType(str8);
			// APK downloads are flagged hidden and tied to the current window. Other types keep
			// the defaults.
			if (str9.equalsIgnoreCase("application/vnd.android.package-archive")) {
				localDownloadInfo.webView = getCurrentWebWindow();
				localDownloadInfo.isHidden = true;
			}
			String str10 = getCurrentWebWindow().getCurrentUrl();
			fillRequestHeaders(str10, localDownloadInfo);
			sendDownloadMessage(localDownloadInfo);
			StatsModel.addCustomStats("moon_03");
			break;
		}
		case 20012:
			StatsModel.addMenuStats("c20");
			// falls through to the reload
		case 20021: {
			WebWindow localWebWindow1 = getCurrentWebWindow();
			if (localWebWindow1.webView != null)
				localWebWindow1.webView.reloadPage();
			break;
		}
		case 20013: {
			ShareParams shareParams = ShareParams.create();
			ThemeManager.getInstance().ensureLoaded();
			String textTag = ThemeResources.getString(2473);
			String selText;
			WebWindow webWindow = getCurrentWebWindow();
			if ((webWindow != null) && (webWindow.webView != null)) {
				selText = webWindow.webView.getSelectedText();
			} else {
				selText = "";
			}
			shareParams.title = selText;
			// With no selection, the placeholder is removed and the template text also becomes the
			// title.
			if (com.uc.util.string.StringUtils2.isEmpty(selText)) {
				textTag = textTag.replace("#link_text#", "");
				shareParams.title = textTag;
			} else {
				textTag = textTag.replace("#link_text#", selText);
			}
			shareParams.content = textTag;
			shareParams.mimeType = "text/plain";
			shareParams.url = getCurrentUrl2();
			shareParams.sourceType = 1;
			shareParams.summary = ThemeResources.getString(1596);
			BrowserController.getInstance();
			String imgPath = SystemUtil.saveToTempFile(BrowserController.captureScreen());
			// The screenshot is attached only when the temp file was written.
			if (imgPath != null)
				shareParams.file = imgPath;
			Message shareMessage = Message.obtain();
			shareMessage.what = 1139;
			shareMessage.obj = ((Object) shareParams.toIntent());
			MessageDispatcher.sendDelayed(shareMessage, 0L);
			StatsModel.addMenuStats("c25");
			StatsModel.addCustomStats("lfz_004");
			break;
		}
		case 20015:
			MessageDispatcher.sendEmptyMessageDelayed(1163, 0L);
			StatsModel.addCustomStats("moon_04");
			break;
		case 20016:
			shareCurrentPage2();
			StatsModel.addCustomStats("moon_05");
			break;
		case 20017:
			StatsModel.addCustomStats("lfz_008");
			shareImage(null);
			break;
		case 20019:
			getCurrentWebWindow().loadText(
					ClipboardModel.getInstance().getFirstClipboardData());
			StatsModel.addMenuStats("a71");
			break;
		case 20020: {
			Message localMessage4 = new Message();
			localMessage4.what = 1103;
			localMessage4.arg1 = 1106;
			MessageDispatcher.sendDelayed(localMessage4, 0L);
			StatsModel.addCustomStats("c22");
			break;
		}
		case 20022: {
			WebWindow localWebWindow5 = getCurrentWebWindow();
			if (localWebWindow5.webView != null)
				localWebWindow5.webView.enterFreeCopyMode();
			StatsModel.addCustomStats("moon_01");
			break;
		}
		case 20023: {
			WebWindow localWebWindow6 = getCurrentWebWindow();
			if (localWebWindow6.webView != null)
				localWebWindow6.webView.selectAllText();
			StatsModel.addCustomStats("moon_02");
			break;
		}
		case 20081: {
			WebWindow localWebWindow4 = getCurrentWebWindow();
			if (localWebWindow4.webView != null)
				localWebWindow4.webView.stopLoading();
			break;
		}
		case 20082: {
			WebWindow localWebWindow3 = getCurrentWebWindow();
			if (localWebWindow3 != null) {
				String saveTitle = null;
				if (localWebWindow3.lastTitle != null)
					saveTitle = localWebWindow3.lastTitle;
				if (saveTitle != null) {
					LoadRequest localLoadRequest3 = new LoadRequest();
					localLoadRequest3.newWindow = true;
					localLoadRequest3.url = (saveTitle);
					localLoadRequest3.userInitiated = true;
					Message localMessage3 = new Message();
					localMessage3.what = 1154;
					localMessage3.obj = localLoadRequest3;
					MessageDispatcher.sendDelayed(localMessage3, 0L);
				}
				StatsModel.addCustomStats("erwm_13");
			}
			break;
		}
		case 20084: {
			String str13 = getCurrentUrl2();
			// Empty URLs are neither copied nor toasted, but "url_lp_cp" is still recorded.
			if (!com.uc.util.string.StringUtils2.isEmpty(str13)) {
				SystemUtil.copyToClipboard(str13);
				ClipboardModel.getInstance().addClipboardData(str13);
				ToastManager clipToast = ToastManager.getInstance();
				ThemeManager.getInstance().ensureLoaded();
				clipToast.show(
						(byte) 0,
						ThemeResources.getString(938),
						0);
			}
			StatsModel.addCustomStats("url_lp_cp");
			break;
		}
		case 20085:
			openSaveDialog();
			StatsModel.addCustomStats("te_lp_ft");
			break;
		case 20086: {
			MessageDispatcher.sendEmptyMessageDelayed(1470, 0L);
			StatsModel.addCustomStats("te_lp_tls");
			break;
		}
		// Same message as 20086; only the stat label differs.
		case 20087: {
			MessageDispatcher.sendEmptyMessageDelayed(1470, 0L);
			StatsModel.addCustomStats("menu_lp_tls");
			break;
		}
		case com.MelvaLor.internet.org.R.string.webview_context_fetion_share: {
			WebWindow currentWindow2 = getCurrentWebWindow();
			if (currentWindow2 != null) {
				String title = "";
				String curUrl = "";
				if (currentWindow2 != null) {
					title = currentWindow2.getCurrentTitle();
					curUrl = currentWindow2.getCurrentUrl();
				}
				// A null result from buildShareUrl sends nothing. Unlike the link cases, this
				// sends message 1153 synchronously.
				String s5 = buildShareUrl(title, curUrl);
				if (!TextUtils.isEmpty(s5)) {
					LoadRequest req = new LoadRequest();
					req.url = s5;
	                Message m = new Message();
	                m.what = 1153;
	                m.obj = req;
	                this.mDispatcher.handleMessageSync(m);
				}
			}
			StatsModel.addCustomStats("feixinshare_1");
			break;
		}
		default:
			break;
		}
		return;
	}
}
