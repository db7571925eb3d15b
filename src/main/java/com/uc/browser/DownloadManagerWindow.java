/*
 * Runs a two-tab download window: tab 0 is the download list and tab 1 is the file classification
 * panel. It is driven by MessageDispatcher messages and NotificationCenter notifications.
 * handleMessage shows banner popups (confirm, success, permission, Wi-Fi error) and places an
 * update-count badge over the tab bar. On MSG_DOWNLOAD_TASK_INTERNAL it builds the window through
 * ensureWindow, selects a tab and pushes the window onto the window manager. The file tab
 * callbacks start the storage scan once per window build, add or remove the toolbar panel as
 * FileCacheManager listener 101, and pass file operations to a FileChooserController.
 * parseContentDispositionFilename is a separate static parser that turns a Content-Disposition
 * header value into a decoded file name.
 */
package com.uc.browser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.desktopwidget.WidgetUtils;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.StatsModel;
import com.engine.core.state.CoreState;
import com.uc.browser.download.DownloadController;
import com.uc.browser.download.DownloadInfo;
import com.uc.browser.download.DownloadWindow;
import com.uc.browser.download.DownloadWindowView;
import com.uc.browser.download.FileNamePart;
import com.uc.browser.download.HeaderDecoder;
import com.uc.browser.download.StorageUsageMonitor;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filecache.FileUtils;
import com.uc.browser.filecache.MediaStoreHelper;
import com.uc.browser.filecache.ScanController;
import com.uc.browser.filecache.ScanProgressThrottle;
import com.uc.browser.filecache.SdCardScanner;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.FileChooserController;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.browser.filemanager.view.ClassificationListener;
import com.uc.browser.filemanager.view.FileClassificationView;
import com.uc.browser.filemanager.view.FileManagerPanel;
import com.uc.browser.launcherlisteners.RecentPaths;
import com.uc.core.startup.CoreInitializer;
import com.uc.framework.BaseTabWindow;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MainMenuCallback;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;
import com.uc.util.device.DeviceInfo;
import com.uc.util.file.FileIconResolver;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DownloadManagerWindow extends EmptyWindowListener implements ClassificationListener, MainMenuCallback {

	/**
	 * Each dialog id is taken from ViewHelper2.nextId() when the class loads. The same id is used
	 * to fetch a banner builder from the window and later to hide or dismiss that banner.
	 */
	private static final int confirmDialogId = ViewHelper2.nextId();
	private static final int successDialogId = ViewHelper2.nextId();
	static final int permissionDialogId = ViewHelper2.nextId();
    private static final int errorDialogId = ViewHelper2.nextId();
    
	/**
	 * Message ids handled in handleMessage. MSG_FILE_CHOOSER_RESULT is the reply id that onClose
	 * puts in its bundle; handleMessage rewrites it into MSG_DOWNLOAD_TASK_INTERNAL with arg1 1.
	 */
	private static final int MSG_FILE_CHOOSER_RESULT = 1120;
	private static final int MSG_DOWNLOAD_TASK_INTERNAL = 1121;
	private static final int MSG_INIT_DOWNLOAD_TOOLBAR = 1122;
	private static final int MSG_DOWNLOAD_SHOW_UPDATE_TIP = 1142;
	private static final int MSG_CLEAR_ALL_UPDATE_TIP = 1143;
	private static final int DOWNLOAD_TASK_INTERNAL = 1146;
	private static final int MSG_FINISH_DOWNLOAD_TASK_INTERNAL = 1147;
	private static final int MSG_APPMGR_WIFI_ERROR_SHOW_DIALOG = 1199;
	private static final int MSG_EXIT_NOW_DIRECT = 1273;
	private static final int MSG_APPMANAGER_CLICK_DOWNLOAD = 1420;
	private static final int MSG_APPMANAGER_NEED_APPLE_PERMISSION = 1421;

	/**
	 * Created in the constructor and registered with ModelAgent. Its panel field holds the
	 * download list view, which ensureWindow reuses or builds.
	 */
	private DownloadController downloadModel = null;

	/**
	 * Called from onFileOpen whenever CoreState reports the core as not ready.
	 */
	public static void initializeCore() {
		CoreInitializer.initialize();
	}
	
	/**
	 * Subscribes to NOTIFY_ID_1 and NOTIFY_ID_3, which notify handles. It also hooks the download
	 * controller into ModelAgent, so the controller exists before any message reaches
	 * handleMessage.
	 */
	public DownloadManagerWindow() {
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
		downloadModel = new DownloadController();		
		ModelAgent.addListener(downloadModel);
	}

	@Override
	public Object handleMessageSync(Message msg) {
		switch (msg.what) {
		case 1424:
			return null;
		default:
			break;
		}
		return null;
	}


	
	/**
	 * Null until ensureWindow builds it. MSG_DOWNLOAD_TASK_INTERNAL sets it back to null, together
	 * with both panels, when mWindowMgr.addWindow returns true and SystemUtil.shouldKeepWindows is
	 * false. The next ensureWindow then builds a fresh window.
	 */
	private BaseTabWindow windowCore;
	/**
	 * The file classification tab, created lazily by getToolbarPanel. It is cleared together with
	 * windowCore.
	 */
	private FileClassificationView toolbarPanel;
	/**
	 * Created on the first onFileOpen for an item whose typeCode is not 12, then reused for every
	 * later item.
	 */
	private FileCommandListener currentCallback;
	
	@Override
	public void handleMessage(Message msg) {
		// Reassigns the local msg to a new Message instead of editing the incoming one, so the
		// caller's message keeps its original fields.
		if (msg.what == MSG_FILE_CHOOSER_RESULT) {
			// returning from the file chooser reopens the window on the file tab
			msg = Message.obtain();
			msg.what = MSG_DOWNLOAD_TASK_INTERNAL;
			msg.arg1 = 1;
		}
		switch (msg.what) {
			case MSG_EXIT_NOW_DIRECT:
				mWindowMgr.exitWindow(true);
				break;
            case MSG_APPMGR_WIFI_ERROR_SHOW_DIALOG:
            	// The Wi-Fi-only banner is built from the error dialog slot, and only while the
            	// app manager reports ready.
            	if (downloadModel.isAppManagerReady()) {
                    BannerItem item = DownloadController.buildWifiOnlyBanner(windowCore.getPopupItem(errorDialogId));
            		windowCore.addPopupItem(item);
            	}
            	break; 
			case MSG_INIT_DOWNLOAD_TOOLBAR:
				// Posted 300 ms after the first draw by onFirstDraw. It is cancelled when the
				// window state changes to 3.
				this.downloadModel.showToolBar();
				downloadModel.panel.refresh();
				toolbarPanel.refreshLayout();
				toolbarPanel.ensureHomeItem();
				break;
			case MSG_DOWNLOAD_SHOW_UPDATE_TIP:
				// obj is turned into text with toString, so any non-null object can carry the
				// count.
				if (msg.obj != null) {
					showUpdateTip(msg.obj.toString());
				}
				break;
			case MSG_CLEAR_ALL_UPDATE_TIP:
				// Removes the badge only while it is attached, so a repeated clear, or a clear
				// before any badge exists, does nothing.
				if (null != windowCore && null != updateCountView && updateCountView.getParent() != null) {
					windowCore.removeTabContent(updateCountView);
				}
				break;
			case DOWNLOAD_TASK_INTERNAL:{
				// If there is no builder for confirmDialogId, no confirm banner is shown. The
				// theme is loaded first because the texts are theme resource lookups.
				BannerBuilder builder = windowCore.getPopupItem(confirmDialogId);
				if (builder != null) {
					ThemeManager themeMgr = ThemeManager.getInstance();
					themeMgr.ensureLoaded();
					builder.text = ThemeResources.getString(297);
					builder.positiveText = ThemeResources.getString(427);
					builder.listener = new DownloadTaskDialogListener(this);
					BannerItem item = builder.build();
					if (item != null) {
						windowCore.addPopupItem(item);
					}
				}
				break;
			}
			case MSG_FINISH_DOWNLOAD_TASK_INTERNAL:{
				// Hides the banner that DOWNLOAD_TASK_INTERNAL showed, using the same
				// confirmDialogId.
				final int dialogId = confirmDialogId;
				BaseTabWindow window = this.windowCore;
				window.getPopupMenu().hideItem(dialogId, true, false);
				break;
            }
            case MSG_APPMANAGER_NEED_APPLE_PERMISSION:{
            	// Its positive and negative clicks and its dismissal come back as message 1423
            	// from ConfirmDialogListener.
            	BannerBuilder builder = windowCore.getPopupItem(permissionDialogId);
                builder.type = 0;
                ThemeManager themeMgr = ThemeManager.getInstance();
                themeMgr.ensureLoaded();
                builder.positiveText = ThemeResources.getString(1912);
                builder.negativeText = ThemeResources.getString(1916);
                builder.text = ThemeResources.getString(1917);
                builder.listener = new ConfirmDialogListener(this);
                BannerItem item = builder.build();
                if (item != null) {
                    windowCore.addPopupItem(item);
                }
            	break;
            }
            case MSG_APPMANAGER_CLICK_DOWNLOAD:{
            	// Acts only while the app manager is visible and obj is a Bundle. The bundle
            	// supplies the success flag, button text, tips, file name, a type byte and the
            	// file path.
            	if (this.downloadModel.isAppManagerVisible() && msg.obj != null) {
            		Bundle bundle = (Bundle) msg.obj;
            		if (this.windowCore != null) {
            			if (bundle != null) {
            				boolean isSucces = bundle.getBoolean("bundle_key_is_success");
            				BannerBuilder builder = windowCore.getPopupItem(successDialogId);
            				if (builder != null && bundle != null) {
                                String btnText = bundle.getString("bundle_key_action_text");
                                String tips = bundle.getString("bundle_key_tips_text");
                                String fileName = bundle.getString("bundle_key_filename_text");
                                byte remoteIconFlag = bundle.getByte("bundle_key_type");
                                String filePath = bundle.getString("bundle_key_file_path");
                                Drawable icon = null;
                                // With type byte 1, the file is treated as an APK. Its package
                                // icon is tried first, and the MIME icon is used if that returns
                                // null. dl_apk_2 or dl_apk_3 records which source gave the icon.
                                // The chosen icon is also set as the theme's default icon.
                                if (remoteIconFlag == 1) {
                                	StatsModel.addCustomStats("dl_apk_1");
                                    icon = FileIconResolver.getApkIcon(mContext, filePath);
                                    if (icon == null) {
                                        icon = FileIconResolver.getIconForMime(filePath);
                                        StatsModel.addCustomStats("dl_apk_3");
                                    } else {
                                        StatsModel.addCustomStats("dl_apk_2");
                                    }
                                    ThemeManager themeMgr = ThemeManager.getInstance();
                                    themeMgr.ensureLoaded().setDefaultIcon(icon);
                                } else {
                                    icon = FileIconResolver.getIconForMime(filePath);
                                }
                                // A null icon leaves whatever icon the builder already had.
                                if (icon != null) {
                                	builder.icon = icon;
                                }
                                builder.text = fileName;
                                // Long file names are cut in the middle, so both the start and the
                                // end stay visible.
                                builder.ellipsize = TextUtils.TruncateAt.MIDDLE;
                                builder.infoText = tips;
                                builder.positiveText = btnText;
                                // The listener keeps the bundle, the success flag and the type
                                // byte so it can act on the button click later.
                                builder.listener = new DownloadResultDialogListener(this, isSucces, remoteIconFlag, bundle);
                                BannerItem item = builder.build();
                                if (item != null) {
                                    windowCore.addPopupItem(item);
                                    // kninstl_03 is counted only when a successful type-1 result
                                    // banner is actually added.
                                    if (isSucces) {
                                    	if (remoteIconFlag == 1) {
                                    		StatsModel.addCustomStats("kninstl_03");
                                    	}
                                    }
                                }
            				}
            			}
            		}
            	}
            	break;
            }
			case MSG_DOWNLOAD_TASK_INTERNAL: {
				// arg1 0 opens the download tab and brackets the opening with PerfMonitor timing.
				// arg1 1, as produced from a file chooser reply, opens the file tab. Any other
				// value selects tab 0 and writes no preference.
				int arg1 = msg.arg1;
				boolean initialized = arg1 == 0;
				if (initialized) {
					PerfMonitor.stop("c3");
				}
				// If the chooser's presenter exists, it is added to the window manager first. Its
				// reference is dropped under the same rule as windowCore below, so the chooser
				// must build a new presenter next time.
				if (currentCallback instanceof FileChooserController) {
					FileManagerPanel pv = ((FileChooserController) currentCallback).presenter;
					if (null != pv && mWindowMgr.addWindow(pv)
							&& !SystemUtil.shouldKeepWindows()) {
						((FileChooserController) currentCallback).presenter = null;
					}
				}

				// When this condition holds, the old window and both panels are discarded, and
				// ensureWindow below rebuilds them from scratch.
				if (mWindowMgr.addWindow(windowCore)
						&& !SystemUtil.shouldKeepWindows()) {
					downloadModel.panel = null;
					toolbarPanel = null;
					windowCore = null;
				}
				
				// Besides building the window when needed, this sets needsInit, so the next
				// onListMode runs the scan setup again.
				ensureWindow();
				switch (arg1) {
				case 0:
					// Stores true in this preference for the download tab and false for the file
					// tab (arg1 1).
					PrefsHelper.saveBoolean("7204E324AED34BF91D978E2BB01DCCD5", true);
					this.downloadModel.showToolBar();
					windowCore.selectTabSilently(0);
					break;

				case 1:
					PrefsHelper.saveBoolean("7204E324AED34BF91D978E2BB01DCCD5", false);
					
					// The file tab's layout is refreshed and its home item ensured before the tab
					// is selected, as MSG_INIT_DOWNLOAD_TOOLBAR also does.
					toolbarPanel.refreshLayout();
					toolbarPanel.ensureHomeItem();
					windowCore.selectTabSilently(1);
					break;
				default:
					windowCore.selectTabSilently(0);
					break;
				}
				// The tab's own toolbar items and listener go on the window's toolbar.
				windowCore.reselectCurrentTab();

				try {
					// An exception while pushing is reported and swallowed, so the timing record
					// below still runs.
					mWindowMgr.pushWindow(windowCore, true);
				} catch (Exception e) {
					ErrorReporter.report();
				}

				// Pairs with PerfMonitor.stop above; both happen only for arg1 0.
				if (initialized) {
					PerfMonitor.recordValue("c3");
				}
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Set true by each ensureWindow call. onListMode runs the storage scan setup while it is true
	 * and then clears it.
	 */
	private boolean needsInit;
	/**
	 * A single badge view, created on the first showUpdateTip and reused afterwards. notify
	 * detaches it and shows it again on NOTIFY_ID_3.
	 */
	private TextView updateCountView;
	
	/**
	 * Builds the window only when windowCore is null. The download panel is reused if the
	 * controller still holds one; otherwise a new one is created and wired to the controller and
	 * the app manager's item callback and data helper.
	 */
	private void ensureWindow() {
		needsInit = true;
		if (this.windowCore == null) {
			DownloadController downloadModel = this.downloadModel;
			if (downloadModel.panel == null) {
				downloadModel.panel = new DownloadWindowView(DownloadController.mContext);
				downloadModel.panel.downloadController = downloadModel;
				downloadModel.panel.appListCallback = downloadModel.appManager.getItemCallback();
				downloadModel.panel.downloadStateHelper = downloadModel.appManager.getDataHelper();
			}
			DownloadWindowView panel = downloadModel.panel;
			
			this.windowCore = new DownloadWindow(mContext, this);
			
			// The limit is 800 * 1024 = 819200 in the units DeviceInfo.getTotalMemory returns.
			// Animation is turned off when the total is at or above that value.
			long total = DeviceInfo.getTotalMemory();
			long limit = 800L * 1024;
			if (limit <= total) {
				windowCore.setAnimationEnabled(false);
			}
			// Tab order fixes the indexes used elsewhere: 0 is the download panel and 1 is the
			// file classification panel, matching selectTabSilently(0) and selectTabSilently(1) in
			// handleMessage.
			this.windowCore.addTab(panel);
			this.windowCore.addTab(this.getToolbarPanel());
		}
	}

	/**
	 * Static, so the last count outlives this instance and notify can redraw the badge from it.
	 */
	private static String tipText = "";

	/**
	 * Saves the text, then makes sure the window and the view exist. It styles the badge from
	 * theme resources and adds it to the tab content at a computed position.
	 */
	private void showUpdateTip(String count) {
		tipText = count;
		if (null == windowCore) {
			ensureWindow();
		}
		// The same TextView is restyled on each call. On NOTIFY_ID_3, notify removes it from the
		// tab content before calling here again.
		if (null == updateCountView) {
			updateCountView = new TextView(mContext);
		}
		ThemeManager themeMgr = ThemeManager.getInstance();
		themeMgr.ensureLoaded();
		updateCountView.setText(tipText);
		updateCountView.setTextColor(ThemeResources.getColor("app_update_count_tip_txt_color"));
		updateCountView.setGravity(Gravity.CENTER);
		int mFontSize = (int) ViewHelper2.dpToPx(mContext, 10.0F);
		updateCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
		Drawable top_bar = ThemeResources.getDrawable("app_mgr_tip.png");
		updateCountView.setBackgroundDrawable(top_bar);
		int padding = (int) (mContext.getResources().getDimension(R.dimen.app_manager_updateable_count_tip_inner_padding));
		updateCountView.setPadding(padding, padding, padding, padding);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = (int) (mContext.getResources().getDimension(R.dimen.app_manager_updateable_count_tip_topMargin));
		// Left margin example on a 720 px wide screen: itemSize = 240 and core_width = 720 - 120 =
		// 600. Added to that are half the measured width of an empty string at the tab text size,
		// and the tip padding dimension.
		int itemSize = DeviceInfo.screenWidth / 3;
		int core_width = DeviceInfo.screenWidth - itemSize / 2;
		themeMgr = ThemeManager.getInstance();
		themeMgr.ensureLoaded();
		int tabbar_text_size = (int) ThemeResources.getDimen(R.dimen.tabbar_textsize);
		lp.leftMargin = (int) (core_width + ViewHelper2.measureTextWidth(tabbar_text_size, "") / 2.0F + (int) (mContext.getResources().getDimension(R.dimen.app_manager_updateable_count_tip_padding)));
		windowCore.addTabContent(updateCountView, lp);
	}
	
	/**
	 * Returns null for null or empty input, or when no filename parameter survives parsing.
	 * Otherwise it returns the decoded name, trimmed and with four HTML entities replaced, and
	 * that name is also passed to FileUtil.saveFileName.
	 */
	public static String parseContentDispositionFilename(String data) {
        String filename = null;
        if ((data != null) && (data.length() != 0)) {
            new HeaderDecoder();
            boolean keyEmpty = StringUtils2.isEmpty("filename");
            boolean dataEmpty = StringUtils2.isEmpty(data);
            UCAssert.mustOk(!keyEmpty && !dataEmpty);
            if (!keyEmpty && !dataEmpty) {
                String header = StringUtils2.trim(data);
                List<String> params;
                if (StringUtils2.isEmpty(header)) {
                    params = null;
                } else {
                    // split the header on ';' outside of quoted sections
                    params = new ArrayList<String>();
                    int start = 0;
                    // quoteChar holds the currently open quote, or '\0' outside quotes. Only the
                    // same character closes it, so a ' inside "..." does not end the quoted
                    // section. For example, attachment; filename="a;b.txt" splits into attachment
                    // and filename="a;b.txt".
                    char quoteChar = '\0';
                    for (int pos = 0; pos < header.length(); pos++) {
                        char ch = header.charAt(pos);
                        if (ch != '\'' && ch != '"') {
                            if (ch == ';' && quoteChar == '\0') {
                                String param = StringUtils2.trim(header.substring(start, pos));
                                start = pos + 1;
                                if (StringUtils2.isNotEmpty(param)) {
                                    params.add(param);
                                }
                            }
                        } else if (quoteChar == ch) {
                            quoteChar = '\0';
                        } else if (quoteChar == '\0') {
                            quoteChar = ch;
                        }
                    }
                    // Text after the last ';' becomes the final parameter. Pieces that are empty
                    // after trimming are skipped, so a;;b yields two parameters.
                    if (start < header.length()) {
                        String param = StringUtils2.trim(header.substring(start));
                        if (StringUtils2.isNotEmpty(param)) {
                            params.add(param);
                        }
                    }
                }
                if ((params != null) && (params.size() != 0)) {
                    // Holds one DownloadInfo for each accepted filename parameter. priority holds
                    // the continuation index (1 for the unindexed forms), and resumable marks the
                    // starred extended form.
                    List suggestions = new ArrayList();
                    for (String param : params) {
                        DownloadInfo suggestion;
                        parse: {
                            if (!StringUtils2.isEmpty(param)) {
                                // A parameter without '=' (such as attachment), or with an empty
                                // name before '=', is dropped.
                                int eq = param.indexOf('=');
                                if (eq != -1) {
                                    String name = StringUtils2.trim(param.substring(0, eq));
                                    if (!StringUtils2.isEmpty(name)) {
                                        if (!StringUtils2.isEmpty(name)) {
                                            suggestion = new DownloadInfo((byte) 0);
                                            // "filename", "filename*", "filename*N" or "filename*N*"
                                            int star = name.indexOf('*');
                                            // Plain filename gets priority 1 and is not extended.
                                            // Any other unstarred name, such as name, is dropped.
                                            if (star == -1) {
                                                if ("filename".equalsIgnoreCase(name)) {
                                                    suggestion.priority = 1;
                                                    suggestion.resumable = false;
                                                } else {
                                                    suggestion = null;
                                                }
                                            } else if ("filename"
                                                    .equalsIgnoreCase(StringUtils2.trim(name.substring(0, star)))) {
                                                // filename* gets priority 1 and is extended.
                                                // filename*2* gets index 2, extended; filename*2
                                                // gets index 2, not extended. An empty index, or one
                                                // that parseInt returns as negative, drops the
                                                // parameter.
                                                if (star == name.length() - 1) {
                                                    suggestion.priority = 1;
                                                    suggestion.resumable = true;
                                                } else {
                                                    String indexText;
                                                    if (name.charAt(name.length() - 1) == '*') {
                                                        star++;
                                                        indexText = StringUtils2.trim(name.substring(star, name.length() - 1));
                                                        suggestion.resumable = true;
                                                    } else {
                                                        star++;
                                                        indexText = StringUtils2.trim(name.substring(star));
                                                        suggestion.resumable = false;
                                                    }
                                                    if (!StringUtils2.isEmpty(indexText)) {
                                                        suggestion.priority = StringUtils2.parseInt(indexText, -1);
                                                        if (suggestion.priority < 0) {
                                                            suggestion = null;
                                                        }
                                                    } else {
                                                        suggestion = null;
                                                    }
                                                }
                                            } else {
                                                suggestion = null;
                                            }
                                        } else {
                                            suggestion = null;
                                        }
                                        if (suggestion != null) {
                                            String value;
                                            if (eq + 1 < param.length()) {
                                                value = StringUtils2.trim(param.substring(eq + 1));
                                            } else {
                                                value = null;
                                            }
                                            // Surrounding double quotes are removed, so "a.txt"
                                            // becomes a.txt. A bare "" (length 2 or less) drops
                                            // the parameter through the labelled break.
                                            if (StringUtils2.isNotEmpty(value) && value.charAt(0) == '"'
                                                    && value.charAt(value.length() - 1) == '"') {
                                                if (value.length() <= 2) {
                                                    suggestion = null;
                                                    break parse;
                                                }
                                                value = StringUtils2.trim(value.substring(1, value.length() - 1));
                                            }
                                            // With an empty value no part is added, so the
                                            // suggestion is kept but adds no text to the name.
                                            if (!StringUtils2.isEmpty(value)) {
                                                boolean parsed;
                                                if (suggestion == null) {
                                                    parsed = false;
                                                } else {
                                                    FileNamePart part = new FileNamePart((byte) 0);
                                                    if (suggestion.priority <= 1 && !StringUtils2.isEmpty(value)) {
                                                        // At index 0 or 1, a value of the form =?...?= goes
                                                        // to HeaderDecoder.parseInto, whose result
                                                        // decides whether the parameter is kept.
                                                        if (value.startsWith("=?") && value.endsWith("?=")) {
                                                            if (value.length() < 4) {
                                                                parsed = false;
                                                            } else {
                                                                suggestion.resumable = true;
                                                                parsed = HeaderDecoder.parseInto(suggestion, value);
                                                            }
                                                        } else {
                                                            // extended value: charset'language'text
                                                            int quotePos;
                                                            // Extended value example: UTF-8'en'a%20b.txt stores
                                                            // UTF-8 as part.value, en as part.language and
                                                            // a%20b.txt as part.encodedText. A value ending in
                                                            // its first quote, or with no second quote, fails.
                                                            if (suggestion.resumable && (quotePos = value.indexOf('\'')) != -1) {
                                                                if (quotePos == value.length() - 1) {
                                                                    parsed = false;
                                                                } else {
                                                                    part.value = StringUtils2.trim(value.substring(0, quotePos));
                                                                    quotePos++;
                                                                    String rest = StringUtils2.trim(value.substring(quotePos));
                                                                    if (StringUtils2.isEmpty(rest)) {
                                                                        parsed = false;
                                                                    } else {
                                                                        int secondQuote = rest.indexOf('\'');
                                                                        if (secondQuote == -1) {
                                                                            parsed = false;
                                                                        } else {
                                                                            part.language = StringUtils2.trim(rest.substring(0,
                                                                                    secondQuote));
                                                                            // If nothing follows the second quote, no part is
                                                                            // added, yet the parameter still counts as parsed.
                                                                            if (secondQuote < rest.length() - 1) {
                                                                                secondQuote++;
                                                                                part.encodedText = StringUtils2.trim(rest.substring(secondQuote));
                                                                                suggestion.addPart(part);
                                                                            }
                                                                            parsed = true;
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // An unstarred value, or a starred value without a
                                                                // quote, is stored whole as encoded text with no
                                                                // charset or language.
                                                                part.encodedText = value;
                                                                suggestion.addPart(part);
                                                                parsed = true;
                                                            }
                                                        }
                                                    } else {
                                                        // Continuation indexes above 1 skip the =?...?= and
                                                        // charset handling and store the value as it is.
                                                        part.encodedText = value;
                                                        suggestion.addPart(part);
                                                        parsed = true;
                                                    }
                                                }
                                                // Any failed parse drops the whole parameter, so it
                                                // adds nothing to the name.
                                                if (!parsed) {
                                                    suggestion = null;
                                                }
                                            }
                                        } else {
                                            suggestion = null;
                                        }
                                    } else {
                                        suggestion = null;
                                    }
                                } else {
                                    suggestion = null;
                                }
                            } else {
                                suggestion = null;
                            }
                        }
                        if (suggestion != null) {
                            suggestions.add(suggestion);
                        }
                    }
                    if (suggestions.size() != 0) {
                        // Collections.sort uses DownloadInfo's own ordering, which decides the
                        // order in which the pieces are joined below.
                        Collections.sort(suggestions);
                        StringBuilder fnBuilder = new StringBuilder();
                        String suggestedLanguage = null;
                        String suggestedCharset = null;
                        // fallback turns true at the first non-null part. That part's charset and
                        // language are then used for every later resumable suggestion that is not
                        // multiPart.
                        boolean fallback = false;
                        for (Iterator localIterator2 = suggestions.iterator(); localIterator2.hasNext(); ) { 
                        	  DownloadInfo suggestion = (DownloadInfo)localIterator2.next();
                        	  if (suggestion != null) {
                        	    List parts = suggestion.parts;
                        	    if ((parts != null) && (parts.size() != 0)) {
                        	      for (Iterator localIterator3 = parts.iterator(); localIterator3.hasNext(); ) { 
	                        	        FileNamePart part = (FileNamePart)localIterator3.next();
	                        	        if (part != null)
	                        	        {
		                        	          if (!fallback)
		                        	          {
		                        	            fallback = true;
		                        	            suggestedCharset = part.value;
		                        	            suggestedLanguage = part.language;
		                        	          }
		                        	          // multiPart suggestions decode each part with its
		                        	          // own charset and language. Other resumable ones use
		                        	          // the first part's charset and language. Plain ones
		                        	          // pass empty strings for both.
		                        	          if (!StringUtils2.isEmpty(part.encodedText))
		                        	            if (suggestion.multiPart)
		                        	              fnBuilder.append(HeaderDecoder.decodeText(part.encodedText, part.value, part.language));
		                        	            else if (suggestion.resumable)
		                        	              fnBuilder.append(HeaderDecoder.decodeText(part.encodedText, suggestedCharset, suggestedLanguage));
		                        	            else
		                        	              fnBuilder.append(HeaderDecoder.decodeText(part.encodedText, "", ""));
	                        	        }
                        	      }
                        	    }
                        	  }
                        	}
                        // The concatenation of all decoded pieces; it is empty if no part had
                        // text.
                        filename = fnBuilder.toString();    
                    }
                }
            }
            // &amp; is replaced first, so "a&amp;lt;b" becomes "a&lt;b" and then "a<b".
            if (StringUtils2.isNotEmpty(filename)) {
            	filename = filename.trim();
            	filename = filename.replaceAll("&amp;", "&");
            	filename = filename.replaceAll("&lt;", "<");
            	filename = filename.replaceAll("&quot;", "\"");
            	filename = filename.replaceAll("&nbsp;", " ");
            	// Only a non-empty name is saved; an empty result is returned unchanged.
            	FileUtil.saveFileName(filename);
            }
        }
        return filename;
	}

	@Override
	public boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
		if (windowCore != null) {
			windowCore.getCurrentIndex();
		}
		boolean b = false;
		// Back is consumed on key-up by exiting the window. Back key-down and all other keys go to
		// the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				mWindowMgr.exitWindow(true);
				b = true;
			}
		}
		if (!b) {
			b = super.onWindowKeyEvent(keyCode, event);
		}
		return b;
	}

	@Override
	public void onWindowExitEvent(boolean force) {
		mWindowMgr.exitWindow(force);
		FileCacheManager.getInstance().removeListener(this.getToolbarPanel(),
				101);
		FileCacheManager.getInstance().reset();
		this.getToolbarPanel().reload();
	}
	
	@Override
	public void notify(NotifyEvent event) {
		// NOTIFY_ID_1 repositions a visible badge, using the same margin calculation as
		// showUpdateTip.
		if(event.type == NotificationCenter.NOTIFY_ID_1)
		{
			if (updateCountView != null && updateCountView.getVisibility() == View.VISIBLE) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.topMargin = (int) (mContext.getResources().getDimension(R.dimen.app_manager_updateable_count_tip_topMargin));
				int itemSize = DeviceInfo.screenWidth / 3;
				int core_width = DeviceInfo.screenWidth - itemSize / 2;
				ThemeManager themeMgr = ThemeManager.getInstance();
				themeMgr.ensureLoaded();
				int tabbar_text_size = (int) ThemeResources.getDimen(R.dimen.tabbar_textsize);
				lp.leftMargin = (int) (core_width + ViewHelper2.measureTextWidth(tabbar_text_size, "") / 2.0F + (int) (mContext.getResources().getDimension(R.dimen.app_manager_updateable_count_tip_padding)));
				updateCountView.setLayoutParams(lp);
			}
		}
		else if(event.type == NotificationCenter.NOTIFY_ID_3)
		{
			// NOTIFY_ID_3 acts only when the badge is attached: it detaches the badge and rebuilds
			// it from the saved tipText.
			if (null != updateCountView && updateCountView.getParent() != null) {
				windowCore.removeTabContent(updateCountView);
				showUpdateTip(tipText);
			}
		}
	}

	private FileClassificationView getToolbarPanel() {
		// Creates the panel on first use. After handleMessage clears toolbarPanel, the next call
		// creates a new panel.
		if (null == this.toolbarPanel) {
			this.toolbarPanel = new FileClassificationView(mContext, this);
		}
		return this.toolbarPanel;
	}

	@Override
	public void onFileOpen(FileItem item) {
		CoreState coreState = CoreState.getInstance();
		// The core is initialized before any file action if CoreState reports it is not ready.
		if (!coreState.isReady()) {
			DownloadManagerWindow.initializeCore();
		}
		// Items with typeCode 12 open the cloud disk page in a new window (DownloadController.openUrl) instead of the
		// chooser.
		if (item.typeCode == 12) {
			if (downloadModel != null) {
				DownloadController.openUrl("http://clouddisk.example/disk/index.php?channel_id=20");
				StatsModel.addCustomStats("SkyDrive_1");				
				StatsModel.addCustomStats("SkyDrive_1");			
			}
		} else {
			// The chooser controller is created once and then handles every later non-12 item.
			if (null == this.currentCallback) {
				this.currentCallback = new FileChooserController(mContext);
			}
			this.currentCallback.onItemOperation(item);
		}
	}

	@Override
	public void onClose() {
		// With storage mounted, this saves recent paths, stops cache listening and posts message
		// 1428 with arg1 2. Its bundle carries MSG_FILE_CHOOSER_RESULT as the reply id and the
		// separator as the path; if that id is sent back here, handleMessage reopens this window
		// on the file tab. Without storage, only a toast is shown.
		if (FileUtil.isSdCardMounted()) {
			RecentPaths.getInstance().persist(mContext);
			String filePath = FileUtils.separator;
			FileCacheManager.getInstance().removeListener(this.getToolbarPanel(),
					101);
			Message msg = new Message();
			msg.what = 1428;
			msg.arg1 = 2;
			Bundle bundle = new Bundle();
			bundle.putInt("bundle_filechoose_callback_msg",
					DownloadManagerWindow.MSG_FILE_CHOOSER_RESULT);
			bundle.putString("bundle_filechoose_file_path",
					filePath);
			msg.obj = bundle;
			MessageDispatcher.sendDelayed(msg, 0L);
		} else {
			ToastManager toast = ToastManager.getInstance();
			ThemeManager tm = ThemeManager.getInstance();
			tm.ensureLoaded();
			String tips = ThemeResources.getString(609);
			toast.show((byte) 0, tips, 0);
		}
	}
	
	@Override
	public void onRefreshRequest() {
		// A refresh request simply exits the window.
		mWindowMgr.exitWindow(true);
	}

	@Override
	public void onWindowStateChange(byte windowState) {
		super.onWindowStateChange(windowState);
		// State 13 resets the file cache and reloads the panel, as onWindowExitEvent does.
		if (windowState == 13) {
			FileCacheManager.getInstance().removeListener(this.getToolbarPanel(),
					101);
			FileCacheManager.getInstance().reset();
			this.getToolbarPanel().reload();
		}
		// States 0 and 2 warn by toast when storage is unmounted, and start the storage usage
		// monitor.
		if (windowState == 0
				|| windowState == 2) {
			if (!FileUtil.isSdCardMounted()) {
				ToastManager toast = ToastManager.getInstance();
				ThemeManager tm = ThemeManager.getInstance();
				tm.ensureLoaded();
				String tips = ThemeResources.getString(609);
				toast.show((byte) 0, tips, 0);
			}
			StorageUsageMonitor monitor = StorageUsageMonitor.getInstance();
			// running keeps the monitor from being started twice. Pending callbacks are removed
			// before posting, so only one copy is queued.
			if (!monitor.running) {
				monitor.handler.removeCallbacks(monitor);
				monitor.handler.post(monitor);
				monitor.running = true;
			}
		}
		if (windowState == 3) {
			// State 3 cancels the toolbar init that onFirstDraw delayed, records usage and stops
			// the monitor.
			MessageDispatcher.instance.removeMessages(MSG_INIT_DOWNLOAD_TOOLBAR);
			WidgetUtils.recordUsage(0, mDispatcher);
			StorageUsageMonitor monitor = StorageUsageMonitor.getInstance();
			monitor.handler.removeCallbacks(monitor);
			monitor.running = false;
		}
	}

	@Override
	public void onListMode() {
		// Scan setup runs only while needsInit is true, that is once after each ensureWindow.
		if (needsInit) {
			if (FileUtil.isSdCardMounted()) {
				FileCacheManager cacheManager = FileCacheManager.getInstance();
				// The handler name is the class name with 701 appended.
				cacheManager.handler = new NamedHandler(this.getClass()
						.getName() + 701);
				final int updateStatus = FileCacheManager.getInstance()
						.getUpdateState();
				// A scanner is created only when the cache's update state is 0.
				if (updateStatus == 0) {
					// Below API level 11, an SdCardScanner is built with the external storage root
					// path. From API 11 on, a ScanController is attached with the context and a
					// MediaStoreHelper is created.
					if (Build.VERSION.SDK_INT < 11) {
						FileCacheManager cache = FileCacheManager.getInstance();
						String rootPath = Environment
								.getExternalStorageDirectory().getPath();
						MessageDispatcher mDispatcher = DownloadManagerWindow.mDispatcher;
						// The root node is read from the cache once and kept on the manager for
						// later setups.
						if (null == cache.rootNode) {
							cache.rootNode = cache.cache.getRoot();
						}
						ScanProgressThrottle throttle = new ScanProgressThrottle(
								cache);
						cache.host = new SdCardScanner(cache.rootNode,
								rootPath, throttle, cache.handler, cache.worker);
						cache.host.setCallback(mDispatcher);

					} else {
						FileCacheManager cache = FileCacheManager.getInstance();
						Context c = mContext;
						MessageDispatcher mDispatcher = DownloadManagerWindow.mDispatcher;
						if (null == cache.rootNode) {
							cache.rootNode = cache.cache.getRoot();
						}
						ScanProgressThrottle throttle = new ScanProgressThrottle(
								cache);
						cache.host = new ScanController(cache.rootNode,
								throttle, cache.handler, cache.worker);
						cache.host.attach(c, mDispatcher);
						cache.mediaStore = new MediaStoreHelper(c);
					}
				}
			} else {
				ToastManager toast = ToastManager.getInstance();
				ThemeManager tm = ThemeManager.getInstance();
				tm.ensureLoaded();
				String tips = ThemeResources.getString(609);
				toast.show((byte) 0, tips, 0);
			}
			// Cleared even when storage is missing, so this toast appears at most once per window
			// build.
			needsInit = false;

		}
		// Runs on every switch to list mode: it counts the stat, reloads the panel and adds it as
		// listener 101. onGridMode removes that listener.
		StatsModel.addCustomStats("f_fileo");
		this.getToolbarPanel().reload();
		FileCacheManager.getInstance().addListener(this.getToolbarPanel(),
				101);
	}

	@Override
	public void onGridMode() {
		// Grid mode stops the panel from receiving cache event 101 until list mode adds it again.
		FileCacheManager.getInstance().removeListener(this.getToolbarPanel(),
				101);
	}

	@Override
	public void onFirstDraw() {
		// Toolbar init runs 300 ms after the first draw, unless window state 3 cancels it first.
		MessageDispatcher.sendEmptyDelayed(MSG_INIT_DOWNLOAD_TOOLBAR, 300L);
	}
}
