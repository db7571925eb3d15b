/*
 * Process-wide singleton that runs a custom debug mode. It tracks two settings, user traffic and
 * user trace, and copies them into web settings whenever they change. It also packs logs into an
 * encrypted problem report. Framework messages 1749 and 1750 reach handleMessage, which checks
 * either a signed page token or a caller host before forcing an update of every US resource, and
 * onBusinessResult then toasts the outcome. The helper Runnables in this package read dataDir,
 * mainHandler, reportCounter and logType directly and post their UI work to the main looper.
 */
package com.MelvaLor.toast;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.push.UcwebPushManager;
import com.uc.browser.msgpush.RemoteBackgroundProcess;
import com.uc.browser.webwindow.WebSettingsManager;
import com.uc.param.BaseDataListener;
import com.uc.business.BusinessRequestBase;
import com.uc.business.BusinessResult;
import com.uc.param.BusinessType;
import com.uc.param.CdRecycleConfig;
import com.uc.param.sync.ResourceItem;
import com.uc.param.sync.UsDataManager;
import com.uc.param.sync.UsResourceManager;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.BytesUtil;
import com.uc.util.codec.XorProtocol;
import com.uc.upload.FileUtil;
import com.uc.util.file.ZipUtil;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class DebugManager extends ModelListener implements MessageCallback, BaseDataListener, NotifyListener {
   private static volatile DebugManager instance = null;
   /**
    * Incremented by each buildReport call; ReportUploadTask reads it before building, so a report
    * path carries the value from before the increment.
    */
   static int reportCounter = 0;
   private static int mode = 1;
   /**
    * Written into every httplog line by HttpLogWriteTask as the t= field.
    */
   static int logType = 2;
   /**
    * Application data directory, set once in the constructor; every report and log path is built
    * under its UCMobile subfolder.
    */
   String dataDir = null;
   /**
    * Created lazily by getPageSession; its systemCode is the session time that a 1749 token must
    * match.
    */
   private volatile ClickableToastController pageSession;
   private volatile Handler threadHandler = null;
   /**
    * Main-looper handler used to post toasts and RequestLogEnabler from any thread.
    */
   Handler mainHandler = new NamedHandler(this.getClass().getName() + "73", Looper.getMainLooper());
   /**
    * Cached copies of the two debug settings, refreshed in the constructor and in notify.
    */
   private boolean userTrafficEnabled = false;
   private boolean userTraceEnabled = false;

   /**
    * Registers for messages 1749 and 1750, for US business results and for setting changes, and
    * reads both flags; the traffic flag is forced off when RemoteBackgroundProcess reports it was
    * created, so that process never turns request logging on.
    */
   private DebugManager() {
      this.registerMessage(1749);
      this.registerMessage(1750);
      UsDataManager.getInstance().addBusinessListener(this);
      this.dataDir = AppContext.getApplicationContext().getApplicationInfo().dataDir;
      if (RemoteBackgroundProcess.getCreated()) {
         this.userTrafficEnabled = false;
      } else {
         this.userTrafficEnabled = SettingModel.getBooleanValueByKey("CustomDebugUserTraffic");
      }

      if (this.userTrafficEnabled) {
         // Deferred to the main looper because RequestLogEnabler shows a toast.
         this.mainHandler.post(new RequestLogEnabler(this));
      }

      this.userTraceEnabled = SettingModel.getBooleanValueByKey("CustomDebugUserTrace");
      NotificationCenter.getInstance().register(this, NotificationCenter.SETTING_CHANGED);
   }

   /**
    * Double-checked lazy start of a single HandlerThread; the volatile field lets the unlocked
    * first check see a fully built handler, and the lock on this stops two callers from starting
    * two threads.
    */
   public final Handler getThreadHandler() {
      if (this.threadHandler == null) {
         synchronized(this) {
            if (this.threadHandler == null) {
               HandlerThread thread = new HandlerThread("CustomDebugOutput");
               // Java priority 3 is below Thread.NORM_PRIORITY (5).
               thread.setPriority(3);
               thread.start();
               this.threadHandler = new NamedHandler(this.getClass().getName() + "117", thread.getLooper());
            }
         }
      }

      return this.threadHandler;
   }

   /**
    * Lazily builds the toast controller and registers this object as its callback; it locks the
    * class rather than this, unlike getThreadHandler.
    */
   public final ClickableToastController getPageSession() {
      if (this.pageSession == null) {
         synchronized(DebugManager.class) {
            if (this.pageSession == null) {
               this.pageSession = new ClickableToastController(mContext);
               this.pageSession.callback = this;
            }
         }
      }

      return this.pageSession;
   }

   /**
    * Double-checked singleton; the first call runs the constructor, which reads the application
    * context from AppContext.
    */
   public static DebugManager getInstance() {
      if (instance == null) {
         synchronized(DebugManager.class) {
            if (instance == null) {
               instance = new DebugManager();
            }
         }
      }

      return instance;
   }

   /**
    * Only writes "1" to a setting, the traffic key for true or the trace key for false; the cached
    * flags and web settings change only in notify, when a SETTING_CHANGED event names that key.
    */
   public static void enableDebug(boolean traffic) {
      if (traffic) {
         SettingModel.setValueByKey("CustomDebugUserTraffic", "1");
      } else {
         SettingModel.setValueByKey("CustomDebugUserTrace", "1");
      }

   }

   /**
    * Counterpart of enableDebug, writing "0" to the same choice of key.
    */
   public static void disableDebug(boolean traffic) {
      if (traffic) {
         SettingModel.setValueByKey("CustomDebugUserTraffic", "0");
      } else {
         SettingModel.setValueByKey("CustomDebugUserTrace", "0");
      }

   }

   @Override
   public void notify(NotifyEvent event) {
      if (event.type == NotificationCenter.SETTING_CHANGED) {
         if ("CustomDebugUserTraffic".equalsIgnoreCase((String)event.data)) {
            // Same rule as the constructor: traffic stays off in the remote background process.
            if (RemoteBackgroundProcess.getCreated()) {
               this.userTrafficEnabled = false;
            } else {
               this.userTrafficEnabled = SettingModel.getBooleanValueByKey("CustomDebugUserTraffic");
            }

            if (this.userTrafficEnabled) {
               WebSettingsManager.getInstance().setBoolSetting("FLUSH_HTTP_LOG", true);
               WebSettingsManager.getInstance().setBoolSetting("OPEN_REQUEST_LOG", true);
            } else {
               WebSettingsManager.getInstance().setBoolSetting("FLUSH_HTTP_LOG", false);
               WebSettingsManager.getInstance().setBoolSetting("OPEN_REQUEST_LOG", false);
            }
         } else if ("CustomDebugUserTrace".equalsIgnoreCase((String)event.data)) {
            this.userTraceEnabled = SettingModel.getBooleanValueByKey("CustomDebugUserTrace");
            if (this.userTraceEnabled) {
               WebSettingsManager.getInstance().setBoolSetting("OPEN_TRACE_LOG", true);
            } else {
               WebSettingsManager.getInstance().setBoolSetting("OPEN_TRACE_LOG", false);
               this.mainHandler.post(new TraceStopNotifier(this));
            }
         }
      }

   }

   /**
    * Depth-first delete that removes files and subfolders before the folder itself, since
    * File.delete only removes empty directories.
    */
   private static void deleteRecursively(File dir) {
      File[] children = dir.listFiles();
      int count = children.length;

      for(int index = 0; index < count; ++index) {
         File child = children[index];
         if (child.isDirectory()) {
            deleteRecursively(child);
         } else {
            child.delete();
         }
      }

      dir.delete();
   }

   /**
    * Empty or null becomes the text "null", and underscores become hyphens so they can't blur the
    * underscores that join the report file name's fields; "SM_G900", for example, gives "SM-G900".
    */
   static String sanitize(String value) {
      return StringUtils2.isEmpty(value) ? "null" : value.replace("_", "-");
   }

   /**
    * Stages the network error log and statsdata.ini in problem_report, next to anything
    * HttpLogWriteTask appended under shell. It zips that folder, deletes it, XOR-encrypts the zip
    * into targetPath and deletes the zip. Returns false only when the staging folder can't be a
    * directory; failed copies or a failed zip still return true.
    */
   boolean buildReport(String targetPath) {
      String reportDirPath = this.dataDir + "/UCMobile/problem_report";
      String zipPath = this.dataDir + "/UCMobile/problem_report.zip";
      ++reportCounter;
      boolean created = false;
      File reportDir = new File(reportDirPath);
      if (!reportDir.exists()) {
         reportDir.mkdirs();
      }

      if (!reportDir.isDirectory()) {
         return created;
      } else {
         // The SD-card log path wins; the ROM path is tried only when the first file is missing.
         File source = new File(SettingFlags.getStringValue("NetworkErrorLogSaveSdPath"));
         if (!source.exists()) {
            source = new File(SettingFlags.getStringValue("NetworkErrorLogSaveRomPath"));
         }

         if (source.exists() && !source.isDirectory()) {
            File httpLogCopy = new File(reportDirPath + "/corehttplog.zip");

            try {
               FileUtil.copyFile(source, httpLogCopy);
            } catch (FileNotFoundException e) {
               ErrorReporter.onHandledException();
            } catch (IOException e) {
               ErrorReporter.onHandledException();
            }
         }

         source = new File(this.dataDir + "/UCMobile/userdata/statsdata.ini");
         if (source.exists() && !source.isDirectory()) {
            File statsCopy = new File(reportDirPath + "/statsdata.ini");

            try {
               FileUtil.copyFile(source, statsCopy);
            } catch (FileNotFoundException e) {
               ErrorReporter.onHandledException();
            } catch (IOException e) {
               ErrorReporter.onHandledException();
            }
         }

         created = true;

         try {
            ZipUtil.zip(reportDirPath, zipPath);
         } catch (Throwable e) {
            ErrorReporter.onHandledException();
         }

         // Removing the staged folder also clears shell/httplog, so the next report starts from
         // fresh log lines.
         deleteRecursively(reportDir);
         XorProtocol.encryptFile(zipPath, targetPath, true);
         (new File(zipPath)).delete();
         return created;
      }
   }

   @Override
   public final void handleMessage2(Message message) {
      if (message != null) {
         if (message.what == 1) {
            if (message.obj != null) {
               Object[] args = (Object[])message.obj;
               String url = "";
               if (args != null && args.length > 0) {
                  url = (String)args[0];
               }

               String title = "";
               if (args != null && args.length > 1) {
                  title = (String)args[1];
               }

               if (!StringUtils2.isEmpty(url)) {
                  Message openMessage = Message.obtain();
                  openMessage.what = 1159;
                  PageOpenRequest pageOpenRequest = new PageOpenRequest();
                  pageOpenRequest.title = title;
                  pageOpenRequest.url = url;
                  openMessage.obj = pageOpenRequest;
                  MessageDispatcher.sendDelayed(openMessage, 0L);
               }
            }
         } else if (message.what == 2) {
            UcwebPushManager.getInstance();
            UcwebPushManager.saveRegistrationId();
         }
      }

   }

   @Override
   public void handleMessage(Message message) {
      if (message != null) {
         if (1749 == message.what) {
            // args needs at least five entries: args[0] is the encoded token, args[1] the encoded
            // digest of args[0]'s bytes and args[2] the action.
            String[] args = (String[])message.obj;
            if (args != null && args.length >= 5) {
               String packageName = "null";
               if (AppContext.context != null) {
                  packageName = AppContext.context.getPackageName();
               }

               // The token must match the package, the signature and a session time issued at most 120 seconds ago
               boolean valid = false;
               if (!StringUtils2.isEmpty(args[0]) && !StringUtils2.isEmpty(args[1])) {
                  String decoded = SystemHelper.urlBase64m9DecodeStr(args[0]);
                  String digest = BytesUtil.getDigest(args[0].getBytes());
                  String expectedDigest = SystemHelper.urlBase64m9DecodeStr(args[1]);
                  if (digest != null && digest.equals(expectedDigest)) {
                     // The decoded token splits on "||" into the package-name hash, the signature
                     // MD5 and the session time, and each part must equal the local value as text.
                     String[] parts = StringUtils2.split(decoded, "||");
                     if (parts.length >= 3 && String.valueOf(packageName.hashCode()).equals(parts[0])) {
                        String signature = SystemHelper.getUCMSignatureMD5();
                        if (signature != null && signature.equals(parts[1])) {
                           int sessionTime = this.pageSession.systemCode;
                           if (String.valueOf(sessionTime).equals(parts[2])) {
                              int now = SystemUtil.currentTimeSeconds();
                              // Accepts now from sessionTime up to sessionTime + 120; with
                              // sessionTime 1000, now 1120 passes, while now 1121 or 999 shows the
                              // toast and returns early.
                              if (now < sessionTime || now - sessionTime > 120) {
                                 ToastManager.getInstance().showToast((byte)0, "this page is invalid, you need to reload it", 0);
                                 return;
                              }

                              valid = true;
                           }
                        }
                     }
                  }
               }

               if (!valid) {
                  ToastManager.getInstance().showToast((byte)0, "this page is invalid, you need to reload it", 0);
               } else {
                  // Actions other than modify and update_all_us do nothing.
                  String action = args[2];
                  if (StringUtils2.isEmpty(action)) {
                     ToastManager.getInstance().showToast((byte)0, "operation error: action is empty", 0);
                  } else if ("modify".equalsIgnoreCase(action)) {
                     ToastManager.getInstance().showToast((byte)0, "can't do the operaion in this version", 0);
                  } else if ("update_all_us".equalsIgnoreCase(action)) {
                     ToastManager.getInstance().showToast((byte)0, "begin to update all us data...", 0);
                     UsDataManager dataManager = UsDataManager.getInstance();

                     // Each non-null resource item gets its own full request of type 3 with
                     // update_type force_update, and is then touched in UsResourceManager.
                     for (ResourceItem item : (ArrayList<ResourceItem>)UsResourceManager.getInstance().resData.resourceItems) {
                        if (item != null) {
                           HashMap params = new HashMap();
                           params.put("server", item);
                           params.put("server_type", String.valueOf(item.serverType));
                           params.put("full_update", String.valueOf(1));
                           HashMap extraMap = new HashMap();
                           extraMap.put("update_type", "force_update");
                           params.put("extra_map", extraMap);
                           BusinessRequestBase request = UsDataManager.buildRequest(item.url, 3, params);
                           new StringBuilder("submit us request, serverType:")
                                 .append(item.serverType == 0 ? "main us" : "sub us").append(", us server url:")
                                 .append(request.getUrl());
                           dataManager.requestQueue.submit(request);
                           UsResourceManager.getInstance().touchItem(item);
                        }
                     }
                  }
               }
            }
         } else if (1750 == message.what) {
            // Message 1750 carries a Bundle: updateType and usServerUrl are required, and
            // callerUrl must have an accepted host before the confirm dialog appears; a rejected
            // host shows nothing.
            String updateType = message.getData().getString("updateType");
            String usServerUrl = message.getData().getString("usServerUrl");
            String callerUrl = message.getData().getString("callerUrl");
            if (!TextUtils.isEmpty(updateType) && !TextUtils.isEmpty(usServerUrl)) {
               if (isUsHostValid(callerUrl)) {
                  AlertDialogBuilder dialog = AlertDialogBuilder.create(mContext, "是否刷新US数据？ \n请求地址:" + usServerUrl + "\n服务器地址:" + callerUrl);
                  dialog.setButtons("Yes", "No");
                  dialog.window.highlightViewId = AbstractDialog.BUTTON_YES;
                  // The listener runs the refresh with the URL and update type captured here.
                  dialog.setListener(new UsRefreshConfirmListener(this, usServerUrl, updateType));
                  dialog.show();
               }
            } else {
               ToastManager.getInstance().showToast((byte)0, "Parameter error!!!", 0);
            }
         }
      }

   }

   /**
    * Exact, case-sensitive match of the parsed host against two fixed names; an empty or malformed
    * URL, or a subdomain of either name, gives false.
    */
   private static boolean isUsHostValid(String url) {
      boolean valid = false;
      if (!TextUtils.isEmpty(url)) {
         AppInfo.initialize();

         try {
            String host = (new URL(url)).getHost();
            if (host.equals("musa.vendor.example") || host.equals("musa.test.vendor.example")) {
               valid = true;
            }
         } catch (MalformedURLException e) {
            ErrorReporter.onIgnoredException();
         }
      }

      return valid;
   }

   @Override
   public void onBusinessResult(BusinessResult result) {
      if (result != null && result.type == BusinessType.US_DATA && result.data instanceof Object[]) {
         Object[] data = (Object[])result.data;
         if (data.length >= 3) {
            int status = StringUtils2.parseInt((String)data[0], 0);
            int requestType = StringUtils2.parseInt((String)data[2], 0);
            if (CdRecycleConfig.US_REQUEST_TYPE == requestType && (1 == status || status == 0)) {
               if (result.errorCode != 0) {
                  ToastManager.getInstance().showToast((byte)0, "US数据刷新失败: " + result.errorCode, 0);
               } else {
                  ToastManager.getInstance().showToast((byte)0, "US数据刷新成功!", 0);
               }
            }
         }
      }

   }
}
