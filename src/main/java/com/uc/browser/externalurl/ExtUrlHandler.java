/*
 * Routes a URL that a web page tries to open to a native action instead of loading it: mail and
 * SMS composers, app-store and rtsp intents, a phone-number dialog, external download handling and
 * many internal "ext:" commands. handleUrl is the entry point. It tries each handler in a fixed
 * order and returns true as soon as one claims the URL, and only ext URIs reach handleExtUrl. Most
 * ext commands become numbered messages posted through MessagePackerController, so the real work
 * happens in their receivers. The pendingData load parameters belong to the instance and are
 * rewritten by each command that opens a page, while wapDialogShown is shared by all instances.
 */
package com.uc.browser.externalurl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.addon.adapter.AddonCallDispatcher;
import com.uc.browser.ErrorLogUploader;
import com.uc.browser.navigation.model.PluginDownloadInfo;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.UrlLoadParams;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.ppassistant.PpAssistantHelper;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.toast.ToastManager;

import java.net.URLDecoder;
import java.util.Locale;
import java.util.StringTokenizer;

public final class ExtUrlHandler {
   /**
    * Static, so it spans every handler in the process. It is set once the WAP confirmation dialog
    * has appeared and is never cleared here, so later "ext:wap:" commands load directly.
    */
   private static boolean wapDialogShown = false;
   /**
    * Load parameters that page-opening commands fill in and send as the message object. The same
    * object is reused across calls, so fields set by an earlier command, such as openInNewWindow,
    * stay set unless a later command overwrites them.
    */
   UrlLoadParams pendingData;

   /**
    * Builds a yes/no dialog from theme strings and passes the user's choice to a
    * WapFollowUpListener that holds this handler and the URL. As with every dialog and toast in
    * this file, each static getString is preceded by a getThemeResources call.
    */
   static void showWapFollowUpDialog(ExtUrlHandler handler, String url) {
      AbstractDialog dialog = new DialogLayoutBuilder(AppContext.context);
      ThemeManager.getInstance().getThemeResources();
      dialog.setTitle((CharSequence)ThemeResources.getString(1082));
      AbstractDialog builder = dialog.builder();
      ThemeManager.getInstance().getThemeResources();
      builder.setMessage((CharSequence)ThemeResources.getString(1083));
      dialog.builder().addYesNoButtons();
      dialog.clickInterceptor = new WapFollowUpListener(handler, url);
      dialog.show();
   }

   /**
    * A null argument is replaced with fresh parameters, so pendingData is never null and the
    * command branches can assign to it without checks.
    */
   public ExtUrlHandler(UrlLoadParams data) {
      if(data != null) {
         this.pendingData = data;
      } else {
         this.pendingData = new UrlLoadParams();
      }
   }

