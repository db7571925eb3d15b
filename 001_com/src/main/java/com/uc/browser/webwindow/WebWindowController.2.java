package com.uc.browser.webwindow;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.addon.sdk.AddonContext;
import com.uc.param.sync.CdParamManager;
import com.uc.browser.WebKitProvider;
import com.uc.browser.addon.floatview.FloatViewManager;
import com.uc.browser.addon.recommend.AddonStatInfo;
import com.uc.browser.advfilter.AdvFilterViewMap;
import com.uc.browser.dialog.FilePathDialog;
import com.uc.browser.dialog.SavePageDialog;
import com.uc.browser.animation.DisplayInfo;
import com.uc.browser.download.DownloadController;
import com.uc.browser.download.DownloadTask;
import com.uc.browser.homepage.HomePageBannerHost;
import com.uc.browser.bridge.JsMessageHandler;
import com.uc.browser.picview.PictureInfo;
import com.uc.browser.picview.PictureStorage;
import com.uc.browser.traffic.TrafficStats2;
import com.uc.framework.AbstractWindow;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.LoadRequest;
import com.uc.framework.MessagePoster;
import com.uc.framework.resources.ResourceManager;
import com.uc.framework.resources.ThemeResources;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.text.StringUtils;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.gesture.HorizonScroller;
import com.uc.widget.swipe.WindowSwitcherListener;
import com.uc.widget.titlebar.entry.TitleBarEntry;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Routes window messages by msg.what to the current web window, the window manager and dialogs.
 * Most branches call getCurrentWebWindow() without a null check, so they expect a web window to
 * exist.
 */
