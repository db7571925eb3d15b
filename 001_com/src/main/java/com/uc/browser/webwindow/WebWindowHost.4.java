package com.uc.browser.webwindow;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.debug.DebugManager;
import com.MelvaLor.debug.ToastController;
import com.MelvaLor.debug.ToastMode;
import com.MelvaLor.desktopwidget.WidgetUtils;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.search.SearchStats;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.addon.engine.AddonWrapper;
import com.uc.browser.CustomConfig;
import com.uc.browser.intercept.UrlInterceptor;
import com.uc.browser.traffic.TrafficMode;
import com.uc.browser.traffic.TrafficStatsManager;
import com.uc.browser.urlmatch.UrlMatcher;
import com.uc.config.BuildInfo;
import com.uc.framework.AddonManager;
import com.uc.framework.AnimationLayer;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;
import com.uc.framework.WindowView;
import com.uc.framework.resources.StringResources;
import com.uc.framework.resources.ThemeManager;
import com.uc.framework.resources.UrlFormatter;
import com.uc.net.url.UrlInfo;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.text.StringUtils;
import com.uc.util.view.ViewHelper;
import com.uc.widget.contextmenu.ContextMenu;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.gesture.HorizonScroller;
import com.uc.widget.swipe.WindowSwitcherListener;
import com.uc.widget.toast.ToastManager;
import com.uc.widget.toolbar.ToolBar;
import com.uc.widget.toolbar.ToolBarItem;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Hosts the web windows: routes load requests, opens and creates windows, builds context menus and
 * handles barcode actions on images.
 */
public final class WebWindowHost extends EmptyWindowListener implements WebFindModelListener, WindowActionListener, WindowSwitcherListener {

	public static final int ALERT_ID = ViewHelper.nextId();
	
	private int lastIndex;

	private com.uc.addon.adapter.AddonToggleListener addonAdapter;
	private Runnable pendingRunnable;

	private List savedList;
	
	private com.uc.util.assistant.DelayedRunner assistant;
    
    public com.uc.browser.addon.floatview.FloatViewManager addonHost;
	
	private int pendingCount = 0;
	
	List itemList = null;

    private boolean started = false;

	private FlyerOpenAnimator backgroundAnimation = null;