   /**
    * Runs one ext-style command for the given window and returns whether it was consumed; false
    * lets handleUrl go on to its about:blank and rtsp checks. The origin of the current page
    * decides what is allowed. With no window, or a host in the internal domain, the page counts as
    * internal. Otherwise it is external, and it is flagged as a file page when its URL starts with
    * "file:". Several branches act only for internal pages or only for file pages, and because
    * many prefixes overlap, the order of the startsWith tests decides which branch wins.
    */
   private boolean handleExtUrl(WebWindow webWindow, String command, Context context, int openType) {
      boolean handled = true;
      boolean fromInternalPage;
      boolean fromFilePage;
      String currentUrl;
      if(webWindow != null) {
         currentUrl = webWindow.getUrl();
         if(!AccessControlMgr.isHostInUCInternalDomain(URLUtil.getHostFromUrl(currentUrl))) {
            // Pages outside the internal domain may not pass script or file commands; they are swallowed.
            if(command.toLowerCase().contains("javascript:") || command.toLowerCase().contains("file:")) {
               // Returning true reports the command as handled, so handleUrl stops and nothing is
               // loaded or run.
               return handled;
            }

            fromInternalPage = false;
            // Only external pages can be file pages, since an internal page always has this false.
            // File-only commands such as the traffic and network checks therefore ignore internal
            // pages.
            fromFilePage = currentUrl != null && currentUrl.startsWith("file:");
         } else {
            fromInternalPage = true;
            fromFilePage = false;
         }
      } else {
         // Without a window there is no page to check, so the command is treated as coming from an
         // internal page.
         currentUrl = null;
         fromInternalPage = true;
         fromFilePage = false;
      }

      // The length test together with contains means the command must be exactly "ext:back";
      // longer strings such as "ext:back2" fall through to later branches.
      if(command.length() == 8 && command.contains("ext:back")) {
         MessagePackerController.getInstance().sendMessage(1242);
      } else if(command.startsWith("ext:startpage")) {
         MessagePackerController.getInstance().sendMessage(1244);
      } else if(command.startsWith("ext:refresh")) {
         MessagePackerController.getInstance().sendMessage(1245);
      } else if(command.startsWith("ext:forward")) {
         MessagePackerController.getInstance().sendMessage(1246);
      } else if(command.startsWith("ext:pageinfo")) {
         MessagePackerController.getInstance().sendMessage(1247);
      } else if(command.equalsIgnoreCase("ext:help")) {
         MessagePackerController.getInstance().sendMessage(1263);
      } else if(command.startsWith("ext:open_themepage")) {
         MessagePackerController.getInstance().sendMessage(1259);
      } else if(command.equals("ext:dl_management")) {
         // Download management is sent with a second argument of 0, while "ext:file_management"
         // further down sends the same message id with arg1 set to 1.
         MessagePackerController.getInstance().sendMessage(1121, 0, -1);
      } else if(command.startsWith("ext:close_window")) {
         Message message = Message.obtain();
         message.what = 1261;
         // The window itself travels in the message, so the receiver knows which window to close.
         message.obj = webWindow;
         MessagePackerController.getInstance().sendMessage(message);
      } else if(command.startsWith("ext:fresh_us_data")) {
         if(fromFilePage) {
            MessagePackerController.getInstance().sendMessage(1262);
         }
      } else if(command.startsWith("ext:lp:lp_appstore")) {
         MessagePackerController.getInstance().sendMessage(1260);
      } else if(command.startsWith("ext:wo:")) {
         if(fromInternalPage) {
            this.pendingData.openInNewWindow = true;
            this.pendingData.background = false;
            this.pendingData.url = command.substring(7);
            Message message = new Message();
            message.what = 1154;
            message.obj = this.pendingData;
            MessagePackerController.getInstance().sendMessageSync(message);
         }
      } else if(command.startsWith("ext:settings/")) {
         // "ext:settings/" is 13 characters long, so the key runs from there to the first '|'. For
         // "ext:settings/pre_read_www|true|" the key is "pre_read_www", and the value starts at
         // 26, just after that '|'. Math.max keeps the end index from falling below the start when
         // no '|' is found.
         if(command.substring(13, Math.max(13, command.indexOf("|"))).equalsIgnoreCase("pre_read_www")
               && command.length() >= 26) {
            // The value ends at the next '|' from position 26. With no further '|', as in
            // "ext:settings/pre_read_www|true", the value is empty and no option changes.
            String value = command.substring(26, Math.max(26, command.indexOf("|", 26)));
            String currentOption = SettingModel.getValueByKey("PrereadOptions");
            // Nothing is written when the stored option is missing or empty.
            if(currentOption != null && currentOption.length() > 0) {
               boolean changed;
               // "true" stores "3" and "false" stores "1". changed stays false when the stored
               // option already has that value or the value is neither word, so the toast appears
               // only on a real change.
               if(value.equalsIgnoreCase("true")) {
                  if(!"3".equals(currentOption)) {
                     SettingModel.setValueByKey("PrereadOptions", "3");
                     changed = true;
                  } else {
                     changed = false;
                  }
               } else if(value.equalsIgnoreCase("false") && !"1".equals(currentOption)) {
                  SettingModel.setValueByKey("PrereadOptions", "1");
                  changed = true;
               } else {
                  changed = false;
               }

               if(changed) {
                  ToastManager toastManager = ToastManager.getInstance();
                  ThemeManager.getInstance().getThemeResources();
                  toastManager.showToast((byte)0, ThemeResources.getString(769), 0);
               }
            }
         }
      } else if(command.startsWith("ext:upload_favo")) {
         MessagePackerController.getInstance().sendMessage(1265);
      } else if(!command.startsWith("ext:lp:lp_favor") && !command.startsWith("ext:bookmark")) {
         // The first message argument tells the receiver whether the request came from an internal
         // page.
         if(command.equals("ext:add_favorite")) {
            if(fromInternalPage) {
               MessagePackerController.getInstance().sendMessage(1313, 201, -1);
            } else {
               MessagePackerController.getInstance().sendMessage(1313, 202, -1);
            }
         } else if(command.equals("ext:speeddial")) {
            MessagePackerController.getInstance().sendMessage(1376);
         } else if(command.startsWith("ext:uc_dw:")) {
            if(fromInternalPage) {
               // The current page URL is passed as the referrer and the whole command is passed
               // unparsed, so the receiver does its own parsing.
               Bundle bundle = new Bundle();
               bundle.putString("bundle_download_ext_referurl", currentUrl);
               bundle.putString("bundle_download_ext_command", command);
               Message message = new Message();
               message.what = 1206;
               message.obj = bundle;
               MessagePackerController.getInstance().sendMessage(message);
            }
         } else if(command.startsWith("ext:sms/")) {
            // handleSms always returns true for this prefix; its result is not needed because
            // handled is already true.
            handleSms(command);
         } else if(!command.startsWith("ext:tel/") && !command.startsWith("tel:") && !command.startsWith("wtai://wp/mc;")
               && !command.startsWith("wtai://wp/sd;")) {
            if(command.startsWith("wtai://wp/ap;")) {
               if(command.startsWith("wtai://wp/ap;")) {
                  // Format: wtai://wp/ap;<number>;<name>
                  String params = command.substring(13);
                  int separator = params.indexOf(";");
                  String number;
                  String name;
                  if(separator >= 0) {
                     number = params.substring(0, separator);
                     name = params.substring(separator + 1);
                  } else {
                     name = "";
                     number = params;
                  }

                  String trimmedNumber = number.trim();

                  try {
                     Intent intent = new Intent("android.intent.action.INSERT");
                     intent.setType("vnd.android.cursor.dir/contact");
                     // filterDialNumber drops the dash and the space, so "555-01 23" is stored in
                     // the new contact as "5550123".
                     intent.putExtra("phone", filterDialNumber(trimmedNumber));
                     intent.putExtra("name", name);
                     // An INSERT intent with the contact directory type opens the add-contact
                     // screen filled in with phone and name. A missing handler and any other
                     // failure show two different toasts.
                     context.startActivity(intent);
                  } catch (ActivityNotFoundException e) {
                     ToastManager toastManager = ToastManager.getInstance();
                     ThemeManager.getInstance().getThemeResources();
                     toastManager.showToast((byte)0, ThemeResources.getString(1618), 0);
                  } catch (Exception e) {
                     ToastManager toastManager = ToastManager.getInstance();
                     ThemeManager.getInstance().getThemeResources();
                     toastManager.showToast((byte)0, ThemeResources.getString(1620), 0);
                  }
               }
            } else if(command.startsWith("ext:history")) {
               MessagePackerController.getInstance().sendMessage(1267);
            } else if(!command.startsWith("ext:a:") && !command.startsWith("ext:e:")) {
               if(command.startsWith("ext:fl:")) {
                  MessagePackerController.getInstance().sendMessage(1324, 0, 0, command);
               } else if(command.startsWith("ext:dl_by_ucdl")) {
                  if(!StringUtils2.isEmpty(command) && command.length() > 14) {
                     String params = command.substring(15);
                     if(!StringUtils2.isEmpty(params)) {
                        if(SystemUtil.isPackageInstalled("uc.ucdl")) {
                           String userAgent = SettingModel.getInstance().getUserAgent("MobileUA");
                           int separator = params.indexOf("^^|^^");
                           String downloadUrl;
                           String referUrl;
                           if(separator != -1) {
                              downloadUrl = params.substring(0, separator);
                              referUrl = params.substring(separator + 5);
                           } else {
                              downloadUrl = params;
                              referUrl = null;
                           }

                           // Cookies are read for the referrer when the page is internal, and for
                           // the download URL otherwise.
                           String cookie = CoreFactory.getCookieManager().getCookie(fromInternalPage ? referUrl : downloadUrl);
                           // If the external download package is installed but the call fails, a
                           // toast is shown.
                           if(!SystemHelper.getInstance().callUCDL(AppContext.context, downloadUrl, cookie, referUrl, userAgent)) {
                              ToastManager toastManager = ToastManager.getInstance();
                              ThemeManager.getInstance().getThemeResources();
                              toastManager.showToast((byte)0, ThemeResources.getString(1084), 0);
                           }
                        } else {
                           // When the download package is missing, a plugin download is requested
                           // instead, with the same value as both name and id, and not silent.
                           PluginDownloadInfo info = new PluginDownloadInfo();
                           info.name = "ucxunlei";
                           info.pluginId = "ucxunlei";
                           info.silent = false;
                           MessagePackerController.getInstance().sendMessage(1227, 0, 0, info);
                        }
                     }
                  }
               } else if(command.startsWith("ext:lp:lp_netErrorInfo")) {
                  MessagePackerController.getInstance().sendMessage(1316, 0, 0, command);
               } else if(!command.startsWith("ext:ucvoice:command") && !command.startsWith("ext:ucvoice:command|")) {
                  if(command.startsWith("ext:traffic_share")) {
                     // Traffic share, traffic clear and the quick-mode switch act only when the
                     // request came from an external file: page. Otherwise they are ignored but
                     // still reported as handled.
                     if(fromFilePage) {
                        MessagePackerController.getInstance().sendMessage(1282);
                     }
                  } else if(command.startsWith("ext:traffic_clear")) {
                     if(fromFilePage) {
                        MessagePackerController.getInstance().sendMessage(1281);
                     }
                  } else if(command.startsWith("ext:trafficstatpage")) {
                     MessagePackerController.getInstance().sendMessage(1279);
                  } else if(command.startsWith("ext:switch_quickmode")) {
                     if(fromFilePage) {
                        MessagePackerController.getInstance().sendMessage(1283);
                     }
                  } else if(command.startsWith("ext:traffic_setting")) {
                     MessagePackerController.getInstance().sendMessage(1746);
                  } else if(command.startsWith("ext:new_share:")) {
                     Message message = new Message();
                     message.what = 1321;
                     message.obj = command;
                     MessagePackerController.getInstance().sendMessage(message);
                  } else if(command.startsWith("ext:appshortcut:")) {
                     if(fromInternalPage) {
                        // Internal pages take the download path of dispatchAppShortcut (isWebApp
                        // false); all other pages create a web-app shortcut.
                        dispatchAppShortcut(command, false);
                     } else {
                        dispatchAppShortcut(command, true);
                     }
                  } else if(command.startsWith("ext:barcode")) {
                     // Records the use, then starts the barcode scanner with the application
                     // context rather than the passed one.
                     StatsModel.addFunStateStats("pai_2");
                     SystemHelper.getInstance().startBarcodeScan(AppContext.context, true, false, true);
                  } else if(command.startsWith("ext:ppassistant")) {
                     StatsModel.addCustomStats("lisk22");
                     // If the icon has been extracted and the package is not installed, the work
                     // continues in PpAssistantRunnable once extractIconThen has run. If the
                     // package is installed and the ROM or device is supported, its launch intent
                     // is started directly. In any other case nothing happens, but the command
                     // still counts as handled.
                     if(PpAssistantHelper.isIconExtracted() && !PpAssistantHelper.isAssistantInstalled()) {
                        PpAssistantHelper.getInstance().extractIconThen(new PpAssistantRunnable(this));
                     } else if(PpAssistantHelper.isAssistantInstalled() && (SystemUtil.isRomSupported() || SystemUtil.isDeviceSupported())) {
                        PackageManager packageManager = context.getPackageManager();
                        if(packageManager != null) {
                           context.startActivity(packageManager.getLaunchIntentForPackage("com.pp.assistant"));
                           MessagePackerController.getInstance().sendMessage(1274);
                        }
                     }
                  } else if(command.startsWith("ext:appmanager")) {
                     MessagePackerController.getInstance().sendMessage(1268);
                  } else if(command.startsWith("ext:help_opensetting")) {
                     MessagePackerController.getInstance().sendMessage(1052);
                  } else if(command.startsWith("ext:help_checkupdate")) {
                     // Update checks are accepted from internal or file pages, so only external
                     // pages that are not file pages are ignored.
                     if(fromFilePage || fromInternalPage) {
                        MessagePackerController.getInstance().sendMessage(1295, 0, 0, (Object)null);
                     }
                  } else if(command.startsWith("ext:install_alipay")) {
                     MessagePackerController.getInstance().sendMessage(1193);
                  } else if(command.startsWith("ext:check_network")) {
                     if(fromFilePage) {
                        MessagePackerController.getInstance().sendMessage(1062);
                     }
                  } else if(command.startsWith("ext:new_func_guide")) {
                     // The extra message is sent only when the saved version number is lower than
                     // the current one; the second message is always sent.
                     if(DeviceInfo.savedVersion < DeviceInfo.currentVersion) {
                        MessagePackerController.getInstance().sendMessage(1065, 1, -2);
                     }

                     MessagePackerController.getInstance().sendMessage(1129);
                  } else if(!command.startsWith("ext:as:") && !command.startsWith("ext:es:") && !command.startsWith("ext:ns:")) {
                     if(command.startsWith("ext:wap:")) {
                        if(command.indexOf("ext:wap:") >= 0) {
                           // "ext:wap:" is 8 characters long, so the rest is the WAP URL; an empty
                           // rest does nothing.
                           String wapUrl = command.substring(8);
                           if(wapUrl != null && wapUrl.length() != 0) {
                              // The confirmation dialog is shown only once per process.
                              if(!AppInfo.isWapNetwork() && !wapDialogShown) {
                                 AbstractDialog dialog = new DialogLayoutBuilder(AppContext.context);
                                 ThemeManager.getInstance().getThemeResources();
                                 dialog.setTitle((CharSequence)ThemeResources.getString(1080));
                                 AbstractDialog builder = dialog.builder();
                                 ThemeManager.getInstance().getThemeResources();
                                 builder.setMessage((CharSequence)ThemeResources.getString(1081));
                                 dialog.builder().addYesNoButtons();
                                 dialog.clickInterceptor = new WifiSettingListener(this, wapUrl);
                                 dialog.show();
                                 // The flag is set when the dialog appears, not when the user
                                 // answers, so dismissing the dialog still suppresses it later.
                                 wapDialogShown = true;
                              } else {
                                 // On a WAP network, or once the dialog has already been shown,
                                 // the URL loads at once through a synchronous send.
                                 this.pendingData.url = wapUrl;
                                 Message message = new Message();
                                 message.obj = this.pendingData;
                                 message.what = 1153;
                                 MessagePackerController.getInstance().sendMessageSync(message);
                              }
                           }
                        }
                     } else if(command.startsWith("ext:dl_plugin_by_cd:")) {
                        // "ext:dl_plugin_by_cd:" is 20 characters long. The remainder is used both
                        // as the plugin name and as its id, and the current page's host is
                        // recorded as the referrer, or an empty string without a window.
                        String pluginName = command.substring(20);
                        if(pluginName != null && !"".equals(pluginName)) {
                           String host;
                           if(webWindow != null) {
                              host = URLUtil.getHostFromUrl(webWindow.getUrl());
                           } else {
                              host = "";
                           }

                           PluginDownloadInfo info = new PluginDownloadInfo();
                           info.name = pluginName;
                           info.pluginId = pluginName;
                           info.referrerHost = host;
                           info.silent = false;
                           MessagePackerController.getInstance().sendMessage(1227, 0, 0, info);
                        }
                     } else if(command.startsWith("ext:stop_show_plugin_ad")) {
                        // "ext:stop_show_plugin_ad" is 23 characters long and has no trailing
                        // separator, so for "ext:stop_show_plugin_ad:x" the name sent is ":x". A
                        // bare command gives an empty name and sends nothing.
                        String pluginName = command.substring(23);
                        if(pluginName != null && !"".equals(pluginName)) {
                           MessagePackerController.getInstance().sendMessage(1232, 0, 0, pluginName);
                        }
                     } else if(command.startsWith("ext:lp:lp_agreement")) {
                        // These three pages load only inside an existing window. Without one,
                        // handled becomes false and handleUrl continues with its remaining checks.
                        if(webWindow != null) {
                           this.pendingData.url = "ext:lp:lp_agreement";
                           MessagePackerController.getInstance().sendMessage(1153, 0, 0, this.pendingData);
                        } else {
                           handled = false;
                        }
                     } else if(command.startsWith("ext:lp:lp_private")) {
                        if(webWindow != null) {
                           this.pendingData.url = "ext:lp:lp_private";
                           MessagePackerController.getInstance().sendMessage(1153, 0, 0, this.pendingData);
                        } else {
                           handled = false;
                        }
                     } else if(command.startsWith("ext:lp:lp_plan")) {
                        if(webWindow != null) {
                           this.pendingData.url = "ext:lp:lp_plan";
                           MessagePackerController.getInstance().sendMessage(1153, 0, 0, this.pendingData);
                        } else {
                           handled = false;
                        }
                     } else if(command.startsWith("ext:app_dl_id:")) {
                        // Single and multiple app download ids are forwarded only from internal
                        // pages, while "ext:app_is_id:" below is forwarded from any page.
                        // "ext:app_dl_id:" does not match "ext:app_dl_ids:", because its ':' falls
                        // where the other has 's'.
                        if(fromInternalPage) {
                           MessagePackerController.getInstance().sendMessage(1277, 0, 0, command);
                        }
                     } else if(command.startsWith("ext:app_dl_ids:")) {
                        if(fromInternalPage) {
                           MessagePackerController.getInstance().sendMessage(1278, 0, 0, command);
                        }
                     } else if(command.startsWith("ext:app_is_id:")) {
                        MessagePackerController.getInstance().sendMessage(1285, 0, 0, command);
                     } else if(command.startsWith("ext:upload_network_log")) {
                        ErrorLogUploader.uploadErrorLogs();
                     } else if(command.equals("ext:file_management")) {
                        Message message = new Message();
                        message.what = 1121;
                        message.arg1 = 1;
                        MessagePackerController.getInstance().sendMessage(message);
                     } else if(command.startsWith("ext:call_addon:")) {
                        new AddonCallDispatcher();
                        AddonCallDispatcher.dispatchExtCall(command);
                     } else if(command.startsWith("ext:cs:loginplatform:")) {
                        MessagePackerController.getInstance().sendMessage(1487, -1, 0, (Object)null);
                     } else if(command.startsWith("ext:cs:setting")) {
                        MessagePackerController.getInstance().sendMessage(1486);
                     } else if(command.startsWith("ext:error_check:check")) {
                        // The current page URL, or null without a window, goes to the error-check
                        // receiver, and the stats key is recorded after sending.
                        String pageUrl = webWindow != null ? webWindow.getUrl() : null;
                        MessagePackerController.getInstance().sendMessage(1513, 0, 0, pageUrl);
                        StatsModel.addCustomStats("h_7");
                     } else if(command.equals("ext:open_novelbox")) {
                        MessagePackerController.getInstance().sendMessage(1529);
                     } else if(command.equals("ext:open_novelbox_homepage")) {
                        MessagePackerController.getInstance().sendMessage(1530);
                        StatsModel.addCustomStats("ksb_y_1");
                     } else if(command.startsWith("ext:open_bookmark_and_sync")) {
                        MessagePackerController.getInstance().sendMessage(1569);
                     } else if("ext:resume_ucm".equals(command)) {
                        MessagePackerController.getInstance().sendMessage(1590);
                     } else if("ext:open_sync_setting".equals(command)) {
                        MessagePackerController.getInstance().sendMessage(1483);
                     } else if(command.startsWith("ext:open_novel_web:")) {
                        Message message = Message.obtain();
                        message.what = 1532;
                        message.obj = command;
                        MessagePackerController.getInstance().sendMessage(message);
                     } else if("ext:open_myvideo".equals(command)) {
                        if(fromInternalPage) {
                           Message message = Message.obtain();
                           message.what = 1699;
                           message.arg1 = 3;
                           MessagePackerController.getInstance().sendMessage(message);
                           StatsModel.addCustomStats("video_dy11");
                        }
                     } else if(command.startsWith("ext:open_download_more:")) {
                        if(fromInternalPage) {
                           try {
                              new Message().what = 1756;
                              // "ext:open_download_more:" is 23 characters long.
                              // "ext:open_download_more:5" sends the count 5 together with an
                              // empty string, while a non-numeric text or a count of zero sends
                              // nothing. A numeric text too large for an int makes Integer.valueOf
                              // throw, and the catch reports it.
                              String countText = command.substring(23).trim();
                              if(StringUtils2.isNumeric(countText)) {
                                 int count = Integer.valueOf(countText);
                                 if(count > 0) {
                                    Object[] params = new Object[]{count, ""};
                                    MessagePackerController.getInstance().sendMessage(1756, 0, 0, params);
                                 }
                              }
                           } catch (Exception e) {
                              ErrorReporter.report();
                           }
                        }
                     } else if("ext:open_myvideo_download".equals(command)) {
                        Message message = Message.obtain();
                        message.what = 1711;
                        message.arg1 = 3;
                        MessagePackerController.getInstance().sendMessage(message);
                     } else if("ext:open_bugs_reportor".equals(command)) {
                        MessagePackerController.getInstance().sendMessage(1771);
                     } else if("ext:feedback".equals(command)) {
                        StatsModel.addCustomStats("wsy_2");
                        MessagePackerController.getInstance().sendMessage(1774);
                     } else {
                        // Unknown ext commands are reported as unhandled, so handleUrl can try its
                        // remaining handlers.
                        handled = false;
                     }
                  } else {
                     // The stats use the command as given, before it is lowercased.
                     StatsModel.addExtStats(command);
                     // The nested command comes from the lowercased text, so any uppercase in it
                     // is lost. For "ext:as:foo:ext:startpage" the rest after the 7-character
                     // prefix is "foo:ext:startpage", ":ext:" sits at 3, and the nested command is
                     // "ext:startpage". Only "ext:as:" is searched; "ext:es:" and "ext:ns:" go
                     // straight to the openType handling.
                     String lowerCommand = command.trim().toLowerCase();
                     int asIndex = lowerCommand.indexOf("ext:as:");
                     if(asIndex >= 0) {
                        String rest = lowerCommand.substring(asIndex + 7);
                        int extIndex = rest.indexOf(":ext:");
                        if(extIndex >= 0) {
                           // Nested ext command after "ext:as:...:"
                           String nestedCommand = rest.substring(extIndex + 1);
                           // The nested command loads only if URLUtil accepts it as an ext URI,
                           // and the early return then skips the openType handling.
                           if(URLUtil.isExtURI(nestedCommand)) {
                              this.pendingData.url = nestedCommand;
                              MessagePackerController.getInstance().sendMessage(1153, 0, 0, this.pendingData);
                              return handled;
                           }
                        }
                     }

                     if(openType == 0) {
                        int marketIndex = command.indexOf("market://");
                        if(marketIndex > 0) {
                           handleMarketUrl(context, command.substring(marketIndex));
                        } else {
                           handled = false;
                        }
                     } else if(openType == 2) {
                        int urlIndex = command.indexOf("http:");
                        if(urlIndex <= 7) {
                           urlIndex = command.indexOf("https:");
                           if(urlIndex <= 7) {
                              int lastColon = command.lastIndexOf(":");
                              if(lastColon <= 7) {
                                 return handled;
                              }

                              this.pendingData.url = command.substring(lastColon + 1);
                           } else {
                              this.pendingData.url = command.substring(urlIndex);
                           }
                        } else {
                           this.pendingData.url = command.substring(urlIndex);
                        }

                        Message message = new Message();
                        message.obj = this.pendingData;
                        message.what = 1153;
                        MessagePackerController.getInstance().sendMessageSync(message);
                     }
                  }
               } else {
                  // Voice commands send a fixed message with no payload; the command text is not
                  // passed on.
                  MessagePackerController.getInstance().sendMessage(1304, 1305, 0, (Object)null);
               }
            } else {
               // An "ext:a:" or "ext:e:" command may carry an "ext:fl:" command anywhere inside
               // it, and only that tail is forwarded. A command that contains
               // "ext:open_novel_web:" but no "ext:fl:" stays handled without sending anything;
               // any other command is unhandled.
               int flIndex = command.indexOf("ext:fl:");
               if(flIndex >= 0) {
                  String flCommand = command.substring(flIndex);
                  MessagePackerController.getInstance().sendMessage(1324, 0, 0, flCommand);
               } else if(command.indexOf("ext:open_novel_web:") < 0) {
                  handled = false;
               }
            }
         } else {
            // "ext:tel/" is 8 characters long, "tel:" is 4, and both wtai forms are 13. The number
            // is passed untrimmed here, while handleUrl trims it.
            String number;
            if(command.startsWith("ext:tel/")) {
               number = command.substring(8);
            } else if(command.startsWith("tel:")) {
               number = command.substring(4);
            } else if(command.startsWith("wtai://wp/mc;")) {
               number = command.substring(13);
            } else {
               if(!command.startsWith("wtai://wp/sd;")) {
                  return handled;
               }

               number = command.substring(13);
            }

            showAdjustedNumberDialog(context, number);
         }
      } else {
         // Reached for commands starting with "ext:lp:lp_favor" or "ext:bookmark". handleUrl also
         // maps an exact "ext:lp:lp_favor" to "ext:bookmark", so both land here.
         MessagePackerController.getInstance().sendMessage(1266);
      }

      return handled;
   }

