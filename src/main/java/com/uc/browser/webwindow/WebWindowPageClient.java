/*
 * Routes the page-lifecycle callbacks of one web window into that window, its host controller,
 * stats, settings and notifications. The host comes from the constructor, but the window field
 * does not, and nearly every callback reads it, so it must be set before callbacks arrive. A load
 * normally passes through onPageStarted, shouldOverrideUrl for each navigation,
 * onLoadingStateChanged and onPageFinished, with onReceivedError on failure. The finish step
 * reports to add-ons through the host's shared pageFinishInfo, which onReceivedError fills with
 * the error code beforehand. The smaller callbacks forward to static host helpers or adjust the
 * title bar, zoom, preview and read-mode UI.
 */
package com.uc.browser.webwindow;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.ResourceLocation;
import com.MelvaLor.injection.JavascriptInjection;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.CookieManagerAdpater;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.UrlSafeModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.MelvaLor.stats.Session;
import com.MelvaLor.stats.PageStatsTracker;
import com.uc.browser.account.AccountController;
import com.uc.browser.account.AccountInfo;
import com.uc.browser.account.AccountStore;
import com.uc.browser.account.ServerResponse;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.externalurl.ExtUrlHandler;
import com.uc.browser.ai.IntentRequest;
import com.uc.browser.LaunchState;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.MelvaLor.Network.ParsedUrl;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.BytesUtil;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.hosts.HostsFileChecker;
import com.MelvaLor.stats.StatsHelper;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.ToggleButton;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.browser.dialog.ConfirmDialog;
import com.uc.widget.dialog.DialogStyle;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.gesture.HorizonScroller;
import com.uc.widget.titlebar.OffsetTranslateAnimation;
import com.uc.widget.titlebar.BaseTitleBar;
import com.uc.widget.toast.ToastManager;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Listener bound to a single host and a single window. Every override is final, so this class is
 * the end of the listener chain.
 */
public final class WebWindowPageClient extends PageListener {

	/**
	 * Host controller passed in at construction. The callbacks use its handler, its shared
	 * pageFinishInfo and its pending-URL counter state.
	 */
	final WebWindowHost controller;

	/**
	 * Window whose pages this client follows. The constructor does not assign it, and most
	 * callbacks dereference it without a null check.
	 */
	WebWindow window;

	/**
	 * One shared instance, so onPageFinished can cancel a queued post with removeCallbacks before
	 * it posts again.
	 */
	Runnable updateTask = new StartupTask(this);

	public WebWindowPageClient(WebWindowHost controller) {

		this.controller = controller;

	}

	@Override
	public final void onResourceLoaded(ResourceLocation loc) {

		WebWindowHost ctrl = controller;

		WebWindow win = window;

		boolean enrChanged = false;

		// Only the app cache and local cache count as cache loads. A cache load while the title
		// bar is idle or read mode is flagged marks the window for refresh.
		boolean cacheMode = loc == ResourceLocation.APPCACHE || loc == ResourceLocation.LOCALCACHE;

		if(cacheMode && (win.titleBarIdle || win.readModeFlag)) {

			enrChanged = true;

		}

		// The tr00/tr01 stats are counted only while the title bar is idle. tr00 is for network
		// loads and tr01 is for every other location.
		if(win.titleBarIdle) {

			if(loc == ResourceLocation.NETWORK) {

				StatsModel.addCustomStats("tr00");

			} else {

				StatsModel.addCustomStats("tr01");

			}

		}

		if(enrChanged) {

			win.setRefreshPending(enrChanged);

		}

		if(loc == ResourceLocation.NETWORK) {

			// Shows the metered-network toast when a download is running. Setting isLocked
			// afterwards makes later network loads skip it while the flag stays true.
			if(!ctrl.isLocked && DownloadTaskManager.getService() != null && DownloadTaskManager.getService().hasDownloadingTask) {

				if(AppInfo.isNetworkMetered()) {

					ThemeManager.getInstance().getTheme();
					ToastManager.getInstance().showToast((byte) 0, ThemeResources.getString(504), 0);

					ctrl.isLocked = true;

				}

			}

			// Shows progress for any non-negative value except 100. For example, 40 shows the bar,
			// while 100 or -1 leave it alone. The title bar is revealed with a 200 ms argument
			// only outside fullscreen.
			if(win.progressValue != 100 && win.progressValue >= 0 && win.titleBar != null) {

				if(!win.isFullScreen()) {

					win.showTitleBar(200L);

				}

				win.titleBar.setProgressVisibility(View.VISIBLE);

			}

			// The loaded and ready flags are set only for network loads, never for cache loads.
			win.setLoaded(true);

			win.setReady(true);

		}

	}