	private void handleLoadRequest(UrlLoadParams o) {
		boolean handled = false;

        if (!PerfMonitor.isStarted()) {
            PerfMonitor.stop("c15");
        }

		if (o != null && o.url != null) {
			String url = o.url;
			url = url.trim();
			
            if (url.length() != 0) {
            ToastController ctr = DebugManager.getInstance().getPageSession();
            // Commands are matched exactly and case-sensitively on the trimmed text. Any other
            // "ucd:" text is loaded like normal input.
            if (url != null && url.startsWith("ucd:")) {
	            if (url.equals("ucd:ver")) {
	                    AlertDialogBuilder dialog = AlertDialogBuilder.create(ctr.context);
	                    dialog.setTitle("Version Info");
	                    dialog.addMessage((CharSequence) "Branch: /tags/10.1.0-intl/FB_ZERO_201601071111");
	                    dialog.addMessage((CharSequence) "");
	                    dialog.addMessage((CharSequence) "Version: 10.1.2.540 (inapppatch)");
	                    dialog.addMessage((CharSequence) "Seq No: 20160107114511");
	                    dialog.addMessage((CharSequence) "Region: inter");
	                    dialog.addMessage((CharSequence) ("Level: " + BuildInfo.level));
	                    dialog.addMessage((CharSequence) "Pid: 145");
	                    dialog.addMessage((CharSequence) "Bid: 355");
	                    dialog.getButtonPanel().addCloseButton();
	                    dialog.window.focusedButtonId = AbstractDialog.closeButtonId;
	                    dialog.show();
	                    handled = true;
	            } else if (url.equals("ucd:123456789")) {
		            // When the disable switch parses true, handled stays false and the "ucd:" text
		            // falls through to resolveUrl as ordinary input.
		            String isDisable = CustomConfig.getValue("custom_debug_disable_switch");
                	boolean b = ToastController.parseBoolean(isDisable);
                	if (!b) {
	                	if (!ctr.visible) {
		                	ctr.show(ToastMode.NORMAL);
	                	}
	                	handled = true;
                	}
                } else if (url.equals("ucd:cxll")) {
                	// Marked handled even when there is no callback, so this command is never
                	// loaded as a URL.
                	if (ctr.callback != null) {
		            	TrafficStatsManager.getInstance().update(TrafficMode.BACKGROUND);
		            	TrafficStatsManager.getInstance();
		            	String data = TrafficStatsManager.buildReport();
		            	// what = 1 carries {report text, title}, the same shape used by
		            	// "ucd:sysdata".
		            	Message m = Message.obtain();
		            	m.what = 1;
                    	m.obj = new Object[] { data, "traffic query" };
                    	ctr.callback.dispatch(m);
                	}
                	handled = true;
                } else if (url.equals("ucd:trace")) {
                	String isDisable = CustomConfig.getValue("custom_debug_disable_switch");
	                	boolean b = ToastController.parseBoolean(isDisable);
	                	if (!b) {
		                	if (!ctr.visible) {
			                	ctr.show(ToastMode.ALTERNATE);
		                	}
		                	handled = true;
	                	}
                } else if (url.equals("ucd:ucpush")) {
                	Message m = Message.obtain();
                    m.what = 2;
                    ctr.callback.dispatch(m);
                    handled = true;
                } else if (url.equals("ucd:sysdata")) {
                	if (ctr.callback != null) {
						String data = ctr.loadSysData();
                		Message m = Message.obtain();
                		m.what = 1;
                		m.obj = new Object[] { data, "ext:lp:sysdatadebugpage" };
                		ctr.callback.dispatch(m);
                	}
                	handled = true;
                }
            }
            }
		}
		
		String loadUrl = null;
		if (!handled) {
			// An empty result means the input was blank or the interceptor consumed it, so nothing
			// loads.
			loadUrl = resolveUrl(o);
			if (!TextUtils.isEmpty(loadUrl)) {
				// The referrer is read before openWindowFor, which may select a newly opened
				// window, and only when the caller left it empty.
				if(TextUtils.isEmpty(o.referrer)) {
                    if (o.useCurrentReferrer) {
                        o.referrer = getCurrentUrl();
                    }
                }
				WebWindow window = openWindowFor(o);
				if (window != null) {
					WebWindow currentWebWindow = getCurrentWebWindow();
					if (currentWebWindow != null) {
						currentWebWindow.notifyLoadStart(loadUrl);
					}
                    window.loadUrl(loadUrl, o);
                    String tmpUrl = loadUrl.toLowerCase();
                	if (tmpUrl.contains("vk.com")) {
	                	if (SettingModel.getValueByKey("custom_language").equals("ru")) {
		                	WidgetUtils.recordUsage(1, mDispatcher);
	                	}
                	}
				}
			}
		}
	}