   /**
    * Splits the shortcut command into up to three fields and posts a shortcut request.
    * StringTokenizer treats each character of its delimiter string as a delimiter, so both '\' and
    * '|' separate fields, and empty fields are skipped rather than kept. For "url|task|title" the
    * fields are "url", "task" and "title"; missing fields stay empty and tokens after the third
    * are ignored.
    */
   private static void dispatchAppShortcut(String command, boolean isWebApp) {
      String validUrl = URLUtil.getValidUrl(command);
      String[] parts = new String[]{"", "", ""};
      StringTokenizer tokenizer = new StringTokenizer(validUrl, "\\|");

      for(int index = 0; tokenizer.hasMoreTokens() && index < 3; ++index) {
         parts[index] = tokenizer.nextToken();
      }

      Bundle bundle = new Bundle();
      Message message = new Message();
      // A web-app shortcut uses field 0 as the URL and the decoded field 2 as the title, with a
      // fixed icon path. The other path asks for a silent download of field 0, with a decoded task
      // URL and title, a callback message id and a timeout value of 10000. The one-argument
      // URLDecoder.decode uses the platform default charset.
      if(isWebApp) {
         bundle.putString("title", URLDecoder.decode(parts[2]));
         bundle.putString("url", parts[0]);
         bundle.putBoolean("isWebAppShortCut", true);
         bundle.putString("iconPath", "UCMobile/images/def_shortcut_ext.png");
         message.what = 1047;
      } else {
         bundle.putString("bundle_silent_download_application_url", parts[0]);
         bundle.putString("bundle_download_task_url", URLDecoder.decode(parts[1]));
         bundle.putString("bundle_silent_download_icon_title", URLDecoder.decode(parts[2]));
         bundle.putInt("bundle_download_callback_msg", 1048);
         bundle.putInt("bundle_silent_download_icon_timeout", 10000);
         message.what = 1174;
      }

      message.obj = bundle;
      MessagePackerController.getInstance().sendMessage(message);
   }