public final class WebWindowController extends EmptyWindowListener implements WindowEventListener, WindowActionListener,
		WindowSwitcherListener {

	/**
	 * Each id is taken once from ViewHelper2.nextId() when the class loads. Message 1200 instead
	 * takes a fresh id for each banner.
	 */
	public static final int ALERT_ID = ViewHelper2.nextId();
	private static final int MESSAGE_BANNER_ID = ViewHelper2.nextId();
	static final int PROMPT_BANNER_ID = ViewHelper2.nextId();
	private static final int BUBBLE_PANEL_ID = ViewHelper2.nextId();
	public static final int SECONDARY_VIEW_ID = ViewHelper2.nextId();

	private Runnable pendingRunnable;
	AbstractPanelController addonController;
	public FloatViewManager addonHost;

	WindowStateManager cacheManager = null;

	private AppRatingManager appRateHelper = null;
	WebWindowController2 animationHelper;

	String pendingUrl;
	String mUrlText;
	String mPageTitle;
	String mLastUrl;
	int count;

	/**
	 * Maps a CallbackRequest's hashCode to the request; see message 1061.
	 */
	HashMap downloadTasks = new HashMap();
	int delayMillis = 3000;
	private boolean isBookmarkMode = false;
	private boolean isForceLoad = false;
	private boolean isNavigationEnabled = true;
	/**
	 * Indexed by save type 0 to 3; types 0 and 2 both map to "html".
	 */
	public static final String[] saveFileExtensions = new String[] { "html", "txt", "html", "mht" };
	List itemList = null;

	private AddonContext addonContext;
	private AdvFilterViewMap configStore;
	private boolean exiting = false;
	private boolean fullscreen;
	boolean dismissing;
	private int currentState;

	/**
	 * Replaces both slash kinds so a title cannot add directory levels, e.g. "a/b\c" becomes
	 * "a_b_c". A null title returns null.
	 */
	private static String toFileName(String title) {
		if (title == null) {
			return null;
		}
		return title.replace('/', '_').replace('\\', '_');
	}

	/**
	 * Unknown msg.what values are ignored. flag is shared by several branches and always starts
	 * false.
	 */
	@Override
	public final void handleMessage(Message msg) {
		boolean flag = false;
		if (1211 == msg.what) {
			if ((addonController != null) && getMenuProvider().isShowing())
				getMenuProvider().dismiss();
		} else if (msg.what == 1034)
			getCurrentWebWindow().getTitleBar().getAddressBar().showInput();
		else if (msg.what == 1035)
			openNewWindow(false);
		else if (msg.what == 1154)
			handleLoadRequest((LoadRequest) msg.obj);
		else if (msg.what == 1153)
			handleLoadRequest((LoadRequest) msg.obj);
		else if (msg.what == 1158)
			onLoadResult(msg.obj);
		else if (msg.what == 1159)
			openRequestInBackground((LoadRequest) msg.obj);
		else if (msg.what == 1161) {
			// The context menu is hidden before selection mode is left.
			hideContextMenu();
			getCurrentWebWindow().setSelectionMode(false);
		} else if (msg.what == 1163)
			closeCurrentWindow();
		else if (msg.what == 1106) {
			String stringValue = (String) msg.obj;
			if (stringValue != null)
				getCurrentWebWindow().handleUrl(stringValue);
		} else if (msg.what == 1212) {
			if (getCurrentWebWindow() != null) {
				if ((!(getCurrentWebWindow().isOpening)) && (!(getCurrentWebWindow().isClosing)))
					flag = false;
				else
					flag = true;
			} else
				flag = false;

			// Skipped when another window is active or the current web window is still opening or
			// closing. Otherwise the float animation runs only if animations are enabled, starting
			// from the Point in obj when one is given.
			if ((mWindowMgr.getActiveWindow() != getCurrentWebWindow()) || (flag))
				;
			else if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false))
				if ((msg.obj instanceof Point))
					startFloatAnimation((Point) msg.obj, 0);
				else
					startFloatAnimation(null, 0);
			else
				openWithoutAnimation(0);
		} else if (msg.what == 1213)
			resumeAllWindows();
		else if (msg.what == 1218)
			pauseAllWindows();
		else if (msg.what == 1221)
			enableFeature(10045);
		else if (msg.what == 1222)
			disableFeature(10045);
		else if (msg.what == 1214)
			enableFeature(10042);
		else if (msg.what == 1215)
			disableFeature(10042);
		else if (msg.what == 1216)
			enableFeature(10012);
		else if (msg.what == 1217)
			disableFeature(10012);
		else if (msg.what == 1224)
			disableFeature(10007);
		else if (msg.what == 1223)
			enableFeature(10007);
		else if (msg.what == 1225) {
			HorizonScroller hs = getCurrentWebWindow().gestureHelper;
			// Toggles between 32 and 16; any value other than 32 becomes 32.
			if (hs.horizonAllowed == 32)
				hs.horizonAllowed = 16;
			else
				hs.horizonAllowed = 32;
			hs.applyHorizonAllowed(hs.horizonAllowed);
		} else if (msg.what == 1243) {
			if (getCurrentWebWindow().isZoomable())
				if (!getCurrentWebWindow().isMaxZoom()) {
					getCurrentWebWindow().zoomIn();
					mDeviceMgr.performFeedback();
				}
		} else if (msg.what == 1242) {
			WebWindow w = getCurrentWebWindow();
			if ((w != null) && (w.isZoomable())) {
				w.zoomOut();
				mDeviceMgr.performFeedback();
			}
		} else if (msg.what == 1244) {
			WebWindow w1 = getCurrentWebWindow();
			if (w1 != null)
				w1.dismissPanels();
		} else if (msg.what == 1245)
			getCurrentWebWindow().refreshPage();
		else if (msg.what == 1246) {
			WebWindow w = getCurrentWebWindow();
			if ((w != null) && (w.canResetZoom()))
				w.resetZoom();
		} else if (msg.what == 1247)
			scrollPage(20);
		else if (msg.what == 1253) {
			// arg1 1 activates the web content; any other value deactivates it.
			boolean flag1 = msg.arg1 == 1;
			WebWindow wds = getCurrentWebWindow();
			if (wds.webContent != null)
				wds.webContent.setActive(flag1);
		} else if (msg.what == 1254) {
			WebWindow ww = getCurrentWebWindow();
			if (ww.webContent != null)
				ww.webContent.reload();
		} else if (msg.what == 1124) {
			Object obj1 = mDispatcher.sendMessageSync(1742);
			boolean flag2;
			if (obj1 != null && obj1 instanceof Boolean) {
				flag2 = ((Boolean) obj1).booleanValue();
			} else {
				flag2 = false;
			}

			// When message 1742 answers true, the picture is copied straight to the save
			// directory, and the path from message 1743 replaces the bundle's. A null or
			// non-Boolean answer shows the save dialog instead.
			if (flag2) {
				obj1 = mDispatcher.sendMessageSync(1743);
				Bundle bundle = (Bundle) msg.obj;
				if (obj1 != null) {
					bundle.putString("bundle_save_picview_image_document_tmp", (String) obj1);
				}
				WebWindowDialogs handler = getFootmarkHandler();
				String imageFile = bundle.getString("bundle_save_picview_image_document_tmp");
				String saveFileName = WebWindowDialogs.getSaveDirectory(bundle);
				// The copy is skipped when either the source file or the target directory is
				// missing.
				if ((imageFile != null) && (saveFileName != null)) {
					handler.copyFile(imageFile, saveFileName);
				}
			} else {
				WebWindowDialogs handler2 = getFootmarkHandler();
				Bundle bundle2 = (Bundle) msg.obj;
				ResourceManager.getInstance().getResources();
				String title = ThemeResources.getString(638);
				new FilePathDialog(handler2.context, title).setFile(WebWindowDialogs.getSaveName(bundle2), WebWindowDialogs.getSaveDirectory(bundle2)).setListener(handler2.getImageSaveListener()).show();
			}
		} else if (msg.what == 1125) {
			WebWindowDialogs handler = getFootmarkHandler();
			Bundle bundle = (Bundle) msg.obj;
			ResourceManager.getInstance().getResources();
			String title2 = ThemeResources.getString(1545);
			ResourceManager.getInstance().getResources();
			String hint = ThemeResources.getString(1546);
			FilePathDialog savePageDialog = new FilePathDialog(handler.context, title2, hint);
			savePageDialog.setFile(WebWindowDialogs.getSaveName(bundle), WebWindowDialogs.getSaveDirectory(bundle));
			savePageDialog.setListener(handler.getPageSaveListener());
			savePageDialog.show();
		} else if (msg.what == 1126) {
			WebWindowDialogs handler = getFootmarkHandler();
			Bundle bundle = (Bundle) msg.obj;
			ResourceManager.getInstance().getResources();
			String title3 = ThemeResources.getString(639);
			byte savePageType = WebWindowDialogs.getSaveType(bundle);
			new SavePageDialog(handler.context, title3, savePageType).setFile(
					WebWindowDialogs.getSaveName(bundle), WebWindowDialogs.getSaveDirectory(bundle)).setListener(handler.getSaveAsListener()).show();
		} else if (msg.what == 1255) {
			PictureInfo picView = (PictureInfo) msg.obj;
			openPictureUrl(picView == null ? null : picView.url);
		} else if (msg.what == 1256) {
			PictureInfo picView = (PictureInfo) msg.obj;
			SparseArray infoArray = new SparseArray();
			WebWindow ww1 = getCurrentWebWindow();

			float fileSize = 0f;
			int width = 0;
			int height = 0;
			if (picView != null) {
				fileSize = picView.fileSize;
				if (picView.getBitmap() != null) {
					width = picView.getBitmap().getWidth();
					height = picView.getBitmap().getHeight();
				}
			}

			// Without picture info, the window's display URL is reported instead.
			infoArray.append(2, (picView != null) ? picView.url : ww1.getDisplayUrl());
			// Size is shown in kilobytes with one decimal, e.g. 2560 gives "2.5KB". A size of 0 or
			// less gives an empty string. String.format uses the default locale, so the decimal
			// separator can differ.
			String sizeStr = (fileSize > 0) ? (String.format("%.1f", fileSize / 1024.0f) + "KB") : "";
			infoArray.append(6, sizeStr);
			// Without a bitmap this reads "0x0".
			infoArray.append(7, width + "x" + height);
			Message infoMsg = Message.obtain();
			infoMsg.what = 1164;
			infoMsg.obj = infoArray;
			MessagePoster.post(infoMsg);
		} else if (msg.what == 1259) {
			MessagePoster.postDelayed(1077, 0L);
		} else if (msg.what == 1260) {
			WebWindow ww = getCurrentWebWindow();
			ww.dismissPanels();
			HomePageBannerHost hpbh = ww.homePage;
			if (hpbh.contentView != null) {
				hpbh.contentView.banner.setState(1, true);
			}
		} else if (msg.what == 1261) {
			AbstractWindow currentWindow = getCurrentWindow();
			if ((currentWindow instanceof WebWindow)) {
				if (((WebWindow) currentWindow == msg.obj) || (msg.obj == null)) {
					closeCurrentWindow();
				}
			} else {
				mWindowMgr.popWindow(false);
			}
		} else if (msg.what == 1263) {
			showHelpPage();
		} else if (msg.what == 1265) {
			// The upload data is interleaved: elements 0 and 2 are keys and 1 and 3 are their
			// values, so it must hold at least four elements.
			Vector keyAndValue = BookmarkModel.getUploadBookmarkData();
			Vector keys = new Vector(2);
			keys.add(keyAndValue.get(0));
			keys.add(keyAndValue.get(2));
			Vector values = new Vector(2);
			values.add(keyAndValue.get(1));
			values.add(keyAndValue.get(3));
			WebWindow ww3 = getCurrentWebWindow();
			ww3.setLoadMode(1);
			String url = BookmarkModel.getUploadBookmarkSynUrl();
			if ((url != null) && (!(url.startsWith("ext:e:")))) {
				if (!(url.startsWith("http://")))
					url = "ext:e:http://" + url;
				else
					url = "ext:e:" + url;
			}

			ww3.postUrl(url, "UTF-8", keys, values);
		} else if (msg.what == 1266) {
			openAccountPage(0);
		} else if (msg.what == 1471) {
			openSyncSettings();
		} else if (msg.what == 1267) {
			openAccountPage(1);
		} else if (msg.what == 1268) {
			Message newMessage = new Message();
			newMessage.what = 1121;
			MessagePoster.post(newMessage);
		} else if (msg.what == 1271) {
			// Both cache save paths are skipped once exiting is set.
			if (!exiting) {
				cacheManager.save();
			}
		} else if (msg.what == 1272) {
			if (!exiting) {
				WindowStateManager cacheManager = this.cacheManager;
				// Removing the pending flush before posting it with zero delay keeps at most one
				// flush queued, however many 1272 messages arrive.
				cacheManager.handler.removeCallbacks(cacheManager.flushTask);
				cacheManager.handler.postDelayed(cacheManager.flushTask, 0L);
			}
		} else if (msg.what == 1235) {
			Object[] data = (Object[]) msg.obj;
			String filePath = (String) data[0];
			byte[] binaryData = (byte[]) data[1];
			// The top window is cast to WebWindow, so one is expected on top. A home page is
			// marked for refresh before the data loads, and a blank path keeps the current page
			// file.
			WebWindow ww3 = (WebWindow) mWindowMgr.getTopWindow();
			if (ww3 != null) {
				if (ww3.isHomePage()) {
					ww3.needsRefresh = true;
				}
				if ((filePath != null) && (filePath.trim().length() > 0)) {
					ww3.setPageFile(filePath);
				}
				if (ww3.webContent != null) {
					ww3.webContent.loadData(filePath, binaryData);
				}
			}
		} else if (msg.what == 1287) {
			HashMap dataMap = (HashMap) msg.obj;
			// At the window limit the post reuses the current window instead of opening one. Only
			// a freshly opened window is flagged isNewWindow.
			WebWindow ww3 = mWindowMgr.isWindowLimitReached() ? getCurrentWebWindow() : openNewWindow(false);
			if (ww3 == null) {
				ww3 = getCurrentWebWindow();
			} else {
				ww3.isNewWindow = true;
			}
			ww3.setLoadMode(1);
			ww3.postUrl((String) dataMap.get("url"), (String) dataMap.get("font_format"),
					(Vector) dataMap.get("key"), (Vector) dataMap.get("value"));
		} else if (msg.what == 1258) {
			if (msg.obj == getCurrentWebWindow()) {
				int progress = msg.arg1;
				// Progress 0 resets the bar, and values up to 40 leave it unchanged. Higher values
				// map to a fraction, e.g. 75 becomes 0.75. Only messages for the current window
				// count.
				if (progress == 0) {
					getCurrentWebWindow().resetProgress();
				}
				if (progress > 40) {
					getCurrentWebWindow().getTitleBar().setProgress(progress / 100.0f);
				}
			}
		} else if (msg.what == 1302) {
			String msgStr = (String) msg.obj;
			BannerBuilder bb = getCurrentWebWindow().createBanner(MESSAGE_BANNER_ID);
			bb.setMessage((CharSequence) msgStr);
			ResourceManager.getInstance().getResources();
			bb.setConfirmText(ThemeResources.getString(677));
			bb.setListener(new ToggleBrowserMsgListener(this));
			BannerItem item = bb.build();

			if (null != item) {
				WebWindow w2 = getCurrentWebWindow();
				if (null != w2) {
					w2.showBanner(item, 10000);
				}
			}

		} else if (msg.what == 1422) {
			BannerBuilder bb = getCurrentWebWindow().createBanner(PROMPT_BANNER_ID);
			bb.style = 0;
			ResourceManager.getInstance().getResources();
			bb.setConfirmText(ThemeResources.getString(1912));
			bb.cancelText = ThemeResources.getString(1916);
			bb.setMessage((CharSequence) ThemeResources.getString(1917));
			bb.setListener(new SendMessageListener(this));
			BannerItem item = bb.build();
			if (null != item) {
				getCurrentWebWindow().showBanner(item, 10000);
			}
		} else if (msg.what == 1275) {
			Object object = msg.obj;
			// obj must be an Object[] of at least two elements: a WebWindow or null, then a URL
			// String.
			if ((object != null)
					&& (((Object[]) object).length > 1)
					&& ((((Object[]) object)[0] == null) || ((((Object[]) object)[0] instanceof WebWindow)))
					&& ((((Object[]) object)[1] instanceof String))) {
				WebWindow wds = (WebWindow) (((Object[]) object)[0]);
				String url = (String) (((Object[]) object)[1]);
				if (url != null) {
					DownloadTask taskData = new DownloadTask(url);
					taskData.window = wds;
					taskData.isManual = true;
					// The referrer is set only when the source window is known.
					if (wds != null) {
						taskData.referrer = wds.getUrl();
					}
					startDownload(taskData);
				}
			}
		} else if (msg.what == 1050) {
			LoadRequest request = new LoadRequest();
			String passPortUrl = CdParamManager.getInstance().getParam("passport");
			// uc_param_str is appended only when the passport URL lacks it, so it is never added
			// twice. An empty URL is passed on as is.
			if ((StringUtils.isNotEmpty(passPortUrl)) && (passPortUrl.indexOf("uc_param_str=") < 0)) {
				passPortUrl = URLUtil.addParamsToUrl(passPortUrl, "uc_param_str", "frpfvesscpmilaprnisieint");
			}
			request.url = passPortUrl;
			request.openType = 17;
			request.openInNewWindow = true;
			Message newMessage = new Message();
			newMessage.what = 1153;
			newMessage.obj = request;
			// This posts 1153, which this same method handles through handleLoadRequest.
			mDispatcher.sendMessage(newMessage);
		} else if (msg.what == 1316) {
			handleCommandUrl((String) msg.obj);
		} else if (msg.what == 1057) {
			// Toggles only when the layout differs from the one asked for. arg1 0 toggles when not
			// in zoom mode and 1 when not adapted to screen, while 2 always toggles.
			if (((msg.arg1 == 0) && (!(SettingModel.isZoomModel())))
					|| ((msg.arg1 == 1) && (!(SettingModel.isAdaptedScreen()))) || (msg.arg1 == 2)) {
				toggleLayoutStyle();
			}
		} else if (msg.what == 1058) {
			updateDisplayMode(msg.arg1 != 0);
		} else if (msg.what == 1059) {
			if ((msg.obj != null) && ((msg.obj instanceof Boolean))) {
				((Boolean) msg.obj).booleanValue();
			}
			getFootmarkHandler().showSavedPages();
		} else if (msg.what == 1060) {
			// Only 0 and 1 are stored; other arg1 or arg2 values keep the existing setting. obj
			// must be a non-null Integer.
			if ((msg.arg1 == 0) || (msg.arg1 == 1)) {
				SettingModel.setValueByKey("IsReadMode", "" + msg.arg1);
			}
			if ((msg.arg2 == 0) || (msg.arg2 == 1)) {
				SettingModel.setValueByKey("TouchScrollMode", "" + msg.arg2);
			}
			if (((Integer) msg.obj).intValue() == 0) {
				SettingModel.setValueByKey("VolumeKeyScrollMode", ((Integer) msg.obj).toString());
			} else if (((Integer) msg.obj).intValue() == 1) {
				SettingModel.setValueByKey("VolumeKeyScrollMode", "1");
			}
			getCurrentWebWindow().applyScrollSettings();
		} else if (msg.what == 1061) {
			WebWindow w = getCurrentWebWindow();
			if (w != null) {
				// The home page cannot be saved, so a toast is shown instead.
				if (w.isHomePage()) {
					ResourceManager.getInstance().getResources();
					String tip = ThemeResources.getString(617);
					ToastManager.getInstance().show(tip);
				} else if ((msg.obj instanceof CallbackRequest)) {
					// Requests are keyed by hashCode, so a request already seen is not saved a
					// second time. Nothing here removes entries.
					if (!(downloadTasks.containsKey(msg.obj.hashCode()))) {
						CallbackRequest requestData = (CallbackRequest) msg.obj;
						downloadTasks.put(msg.obj.hashCode(), requestData);
						String filePath = requestData.path;
						int type = requestData.type;
						WebWindow w2 = getCurrentWebWindow();
						if (w2 != null) {
							// A blank path falls back to download directory + title + extension.
							// For example, title "a/b" with type 1 gives "<download
							// path>/a_b.txt". The type must be 0 to 3 or the extension lookup
							// throws.
							if ((filePath == null) || (filePath.trim().equalsIgnoreCase(""))) {
								filePath = StoragePathHelper.getDownloadPath() + File.separator + toFileName(w2.getPageTitle()) + "."
										+ saveFileExtensions[type];
							}
							File f1 = new File(filePath);
							w2.savePage(f1.getParent(), f1.getName(), type, requestData.hashCode());
						}
						// The request keeps the resolved path, including a generated default.
						requestData.path = filePath;
					}
				} else {
					String defaultFilePath = StoragePathHelper.getDownloadPath();
					String docName = getCurrentWebWindow().getPageTitle();
					WebWindowDialogs handler = getFootmarkHandler();
					ResourceManager.getInstance().getResources();
					String pathTitle = ThemeResources.getString(640);
					new SavePageDialog(handler.context, pathTitle, (byte) 1).setFile(docName, defaultFilePath).setListener(handler.getSaveAsListener()).show();
				}
			}
		} else if (msg.what == 1063) {
			WebWindow wdw = getCurrentWebWindow();
			// Same rule: nothing is saved when there is no window or it is the home page.
			if ((wdw == null) || (wdw.isHomePage())) {
				ToastManager toast = ToastManager.getInstance();
				ResourceManager.getInstance().getResources();
				String title = ThemeResources.getString(1971);
				toast.show(title);
			} else {
				getFootmarkHandler().saveCurrentPage();
				StatsModel.addCustomStats("a23");
			}
		} else if (msg.what == 1317) {
			AbstractWindow currentWindow = getCurrentWindow();
			if ((currentWindow instanceof WebWindow)) {
				WebWindow currentView = (WebWindow) currentWindow;
				if ((currentView == getCurrentWebWindow()) && !(currentView.isHomePage())) {
					if (currentView.webContent != null) {
						// Simulate a tap at the window center before focusing the content
						long now = SystemClock.uptimeMillis();
						int centerX = currentView.getWidth() / 2;
						int centerY = currentView.getHeight() / 2;
						MotionEvent down = MotionEvent.obtain(now, now, 0, centerX, centerY, 0);
						MotionEvent up = MotionEvent.obtain(now, now, 0, centerX, centerY, 0);
						currentView.dispatchTouchEvent(down);
						currentView.dispatchTouchEvent(up);
						currentView.webContent.requestContentFocus();
					}
				}
			}
		} else if (msg.what == 1318) {
			setFindMode(false);
		} else if (msg.what == 1319) {
			setFindMode(true);
		} else if (msg.what == 1320) {
			reportUrlSafe();
		} else if (msg.what == 1209) {
			if ((msg.obj != null) && ((msg.obj instanceof Bundle))) {
				String imgUrl;
				String refUrl;
				String md5;
				Bundle bmdl = (Bundle) msg.obj;
				imgUrl = bmdl.getString("bundle_download_safe_url");

				refUrl = bmdl.getString("bundle_download_safe_file_path");
				md5 = bmdl.getString("bundle_download_safe_file_md5");
				// A new window is used when one can be opened. Otherwise the post goes into the
				// current window, which is then not flagged as new.
				WebWindow wwait = openNewWindow(false);
				if (wwait == null) {
					wwait = getCurrentWebWindow();
				} else {
					wwait.isNewWindow = true;
				}
				wwait.setLoadMode(1);
				// key and value are parallel vectors, and each add to one must be matched by an
				// add to the other at the same index.
				Vector key = new Vector();
				Vector value = new Vector();
				String platform = SettingModel.getValueByKey("UBISiPlatform");
				key.add("ucparam_fr");
				value.add(platform == null ? "" : platform);
				String phoneType = SettingModel.getValueByKey("UBISiPrd");
				key.add("ucparam_pf");
				value.add(phoneType == null ? "" : phoneType);
				String ver = SettingModel.getValueByKey("UBISiVersion");
				key.add("ucparam_ve");
				value.add(ver == null ? "" : ver);
				key.add("caller");
				value.add("ucm-android");
				key.add("request_id");
				value.add("0");
				key.add("request_type");
				value.add("2");
				// UTF-8 is a charset every Java platform must support, so these catch blocks are
				// not expected to run.
				try {
					imgUrl = URLEncoder.encode(imgUrl, "utf-8");
				} catch (UnsupportedEncodingException e) {
					return;
				}

				key.add("resource_name");
				value.add(imgUrl);

				try {
					refUrl = URLEncoder.encode(refUrl, "utf-8");
				} catch (UnsupportedEncodingException e) {
					return;
				}

				key.add("resource_url");
				value.add(refUrl);
				key.add("resource_md5");
				value.add(md5);
				// Nothing is posted when the scan server address is empty.
				String dsafeUrl = CdParamManager.getInstance().getParam("downsafe_server_post_scan_addr");
				if (dsafeUrl == null || dsafeUrl.trim().length() == 0)
					return;

				wwait.postUrl(dsafeUrl, "utf-8", key, value);
			}
		} else if (msg.what == 1210) {
			if ((msg.obj != null) && ((msg.obj instanceof Bundle))) {
				Bundle bmdl = (Bundle) msg.obj;
				String imgUrl;
				String imgName;
				imgUrl = bmdl.getString("bundle_download_safe_url");
				imgName = bmdl.getString("bundle_download_safe_file_name");

				showSafeScanResult(imgName, imgUrl);
			}
		} else if (msg.what == 1321) {
			handleKeyword((String) msg.obj);
		} else if (msg.what == 1322) {
			// A pending menu is left alone instead of being opened again.
			if (getMenuProvider().isPending())
				;
			else
				openMenu(false);
		} else if (msg.what == 1323)
			mMultiWindowMgr.show(false, 2);
		else if (msg.what == 1329)
			getFootmarkHandler().showOfflinePages();
		else if (msg.what == 1338)
			openLocalFile((String) msg.obj);
		else if (msg.what == 1339)
			refreshAllWindows();
		else if (msg.what == 1313) {
			// Settings reload whatever arg1 is.
			if (msg.arg1 == 201)
				reloadSettings();
			else
				reloadSettings();
		} else if (msg.what == 1314)
			setFullScreen(true, true);
		else if (msg.what == 1315)
			setFullScreen(false, true);
		else if (msg.what == 1026) {
			WebWindow w2 = getCurrentWebWindow();
			if (w2 != null)
				w2.getToolBar().invalidate();
		} else if (msg.what == 1341) {
			if (msg.obj != null) {
				String refUrl = (String) msg.obj;
				boolean result = WebKitProvider.getWebKit().installAmusePlugin(refUrl);
				String tipContent = null;
				if (result) {
					ResourceManager.getInstance().getResources();
					tipContent = ThemeResources.getString(1016);

				} else {
					ResourceManager.getInstance().getResources();
					tipContent = ThemeResources.getString(1017);
				}
				ToastManager.getInstance().show(tipContent);
			}
		} else if (msg.what == 1356) {
			WebWindow w2 = getCurrentWebWindow();
			if (w2 != null) {
				final IGenenalSyncResult result = (IGenenalSyncResult) msg.obj;
				if (w2.syncHandler != null) {
					w2.syncHandler.handleSyncRequest(result);
				} else {
					// With no sync handler the result is set to -1 and woken, so whoever waits on
					// it still gets an answer.
					result.setIntResult(-1);
					result.wakeUp();
				}
			}
		} else if (msg.what == 1357) {
			Bundle bmdl = (Bundle) msg.obj;
			String refHref;
			String syncTitle;
			WebWindow wwsync;
			refHref = bmdl.getString("url");
			syncTitle = bmdl.getString("title");
			wwsync = getCurrentWebWindow();
			wwsync.syncUrl = refHref;
			wwsync.syncTitle = syncTitle;
			wwsync.syncReferrer = wwsync.getUrl();
		} else if (msg.what == 1343) {
			// While this flag is set the bubble is never considered, but stats are still
			// committed.
			if (!(SettingFlags.getFlag("F7D816C00C05960DDACDDD36F410B4D7"))) {
				TrafficStats2 trafficStats = TrafficStats2.getInstance();
				trafficStats.refresh();
				boolean show = false;
				long now = System.currentTimeMillis();
				// The bubble shows at most once per 604800000 ms (7 × 24 × 3600 × 1000, one week).
				// It also needs totalSaved to have grown by at least 10485760 (10 × 1024 × 1024)
				// since lastSaved. A lastPromptTime of zero or less counts as never prompted.
				if (trafficStats.lastPromptTime <= 0 || now - trafficStats.lastPromptTime >= 604800000L) {
					if ((trafficStats.totalSaved - trafficStats.lastSaved) >= 10485760L) {
						show = true;
					}
				}
				if (show) {
					showDataUsageBubble();
					// Stats are committed on both paths, and the early return keeps the commit
					// from running twice.
					TrafficStats2.getInstance().commit();
					return;
				}
			}
			TrafficStats2.getInstance().commit();
		} else if (msg.what == 1386) {
			getCurrentWebWindow().getTitleBar().setTitleBarEnabled(false);
			getCurrentWebWindow().getToolBar().setToolBarEnabled(false);
			setGestureEnabled(false);
			getFootmarkHandler();
			// Unlike 1390, this also dismisses every dialog.
			WebWindowDialogs.dismissAll();
			isNavigationEnabled = false;
		} else if (msg.what == 1387) {
			WebWindow w3 = getCurrentWebWindow();
			if (w3 != null) {
				w3.getTitleBar().setTitleBarEnabled(true);
				w3.getToolBar().setToolBarEnabled(true);
				setGestureEnabled(true);
				if ((w3.bottomPanel != null) && (w3.panelView != null) && (w3.isPanelShown)) {
					// Slides the panel down by its own height over 230 ms. RefreshTask is posted
					// with the same 230 ms delay so it runs as the animation ends.
					Animation topOut = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0F,
							Animation.RELATIVE_TO_SELF, 0.0F,
							Animation.RELATIVE_TO_SELF, 0.0F,
							Animation.RELATIVE_TO_SELF, 1.0F);
					topOut.setDuration(230L);
					topOut.setAnimationListener(w3.panelAnimationListener);
					w3.panelView.startAnimation(topOut);
					w3.isPanelHiding = true;
					w3.postDelayed(new RefreshTask(w3), 230L);
				}
				isNavigationEnabled = true;
			}
		} else if (msg.what == 1390) {
			getCurrentWebWindow().getTitleBar().setTitleBarEnabled(false);
			getCurrentWebWindow().getToolBar().setToolBarEnabled(false);
			setGestureEnabled(false);
			isNavigationEnabled = false;
		} else if (msg.what == 1391) {
			getCurrentWebWindow().getTitleBar().setTitleBarEnabled(true);
			getCurrentWebWindow().getToolBar().setToolBarEnabled(true);
			setGestureEnabled(true);
			isNavigationEnabled = true;
		} else if (msg.what == 1280) {
			getCurrentWebWindow().getTitleBar().updateState(10, false);
		} else if (msg.what == 1407) {
			WebWindow webWindow = getCurrentWebWindow();
			if ((webWindow != null) && ((msg.obj instanceof View))) {
				webWindow.addOverlayView((View) msg.obj, msg.arg1);
			}
		} else if (msg.what == 1413) {
			DeviceInfo2.updateScreenInfo();
		} else if (msg.what == 1426) {
			AbstractWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				WindowTab tab = getCurrentWebWindow().tab;
				// flag starts false and turns true only when arg1 matches the current tab's index.
				if (msg.arg1 == tab.index) {
					flag = true;
				}
				((WebWindowToolbarLayer) webWindow.toolbarLayer).setTabSelected(flag);
			}
		} else if (msg.what == 1419) {
			if (canShowDownloadTip() && msg.obj != null) {
				showDownloadTip((Bundle) msg.obj);
			}
		} else if (msg.what == 1201) {
			if (canShowDownloadTip()) {
				BannerBuilder builder = getCurrentWebWindow().createBanner(BUBBLE_PANEL_ID);
				BannerItem bannerItem = DownloadController.createDownloadBanner(builder);
				getCurrentWebWindow().showBanner(bannerItem, 10000);
			}
		} else if (msg.what == 1499) {
			WebWindow wwsync = getCurrentWebWindow();
			if (wwsync != null && wwsync.needsDismiss) {
				wwsync.dismissPanels();
				wwsync.needsDismiss = false;
			}

		} else if (msg.what == 1441) {
			boolean f = false;
			if (msg.arg1 == 1)
				f = true;

			String url = null;
			if (msg.obj instanceof String)
				url = (String) msg.obj;
			openExternalUrl(url, f);
		} else if (msg.what == 1442) {
			String url = null;
			if (msg.obj instanceof String)
				url = (String) msg.obj;
			openUrlWithType(url, msg.arg1);
		} else if (msg.what == 1761) {
			showClipboardTip();
		} else if (msg.what == 1342) {
			WebWindow wadsa = (WebWindow) msg.obj;
			if ((getCurrentWebWindow() == wadsa) && (wadsa != null)) {
				wadsa.refresh();
			}
		} else if (msg.what == 1444) {
			int score = msg.arg1;
			int type = msg.arg2;
			AbstractWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				WebWindow.updateRating();
			}
		} else if (msg.what == 1368) {
			if (msg.obj instanceof DisplayInfo) {
				showDisplayInfo((DisplayInfo) msg.obj, null);
			}
		} else if (msg.what == 1369) {
			if (msg.obj instanceof Boolean) {
				boolean isZoomOut = ((Boolean) msg.obj).booleanValue();
				if (SettingModel.getBooleanValueByKey(
						"AnimationIsOpen", false)) {
					// The panel hide is animated only when animations are enabled; otherwise flag
					// stays false.
					flag = isZoomOut;
				}
				mPanelManager.hidePanel(13, flag);
			}
		} else if (msg.what == 1370) {
			if (msg.obj instanceof Object[]) {
				Object[] values = ((Object[]) msg.obj);
				// Exactly two elements are required: a DisplayInfo, then an anchor View.
				if (values.length == 2) {
					if (((values[0] instanceof DisplayInfo))
							&& ((values[1] instanceof View))) {
						showDisplayInfo((DisplayInfo) (values[0]), (View) (values[1]));
					}
				}
			}

		} else if (msg.what == 1520) {
			// Runs only when arg1 is 1 and obj is a String, which is executed as script in the
			// current window.
			if (msg.arg1 == 1 && msg.obj instanceof String) {
				String url = (String) msg.obj;
				final WebWindow webWindow = getCurrentWebWindow();
				executeJavascript(url, webWindow.getWindowId(), null);
			}
		} else if (msg.what == 1514) {
			showAppRating();
		} else if (msg.what == 1519) {
			if (appRateHelper != null) {
				appRateHelper.dismiss();
			}
		} else if (msg.what == 1638) {
			setScreenOrientation(1);
		} else if (msg.what == 1639) {
			setScreenOrientation(2);
		} else if (msg.what == 1537) {
			showShortcutTip();
		} else if (msg.what == 1093) {
			dismissing = true;
			onExitRequested();
		} else if (msg.what == 1545) {
			showUpgradeTip();
		} else if (msg.what == 1546) {
			showExitConfirm();
		} else if (msg.what == 1547) {
			hideUpgradeTip();
		} else if (msg.what == 1553) {
			String url = (String) msg.obj;
			if (!TextUtils.isEmpty(url)) {
				handleSharedUrl(url);
			}
		} else if (msg.what == 1554) {
			String url = (String) msg.obj;
			if (!TextUtils.isEmpty(url)) {
				String saveFolder = StoragePathHelper.getDownloadPath();
				ResourceManager.getInstance().getResources();
				String saveDir = saveFolder + ThemeResources.getString(1055);
				ResourceManager.getInstance().getResources();
				String fileName = ThemeResources.getString(1056);
				getCurrentWebWindow().saveFile(saveDir, fileName, url, 3);
			}
		} else if (msg.what == 1557) {
			if (!(msg.obj instanceof String)) {
				// Non-String objects are ignored.
				return;
			}
			String url = (String) msg.obj;
			getCurrentWebWindow().fetchImage(url, new PicViewCallback(this));

		} else if (msg.what == 1558) {
			final WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				webWindow.queryPictures((PictureQueryListener) msg.obj, msg.arg1, msg.arg2);
			}
		} else if (msg.what == 1559) {
			final WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				webWindow.countPictures((PictureCountListener) msg.obj, msg.arg1, msg.arg2,
						msg.getData().getInt("minPictureCount"));
			}
		} else if (msg.what == 1583) {
			if ((msg.obj == null) || (!(msg.obj instanceof DownloadTask))) {
				return;
			}
			startDownload((DownloadTask) msg.obj);
		} else if (msg.what == 1561) {
			showNavigationTip();
		} else if (msg.what == 1612) {
			if (msg.obj != null) {
				Map jsData = (Map) msg.obj;
				executeJavascript((String) jsData.get("js"), (Integer) jsData.get("windowID"),
						(String) jsData.get("url"));
			}
		} else if (msg.what == 1603) {
			if (msg.obj != null) {
				String url = (String) msg.obj;
				final WebWindow webWindow = getCurrentWebWindow();
				if (webWindow != null) {
					IWebViewU3 webView = (IWebViewU3) webWindow.getWebView();
					if (webView != null) {
						webView.loadUrl(url);
					}
				}
			}
		} else if (msg.what == 1567) {
			if (msg.obj != null) {
				reportAddonEnabled((AddonStatInfo) msg.obj);
			}
		} else if (msg.what == 1568) {
			if (msg.obj != null) {
				reportAddonDisabled((AddonStatInfo) msg.obj);
			}
		} else if (msg.what == 1590) {
			final WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				webWindow.pictureModeOn = false;
				webWindow.exitPictureMode();
			}
		} else if (msg.what == 1584) {
			final WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				webWindow.queryPictures(null, -1, -1);
				webWindow.clearPictures();
				webWindow.resetPictureState();
			}
		} else if (msg.what == 1585) {
			final WebWindow webWindow = getCurrentWebWindow();
			if (webWindow != null) {
				webWindow.showPictures();
			}
		} else if (msg.what == 1599) {
			Bundle bmdl = (Bundle) msg.obj;
			String refUrl = bmdl.getString("url");
			String refIcon = bmdl.getString("icon");
			String refAppId = bmdl.getString("appid");
			String refAppName = bmdl.getString("appname");
			if (!TextUtils.isEmpty(refUrl)) {
				// The URL, app id and app name must all be non-empty; the icon may be empty.
				if (TextUtils.isEmpty(refAppId) || TextUtils.isEmpty(refAppName)) {
					return;
				}
				registerWebApp(refUrl);
				if (isWebAppUrl(refUrl)) {
					count = 1;
					pendingUrl = refUrl;
					// The icon, app id and app name are kept in mUrlText, mPageTitle and mLastUrl.
					mUrlText = refIcon;
					mPageTitle = refAppId;
					mLastUrl = refAppName;
				}
			}
		} else if (msg.what == 1643) {
			// These flags are only set here, never cleared.
			if (msg.arg1 == 1) {
				isBookmarkMode = true;
			}
			if (msg.arg2 == 1) {
				isForceLoad = true;
			}
		} else if (1625 == msg.what) {
			// Any exception, such as a missing window, is swallowed.
			try {
				WebWindow wwid = getWindowById(msg.arg1);

				if (wwid == null) {
					wwid = getCurrentWebWindow();
				}

				if ((msg.obj instanceof TitleBarEntry)) {
					if ((!wwid.getWebViewWrapper().isBlank())
							&& (!(wwid.isHomePage()))) {
						Object entry = msg.obj;
					}
				}
			} catch (Exception e) {	}

		} else if (1626 == msg.what) {
			try {
				Map extras = (Map) msg.obj;
				getCurrentWebWindow();
				extras.get("ACCESS_KEY");
			} catch (Exception e) {
			}
		} else if (1627 == msg.what) {
			// A missing key, a wrong type or a null VISIBLE value throws and is silently ignored.
			try {
				Map extras = (Map) msg.obj;
				WebWindow wwid = getCurrentWebWindow();
				final WindowEntryType entry = (WindowEntryType) extras.get("ACCESS_KEY");
				wwid.setEntryVisible(entry, ((Boolean) extras.get("VISIBLE")).booleanValue());
			} catch (Exception e) {
			}
		} else if (1628 == msg.what) {
			onAboutMenuClicked();
		} else if (msg.what == 1655) {
			// The controller is held weakly, so it may already be collected. A destroyed
			// controller is not retried either.
			final WebViewController wapC = (WebViewController) ((WeakReference) msg.obj).get();
			if ((wapC != null) && (!(wapC.isDestroyed()))) {
				StatsModel.addCustomStats("h_237");
				wapC.retryLoad();
			}
		} else if (msg.what == 1681) {
			WebWindow w2 = getCurrentWebWindow();
			if (w2 != null) {
				final String fileName = (String) msg.obj;
				// The reported path is directory + separator + name, and it is announced before
				// the save starts.
				notifyFileSaved(PictureStorage.getSaveDirectory() + File.separator + fileName);
				w2.saveFile(PictureStorage.getSaveDirectory(), fileName, w2.getUrl(), 4);
			}
		} else if ((msg.what == 1683) || (msg.what == 1786)) {
			final String filePath = (String) msg.obj;
			// The first argument is true when the file does not exist.
			handleLocalFile(!(new File(filePath)).exists(), filePath);
		} else if (msg.what == 1684) {
			String filePath = (String) msg.obj;
			getFootmarkHandler().copyFile(filePath, StoragePathHelper.getDownloadPath());
		} else if (msg.what == 1687) {
			getFootmarkHandler().showSavedPages();
			StatsModel.addMenuStats("a97");
		} else if (msg.what == 1688) {
			getFootmarkHandler().openSaveFolder();
		} else if (msg.what == 1695) {
			// A pending menu is cancelled and SetFlagTask becomes its callback.
			if (getMenuProvider().isPending()) {
				getMenuProvider().cancel();
				getMenuProvider().setCallback(new SetFlagTask(this));
			}
		} else if (msg.what == 1732) {
			if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
				recordHistory();
			}
		} else if (msg.what == 1733) {
			WebWindow wwick = getCurrentWebWindow();
			if ((wwick != null) && (wwick.getTitleBar() != null)
					&& (wwick.getTitleBar().getAddressBar() != null)) {
				wwick.getTitleBar().getAddressBar().refreshState();
			}
		} else if (msg.what == 1797) {
			mMultiWindowMgr.refreshList();
			mMultiWindowMgr.updateSnapshots();
		} else if (msg.what == 1200) {
			WebWindow w2 = getCurrentWebWindow();
			if (w2 != null) {
				BannerBuilder builder = w2.createBanner(ViewHelper2.nextId());
				BannerItem bannerItem = DownloadController.createSafeBanner(builder);
				w2.showBanner(bannerItem, 10000);
			}
		} else if (msg.what == 1774) {
			refreshAllWindows();
		} else if (msg.what == 1812) {
			if (msg.obj != null) {
				LoadRequest request = new LoadRequest();
				request.url = ((String) msg.obj);
				String url = resolveUrl(request);
				boolean loaded = handleSpecialUrl(url);
				// Nothing loads when the resolved URL is empty or handleSpecialUrl has already
				// taken it.
				if ((!(TextUtils.isEmpty(url))) && (!(loaded))) {
					WebWindow targetWindow = getCurrentWebWindow();
					// arg1 0 asks for a new window only when there is no current window or it
					// cannot load in place. Any other arg1 loads into the current window.
					if ((msg.arg1 == 0)
							&& ((targetWindow == null) || (!targetWindow.canLoadInPlace()))) {
						if (mWindowMgr.isWindowLimitReached()) {
							// At the window limit the last window is closed first, so the count
							// drops below the limit before the new window is added at index
							// getWindowCount(). For example, with 10 windows index 9 is closed and
							// the new window takes index 9.
							closeWindow(mWindowMgr.getWindowCount() - 1);
						}
						targetWindow = createWindow(false, mWindowMgr.getWindowCount(),
								false, true, false);
					}
					if (targetWindow != null) {
						targetWindow.loadRequest(url, request);
					}
				}
			}
		} else if (msg.what == 1822) {
			if (msg.obj != null) {
				String[] findWhat = (String[]) msg.obj;
				final WebWindow targetWindow = getCurrentWebWindow();
				findInPage(targetWindow, findWhat);
			}
		} else if (msg.what == 1536) {
			Bundle tempBundle = (Bundle) msg.obj;
			if (tempBundle != null) {
				String call = tempBundle.getString("method");
				String[] args = tempBundle.getStringArray("args");
				String ext = tempBundle.getString("ext");
				int winId = tempBundle.getInt("windowId");
				invokeJsMethod(call, args, ext, winId);

			}
		} else if (msg.what == 1830) {
			String anchorUrl = null;
			if ((msg.obj instanceof String)) {
				anchorUrl = (String) msg.obj;
			}
			scrollToAnchor(anchorUrl);
		} else if (msg.what == 1842) {
			resumeAllWindows();
		} else if (msg.what == 1839) {
			JsMessageHandler.getInstance(mContext).handleMessage(msg);
		}
	}
}