	// Turns the typed text into a loadable URL, falling back to the default search engine
	private static String resolveUrl(UrlLoadParams o) {
		int searchMode = 2;
		boolean searched = false;
		String loadUrl = null;
		if (o != null && o.url != null) {
			String url = o.url.trim();
			if (url.length() != 0) {
				UrlInterceptor interceptor = new UrlInterceptor(o);
				// Source 12 always goes to the default search engine, skipping formatting and
				// validity checks.
				if (o.source == 12) {
					StatsModel.addCustomStats("ym_urlbox_10");
					loadUrl = SmartUriModel.getDefaultSearchUrl(url);
					SearchStats.record(3, loadUrl);
					interceptor.intercept(null, loadUrl, mContext, 0);
					searched = true;
				} else {
					if (interceptor.intercept(null, url, mContext, o.source == 29 ? 2 : 0)) {
						// loadUrl is still null here, so the caller loads nothing once the
						// interceptor has taken the input.
						return loadUrl;
					}
					UrlFormatter formatter = new UrlFormatter(url);
					String matched;
					try {
						matched = UrlMatcher.getInstance().match(url);
					} catch (Exception e) {
						matched = null;
						ErrorReporter.report();
					}
					// Text is used as typed only when the formatter type is not 4098 and the
					// matcher found nothing. Otherwise it goes through UrlFormatter.format. A
					// matcher exception counts as no match.
					if (formatter.getType() != 4098 && matched == null) {
						loadUrl = url;
					} else {
						loadUrl = UrlFormatter.format(url);
					}
					if (!UrlInterceptor.isHandledScheme(loadUrl)) {
						UrlInfo urlInfo;
						try {
							urlInfo = new UrlInfo(loadUrl);
						} catch (Exception e) {
							ErrorReporter.report();
							urlInfo = null;
						}
						// "ext:" input, unparseable input and invalid URLs all become a search.
						// The search URL is returned whatever the second intercept call answers.
						if (StringUtils.startsWithIgnoreCase(loadUrl, "ext:") || urlInfo == null || !urlInfo.isValid()) {
							StatsModel.addCustomStats("ym_urlbox_10");
							loadUrl = SmartUriModel.getDefaultSearchUrl(loadUrl);
							interceptor.intercept(null, loadUrl, mContext, o.source != 29 ? 0 : searchMode);
							searched = true;
						}
					}
				}
				// Source 11 is counted only when the input was not turned into a search.
				if (o.source == 11 && !searched) {
					StatsModel.addCustomStats("ym_urlbox_9");
				}
			}
		}
		return loadUrl;
	}

	/**
	 * Loads only when the params target a WebWindow; any other object must be UrlLoadParams or the
	 * cast throws.
	 */
	private static void onLoadResult(Object o) {
		String url = null;
		WebWindow ww = null;
		
		if (o != null) {
			UrlLoadParams pr = (UrlLoadParams)o;
			url = pr.url;
			if (pr.targetWindow instanceof WebWindow) {				
				ww = (WebWindow) pr.targetWindow;
			}
		}
		
		if (ww != null) {
			ww.loadUrl(url, ((UrlLoadParams)o));
		} 
	}

	private void loadInWindow(UrlLoadParams o) {
		WebWindow toWebWindow = openWindowFor(o);
		if (toWebWindow != null) {
            toWebWindow.loadData(o.url, o.data, o.mimeType, o.encoding, o.referrer);
        }

	}
	