   /**
    * Returns true when some native action consumed the URL, telling the caller not to load it. The
    * order matters: empty URLs are swallowed, then come mailto, app-store links, download schemes,
    * telephone forms, SMS, ext URIs, about:blank and finally rtsp. A handler that returns true
    * after a failure, with a toast shown, still stops the chain.
    */
   public final boolean handleUrl(WebWindow webWindow, String url, Context context, int openType) {
      if(TextUtils.isEmpty(url)) {
         return true;
      } else if(handleMailto(url)) {
         return true;
      } else if(handleMarketUrl(context, url)) {
         return true;
      } else {
         boolean sentToDownloader = false;
         int schemeEnd = url.indexOf("://");
         // A magnet link ("magnet:?xt=...") has no "://" and is taken whole.
         if(schemeEnd >= 0 || url.startsWith("magnet:")) {
            String scheme = schemeEnd >= 0 ? url.substring(0, schemeEnd + 3).toLowerCase() : "";
            String normalizedUrl = scheme + url.substring(scheme.length());
            if(!StringUtils2.isEmpty(normalizedUrl)) {
               // Each recognised scheme records its own stats key. xfplay links are counted but
               // not forwarded below, so they continue down the chain.
               if(normalizedUrl.startsWith("thunder://")) {
                  StatsModel.addCustomStats("dl_pop_01");
               } else if(normalizedUrl.startsWith("ed2k://")) {
                  StatsModel.addCustomStats("dl_pop_02");
               } else if(normalizedUrl.startsWith("ftp://")) {
                  StatsModel.addCustomStats("dl_pop_03");
               } else if(normalizedUrl.startsWith("flashget://")) {
                  StatsModel.addCustomStats("dl_pop_04");
               } else if(normalizedUrl.startsWith("magnet")) {
                  StatsModel.addCustomStats("dl_pop_05");
               } else if(normalizedUrl.startsWith("xfplay://")) {
                  StatsModel.addCustomStats("dl_pop_07");
               }
            }

            if(normalizedUrl.startsWith("thunder://") || normalizedUrl.startsWith("flashget://") || normalizedUrl.startsWith("ftp://")
                  || normalizedUrl.startsWith("ed2k://") || normalizedUrl.startsWith("magnet")) {
               // The window and the normalized URL go together to the download receiver, and the
               // return below stops any further handling.
               Object[] params = new Object[]{webWindow, normalizedUrl};
               MessagePackerController.getInstance().sendMessage(1275, 0, 0, params);
               sentToDownloader = true;
            }
         }

         if(sentToDownloader) {
            return true;
         }

         if(url.startsWith("ext:tel/") || url.startsWith("wtai://wp/mc;") || url.startsWith("tel:")
               || url.startsWith("wtai://wp/sd;") || url.startsWith("wtai://wp/ap;")) {
            // The prefixes are 8, 4, 13 and 13 characters long, and each number is trimmed before
            // showAdjustedNumberDialog reshapes it.
            if(url.startsWith("ext:tel/")) {
               showAdjustedNumberDialog(context, url.substring(8).trim());
            } else if(url.startsWith("tel:")) {
               showAdjustedNumberDialog(context, url.substring(4).trim());
            } else if(url.startsWith("wtai://wp/mc;")) {
               showAdjustedNumberDialog(context, url.substring(13).trim());
            } else if(url.startsWith("wtai://wp/sd;")) {
               showAdjustedNumberDialog(context, url.substring(13).trim());
            }

            return true;
         }

         if(handleSms(url)) {
            return true;
         }

         if(URLUtil.isExtURI(url)) {
            String command;
            // Two exact aliases, matched without regard to case, are rewritten to their commands;
            // for example, "EXT:LP:LP_NAVI" becomes "ext:startpage". Every other ext URI is passed
            // on as it is.
            if(url.equalsIgnoreCase("ext:lp:lp_navi")) {
               command = "ext:startpage";
            } else if(url.equalsIgnoreCase("ext:lp:lp_favor")) {
               command = "ext:bookmark";
            } else {
               command = url;
            }

            // A false return, for unknown commands or window-only pages without a window, lets the
            // checks below run.
            if(handleExtUrl(webWindow, command, context, openType)) {
               return true;
            }
         }

         if(url.equalsIgnoreCase("about:blank")) {
            return true;
         }

         return handleRtsp(context, url);
      }
   }