	/**
	 * Returns true when this client takes over the navigation and the web view should not load it.
	 * Checks run in this order: a same-view URL, host notification and referrer stats, store
	 * links, schemes the view handles itself, the login callback, the ucweb scheme, and finally
	 * external handlers.
	 */
	@Override
	public final boolean shouldOverrideUrl(WebViewController webView, String url) {

		boolean shouldInterrupt = false;

		if(webView.isSameView(webView, url)) {

			shouldInterrupt = true;

		} else {

			controller.shouldOverrideUrl(webView, url);

			// Cancels the host's pending action only when this window is the current one and the
			// host counter is 3.
			if(window == WebWindowHost.getCurrentWebWindow() && controller.count == 3) {

				window.cancelPendingAction(WebWindowHost.ID_ELEVEN);

			}

			if(url != null && !url.equals("about:blank")) {

				PageStatsTracker tracker = window.statsTracker;

				if(tracker != null && tracker.isRecording()) {

					tracker.flush();
					tracker.addUrl(url);

					String value = tracker.currentUrl;

					String s = webView.getUrl();

					if(!StringUtils2.isValid(value)) {

						if(StringUtils2.isValid(s)) {

							value = s;

						} else {

							value = "ext:lp:lp_navi";

						}

					}

					tracker.setReferrer(value);

				}

			}

			// Store detail links that differ from the current URL go to the store app, but only
			// when it is installed. Otherwise shouldInterrupt stays false and the web view loads
			// the link itself.
			if(url != null && !url.equals(WebWindowHost.getCurrentUrl())
					&& (url.startsWith("https://market.android.com/details?id=")
					|| url.startsWith("https://play.google.com/store/apps/details?id="))) {

				if(ExtUrlHandler.hasPlayStore()) {

					shouldInterrupt = ExtUrlHandler.openMarketUri(WebWindowHost.mContext, url, true);

				}

			} else {

				// The web view handles these schemes itself, so the method returns false. The one
				// exception is the help page, which the host shows instead of loading.
				boolean valid = url != null && (
						url.startsWith("http://")
						|| url.startsWith("https://")
						|| url.startsWith("file://")
						|| url.startsWith("about:")
						|| url.startsWith("content://")
						|| url.startsWith("javascript:")
						|| url.startsWith("ext:")
						|| url.startsWith("rtsp://")
						|| url.startsWith("data:")
						|| url.startsWith("uc://"));

				if(valid) {

					if(url.equalsIgnoreCase("ext:lp:lp_help")) {

						controller.showHelpPage();
						shouldInterrupt = true;

					} else {

						shouldInterrupt = false;

					}

				} else {

					// The login callback always returns true. Each failure step logs out with its
					// own code: 100000001 when base64url decoding fails, and 100000002 when the
					// native decode or ServerResponse parsing fails. On success the account is
					// saved, its status is passed on and its avatar is fetched.
					valid = url != null && url.startsWith("UCCloud://ext:cs:userlogin:");

					if(valid) {

						AccountController acctCtrl = AccountController.getInstance();

						if(url == null) {

							AccountController.logoutWithTicket(100000001);

						} else {

							String prefix = "UCCloud://ext:cs:userlogin:";

							// The prefix was matched at the start, so startIndex is 0 and
							// loginCode becomes the rest of the URL. For example,
							// "...userlogin:abc" gives "abc".
							int startIndex = url.indexOf(prefix);

							String loginCode = url;

							if(startIndex >= 0) {

								startIndex += prefix.length();

								loginCode = url.substring(startIndex);

							}

							byte[] sessionBytes = BytesUtil.base64UrlDecode(loginCode);

							if(sessionBytes == null) {

								AccountController.logoutWithTicket(100000001);

							} else {

								sessionBytes = SystemHelper.getInstance().nativeM9Decode(sessionBytes);

								if(sessionBytes == null) {

									AccountController.logoutWithTicket(100000002);

								} else {

									ServerResponse serverResp = new ServerResponse();

									valid = serverResp.parseFrom(sessionBytes);

									if(valid == false) {

										AccountController.logoutWithTicket(100000002);

									} else {

										AccountInfo accountInfo = new AccountInfo(serverResp);

										AccountStore.saveAccount(accountInfo);

										AccountController.logoutWithTicket(accountInfo.status);

										acctCtrl.fetchAvatar(accountInfo);

									}

								}

							}

						}

						shouldInterrupt = true;

					} else if(!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("ucweb://")) {

						if(!Uri.decode(url).toLowerCase().contains("javascript:")
								&& !Uri.decode(url).toLowerCase().contains("file:")
								&& !Uri.decode(url).toLowerCase().contains("ext:")) {

							try {

								Uri uri = Uri.parse(url);

								// Loads the embedded target in this window. If the target is empty
								// or parsing throws, control falls through and the method returns
								// false.
								String target = IntentRequest.extractUrl(uri);

								if(!TextUtils.isEmpty(target)) {

									window.loadUrl(target);

									return true;

								}

							} catch (Exception e) {

								ErrorReporter.reportError();

							}

						} else {

							shouldInterrupt = true;

						}

					} else {

						// Any other scheme goes first to the external URL handler and then to
						// another app. The result records whether either of them handled it.
						ExtUrlHandler handler = new ExtUrlHandler(null);

						shouldInterrupt = handler.handleUrl(window, url, WebWindowHost.mContext, 1);

						if(!shouldInterrupt) {

							shouldInterrupt = SystemHelper.getInstance().openUrlByOtherApp(WebWindowHost.mContext, url);

						}

					}

				}

			}

		}

		return shouldInterrupt;

	}

	@Override
	public final void onReceivedError(
			WebViewController webView, final int errorCode, String description, String failingUrl) {

		// Records the error page in stats before any UI work, so the stats entry is written even
		// if the dialog code below throws.
		StatsModel.addErrorPage(errorCode, description, failingUrl);

		// The add-ons hear of the error when the page finishes (onPageFinished resets it to "0").
		controller.pageFinishInfo.errorCode = String.valueOf(errorCode);

		// Error code -2 schedules a hosts-file check with no delay.
		if(errorCode == -2) {

			HostsFileChecker.getInstance().scheduleCheck(0L);

		}

		WebWindowHost.resetLoadingState();

		WebWindow win = window;

		if(win.titleBar != null) {

			win.titleBar.setProgressBarShown(false);

		}

		win = window;

		// Puts the web view into fullscreen. onPageFinished switches it back with
		// setFullscreen(false).
		if(win.webView != null) {

			win.webView.setFullscreen(true);

		}

		try {

			// In airplane mode, shows a dialog with a toggle whose switch animates four frames of
			// 500 ms each, looping every 2 s. The touch listener, the cancel listener and the
			// event listener all receive the same drawable.
			boolean airplaneModeOn = SystemHelper.isAirplaneModeOn(WebWindowHost.mContext);

			if(airplaneModeOn) {

				WebWindowHost ctrl = controller;

				AbstractDialog dialog = new DialogLayoutBuilder(WebWindowHost.mContext);

				ToggleButton button = new ToggleButton(WebWindowHost.mContext);

				ThemeResources theme = ThemeManager.getInstance().getTheme();

				AnimationDrawable drawable = new AnimationDrawable();

				drawable.addFrame(ThemeResources.getDrawable("airplane_1.png"), 500);
				drawable.addFrame(ThemeResources.getDrawable("airplane_2.png"), 500);
				drawable.addFrame(ThemeResources.getDrawable("airplane_3.png"), 500);
				drawable.addFrame(ThemeResources.getDrawable("airplane_4.png"), 500);
				drawable.setOneShot(false);

				button.setToggled(true);
				button.switchView.setBackgroundDrawable(ThemeResources.getDrawable("airplane_on.png"));
				button.setOnTouchListener(new AirplaneTouchListener(ctrl, button, drawable, dialog, theme));
				button.setText(ThemeResources.getString(1432));

				Resources resources = WebWindowHost.mContext.getResources();

				button.setPadding(0, (int) resources.getDimension(R.dimen.toggle_button_paddingtop), 0,
						(int) resources.getDimension(R.dimen.toggle_button_paddingBottom));

				dialog.setTitleWithIcon(DialogStyle.titleIcon, ThemeResources.getString(1431));
				dialog.addSpace();
				dialog.addMessage((CharSequence) ThemeResources.getString(1433));
				dialog.addSpace();

				LinearLayout layout = new LinearLayout(WebWindowHost.mContext);

				layout.setGravity(Gravity.CENTER);
				layout.addView(button);

				dialog.addContent(layout);
				dialog.addSpace();
				dialog.addButton(ThemeResources.getString(262));
				dialog.show();
				// Both listeners are attached after show() and receive the same animation
				// drawable.
				dialog.setOnCancelListener(new AnimationCancelListener(ctrl, drawable));
				dialog.eventListener = new AnimationStopListener(ctrl, drawable);

			} else {

				// When neither Wi-Fi nor mobile data is connected, the host's network toggle
				// dialog is shown. If either is connected, no dialog appears.
				boolean valid = AppInfo.isWifiConnected() || AppInfo.isMobileConnected();

				if(!valid) {

					controller.showNetworkToggleDialog();

				}

			}

		} catch(NoSuchMethodError | SecurityException e) {

			ErrorReporter.reportError();

		} catch(Throwable e) {

			ErrorReporter.reportError();

		}

		// The super call sits outside the try, so it runs even when building the dialog fails and
		// the failure is only reported.
		super.onReceivedError(webView, errorCode, description, failingUrl);

	}

