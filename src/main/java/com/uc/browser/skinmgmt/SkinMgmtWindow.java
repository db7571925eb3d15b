/*
 * Runs the skin management window: it fills the theme, wallpaper and page-colour lists, downloads
 * theme (.uct) and wallpaper (.ucw) packages, imports them, and applies themes and wallpapers to
 * the browser. Work arrives by message number through handleMessage and handleMessageSync, from
 * the list view through the SkinController callbacks, from downloads through FileDownloadListener,
 * and from onNotify and notify events. pendingDownloads maps each download URL to the SkinInfo or
 * ThemeInfo that started it, so the success, failure and import paths can deselect that row and
 * drop the entry. A wallpaper is applied through the transparent theme: applyWallpaperPath keeps
 * the path, the theme load redraws the background, and loadWallpaperBitmap scales the image and
 * caches it under downWallpaper. saveSkinSettings stores the chosen theme and wallpaper in
 * SettingModel.
 */
package com.uc.browser.skinmgmt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SkinUpgradeModel;
import com.MelvaLor.model.StatsModel;
import com.uc.GlobalConst;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.UcParams;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.browser.download.FileDownloadListener;
import com.uc.browser.download.DownloadState;
import com.uc.browser.download.FileDownloadTask;
import com.uc.browser.webwindow.MenuTipManager;
import com.uc.core.base.WindowEnterHook;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.FullScreenController;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.resources.DefaultLanguageProvider;
import com.uc.framework.theme.ThemeInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;
import com.uc.util.device.DeviceInfo;
import com.uc.util.log.LogWriter;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils;
import com.uc.util.hosts.ViewHelper2;
import com.uc.browser.dialog.ConfirmDialog;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class SkinMgmtWindow extends EmptyWindowListener implements FileDownloadListener, SkinController
{
    /**
     * The list window while it is shown. initWindow sets it and onWindowExitEvent clears it, so
     * every list refresh and the key handler check it for null first.
     */
    private SkinManagerView         listWindow;
    /**
     * Page background colour, taken from column 3 of the selected page-colour entry;
     * loadPageColorThemes and canApplySkin update it.
     */
    private int                     backgroundColor;
    /**
     * Page foreground colour, taken from column 2 of the selected page-colour entry; it changes
     * together with backgroundColor.
     */
    private int                     foregroundColor;
    /**
     * Wallpaper path kept by applyWallpaperPath. It must outlive that call because the later theme
     * load reads it in refreshWallpaperBackground, and saveSkinSettings stores it.
     */
    private String                  pendingWallpaperPath;
    /**
     * Set when message 1081 starts a crop, so that message 1080 reopens the image picker; message
     * 1084 clears it.
     */
    private boolean                 pendingImagePick;
    /**
     * Millisecond timestamp used as the base name of the cropped image and its .ini file.
     * cropImage sets it and message 1082 reads it, so it must not change between the two.
     */
    private String                  tempFileName;
    /**
     * Download URL mapped to the SkinInfo or ThemeInfo being downloaded; while a URL is present, a
     * second download of it is refused.
     */
    private HashMap                 pendingDownloads;
    /**
     * Request id from setCurrentLocalSkin mapped to the ThemeInfo whose upgrade check is pending;
     * onNotify code 31 removes the entry.
     */
    private HashMap                 downloadedThemes;
    /**
     * Wallpaper store; initWindow, cropImage and message 1092 create it lazily.
     */
    private SkinListManager         skinStore;
    /**
     * Theme path last loaded by applyThemeWithoutAnimation; NOTIFY_ID_6 loads it again.
     */
    private String                  currentWallpaperPath;
    /**
     * Full-screen wallpaper view, created on the first loadWallpaperBitmap call and added to the
     * window content.
     */
    private SkinPreviewImageView    wallpaperPreview;
    
    public SkinMgmtWindow()
    {
        // Default page colours, the same values as the fallback entry in loadPageColorThemes.
        backgroundColor = -10066330;
        foregroundColor = -1;
        pendingImagePick = false;
        
        if (SettingModel.isCoverInstall())
        {            
            // After a cover install, message 1405 arrives 5 * 1000 = 5000 ms later, and
            // handleMessage then clears the theme cache through refreshSkinCache.
            MessageDispatcher.sendEmptyMessageDelayed(1405, 5 * 1000);
        }
        
        // Delete the cached scaled wallpaper images.
        if (SettingModel.isCoverInstall())
        {
            String s = GlobalConst.gDataDir;
            File file = new File(s + "/downWallpaper/");
            if (file.exists())
            {
                File afile[] = file.listFiles();
                // listFiles returns null when the directory cannot be read, so the loop is skipped
                // in that case.
                if (afile != null)
                {
                    int len = afile.length;
                    for (int i = 0; i < len; i++)
                    {
                        File tmpFile = afile[i];
                        String name = tmpFile.getName();
                        // Only files with the orientation suffixes added by loadWallpaperBitmap
                        // are removed; source wallpapers in the same folder stay.
                        if (name.endsWith("_portrait.jpg") || name.endsWith("_landscape.jpg"))
                        {
                            tmpFile.delete();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Clears the ThemeManager cache, but only after a cover install; message 1405 and initWindow
     * call it.
     */
    private static void refreshSkinCache()
    {
        if (SettingModel.isCoverInstall())
        {
            ThemeManager.getInstance().clearCache();
        }
    }
    
    /**
     * Rebuilds the wallpaper list in the view: local, then downloaded, then recommended skins,
     * then the trailing marker. The store is reloaded only when refresh is true. It returns the
     * wallpaper count without the marker, or 0 while the window is closed; for example 1 local, 2
     * downloaded and 3 recommended give 7 rows and return 6.
     */
    private int refreshWallpaperList(boolean refresh)
    {
        int count = 0;
        if (listWindow != null)
        {
            if (refresh)
            {
                skinStore.reload();
            }

            List localList = skinStore.localSkins;
            List newList = skinStore.downloadedSkins;
            List recommendList = skinStore.recommendedSkins;
            SkinManagerView view = listWindow;
            view.remoteItems.clear();
            view.remoteItems.addAll(localList);
            view.remoteItems.addAll(newList);
            view.remoteItems.addAll(recommendList);
            // Trailing entry after all wallpapers
            view.remoteItems.add(WallpaperGridFragment.toggleMarker);
            // Runs after the items are replaced, so the remote list works against the rebuilt
            // contents.
            view.getRemoteList().pruneSelection();
            count = localList.size() + newList.size() + recommendList.size();
        }
        return count;
    }
    
    /**
     * Converts each ThemeInfo from ThemeManager into a SkinItem for the local list and appends the
     * marker. When ThemeManager returns null the list stays as it was.
     */
    private int refreshThemeList()
    {
        int count = 0;
        if (listWindow != null)
        {
            List list = ThemeManager.getInstance().getThemeList(true);
            SkinManagerView view = listWindow;
            if (list != null)
            {
                view.local.clear();
                for (Object obj : list)
                {
                    SkinItem item = SkinUtils.fromSkinInfo((ThemeInfo) obj);
                    view.local.add(item);
                }
                // Trailing entry after all themes
                view.local.add(WallpaperGridFragment.toggleMarker);
                view.getLocalList().pruneSelection();
            }
            count = list.size();
        }
        return count;
    }
    
    /**
     * Parses the page-colour entries from the remote parameter web_page_color_theme_10, hands them
     * with the selected key to the bottom bar, and returns the entry count, or 0 while the window
     * is closed. Each entry is an Object[6]: key, label and four ints.
     */
    private int loadPageColorThemes()
    {
        int count = 0;
        if (listWindow != null)
        {
            String valueByKey = SettingModel.getValueByKey("PageColorTheme");
            // No saved page colour counts as key "0".
            if (StringUtils.isEmpty(valueByKey))
            {
                valueByKey = "0";
            }
            List list = new ArrayList();
            try
            {
                String param = UcParams.getParam("web_page_color_theme_10");
                if (!StringUtils.isEmpty(param))
                {
                    // Entries are separated by "|". Only the text before the first "$" of an entry
                    // is used, and it is split on ";". For example "2;Green;1;2;3;4$x" gives
                    // {"2","Green",1,2,3,4}, and a non-numeric field parses as 0.
                    String a[] = StringUtils.split(param, "|");
                    int len = a.length;
                    for (int i = 0; i < len; i++)
                    {
                        String s3 = a[i];
                        String s4 = StringUtils.split(s3, "$")[0];
                        String s5[] = StringUtils.split(s4, ";");
                        // Entries with fewer than six fields are skipped.
                        if (s5.length >= 6)
                        {
                            Object listItem[] 
                                    = new Object[] 
                                        {
                                          new String(s5[0]), 
                                          new String(s5[1]), 
                                          StringUtils.parseInt(s5[2], 0), 
                                          StringUtils.parseInt(s5[3], 0), 
                                          StringUtils.parseInt(s5[4], 0), 
                                          StringUtils.parseInt(s5[5], 0)
                                        };
                            list.add(listItem);
                            // When the entry key equals the saved key, the entry's colours become
                            // current; with no match the colours keep their earlier values.
                            if (valueByKey.equals(listItem[0]))
                            {
                                backgroundColor 
                                    = ((Integer) listItem[3])
                                        .intValue();
                                foregroundColor 
                                    = ((Integer) listItem[2]).intValue();
                            }
                        }
                    }

                }
            }
            catch (Exception exception)
            {
                // A parse failure is reported, and the entries parsed up to that point are kept.
                ErrorReporter.report();
            }
            // With no usable entry, a single built-in entry with key "0" is offered and "0" is
            // saved as the selection. The bottom bar still receives the key that was read earlier.
            if (list.isEmpty())
            {
                Object listItem[] = new Object[6];
                listItem[0] = "0";
                ThemeManager themeMgr = ThemeManager.getInstance();
                ThemeResources themeRes = themeMgr.getCurrentTheme();
                String label = themeRes.getString(2417);
                listItem[1] = label;
                listItem[2] = -1;
                listItem[3] = -13421773;
                listItem[4] = -10066330;
                listItem[5] = -2039584;
                list.add(listItem);
                SettingModel.setValueByKey("PageColorTheme", "0");
                backgroundColor = -10066330;
                foregroundColor = -1;
            }
            SkinManagerView view = listWindow;
            // bottomBar may be absent, in which case only the count is returned.
            if (view.bottomBar != null)
            {
                view.bottomBar.populate(list, valueByKey);
            }
            count = list.size();
        }
        return count;
    }
    /**
     * Deselects the list row for a finished or cancelled download. ThemeInfo is first converted to
     * SkinItem. Any other type is ignored apart from the assertion.
     */
    private void applyItem(Object themeInfo)
    {
        if (listWindow != null)
        {
            SkinManagerView view = listWindow;
            if (themeInfo != null)
            {
                // Other types fail the assertion; the check below still keeps the cast from
                // running on them.
                UCAssert.mustOk(themeInfo instanceof ThemeInfo || themeInfo instanceof SkinInfo);
                if (themeInfo instanceof ThemeInfo || themeInfo instanceof SkinInfo)
                {
                    view.deselectLocal(themeInfo instanceof SkinInfo
                            ? (SkinItem) themeInfo
                            : SkinUtils.fromSkinInfo((ThemeInfo) themeInfo));
                }
            }
        }
    }

    /**
     * Synchronous entry point. It returns the theme apply result for 1303 with a bundle and null
     * for 1406 or a null message. Any other message, including an unknown number or 1303 without a
     * bundle, returns Boolean.TRUE.
     */
    @Override
    public Object handleMessageSync(Message msg)
    {
        Object result = null;
        if (msg != null)
        {
            // Message 1089 applies the default look for the current night-mode flag without saving
            // settings, because sendMsg false reaches applyThemeWithoutAnimation as saveSettings
            // false.
            if (msg.what == 1089)
            {
                if (SettingModel.getBooleanValueByKey("IsNightMode"))
                {
                    applyDefaultTheme(1, false);
                }
                else
                {
                    applyDefaultTheme(0, false);
                }
            }
            else if (msg.what == 1303)
            {
                if (msg.obj != null)
                {
                    Bundle extras = (Bundle) msg.obj;
                    // Uses the same bundle keys that applyThemeWithAnimation puts into message
                    // 1330.
                    return applyThemeWithoutAnimation(extras
                            .getString("bundle_skinmgmt_theme_path"), extras
                            .getBoolean("bundle_skinmgmt_theme_notify"));
                }
            }
            else if (msg.what == 1081)
            {
                // Message 1081 carries the picked image intent. arg1 is read but not used, and a
                // null intent only shows message 977.
                int result1 = msg.arg1;
                Intent requestCropIntent = (Intent) msg.obj;
                if (requestCropIntent == null)
                {
                    ToastManager toast = ToastManager.getInstance();
                    ThemeManager tm = ThemeManager.getInstance();
                    ThemeResources theme = tm.getCurrentTheme();
                    String mAlertMsg = theme
                            .getString(977);
                    toast.show((byte) 0, mAlertMsg, 0);
                }
                else
                {
                    // Marks this crop as coming from message 1081, so that message 1080 can reopen
                    // the picker.
                    pendingImagePick = true;
                    Uri data = requestCropIntent.getData();
                    cropImage(data);
                }
            }
            else
            {
                if (msg.what == 1080)
                {
                    // Message 1080 reopens the picker only while a crop started from message 1081
                    // is pending.
                    if (pendingImagePick)
                    {
                        startImagePicker();
                    }
                }
                else
                {
                    if (msg.what == 1406)
                    {
                        return result;
                    }
                    // Message 1601 switches the preview between solid and image background. It
                    // relies on loadWallpaperBitmap having created wallpaperPreview.
                    if (msg.what == 1601
                            && msg.obj != null && msg.obj instanceof Boolean)
                    {
                        Boolean solid = (Boolean) msg.obj;
                        wallpaperPreview.solidBackground = solid;
                        wallpaperPreview.invalidate();
                    }
                }
            }
            result = Boolean.valueOf(true);
        }
        return result;
    }
    /**
     * Asynchronous message entry point; each message number selects one action and unknown numbers
     * do nothing.
     */
    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 1077)
        {
            // Message 1077 opens the window on its default tab.
            initWindow();
        }
        else if (msg.what == 1078)
        {
            initWindow();
            // Same as 1077, then opens the third tab, the page colours.
            listWindow.selectTab(2);
        }
        else if (msg.what == 1079)
        {
            if (listWindow != null)
            {
                // Message 1079 pops the window only while it is shown.
                mWindowMgr.popWindow(false);
            }
        }
        else if (msg.what == 1082)
        {
            // Message 1082 is the crop result; arg1 is unused and a null intent means nothing was
            // cropped.
            int result = msg.arg1;
            Intent intent = (Intent) msg.obj;
            if (intent == null)
            {
                ToastManager toast = ToastManager.getInstance();
                ThemeManager tm = ThemeManager.getInstance();
                ThemeResources theme = tm.getCurrentTheme();
                String info = theme
                        .getString(977);
                toast.show((byte) 0, info, 0);
            }
            else
            {
                // cropImage asked the crop activity to write to this path, so a missing file means
                // the crop was not saved.
                String fullpath = skinStore.downloadDir + tempFileName
                        + ".jpg";
                File f = new File(fullpath);
                if (!f.exists())
                {
                    ToastManager toast = ToastManager.getInstance();
                    ThemeManager tm = ThemeManager.getInstance();
                    ThemeResources theme = tm.getCurrentTheme();
                    String info = theme
                            .getString(977);
                    toast.show((byte) 0, info, 0);
                }
                else
                {
                    // Writes an .ini description of the cropped image, so SkinListManager can load
                    // it like a downloaded wallpaper. With tempFileName "123" the files are
                    // 123.jpg and 123.ini, and the ini holds wallpaperFileName=123.jpg.
                    StringBuffer tmpbuffer = new StringBuffer();
                    tmpbuffer.append("wallpaperName=\n");
                    tmpbuffer.append("wallpaperFileName=" + tempFileName
                            + ".jpg" + "\n");
                    tmpbuffer.append("logoFileName=\n");
                    tmpbuffer.append("fileMd5=\n");
                    tmpbuffer.append("size=\n");
                    tmpbuffer.append("addTime="
                            + System.currentTimeMillis() + "\n");
                    String iniFileName = tempFileName + ".ini";
                    String inifullpath = skinStore.downloadDir
                            + iniFileName;
                    try
                    {
                        // Opened in append mode, so an existing file of the same name is extended
                        // instead of replaced.
                        FileOutputStream tmpFile = new FileOutputStream(
                                inifullpath, true);
                        tmpFile.write(tmpbuffer.toString().getBytes());
                        tmpFile.flush();
                        tmpFile.close();
                        // The new wallpaper is applied first, then the list is reloaded so the
                        // view shows it.
                        applyWallpaperItem(skinStore.loadDownloadedSkin(iniFileName));
                        refreshWallpaperList(true);
                    }
                    catch (Exception e)
                    {
                        ErrorReporter.report();
                    }
                }
            }
        }
        else if (msg.what == 1090)
        {
            // Message 1090 applies the default look for mode arg1 (0 day, 1 night) and saves
            // settings.
            applyDefaultTheme(msg.arg1, true);
        }
        else if (msg.what == 1083)
        {
            Bundle extras = (Bundle) msg.obj;
            String pathname = extras
                    .getString("bundle_filechoose_return_path");
            if (pathname != null)
            {
                // Message 1083 returns the path chosen in the file chooser opened by
                // selectAllLocal.
                importThemePackage(pathname, null);
            }
        }
        else if (msg.what == 1091)
        {
            String filename = (String) msg.obj;
            if (filename != null)
            {
                // Message 1091 imports a theme file given as a plain path, with no download URL.
                importThemePackage(filename, null);
            }
        }
        else if (msg.what == 1092)
        {
            String filename = (String) msg.obj;
            if (filename != null)
            {
                // Message 1092 can arrive while the window is closed, so the store is created here
                // when needed.
                if (skinStore == null)
                {
                    skinStore = new SkinListManager();
                }
                importWallpaperPackage(filename, null);
            }
        }
        else if (msg.what == 1405)
        {
            // Message 1405 comes from the constructor's delayed cache refresh.
            refreshSkinCache();
        }
        else if (msg.what == 1084)
        {
            // Message 1084 brings a picked image Uri. It clears pendingImagePick so that message
            // 1080 does not reopen the picker.
            if (msg.obj != null && msg.obj instanceof Uri)
            {
                pendingImagePick = false;
                Uri data = (Uri) msg.obj;
                cropImage(data);
            }
        }
        else if (msg.what == 1085)
        {
            // Message 1085 is posted by queueUctImport with the file path and download URL.
            if (msg.obj instanceof Bundle)
            {
                Bundle extras = (Bundle) msg.obj;
                String filename = extras.getString("path");
                String downurl = extras.getString("url");
                String themename = ThemeManager.getInstance().getNameByPath(filename);
                boolean loaded = false;
                // A non-empty name from getNameByPath counts as a successful import; anything else
                // is reported as a failure below.
                if (themename != null && themename.length() > 0)
                {
                    ToastManager toast = ToastManager.getInstance();
                    ThemeManager tm = ThemeManager.getInstance();
                    ThemeResources theme = tm.getCurrentTheme();
                    String info = theme
                            .getString(985);
                    toast.show((byte) 0, info, 0);
                    if (downurl != null)
                    {
                        // The finished download leaves pendingDownloads, and its placeholder
                        // ThemeInfo is removed from ThemeManager before the imported theme is
                        // applied.
                        ThemeInfo downInfo = (ThemeInfo) pendingDownloads
                                .get(downurl);
                        pendingDownloads.remove(downurl);
                        ThemeManager.removeTheme(downInfo);
                    }
                    // The imported theme is applied and saved without the name toast, because the
                    // success toast was just shown; applyTheme also refreshes the list.
                    ThemeInfo skinTheme = new ThemeInfo();
                    skinTheme.path = themename;
                    skinTheme.imported = true;
                    applyTheme(skinTheme, false);
                    refreshThemeList();
                    loaded = true;
                }
                if (!loaded)
                {
                    // On failure the row is deselected, the entry dropped, and message 986 shown.
                    removeDownloadEntry(downurl, ".uct",
                            true);
                }
            }
        }
        else if (msg.what == 1086)
        {
            // Message 1086 switches the page colour to key "5" and, when allowed, applies the
            // first local wallpaper.
            applyFirstWallpaper();
        }
    }
    
    /**
     * Creates the maps, store and view only when missing, refreshes all three lists, then pushes
     * the window. The refreshes run after listWindow is set, because each of them returns early
     * while it is null. The PerfMonitor key c7 brackets this setup.
     */
    private void initWindow()
    {
        PerfMonitor.stop("c7");
        if (pendingDownloads == null)
        {
            pendingDownloads = new HashMap();
        }
        if (downloadedThemes == null)
        {
            downloadedThemes = new HashMap();
        }
        if (skinStore == null)
        {
            skinStore = new SkinListManager();
        }
        if (listWindow == null)
        {
            listWindow = new SkinManagerView(mContext, this);
        }
        refreshSkinCache();
        refreshWallpaperList(true);
        refreshThemeList();
        loadPageColorThemes();
        
        mWindowMgr.pushWindow(listWindow, true);
        MenuTipManager.getInstance();
        PerfMonitor.recordValue("c7");
    }
    
    @Override
    public void onWindowExitEvent(boolean arg0)
    {
        super.onWindowExitEvent(arg0);
        // Clearing the view makes later refreshes skip it and lets onWindowKeyEvent fall back to
        // the default key handling.
        listWindow = null;
    }  
    
    /**
     * Closes this window and asks the dispatcher, with message 1153 and page type 14, to open the
     * wallpaper site. zh-cn uses a fixed address with the "ext:e:" prefix. Other languages use the
     * uc_wallpaper_addr parameter, or a built-in address with type=1 when it is empty.
     */
    @Override
    public void showRemoteSkins()
    {
        mWindowMgr.popWindow(false);
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        if ("zh-cn".equals(SystemUtil.getLanguage()))
        {
            pageOpenRequest.url = "ext:e:"
                    + "http://skin.cn-site.example/index?uc_param_str=dnfrmipfprssvepi";
        }
        else
        {
            String addr = UcParams.getParam("uc_wallpaper_addr");
            if (!StringUtils.isEmpty(addr))
            {
                pageOpenRequest.url = addr;
            }
            else
            {
                pageOpenRequest.url = "http://skin.intl-site.example/skin_gj/skin/u3_index?uc_param_str=dnfrmipfprssvelacp"
                        + "&type=1";
            }
        }
        pageOpenRequest.type = 14;
        Message msg = new Message();
        msg.what = 1153;
        msg.obj = pageOpenRequest;
        mDispatcher.handleMessageSync(msg);
    }

    /**
     * Same as showRemoteSkins, but for the theme site: type 0, pageOpenRequest type 13.
     */
    @Override
    public void showLocalSkins()
    {
        mWindowMgr.popWindow(false);        
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        if ("zh-cn".equals(SystemUtil.getLanguage()))
        {
            pageOpenRequest.url = "ext:e:"
                    + "http://skin.cn-site.example/index?uc_param_str=dnfrmipfprssvepi&type=0";
        }
        else
        {
            String addr = UcParams.getParam("uc_themes_addr");
            if (!StringUtils.isEmpty(addr))
            {
                pageOpenRequest.url = addr;
            }
            else
            {
                pageOpenRequest.url = "http://skin.intl-site.example/skin_gj/skin/u3_index?uc_param_str=dnfrmipfprssvelacp"
                        + "&type=0";
            }
        }
        pageOpenRequest.type = 13;
        Message msg = new Message();
        msg.what = 1153;
        msg.obj = pageOpenRequest;
        mDispatcher.handleMessageSync(msg);
    }

    @Override
    public void selectAllRemote()
    {
        // The wallpaper "add" action opens the gallery picker, and the picked image then goes to
        // cropping.
        startImagePicker();
    }
    
    /**
     * Opens a file chooser through message 1428 at the save path, showing only .uct files. The
     * chosen path comes back as message 1083 and is imported as a theme.
     */
    @Override
    public void selectAllLocal()
    {
        Bundle extras = new Bundle();
        extras.putInt("bundle_filechoose_callback_msg",
                1083);
        extras.putString("bundle_filechoose_file_path", StoragePathHelper.getSavePath());
        extras.putStringArray("bundle_filechoose_file_name_filters",
                new String[] 
               { ".uct" });
        Message msg = new Message();
        msg.what = 1428;
        msg.arg1 = 0;
        msg.obj = extras;
        MessageDispatcher.sendDelayed(msg, 0);
    }

    /**
     * Downloads a wallpaper whose URL is in skin.category into the SavePath folder. It returns
     * false for a null skin, a missing URL or a URL already downloading. Completion reaches
     * onDownloadSucceeded or onDownloadFailed through task.callback.
     */
    @Override
    public boolean selectRemoteSkin(SkinInfo skin)
    {
        if (skin != null)
        {
            String downurl = skin.category;
            if (downurl != null && pendingDownloads.get(downurl) == null)
            {
                // The entry is recorded before the download starts, so a repeated tap during the
                // download is refused.
                pendingDownloads.put(downurl, skin);
                FileDownloadTask task = new FileDownloadTask(downurl,
                        SettingModel.getValueByKey("SavePath"), null);
                task.callback = this;
                task.start2();
                return true;
            }
        }
        return false;
    }
    
    /**
     * Same as selectRemoteSkin for themes, using downloadUrl; the entry recorded here is a
     * ThemeInfo.
     */
    @Override
    public boolean selectLocalSkin(ThemeInfo theme)
    {
        if (theme != null)
        {
            String downurl = theme.downloadUrl;
            if (downurl != null && pendingDownloads.get(downurl) == null)
            {
                pendingDownloads.put(downurl, theme);
                FileDownloadTask downloader = new FileDownloadTask(downurl,
                        SettingModel.getValueByKey("SavePath"), null);
                downloader.callback = this;
                downloader.start2();
                return true;
            }
        }
        return false;
    }
    
    /**
     * Mode 0 restores the saved day look and mode 1 applies the night theme; other modes do
     * nothing. sendMsg is passed on as the flag that saves settings.
     */
    private void applyDefaultTheme(int mode, boolean sendMsg)
    {
        if (mode == 0)
        {
            // In custom background mode the saved wallpaper is tried first; an empty path or a
            // failed apply falls back to the default theme.
            if (SettingModel.getBooleanValueByKey("IsCustomSkinBgMode"))
            {
                String wallpaper = SettingModel.getValueByKey("CurrentCustomSkinBg");
                boolean applied = false;
                if (wallpaper != null && wallpaper.length() > 0)
                {
                    applied = applyWallpaperPath(wallpaper, sendMsg);
                }
                if (!applied)
                {
                    applyThemeWithAnimation("theme/default/", sendMsg);
                }
            }
            else
            {
                String themePath = SettingModel.getValueByKey("CurrentTheme");
                // The night and transparent theme paths are never restored here; they, like an
                // empty value, lead to the default theme.
                if (themePath != null && themePath.length() > 0
                        && !"theme/night/".equals(themePath)
                        && !"theme/transparent/".equals(themePath))
                {
                    // Adds the trailing slash used by ThemeInfo.path, so "theme/blue" matches
                    // "theme/blue/". The unchanged themePath is what gets applied.
                    String dirPath = themePath.endsWith("/") ? themePath : themePath + "/";
                    // Use the saved theme only if it is still listed and available
                    boolean available = false;
                    Iterator iterator = ThemeManager.getInstance().getThemeList(false).iterator();
                    while (iterator.hasNext())
                    {
                        ThemeInfo info = (ThemeInfo) iterator.next();
                        if (info.path != null && info.path.equals(dirPath))
                        {
                            available = info.available;
                            break;
                        }
                    }
                    // A saved theme that is no longer listed, or is listed as unavailable, falls
                    // back to the default theme.
                    if (available)
                    {
                        applyThemeWithAnimation(themePath, sendMsg);
                        return;
                    }
                    applyThemeWithAnimation("theme/default/", sendMsg);
                    return;
                }
                applyThemeWithAnimation("theme/default/", sendMsg);
            }
        }
        else if (mode == 1)
        {
            applyThemeWithAnimation("theme/night/", sendMsg);
        }
    }
    
    @Override
    public void deleteRemoteSkin(SkinInfo info)
    {
        // Applies the given wallpaper through applyWallpaperItem; nothing is deleted here.
        applyWallpaperItem(info);
    }
    
    /**
     * item is an entry built by loadPageColorThemes: key, label, foreground, background and two
     * more ints. It returns true when the choice was applied. It returns false when the saved key
     * is chosen again outside night mode, or when key "5" opens the help window instead.
     */
    @Override
    public boolean canApplySkin(Object[] item)
    {
        String theme = (String) item[0];
        String curTheme = SettingModel.getValueByKey("PageColorTheme");
        // A choice goes through when nothing is saved, the key differs, or night mode is on; in
        // night mode even the saved key is applied again.
        if (StringUtils.isEmpty(curTheme)
                || !curTheme.equals(theme)
                || SettingModel.getBooleanValueByKey("IsNightMode"))
        {
            // Switching to or away from key "5" dispatches NOTIFY_ID_81.
            if ("5".equals(curTheme) || "5".equals(theme))
            {
                NotificationCenter.getInstance().dispatch(
                        new NotifyEvent(NotificationCenter.NOTIFY_ID_81));
            }
            if (theme.equals("5"))
            {
                // When hasEnoughMemory returns true, key "5" only shows SkinHelpWindow and nothing
                // is saved. Otherwise applyFirstWallpaper saves "5" and may apply a wallpaper.
                if (hasEnoughMemory())
                {
                    new SkinHelpWindow(mContext).show();
                    StatsModel.addCustomStats("knbgd_13");
                    return false;
                }
                else
                {
                    StatsModel.addCustomStats("knbgd_11");
                    applyFirstWallpaper();
                }
            }
            else
            {
                SettingModel.setValueByKey("PageColorTheme",
                        theme);
                // Choosing a page colour while in night mode also restores the saved day look.
                if (SettingModel.getBooleanValueByKey("IsNightMode"))
                {
                    applyDefaultTheme(0, true);
                }
            }
            // The colours are taken from the entry for every accepted choice, key "5" included.
            backgroundColor = (Integer) item[3];
            foregroundColor = (Integer) item[2];
            StatsModel.addPageThemeClick();
            ToastManager toast = ToastManager.getInstance();
            ThemeManager tm = ThemeManager.getInstance();
            ThemeResources theme2 = tm.getCurrentTheme();
            String info = theme2.getString(2416);
            toast.show((byte) 0, info, 0);
            return true;
        }
        return false;
    }
    
    /**
     * Returns true when DeviceInfo's total memory is below limit * 1024. The limit comes from
     * transparent_bgd_mem and is 700 by default, giving 716800; the parameter "512" gives 524288.
     * An unparsable value is reported and 700 is kept.
     */
    private static boolean hasEnoughMemory()
    {
        String param = UcParams.getParam("transparent_bgd_mem");
        int limit = 700;
        if (!StringUtils.isEmpty(param))
        {
            try
            {
                limit = Integer.valueOf(param).intValue();
            }
            catch (Exception e)
            {
                ErrorReporter.report();
            }
        }
        return DeviceInfo.getTotalMemory() < (limit * 1024);
    }
    
    /**
     * Always saves page colour key "5". It applies the first local wallpaper only when the current
     * theme root counts as default for DefaultLanguageProvider or night mode is on. It needs
     * skinStore to exist.
     */
    private void applyFirstWallpaper()
    {
        SettingModel.setValueByKey("PageColorTheme", "5");
        ThemeResources theme = ThemeManager.getInstance()
                .getCurrentTheme();
        boolean isNightMode = SettingModel.getBooleanValueByKey("IsNightMode");
        if (DefaultLanguageProvider
                .isDefault(theme.getRootPath())
                || isNightMode)
        {
            List localSkins = skinStore.localSkins;
            if (localSkins != null && !localSkins.isEmpty())
            {
                SkinInfo defInfo = (SkinInfo) localSkins.get(0);
                applyWallpaperItem(defInfo);
            }
        }
    }
    
    /**
     * Applies the file at dirPath + fileName and records its kind: an empty dirPath marks a
     * default wallpaper, a non-empty one a custom wallpaper, and IsBuildInTheme is cleared. For
     * example dirPath "" gives IsDefWallPage 1 and IsCustomWallPage 0.
     */
    private void applyWallpaperItem(SkinInfo skin)
    {
        applyWallpaperPath(skin.dirPath + skin.fileName, true);
        HashMap keyValues = new HashMap();
        keyValues.put("IsDefWallPage",
                skin.dirPath.length() == 0 ? "1" : "0");
        keyValues.put("IsCustomWallPage",
                skin.dirPath.length() > 0 ? "1" : "0");
        keyValues.put("IsBuildInTheme", "0");
        SettingModel.setValueByKeys(keyValues, true);
        StatsModel.addFunStateStats("skin_1");
    }
    
    /**
     * Returns false for a path ThemeResources rejects or when an exception occurs. When the
     * current theme is not type 2, it switches to the transparent theme, whose load redraws
     * pendingWallpaperPath. When the theme is already type 2, it loads the bitmap directly and
     * saves the settings itself.
     */
    private boolean applyWallpaperPath(String outsidePath, boolean sendmsg)
    {
        try
        {
            boolean result = false;
            LogWriter.write("Begin to apply new Wallpaper!!");
            ThemeManager tm = ThemeManager.getInstance();
            ThemeResources res = tm.getCurrentTheme();
            if (ThemeResources.isValidPath(outsidePath))
            {
                // Stored before the theme switch, because the switch reads it back through
                // refreshWallpaperBackground and saveSkinSettings.
                pendingWallpaperPath = outsidePath;
                if (res.getThemeType() != 2)
                {
                    applyThemeWithAnimation("theme/transparent/",
                            sendmsg);
                }
                else
                {
                    loadWallpaperBitmap(pendingWallpaperPath, true,
                            sendmsg);
                    saveSkinSettings("theme/transparent/",
                            pendingWallpaperPath);
                }
                LogWriter.write("Apply new Wallpaper finish!");
                result = true;
            }
            return result;
        }
        catch (Exception e)
        {
            ErrorReporter.report();
        }
        return false;
    }
    
    @Override
    public void deleteLocalSkin(ThemeInfo theme)
    {
        // Applies and saves the theme with its name toast, then records whether it is built in and
        // clears both wallpaper flags.
        applyTheme(theme, true);
        HashMap keyValues = new HashMap();
        keyValues.put("IsBuildInTheme",
                theme.builtin ? "1" : "0");
        keyValues.put("IsCustomWallPage", "0");
        keyValues.put("IsDefWallPage", "0");
        SettingModel.setValueByKeys(keyValues, true);
        StatsModel.addFunStateStats("skin_0");
    }
    
    /**
     * The theme is always applied with saving on; sendMsg only decides whether its name is
     * toasted. The theme list is refreshed even when the apply fails.
     */
    private void applyTheme(ThemeInfo theme, boolean sendMsg)
    {
        if (applyThemeWithAnimation(theme.path, true) && sendMsg)
        {
            ToastManager.getInstance().show((byte) 0, theme.name, 0);
        }
        refreshThemeList();
    }
    
    /**
     * With saveSettings, the theme goes through synchronous message 1330 while night mode is on
     * (arg1 1) or when the target is the night theme (arg1 0). The bundle carries the path and the
     * flag. All other cases load directly. A null reply fails the Boolean unboxing, which is
     * reported, and the result is false.
     */
    private boolean applyThemeWithAnimation(String themepath, boolean saveSettings)
    {
        boolean result = false;
        LogWriter.write("Begin to apply new Theme With animation!");
        try
        {
            if (saveSettings)
            {
                Bundle extras = new Bundle();
                extras.putString("bundle_skinmgmt_theme_path", themepath);
                extras.putBoolean("bundle_skinmgmt_theme_notify", saveSettings);
                if (SettingModel.getBooleanValueByKey("IsNightMode"))
                {
                    Boolean bool = (Boolean) mDispatcher
                            .sendSyncMessage(1330,
                                    1, -1, extras);
                    result = bool.booleanValue();
                }
                else
                {
                    if ("theme/night/".equals(themepath))
                    {
                        Boolean bool = (Boolean) mDispatcher
                                .sendSyncMessage(
                                        1330,
                                        0, -1, extras);
                        result = bool.booleanValue();
                    }
                    else
                    {
                        result = applyThemeWithoutAnimation(themepath,
                                saveSettings);
                    }
                }
            }
            else
            {
                result = applyThemeWithoutAnimation(themepath,
                        saveSettings);
            }
            LogWriter.write("Apply new Theme With animation finished!");
            return result;
        }
        catch (Exception e)
        {
            ErrorReporter.report();
        }
        return false;
    }
    
    /**
     * Loads the theme into the current ThemeResources. When saving, it stores the settings with
     * the pending wallpaper and dispatches NOTIFY_ID_3. It then remembers the path and redraws the
     * background. It returns false only when an exception is reported.
     */
    private boolean applyThemeWithoutAnimation(String themepath, boolean saveSettings)
    {
        boolean result = false;
        try
        {
            LogWriter.write("Begin to apply new Theme With NO animation!");
            ThemeManager tm = ThemeManager.getInstance();
            ThemeResources res = tm.getCurrentTheme();
            res.loadTheme(themepath);

            if (saveSettings)
            {
                saveSkinSettings(themepath, pendingWallpaperPath);
                NotificationCenter.getInstance().dispatch(
                        new NotifyEvent(NotificationCenter.NOTIFY_ID_3));
            }
            currentWallpaperPath = themepath;
            // Redrawn after loading, so the background matches the new theme type.
            refreshWallpaperBackground(saveSettings);
            SystemUtil.scheduleGc(0L);
            result = true;
            LogWriter.write("Apply new Theme With NO animation finished!");
            return result;
        }
        catch (Exception e)
        {
            ErrorReporter.report();
        }
        return false;
    }
    
    /**
     * A type 2 theme draws the pending wallpaper as a local image. Other types draw
     * drawable/default_wallpaper.jpg from the theme root, not as a local image; for example root
     * "theme/default/" gives "theme/default/drawable/default_wallpaper.jpg".
     */
    private void refreshWallpaperBackground(boolean sendMsg)
    {
        ThemeManager tm = ThemeManager.getInstance();
        ThemeResources res = tm.getCurrentTheme();
        if (res.getThemeType() == 2)
        {
            loadWallpaperBitmap(pendingWallpaperPath, true, sendMsg);
        }
        else
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append(res.getRootPath());
            buffer.append("drawable/");
            buffer.append("default_wallpaper.jpg");
            String wallpaperPath = buffer.toString();
            loadWallpaperBitmap(wallpaperPath, false, sendMsg);
        }
    }
    
    /**
     * Finds a cache file for the current orientation. When that file exists it is used; otherwise
     * the source is loaded, scaled to the screen by WallpaperRenderer.saveScaled and written to
     * the cache. The bitmap ends up in the static WallpaperRenderer.wallpaperBitmap. saveSettings
     * only decides whether NOTIFY_ID_4 is dispatched.
     */
    private void loadWallpaperBitmap(String path, boolean isLocal, boolean saveSettings)
    {
        if (wallpaperPreview == null)
        {
            wallpaperPreview = new SkinPreviewImageView(mContext);
            if (SystemUtil.isFullScreenMode() && FullScreenController.isSpecialDevice())
            {
                wallpaperPreview.showOverlay = true;
            }
            mWindowMgr.addContentView(wallpaperPreview);
            // Once the preview exists, the activity window background is set to a fully
            // transparent colour.
            mDeviceMgr.activity.getWindow().setBackgroundDrawable(
                    new ColorDrawable(0));
        }
        Context ctx = mContext;
        ThemeResources res = ThemeManager.getInstance()
                .getCurrentTheme();
        String wallpaperPath = path;
        String type = null;
        String outsidePath = null;
        String cachePath = null;
        String cacheDir = null;
        Resources resources = ctx.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int orientation = resources.getConfiguration().orientation;
        
        // Portrait and landscape use separate cache files because the screen size differs between
        // them.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            type = "_landscape.jpg";
        }
        else
        {
            type = "_portrait.jpg";
        }
        
        boolean isExternal = false;
        
        cacheDir = GlobalConst.gDataDir;
        cachePath = wallpaperPath + type;
        
        // Cleared before loading, so a failed load leaves no previous bitmap or skin colour in
        // place.
        WallpaperRenderer.wallpaperBitmap = null;
        SkinPainter.setSkinEnabled(false);
        if (res.getThemeType() == 2)
        {
            SkinPainter.setGradient(new int[]
            { 0, 1275068416 }, new float[]
            { 0.0f, 1.0f });
        }
        // Sources outside the data directory are cached under downWallpaper, with the path hash in
        // front to keep equal names from different folders apart. For example "/sdcard/w/a.jpg" in
        // portrait gives cacheDir/downWallpaper/<hash>_a.jpg_portrait.jpg. Sources inside the
        // directory are cached next to themselves as path + suffix.
        if (!path.startsWith(cacheDir))
        {
            isExternal = true;
            String urlPath = path;
            File f = new File(urlPath);
            outsidePath = f.getName();
            cachePath = cacheDir + "/downWallpaper/" + urlPath.hashCode()
                    + "_" + outsidePath + type;
        }
        boolean isCache = false;
        Drawable wallpaperDrawable = null;
        File cacheFile = new File(cachePath);
        if (cacheFile.exists())
        {
            // A cached file is used as it is, without rescaling.
            wallpaperDrawable = ThemeResources.loadDrawable(cachePath);
            if (wallpaperDrawable != null)
            {
                WallpaperRenderer.wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable)
                        .getBitmap();
            }
        }
        else
        {
            File cachefolder = new File(cacheDir + "/downWallpaper/");
            if (!cachefolder.exists())
            {
                cachefolder.mkdirs();
            }
            // For an outside, non-local source, theme types 0 and 1 only paint a solid skin colour
            // and load no image; other types load the bare file name.
            if (isExternal && !isLocal)
            {
                if (res.getThemeType() == 0)
                {
                    SkinPainter.setSkinEnabled(true);
                    SkinPainter.setSkinColor(-328966);
                }
                else if (res.getThemeType() == 1)
                {
                    SkinPainter.setSkinEnabled(true);
                    SkinPainter.setSkinColor(-15657958);
                }
                else
                {
                    wallpaperDrawable = ThemeResources
                            .loadDrawable(outsidePath);
                }
            }
            else
            {
                wallpaperDrawable = ThemeResources
                        .loadDrawable(wallpaperPath);
            }
            if (wallpaperDrawable != null)
            {
                // Non-local images are cached in ARGB_8888 and local ones in RGB_565; both flags
                // also go to saveScaled.
                isCache = !isLocal;
                Bitmap result = ((BitmapDrawable) wallpaperDrawable)
                        .getBitmap();
                WallpaperRenderer.wallpaperBitmap = WallpaperRenderer.saveScaled(result, isCache ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565, isLocal,
                        isCache, screenWidth, screenHeight, cachePath);
            }
        }
        wallpaperPreview.invalidate();
        if (saveSettings)
        {
            NotificationCenter.getInstance().dispatch(
                    new NotifyEvent(NotificationCenter.NOTIFY_ID_4));
        }
    }
    
    /**
     * Deletes a wallpaper. If it was the current one it falls back to the first local wallpaper,
     * checked before the delete. When deleteSkin fails, nothing is shown or reset.
     */
    @Override
    public void unselectRemoteSkin(SkinInfo skin)
    {
        if (skin != null)
        {
            boolean reset = SkinUtils.isCurrentSkin(skin);
            if (SkinListManager.deleteSkin(skin))
            {
                ToastManager toast = ToastManager.getInstance();
                ThemeManager tm = ThemeManager.getInstance();
                ThemeResources theme = tm.getCurrentTheme();
                String info = theme.getString(987);
                toast.show((byte) 0, info, 0);
                if (reset)
                {
                    List localSkins = skinStore.localSkins;
                    if (localSkins != null && !localSkins.isEmpty())
                    {
                        SkinInfo defInfo = (SkinInfo) localSkins
                                .get(0);
                        applyWallpaperItem(defInfo);
                    }
                }
            }
        }
    }
    
    @Override
    public void unselectLocalSkin(ThemeInfo theme)
    {
        // Removes the theme without checking the result, shows message 987, and falls back to the
        // default theme when the removed theme was current.
        if (theme != null)
        {
            SkinItem remote 
                = SkinUtils.fromSkinInfo(theme);
            boolean reset = SkinUtils
                    .isCurrentSkin(remote);
            ThemeManager.removeTheme(theme);
            ToastManager toast = ToastManager.getInstance();
            ThemeManager tm = ThemeManager.getInstance();
            ThemeResources mTheme = tm.getCurrentTheme();
            String info = mTheme
                    .getString(987);
            toast.show((byte) 0, info, 0);
            if (reset)
            {
                applyThemeWithAnimation("theme/default/", true);
            }
        }
    }    
    
    private static void startImagePicker()
    {
        String sdcard = Environment.getExternalStorageState();
        // The picker needs mounted external storage; otherwise message 978 is shown.
        if (!sdcard.equals(Environment.MEDIA_MOUNTED))
        {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager tm = ThemeManager.getInstance();
            ThemeResources theme = tm.getCurrentTheme();
            String info 
                = theme.getString(978);
            toast.show((byte) 0, info, 0);
            return;
        }
        Activity activity = (Activity) mContext;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try
        {
            ThemeManager tm = ThemeManager.getInstance();
            ThemeResources theme = tm.getCurrentTheme();
            String label = theme
                    .getString(980);
            // Request code 3 marks the chooser result for the activity.
            activity.startActivityForResult(Intent.createChooser(intent, label), 3);
        }
        catch (Exception e)
        {
            ErrorReporter.report();
            ToastManager toast = ToastManager.getInstance();
            ThemeManager tm = ThemeManager.getInstance();
            ThemeResources theme = tm.getCurrentTheme();
            String info = theme
                    .getString(979);
            toast.show((byte) 0, info, 0);
        }
    }
    
    /**
     * Starts the CropImage activity with request code 4, asking it to write downloadDir +
     * timestamp + ".jpg". Message 1082 later rebuilds the same path from tempFileName. A null Uri
     * or a failure shows message 977.
     */
    private void cropImage(Uri imageUri)
    {
        if (imageUri == null)
        {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager tm = ThemeManager.getInstance();
            ThemeResources theme = tm.getCurrentTheme();
            String info = theme
                    .getString(977);
            toast.show((byte) 0, info, 0);
            return;
        }
        if (skinStore == null)
        {
            skinStore = new SkinListManager();
        }
        try
        {
            long wlptime = System.currentTimeMillis();
            tempFileName = "" + wlptime;
            
            InnerUCMobile activity = (InnerUCMobile) mContext;
            String outdir = skinStore.downloadDir;
            
            File file = new File(outdir);
            if (!file.isDirectory())
            {
                file.mkdirs();
            }
            String fullpath = outdir + tempFileName + ".jpg";
            
            Intent intent = new Intent(mContext,
                    com.uc.browser.skinmgmt.CropImage.class);
            intent.putExtra("strFileName", fullpath);
            intent.setData(imageUri);
            activity.startActivityForResult(intent, 4);
        }
        catch (Exception e)
        {
            ErrorReporter.report();
            ToastManager toast = ToastManager.getInstance();
            ThemeManager tm = ThemeManager.getInstance();
            ThemeResources theme = tm.getCurrentTheme();
            String info = theme
                    .getString(977);
            toast.show((byte) 0, info, 0);
        }
    }
    
    /**
     * Imports a .ucw file, reloads the store, finds the imported entry by name among the
     * downloaded skins, and applies it. It also drops the recommended entry that started the
     * download. It returns false when the import yields no name or no entry matches; after a
     * successful import, the pending entry for url is already gone either way.
     */
    boolean applyImportedWallpaper(String filename, String url)
    {
        ToastManager toast = ToastManager.getInstance();
        ThemeManager tm = ThemeManager.getInstance();
        ThemeResources theme = tm.getCurrentTheme();
        String info = theme
                .getString(982);
        toast.show((byte) 0, info, 0);
        String newName = skinStore.importSkinFile(filename);
        if (newName != null && newName.length() > 0)
        {
            ToastManager toast1 = ToastManager.getInstance();
            ThemeManager tm1 = ThemeManager
                    .getInstance();
            ThemeResources theme1 = tm1
                    .getCurrentTheme();
            String info1 = theme1
                    .getString(985);
            toast1.show((byte) 0, info1, 0);
            SkinInfo pendingInfo = null;
            if (url != null)
            {
                pendingInfo = (SkinInfo) pendingDownloads
                        .get(url);
                pendingDownloads.remove(url);
            }
            skinStore.reload();
            List newList = skinStore.downloadedSkins;
            SkinInfo defInfo = null;
            Iterator skinRef = newList.iterator();
            while (skinRef.hasNext())
            {
                SkinInfo tmp = (SkinInfo) skinRef.next();
                if (tmp.name.equals(newName))
                {
                    defInfo = tmp;
                    break;
                }
            }
            if (defInfo != null)
            {
                applyWallpaperItem(defInfo);
                if (pendingInfo != null)
                {
                    skinStore.recommendedSkins
                            .remove(pendingInfo);
                    SkinListManager.deleteSkin(pendingInfo);
                }
                // No reload is needed here because the store was reloaded above.
                refreshWallpaperList(false);
                return true;
            }
        }

        return false;
    }
    
    /**
     * Ignores names that do not end in .ucw. Status 0 imports. Status 4 asks for confirmation
     * through SkinDeleteCallback and keeps the pending entry. Any other status, or a failed
     * import, deselects the row and shows the failure toast.
     */
    private void importWallpaperPackage(String filename, String url)
    {
        if (filename.endsWith(".ucw"))
        {
            int iState = skinStore.getSkinStatus(filename);
            if (iState == 0)
            {
                if (applyImportedWallpaper(filename, url))
                {
                    return;
                }
            }
            else if (iState == 4)
            {
                ThemeManager tm = ThemeManager.getInstance();
                ThemeResources theme = tm.getCurrentTheme();
                String info = theme
                        .getString(984);
                ConfirmDialog dialog = ConfirmDialog.create(mContext, info);
                dialog.setCancelable();
                dialog.setListener(new SkinDeleteCallback(this, filename, url));
                dialog.show();
                return;
            }
            removeDownloadEntry(url, ".ucw", true);
        }
    }
    
    /**
     * Shows message 982 and posts message 1085 100 ms later with the path and URL. The import
     * result is handled in handleMessage.
     */
    static void queueUctImport(String filename, String downurl)
    {
        ToastManager toast = ToastManager.getInstance();
        ThemeManager tm = ThemeManager.getInstance();
        ThemeResources theme = tm.getCurrentTheme();
        String info = theme
                .getString(982);
        toast.show((byte) 1, info, 0);
        Bundle bundle = new Bundle();
        bundle.putString("path", filename);
        bundle.putString("url", downurl);
        Message msg = new Message();
        msg.what = 1085;
        msg.obj = bundle;
        MessageDispatcher.sendDelayed(msg, 100);
    }
    
    /**
     * Ignores names that do not end in .uct. checkImport results: 2 and 1 show their own message
     * and drop the download without the generic toast. 4 asks for confirmation through
     * SkinApplyCallback, passing the asset array checkImport filled. 0 queues the import. 5 first
     * removes the existing theme in asset[0] and then queues. Other results do nothing.
     */
    private void importThemePackage(String filename, String url)
    {
        if (filename.endsWith(".uct"))
        {
            Object asset[] = new Object[1];
            ThemeManager tm = ThemeManager.getInstance();
            ThemeResources theme = tm.getCurrentTheme();
            int result = tm.checkImport(filename, asset);
            if (result == 2)
            {
                String s3 = theme
                        .getString(991);
                ToastManager.getInstance()
                        .show((byte) 0, s3, 0);
                removeDownloadEntry(url, ".uct", false);
            }
            else if (result == 1)
            {
                String s3 = theme
                        .getString(992);
                ToastManager.getInstance()
                        .show((byte) 0, s3, 0);
                removeDownloadEntry(url, ".uct", false);
            }
            else if (result == 4)
            {
                String info = theme
                        .getString(990);
                ConfirmDialog dialog = ConfirmDialog.create(mContext, info);
                dialog.setCancelable();
                dialog.setListener(new SkinApplyCallback(this, asset, filename, url));
                dialog.show();
            }
            else if (result == 0 || result == 5)
            {
                if (result == 5)
                {
                    ThemeInfo theme1 = (ThemeInfo) asset[0];
                    if (theme1 != null && theme1 instanceof ThemeInfo)
                    {
                        ThemeManager.removeTheme(theme1);
                    }
                }
                queueUctImport(filename, url);
            }
        }
    }
    
    /**
     * Deselects and forgets the tracked download for url, if there is one. With showToast, message
     * 986 is shown only for the .ucw and .uct extensions.
     */
    void removeDownloadEntry(String url, String ext, boolean showToast)
    {
        if (url != null)
        {
            Object item = pendingDownloads.get(url);
            if (item != null)
            {
                applyItem(item);
                pendingDownloads.remove(url);
            }
        }
        if (showToast)
        {
            if (".ucw".equals(ext))
            {
                ToastManager toast = ToastManager.getInstance();
                ThemeManager tm = ThemeManager.getInstance();
                ThemeResources theme = tm.getCurrentTheme();
                String info = theme
                        .getString(986);
                toast.show((byte) 0, info, 0);
            }
            else if (".uct".equals(ext))
            {
                ToastManager toast = ToastManager.getInstance();
                ThemeManager tm = ThemeManager.getInstance();
                ThemeResources theme = tm.getCurrentTheme();
                String info = theme
                        .getString(986);
                toast.show((byte) 0, info, 0);
            }
        }
    }
    
    /**
     * Picks the importer by extension; other names are ignored, which leaves any pending entry in
     * place.
     */
    private void importSkinFile(String filename, String downurl)
    {
        if (filename != null)
        {
            if (filename.endsWith(".ucw"))
            {
                importWallpaperPackage(filename, downurl);
            }
            else if (filename.endsWith(".uct"))
            {
                importThemePackage(filename, downurl);
            }
        }
    }

    /**
     * Shows message 981 for a wallpaper (SkinInfo) and 988 for anything else, then deselects the
     * row and forgets the download. URLs that are not tracked are ignored.
     */
    private void cancelDownload(String downurl)
    {
        if (downurl != null)
        {
            Object e = pendingDownloads.get(downurl);
            if (e != null)
            {
                if (e instanceof SkinInfo)
                {
                    ToastManager toast = ToastManager.getInstance();
                    ThemeManager tm = ThemeManager.getInstance();
                    ThemeResources theme = tm.getCurrentTheme();
                    String info = theme
                            .getString(981);
                    toast.show((byte) 0, info, 0);
                }
                else
                {
                    ToastManager toast1 = ToastManager.getInstance();
                    ThemeManager tm1 = ThemeManager
                            .getInstance();
                    ThemeResources theme1 = tm1
                            .getCurrentTheme();
                    String info1 = theme1
                            .getString(988);
                    toast1.show((byte) 0, info1, 0);
                }
                applyItem(e);
                pendingDownloads.remove(downurl);
            }
        }
    }
    
    /**
     * Starts an upgrade check: a fresh id keys the theme in downloadedThemes, and the vector [id,
     * theme.id, theme.version] goes to SkinUpgradeModel. The reply arrives in onNotify code 31
     * with that id first. downloadedThemes must exist, which initWindow ensures.
     */
    @Override
    public void setCurrentLocalSkin(ThemeInfo theme)
    {
        String id = String.valueOf(ViewHelper2.nextId());
        Vector item = new Vector();
        item.add(id);
        item.add(theme.id);
        item.add(theme.version);
        downloadedThemes.put(id, theme);
        SkinUpgradeModel.getInstance().checkSkinUpgrade(item);
    }
        
    /**
     * Posts message 1173 with a download request named name: its mimeType is url + ".uct", its
     * progress is 2 and its priority is normal.
     */
    @Override
    public void applySkin(String url, String name)
    {
        DownloadRequestInfo info = new DownloadRequestInfo(name);
        info.mimeType = url + ".uct";
        info.progress = 2;
        info.priority = DownloadState.NORMAL;
        Message message = Message.obtain();
        message.what = 1173;
        message.obj = info;
        MessageDispatcher.sendDelayed(message, 0);
    }
    
    @Override
    public void onNotify(int code, int type, Object param)
    {
        String url = null;
        // Code 13 is a download event whose param is [filename, url]. Type 1 imports the file and
        // type 2 cancels the download. A vector of any other size leaves both values null, so
        // nothing happens.
        if (code == 13)
        {
            Vector vector = (Vector) param;
            String filename = null;
            if (vector != null && vector.size() == 2)
            {
                filename = (String) vector.get(0);
                url = (String) vector.get(1);
            }
            switch (type)
            {
                case 1:
                {
                    if (filename != null)
                    {
                        importSkinFile(filename, url);
                    }
                    break;
                }
                case 2:
                {
                    if (url != null)
                    {
                        cancelDownload(url);
                    }
                    break;
                }
            }
        }
        else if (code == 31 && param != null)
        {
            Vector vector = (Vector) param;
            int size = vector.size();
            // Code 31 is an upgrade reply: sizes 1, 5, 9 and so on are accepted. Element 0 is the
            // id, and from size 5 up element 1 is the apply flag and element 2 the URL. For
            // example [id, "1", url, a, b] opens the apply dialog, while [id] shows message 995.
            if (size % 4 == 1)
            {
                String id = (String) vector.get(0);
                String md5Token = null;
                if (size > 4)
                {
                    md5Token = (String) vector.get(1);
                    url = (String) vector.get(2);
                }
                
                boolean appling = "1".equals(md5Token);
                ThemeInfo skinfo 
                    = (ThemeInfo) downloadedThemes.remove(id);
                if (listWindow != null)
                {
                    SkinManagerView pane = listWindow;
                    SkinItem item 
                            = SkinUtils.fromSkinInfo(skinfo);
                    pane.deselectLocal(item);
                    if (appling)
                    {
                        pane.showApplyDialog(skinfo.name, 
                                skinfo.id, url);
                    }
                    else
                    {
                        ToastManager toast = ToastManager.getInstance();
                        ThemeManager tm = ThemeManager
                                .getInstance();
                        ThemeResources theme = tm
                                .getCurrentTheme();
                        String info 
                            = theme.getString(995);
                        toast.show((byte) 0, info, 0);
                    }
                }
            }
        }
    }

    
    /**
     * Turns the theme and wallpaper paths into SettingModel flags, saves them together, and
     * dispatches NOTIFY_ID_11 naming IsNightMode. A null or empty theme saves nothing. For example
     * "theme/transparent/" with a wallpaper under /downWallpaper/ gives IsBuildInTheme 0,
     * IsNightMode 0, IsDefWallPage 0, IsCustomWallPage 1 and IsCustomSkinBgMode 1.
     */
    private static void saveSkinSettings(String theme, String wallpaper)
    {
        if (theme != null && theme.length() > 0)
        {
            HashMap keyValues = new HashMap();
            String state = "0";
            if ("theme/default/".equalsIgnoreCase(theme))
            {
                state = "1";
            }
            keyValues.put("IsBuildInTheme", state);
            state = "0";
            if ("theme/night/".equalsIgnoreCase(theme))
            {
                state = "1";
            }
            keyValues.put("IsNightMode", state);
            state = "0";
            if ("UCMobile/images/default_customskin.jpg"
                    .equalsIgnoreCase(wallpaper))
            {
                state = "1";
            }
            
            keyValues.put("IsDefWallPage", state);
            state = "0";
            if (wallpaper != null && wallpaper.contains("/downWallpaper/"))
            {
                state = "1";
            }
            keyValues.put("IsCustomWallPage", state);
            // The night theme leaves CurrentTheme, CurrentCustomSkinBg and IsCustomSkinBgMode as
            // they were, so applyDefaultTheme mode 0 can later restore the day look from them.
            if (!"theme/night/".equalsIgnoreCase(theme))
            {
                state = "0";
                if ("theme/transparent/".equalsIgnoreCase(theme))
                {
                    state = "1";
                }
                keyValues.put("IsCustomSkinBgMode", state);
                keyValues.put("CurrentTheme", theme);
                keyValues.put("CurrentCustomSkinBg",
                        wallpaper);
            }
            SettingModel.setValueByKeys(keyValues, true);
            NotificationCenter.getInstance().dispatch(
                    new NotifyEvent(NotificationCenter.NOTIFY_ID_11,
                            "IsNightMode"));
        }
    }    
    
    @Override
    public void notify(NotifyEvent event)
    {
        // NOTIFY_ID_13 falls back to the default theme and saves it.
        if (event.type == NotificationCenter.NOTIFY_ID_13)
        {
            applyThemeWithAnimation("theme/default/",
                    true);
        }
        else if (event.type == NotificationCenter.NOTIFY_ID_1)
        {
            refreshWallpaperBackground(true);
        }
        else if (event.type == NotificationCenter.NOTIFY_ID_6)
        {
            // NOTIFY_ID_6 loads the last theme path again and rebuilds the wallpaper if
            // NOTIFY_ID_7 released it.
            if (currentWallpaperPath != null)
            {
                ThemeManager tm = ThemeManager.getInstance();
                ThemeResources res = tm.getCurrentTheme();
                res.loadTheme(currentWallpaperPath);
            }
            if (WallpaperRenderer.wallpaperBitmap == null)
            {
                refreshWallpaperBackground(false);
            }
        }
        else if (event.type == NotificationCenter.NOTIFY_ID_7)
        {
            // NOTIFY_ID_7 frees the wallpaper bitmap only while the app is not in the foreground.
            if (!InnerUCMobile.isForeground)
            {
                if (WallpaperRenderer.wallpaperBitmap != null)
                {
                    WallpaperRenderer.wallpaperBitmap.recycle();
                    WallpaperRenderer.wallpaperBitmap = null;
                }
            }
        }
        else if (event.type == NotificationCenter.NOTIFY_ID_3)
        {
            ThemeManager tm2 = ThemeManager.getInstance();
            ThemeResources res = tm2.getCurrentTheme();
            // NOTIFY_ID_3, dispatched by a saving theme load, resets page colour "5" to "0" and
            // reloads the page colours when the new theme root counts as default.
            if (DefaultLanguageProvider.isDefault(res.getRootPath()))
            {
                String curTheme = SettingModel.getValueByKey("PageColorTheme");
                if ("5".equals(curTheme))
                {
                    SettingModel.setValueByKey("PageColorTheme", "0");
                    loadPageColorThemes();
                }
            }
        }
    }
    
    //FileDownloadListener
    @Override
    public void onDownloadSucceeded(FileDownloadTask task)
    {
        // The downloaded file path is the save folder plus the file name; the URL lets the
        // importer find and clear the pending entry.
        if (task != null)
        {
            importSkinFile(task.saveDir + task.getFileName(), task.url);
        }
    }

    @Override
    public void onDownloadFailed(FileDownloadTask task)
    {
        // A failed download shows the cancel message and frees the URL for another try.
        if (task != null)
        {
            cancelDownload(task.url);
        }
    }
    
    @Override
    public void onWindowStateChange(byte windowState)
    {
        super.onWindowStateChange(windowState);
        // State 0 runs WindowEnterHook after the base class has handled the change.
        if (windowState == 0) 
        {
            WindowEnterHook.run();
        }
    }
    
    /**
     * While the list is shown, releasing Back on tab 0 or 1 calls setEditMode(true) when that list
     * is not in edit mode and consumes the key. Other tabs, other keys, or a list already in edit
     * mode go to the base handler.
     */
    @Override
    public boolean onWindowKeyEvent(int keycode, KeyEvent event)
    {
        boolean result = true;
        if (listWindow == null)
        {
            result = super.onWindowKeyEvent(keycode, event);
        }
        else
        {
            if (KeyEvent.KEYCODE_BACK == keycode && KeyEvent.ACTION_UP == event.getAction())
            {
                SkinManagerView panel = listWindow;
                int tab = panel.getCurrentIndex();
                SkinSelectionPanel panelView = null;
                if (tab == 0)
                {
                    panelView = panel.getLocalList();
                }
                else if (1 == tab)
                {
                    panelView = panel.getRemoteList();
                }                
                if (panelView != null && !panelView.editMode)
                {
                    panelView.setEditMode(true);
                }
                else
                {
                    result = false;
                }
            }
            else
            {
                //return false for default behavior.
                result = false;
            }
            if (!result)
            {
                result = super.onWindowKeyEvent(keycode, event);
            }
        }
        return result;
    }
    
    //SkinController
    @Override
    public boolean isEditing()
    {        
        // Returns true only while the current theme is type 2.
        if (ThemeManager.getInstance().getCurrentTheme().getThemeType() == 2)
        {
            return true;
        }
        return false;
    }    
}
