/*
 * Routes string commands from web pages to browser-side actions and returns a string result to the
 * page. handleCommand walks one if/else chain of "shell." names. Most branches do one of three
 * things: send a numbered Message through MessagePackerController (synchronously when a value is
 * needed back), call a model or helper directly, or post a background task through TaskScheduler.
 * Those tasks are given the caller URL and window id, and sendJsCallback can later deliver a
 * result to a page. Queueing branches return "1" when posted and "0" on bad arguments, and
 * branches without their own return fall through to the empty string. Shared mutable state is
 * limited to the lazily created singleton and the two-valued weiboLoginState.
 */
package com.uc.util.hosts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.engine.BackgroundHandler;
import com.uc.addon.engine.AddonPackageInfo;
import com.uc.browser.account.AccountController;
import com.uc.browser.appmanager.AppManagerHelper;
import com.uc.browser.download.LogConfig;
import com.uc.browser.download.LogUploadTask;
import com.uc.browser.BrowserController;
import com.uc.browser.share.ShareParams;
import com.uc.framework.AddonManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.PageOpenRequest;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.BytesUtil;
import com.uc.util.device.DeviceInfo;
import com.uc.upload.FileUtil;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShellCommands {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ShellCommands instance;
    /**
     * Holds 0 or 1. The token command sets it to 1 when it starts a login, and the next such call
     * resets it to 0, so repeated calls alternate between "loading" and "cancel".
     */
    private static byte weiboLoginState = 0;

    // Runs a JavaScript callback with the given result in the page that issued the command.
    static void sendJsCallback(String callback, String result, String url, int windowId) {
        HashMap<String, Object> map = new HashMap<>();
        // Builds a javascript: URL that calls the callback with the result as one single-quoted
        // argument; for callback "onApps" and result "x" this gives javascript:onApps('x').
        map.put("js", "javascript:" + callback + "('" + result + "')");
        map.put("url", url);
        map.put("windowID", windowId);
        Message message = Message.obtain();
        // Message 1612 carries the script together with the page URL and window id, so the
        // receiver can run it in the window that issued the command.
        message.what = 1612;
        message.obj = map;
        MessagePackerController.getInstance().sendMessage(message);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from creating two instances.
     */
    public static ShellCommands getInstance() {
        if (instance == null) {
            synchronized (ShellCommands.class) {
                if (instance == null) {
                    instance = new ShellCommands();
                }
            }
        }
        return instance;
    }

    /**
     * Treats null, "" and the text "null" in any case as absent, so page arguments written as
     * "null" are handled like missing ones; "NULL" gives null, while " " is returned unchanged.
     */
    private static String toNullIfEmpty(String str) {
        if (str == null) {
            return null;
        }
        if (str.length() == 0 || "null".equalsIgnoreCase(str)) {
            return null;
        }
        return str;
    }

    /**
     * Matching is exact and case-sensitive, except for the "shell.novel" prefix and the
     * case-insensitive "shell.debugcmd.sysdata". callerUrl and windowId are passed on wherever a
     * later reply has to reach the same page.
     */
    public final String handleCommand(String command, String[] args, String callerUrl, int windowId) {
        String result;
        // A null, empty or whitespace-only command returns "" before any branch runs.
        if (command == null || "".equals(command) || "".equals(command.trim())) {
            return "";
        }
        if ("shell.notify.toast".equals(command)) {
            // Reads args[0] without a length check, so at least one argument is expected.
            ToastManager.getInstance().showToast((byte) 0, args[0], 0);
        } else if ("shell.appsInfo.notify".equals(command)) {
            if (args.length > 0) {
                AppManagerHelper.getInstance();
                AppManagerHelper.setBadgeText(args[0]);
            }
        } else if ("shell.app.uninstall".equals(command)) {
            // Uninstalls each listed package name in order; a null or empty array does nothing.
            if (!(args == null || args.length <= 0 || args.length <= 0)) {
                for (String packageName : args) {
                    SystemUtil.uninstallApp(packageName);
                }
            }
        } else if ("shell.isFullscreen".equals(command)) {
            // The setting is returned as the literal string "true" or "false".
            if (SettingModel.isFullScreenMode()) {
                result = "true";
            } else {
                result = "false";
            }
            return result;
        } else if ("shell.appsInfo.all".equals(command) || "shell.appsInfo.sys".equals(command) || "shell.appsInfo.user".equals(command)) {
            // args[0] is the callback name the task reports to, so without it nothing is queued
            // and "0" is returned.
            if (args == null || args.length <= 0) {
                return "0";
            }
            // The outer condition guarantees one of the three names matches, giving 0 for all, 1
            // for system and 2 for user apps; -1 is only the starting value.
            int appType = -1;
            if ("shell.appsInfo.all".equals(command)) {
                appType = 0;
            } else if ("shell.appsInfo.sys".equals(command)) {
                appType = 1;
            } else if ("shell.appsInfo.user".equals(command)) {
                appType = 2;
            }
            // "1" means the task was queued, not that it succeeded; the app list arrives later
            // through the callback named in args[0].
            TaskScheduler.post(1, new InstalledApksTask(this, appType, args[0], callerUrl, windowId));
            return "1";
        } else if ("shell.appsInfo.query".equals(command)) {
            // args[0] must be a JSON array of package names and args[1] the callback name; fewer
            // than two arguments return "0".
            if (args != null && args.length >= 2) {
                ArrayList packageNames = new ArrayList();
                try {
                    JSONArray jsonArray = new JSONArray(args[0]);
                    // Accepts 1 to 10 names: an empty array or one with 11 entries returns "0"
                    // without queueing anything.
                    if (jsonArray.length() <= 0 || jsonArray.length() > 10) {
                        return "0";
                    }
                    for (int index = 0; index < jsonArray.length(); index++) {
                        packageNames.add(jsonArray.getString(index));
                    }
                } catch (Exception e) {
                    com.uc.util.assistant.ErrorReporter.report();
                    return "0";
                }
                TaskScheduler.post(1, new QueryAppsTask(this, packageNames, args[1], callerUrl, windowId));
                return "1";
            }
            return "0";
        } else if ("shell.app.start".equals(command)) {
            // Requires a non-null first argument naming the package to launch.
            if (!(args == null || args.length == 0 || args[0] == null || args[0].trim() == "")) {
                try {
                    String packageName = args[0];
                    Context context = AppContext.context;
                    PackageManager packageManager = context.getPackageManager();
                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                    // The launch intent counts as usable only if at least one activity resolves
                    // for it.
                    Boolean valueOf = Boolean.valueOf(packageManager.queryIntentActivities(launchIntentForPackage, 0).size() > 0);
                    if (valueOf.booleanValue()) {
                        // The success counter is recorded before startActivity; each failure path,
                        // including any exception during lookup or launch, records the fail
                        // counter and returns "0".
                        StatsModel.addCustomStats("ym_callapp");
                        context.startActivity(launchIntentForPackage);
                        result = "1";
                    } else {
                        StatsModel.addCustomStats("ym_callapp_fail");
                        result = "0";
                    }
                } catch (Exception e) {
                    StatsModel.addCustomStats("ym_callapp_fail");
                    result = "0";
                }
            } else {
                StatsModel.addCustomStats("ym_callapp_fail");
                result = "0";
            }
            return result;
        } else if ("shell.forceSaveUrl".equals(command)) {
            // Expects six arguments in order: save type, save id, title, url, notice text and
            // signature; with fewer, nothing happens and "" is returned.
            if (!(args == null || args.length < 6)) {
                String saveType = args[0];
                String saveId = args[1];
                String title = args[2];
                String url = args[3];
                String noticeText = args[4];
                String signature = args[5];
                if (!(saveType == null || saveId == null)) {
                    if (signature != null) {
                        // The signature must decode to the type, id and url joined together.
                        StringBuilder sb = new StringBuilder();
                        sb.append(saveType).append(saveId).append(url);
                        String expected = sb.toString();
                        boolean verified = false;
                        try {
                            // The signature is read as ASCII, base64-decoded, passed through
                            // nativeM9Decode and compared as UTF-8 with the joined string; for
                            // type "1", id "42" and url "x" the expected text is "142x".
                            byte[] bytes = signature.getBytes("US-ASCII");
                            if (bytes != null && bytes.length > 0) {
                                byte[] decodeBytes = BytesUtil.base64DecodeBytes(bytes);
                                if (decodeBytes != null && decodeBytes.length > 0) {
                                    byte[] nativeM9Decode = SystemHelper.getInstance().nativeM9Decode(decodeBytes);
                                    if (new String(nativeM9Decode, "UTF-8").equals(expected)) {
                                        verified = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception leaves verified false, so nothing is saved and no
                            // notice is shown.
                            com.uc.util.assistant.ErrorReporter.report();
                        }
                        // Type "1" sends only 1038, "2" only 1363, "3" both, and "4" sends 1363
                        // with an extra screen_index of -1; any other type saves nothing, but the
                        // notice below is still shown once verified.
                        if (verified && BrowserController.getInstance() != null) {
                            if ("1".equals(saveType) || "3".equals(saveType)) {
                                Message message = Message.obtain();
                                message.what = 1038;
                                Bundle bundle = new Bundle();
                                bundle.putString("title", title);
                                bundle.putString("url", url);
                                message.obj = bundle;
                                MessagePackerController.getInstance().sendMessage(message);
                            }
                            if ("2".equals(saveType) || "3".equals(saveType)) {
                                Message message = Message.obtain();
                                message.what = 1363;
                                Bundle bundle = new Bundle();
                                bundle.putString("title", title);
                                bundle.putString("url", url);
                                bundle.putInt("id", -1);
                                message.obj = bundle;
                                MessagePackerController.getInstance().sendMessage(message);
                            }
                            if ("4".equals(saveType)) {
                                Message message = Message.obtain();
                                message.what = 1363;
                                Bundle bundle = new Bundle();
                                bundle.putString("title", title);
                                bundle.putString("url", url);
                                bundle.putInt("id", -1);
                                bundle.putInt("screen_index", -1);
                                message.obj = bundle;
                                MessagePackerController.getInstance().sendMessage(message);
                            }
                            // The notice is opened as a type-27 page request, sent synchronously
                            // after the save messages.
                            if (noticeText != null) {
                                PageOpenRequest pageOpenRequest = new PageOpenRequest();
                                pageOpenRequest.text = noticeText;
                                pageOpenRequest.type = 27;
                                Message message = new Message();
                                message.what = 1153;
                                message.obj = pageOpenRequest;
                                MessagePackerController.getInstance().sendMessageSync(message);
                            }
                        }
                    }
                }
            }
        } else if ("shell.setURLAndTitle".equals(command)) {
            // Only exactly two arguments, url then title, are forwarded.
            if (args.length == 2) {
                Message message = Message.obtain();
                message.what = 1357;
                Bundle bundle = new Bundle();
                bundle.putString("url", args[0]);
                bundle.putString("title", args[1]);
                message.obj = bundle;
                MessagePackerController.getInstance().sendMessage(message);
            }
        } else if ("shell.appUpdateNotice.myNavi".equals(command)) {
            // Takes one or two arguments. "getValue" returns the stored setting directly, and
            // "setValue" accepts only the literal "true" or "false", ignoring anything else.
            if (!(args == null || args.length <= 0 || args.length >= 3)) {
                if ("getValue".equals(args[0])) {
                    return SettingModel.getValueByKey("UIShowAppMsgInMyNavi");
                }
                if ("setValue".equals(args[0]) && ("true".equals(args[1]) || "false".equals(args[1]))) {
                    SettingModel.setValueByKey("UIShowAppMsgInMyNavi", args[1]);
                }
            }
        } else if ("shell.appstore.getItems".equals(command)) {
            // Same queueing pattern as the app queries: args[0] names the callback, and "1" means
            // only that the task was queued.
            if (args == null || args.length <= 0) {
                return "0";
            }
            TaskScheduler.post(1, new AppStoreItemsTask(this, args[0], callerUrl, windowId));
            return "1";
        } else if ("shell.addon.getAll".equals(command)) {
            if (args == null || args.length <= 0) {
                return "0";
            }
            TaskScheduler.post(1, new AddonListTask(this, args[0], callerUrl, windowId));
            return "1";
        } else if ("shell.addon.getAllPB".equals(command)) {
            if (args == null || args.length <= 0) {
                return "0";
            }
            TaskScheduler.post(1, new AddonListPbTask(this, args[0], callerUrl, windowId));
            return "1";
        } else if ("shell.addon.installBuiltin".equals(command)) {
            // args[0] is a bracketed comma list: "[x,y]" is stripped to "x,y" and split into "x"
            // and "y". Spaces are not trimmed, so "[x, y]" yields " y". Each name is posted as its
            // own update task of type 0 on the background handler.
            AddonManager addonManager = AddonManager.getInstance();
            if (addonManager != null) {
                // Strip the surrounding brackets of the list.
                String list = args[0];
                if (list.startsWith("[")) {
                    list = list.substring(1);
                }
                if (list.endsWith("]")) {
                    list = list.substring(0, list.length() - 1);
                }
                String[] names = list.split(",");
                int length = names.length;
                for (int index = 0; index < length; index++) {
                    String name = names[index];
                    AddonPackageInfo addonInfo = new AddonPackageInfo();
                    addonInfo.type = 0;
                    addonInfo.packageName = name;
                    com.uc.addon.engine.AddonEngine engine = addonManager.engine;
                    BackgroundHandler.getInstance();
                    BackgroundHandler.post(new com.uc.addon.engine.AddonUpdateTask(engine, addonInfo));
                }
                // Returns "1" once every task is posted, without waiting for installs; "0" only
                // when no AddonManager exists.
                return "1";
            }
            return "0";
        } else if ("shell.addon.uninstallBuiltin".equals(command)) {
            // The counter is recorded even when no AddonManager exists and "0" is returned.
            StatsModel.addCustomStats("adn_cfg3");
            AddonManager addonManager = AddonManager.getInstance();
            if (addonManager != null) {
                // Uses the same bracket stripping and comma split as the install branch, but
                // removes each add-on directly on this thread.
                String list = args[0];
                if (list.startsWith("[")) {
                    list = list.substring(1);
                }
                if (list.endsWith("]")) {
                    list = list.substring(0, list.length() - 1);
                }
                String[] names = list.split(",");
                for (String name : names) {
                    addonManager.removeAddon(name);
                }
                return "1";
            }
            return "0";
        } else if ("shell.set_uc_param".equals(command)) {
            if (args == null || args.length == 0 || args[0].length() == 0) {
                return "";
            }
        }
        else if ("shell.pp.shallInstallPP".equals(command)) {
            // Returns "true" only when the store is enabled, the icon has been extracted and the
            // assistant is not yet installed; otherwise "false".
            return !com.uc.ppassistant.PpAssistantHelper.isUcAppStoreEnabled()
                    ? "false"
                    : (com.uc.ppassistant.PpAssistantHelper.isIconExtracted()
                        && !com.uc.ppassistant.PpAssistantHelper.isAssistantInstalled()) ? "true" : "false";
        }
        else if ("shell.pp.download".equals(command)) {
            // Requires exactly three non-empty arguments: package URL, package name and mode.
            if (args == null || args.length != 3) {
                return "";
            }
            String packageUrl = args[0];
            String packageName = args[1];
            String mode = args[2];
            if (TextUtils.isEmpty(packageUrl) || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(mode)) {
                return "";
            }
            // Mode "1" installs through the assistant only when the store is enabled. Mode "2"
            // needs the high-speed flag: it installs directly if the assistant is present and
            // otherwise downloads and installs it first. Any other mode does nothing, and every
            // path returns "".
            if (mode.equals("1")) {
                if (com.uc.ppassistant.PpAssistantHelper.isUcAppStoreEnabled()) {
                    com.uc.ppassistant.PpAssistantManager.getInstance().installWhenReady(
                            packageUrl, packageName, StoragePathHelper.getSavePath());
                }
            } else if (mode.equals("2")
                    && com.uc.ppassistant.PpAssistantHelper.is25PpHighSpeedEnabled()) {
                if (com.uc.ppassistant.PpAssistantHelper.isAssistantInstalled()) {
                    com.uc.ppassistant.PpAssistantManager.getInstance().installWhenReady(
                            packageUrl, packageName, StoragePathHelper.getSavePath());
                } else {
                    com.uc.ppassistant.PpAssistantManager.getInstance().downloadAndInstall(
                            packageUrl, packageName, StoragePathHelper.getSavePath(),
                            MessagePackerController.getInstance());
                }
            }
        }
        else if ("shell.taobao.getLoginInfo".equals(command)) {
            // Exactly two arguments, a verification code and a callback name, are bundled with the
            // caller URL and a caller type of 0 so the reply can reach the issuing page.
            if (args != null && args.length == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("key_taobao_login_verificatoin_code", args[0]);
                bundle.putString("key_taobao_login_js_callback_func", args[1]);
                bundle.putString("key_taobao_login_js_caller_url", callerUrl);
                bundle.putInt("key_taobao_login_js_caller_type", 0);
                Message message = new Message();
                message.what = 1669;
                message.obj = bundle;
                MessagePackerController.getInstance().sendMessage(message);
            }
        }
        else if ("shell.taobao.isLogined".equals(command)) {
            // Any non-null args array passes. The result is "true" only when an order key exists
            // and the token is not marked failed.
            if (args == null) {
                return "false";
            }
            String orderKey = com.uc.shopping.ShoppingManager.getInstance().getOrderKey();
            boolean isTokenFailed = com.uc.shopping.ShoppingManager.getInstance().isTokenFailed();
            if (TextUtils.isEmpty(orderKey) || isTokenFailed) {
                result = "false";
            } else {
                result = "true";
            }
            return result;
        }
        else if ("shell.taobao.Tips".equals(command)) {
            if (args == null || args.length != 1) {
                return "";
            }
            Message message = new Message();
            message.what = 1675;
            message.obj = args[0];
            MessagePackerController.getInstance().sendMessage(message);
        }
        else if ("shell.taobao.getAvatar".equals(command)) {
            // The synchronous reply is returned only if it is a String; anything else falls
            // through to "".
            Object avatar = MessagePackerController.getInstance().sendMessageSync(1676);
            if (avatar instanceof String) {
                return (String) avatar;
            }
        }
        else if ("shell.account.invoke".equals(command)) {
            // With no arguments, or any action other than "signin" or "hongbao", message 1486 is
            // sent. Each named action sends its own guide message until its setting flag is true,
            // then 1671; toNullIfEmpty makes an argument of "null" take the default path.
            if (args == null || args.length <= 0) {
                MessagePackerController.getInstance().sendMessage(1486);
            } else {
                String action = toNullIfEmpty(args[0]);
                if ("signin".equals(action)) {
                    if (!SettingFlags.getBoolean("taobao_guide_sign_in", false)) {
                        MessagePackerController.getInstance().sendMessage(1677);
                    } else {
                        MessagePackerController.getInstance().sendMessage(1671);
                    }
                } else if ("hongbao".equals(action)) {
                    if (!SettingFlags.getBoolean("taobao_guide_hongbao", false)) {
                        MessagePackerController.getInstance().sendMessage(1678);
                    } else {
                        MessagePackerController.getInstance().sendMessage(1671);
                    }
                } else {
                    MessagePackerController.getInstance().sendMessage(1486);
                }
            }
        }
        else if ("shell.videoBox".equals(command)) {
            // A null synchronous reply becomes "", and any other reply is cast to String.
            Object videoResult = MessagePackerController.getInstance().sendMessageSync(1739, args);
            if (videoResult == null) {
                videoResult = "";
            }
            return (String) videoResult;
        }
        else if ("shell.gouwu.detailJifen".equals(command)) {
            Message message = new Message();
            message.what = 1674;
            if (args != null && args.length > 0) {
                // Appends callerUrl as a new last element: ["a","b"] becomes ["a","b",callerUrl].
                // A null or empty array is sent unchanged, and the window id travels in arg1.
                String[] extendedArgs = new String[(args.length + 1)];
                for (int index = 0; index < args.length; index++) {
                    extendedArgs[index] = args[index];
                }
                extendedArgs[args.length] = callerUrl;
                args = extendedArgs;
            }
            message.obj = args;
            message.arg1 = windowId;
            MessagePackerController.getInstance().sendMessage(message);
            return "";
        }
        else if ("shell.taobao.clientVerify".equals(command)) {
            // Returns the signature built from args[0], or "" when there are no arguments.
            return args.length > 0 ? com.uc.shopping.ShoppingManager.getInstance().buildSign(args[0]) : "";
        }
        else if ("shell.taobao.setLoginInfo".equals(command)) {
            return "";
        }
        else if ("shell.ac_type_tips_text".equals(command)) {
            // The theme is reset before reading, and string 1689 or 1690 is chosen by whether the
            // current network is Wi-Fi.
            ThemeManager.getInstance().reset();
            return SystemUtil.isWifiNetwork() ? ThemeResources.getString(1689) : ThemeResources.getString(1690);
        }
        else if ("shell.openAddSpeedDialBanner".equals(command)) {
            // Argument order is appid, appname, icon, url, source, flag; fewer than six does
            // nothing.
            if (args != null && args.length >= 6) {
                String flag = args[5];
                String source = args[4];
                String url = args[3];
                if (!TextUtils.isEmpty(flag) && flag.equals("1")) {
                    Message message;
                    // With flag "1", only the source "webstorei" sends the banner bundle as 1599;
                    // any other source returns "".
                    if (TextUtils.isEmpty(source) || !source.equals("webstorei")) {
                        return "";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("appid", args[0]);
                    bundle.putString("appname", args[1]);
                    bundle.putString("icon", args[2]);
                    bundle.putString("url", url);
                    bundle.putString("source", args[4]);
                    message = Message.obtain();
                    message.what = 1599;
                    message.obj = bundle;
                    MessagePackerController.getInstance().sendMessage(message);
                } else {
                    // Without flag "1", 1600 is sent first and then the url is opened as a page
                    // request through 1153.
                    MessagePackerController.getInstance().sendMessage(1600);
                    PageOpenRequest pageOpenRequest = new PageOpenRequest();
                    pageOpenRequest.text = url;
                    Message message = Message.obtain();
                    message.what = 1153;
                    message.obj = pageOpenRequest;
                    MessagePackerController.getInstance().sendMessage(message);
                }
            }
        }
        else if ("shell.page_share".equals(command)) {
            Object capture;
            // The capture happens before the argument count is checked. args[6], when present and
            // not empty, is passed as a capture rectangle, and the result is kept only if it is a
            // String path.
            String captureRect = args.length >= 7 ? toNullIfEmpty(args[6]) : null;
            String imagePath = null;
            if (TextUtils.isEmpty(captureRect)) {
                capture = MessagePackerController.getInstance().sendMessageSync(1666);
                if (capture instanceof String) {
                    imagePath = (String) capture;
                }
            } else {
                capture = MessagePackerController.getInstance().sendMessageSync(1666, captureRect);
                if (capture instanceof String) {
                    imagePath = (String) capture;
                }
            }
            // Needs at least four arguments; the optional fields are filled by length: 5 adds
            // invisible platforms, 7 adds source-from and share rectangle, and 8 adds the source
            // kind, so args[5] is ignored when exactly six are given.
            if (!(args == null || args.length < 4)) {
                String title = toNullIfEmpty(args[0]);
                String content = toNullIfEmpty(args[1]);
                String url = toNullIfEmpty(args[2]);
                String target = toNullIfEmpty(args[3]);
                String invisiblePlatforms = null;
                String sourceFrom = null;
                String shareRect = null;
                String sourceKind = null;
                if (args.length >= 5) {
                    invisiblePlatforms = toNullIfEmpty(args[4]);
                }
                if (args.length >= 7) {
                    sourceFrom = toNullIfEmpty(args[5]);
                    shareRect = toNullIfEmpty(args[6]);
                }
                if (args.length >= 8) {
                    sourceKind = toNullIfEmpty(args[7]);
                }
                ShareParams params = ShareParams.create();
                params.url = url;
                params.title = title;
                params.content = content;
                if (invisiblePlatforms != null) {
                    params.invisiblePlatforms = invisiblePlatforms;
                }
                if (sourceFrom != null) {
                    params.shareSourceFrom = sourceFrom;
                }
                if (shareRect != null) {
                    params.shareRect = shareRect;
                }
                params.mimeType = "text/plain";
                // For "img", the image URL comes from 1685 and missing content from 1686. Content
                // "hi" with image "p.png" gives default text "hi p.png", and empty content gives
                // "p.png" alone. With no image URL the source type falls back to 0, and "video"
                // gives 4.
                if ("img".equals(sourceKind)) {
                    String imageUrl = (String) MessagePackerController.getInstance().sendMessageSync(1685);
                    if (StringUtils2.isEmpty(content)) {
                        content = (String) MessagePackerController.getInstance().sendMessageSync(1686);
                    }
                    if (!StringUtils2.isEmpty(imageUrl)) {
                        params.sourceType = 2;
                        params.shareDefaultText = StringUtils2.isEmpty(content) ? imageUrl : content + " " + imageUrl;
                    } else {
                        params.sourceType = 0;
                    }
                } else if ("video".equals(sourceKind)) {
                    params.sourceType = 4;
                } else {
                    params.sourceType = 0;
                }
                if (StringUtils2.isImage(imagePath)) {
                    params.mimeType = "image/*";
                    params.file = imagePath;
                }
                // Doodling is offered in portrait for an image of at least three quarters of the screen.
                int sourceType = params.sourceType;
                // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT.
                boolean isPortrait = AppContext.context.getResources().getConfiguration().orientation == 1;
                String imageFile = params.file;
                boolean doodle;
                if (sourceType == 0 && isPortrait && imageFile != null) {
                    int[] size;
                    if (!FileUtil.isFileExists(imageFile)) {
                        size = null;
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds fills only outWidth and outHeight without decoding
                        // pixels, so the size check stays cheap for large captures.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imageFile, options);
                        size = new int[]{options.outWidth, options.outHeight};
                    }
                    if (size != null && size.length == 2) {
                        // On a 1080x1920 screen the thresholds are 810 and 1440; an 800-pixel-wide
                        // capture fails the width test, so doodle stays false.
                        doodle = !(size[0] < DeviceInfo.screenWidth * 3 / 4
                                | size[1] < DeviceInfo.screenHeight * 3 / 4);
                    } else {
                        doodle = false;
                    }
                } else {
                    doodle = false;
                }
                params.doodle = doodle;
                Message message = Message.obtain();
                // An empty or whitespace-only target sends a generic share intent as 1139.
                if (StringUtils2.isEmpty(target) || target.trim().length() == 0) {
                    message.what = 1139;
                    message.obj = params.toIntent();
                    MessagePackerController.getInstance().sendMessage(message);
                } else {
                    // "weibo" maps to a fixed receiver name and 1464, while "doodle" keeps its
                    // name and uses 1456. Any other target becomes "Share" + args[3] + "Receiver",
                    // so "x" gives "SharexReceiver", and also uses 1464.
                    if (target.equalsIgnoreCase("weibo")) {
                        target = "ShareSinaWeiboReceiver";
                        message.what = 1464;
                    } else if (target.equalsIgnoreCase("doodle")) {
                        message.what = 1456;
                    } else {
                        target = "Share" + toNullIfEmpty(args[3]) + "Receiver";
                        message.what = 1464;
                    }
                    params.target = target;
                    message.obj = params.toIntent();
                    MessagePackerController.getInstance().sendMessage(message);
                }
            }
        }
        else if ("shell.comments.accountExit".equals(command)) {
            // Acts only when the first argument is exactly "weibo".
            if (args != null && !TextUtils.isEmpty(args[0]) && args[0].equals("weibo")) {
                MessagePackerController.getInstance().sendMessage(1463, 0, 0);
            }
        }
        else if ("shell.comments.getToken".equals(command)) {
            if (args != null && !TextUtils.isEmpty(args[0]) && args[0].equals("weibo")) {
                if (callerUrl.contains("weibo")) {
                    StatsModel.addCustomStats("sdk_token_sina_check");
                }
                // Authorisation is required unless a second argument equal to "noauth" is given.
                boolean needAuth = args.length <= 1 || !"noauth".equals(args[1]);
                Message message = Message.obtain();
                message.what = 1459;
                message.arg1 = 0;
                // The synchronous 1459 reply is used only to decide whether getName is called; its
                // value is not kept.
                if (((com.uc.browser.command.CommandIdMap) MessagePackerController.getInstance().sendMessageSync(message)) != null) {
                    com.uc.browser.command.CommandIdMap.getName();
                }
                if (needAuth) {
                    // The first call with state 0 reuses the same message as 1468 carrying
                    // callerUrl, sets the state to 1 and returns "loading". The next call finds
                    // state 1, resets it and returns "cancel".
                    if (weiboLoginState == 0) {
                        weiboLoginState = 1;
                        message.what = 1468;
                        message.obj = callerUrl;
                        MessagePackerController.getInstance().sendMessage(message);
                        return "loading";
                    }
                    weiboLoginState = 0;
                    return "cancel";
                }
                // The "noauth" path resets the state and returns the literal string "null".
                weiboLoginState = 0;
                return "null";
            }
        }
        else if ("shell.copyUCBrowserText".equals(command)) {
            // Exactly one non-empty argument is copied to the clipboard, and a confirmation toast
            // using string 696 is shown.
            if (args != null && args.length == 1) {
                String text = args[0];
                if (!TextUtils.isEmpty(text)) {
                    ClipboardModel.getInstance().addClipboardData(text);
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().reset();
                    toastManager.showToast((byte) 0, ThemeResources.getString(696), 0);
                }
            }
        }
        else if ("shell.forceSaveAppCenter".equals(command)) {
            return "";
        }
        else if ("shell.close_window".equals(command)) {
            // 1163 is always sent, and a first argument of "ucaccount" also sends 1486 afterwards.
            MessagePackerController.getInstance().sendMessage(1163);
            if (args != null && args.length > 0 && "ucaccount".equals(args[0])) {
                MessagePackerController.getInstance().sendMessage(1486);
            }
        }
        else if ("shell.dl_log_start".equals(command)) {
            // A single argument switches logging on only if it is the literal "true", and anything
            // else switches it off. Message 1659 is sent with the arguments whatever their count,
            // and the reply is always "true".
            if (args.length == 1) {
                boolean enabled = "true".equals(args[0]);
                LogConfig logConfig = LogConfig.getInstance();
                logConfig.enabled = enabled;
            }
            Message message = Message.obtain();
            message.what = 1659;
            message.obj = args;
            MessagePackerController.getInstance().sendMessage(message);
            return "true";
        }
        else if ("shell.dl_log_query".equals(command)) {
            StringBuilder sb = new StringBuilder();
            LogConfig logConfig = LogConfig.getInstance();
            File file = new File(logConfig.logDir + File.separator + logConfig.logFileName);
            // Returns the log file size in bytes as a decimal string, or "0" when the file does
            // not exist.
            return sb.append(file.exists() ? file.length() : 0).toString();
        }
        else if ("shell.dl_log_upload".equals(command)) {
            if (args.length > 0) {
                LogConfig logConfig = LogConfig.getInstance();
                String uploadUrl = args[0];
                // An upload starts only while logging is enabled and the log file exists. The task
                // also gets the device id and a "max_upload_bytes" file path inside the log
                // directory, and the command returns "" without waiting.
                if (logConfig.enabled) {
                    String logDir = logConfig.logDir;
                    String logFileName = logConfig.logFileName;
                    if (new File(logDir + File.separator + logFileName).exists()) {
                        String limitFile = logDir + File.separator + "max_upload_bytes";
                        String deviceId = DeviceInfo.getDeviceId2();
                        new LogUploadTask(logDir, deviceId, logFileName, uploadUrl, limitFile).execute(new Void[0]);
                    }
                }
            }
        }
        else if ("shell.pp.check".equals(command)) {
            Object checkResult = MessagePackerController.getInstance().sendMessageSync(1633, null);
            // The synchronous 1633 reply is returned as text only when image download is enabled;
            // otherwise the result is "".
            if (checkResult != null
                    && com.uc.ppassistant.PpAssistantHelper.isDownloadImageEnabled()) {
                return String.valueOf(checkResult);
            }
            return "";
        }
        else if ("shell.pp.imageloadstart".equals(command)) {
            // Forwards exactly four arguments, and only while image download is enabled.
            if (args.length == 4
                    && com.uc.ppassistant.PpAssistantHelper.isDownloadImageEnabled()) {
                Message message = Message.obtain();
                message.what = 1646;
                message.obj = args;
                MessagePackerController.getInstance().sendMessage(message);
            }
            return "";
        }
        else if ("shell.pp.imageloadfinished".equals(command)) {
            // Forwards the single argument itself, not the array, under the same enabled check.
            if (args.length == 1
                    && com.uc.ppassistant.PpAssistantHelper.isDownloadImageEnabled()) {
                Message message = Message.obtain();
                message.what = 1648;
                message.obj = args[0];
                MessagePackerController.getInstance().sendMessage(message);
            }
            return "";
        }
        else if ("shell.dl_log_clear".equals(command)) {
            LogConfig logConfig = LogConfig.getInstance();
            // The delete result is ignored, and the command returns "".
            new File(logConfig.logDir + File.separator + logConfig.logFileName).delete();
        }
        else if (!TextUtils.isEmpty(command) && command.startsWith("shell.novel")) {
            Message message = Message.obtain();
            message.what = 1525;
            try {
                JSONObject json = new JSONObject();
                json.put("function", command);
                json.put("url", callerUrl);
                json.put("args", args);
                json.put("windowId", windowId);
                message.obj = json;
                MessagePackerController.getInstance().sendMessage(message);
            } catch (Exception e) {
                return "";
            }
        }
        else if (!TextUtils.isEmpty(command) && command.equalsIgnoreCase("shell.debugcmd.sysdata")) {
            Message message = Message.obtain();
            message.what = 1749;
            message.obj = args;
            MessagePackerController.getInstance().sendMessage(message);
            return "true";
        }
        else if ("shell.picview.set_previous_and_next_page_title_and_url".equals(command)) {
            // Exactly four arguments are put into the message data bundle as the previous and next
            // titles and URLs.
            if (args.length == 4) {
                Message message = Message.obtain();
                message.what = 1358;
                message.getData().putString("prevTitle", args[0]);
                message.getData().putString("prevUrl", args[1]);
                message.getData().putString("nextTitle", args[2]);
                message.getData().putString("nextUrl", args[3]);
                MessagePackerController.getInstance().sendMessage(message);
            }
        }
        else if ("shell.debugcmd.gous".equals(command)) {
            // Exactly two arguments are forwarded together with callerUrl.
            if (args.length == 2) {
                Message message = Message.obtain();
                message.what = 1750;
                message.getData().putString("usServerUrl", args[0]);
                message.getData().putString("updateType", args[1]);
                message.getData().putString("callerUrl", callerUrl);
                MessagePackerController.getInstance().sendMessage(message);
            }
        }
        else if ("shell.account.getLoginInfo".equals(command)) {
            // Uses the same JSON shape as the novel commands, sent as 1670; a JSON error returns
            // "".
            Message message = Message.obtain();
            message.what = 1670;
            try {
                JSONObject json = new JSONObject();
                json.put("function", command);
                json.put("url", callerUrl);
                json.put("args", args);
                json.put("windowId", windowId);
                message.obj = json;
                MessagePackerController.getInstance().sendMessage(message);
            } catch (Exception e) {
                return "";
            }
        }
        else if ("shell.account.openLoginPanel".equals(command)) {
            // The login panel is requested only when no account is logged in.
            if (!AccountController.getInstance().isLoggedIn()) {
                MessagePackerController.getInstance().sendMessage(1487);
            }
        }
        else if ("shell.account.openLogoutPanel".equals(command)) {
            MessagePackerController.getInstance().sendMessage(1488);
        }
        // Unmatched commands and branches without their own return all give the empty string.
        return "";
    }
}