	@Override
	public final void onRelease() {

		WebWindow win = window;

		// Cancels an active horizontal swipe by setting the mode back to 0 and clearing the
		// preview's touch state.
		if(win.gestureHelper != null) {

			HorizonScroller gestureHelper = win.gestureHelper;

			if(gestureHelper.mode != 0) {

				gestureHelper.mode = 0;
				gestureHelper.previewView.resetTouchState();

			}

		}

		// Counts c14 once per pending flag, then clears the flag so a second release does not
		// count it again.
		if(win.statsPending) {

			StatsHelper.addStat("c14");
			win.statsPending = false;

		}

	}

	@Override
	public final void onPageFinished(WebViewController webView, String url) {

		window.onLoadFinishedUi();

		if(StringUtils2.startsWith(url, "http://") || StringUtils2.startsWith(url, "https://")) {

			// After startup, the queued task is removed and posted again for immediate running, so
			// at most one copy stays queued. Before startup, it is posted with a 10 s delay
			// without removing earlier posts.
			if(LaunchState.startupFinished) {

				controller.getHandler().removeCallbacks(updateTask);
				controller.getHandler().post(updateTask);

			} else {

				controller.getHandler().postDelayed(updateTask, 10000L);

			}

		}

		// True when the window's current URL is not the home page. A non-home page switches to
		// view mode 1 unless home was requested. The home page switches to mode 0 unless it was
		// autoloaded or a return is pending.
		boolean invalidHomeState = !"ext:lp:home".equals(window.getCurrentUrl());

		if(invalidHomeState && window.viewMode != 1
				&& !window.homeRequested) {

			window.setViewMode(1);

		} else if(!invalidHomeState && window.viewMode != 0
				&& !window.autoLoaded && !window.pendingReturn) {

			window.setViewMode(0);

		}

		// homeRequested is used up by each finish. A pending title bar forces mode 0 after the
		// choice above, overriding it.
		window.homeRequested = false;
		WebWindow win = window;

		if(win.titleBarPending) {

			win.setViewMode(0);
			win.titleBarPending = false;

		}

		if(invalidHomeState) {

			window.pendingPayload = null;
			window.autoLoaded = false;

		}

		if(StringUtils2.startsWith(url, "http://") || StringUtils2.startsWith(url, "https://")
				|| StringUtils2.startsWith(url, "ext:e:") || StringUtils2.startsWith(url, "ext:a:")) {

			// Runs only for the current tab's web or ext:e:/ext:a: pages. The ad-filter tip is
			// scheduled once the filter total is above 0, and storing "1" in the guided flag stops
			// it from being scheduled again.
			if(window.homeBarInfo.current) {

				WebWindowHost ctrl = controller;

				boolean enableAdblock = SettingModel.getBooleanValueByKey("EnableAdBlock", false);

				if(enableAdblock) {

					int totalAdsFilter = SettingModel.getIntValueByKey("AdvFilterTotal", 0);

					if(totalAdsFilter > 0 && !SettingModel.getBooleanValueByKey("flag_adv_filter_has_guided")) {

						ctrl.scheduleAddonTip("adb", 2591);

						SettingModel.setValueByKey("flag_adv_filter_has_guided", "1");

					}

					boolean shouldToastTos = SettingModel.getBooleanValueByKey("AdvFilterShow", false);

					if(shouldToastTos && totalAdsFilter < 10000) {

						System.currentTimeMillis();

						SettingModel.getLongValueByKey("AdvFilterLastTime", 0L);
						SettingModel.getIntValueByKey("AdvFilterLastTotal", 0);

					}

				}

				// The guide task runs in the background on every such page finish, not just once.
				TaskScheduler.execute(new FacebookHomescreenGuideTask(this));

			}

		}

		WebWindowHost ctrl = controller;

		WebWindow win2 = window;

		String title = webView.getTitle();

		if(StringUtils2.startsWith(url, "http://") || StringUtils2.startsWith(url, "https://")
				|| StringUtils2.startsWith(url, "ext:e:") || StringUtils2.startsWith(url, "ext:a:")) {

			ctrl.refreshWindowState(win2);

		}

		// For non-home pages, the title flags are cleared. When launched from an intent, the first
		// finish is swallowed if skipReport is set: the flag is cleared and no page change is
		// sent. If the intent flag still holds, the next finish reports cc_6 once.
		if(!"ext:lp:home".equals(url)) {

			win2.titleShown = false;
			win2.homeRedirect = false;

			if(!StartupFlags.coldStartReported && com.uc.AppFlags.loadUrlFromIntent) {

				if(StartupFlags.skipReport) {

					StartupFlags.skipReport = false;

				} else {

					StatsModel.addCustomStats("cc_6");

					StartupFlags.coldStartReported = true;

					win2.notifyPageChanged();

				}

			} else {

				win2.notifyPageChanged();

			}

		} else {

			win2.notifyPageChanged();

		}

		PageStatsTracker tracker = win2.statsTracker;

		// The entry URL is set only when the session has none, and a null session counts as none.
		// currentUrl is updated, so the next shouldOverrideUrl uses this page as the referrer.
		if(tracker != null) {

			if(TextUtils.isEmpty(tracker.session != null ? tracker.session.entryUrl : null)) {

				tracker.setEntryUrl(url);

			}

			tracker.currentUrl = url;

			tracker.setPending(false);

		}

		// The window's getSecurityLevel value is what is sent under the "windowID" key.
		int securityLevel = win2.getSecurityLevel();

		if(!StringUtils2.isEmpty(url)) {

			String currentUrl = WebWindowHost.getCurrentUrl();

			HashMap params = new HashMap();

			params.put("url", url);
			params.put("title", title);
			params.put("windowID", securityLevel);
			params.put("curUrl", currentUrl);

			NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.PAGE_FINISHED, params));

		}

		if(win2.webViewListener != null) {

			WebWindowClient client = (WebWindowClient) win2.webViewListener;

			if(client != null) {

				// Processes the client's page parameters in passes. First, the title is filled
				// only if newLocation (or, when that is empty, url) equals the window's current
				// URL; otherwise it is set to "".
				Map params = client.pageParams;

				if(params != null) {

					final String location = (String) client.pageParams.get("newLocation");

					String newLocation = location;

					if(TextUtils.isEmpty(newLocation)) {

						newLocation = (String) client.pageParams.get("url");

					}

					String pageUrl = client.window.getCurrentUrl();

					String pageTitle = "";

					if(newLocation != null && pageUrl != null && newLocation.equals(pageUrl)) {

						pageTitle = client.window.getCurrentTitle();

					}

					client.pageParams.put("title", pageTitle);

				}

				params = client.pageParams;

				if(params != null) {

					final String newUrl = (String) client.pageParams.get("url");
					final String referrer = (String) client.pageParams.get("referer");
					final String statusCode = (String) client.pageParams.get("httpcode");
					final String location = (String) client.pageParams.get("newLocation");
					final String title2 = (String) client.pageParams.get("title");

					// Adds URL stats only for hosts the client accepts, stamped with the local
					// time as yyyyMMddHHmmss.
					if(client.isNetworkSupportedHost(newUrl, referrer)) {

						long now = System.currentTimeMillis();

						Date date = new Date(now);

						final String time = SystemUtil.getDateFormat("yyyyMMddHHmmss").format(date);

						StatsModel.addAliUrlStats(time, newUrl, referrer, statusCode, location, title2);

					}

				}

				params = client.pageParams;

				if(params != null) {

					final String netUrl = (String) client.pageParams.get("url");

					SmartUriModel.addInputUri(
							netUrl,
							(String) client.pageParams.get("title"),
							-10000,
							-10000);

				}

				// Clearing and then nulling pageParams means each set of parameters is handled by
				// only one finish.
				params = client.pageParams;

				if(params != null) {

					client.pageParams.clear();

					client.pageParams = null;

				}

			}

		}

		// Off Wi-Fi, network generations 1 to 5 map to net_11 through net_15, and any other value
		// counts as net_16. For example, generation 4 adds net_14.
		if(!com.uc.browser.openwifi.NetworkHelper.isWifiConnected(WebWindowHost.mContext)) {

			switch(com.uc.browser.openwifi.NetworkHelper.getNetworkGeneration(
					com.uc.browser.openwifi.NetworkHelper.getNetworkType(WebWindowHost.mContext))) {
				case 1: {

					StatsModel.addCustomStats("net_11");

					break;
				}
				case 2: {

					StatsModel.addCustomStats("net_12");

					break;
				}
				case 3: {

					StatsModel.addCustomStats("net_13");

					break;
				}
				case 4: {

					StatsModel.addCustomStats("net_14");

					break;
				}
				case 5: {

					StatsModel.addCustomStats("net_15");

					break;
				}
				default: {

					StatsModel.addCustomStats("net_16");

					break;
				}
			}

		}

		if(!TextUtils.isEmpty(url)) {

			// Drives the host's pending-URL counter. In states 1 to 3, a finish whose URL does not
			// start with pendingUrl clears the state. In state 1, a matching finish with a
			// non-empty pendingUrl posts the host runnable after 3 s and moves the counter to 2.
			int i = ctrl.count;

			switch(i) {
				case 1: {

					if(!url.startsWith(ctrl.pendingUrl)) {

						ctrl.clearPendingState();

					} else {

						i = ctrl.count;

						if(i != 1) {

							break;

						}

						if(!TextUtils.isEmpty(ctrl.pendingUrl)) {

							ctrl.mHandler.postDelayed(
									ctrl.mHandlerRunnable,
									3000L);
							ctrl.count = 2;

						}

					}

					break;
				}
				case 2: {

					if(!url.startsWith(ctrl.pendingUrl)) {

						ctrl.clearPendingState();

					}

					break;
				}
				case 3: {

					if(!url.startsWith(ctrl.pendingUrl)) {

						ctrl.clearPendingState();

					}

					break;
				}
				default:
					break;
			}

		}

		ctrl.sendMessage(1607, 0, 0, url);

		// Message 1250 is sent only when the window asks for finish reports and is the current
		// window. 1252 follows when it is current and waiting for focus.
		if(win2.reportPageFinish && WebWindowHost.getCurrentWebWindow() == win2) {

			MessageDispatcher.sendMessage(1250, 0, 0, url);

		}

		if(win2 != null && WebWindowHost.getCurrentWebWindow() == win2 && win2.pendingFocus) {

			MessageDispatcher.sendEmptyMessageDelayed(1252, 0L);

		}

		WebWindowHost.updateNovelState(true);

		DeviceInfo2.refresh();

		TaskScheduler.execute(new ReadModeStatsTask(this, url));

		if(!StringUtils2.isEmpty(url)) {

			String host = Uri.parse(url).getHost();

			// Stage 3 scripts are injected on finish, each prefixed with "javascript: ".
			// onLoadingStateChanged uses stage 1 for the same host lookup.
			String[] injectJS = JavascriptInjection.getJavascript(host, 3);

			if(injectJS != null) {

				for(int i = 0; i < injectJS.length; i++) {

					WebWindowHost.loadJavascript("javascript: " + injectJS[i], window.getSecurityLevel(), url);

				}

			}

		}

		// Undoes the fullscreen that onReceivedError switches on.
		webView.setFullscreen(false);

		WebWindowHost.mDispatcher.sendSyncEmpty(1186);

		boolean validHistoryUrl = StringUtils2.startsWith(url, "ext:");

		if(!validHistoryUrl) {

			// The add-ons hear of the finished page (its window id and the http code the
			// response gave); the error code and title then go back to "no error".
			ctrl.pageFinishInfo.url = url;
			ctrl.pageFinishInfo.windowId = window.getSecurityLevel();

			// The HTTP code comes from the adapter's httpCode string, parsed with 0 passed as the
			// default.
			ctrl.pageFinishInfo.statusCode = StringUtils2.parseInt(ctrl.adapter.httpCode, 0);

			ctrl.addonAdapter.onPayload(ctrl.pageFinishInfo);

			ctrl.pageFinishInfo.errorCode = "0";

			ctrl.pageFinishInfo.title = null;

		}

		WebPreloadManager.getInstance().checkCookieChange(url);

		WindowTab homebar = window.homeBarInfo;

		// A non-home page drops the tab's referrer and unpins a pinned tab. An unpinned tab loses
		// its short title on every finish.
		if(invalidHomeState) {

			homebar.referrer = null;

		}

		if(homebar.pinned) {

			if(invalidHomeState) {

				homebar.pinned = false;

			}

		} else {

			homebar.shortTitle = null;

		}

	}

	@Override
	public final void onPageStarted(WebViewController webView, String url, Bitmap favicon) {

		if(webView.getContentView() != null) {

			// Records the URL under the content view's hash code. Removing the flush task and
			// posting it again with no delay means several starts before the handler runs lead to
			// one flush.
			WindowStateManager stateService = controller.cacheManager;

			stateService.windowStates.put(webView.getContentView().hashCode(), url);

			stateService.handler.removeCallbacks(stateService.flushTask);

			stateService.handler.postDelayed(
					stateService.flushTask, 0L);

		}

		// The current window may differ from this client's window. The current one gets the file
		// event and has its banner hidden, while this window's tab gets the favicon and loading
		// state.
		WebWindow win = WebWindowHost.getCurrentWebWindow();

		if(win != null) {

			WebWindowHost.postFileEvent(url, win.homeBarInfo.index);

			win.hideBanner();

		}

		WebWindow own = window;

		if(own.homeBarInfo != null) {

			own.homeBarInfo.favIcon = favicon;
			own.homeBarInfo.loading = true;

			own.homeBarInfo.notifyChanged();

		}

		// Restarts the read-mode reminder: any pending check is cancelled and a new one is posted
		// to run after 12 s.
		if(own.readModeTask != null) {

			RemindScheduler remindScheduler = own.readModeTask;

			if(remindScheduler.webView != null) {

				remindScheduler.cancelCheck();

				remindScheduler.webView.getHandler().postDelayed(
						remindScheduler.checkTask, 12000L);

			}

		}

		window.thumbnailValid = false;

		window.onPageLoaded();

		DeviceInfo2.refresh();

		WebWindowHost.mDispatcher.sendSyncEmpty(1185);

		// Stores the page's cookie only for hosts with a registered listener. If URL parsing
		// fails, a warning is reported, host stays null and nothing is stored.
		WebPreloadManager mgr = WebPreloadManager.getInstance();

		if(!StringUtils2.isEmpty(url) && mgr.listeners != null) {

			String host = null;

			try {

				host = new ParsedUrl(url).host;

			} catch (Exception e) {

				ErrorReporter.reportWarning();

			}

			if(!StringUtils2.isEmpty(host) && mgr.listeners.containsKey(host)) {

				mgr.hostCookiePair = new Pair<>(host, CookieManagerAdpater.getInstance().getCookie(url));

			}

		}

		if(win != null) {

			WindowTab homeBarInfo = win.homeBarInfo;

			boolean validHistoryUrl = StringUtils2.startsWith(url, "ext:");

			// The add-on URL is reported under the current window's tab index, and ext: URLs are
			// skipped.
			if(!validHistoryUrl) {

				controller.adapter.addonUrl(homeBarInfo.index, url);

			}

		}

	}

	@Override
	public final void onFullscreenChanged(String url, boolean flag) {

		WebWindowHost host = controller;

		WebWindow window = this.window;

		int shouldShowBanner = 0;

		// All of this is skipped while the home page is showing. The flag is stored as
		// readModeRequested, and flashScreen is true when the view has exactly 4 layers.
		if(!window.isHomePageShowing()) {

			window.readModeRequested = flag;
			window.setReadMode(true);

			boolean flashScreen = 4 == window.webView.getLayerCount();

			host.updatePageState(url, window.userRequested, window.isReadModeOn(), flashScreen, true);

			window.updateReadModeState(url);

			// Everything below runs only on the first finish with the flag set, because the flag
			// key is stored once the conditions pass.
			if(flag && !SettingFlags.getFlag("flag_shown_first_finish_read_mode")) {

				int rdmodeValue = 0;

				try {

					rdmodeValue = Integer.parseInt(SettingModel.getValueByKey("PrereadOptions"));

				} catch (Exception e) {}

				int pre_read_value = 0;

				try {

					pre_read_value = Integer.parseInt(SettingModel.getValueByKey("EnablePreloadReadMode"));

				} catch (Exception e) {}

				// Values that are missing or not numbers stay 0. The bitwise AND must equal 1: "1"
				// and "1" pass, "3" and "1" pass, but "2" and "3" give 2 and fail. The host must
				// also get 0 from the whitelist check.
				if((rdmodeValue & pre_read_value) == 1
						&& AccessControlMgr.isDomainAndKeywordInReadModeWhiteList(URLUtil.getHostFromUrl(url) + "&*") == 0) {

					WebWindowDialogs menuHandler = host.getFootmarkHandler();

					int modeIndex = PreReadState.current;

					WebWindow win = WebWindowHost.getCurrentWebWindow();

					if(win != null) {

						BannerBuilder bannerBuilder = win.createBannerBuilder(WebWindowDialogs.READ_MODE_BANNER_ID);

						ThemeManager.getInstance().getTheme();

						// The mode is mapped through ordinalMap at modeIndex - 1. Mapped value 1
						// builds a banner with text, 2 shows a 3000 ms toast, and any other value
						// does neither.
						switch(ModeIndexMap.ordinalMap[modeIndex - 1]) {
							case 1: {

								bannerBuilder.text = ThemeResources.getString(1446);

								shouldShowBanner = 1;

								break;
							}
							case 2: {

								ToastManager.getInstance().showToast((byte) 0,
										ThemeResources.getString(1447),
										3000);

								break;
							}
							default:
								break;
						}

						// Buttons and a dismiss listener are added only if the pre-read state has
						// not changed since modeIndex was read. The banner is shown for 10000 ms
						// when the builder returns one.
						if(shouldShowBanner != 0) {

							if(modeIndex == PreReadState.current) {

								bannerBuilder.positiveText = ThemeResources.getString(1449);
								bannerBuilder.negativeText = ThemeResources.getString(1451);

								bannerBuilder.listener = new BannerDismissListener(menuHandler);

							}

							BannerItem banner = bannerBuilder.build();
							if(banner != null) {

								win.showBanner(banner, 10000);

							}

						}

					}

					// Set whenever the preference check passes, even with no current window, so
					// the banner and toast logic runs at most once.
					SettingFlags.setFlag("flag_shown_first_finish_read_mode", true);

				}

			}

		}

	}

	@Override
	public final void onUrlLoading(WebViewController webView, String url) {

		// A new URL load clears read mode before the pre-read page opens.
		window.readModeRequested = false;

		window.setReadMode(false);

		// The toast shows while the counter is at most 0, and increasing the counter afterwards
		// stops later loads from showing it.
		if(SettingFlags.getCounter("counter_preread_page_opened_toast") <= 0) {

			ToastManager toaster = ToastManager.getInstance();

			ThemeManager.getInstance().getTheme();

			toaster.showToast((byte) 0, ThemeResources.getString(750), 0);

			SettingFlags.increase("counter_preread_page_opened_toast");

		}

		WebWindowHost.openPrereadPage(webView, url);

		WebWindowHost.addHistory(webView.getTitle(), url);

	}

	@Override
	public final void onFirstVisuallyNonEmptyDraw() {

		WebWindowHost.handleContentReady();

	}

	@Override
	public final void onVisitedHistoryUpdated(WebViewController webView, String url, boolean isReload) {

		// Reloads add no history. When the title is empty, the URL is stored as the title.
		if(!isReload) {

			String title = webView.getTitle();

			WebWindowHost.addHistory(TextUtils.isEmpty(title) ? url : title, url);

		}

	}

	@Override
	public final void onPageInfoReceived(WebViewController webView, String key, String value) {

		WebWindowHost.handlePageInfo(webView.getTitle(), key, value);

	}

	@Override
	public final void onContentCleared() {

		WebWindowHost.handleContentCleared();

	}

	@Override
	public final void onDataChanged(HashMap map) {

		WebWindowHost.uploadCDParams(map);

	}

	@Override
	public final void onListChanged(Vector vector) {

		WebWindowHost.saveFoxyParams(vector);

	}

	@Override
	public final boolean shouldInterceptUrl(String url) {

		// Every URL goes to the host's ext handler. The method returns true only for URLs
		// containing "ext:open_novel_web:".
		WebWindowHost.handleExtUrl(window, url);

		return !TextUtils.isEmpty(url) && url.contains("ext:open_novel_web:");

	}

	@Override
	public final void onWebViewMenu() {

		WebWindowHost.showWebViewMenu(window.webView);

	}

	@Override
	public final void onThumbnailUpdated(int pageId, boolean isPreload, boolean isBack, Bitmap bitmap, boolean hasPreview) {

		WebWindow win = window;

		if(win.gestureHelper != null) {

			HorizonScroller gestureHelper = win.gestureHelper;

			new StringBuilder("WebHorizonScroller::onResponeBackOrForwardPreview==>> isBack = ").append(isBack)
					.append(", bitmap = ").append(bitmap).append(", hasPreview = ").append(hasPreview);

			// Preload replies update slot 0 or slot 2 of the shared preview cache, whichever
			// matches pageId, with slot 0 checked first. With a preview, the slot becomes ready,
			// visible and refreshed. Without one, it is only hidden.
			if(isPreload) {

				if(hasPreview) {

					if(HorizonScroller.previewCache.getPreviewId(0) == pageId) {

						HorizonScroller.previewCache.setPreviewReady(0, true);
						HorizonScroller.previewCache.setPreviewVisible(0, true);
						HorizonScroller.previewCache.refreshPreview(0);

					} else if(HorizonScroller.previewCache.getPreviewId(2) == pageId) {

						HorizonScroller.previewCache.setPreviewReady(2, true);
						HorizonScroller.previewCache.setPreviewVisible(2, true);
						HorizonScroller.previewCache.refreshPreview(2);

					}

				} else if(HorizonScroller.previewCache.getPreviewId(0) == pageId) {

					HorizonScroller.previewCache.setPreviewVisible(0, false);

				} else if(HorizonScroller.previewCache.getPreviewId(2) == pageId) {

					HorizonScroller.previewCache.setPreviewVisible(2, false);

				}

			} else {

				// A non-preload reply hands the bitmap straight to the preview view.
				gestureHelper.previewView.setPreviewBitmap(Boolean.valueOf(isBack), bitmap, Boolean.valueOf(hasPreview));

			}

		}

	}

	@Override
	public final void onLoadingStateChanged(boolean firstStage, String url) {

		WebWindow win = window;

		// Restores saved state once, and only while the window is shown and has a web view.
		// savedState is nulled afterwards, so later calls skip this block.
		if(win.savedState != null && win.isShown() && win.webView != null) {

			WindowStateManager.markCacheCleared(win.savedState);

			win.webView.restoreState(win.savedState);

			try {

				Class cls = win.webView.getContentView().getClass();

				// Walks up from the content view's class to the first class that declares
				// dispatchVisibilityChanged(View, int), and calls it with 0 (View.VISIBLE). Any
				// reflection failure is silently ignored.
				while(cls != null) {

					try {

						Method method = cls.getDeclaredMethod(
								"dispatchVisibilityChanged", View.class, int.class);

						method.setAccessible(true);

						method.invoke(win.webView.getContentView(), win.webView.getContentView(), 0);

						break;

					} catch (NoSuchMethodException e) {

						cls = cls.getSuperclass();

					}

				}

			} catch (Throwable t) {}

			String restoreUrl = win.savedState.getString("url");

			if(win.windowCallback != null && StringUtils2.isValid(restoreUrl)) {

				win.windowCallback.updateUrl(win.webView, restoreUrl);


			}

			win.savedState = null;

		}

		window.updateSummary(url);

		window.loadDone = true;

		WebWindowHost controller2 = controller;

		WebWindow fWindow = window;

		window.isReadModeOn();

		if(fWindow != null) {

			String[] bridgeNames = JsBridgeBase.getBridgeNames();

			// Notifies the bridge for each bridge name combined with this window's id. Names with
			// no bridge are skipped.
			for(String name : bridgeNames) {

				JsBridgeBase bridge = fWindow.getBridge(JsBridgeBase.appendWebViewId(name, fWindow));

				if(bridge != null) {

					bridge.notifyLoaded();

				}

			}

			if(WebWindowHost.getCurrentWebWindow() == fWindow && fWindow.pendingFocus) {

				MessageDispatcher.sendEmptyMessageDelayed(1252, 0L);

			}

			MessageDispatcher.sendEmptyMessageDelayed(1271, 0L);

			boolean isInitializeHomepage = "ext:lp:home".equalsIgnoreCase(url);

			WebWindowHost.updateNovelState(false);

			WebViewController canvasView = fWindow.webView;

			if(canvasView != null) {

				// The refresh check is posted only for non-home pages. The download-mode runnable
				// is posted for every page that has a view.
				if(!isInitializeHomepage) {

					controller2.getHandler().post(new RefreshCheckRunnable(controller2, canvasView));

				}

				controller2.getHandler().post(new DownloadModeRunnable(controller2, fWindow, url, isInitializeHomepage));

			}

			WebWindow dstWin = WebWindowHost.getCurrentWebWindow();

			if(dstWin != null) {

				dstWin.updateZoomWidget();

			}

			if(fWindow != null) {

				if(fWindow.webView != null && fWindow.webView.isDirty()) {

					fWindow.setSecurityLevel(10);

				} else {

					String currentUrl = fWindow.getCurrentUrl();

					if(currentUrl != null && !"".equals(currentUrl)) {

						if(UrlSafeModel.isCloseUrlSafeCheck()) {

							fWindow.setSecurityLevel(10);

						} else {

							String lowerUrl = currentUrl.toLowerCase();

							if(!lowerUrl.startsWith("http://")
									&& !lowerUrl.startsWith("https://")) {

								if(fWindow.isHomePageShowing()) {

									fWindow.setSecurityLevel(10);

								}

							} else {

								fWindow.setSecurityLevel(10);

								UrlSafeModel.checkUrlSafe(fWindow, currentUrl);

							}

						}

					}

				}

			}

			WebWindow currentWin = WebWindowHost.getCurrentWebWindow();

			// The zoom-mode toast is shown once, controlled by a settings flag, and only for a
			// current non-home web window outside read mode.
			if(currentWin != null && !currentWin.isHomePageShowing() && controller2.getCurrentWindow() instanceof WebWindow
					&& !SettingFlags.getFlag("F56B56A4027BD5AADA5B9474B6F792E8") && !currentWin.isReadModeOn()
					&& SettingModel.isZoomModel()) {

				ToastManager toaster = ToastManager.getInstance();

				ThemeManager.getInstance().getTheme();

				toaster.showToast((byte) 0, ThemeResources.getString(766), 1);

				SettingFlags.setFlag("F56B56A4027BD5AADA5B9474B6F792E8", true);

			}

			DeviceInfo2.refresh();

		}

		boolean expectFrameRate = 4 == window.webView.getLayerCount();

		WebWindowHost host = controller;

		WebViewController currentView = window.webView;

		// Passes firstStage through to the host. Clearing userRequested, refresh pending and
		// titleBarIdle afterwards means onResourceLoaded and the next load start from clean flags.
		host.updatePageState(
				url, window.userRequested, window.isReadModeOn(), expectFrameRate, firstStage);
		window.userRequested = false;
		window.setRefreshPending(false);

		window.titleBarIdle = false;

		if(!StringUtils2.isEmpty(url)) {

			String urlHost = Uri.parse(url).getHost();

			// Stage 1 scripts are injected when loading changes state, each prefixed with
			// "javascript: ".
			String[] injectJS = JavascriptInjection.getJavascript(urlHost, 1);

			if(injectJS != null) {

				for(int i = 0; i < injectJS.length; i++) {

					WebWindowHost.loadJavascript("javascript: " + injectJS[i], window.getSecurityLevel(), url);

				}

			}

		}

		// Saving of the history is scheduled on every loading state change, whatever the URL.
		controller.cacheManager.scheduleHistorySave();

		String title = window.getCurrentTitle();

		if(!StringUtils2.isEmpty(url)) {

			String currentUrl = WebWindowHost.getCurrentUrl();

			HashMap params = new HashMap();

			params.put("url", url);
			params.put("title", title);
			params.put("curUrl", currentUrl);

			controller.sendMessage(1609, 0, 0, params);

		}

	}

	@Override
	public final void onContentLayoutChanged(int width, int height, int bottomMargin) {

		WebWindow win = window;

		// A negative bottom margin is ignored. A positive one is used as given. Zero gives the
		// toolbar height unless the window is fullscreen or the toolbar is hidden, in which case
		// it stays 0. The layout then refreshes through a zero-delay handler message.
		if(bottomMargin >= 0 && win.webView != null) {

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) win.webView.getContentView().getLayoutParams();

			if(bottomMargin > 0) {

				layoutParams.bottomMargin = bottomMargin;

			} else if(!win.isFullScreen() && !win.toolbarHidden) {

				ThemeManager.getInstance().getTheme();

				layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.toolbar_height);

			} else {

				layoutParams.bottomMargin = 0;

			}

			win.webView.setLayoutParams(layoutParams);

			new NamedHandler(win.getClass().getName() + "4718", new LayoutRefreshCallback(win, width, height)).sendEmptyMessageDelayed(0, 0L);

		}

	}

	@Override
	public final void onScrollChanged(int scrollMode, int mode) {

		WebWindow window = this.window;

		ToastManager toaster;

		if(mode == 0) {

			mode = 0;

		}

		// Case 1 ends scrolling in the preview cache and shows a toast. Case 2 shows a toast,
		// unless suppressed, in which case the suppression is used up and no toast appears. Case 3
		// shows a toast whose duration argument is mode and counts sjsf_05.
		switch(scrollMode) {
			case 1: {

				if(window.gestureHelper != null) {

					HorizonScroller.getCache().onScrollEnd();

				}

				toaster = ToastManager.getInstance();
				ThemeManager.getInstance().getTheme();
				toaster.showToast(
						(byte) 0,
						ThemeResources.getString(741),
						0);

				break;
			}
			case 2: {

				if(!window.tiltToastSuppressed) {

					toaster = ToastManager.getInstance();
					ThemeManager.getInstance().getTheme();
					toaster.showToast(
							(byte) 0,
							ThemeResources.getString(742),
							0);

					break;

				}

				window.tiltToastSuppressed = false;

				break;
			}
			case 3: {

				toaster = ToastManager.getInstance();

				ThemeManager.getInstance().getTheme();

				toaster.showToast((byte) 0, ThemeResources.getString(885), mode);

				StatsModel.addCustomStats("sjsf_05");

				break;
			}
			default:
				break;
		}

	}

	@Override
	public final void onProgressChanged(String url, int progress) {

		// The progress value is passed to setSecurityLevel. A null window is skipped, but the host
		// still gets addHttpsSafeUrl.
		if(window != null) {

			window.setSecurityLevel(progress);

		}

		WebWindowHost.addHttpsSafeUrl(url, progress);

	}

	@Override
	public final void onJavascriptResult(String result) {

		WebWindowDialogs menuHandler = controller.getFootmarkHandler();

		// Opens an input dialog showing the script result. Its callback goes to the footmark
		// handler.
		com.uc.widget.dialog.ActivityHolder dialog = new com.uc.widget.dialog.ActivityHolder(menuHandler.context, true, result);

		dialog.listener = new InputCallback(menuHandler);


		dialog.show();

	}

	@Override
	public final void onSyncResult(IGenenalSyncResult result) {

		controller.getFootmarkHandler().showSyncDialog(result);

	}

	@Override
	public final String onPromptResult(String message, String defaultValue, String[] types) {

		// Returns the host's shell-command result for the prompt, tagged with this window's
		// security level.
		return WebWindowHost.dispatchShellCommand(message, defaultValue, types, window.getSecurityLevel());

	}

	@Override
	public final void onDismiss() {

		// Marks the next state update as user-requested. onLoadingStateChanged reads this and then
		// clears it.
		window.userRequested = true;

	}

	@Override
	public final void onScaleChanged() {

		WebWindow window = this.window;

		// Zoom buttons follow the web view's selection and enabled state. Without a web view,
		// nothing changes.
		if(window.webView != null) {

			((WebWindowToolbarLayer) window.toolbarView).setZoomButtonsEnabled(
					window.webView.hasSelection(), window.webView.isEnabled());

		}

	}

	@Override
	public final void onStatusChanged(int status) {

		WebWindowHost.updateStatus(status);

	}

	@Override
	public final void onReadyToRender() {

		window.incrementLaunchCount();

	}

	@Override
	public final int getLoadState() {

		BaseTitleBar titleBar = window.titleBar;

		// Computes the bottom edge of the title bar as top plus height. With no animation, the top
		// is getTop when visible and hiddenTop when hidden. While animating, the target top is
		// used. When hidden with an offset animation, the top is getTop plus visualOffset. For
		// example, 0 + (-40) + 48 gives 8.
		int barTop = 0;

		Animation anim = titleBar.getAnimation();
		if(anim == null) {

			if(titleBar.isHidden == false) {

				barTop = titleBar.getTop();

			} else {

				barTop = titleBar.hiddenTop;

			}

		} else {

			if(titleBar.animating) {

				barTop = titleBar.animationTargetTop;

			} else if(titleBar.isHidden && anim instanceof OffsetTranslateAnimation) {

				int top = titleBar.getTop();
				int offset = ((OffsetTranslateAnimation) anim).visualOffset;
				barTop = offset + top;

			} else {

				barTop = titleBar.hiddenTop;

			}

		}

		return barTop + window.getTitleBarHeight2();

	}

	@Override
	public final void onDownloadStart(String type, String value) {

		PageStatsTracker tracker = this.window.statsTracker;

		// Needs a session. Anchor texts are added to its list, and keywords are cut to 30
		// characters, so a 45-character value keeps its first 30. The tracker itself is read
		// without a null check.
		if(tracker.session != null && !TextUtils.isEmpty(type)) {

			if("anchortext".equals(type)) {

				tracker.anchorTexts.add(value);

			}

			Session session = tracker.session;

			if(!TextUtils.isEmpty(type)
					&& !TextUtils.isEmpty(value) && "keywords".equals(type)) {

				session.keywords = value.length() < 30 ? value : value.substring(0, 30);

			}

		}

		// The window's anchor text is set even when there is no session.
		if(!TextUtils.isEmpty(type)
				&& "anchortext".equals(type)) {

			window.anchorText = value;

		}

	}

}
