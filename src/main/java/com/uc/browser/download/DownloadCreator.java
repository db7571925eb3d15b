/*
 * Turns download requests (DownloadRequestInfo) into DownloadTaskData tasks passed to
 * DownloadTaskManager.addTask, and builds the dialogs that confirm, rename, retry or explain those
 * tasks. createTask fills in a missing name and save path, then either adds the task at once or
 * opens showCreateTaskDialog. The listener objects attached to that dialog later reach static
 * helpers such as startDownload, handOverDownload and downloadWithAssistant, or cancelTask. State
 * shared between these calls lives in instance fields: the request-id map, the last name and save
 * path kept for stats, the task-source label, and the add-on recommendations found while choosing
 * a dialog layout. The remaining show* methods each build one dialog, attach a listener class that
 * receives this creator, and show it.
 */
package com.uc.browser.download;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.addon.adapter.AddonEventListener;
import com.uc.addon.adapter.AddonValueProvider;
import com.uc.addon.adapter.DownloadEventDispatcher;
import com.uc.addon.adapter.ExDownloadHandler;
import com.uc.addon.engine.AddonWrapper;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.addon.mgr.AddonRecommendManager;
import com.uc.browser.dialog.MessageDialog;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.browser.download.service.DownloadServiceManager;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.offline.OfflineChecker;
import com.uc.framework.AddonManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.ppassistant.PpAssistantHelper;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.hosts.ViewHelper2;
import com.uc.upload.FileUtil;
import com.uc.util.stats.CustomDataStore;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.text.StringUtils2;
import com.uc.widget.DialogButton;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AddonRecommendDialog;
import com.uc.widget.dialog.RecommendDialogStyle;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.GenericDialog;
import com.uc.widget.dialog.SecurityTipsView;
import com.uc.widget.dialog.TextDialog;
import com.uc.widget.dialog.TitleIconType;
import com.uc.widget.toast.ToastManager;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DownloadCreator {
	/**
	 * Default URL prefixes and file extensions that createTask matches against when no
	 * external-download recommendation supplies its own lists.
	 */
	private static final String[] httpPrefixes = {"http://"};
	private static final String[] mediaExtensions = {"apk", "mp3", "jpg", "jpeg", "png"};
	/**
	 * Extensions that trigger the warning in buildExtensionWarning. They are checked in this order
	 * with endsWith, so "sisx" is tested before "sis".
	 */
	private static final String[] installExtensions = {"exe", "jar", "jad", "sisx", "sis", "ipa"};
	public String actionLabel;
	StringCallback taskListener;
	/**
	 * Each id is drawn once per instance at construction, so every dialog this creator builds
	 * reuses the same view and button ids.
	 */
	final int idTitle = ViewHelper2.nextId();
	private final int idInputLayout = ViewHelper2.nextId();
	final int idInput = ViewHelper2.nextId();
	private final int idScroll = ViewHelper2.nextId();
	final int idInputText = ViewHelper2.nextId();
	final int idButtonPositive = ViewHelper2.nextId();
	final int idButtonNegative = ViewHelper2.nextId();
	final int idButtonNeutral = ViewHelper2.nextId();
	final int idButtonOther = ViewHelper2.nextId();
	final int idButtonSecondary = ViewHelper2.nextId();
	final int idButtonCopy = ViewHelper2.nextId();
	final int idButtonAddon = ViewHelper2.nextId();
	final int idButtonLink = ViewHelper2.nextId();
	final int idExtra = ViewHelper2.nextId();
	private final int idIcon = ViewHelper2.nextId();
	final int idButtonSkip = ViewHelper2.nextId();
	final int idButtonStatus = ViewHelper2.nextId();
	final int idButtonExtra = ViewHelper2.nextId();
	final int idButtonPrimary = ViewHelper2.nextId();
	final int idButtonBack = ViewHelper2.nextId();

	public Context context = null;
	DownloadController taskManager = null;
	/**
	 * Set true by createDefaultTask only after its dialog is shown, because showCreateTaskDialog
	 * clears it first. startDownload reads it to count "dl_new".
	 */
	boolean creatingDefaultTask = false;
	List pendingTasks = new ArrayList<>();
	/**
	 * Maps the id returned by DownloadTaskManager.addTask to the DownloadRequestInfo that requested it.
	 */
	HashMap taskByRequestId = new HashMap<>();
	/**
	 * Filled by createTask only on the dialog path. showCreateTaskDialog and downloadWithAssistant
	 * read these later, so they keep the values from the most recent dialog.
	 */
	private AddonRecommendInfo downloadAddon = null;
	AddonRecommendInfo exDownloadAddon = null;
	/**
	 * lastUrl actually holds a save path. startDownload uses both fields only to decide which
	 * stats to count.
	 */
	String lastFileName = null;
	String lastUrl = null;
	/**
	 * Label of where a task came from: "closed" by default and after cancelTask, "native" for
	 * torrent links, "offline" for offline hand-overs.
	 */
	String taskSource = "closed";
	boolean enabled = true;
	/**
	 * Maximum file-name length passed to FileUtil.trimFileName in startDownload.
	 */
	int maxNameLength = 79;
	AddonValueProvider addonAdapter = new DownloadEventDispatcher();
	AddonEventListener addonFilter = new ExDownloadHandler();

	static String buildUcDownloadCommand(String url) {
		String name = DownloadController.getDownloaderName();
		String label = name == null || name.equalsIgnoreCase("") ? "Browser" : name;
		return "ext:dl_by_ucdl:" + url + "^^|^^" + label;
	}

	static void reportLinkStats(DownloadRequestInfo info, String origin) {
		String source;
		// A one-shot setting flag replaces the origin with "thunder". It is cleared at once, so
		// only this one report uses it.
		if (SettingFlags.getBoolean("DFDF457F87DF105B1CD9EDD4391F6060", false)) {
			source = "thunder";
			SettingFlags.setBoolean("DFDF457F87DF105B1CD9EDD4391F6060", false);
		} else {
			source = origin;
		}
		if (info != null) {
			String url = info.url;
			String linkType;
			if (!StringUtils2.isEmpty(url)) {
				if (url.startsWith("thunder://")) {
					linkType = "thunder";
				} else if (url.startsWith("ed2k://")) {
					linkType = "ed2k";
				} else if (url.startsWith("ftp://")) {
					linkType = "ftp";
				} else if (url.startsWith("flashget://")) {
					linkType = "flashget";
				} else if (url.startsWith("magnet")) {
					linkType = "magnet";
				} else if (url.startsWith("xfplay://")) {
					linkType = "\u5148\u950b\u5f71\u97f3";
				} else if (url.endsWith(".torrent")) {
					linkType = "bt";
				} else {
					linkType = "";
				}
			} else {
				linkType = "";
			}
			// Only recognised link types are saved. The record reads
			// "u=<referer>|f=<name>|l=<type>|o=<source>;", with info.fileName (used as the
			// referer) cut to 50 characters and info.mimeType (used as the name) cut to 30 before
			// encoding.
			if (!StringUtils2.isEmpty(linkType)) {
				StringBuilder builder = new StringBuilder();
				try {
					String pageUrl = info.fileName != null ? info.fileName : "";
					String name = info.mimeType != null ? info.mimeType : "";
					builder.append("u=");
					builder.append(URLEncoder.encode(StringUtils2.truncate(pageUrl, 50), "utf-8"));
					builder.append("|f=");
					builder.append(URLEncoder.encode(StringUtils2.truncate(name, 30), "utf-8"));
					builder.append("|l=");
					builder.append(URLEncoder.encode(linkType, "utf-8"));
					builder.append("|o=");
					builder.append(source != null ? source : "");
					builder.append(";");
				} catch (Exception e) {
					ErrorReporter.report();
				}
				CustomDataStore.save("dl_ed2k_data", builder.toString());
			}
		}
	}

	/**
	 * Runs when the user confirms a create dialog. It sanitises the name, builds the task, records
	 * stats and always dismisses the dialog. Only task types 90 and 91 add a task; other types
	 * just dismiss.
	 */
	static void startDownload(DownloadCreator creator, byte taskType, DialogWrapper dialog, String fileName, String url,
			String savePath, DownloadRequestInfo info) {
		String sanitized = DownloadServiceManager.sanitizeFileName(fileName);
		// When sanitising changes the name, the new name is written back into the dialog's field
		// and into info.mimeType, so what is shown, stored and downloaded all agree.
		if (sanitized != null && !sanitized.equals(fileName)) {
			if (dialog instanceof TextDialog) {
				((EditText) dialog.window.findViewById(creator.idInput)).setText(sanitized);
			} else if (dialog instanceof NewTaskDialog) {
				((NewTaskDialog) dialog).setFileName(sanitized);
			}
			info.mimeType = sanitized;
			fileName = sanitized;
		}
		HashMap map = new HashMap<>();
		// The map only carries a false WifiOnlyExclude value, which ends up as addTask's third
		// argument.
		map.put("WifiOnlyExclude", false);
		switch (taskType) {
			case 90:
			case 91:
				{
					// The URL, name and save path must all be non-blank. Otherwise a toast is
					// shown and the dialog is still dismissed below.
					if (url != null && !url.trim().equalsIgnoreCase("") && fileName != null && !fileName.trim().equalsIgnoreCase("")
							&& savePath != null && !savePath.trim().equalsIgnoreCase("")) {
						DownloadTaskData taskData = DownloadTaskData.create(url, savePath,
								FileUtil.trimFileName(fileName, creator.maxNameLength), info.progress, info.retryCount);
						taskData.setPost(info.isPaused);
						taskData.setMultipart(info.isCompleted);
						taskData.setString("download_post_body", info.errorMessage);
						String cookies = info.userAgent;
						String referUrl = info.fileName;
						if (!StringUtils2.isEmpty(cookies)) {
							taskData.setString("download_cookies", cookies);
						}
						if (!StringUtils2.isEmpty(referUrl)) {
							taskData.setString("download_taskrefuri", referUrl);
						}
						if (!TextUtils.isEmpty(info.pageTitle)) {
							taskData.setString("download_originaluri", info.pageTitle);
						}
						taskData.setString("download_user_agent", info.savePath);
						taskData.setTotalSize(info.totalSize);
						int requestId = DownloadTaskManager.addTask(taskData, false,
								((Boolean) map.get("WifiOnlyExclude")).booleanValue());
						// The id from addTask is mapped back to the request so a later task result
						// can find the DownloadRequestInfo it belongs to.
						creator.taskByRequestId.put(requestId, info);
						// "dl_4" counts whenever the name differs from lastFileName. Clearing
						// lastFileName afterwards means the next call counts again unless the
						// field is set in between.
						if (!fileName.equals(creator.lastFileName)) {
							StatsModel.addCustomStats("dl_4");
						}
						creator.lastFileName = null;
						// The first call stores its save path. A later call with a different path
						// counts "dl_5" and clears the field. For example, paths A, A, B give no
						// count, no count, then "dl_5", and the call after B stores its own path
						// again.
						if (creator.lastUrl == null) {
							creator.lastUrl = savePath;
						}
						if (!savePath.equals(creator.lastUrl)) {
							StatsModel.addCustomStats("dl_5");
							creator.lastUrl = null;
						}
						StatsModel.addCustomStats("dl_1");
						if (creator.creatingDefaultTask) {
							StatsModel.addCustomStats("dl_new");
						}
						if (!StringUtils2.isEmpty(info.url) && info.url.endsWith(".torrent")) {
							creator.taskSource = "native";
							StatsModel.addCustomStats("dl_pop_10");
						}
						break;
					}
					ToastManager toast = ToastManager.getInstance();
					ThemeManager.getInstance().getTheme();
					toast.show((byte) 0, ThemeResources.getString(442), 0);
					break;
				}
			default:
				break;
		}
		// Dismissal happens for every type and for failed validation alike, so the dialog never
		// stays open after this call.
		dialog.dismiss();
	}

	/**
	 * Hands the link to a netdisk page built from info.url and info.fileName instead of adding a
	 * local task. It therefore notifies the requester with null task data.
	 */
	static void handOverDownload(DownloadCreator creator, DownloadRequestInfo info) {
		DownloadController.openUrl(DownloadController.buildNetdiskUrl(info.url, info.fileName));
		StatsModel.addCustomStats("dl_2");
		if (OfflineChecker.isOfflineUrl(info.url)) {
			creator.taskSource = "offline";
			StatsModel.addCustomStats("dl_pop_08");
		}
		info.notifyChange((DownloadTaskData) null);
	}

	/**
	 * Chooses the external download add-on, using the recommendation's id or the built-in
	 * "com.pp.assistant". It then takes one of three paths: not installed shows an install
	 * recommendation, installed and enabled passes the download straight on, and installed but
	 * disabled asks whether to enable it.
	 */
	static void downloadWithAssistant(DownloadCreator creator, String url, String fileName, String savePath) {
		String addonId = creator.exDownloadAddon != null && !TextUtils.isEmpty(creator.exDownloadAddon.addon_id)
				? creator.exDownloadAddon.addon_id : "com.pp.assistant";
		AddonWrapper addon = AddonManager.getInstance().findAddon(addonId);
		if (addon == null) {
			AddonInstallListener installListener = new AddonInstallListener(creator);
			// Without a recommendation, the built-in download command, description, package name
			// and info page are used. With one, all four come from it.
			String downloadUrl = creator.exDownloadAddon == null
					? "ext:uc_dw:http://mw.example/r?id=assistant|Addon_assistant.apk" : creator.exDownloadAddon.url;
			String description;
			if (creator.exDownloadAddon == null) {
				ThemeManager.getInstance().getTheme();
				description = ThemeResources.getString(1704);
			} else {
				description = creator.exDownloadAddon.description;
			}
			String packageName = creator.exDownloadAddon == null ? "com.pp.assistant" : creator.exDownloadAddon.addon_id;
			String pageUrl = creator.exDownloadAddon == null
					? "http://addon.example/?uc_param_str=dnfrpfbivesscpmintlaog&og=GR#!/info/148"
					: creator.exDownloadAddon.page;
			AddonRecommendDialog.create(DownloadController.getDispatcher(), creator.context, installListener, description,
					downloadUrl, pageUrl, packageName, RecommendDialogStyle.DEFAULT).show();
		} else if (addon.isEnabled()) {
			creator.addonFilter.onDownload(url, fileName, savePath);
		} else {
			DialogWrapper dialog = new GenericDialog(creator.context).addYesNoButtons();
			ThemeManager.getInstance().getTheme();
			dialog.setTitleText((CharSequence) ThemeResources.getString(1705));
			dialog.showSoftInputDelayed();
			dialog.window.highlightViewId = AbstractDialog.closeButtonId;
			dialog.show();
			// The enable listener keeps the URL, name and path, so the download can go on after
			// the user answers.
			dialog.setListener(new AddonEnableListener(creator, addon, url, fileName, savePath));
		}
	}

	/** The user turned the create dialog down: the requester learns it, and the memories reset. */
	final void cancelTask(DownloadRequestInfo info) {
		info.notifyChange(CreateTaskResult.CREATE_TASK_FAIL_USER_CANCEL);
		this.lastUrl = null;
		this.taskSource = "closed";
	}

	/** The link's directory: "http://h/a/b.apk" gives "http://h/a/". A link without a path stays. */
	static String extractDirectory(String url) {
		int start = url.indexOf("://");
		int slash = url.lastIndexOf('/');
		return slash > (start < 0 ? -1 : start + 2) ? url.substring(0, slash + 1) : url;
	}

	/**
	 * The controller serves both as the task manager and as the StringCallback that
	 * showCreateTaskDialog notifies with the selected URL.
	 */
	public DownloadCreator(Context context, DownloadController controller) {
		this.context = context;
		this.taskManager = controller;
		this.taskListener = controller;
	}

	public final void createDefaultTask() {
		ThemeManager.getInstance().getTheme();
		String title = ThemeResources.getString(407);
		// The string passed to the constructor becomes info.url, which the type-90 dialog puts
		// into its link field. errorCode 1 becomes the dialog's security level.
		DownloadRequestInfo info = new DownloadRequestInfo(title);
		info.referrer = StoragePathHelper.getSavePath();
		info.errorCode = 1;
		ThemeManager.getInstance().getTheme();
		// Dialog type 5 offers only the positive and secondary buttons.
		this.showCreateTaskDialog(false, (byte) 90, ThemeResources.getString(411), info, 5);
		this.creatingDefaultTask = true;
	}

	/**
	 * A null request is ignored. An empty URL, or task data that cannot be built, notifies a
	 * parameter error and falls back to the blank default-task dialog.
	 */
	public final void createTask(DownloadRequestInfo info) {
		boolean matched = false;
		if (info != null) {
			if (StringUtils2.isBlank(info.mimeType)) {
				info.mimeType = "";
			}
			if (!StringUtils2.isEmpty(info.url)) {
				if (StringUtils2.isEmpty(info.mimeType)) {
					info.mimeType = URLUtil.getFileNameFromUrl(info.url);
				}
				if (StringUtils2.isEmpty(info.referrer)) {
					info.referrer = StoragePathHelper.getSavePath();
				}
				boolean showDialog;
				// The priority, counted from 1, selects the confirmation mode. Mode 1 asks only
				// when the "TaskCreationNotice" setting is "0", mode 2 always asks, and any other
				// mode adds silently.
				switch (ActionSwitchMap.actionSwitchMap[info.priority - 1]) {
					case 1:
						showDialog = SettingModel.getValueByKey("TaskCreationNotice").equalsIgnoreCase("0");
						break;
					case 2:
						showDialog = true;
						break;
					default:
						showDialog = false;
						break;
				}
				// A save directory that cannot be created forces the dialog, whatever the mode.
				if (!StoragePathHelper.ensureDirectory(info.referrer)) {
					showDialog = true;
				}
				// With a known size and no dialog yet, the dialog appears only if the free space
				// is known (above 0) and too small. For example, 500 MB against 200 MB free asks;
				// against 0 reported it does not.
				if (!showDialog && info.totalSize > 0L) {
					long available = DownloadController.getAvailableSpace(info.referrer);
					if (available > 0L && info.totalSize > available) {
						showDialog = true;
					} else {
						showDialog = false;
					}
				}
				// The listener is wrapped before either path, so direct tasks and dialog-created
				// tasks both report through ForwardingTaskListener.
				info.listener = new ForwardingTaskListener(this, info.listener);
				if (showDialog) {
					String url = info.url;
					String extension = MimeTypeManager.getExtension(info.mimeType);
					int dialogType;
					if (url != null && extension != null) {
						this.downloadAddon = AddonRecommendManager.findXunleiRecommend();
						if (this.downloadAddon == null) {
							this.downloadAddon = AddonRecommendManager.findRecommendByAction("addon.action.DOWNLOAD_EVENT");
						}
						this.exDownloadAddon = AddonRecommendManager.findRecommendByAction("addon.action.EX_DOWNLOAD_EVENT");
						String lowerExtension = extension.toLowerCase();
						String lowerUrl = url.toLowerCase();
						List extensions = new ArrayList<>();
						List prefixes = new ArrayList<>();
						if (this.exDownloadAddon != null) {
							this.addonFilter.onBatchEvent(this.exDownloadAddon.locations, extensions, prefixes);
						} else {
							prefixes = Arrays.asList(httpPrefixes);
							extensions = Arrays.asList(mediaExtensions);
						}
						boolean prefixMatched = false;
						Iterator iterator = prefixes.iterator();
						while (iterator.hasNext()) {
							if (lowerUrl.startsWith(((String) iterator.next()).toLowerCase())) {
								prefixMatched = true;
								break;
							}
						}
						if (prefixMatched) {
							// A first extension of "*" accepts any extension. Otherwise an entry
							// matches when it ends with the link's extension, so "jpeg" also
							// accepts "peg".
							if (extensions.size() <= 0 || !"*".equals(extensions.get(0))) {
								Iterator extensionIterator = extensions.iterator();
								while (extensionIterator.hasNext()) {
									if (((String) extensionIterator.next()).toLowerCase().endsWith(lowerExtension)) {
										matched = true;
										break;
									}
								}
							} else {
								matched = true;
							}
						}
						// Unmatched links are recorded as possible video. A video link gets type
						// 11, which offers only a cancel button; every other outcome here gives
						// type 1.
						if (!matched) {
							VideoUtils.recordVideoInfo(url, extension);
							if (VideoUtils.isVideoUrl(url)) {
								dialogType = 11;
							} else if (extension.equalsIgnoreCase("uct") || extension.equalsIgnoreCase("ucs")
									|| extension.equalsIgnoreCase("ucw") || extension.equalsIgnoreCase("upp")) {
								dialogType = 1;
							} else {
								dialogType = 1;
							}
						} else {
							dialogType = 1;
						}
					} else {
						dialogType = 1;
					}
					ThemeManager.getInstance().getTheme();
					// Dialog requests use the NewTaskDialog and task type 91, then return, so no
					// task is added until the user confirms.
					this.showCreateTaskDialog(true, (byte) 91, ThemeResources.getString(410), info, dialogType);
					return;
				}
				// Direct path: the same field mapping as startDownload, but the name is neither
				// sanitised nor trimmed, and the task is added with both flags false.
				DownloadTaskData taskData = DownloadTaskData.create(info.url, info.referrer, info.mimeType, info.progress,
						info.retryCount);
				if (taskData != null) {
					taskData.setPost(info.isPaused);
					taskData.setMultipart(info.isCompleted);
					taskData.setString("download_post_body", info.errorMessage);
					taskData.setString("download_taskrefuri", info.fileName);
					if (!StringUtils2.isEmpty(info.userAgent)) {
						taskData.setString("download_cookies", info.userAgent);
					}
					taskData.setString("download_user_agent", info.savePath);
					if (!TextUtils.isEmpty(info.pageTitle)) {
						taskData.setString("download_originaluri", info.pageTitle);
					}
					// Only requests whose progress value is 102 carry lastModified as the task
					// title.
					if (info.progress == 102) {
						taskData.setString("download_title", info.lastModified);
					}
					int requestId = DownloadTaskManager.addTask(taskData, false, false);
					this.taskByRequestId.put(requestId, info);
					return;
				}
			}
			// Reached when the URL is empty or DownloadTaskData.create returned null.
			info.notifyChange(CreateTaskResult.CREATE_TASK_FAIL_PARAMS_ERROR);
			this.createDefaultTask();
		}
	}

	public final void showUnavailableStorageDialog(Runnable runnable) {
		ThemeManager.getInstance().getTheme();
		DialogWrapper dialog = MessageDialog.create(this.context, ThemeResources.getString(453));
		AbstractDialog window = dialog.window;
		window.setNeutralButton();
		String template = ThemeResources.getString(1918);
		String highlight = ThemeResources.getString(1919);
		// The highlight phrase is formatted into the template and then found again so only that
		// phrase is coloured. If it is missing from the result (index -1), no span is set. Flag 33
		// is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
		String message = StringUtils2.formatArgs(template, new String[]{highlight.toString()});
		SpannableString spannable = new SpannableString(message);
		int index = message.indexOf(highlight);
		if (index != -1) {
			spannable.setSpan(new ForegroundColorSpan(ThemeResources.getColor("file_storage_unavail_dialog_hightlight_tips")),
					index, highlight.length() + index, 33);
		}
		window.setMessage(spannable);
		View divider = new View(this.context);
		divider.setBackgroundColor(ThemeResources.getColor("baselist_foldingbar_divider_color"));
		// A 1-pixel full-width divider, with equal top and bottom margins, separates the message
		// from the buttons.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		params.bottomMargin = (int) ThemeResources.getDimension(R.dimen.download_dlg_diverder_margin);
		params.topMargin = (int) ThemeResources.getDimension(R.dimen.download_dlg_diverder_margin);
		window.setNeutralButton();
		window.addViewWithParams(divider, params);
		window.setPositiveButton();
		window.setButtonText((CharSequence) ThemeResources.getString(1920));
		window.setNeutralButton();
		window.setSummary(ThemeResources.getString(1921), AbstractDialog.closeButtonId);
		window.setSummary(ThemeResources.getString(1922), AbstractDialog.confirmButtonId);
		window.highlightViewId = AbstractDialog.confirmButtonId;
		// Clicks go through StatsClickListener, which receives the caller's runnable. The dialog's
		// appearance is counted before it is shown.
		window.clickInterceptor = new StatsClickListener(this, runnable);
		StatsModel.addCustomStats("knsd_01");
		dialog.show();
	}

	public final void createTaskFromBundle(Bundle bundle) {
		String fileName = null;
		String referUrl = bundle.getString("bundle_download_ext_referurl");
		String command = bundle.getString("bundle_download_ext_command");
		if (command != null && command.startsWith("ext:uc_dw:")) {
			String[] parts = command.substring(10).split("\\|");
			String savePath = StoragePathHelper.getSavePath();
			String url = null;
			String cookies = null;
			for (int index = 0; index < parts.length; index++) {
				if (index == 0) {
					url = parts[index];
				} else if (index == 1) {
					try {
						fileName = URLDecoder.decode(parts[index]);
					} catch (Exception e) {
						ErrorReporter.report();
					}
				} else if (index == 2) {
					cookies = parts[index];
				} else if (index == 3 && parts[index].length() > 0) {
					referUrl = parts[index];
				}
			}
			// A missing or undecodable name is taken from the URL instead.
			if (StringUtils2.isEmpty(fileName)) {
				fileName = URLUtil.getFileNameFromUrl(url);
			}
			if (StringUtils2.isEmpty(url)) {
				this.createDefaultTask();
			} else {
				DownloadRequestInfo info = new DownloadRequestInfo(url);
				info.fileName = referUrl;
				info.referrer = savePath;
				info.mimeType = fileName;
				info.userAgent = cookies;
				// EXTERNAL priority picks createTask's confirmation mode for these commands.
				info.priority = DownloadState.EXTERNAL;
				this.createTask(info);
			}
		}
	}

	final void showCreateTaskDialog(boolean useNewTaskDialog, byte taskType, String title, DownloadRequestInfo info, int dialogType) {
		ThemeManager.getInstance().getTheme();
		// Cleared first, so a caller that wants the flag set, such as createDefaultTask, must set
		// it after this returns.
		this.creatingDefaultTask = false;
		if (info != null) {
			if (this.taskListener != null) {
				String url = info.url;
				UCAssert.mustOk(url != null);
				this.taskListener.onSelected(url);
			}
			DialogWrapper dialog;
			// The NewTaskDialog brings its own layout. The TextDialog path builds its rows here: a
			// link field for type 90, the name field, and a directory row.
			if (useNewTaskDialog) {
				dialog = new NewTaskDialog(this.context);
			} else {
				dialog = TextDialog.createWithFlag(this.context, TitleIconType.EDIT, title);
				if (taskType == 90) {
					((TextDialog) dialog).addInputField(ThemeResources.getString(365), this.idTitle);
					((EditText) dialog.window.findViewById(this.idTitle)).setText(info.url);
				}
				DialogWrapper inputDialog = (TextDialog) dialog;
				int inputLayoutId = this.idInputLayout;
				int inputId = this.idInput;
				inputDialog.window.setNeutralButton().setInputLayout(inputLayoutId, inputId);
				// This row's label slot is an empty image: the field names itself, as the rename
				// dialog's label (545) names the same field.
				((EditText) inputDialog.window.findViewById(inputId)).setHint(ThemeResources.getString(545));
				AbstractDialog window = dialog.window;
				window.setNeutralButton();
				ThemeResources.getString(367);
				int dirButtonId = this.idInputText;
				int scrollId = this.idScroll;
				Resources resources = this.context.getResources();
				int xPadding = (int) resources.getDimension(R.dimen.dialog_edittext_xpadding);
				int xPaddingRight = (int) resources.getDimension(R.dimen.dialog_edittext_xpadding_right);
				int buttonHeight = (int) resources.getDimension(R.dimen.dialog_button_height);
				int editHeight = (int) resources.getDimension(R.dimen.dialog_edittext_height);
				int topMargin = (int) resources.getDimension(R.dimen.dialog_edittext_top_margin);
				int imageTopPadding = (int) resources.getDimension(R.dimen.dialog_image_edit_top_padding);
				int imageBottomPadding = (int) resources.getDimension(R.dimen.dialog_image_edit_bottom_padding);
				LinearLayout layout = new LinearLayout(this.context);
				layout.setGravity(Gravity.CENTER);
				HorizontalScrollView scrollView = new HorizontalScrollView(this.context);
				scrollView.setHorizontalScrollBarEnabled(false);
				scrollView.setFillViewport(true);
				scrollView.setId(scrollId);
				ThemeManager.getInstance().getTheme();
				ImageView icon = new ImageView(this.context);
				icon.setScaleType(ImageView.ScaleType.FIT_XY);
				icon.setBackgroundDrawable(ThemeResources.getDrawable("input_dir_text_background.9.png"));
				icon.setPadding(xPadding, imageTopPadding, xPaddingRight, imageBottomPadding);
				icon.setImageDrawable(ThemeResources.getDrawable("dialog_dir.png"));
				icon.setId(this.idIcon);
				// The directory button shows the save path; its text is set further below, and
				// only on this path. Ellipsis at the start keeps the end of a long path visible.
				// Gravity 19 is CENTER_VERTICAL|LEFT.
				DialogButton dirButton = window.addInputButton("", dirButtonId, new int[]{xPadding, 0, 0, 0});
				dirButton.setBackgroundSelector("dialog_input_dir_selector.xml");
				dirButton.setTextColorSelector("dialog_edit_button_text_color_selector.xml");
				dirButton.setMinimumHeight(buttonHeight);
				dirButton.setGravity(19);
				dirButton.setEllipsize(TextUtils.TruncateAt.START);
				dirButton.applyTheme();
				LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, editHeight);
				// Zero width with weight 1 lets the scroll view take all the width the icon
				// leaves.
				LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(0, editHeight);
				iconParams.setMargins(0, topMargin, 0, topMargin);
				scrollParams.setMargins(0, topMargin, 0, topMargin);
				scrollParams.weight = 1.0F;
				layout.addView(icon, iconParams);
				scrollView.addView(dirButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				layout.addView(scrollView, scrollParams);
				window.addView(layout);
			}
			// Default message, replaced below by the first error found.
			dialog.setMessageText(ThemeResources.getString(453));
			boolean hasEnoughSpace = true;
			// Free space counts as too small only when it is known (non-zero) and at most the
			// size. For example, size 100 with exactly 100 free gives an error here, while
			// createTask would not have forced a dialog for the same numbers.
			if (info.totalSize > 0L) {
				long available = DownloadController.getAvailableSpace(info.referrer);
				hasEnoughSpace = !(available != 0L && available <= info.totalSize);
			}
			String savePath;
			if (TextUtils.isEmpty(info.referrer)) {
				savePath = StoragePathHelper.getSavePath();
			} else {
				savePath = info.referrer;
			}
			if (!useNewTaskDialog) {
				((TextView) dialog.window.findViewById(this.idInputText)).setText(savePath);
			}
			String errorMessage;
			// Errors are checked in order: unusable directory, then low space, then the
			// install-extension warning. Only whether that warning exists matters; the generic
			// string is shown in its place.
			if (!TextUtils.isEmpty(savePath) && !StoragePathHelper.ensureDirectory(savePath)) {
				errorMessage = ThemeResources.getString(505);
				StatsModel.addCustomStats("knsd_02");
			} else if (!hasEnoughSpace) {
				errorMessage = ThemeResources.getString(1980);
			} else if (buildExtensionWarning(info) != null) {
				errorMessage = ThemeResources.getString(2463);
			} else {
				errorMessage = null;
			}
			if (!TextUtils.isEmpty(errorMessage)) {
				if (dialog instanceof NewTaskDialog) {
					NewTaskDialogView contentView = ((NewTaskDialog) dialog).getContentView();
					if (contentView.errorView != null) {
						if (!TextUtils.isEmpty(errorMessage)) {
							contentView.errorView.setText(errorMessage);
							contentView.errorView.setVisibility(View.VISIBLE);
						} else {
							contentView.errorView.setVisibility(View.GONE);
						}
					}
				} else {
					dialog.setMessageText(errorMessage);
					dialog.window.onHintChanged("vertical_dialog_title_error_color");
				}
			}
			dialog.setCallback(new MagnetNameListener(this, info, dialog));
			// The fallback text stays when the size is unknown or cannot be formatted.
			String sizeText = ThemeResources.getString(1180);
			if (info.totalSize > 0L) {
				sizeText = formatSize("" + info.totalSize, ThemeResources.getString(1180));
			}
			int securityLevel = info.errorCode;
			String cookie = info.cookie;
			if (StringUtils2.isEmpty(cookie)) {
				cookie = "";
			}
			if (dialog instanceof TextDialog) {
				dialog.setDialogContentView(new SecurityTipsView(this.context, sizeText, securityLevel, cookie));
			} else if (dialog instanceof NewTaskDialog) {
				NewTaskDialogView contentView = ((NewTaskDialog) dialog).getContentView();
				if (contentView.detailView != null) {
					TextView detailView = contentView.detailView;
					ThemeManager.getInstance().getTheme();
					detailView.setText(ThemeResources.getString(1179) + sizeText);
				}
				NewTaskDialogView levelView = ((NewTaskDialog) dialog).getContentView();
				// The NewTaskDialog accepts levels 0, 2, 3 and 4. Any other value, including the 1
				// from createDefaultTask, shows level 1.
				switch (securityLevel) {
					case 0:
					case 2:
					case 3:
					case 4:
						levelView.securityLevel = securityLevel;
						break;
					default:
						levelView.securityLevel = 1;
						break;
				}
				levelView.updateSecurityView();
			}
			String addonId;
			// Add-on id used only for the recommendation stats below.
			if (this.exDownloadAddon == null) {
				addonId = "com.pp.assistant";
			} else {
				addonId = this.exDownloadAddon.addon_id;
			}
			// The dialog type picks the button set and highlight. Types 1, 13 and 14 are
			// identical. Types 2 and 6 add a skip button when high-speed is on, and that button
			// then keeps the highlight. Types 7 and 10 swap cancel for the secondary button on
			// magnet links. Types 8 and 15 use list items with subtitles. Unknown types get
			// positive, negative and other.
			switch (dialogType) {
				case 1:
					dialog.addButtons(new int[]{this.idButtonPositive, this.idButtonNegative},
							new String[]{ThemeResources.getString(481), ThemeResources.getString(479)});
					dialog.window.highlightViewId = this.idButtonPositive;
					break;
				case 2:
					if (PpAssistantHelper.isHighSpeedEnabled()) {
						this.showAddonRecommend(dialog);
						dialog.addButtons(new int[]{this.idButtonPositive, this.idButtonNegative},
								new String[]{ThemeResources.getString(481), ThemeResources.getString(479)});
					} else {
						dialog.addButtons(new int[]{this.idButtonPositive, this.idButtonNegative, this.idButtonNeutral},
								new String[]{ThemeResources.getString(481), ThemeResources.getString(479),
										ThemeResources.getString(482)});
						dialog.window.highlightViewId = this.idButtonPositive;
					}
					StatsModel.addAddonSpacStat(addonId, "recommend_pp");
					break;
				case 3:
					dialog.addButtons(new int[]{this.idButtonPositive, this.idButtonNegative, this.idButtonLink},
							new String[]{ThemeResources.getString(481), ThemeResources.getString(479), this.actionLabel});
					if (this.downloadAddon != null && this.downloadAddon.addon_id != null
							&& this.downloadAddon.addon_id.contains("com.xunlei")) {
						StatsModel.addAddonSpacStat(this.downloadAddon.addon_id, "recommend");
					}
					dialog.window.highlightViewId = this.idButtonPositive;
					break;
				case 4:
					dialog.addButtons(new int[]{this.idButtonPositive, this.idButtonNegative, this.idButtonAddon},
							new String[]{ThemeResources.getString(481), ThemeResources.getString(479),
									this.addonAdapter.getValue()});
					dialog.window.highlightViewId = this.idButtonPositive;
					break;
				case 5:
					dialog.addButtons(new int[]{this.idButtonPositive, this.idButtonSecondary},
							new String[]{ThemeResources.getString(481), ThemeResources.getString(261)});
					dialog.window.highlightViewId = this.idButtonPositive;
					break;
				case 6:
					if (PpAssistantHelper.isHighSpeedEnabled()) {
						this.showAddonRecommend(dialog);
						dialog.addButtons(new int[]{this.idButtonNegative}, new String[]{ThemeResources.getString(479)});
					} else {
						dialog.addButtons(new int[]{this.idButtonNegative, this.idButtonNeutral},
								new String[]{ThemeResources.getString(479), ThemeResources.getString(482)});
						dialog.window.highlightViewId = this.idButtonNeutral;
					}
					StatsModel.addAddonSpacStat(addonId, "recommend_pp");
					break;
				case 7:
					if (info.url != null && info.url.startsWith("magnet")) {
						dialog.addButtons(new int[]{this.idButtonSecondary, this.idButtonAddon},
								new String[]{ThemeResources.getString(261), this.addonAdapter.getValue()});
					} else {
						dialog.addButtons(new int[]{this.idButtonNegative, this.idButtonAddon},
								new String[]{ThemeResources.getString(479), this.addonAdapter.getValue()});
					}
					dialog.window.highlightViewId = this.idButtonAddon;
					break;
				case 8:
					{
						String subtitle = getSavePathText();
						dialog.addItemWithSubtitle(this.actionLabel, subtitle, this.idButtonLink, true);
						dialog.addButton(ThemeResources.getString(479), this.idButtonNegative);
						if (this.downloadAddon != null && this.downloadAddon.addon_id != null
								&& this.downloadAddon.addon_id.contains("com.xunlei")) {
							StatsModel.addAddonSpacStat(this.downloadAddon.addon_id, "recommend");
						}
						break;
					}
				case 10:
					if (info.url != null && info.url.startsWith("magnet")) {
						dialog.addButtons(new int[]{this.idButtonSecondary, this.idButtonOther},
								new String[]{ThemeResources.getString(261), ThemeResources.getString(480)});
					} else {
						dialog.addButtons(new int[]{this.idButtonNegative, this.idButtonOther},
								new String[]{ThemeResources.getString(479), ThemeResources.getString(480)});
					}
					dialog.window.highlightViewId = this.idButtonOther;
					break;
				case 11:
					{
						int[] ids = {this.idButtonNegative};
						String[] labels = new String[1];
						ThemeManager.getInstance().getTheme();
						labels[0] = ThemeResources.getString(479);
						dialog.addButtons(ids, labels);
						dialog.window.highlightViewId = this.idButtonNegative;
						break;
					}
				case 12:
					dialog.addButtons(new int[]{this.idButtonPrimary, this.idButtonNegative, this.idButtonStatus},
							new String[]{ThemeResources.getString(2538), ThemeResources.getString(479),
									ThemeResources.getString(2539)});
					dialog.window.highlightViewId = this.idButtonPrimary;
					break;
				case 13:
					dialog.addButtons(new int[]{this.idButtonPositive, this.idButtonNegative},
							new String[]{ThemeResources.getString(481), ThemeResources.getString(479)});
					dialog.window.highlightViewId = this.idButtonPositive;
					break;
				case 14:
					dialog.addButtons(new int[]{this.idButtonPositive, this.idButtonNegative},
							new String[]{ThemeResources.getString(481), ThemeResources.getString(479)});
					dialog.window.highlightViewId = this.idButtonPositive;
					break;
				case 15:
					{
						ThemeManager.getInstance().getTheme();
						String template = ThemeResources.getString(2552);
						String statusText = DownloadController.isXunleiOutdated()
								? String.format(template, ThemeResources.getString(2554))
								: String.format(template, ThemeResources.getString(2553));
						String subtitle = getSavePathText();
						dialog.addItemWithSubtitle(this.actionLabel, subtitle, this.idButtonLink, true);
						dialog.addButton(ThemeResources.getString(479), this.idButtonNegative);
						dialog.addItemWithSubtitle(ThemeResources.getString(2539), statusText, this.idButtonExtra, false);
						break;
					}
				case 16:
					dialog.addButtons(new int[]{this.idButtonPrimary, this.idButtonNegative},
							new String[]{ThemeResources.getString(2538), ThemeResources.getString(479)});
					dialog.window.highlightViewId = this.idButtonPrimary;
					break;
				default:
					dialog.addButtons(new int[]{this.idButtonPositive, this.idButtonNegative, this.idButtonOther},
							new String[]{ThemeResources.getString(481), ThemeResources.getString(479),
									ThemeResources.getString(480)});
					dialog.window.highlightViewId = this.idButtonPositive;
					break;
			}
			TouchActionListener touchListener = new TouchActionListener(this);
			dialog.window.touchInterceptor = touchListener;
			dialog.setClickListener(new KeyActionListener(this));
			// The dialog listener gets the task type, request, dialog and type, which is enough
			// for it to choose between startDownload, handOverDownload, downloadWithAssistant and
			// cancelTask.
			dialog.setListener(new DownloadDialogListener(this, taskType, info, dialog, dialogType));
			dialog.show();
			DownloadController.doNothing();
			StatsModel.addCustomStats("dl_19");
			if (info != null) {
				String url = info.url;
				if (!StringUtils2.isEmpty(url) && url.endsWith(".torrent")) {
					StatsModel.addCustomStats("dl_pop_06");
				}
			}
		}
	}

	/**
	 * Despite its name, this returns the template filled with one of two status strings, chosen by
	 * the controller's isXunleiOutdated() result.
	 */
	private static String getSavePathText() {
		ThemeManager.getInstance().getTheme();
		String template = ThemeResources.getString(2551);
		return DownloadController.isXunleiOutdated() ? String.format(template, ThemeResources.getString(2554))
				: String.format(template, ThemeResources.getString(2553));
	}

	/**
	 * Adds the skip button and moves the highlight to it. A null dialog is ignored.
	 */
	private void showAddonRecommend(DialogWrapper dialog) {
		if (dialog != null) {
			ThemeManager.getInstance().getTheme();
			dialog.addButton(ThemeResources.getString(2560), this.idButtonSkip);
			dialog.window.highlightViewId = this.idButtonSkip;
			StatsModel.addCustomStats("lisk15");
		}
	}

	/**
	 * Returns red text when the name, stored in info.mimeType, ends with an install extension. For
	 * example, "a.sisx" matches "sisx" and replaces "#name#" with it. Returns null for an empty
	 * name, no match, or any exception.
	 */
	private static CharSequence buildExtensionWarning(DownloadRequestInfo info) {
		SpannableString warning = null;
		try {
			if (!StringUtils2.isEmpty(info.mimeType)) {
				for (String extension : installExtensions) {
					if (info.mimeType.toLowerCase().endsWith(extension)) {
						ThemeManager.getInstance().getTheme();
						String prefix = ThemeResources.getString(1535);
						String highlighted = ThemeResources.getString(1533).replace("#name#", extension);
						String suffix = highlighted + ThemeResources.getString(1534);
						String text = prefix + suffix;
						SpannableString spannable = new SpannableString(text);
						// -65536 is opaque red (0xFFFF0000). The span covers only the part with
						// the extension, and flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
						spannable.setSpan(new ForegroundColorSpan(-65536), prefix.length(),
								prefix.length() + highlighted.length(), 34);
						return spannable;
					}
				}
				return warning;
			}
		} catch (Exception e) {
		}
		return warning;
	}

	public final void showRetryDialog(byte type, String message) {
		DialogWrapper dialog = MessageDialog2.create(this.context);
		dialog.setTitleText((CharSequence) message);
		ThemeManager.getInstance().getTheme();
		dialog.setTitleIconRes(ThemeResources.getString(456), this.idButtonCopy);
		ThemeManager.getInstance().getTheme();
		String retryText = ThemeResources.getString(267);
		ThemeManager.getInstance().getTheme();
		dialog.setButtons(retryText, ThemeResources.getString(261));
		// The listener receives the type and the dialog, so its retry or cancel action knows which
		// batch it applies to.
		dialog.setListener(new BatchToggleListener(this, type, dialog));
		dialog.window.highlightViewId = AbstractDialog.closeButtonId;
		dialog.show();
	}

	public final void showNewTaskDialog() {
		ThemeManager.getInstance().getTheme();
		String message = ThemeResources.getString(1915);
		DialogWrapper dialog = AlertDialogBuilder.createWithMessage(this.context, message);
		dialog.centerContent();
		dialog.setListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	/**
	 * Shown when a task that runs through a proxy is paused or its partial flag is tapped: such a
	 * download can't resume and starts over.
	 */
	public final void showProxyTip() {
		DialogWrapper dialog = AlertDialogBuilder.createWithMessage(this.context, ThemeResources.getString(R.string.download_proxy_tip));
		dialog.centerContent();
		dialog.setListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	public final void showRenameDialog(String title, String name, int requestCode) {
		TextDialog dialog = TextDialog.create(this.context, TitleIconType.EDIT, title);
		ThemeManager.getInstance().getTheme();
		dialog.addInputField(ThemeResources.getString(545), this.idInput).showSoftInputDelayed();
		((EditText) dialog.window.findViewById(this.idInput)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
		dialog.setCallback(new RenameDialogInitListener(this, name));
		dialog.setListener(new RenameConfirmListener(this, requestCode, title, name, dialog));
		dialog.show();
	}

	public final void showTaskErrorDialog(int value, DownloadTaskData taskData) {
		// Missing task data, or task data without a "full_url" extra, forces value 83. So 82
		// changes the title and positive label only for a task that has a full URL.
		if (taskData == null) {
			value = 83;
		} else if (StringUtils2.isEmpty(taskData.getExtra("full_url"))) {
			value = 83;
		}
		ThemeManager.getInstance().getTheme();
		DialogWrapper dialog = MessageDialog.create(this.context, ThemeResources.getString(1019));
		String text = ThemeResources.getString(465);
		String title = ThemeResources.getString(463);
		String positiveText = ThemeResources.getString(971);
		String negativeText = ThemeResources.getString(261);
		if (value == 82) {
			title = ThemeResources.getString(464);
			positiveText = ThemeResources.getString(468);
		}
		dialog.setText(text);
		dialog.setTitleText((CharSequence) title);
		dialog.setButtons(positiveText, negativeText);
		dialog.setListener(new TaskActionDialogListener(this, value, taskData));
		dialog.show();
	}

	/**
	 * Parses the decimal string and formats it. Any failure, such as "abc", returns the fallback
	 * unchanged.
	 */
	private static String formatSize(String size, String fallback) {
		try {
			fallback = FileUtil.formatSize(Long.valueOf(size).longValue());
		} catch (Exception e) {
		}
		return fallback;
	}

	public final void showCreateFailedDialog(String url, String fileName, String savePath) {
		ThemeManager.getInstance().getTheme();
		GenericDialog dialog = new GenericDialog(this.context);
		String title = ThemeResources.getString(2547);
		dialog.setTitleText((CharSequence) title);
		// With the app installed, a plain item with the primary id is shown. Otherwise an item
		// with a status subtitle and the link id is shown, so the listener can tell the two cases
		// apart by id.
		if (DownloadController.isXunleiInstalled()) {
			dialog.addItem(ThemeResources.getString(2538), this.idButtonPrimary, true);
		} else {
			String subtitle = getSavePathText();
			dialog.addItemWithSubtitle(ThemeResources.getString(2538), subtitle, this.idButtonLink, true);
		}
		dialog.addButton(ThemeResources.getString(2549), this.idButtonBack);
		dialog.setListener(new TorrentDialogListener(this, fileName, savePath, url));
		dialog.show();
	}
}
