/*
 * Handles plugin download requests that arrive as dispatcher messages, and tracks download tasks
 * of type 7 for those plugins. Message 1227 shows a standalone-Flash-app dialog when that app
 * qualifies. Otherwise it caches the request or shows one confirmation dialog per plugin id
 * through UpgradeDialogManager. Message 1231 marks the request ready to install and caches it.
 * Cached requests live in pendingTasks until a download event or onUpgradeFinished writes a status
 * of 0, 1 or 2 to the request's web view and removes them. The dialog manager reports button
 * outcomes back through the UpgradeStatusListener methods here: onUpgradeAvailable creates or
 * reuses a type-7 task, dispatches message 1173, or shows an install dialog.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Message;
import android.os.SystemProperties;

import com.MelvaLor.model.PluginModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.browser.download.DownloadState;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.DownloadTaskCenter;
import com.uc.browser.download.service.TaskListener;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.browser.navigation.model.PluginDownloadInfo;
import com.uc.browser.navigation.model.PluginTaskRegistry;
import com.uc.browser.navigation.model.UrlMatcher;
import com.uc.browser.webwindow.WebViewController;
import com.uc.framework.MenuPanelManager;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.StoragePathHelper;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PluginDownloadHandler extends UpgradeHandler implements UpgradeStatusListener, TaskListener {
    /**
     * Built once on first need and shared by every instance, since it is static.
     */
    private static Signature[] signatures;
    /**
     * Filled by cacheTask under the plugin id, but looked up by "download_product_name" in onEvent
     * and by item title elsewhere, so those values must equal the plugin id for an entry to be
     * found.
     */
    private HashMap pendingTasks = new HashMap();
    /**
     * Holds the context and the per-plugin dialog map; the constructor sets this handler as its
     * status listener, so dialog choices come back to the listener methods below.
     */
    private UpgradeDialogManager dialogHelper;

    public PluginDownloadHandler(Context context, MessageDispatcher dispatcher, MenuPanelManager panelManager) {
        super(context, dispatcher, panelManager);
        this.dialogHelper = new UpgradeDialogManager(context);
        this.dialogHelper.statusListener = this;
        DownloadTaskCenter.getInstance().addListener(this);
    }

    @Override
    public final void handleMessage(Message msg) {
        // 1227 carries a new plugin request and 1231 a request whose package is ready to install;
        // any other code, or an object that isn't PluginDownloadInfo, is ignored.
        if (msg.what == 1227) {
            if (msg.obj instanceof PluginDownloadInfo) {
                PluginDownloadInfo pdi = (PluginDownloadInfo) msg.obj;
                // A standalone Flash player app on KitKat and later replaces the plugin download
                boolean flashAppInstalled = PluginModel.isFlashPlugin(pdi.pluginName) && Build.VERSION.SDK_INT >= 19 && isPluginInstalled("com.adobe.flashplayer");
                if (flashAppInstalled) {
                    UpgradeDialogManager dialogHelper = this.dialogHelper;
                    ThemeManager.getInstance().refresh();
                    DialogWrapper flashDialog = AlertDialogBuilder.create(dialogHelper.context, ThemeResources.getString(39));
                    flashDialog.setText(ThemeResources.getString(38));
                    flashDialog.setButtons(ThemeResources.getString(40), ThemeResources.getString(41));
                    flashDialog.window.highlightViewId = AbstractDialog.closeButtonId;
                    flashDialog.setListener(new FlashPluginInstallListener(dialogHelper));
                    flashDialog.show();
                } else if (!StringUtils2.isEmpty(pdi.pluginId)) {
                    // Each new request starts its retry count at zero.
                    pdi.retryCount = 0;
                    // Auto-download requests skip the confirmation dialog and are only cached.
                    if (pdi.autoDownload) {
                        cacheTask(pdi);
                    } else {
                        UpgradeDialogManager dialogHelper = this.dialogHelper;
                        String pluginId = pdi.pluginId;
                        DialogWrapper existingDialog = (DialogWrapper) dialogHelper.dialogs.get(pluginId);
                        // Only one confirmation dialog per plugin is shown at a time
                        if (existingDialog == null || !existingDialog.window.isShowing()) {
                            // A stored dialog that is no longer showing is discarded, so a new one
                            // can be shown for the same plugin.
                            if (existingDialog != null) {
                                dialogHelper.dialogs.remove(pluginId);
                            }
                            ThemeManager.getInstance().refresh();
                            String pluginDownloadTip = PluginModel.getPluginDownloadTip(pluginId);
                            // The model's tip is used unless it is null or only whitespace; for
                            // example "  " trims to length 0 and falls back to string 1013 for
                            // "ucxunlei" or 659 for any other id.
                            String tip = (pluginDownloadTip == null || pluginDownloadTip.trim().length() == 0) ? ThemeResources.getString("ucxunlei".equalsIgnoreCase(pluginId) ? 1013 : 659) : pluginDownloadTip;
                            DialogWrapper confirmDialog = AlertDialogBuilder.create(dialogHelper.context, tip);
                            confirmDialog.setButtons(PluginModel.getPluginDownloadConfirmText(pdi.pluginName), PluginModel.getPluginDownloadCancelText(pdi.pluginName));
                            confirmDialog.window.highlightViewId = AbstractDialog.closeButtonId;
                            confirmDialog.setListener(new UpgradeActionListener(dialogHelper, pdi));
                            // The dismiss callback is given the same id the dialog is stored under
                            // below.
                            confirmDialog.window.setOnDismissListener(new UpgradeDismissCleanup(dialogHelper, pluginId));
                            confirmDialog.show();
                            dialogHelper.dialogs.put(pluginId, confirmDialog);
                        }
                        // Counted for every non-auto flash request, even when an existing dialog
                        // is still showing and no new one appears.
                        if (PluginModel.isFlashPlugin(pdi.pluginName)) {
                            StatsModel.addCustomStats("Fls_dlg");
                        }
                    }
                }
            }
        } else if (msg.what == 1231 && (msg.obj instanceof PluginDownloadInfo)) {
            ((PluginDownloadInfo) msg.obj).readyToInstall = true;
            cacheTask((PluginDownloadInfo) msg.obj);
        }
    }

    @Override
    public final void onEvent(int event, Object data) {
        // Only type-7 tasks with a cached request are handled. The web view status is written only
        // when a web view exists and isn't attached.
        if (data instanceof DownloadTaskData) {
            DownloadTaskData downloadTask = (DownloadTaskData) data;
            if (downloadTask.getInt("download_type") == 7) {
                String productName = downloadTask.getString("download_product_name");
                PluginDownloadInfo pluginDownloadInfo = (PluginDownloadInfo) this.pendingTasks.get(productName);
                if (pluginDownloadInfo != null) {
                    int state = downloadTask.getInt("download_state");
                    // State 1005 writes 1 and drops the entry; states 1003, 1002 and 1007 write 0
                    // and keep it; state 1006 or event code 1008 writes 2 and drops it.
                    if (state == 1005) {
                        WebViewController webViewController = pluginDownloadInfo.webView;
                        if (webViewController != null && !webViewController.isAttached()) {
                            webViewController.putIntPrefSecond(productName, 1);
                        }
                        this.pendingTasks.remove(productName);
                    } else if (state == 1003 || state == 1002 || state == 1007) {
                        WebViewController webViewController = pluginDownloadInfo.webView;
                        if (webViewController != null && !webViewController.isAttached()) {
                            webViewController.putIntPrefSecond(productName, 0);
                        }
                    } else if (state == 1006 || event == 1008) {
                        WebViewController webViewController = pluginDownloadInfo.webView;
                        if (webViewController != null && !webViewController.isAttached()) {
                            webViewController.putIntPrefSecond(productName, 2);
                        }
                        this.pendingTasks.remove(productName);
                    }
                }
            }
        }
    }

    /**
     * Null requests and null ids are ignored. A later request for the same id replaces the earlier
     * entry, and every cached entry is marked cacheState 1 and registered with the shared
     * registry.
     */
    private void cacheTask(PluginDownloadInfo pluginDownloadInfo) {
        if (pluginDownloadInfo != null) {
            String pluginId = pluginDownloadInfo.pluginId;
            if (pluginId != null) {
                if (PluginModel.isBaiduVideoPlugin(pluginDownloadInfo.pluginName)) {
                    StatsModel.addCustomStats("uvd01");
                }
                boolean knownPlugin = "wtamsfslite".equalsIgnoreCase(pluginId);
                knownPlugin = (knownPlugin || "adbfs10".equalsIgnoreCase(pluginId)) || "qvoda".equalsIgnoreCase(pluginId);
                knownPlugin = (knownPlugin || "qvodb".equalsIgnoreCase(pluginId)) || "bdvideoplugin".equalsIgnoreCase(pluginId);
                "ucxunlei".equalsIgnoreCase(pluginId);
                pluginDownloadInfo.cacheState = 1;
                this.pendingTasks.put(pluginId, pluginDownloadInfo);
                PluginTaskRegistry.getInstance().register(pluginDownloadInfo);
            }
        }
    }

    /**
     * A null URL only shows the error toast; otherwise the URL is wrapped in a request at default
     * priority and dispatched as message 1173 with zero delay.
     */
    private static void startPluginDownload(String url) {
        if (url == null) {
            showErrorToast();
            return;
        }
        DownloadRequestInfo downloadRequestInfo = new DownloadRequestInfo(url);
        downloadRequestInfo.priority = DownloadState.DEFAULT;
        Message message = new Message();
        message.what = 1173;
        message.obj = downloadRequestInfo;
        MessageDispatcher.sendDelayed(message, 0L);
    }

    @Override
    public final void onUpgradeAvailable(NavigationItem pluginItem) {
        if (pluginItem != null) {
            // A disabled item is still handled when its count is exactly 1; with any other count
            // it only gets toast 1008.
            boolean singleItem = pluginItem.count == 1;
            if (!pluginItem.isEnabled() && !singleItem) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().refresh();
                toastManager.show((byte) 0, ThemeResources.getString(1008), 0);
            } else {
                String url = pluginItem.imageUrl;
                // An empty URL is treated as finished, which writes status 2, drops the entry, and
                // shows the error toast unless count is 1.
                if (StringUtils2.isEmpty(url)) {
                    onUpgradeFinished(pluginItem);
                } else {
                    String title = pluginItem.getTitle();
                    PluginDownloadInfo pluginDownloadInfo = (PluginDownloadInfo) this.pendingTasks.get(title);
                    // Every id except the two named here gets the start toast. When no entry is
                    // cached, the toast is all that happens.
                    if (!"adbfs10".equalsIgnoreCase(title) && !"wtamsfslite".equalsIgnoreCase(title)) {
                        ThemeManager.getInstance().refresh();
                        String startTip = ThemeResources.getString(1928);
                        ToastManager.getInstance().show((byte) 0, startTip, 0);
                        if (pluginDownloadInfo != null) {
                            // cacheTask always sets cacheState to 1, so cached entries dispatch
                            // the download straight away; the branch below covers entries with any
                            // other state.
                            if (pluginDownloadInfo.cacheState == 1) {
                                startPluginDownload(url);
                            } else {
                                String taskUrl = pluginItem.imageUrl;
                                DownloadTaskData downloadTaskData = findExistingTask(taskUrl);
                                String itemTitle = pluginItem.getTitle();
                                // With no existing task whose file is present, a new type-7 task
                                // is saved in the save path, named after the URL's file name.
                                if (downloadTaskData == null) {
                                    String fileNameFromUrl = URLUtil.getFileNameFromUrl(taskUrl);
                                    DownloadTaskData newTask = DownloadTaskData.create(taskUrl, StoragePathHelper.getSavePath(), fileNameFromUrl, 7, 2);
                                    DownloadTaskCenter.getInstance();
                                    DownloadTaskCenter.saveTask(newTask, true);
                                } else if (downloadTaskData.getInt("download_state") == 1005) {
                                    WebViewController webViewController = pluginDownloadInfo.webView;
                                    if (webViewController != null && !webViewController.isAttached()) {
                                        webViewController.putIntPrefSecond(itemTitle, 1);
                                    }
                                } else {
                                    DownloadTaskCenter.getInstance();
                                    DownloadTaskManager.setTaskEnabled(downloadTaskData.getInt("download_taskid"), false);
                                    WebViewController webViewController = pluginDownloadInfo.webView;
                                    if (webViewController != null && !webViewController.isAttached()) {
                                        webViewController.putIntPrefSecond(itemTitle, 0);
                                    }
                                }
                            }
                        }
                    } else if (pluginDownloadInfo != null && pluginDownloadInfo.readyToInstall) {
                        UpgradeDialogManager upgradeDialogManager = this.dialogHelper;
                        ThemeManager.getInstance().refresh();
                        String message = ThemeResources.getString(1018);
                        String coverUrl = pluginItem.coverUrl;
                        String dialogText = !StringUtils2.isEmpty(coverUrl) ? message + "(" + coverUrl + ")" : message;
                        DialogWrapper create = AlertDialogBuilder.create(upgradeDialogManager.context, dialogText);
                        create.setButtons(ThemeResources.getString(999), ThemeResources.getString(1000));
                        create.window.highlightViewId = AbstractDialog.closeButtonId;
                        create.setListener(new PluginInstallButtonListener(upgradeDialogManager, pluginItem));
                        create.show();
                    } else {
                        startPluginDownload(pluginItem.imageUrl);
                    }
                }
            }
        }
    }

    /**
     * The error toast appears for any non-null item whose count isn't 1. The cached entry for the
     * title, if any, reports status 2 and is removed.
     */
    @Override
    public final void onUpgradeFinished(NavigationItem pluginItem) {
        if (pluginItem != null && pluginItem.count != 1) {
            showErrorToast();
        }
        if (pluginItem != null) {
            String title = pluginItem.getTitle();
            PluginDownloadInfo pluginDownloadInfo = (PluginDownloadInfo) this.pendingTasks.get(title);
            if (pluginDownloadInfo != null) {
                WebViewController webViewController = pluginDownloadInfo.webView;
                if (webViewController != null && !webViewController.isAttached()) {
                    webViewController.putIntPrefSecond(title, 2);
                }
                this.pendingTasks.remove(title);
            }
        }
    }

    /**
     * The path is "download_taskpath" joined directly to "download_taskname", so the stored path
     * must end with a separator.
     */
    private static boolean taskFileExists(DownloadTaskData downloadTaskData) {
        String string = downloadTaskData.getString("download_taskpath");
        string = (string + downloadTaskData.getString("download_taskname"));
        if (new File(string).exists()) {
            return true;
        }
        return false;
    }

    /**
     * All type-7 tasks are searched first and finished ones second. A task matches by
     * case-insensitive equality or UrlMatcher, but only if its file exists, and the first match
     * wins; a null URL returns null.
     */
    private static DownloadTaskData findExistingTask(String url) {
        DownloadTaskData matchedTask;
        if (url != null) {
            List tasksByType = DownloadTaskCenter.getInstance().getTasksByType(7);
            if (tasksByType != null && tasksByType.size() > 0) {
                Iterator it = tasksByType.iterator();
                while (it.hasNext()) {
                    matchedTask = (DownloadTaskData) it.next();
                    String taskUri = matchedTask.getString("download_taskuri");
                    if ((url.equalsIgnoreCase(taskUri) || UrlMatcher.matches(url, taskUri)) && taskFileExists(matchedTask)) {
                        return matchedTask;
                    }
                }
            }
            List finishedTasksByType = DownloadTaskCenter.getInstance().getFinishedTasksByType(7);
            if (finishedTasksByType != null && finishedTasksByType.size() > 0) {
                Iterator it2 = finishedTasksByType.iterator();
                while (it2.hasNext()) {
                    matchedTask = (DownloadTaskData) it2.next();
                    String taskUri = matchedTask.getString("download_taskuri");
                    if ((url.equalsIgnoreCase(taskUri) || UrlMatcher.matches(url, taskUri)) && taskFileExists(matchedTask)) {
                        return matchedTask;
                    }
                }
            }
            matchedTask = null;
        } else {
            matchedTask = null;
        }
        return matchedTask;
    }

    private static void showErrorToast() {
        ThemeManager.getInstance().refresh();
        String errorText = ThemeResources.getString(1006);
        ToastManager.getInstance().show((byte) 0, errorText, 0);
    }

    /**
     * Returns true only when the package exists, requests the webkit plugin permission, carries
     * signatures, and, when "ro.secure" is true, has a signature equal to the embedded one. A
     * missing package is reported and gives false, as does a null package info.
     */
    private boolean isPluginInstalled(String packageName) {
        boolean installed = true;
        PackageManager packageManager = this.context.getPackageManager();
        try {
            // 4160 = GET_PERMISSIONS | GET_SIGNATURES
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 4160);
            if (packageInfo != null) {
                String[] requestedPermissions = packageInfo.requestedPermissions;
                if (requestedPermissions == null) {
                    return false;
                }
                boolean hasPluginPermission = false;
                for (int i = 0; i < requestedPermissions.length; i++) {
                    if ("android.webkit.permission.PLUGIN".equals(requestedPermissions[i])) {
                        hasPluginPermission = true;
                        break;
                    }
                }
                if (!hasPluginPermission) {
                    return false;
                }
                Signature[] packageSignatures = packageInfo.signatures;
                if (packageSignatures == null) {
                    return false;
                }
                // On secure builds the package must be signed with the known Flash player certificate
                if (SystemProperties.getBoolean("ro.secure", false)) {
                    // Built lazily, so the certificate is parsed only the first time a secure
                    // build needs it.
                    if (signatures == null) {
                        signatures = new Signature[]{new Signature("308204c5308203ada003020102020900d7cb412f75f4887e300d06092a864886f70d010105050030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564301e170d3039313030313030323331345a170d3337303231363030323331345a30819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f726174656430820120300d06092a864886f70d01010105000382010d0030820108028201010099724f3e05bbd78843794f357776e04b340e13cb1c9ccb3044865180d7d8fec8166c5bbd876da8b80aa71eb6ba3d4d3455c9a8de162d24a25c4c1cd04c9523affd06a279fc8f0d018f242486bdbb2dbfbf6fcb21ed567879091928b876f7ccebc7bccef157366ebe74e33ae1d7e9373091adab8327482154afc0693a549522f8c796dd84d16e24bb221f5dbb809ca56dd2b6e799c5fa06b6d9c5c09ada54ea4c5db1523a9794ed22a3889e5e05b29f8ee0a8d61efe07ae28f65dece2ff7edc5b1416d7c7aad7f0d35e8f4a4b964dbf50ae9aa6d620157770d974131b3e7e3abd6d163d65758e2f0822db9c88598b9db6263d963d13942c91fc5efe34fc1e06e3020103a382010630820102301d0603551d0e041604145af418e419a639e1657db960996364a37ef20d403081d20603551d230481ca3081c780145af418e419a639e1657db960996364a37ef20d40a181a3a481a030819d310b3009060355040613025553311330110603550408130a43616c69666f726e69613111300f0603550407130853616e204a6f736531233021060355040a131a41646f62652053797374656d7320496e636f72706f7261746564311c301a060355040b1313496e666f726d6174696f6e2053797374656d73312330210603550403131a41646f62652053797374656d7320496e636f72706f7261746564820900d7cb412f75f4887e300c0603551d13040530030101ff300d06092a864886f70d0101050500038201010076c2a11fe303359689c2ebc7b2c398eff8c3f9ad545cdbac75df63bf7b5395b6988d1842d6aa1556d595b5692e08224d667a4c9c438f05e74906c53dd8016dde7004068866f01846365efd146e9bfaa48c9ecf657f87b97c757da11f225c4a24177bf2d7188e6cce2a70a1e8a841a14471eb51457398b8a0addd8b6c8c1538ca8f1e40b4d8b960009ea22c188d28924813d2c0b4a4d334b7cf05507e1fcf0a06fe946c7ffc435e173af6fc3e3400643710acc806f830a14788291d46f2feed9fb5c70423ca747ed1572d752894ac1f19f93989766308579393fabb43649aa8806a313b1ab9a50922a44c2467b9062037f2da0d484d9ffd8fe628eeea629ba637")};
                    }
                    boolean matched = false;
                    // The break leaves only the inner loop, but matched stays true once set, so
                    // one equal signature among all pairs is enough.
                    for (Signature signature : packageSignatures) {
                        for (Signature trusted : signatures) {
                            if (trusted.equals(signature)) {
                                matched = true;
                                break;
                            }
                        }
                    }
                    if (!matched) {
                        return false;
                    }
                }
                return installed;
            }
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report();
        }
        return false;
    }

    /**
     * Flash updates count "Fls_ins" before being cached like any other update.
     */
    @Override
    public final void onUpdateAvailable(PluginDownloadInfo pluginDownloadInfo) {
        if (pluginDownloadInfo != null) {
            if (PluginModel.isFlashPlugin(pluginDownloadInfo.pluginName)) {
                StatsModel.addCustomStats("Fls_ins");
            }
            cacheTask(pluginDownloadInfo);
        }
    }

    @Override
    public final void onNoUpdate(PluginDownloadInfo pluginDownloadInfo) {
        if (pluginDownloadInfo != null && PluginModel.isBaiduVideoPlugin(pluginDownloadInfo.pluginName)) {
            StatsModel.addCustomStats("uvd02");
        }
    }

    /**
     * A null item gets the error toast; otherwise its imageUrl is dispatched, and a null URL there
     * also ends in the toast.
     */
    @Override
    public final void onDownloadStarted(NavigationItem pluginItem) {
        if (pluginItem == null) {
            showErrorToast();
        } else {
            startPluginDownload(pluginItem.imageUrl);
        }
    }
}