   private static boolean handleMailto(String url) {
      if(!url.startsWith("mailto:")) {
         return false;
      } else {
         String encoded = url.substring(7);

         String decoded;
         try {
            decoded = URLDecoder.decode(encoded, "UTF-8");
         } catch (Throwable e) {
            ErrorReporter.report();
            // A decoding failure is reported and still returns true, so the mailto URL is never
            // loaded as a page.
            return true;
         }

         String[] parts = decoded.split("\\?");
         boolean bccFound = false;
         boolean ccFound = false;
         String body = "";
         String subject = "";
         String bcc = "";
         String cc = "";
         String to = "";

         for(int index = 0; index < parts.length; ++index) {
            if(index == 0) {
               to = parts[index].replaceAll(",", ";");
            } else if(!parts[index].startsWith("subject=") && !parts[index].startsWith("body=")) {
               if(!ccFound) {
                  cc = parts[index].replaceAll(",", ";");
                  ccFound = true;
               } else if(!bccFound) {
                  bcc = parts[index].replaceAll(",", ";");
                  bccFound = true;
               }
            } else {
               // Each '&'-separated pair in a subject or body segment is checked. A repeated key
               // keeps its last value, and other keys are ignored.
               for(String param : parts[index].split("&")) {
                  int equalsIndex = param.indexOf("=");
                  if(param.startsWith("subject=")) {
                     subject = param.substring(equalsIndex + 1);
                  } else if(param.startsWith("body=")) {
                     body = param.substring(equalsIndex + 1);
                  }
               }
            }
         }

         DeviceInfo2.getInstance();
         // All five fields are passed even when empty, which is their starting value.
         DeviceInfo2.sendEmail(to, cc, bcc, subject, body);
         return true;
      }
   }