	/**
	 * Returns null when there is no current web window, whatever the params ask for. Otherwise it
	 * returns the current window unless a new one was opened. The result is also null when a new
	 * window was needed but createAndShowWindow found the manager full.
	 */
	private WebWindow openWindowFor(UrlLoadParams o) {
		WebWindow toWebWindow = getCurrentWebWindow();
		if (toWebWindow == null) {
			return null;
		}
		boolean parceled = false;
		if (o.newWindow) {
			WebWindow selectedWW = getCurrentWebWindow();
			if (o.background && getCurrentWindow() == selectedWW) {
				toWebWindow = openWindowAtEnd(o.background, false, true, true);
				if (toWebWindow != null) {
					if (o.showOpenAnimation) {
						WebWindow curWw = getCurrentWebWindow();
						curWw.setWindowCount(mWindowMgr.getWindowCount() - 1);
					}
					
					getCurrentWebWindow().statsTracker.track();
                    
					parceled = o.showOpenAnimation;
				}
			} else {
				
				// A home page already showing is reused: no window is created and the load goes
				// into the selected window.
				if (o.reuseHomePage && selectedWW != null && selectedWW.isHomePageShowing()) {
					if(selectedWW != getCurrentWindow()) {
                        mWindowMgr.popToWebWindow();
                    }
				} else {
					// Background opens leave whatever window is on top in place; only foreground
					// opens pop back to the web window.
					if(selectedWW != getCurrentWindow() && !o.background) {
                        mWindowMgr.popToWebWindow();
                    }
					
					if (o.limitWindowCount) {
						if (!mWindowMgr.isFull()) {
							toWebWindow = openNewWindow(o.background);
						} else {
							// When the window limit is reached, no window opens and toWebWindow
							// stays the current window, so the request loads there after popping
							// back to it.
							mWindowMgr.popToWebWindow();
						}
					} else {
						toWebWindow = openNewWindow(o.background);
						getCurrentWebWindow().statsTracker.track();
					}
				}
			}
				
			if(toWebWindow != null && (o.markSelected || o.background)) {
                toWebWindow.markSelectedInWindowMode();
            }
		} else {
			// Source 52 keeps the window currently on top instead of popping back to the web
			// window.
			if (toWebWindow != getCurrentWindow() && 52 != o.source) {
                mWindowMgr.popToWebWindow();
            }
		}
		// Only true for a background open with showOpenAnimation that actually created a window.
		if (parceled) {
			WebWindow selectedWebWindow = getCurrentWebWindow();
			if (selectedWebWindow != null) {
                ToolBarItem tmpFontBtn;
                AnimationLayer bgLayer = mWindowMgr.getContainer().getAnimationLayer();
                if (bgLayer != null) {
                	try {
		                ToolBar toolBar  = selectedWebWindow.getToolBar();
                        if (ViewHelper.isTabletLandscape) {
                            tmpFontBtn = selectedWebWindow.titleBar.tabletToolBar.items.findItem(30039);
                        } else {
                            tmpFontBtn = toolBar.items.findItem(30039);
                        }

                        // With the animation setting off, the toolbar is refreshed and a toast
                        // shown instead of the flying animation.
                        if (!SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
                            selectedWebWindow.updateToolBar();
                            ToastManager toastManager = ToastManager.getInstance();
                            ThemeManager.getInstance().getCurrentTheme();
                            toastManager.show((byte) 0, StringResources.getString(1194), 0);
                        } else {
                        	// The animation flies from the last touch point to the centre of
                        	// toolbar item 30039. In tablet landscape that item lives in the title
                        	// bar's toolbar.
                        	Point startPoint = getContextMenuManager().touchTracker.lastPoint;
                        	
                        	Rect rect = new Rect();
                        	tmpFontBtn.getGlobalVisibleRect(rect);
                        	Point endPoint = new Point(rect.centerX(), rect.centerY());
                        	
                        	if (backgroundAnimation == null) {
                        		backgroundAnimation = new FlyerOpenAnimator();
                        	}
                        	FlyerOpenAnimator animator = backgroundAnimation;
                        	animator.fromPoint.set(startPoint.x, startPoint.y);
                        	animator.toPoint.set(endPoint.x, endPoint.y);
                        	if (animator.fromPoint == null || animator.toPoint == null) {
                        		throw new IllegalStateException("Please invoke from() and to() first before start open in background animation!");
                        	}
                        	if (selectedWebWindow == null) {
                        		throw new IllegalArgumentException("webWindow can't be null");
                        	}
                        	if (bgLayer == null) {
                        		throw new IllegalArgumentException("animLayer can't be null");
                        	}
                        	animator.webWindow = selectedWebWindow;
                        	// A snapshot is prepared only for capturable pages that are not the
                        	// home page.
                        	if (!animator.webWindow.isHomePageShowing() && animator.webWindow.canCapture()) {
                        		selectedWebWindow.prepareSnapshot(true);
                        	}
                        	bgLayer.play(animator);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                }
            }
		}
		return toWebWindow;
	}

	final void showHelpPage() {
		WebWindow cuW = getCurrentWebWindow();
		if (cuW != null) {
            cuW.titleBar.updateState(10);
		}
		
		UrlLoadParams pr = new UrlLoadParams();
        pr.url = URLUtil.getCurHelpPageUrl();
		pr.mimeType = "text/html";
		pr.encoding = "utf-8";
		pr.newWindow = true;
		pr.reuseHomePage = true;
		
		handleLoadRequest(pr);
	}

	/**
	 * Both posts use what 1286 and arg1 1 with no delay, so the receiver tells them apart only by
	 * the type of obj (HashMap or Boolean).
	 */
	public static void postWindowMessage(HashMap map) {
		Message m = new Message();
		m.what = 1286;
		m.obj = map;
		m.arg1 = 1;
		MessageDispatcher.sendDelayed(m, 0L);
	}
	
	public static void postWindowFlag(boolean flag) {
		Message m = new Message();
		m.what = 1286;
		m.obj = flag;
		m.arg1 = 1;
		MessageDispatcher.sendDelayed(m, 0L);		
	}

	private WebWindow openNewWindow(boolean background) {
		return openWindowAtEnd(background, true, true, true);
	}
	
	private WebWindow openWindowAt(boolean background, int position) {
		boolean sortData = true;
		boolean showCurrentWindow = true;
		return createAndShowWindow(background, position, sortData, showCurrentWindow, true);
	}
	
	private WebWindow openWindowAtEnd(boolean background, boolean sortData, boolean showCurrentWindow, boolean syncToolbarPos) {
		// The new window goes right after the current one, not at the end of the list. For
		// example, current index 2 gives position 3.
		return createAndShowWindow(background, mWindowMgr.getCurrentIndex() + 1, sortData, showCurrentWindow, syncToolbarPos);
	}
	
	private WebWindow createAndShowWindow(boolean background, int position, boolean sortData, boolean showCurrent, boolean syncToolbarPos) {
		// Callers must handle null: a full window manager gets a toast and no window.
		if (mWindowMgr.isFull()) {
			ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
			toastManager.show((byte) 0, String.format(StringResources.getString(10)), 0);
			return null;
		} else {
			WebWindow newWw = createWebWindow(position, showCurrent, syncToolbarPos);
            if (background) {
                mWindowMgr.addInBackground(newWw, position);
            } else {
                MultiWindowController.selectedIndex = -1;
                
                if (newWw.horizontalScrollView != null) {
                    HorizonScroller.getInstance().reset();
                }
                mWindowMgr.addAndShow(newWw, position);
            }
            // Update homeBar tab selection state
            newWw.homeBarInfo.enabled = !background;

            // Every web window is given the new total, not just the new one.
            final int count = mWindowMgr.getWindowCount();
            for (int i=0; i<count; i++) {
            	final WindowView v = mWindowMgr.getWindowAt(i);
            	if (v instanceof WebWindow) {
            		WebWindow w = (WebWindow) v;
	            	w.setWindowCount(count);
            	}
            }
            
            // After addAndShow the current window is the new one, so a foreground open refreshes
            // the new window's toolbar.
            if (sortData) {
                getCurrentWebWindow().updateToolBar();
            }
            
            addonAdapter.onToggleState(newWw.homeBarInfo.index, background ? false : true);
            CoreFactory.getStateChangeDispatcher().onStateChanged(6, null);
            return newWw;
		}
	}
	
	private WebWindow createWebWindow(int position, boolean anchorToTop, boolean syncToolbarPos) {
		WebWindowClient2 wc2 = new WebWindowClient2(this);
		WebWindowClient wc = new WebWindowClient(this);
		BackForwardListClient bfc = new BackForwardListClient(this);
        WebWindow result = new WebWindow(mContext, this, wc2, wc, bfc);
        
        MenuTipManager.isNewTipDisabled();
        boolean showMenuTip = SettingFlags.getFlag("flag_webwindow_toolbar_need_show_new_tip");
        if (showMenuTip) {
            result.showMenuBar();
        } else {
            result.hideMenuBar();
        }
    
        // The clients are pointed back at the window before init runs.
        wc2.window = result;
        wc.window = result;
        bfc.tab = result;
        result.init(anchorToTop, syncToolbarPos);
		
		String cUrl = result.getCurrentUrl();
        String htmlTitle = result.getDisplayTitle();
        
        MultiWindowController mMWCont = mMultiWindowMgr;
        WebWindowList mwList = mMWCont.windowModel;
        // Throws NullPointerException if the multi-window controller has no window model.
        WindowTab tabInfo = new WindowTab(Objects.requireNonNull(mwList));
        tabInfo.title = htmlTitle;
        tabInfo.url = cUrl;
        tabInfo.index = result.hashCode();
        tabInfo.index = ViewHelper.nextId();
        // The tab entry is inserted at the same position as the window so the tab list stays in
        // step with the window order. Its final index is the fresh id from ViewHelper.nextId().
        mwList.windows.add(position, tabInfo);
        mwList.notifyListeners(0, position, tabInfo);
        mMWCont.notifyWindowIndexChanged(mMWCont.windowStack.getCount());

        // Save reference
        result.homeBarInfo = tabInfo;
        return result;
	}
	
	public static WebWindow getCurrentWebWindow() {
		// The cast assumes the selected window is a WebWindow or null; any other window type
		// throws ClassCastException.
		WebWindow cw = (WebWindow) mWindowMgr.getSelectedWindow();
		return cw;
	}

	@Override
	public final void updateWindowIndex() {
		// Only the current window's counter is refreshed.
		getCurrentWebWindow().setWindowCount(mWindowMgr.getWindowCount());
	}
	
	public static void removeTabAt(int index) {
        mMultiWindowMgr.destroyWindowStack(index);
    }
	
	private void closeWindow(int index) {
	    mMultiWindowMgr.onWindowSelected(index);
        refresh();
        countUsageStat();
	}
	
	private WebWindow openWindowOrReuse(boolean background, boolean reuse) {
		WebWindow webWindow = getCurrentWebWindow();
		
		// The single window is returned as is when it has a home page. In every other case a
		// window is opened, and if the manager is full the last window stack is destroyed first to
		// free a slot.
		if (webWindow == null || !webWindow.hasHomePage() || 1 != mWindowMgr.getWindowCount()) {
			if (mWindowMgr.isFull()) {
				int removeIndex = mWindowMgr.getWindowCount() - 1;
				mMultiWindowMgr.destroyWindowStack(removeIndex);
				MessageDispatcher.sendEmptyDelayed(1271, 0L);
				MessageDispatcher.sendEmptyDelayed(1272, 0L);
			}
			if (reuse) {
				// With reuse the window is appended after the last one (position = window count);
				// without it, right after the current one.
				webWindow = createAndShowWindow(background, mWindowMgr.getWindowCount(), false, true, false);
			} else {
				webWindow = openWindowAtEnd(background, false, true, false);
			}
		}
		return webWindow;
	}
	
	private static void closeCurrentWindow() {
		int index = mWindowMgr.getCurrentIndex();
		mMultiWindowMgr.destroyWindowStack(index);
	}

	@Override
	public final void onContextMenuCreate(HitTestResult hit, ContextMenu ctxmenu, String altText) {
		boolean isJs  =  hasScheme(altText, "javascript");
		// The system clipboard is merged first so countItems includes its entry when the paste
		// items are decided.
		ClipboardModel.getInstance().addSystemClipboardDataToUcClipboard();
        int countItems = ClipboardModel.getInstance().getItemCount();
		
		int type = hit.getType();
		boolean isInEditMode = hit.isInEditMode();
		
		// Stats and menu items are both added only when the hit is in edit mode; otherwise the
		// menu is left untouched.
		if (isInEditMode) {
			switch (type) {
				case 1:
				case 7:
					StatsModel.addCustomStats("menu_lp_url");
					break;
				case 6:
				case 8:
					StatsModel.addCustomStats("menu_lp_purl");
					break;
				case 5:
					StatsModel.addCustomStats("menu_lp_p");
					break;
				case 20:
					StatsModel.addCustomStats("menu_lp_te");
					break;
				default:
					break;
			}
		}
		
		if(isInEditMode) {
			switch (type) {
				case 1:
				case 7:
					if (hit.canOpenInNewWindow()) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(621), 20005);
					}
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(618), 20002);	
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(626), 20011);
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(627), 20012);
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(624), 20008);
					
					String curUrl = getCurrentPageUrl();
					// A null page URL or an "ext:" page (any case) hides item 20013.
					if (curUrl != null && !curUrl.toLowerCase().startsWith("ext:")) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(628), 20013);
					}
					
					addLinkMenuItems(hit, ctxmenu);
					
					break;
				case 6:
				case 8:
				case 5:
					if(hit.getLinkUrl() != null) {
						// Links with a javascript scheme do not get item 20002.
						if (!isJs) {
							ThemeManager.getInstance().getCurrentTheme();
							ctxmenu.addItem(StringResources.getString(618), 20002);
						}							
					}
					if (hit.isImageLoaded()) {
						if (hit.canOpenInNewWindow()) {
							ThemeManager.getInstance().getCurrentTheme();
							ctxmenu.addItem(StringResources.getString(621), 20005);
						}
					} else {										
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(620), 20004);
					}
					
					if (hit.canSaveImage()) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(622), 20006);
					}
					
					if (hit.isImageLoaded()) {
						AddonWrapper addon = AddonManager.getInstance().findAddon("scsht");
						
						if (addon != null && addon.isEnabled()) {
							ThemeManager.getInstance().getCurrentTheme();
							ctxmenu.addItem(StringResources.getString(623), 20007);
						}						
					}
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(624), 20008);
					
					if (hit.isImageLoaded()) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(625), 20009);
					}
					
					break;
				case 9:
					if (countItems > 0) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(632), 20019);
					}		
					
					if (SettingFlags.getFlag("flag_addon_clipboard_enabled") == true) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(633), 20020);
					}
					
					String selectStr = hit.getSelectedText();
					if (selectStr != null && selectStr.length() > 0) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(634), 20021);
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(635), 20081);
					}

					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(636), 20022);
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(637), 20023);
					break;
				case 20:
					if (hit.isImageLoaded()) {
						if (hit.canOpenInNewWindow()) {
							ThemeManager.getInstance().getCurrentTheme();
							ctxmenu.addItem(StringResources.getString(621), 20005);
						}
					}
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(629), 20015);
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(627), 20012);
					
					// "ext:lp:" is matched case-sensitively, while the file scheme ignores case.
					// Local files lose items 20016 and 20017.
					boolean isLocalFile = altText != null && (altText.startsWith("ext:lp:") || hasScheme(altText, "file"));
					if (!isLocalFile) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(630), 20016);
					}
					
					ThemeManager.getInstance().getCurrentTheme();
					ctxmenu.addItem(StringResources.getString(624), 20008);
					
					if (!isLocalFile) {
						ThemeManager.getInstance().getCurrentTheme();
						ctxmenu.addItem(StringResources.getString(631), 20017);
					}
					
					addLinkMenuItems(hit, ctxmenu);
					
					break;
				default:
					break;
			}
		}
		
	}

	/**
	 * Adds the image save and image item only when the hit carries an image.
	 */
	private static void addLinkMenuItems(HitTestResult hit, ContextMenu ctxmenu) {
		if (!hit.hasImage()) {
            return;
        }
        if(hit.canSaveImage()) {
            ThemeManager.getInstance().getCurrentTheme();
            ctxmenu.addItem(StringResources.getString(622), 20006);
        }
        
        if(hit.isImageLoaded()) {
            ThemeManager.getInstance().getCurrentTheme();
            ctxmenu.addItem(StringResources.getString(625), 20009);
        }
	}

	@Override
	public final void onContextMenuAction(HitTestResult hit, WebWindow ww, String url, String imgUrl) {
		if(ww == null) {
            return;
        }
        int type = hit.getType();
        if((type == 5 || type == 6 || type == 8) && hit.isImageLoaded()) {
        	String hitUrl = hit.getImageUrl();
        	if(hitUrl != null) {
        		// The stored result is shown only when the hit image URL equals url and imgUrl is
        		// set. Otherwise the previous barcode state is cleared and a fresh decode starts.
        		if(hitUrl.equals(url) && imgUrl != null) {
        			showBarcodeResult(ww);
        			
        		} else {
        			ww.barcodeImageUrl = hitUrl;
        			ww.barcodeResult = null; 
        			ww.decodeBarcode(hitUrl, new BarcodeResultCallback(this, ww, hitUrl));
        		}
        	}
        }
	}

	// True when the url starts with the given scheme followed by ':'
	private static boolean hasScheme(String url, String scheme) {
		// Case-insensitive, and the scheme must be followed by ':'. For example,
		// "JavaScript:void(0)" matches "javascript", but "javascript" alone does not, since the
		// length must exceed the scheme's.
		return (url != null && url.length() > scheme.length() && url.substring(0, scheme.length()).equalsIgnoreCase(scheme) && url.charAt(scheme.length()) == ':');
	}
}