   private static boolean handleRtsp(Context context, String url) {
      boolean started = false;
      if(url.startsWith("rtsp://")) {
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

         try {
            context.startActivity(intent);
            started = true;
         } catch (ActivityNotFoundException e) {
            ErrorReporter.report();
         } catch (Exception e) {
            ErrorReporter.report();
         }
      }

      return started;
   }

   private static boolean handleMarketUrl(Context context, String url) {
      boolean handled = true;
      if(url.startsWith("market://")) {
         // The activity in com.android.vending is targeted only when that package is installed;
         // otherwise any app that handles the market URI may open it.
         if(!openMarketUri(context, toMarketUri(url), SystemUtil.isPackageInstalled("com.android.vending"))) {
            showMarketError();
         }
      } else if(!url.startsWith("https://market.android.com/details?id=") && !url.startsWith("https://play.google.com/store/apps/details?id=")) {
         // This scheme is compared without regard to case and never targets a specific component.
         if(url.toLowerCase().startsWith("samsungapps://")) {
            if(!openMarketUri(context, toMarketUri(url), false)) {
               showMarketError();
            }
         } else {
            handled = false;
         }
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Checks the same package that handleMarketUrl uses to decide whether to target its activity.
    */
   public static boolean hasPlayStore() {
      return SystemUtil.isPackageInstalled("com.android.vending");
   }

   private static String toMarketUri(String url) {
      String lowerUrl = url.toLowerCase();
      if(lowerUrl.startsWith("https://market.android.com/details?id=")) {
         return "market://details?id=" + url.substring("https://market.android.com/details?id=".length());
      } else if(lowerUrl.startsWith("market://market.android.com/details?id=")) {
         return "market://details?id=" + url.substring("market://market.android.com/details?id=".length());
      } else if(lowerUrl.startsWith("market://details?id=")) {
         return "market://details?id=" + url.substring("market://details?id=".length());
      } else if(lowerUrl.startsWith("market://")) {
         return url;
      } else if(lowerUrl.indexOf("samsungapps://") >= 0) {
         return lowerUrl.substring(lowerUrl.indexOf("samsungapps://"));
      } else {
         return null;
      }
   }

   /**
    * A null URI starts nothing and returns false. With usePlayStore set, the intent names the
    * store's browser activity and sets flag 268435456, which is Intent.FLAG_ACTIVITY_NEW_TASK and
    * allows a start from a non-activity context. Both kinds of failure are reported and give
    * false.
    */
   public static boolean openMarketUri(Context context, String uri, boolean usePlayStore) {
      boolean started = false;
      if(uri != null) {
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
         if(usePlayStore) {
            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            intent.setFlags(268435456);
         }

         try {
            context.startActivity(intent);
            started = true;
         } catch (ActivityNotFoundException e) {
            ErrorReporter.report();
         } catch (Exception e) {
            ErrorReporter.report();
         }
      }

      return started;
   }

   /**
    * The one error toast shared by both store branches when opening fails.
    */
   private static void showMarketError() {
      ToastManager toastManager = ToastManager.getInstance();
      ThemeManager.getInstance().getThemeResources();
      toastManager.showToast((byte)0, ThemeResources.getString(723), 0);
   }

   // Keeps digits, '*' and '#'; a leading '+' is also kept.
   private static String filterDialNumber(String number) {
      // "+86 (10) 555" becomes "+8610555". In "(+86) 10" the first character '(' is dropped, and
      // the '+' after it is dropped too because it is no longer at index 0, giving "8610".
      char[] chars = number.toCharArray();
      String result = "";

      for(int index = 0; index < chars.length; ++index) {
         String current = "" + chars[index];
         // At index 0 a matching character, '+' included, is kept as it is. Every later position,
         // and an unmatched first character, goes through the second test, which does not accept
         // '+'.
         if(index != 0 || !current.matches("[*#+\\d]{1}")) {
            if(current.matches("[*#\\d]{1}")) {
               current = result + current;
            } else {
               current = result;
            }
         }

         result = current;
      }

      return result;
   }

   /**
    * Splits the number on '(', ')', '-' and ',' and rejoins the pieces, putting a ',' before a
    * trailing extension in some shapes. It then asks the user to confirm in a dialog whose
    * listener receives the adjusted number. "010-12345678" has parts of lengths 3 and 8 and
    * becomes "01012345678"; "12345678-123" has a short second part and becomes "12345678,123".
    */
   public static void showAdjustedNumberDialog(Context context, String number) {
      if(context != null && !TextUtils.isEmpty(number)) {
         String adjustedNumber;
         if(TextUtils.isEmpty(number)) {
            adjustedNumber = "";
         } else {
            StringBuilder builder = new StringBuilder();
            // String.split drops trailing empty strings but keeps a leading one, so
            // "(010)12345678" gives three parts: "", "010" and "12345678". The first is at most 5
            // long and the others are 3 and 8, so the result is "01012345678".
            String[] parts = number.split("[\\(\\)\\-\\,]");
            (new StringBuilder("adjustNumber: ")).append(parts);
            // A string made only of separators, such as "--", splits into an empty array, so the
            // adjusted number is empty and no dialog appears.
            if(parts.length <= 0) {
               adjustedNumber = "";
            } else {
               String lastPart = parts[parts.length - 1];
               if(parts.length == 1) {
                  builder.append(lastPart);
               } else if(parts.length == 2) {
                  // An area code and local number of lengths 3 and 8, or 4 and 7, are joined.
                  // Otherwise a second part of 1 to 6 characters is treated as an extension and
                  // written after ','.
                  if(parts[0].length() == 3 && parts[1].length() == 8 || parts[0].length() == 4 && parts[1].length() == 7) {
                     builder.append(parts[0]);
                     builder.append(parts[1]);
                  } else if(parts[1].length() > 0 && parts[1].length() <= 6) {
                     builder.append(parts[0]);
                     builder.append(",");
                     builder.append(parts[1]);
                  } else {
                     builder.append(parts[0]);
                     builder.append(parts[1]);
                  }
               } else if(parts.length == 3) {
                  if(parts[0].length() <= 5 && (parts[1].length() == 3 && parts[2].length() == 8
                        || parts[1].length() == 4 && parts[2].length() == 7)) {
                     builder.append(parts[0]);
                     builder.append(parts[1]);
                     builder.append(parts[2]);
                  } else if(parts[0].length() == 3 && parts[1].length() == 8 || parts[0].length() == 4 && parts[1].length() == 7) {
                     builder.append(parts[0]);
                     builder.append(parts[1]);
                     builder.append(",");
                     builder.append(parts[2]);
                  } else {
                     builder.append(parts[0]);
                     builder.append(parts[1]);
                     builder.append(parts[2]);
                  }
               } else if(parts.length == 4) {
                  // Four parts always put ',' before the last one, so "a-b-c-d" gives "abc,d".
                  // Five or more parts are simply concatenated.
                  builder.append(parts[0]);
                  builder.append(parts[1]);
                  builder.append(parts[2]);
                  builder.append(",");
                  builder.append(parts[3]);
               } else {
                  for(int index = 0; index < parts.length; ++index) {
                     builder.append(parts[index]);
                  }
               }

               (new StringBuilder("return adjustNumber: ")).append(builder.toString());
               adjustedNumber = builder.toString();
            }
         }

         // A number that reduces to nothing shows no dialog.
         if(!TextUtils.isEmpty(adjustedNumber)) {
            AbstractDialog dialog = new DialogLayoutBuilder(AppContext.context);
            ThemeManager.getInstance().getThemeResources();
            dialog.setTitle((CharSequence)ThemeResources.getString(272));
            ThemeManager.getInstance().getThemeResources();
            String message = ThemeResources.getString(1623) + "\n" + adjustedNumber;
            dialog.builder().setMessage((CharSequence)message);
            AbstractDialog buttonBuilder = dialog.builder();
            ThemeManager.getInstance().getThemeResources();
            String confirmText = ThemeResources.getString(1624);
            ThemeManager.getInstance().getThemeResources();
            buttonBuilder.addButtons(confirmText, ThemeResources.getString(1625));
            // The confirm button is highlighted. LinkDialogListener receives the number, the
            // context and the dialog, and what each button does is decided there.
            dialog.highlightViewId = AbstractDialog.BUTTON_ID_YES;
            dialog.clickInterceptor = new LinkDialogListener(adjustedNumber, context, dialog);
            dialog.show();
         }
      }
   }

   /**
    * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
    * Uri.encode escapes characters such as '#' and ',' so that they survive inside the tel: URI.
    * Both kinds of failure show the same toast.
    */
   public static void dialPhone(String number, Context context) {
      if(!TextUtils.isEmpty(number) && context != null) {
         Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + Uri.encode(number)));

         try {
            context.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getThemeResources();
            toastManager.showToast((byte)0, ThemeResources.getString(1619), 1);
         } catch (Exception e) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getThemeResources();
            toastManager.showToast((byte)0, ThemeResources.getString(1619), 1);
         }
      }
   }

   /**
    * Handles "ext:sms/", "sms:", "smsto:", "mms:" and "mmsto:" and returns false for anything
    * else. For the standard schemes, everything after the first ':' is decoded. A decoding failure
    * is reported and still returns true.
    */
   private static boolean handleSms(String url) {
      Boolean isExtSms = false;
      String encoded;
      if(url.startsWith("ext:sms/")) {
         encoded = url.substring(8);
         isExtSms = true;
      } else {
         if(!url.startsWith("sms:") && !url.startsWith("smsto:") && !url.startsWith("mms:") && !url.startsWith("mmsto:")) {
            return false;
         }

         encoded = url.substring(url.indexOf(":") + 1);
      }

      String decoded;
      try {
         decoded = URLDecoder.decode(encoded, "UTF-8");
      } catch (Throwable e) {
         ErrorReporter.report();
         return true;
      }

      // ext:sms/<body>|<number>, sms:<number>?body=<body>
      String[] parts = decoded.split(isExtSms.booleanValue() ? "\\|" : "\\?");
      String number = "";
      String body = "";

      // For "ext:sms/Hi|555" the body is "Hi" and the number, trimmed, is "555". For
      // "sms:555,556?body=Hi" the number is "555,556" and the body is "Hi", and a second part
      // without "body=" is ignored. Parts after the second are always ignored.
      for(int index = 0; index < parts.length; ++index) {
         if(index == 0 && isExtSms) {
            body = parts[index];
         } else if(index == 0 && !isExtSms) {
            number = parts[index];
         } else if(1 == index && isExtSms) {
            number = parts[index].trim();
         } else if(1 == index && !isExtSms && parts[index].startsWith("body=")) {
            body = parts[index].substring(5);
         }
      }

      // Commas become semicolons, so "555,556" is sent as "555;556". The second argument tells
      // sendSms whether there are no recipients.
      String recipients = number.replaceAll(",", ";");
      DeviceInfo2.getInstance().sendSms(recipients, StringUtils2.isEmpty(recipients), body);
      return true;
   }

   /**
    * True only for the listed prefixes, compared in lowercase, so commands such as "ext:startpage"
    * return false. Locale.ENGLISH keeps the lowercasing independent of the device language; in
    * Turkish, for example, 'I' would otherwise become a dotless 'i'.
    */
   public static boolean isExtCommand(String url) {
      if(!TextUtils.isEmpty(url)) {
         String lowerUrl = url.toLowerCase(Locale.ENGLISH);
         if(lowerUrl.startsWith("ext:") && (lowerUrl.startsWith("ext:a:") || lowerUrl.startsWith("ext:as:") || lowerUrl.startsWith("ext:e:") || lowerUrl.startsWith("ext:es:") || lowerUrl.startsWith("ext:ns:") || lowerUrl.startsWith("ext:lp:") || lowerUrl.startsWith("ext:dl_by_netdisk") || lowerUrl.startsWith("ext:webkit:") || lowerUrl.startsWith("ext:f:"))) {
            return true;
         }
      }

      return false;
   }
}
