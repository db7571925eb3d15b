/*
 * Creates, finds and removes home-screen shortcuts that open a url in the app. It also checks for
 * and adds a launcher shortcut for the app itself. Both lookups find the launcher in the
 * foreground among the running tasks and map its package to the content uri of its favorites
 * table. They then scan the rows of that table. Shortcut creation first builds an icon bitmap from
 * an asset, a theme drawable or a file, then hands the work to TaskScheduler. Removal is handed to
 * TaskScheduler as well.
 */
package com.uc.util.hosts;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

public final class ShortcutUtil {
     /**
      * Read once when the class loads. A path containing it marks an icon on external storage:
      * loadIcon loads such icons through ThemeResources and deletes the file once the icon is
      * built.
      */
     private static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

     // Intent a desktop shortcut fires to open the url in the browser.
     static Intent buildOpenUrlIntent(String url, boolean webAppFullscreen) {
         // The url is percent-encoded once before it goes into the extra. The fullscreen flag only
         // appends one more token to the semicolon-separated policy list.
         Intent intent = new Intent();
         intent.setAction("com.MelvaLor.intent.action.INVOKE");
         intent.putExtra("tp", "UCM_OPENURL");
         intent.putExtra("openurl", URLEncoder.encode(url));
         intent.putExtra("pd", "pd_widget");
         if (webAppFullscreen) {
             intent.putExtra("policy", "UCM_NEW_WINDOW;UCM_SWITCH_EXIST;UCM_NO_NEED_BACK;UCM_WEBAPP_FULLSCREEN");
         } else {
             intent.putExtra("policy", "UCM_NEW_WINDOW;UCM_SWITCH_EXIST;UCM_NO_NEED_BACK");
         }
         return intent;
     }

     public static void createShortcut(Context context, String title, String url, String iconPath, boolean loadFavIconFailed,
             String shortcutIconPath, String userData, boolean add2Gold) {
         // loadIcon can return null when even the fallback asset fails to load; the task is then
         // posted with a null bitmap.
         Bitmap icon = loadIcon(context, iconPath, loadFavIconFailed);
         if (icon != null) {
             ThemeManager.getInstance().getTheme();
             int shorcutIconDimen = (int) ThemeResources
                     .getDimension(R.dimen.desktop_shortcut_icon_width);
             // A non-zero pixel at (1,1) means an opaque corner. Such an icon is only rescaled to
             // the theme's shortcut width when its width differs.
             if (icon.getPixel(1, 1) != 0) {
                 if (icon.getWidth() != shorcutIconDimen) {
                     icon = resizeIcon(icon);
                 }
             } else {
                 // Transparent corner: put the icon on the shortcut background.
                 ThemeManager.getInstance().getTheme();
                 // The background is requested at the shortcut size. It is drawn only when it
                 // loads, so a missing background still yields the icon on a transparent square.
                 Bitmap shorcutIconBg = ThemeResources.getBitmap("UCMobile/images/shortcut_background.png", shorcutIconDimen,
                         shorcutIconDimen, false);
                 Bitmap bmp = BitmapUtils.createBitmap(shorcutIconDimen, shorcutIconDimen, Bitmap.Config.ARGB_8888);
                 if (bmp != null) {
                     Canvas cv = new Canvas(bmp);
                     Paint paint = new Paint();
                     paint.setAntiAlias(true);
                     paint.setFilterBitmap(true);
                     Rect rect = new Rect(0, 0, shorcutIconDimen, shorcutIconDimen);
                     if (shorcutIconBg != null) {
                         cv.drawBitmap(shorcutIconBg, null, rect, paint);
                     }
                     cv.drawBitmap(icon, null, rect, paint);
                 }
                 // If the bitmap allocation returned null, icon becomes null here and no picture
                 // reaches the task.
                 icon = bmp;
             }
         }
         // -1 as the resource id tells the task that the bitmap, not a drawable resource, is the
         // icon.
         postShortcutTask(context, title, url, icon, -1, loadFavIconFailed, shortcutIconPath, userData, add2Gold);
     }
 
     public static void createShortcut(Context context, String title, String intent, int resource, String url,
             String userData) {
         // This overload passes no bitmap and always sets add2Gold to true. The intent string goes
         // in the url slot and the url goes in the shortcutIconPath slot of postShortcutTask.
         postShortcutTask(context, title, intent, null, resource, false, url, userData, true);
     }
 
    public static boolean isShortcutCreated(Context context) {
        if (context == null) {
            return false;
        }
        // With no launcher running in the foreground, the answer is false without touching any
        // provider.
        final List launcherList = SystemHelper.getLaunchers(context);
        String foreLauncher = findRunningLauncher(context, launcherList);
        if (foreLauncher == null) {
            return false;
        }

        Uri uri = launcherUri(foreLauncher);
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            // Without a resolver, the result comes from the flag that addShortcut sets after
            // sending its broadcast.
            return SettingFlags.getFlag("21f96c64087572d632b2931fb6fd6149");
        }
        
        try {
            // The whole favorites table is read and filtered in Java, because launchers differ in
            // what they accept in selections.
            Cursor c = cr.query(uri, null, null, null, null);
            if (c != null) {
                c.moveToPosition(-1);
                int idxTitle = c.getColumnIndex("iconPackage");
                int idxIntent = c.getColumnIndex("intent");
                while (c.moveToNext()) {
                    boolean isExists = true;
                    String title = c.getString(idxTitle);
                    String intent = c.getString(idxIntent);
                    // A row counts as the app's shortcut when its iconPackage column is null or
                    // equals this package. Its intent must also name a component in this package.
                    // The first such row closes the cursor and returns true.
                    if (title != null && !title.equals(context.getPackageName())) {
                        isExists = false;
                    }
                    if (intent == null || !intent.contains(("component="+ context.getPackageName()))) {
                        isExists = false;
                    }
                    if (isExists) {
                        c.close();
                        return true;
                    }
                }
                c.close();
                return false;
            }
            // A provider that returns no cursor falls back to the remembered flag. Any exception
            // from the query ends in false.
            return SettingFlags.getFlag("21f96c64087572d632b2931fb6fd6149");
        } catch (Exception e) {
            
        }
        return false;
    }
 
     public static boolean hasShortcut(Context context, String title, String url) {
         Cursor c = null;
         boolean has = false;
         try {
             // queryShortcut returns a cursor only when a row matched, so a non-null cursor alone
             // means the shortcut exists. It is closed at once, because only its presence matters.
             c = queryShortcut(context, title, url);
         } finally {
             if (c != null) {
                 c.close();
                 has = true;
             }
         }
         return has;
     }
 
     public static void removeShortcut(Context context, String title, String url) {
         // Removal runs as a task posted with the same id, 1, that postShortcutTask uses for
         // creation.
         TaskScheduler.post(1, new RemoveShortcutTask(title, context, url));
     }
 
     // Title and url matches are remembered across rows of the launcher's favorites.
     private static Cursor queryShortcut(Context context, String title, String url) {
         if (context == null) {
             return null;
         }
         Cursor cursor = null;
         String actionInvoke = "com.MelvaLor.intent.action.INVOKE";
         final List launcherList = SystemHelper.getLaunchers(context);
         String curLauncher = findRunningLauncher(context, launcherList);
 
         if (curLauncher == null) {
             return null;
         }
         Uri uri = launcherUri(curLauncher);
         ContentResolver cr = context.getContentResolver();
         try {
             cursor = cr.query(uri, null, null, null, null);
             if (cursor != null) {
                 cursor.moveToPosition(-1);
                 int idxTitle = cursor.getColumnIndex("title");
                 int idxIntent = cursor.getColumnIndex("intent");
                 boolean titleMatched = false;
                 boolean intentMatched = false;
 
                 while (cursor.moveToNext()) {
                     String tit = cursor.getString(idxTitle);
                     String itt = cursor.getString(idxIntent);
                     // Launchers store the shortcut intent as a uri string, so the url is looked
                     // for encoded twice, behind the same "openurl=" key the intent extra uses.
                     String urlTmp = "openurl=" + URLEncoder.encode(URLEncoder.encode(url));
 
                     // A null title matches only rows whose title is also null.
                     if ((title == null && tit == null) || ((tit != null) && tit.equals(title))) {
                         titleMatched = true;
                     }
 
                     // The row's intent must also carry the browser's invoke action, so another
                     // app's intent holding the same url does not count.
                     if ((itt == null && urlTmp == null)
                             || ((itt != null) && (itt.contains(urlTmp)) && itt
                                     .contains(actionInvoke))) {
                         intentMatched = true;
                     }
                     if (titleMatched && intentMatched) {
                         // The cursor is returned open, positioned on the matching row; the caller
                         // must close it.
                         return cursor;
                     }
                 }
                 // With no match, the cursor is closed here and null is returned. An exception
                 // also closes it and returns null.
                 cursor.close();
                 cursor = null;
             }
         } catch (Exception e) {
             if (cursor != null) {
                 cursor.close();
             }
             return null;
         }
         return cursor;
     }
 
     private static void postShortcutTask(Context context, String title, String url, Bitmap icon,
             int shortcutIconId, boolean loadFavIconFailed, String shortcutIconPath, String userData,
             boolean add2Gold) {
         // All arguments are bundled into a CreateShortcutTask and posted with id 1.
         TaskScheduler.post(1, new CreateShortcutTask(context, title, url, userData,
                 add2Gold, shortcutIconPath, loadFavIconFailed, icon, shortcutIconId));
     }
 
     public static void ensureShortcut(Context context) {
         addShortcut(context);
     }
 
     public static void addShortcut(Context activity) {
         // Nothing is sent when the system reports shortcuts as unsupported or when a shortcut for
         // the app is already found.
         if((SystemUtil.isShortcutUnsupported()) || isShortcutCreated(activity)){
             return ;
         }
         // A null context gets past this check and into the try block. The exception it raises
         // there is caught, so nothing is sent.
         if (activity != null && activity.getResources() == null) {
             return;
         }
         try {
             Intent addShortcutIntent = new Intent(
                     "com.android.launcher.action.INSTALL_SHORTCUT");
             // "duplicate" set to false asks the launcher not to add a second copy of a shortcut
             // that is already present.
             addShortcutIntent.putExtra("duplicate", false);
             addShortcutIntent.putExtra(
                     Intent.EXTRA_SHORTCUT_NAME,
                     activity.getResources().getString(R.string.app_name));
             // The app's own launch intent is reused and given MAIN/LAUNCHER plus the new-task
             // flags, so tapping the shortcut resumes an existing task instead of stacking a new
             // one.
             Intent intent = activity.getPackageManager()
                     .getLaunchIntentForPackage(activity.getPackageName());
             intent.setAction("android.intent.action.MAIN");
             intent.addCategory("android.intent.category.LAUNCHER");
             intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                     | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
             addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
             Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
                     .fromContext(activity, R.drawable.icon);
             addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
             activity.sendBroadcast(addShortcutIntent);
             // The flag is recorded only after the broadcast is sent without an exception.
             // isShortcutCreated falls back to it when the launcher table cannot be read.
             SettingFlags.setFlag("21f96c64087572d632b2931fb6fd6149", true);
         } catch (Exception e) {
             
         }
     }
 
     // Picks the launcher whose task is both top and base among the running tasks.
     private static String findRunningLauncher(Context context, List launchers) {
         if (context == null || launchers == null || launchers.isEmpty()) {
             return null;
         }
         String finalLauncher = null;
         try {
             String pkgName = null;
 
             ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
             List<ActivityManager.RunningTaskInfo> tasks;
             // At most 100 tasks are inspected. Their list index serves as recency, with index 0
             // the most recent.
             tasks = am.getRunningTasks(100);
             int priority = -1;
             Iterator<String> iter = launchers.iterator();
             while (iter.hasNext()) {
                 pkgName = iter.next();
                 int index = 0;
                 Iterator<ActivityManager.RunningTaskInfo> taskIter = tasks.iterator();
                 while (taskIter.hasNext()) {
                     ActivityManager.RunningTaskInfo task = taskIter.next();
                     String topActivityPkgName = task.topActivity.getPackageName();
                     String baseActivityPkgName = task.baseActivity.getPackageName();
                     if (topActivityPkgName.equals(pkgName) && baseActivityPkgName.equals(pkgName)) {
                         // Across all launchers, the one matched at the lowest task index wins.
                         // For example, if launcher A matches at index 3 and launcher B at index
                         // 1, B is returned. For each launcher, only its first matching task that
                         // improves on the best index so far is taken.
                         if (priority == -1 || index < priority) {
                             priority = index;
                             finalLauncher = pkgName;
                             break;
                         }
                     }
                     index++;
                 }
             }
         } 
 
         catch (Exception e) {
         }
         return finalLauncher;
     }
 
     // Content uri of the favorites table of the launcher's settings provider.
     private static Uri launcherUri(String launcherPackageName) {
         if ((launcherPackageName == null) || (launcherPackageName == "")) {
             return null;
         }
         Uri uri;
         // Two launcher packages map to fixed provider authorities. Every other package has its
         // authority looked up in its provider declarations.
         if (launcherPackageName.equals("com.android.launcher")) {
             uri = Uri.parse("content://com.android.launcher2.settings/favorites?notify=true");
         } else if (launcherPackageName.equals("com.motorola.blur.home")) {
             uri = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
         } else {
             uri = null;
             String authority = getLauncherAuthority(launcherPackageName);
             if (StringUtils2.isEmpty(authority)) {
                 uri = Uri.parse("content://" + launcherPackageName + ".settings/favorites?notify=true");
             } else {
                if (!StringUtils2.isEmpty(launcherPackageName)) {
                    if (StringUtils2.isEqual(launcherPackageName, "com.nd.android.pandahome2")
                            || StringUtils2.isEqual(launcherPackageName, "com.nd.android.smarthome")) {
                        // These two launcher packages keep their favorites under a nested
                        // favorites1/favorites path. Any other package with a known authority uses
                        // authority/favorites.
                        uri = Uri.parse("content://" + authority + "/favorites1/favorites/?notify=true");
                    }
                }
                if (uri == null) {
                    uri = Uri.parse("content://" + authority + "/favorites?notify=true");
                }
             }
         }
         return uri;
     }
 
     
     private static String getLauncherAuthority(String launcherPackageName) {
         String authority = null;
         try {
             // GET_PROVIDERS fills packageInfo.providers, which getProviderInfo searches. A
             // package that is not installed throws; the error is reported and the authority stays
             // null.
             PackageInfo packageInfo = getPackageInfo(launcherPackageName,
                     PackageManager.GET_PROVIDERS);
             ProviderInfo providerInfo = getProviderInfo(packageInfo);
             if (providerInfo != null) {
                 authority = providerInfo.authority;
             }
         } catch (Exception e) {
             ErrorReporter.report();
         }
         return authority;
     }
 
     private static PackageInfo getPackageInfo(String pkgName, int flag) throws PackageManager.NameNotFoundException {
         // Uses the package manager from AppContext rather than a caller's context, so this lookup
         // needs no context argument.
         PackageManager packageManager = AppContext.getPackageManager();
         return packageManager.getPackageInfo(pkgName, flag);
     }
 
     // Prefers the known Baidu provider, then the first exported provider guarded by the
     // settings permissions, else the first provider.
     private static ProviderInfo getProviderInfo(final PackageInfo packageInfo) {
         String launcherProvider = null;
         ProviderInfo subProviderInfo = null;
         ProviderInfo retProviderInfo = null;
         // Returns null when the package info is null or declares no providers.
         if (packageInfo != null && packageInfo.providers != null && packageInfo.providers.length > 0) {
             final ProviderInfo[] providers = packageInfo.providers;
 
             if (StringUtils2.isEqual(packageInfo.packageName, "com.baidu.launcher")) {
                 launcherProvider = "com.baidu.launcher";
                 // For these two launcher packages, the provider whose authority equals the
                 // package name is chosen.
                 for (int j = 0; j < providers.length; j++) {
                     ProviderInfo providerInfo = providers[j];
                     if (providerInfo == null) {
                         continue;
                     }
                     if (StringUtils2.isEqual(launcherProvider, providerInfo.authority)) {
                         subProviderInfo = providerInfo;
                         break;
                     }
                 }
             }
 
             else if (StringUtils2.isEqual(packageInfo.packageName, "com.baidu.home2")) {
                 launcherProvider = "com.baidu.home2";
                 for (int j = 0; j < providers.length; j++) {
                     ProviderInfo providerInfo = providers[j];
                     if (providerInfo == null) {
                         continue;
                     }
                     if (StringUtils2.isEqual(launcherProvider, providerInfo.authority)) {
                         subProviderInfo = providerInfo;
                         break;
                     }
                 }
             }
 
             if (subProviderInfo == null) {
                 for (int j = 0; j < providers.length; j++) {
                     subProviderInfo = providers[j];
                     // A provider qualifies only if it is exported, and its read permission is
                     // non-empty and contains READ_SETTINGS. Its write permission must also be
                     // empty or contain WRITE_SETTINGS. The first provider that qualifies ends the
                     // scan.
                     if (StringUtils2.isEmpty(subProviderInfo.readPermission)
                             || !subProviderInfo.exported
                             || !subProviderInfo.readPermission.contains("READ_SETTINGS")
                             || (!StringUtils2.isEmpty(subProviderInfo.writePermission) && !subProviderInfo.writePermission
                                     .contains("WRITE_SETTINGS"))) {
                         subProviderInfo = null;
                         continue;
                     } else {
                         break;
                     }
                 }
             }
             if (subProviderInfo == null) {
                 subProviderInfo = providers[0];
             }
             retProviderInfo = subProviderInfo;
         }
         return retProviderInfo;
     }
 
     private static boolean assetExists(Context context, String path) {
         boolean ret = false;
         try {
             // Opening the stream is the existence test. It is closed right away, and any
             // exception, a missing asset included, yields false.
             InputStream in = context.getAssets().open(path);
             ret = true;
             in.close();
         } catch (Exception e) {
         }
         return ret;
     }
 
     private static Bitmap loadIcon(Context context, String iconPath, boolean loadFavIconFailed) {
         Bitmap icon = null;
         try {
             // isDefault selects the route: true loads path as-is and caps it at 72 pixels, while
             // false builds a masked, rounded 72x72 icon from iconPath.
             IconSource iconSource = new IconSource();
             iconSource.isDefault = false;
             if (iconPath != null && iconPath.length() > 0) {
                 // A path containing "ShortcutDefIcon" takes the default route with no path set. A
                 // path starting with "fav." uses the default shortcut asset.
                 if (iconPath.indexOf("ShortcutDefIcon") >= 0) {
                     iconSource.isDefault = true;
                 } else if (iconPath.startsWith("fav.")) {
                     iconSource.isDefault = true;
                     iconSource.path = "UCMobile/images/def_shortcut.png";
                 } else {
                     File iconFile = new File(iconPath);
                     String prefix = context.getApplicationInfo().dataDir +
                          context.getApplicationInfo().packageName;
                     // A path that is not a usable file is treated as an asset name. When it lies
                     // under the app prefix, substring drops the dataDir and the separator after
                     // it, leaving an asset-relative path.
                     if (!iconFile.exists() || iconFile.isDirectory()) {
                         iconSource.isDefault = true;
                         String iPath = iconPath;
                         if (iconPath.startsWith(prefix)) {
                             iconSource.path = iconPath
                                     .substring(context.getApplicationInfo().dataDir.length() + 1);
                             iPath = iconSource.path;
                         }
                         boolean isAssetExist = assetExists(context, iPath);
                         if (isAssetExist) {
                             // Existing assets under the mynavi userdata folder take the masked
                             // route. Other existing assets are loaded plainly.
                             boolean isMynavi = iPath.startsWith("UCMobile/userdata/mynavi");
                             if (isMynavi) {
                                 iconSource.isDefault = false;
                             }
                             iconSource.path = iPath;
                         } else {
                             // Missing assets fall back to one of two default images, chosen by
                             // the "Shortcut_Def_Icon_ext" marker in the path.
                             if (iPath.contains("Shortcut_Def_Icon_ext")) {
                                 iconSource.path = "UCMobile/images/def_shortcut_ext.png";
                             } else {
                                 iconSource.path = "UCMobile/images/def_shortcut.png";
                             }
                         }
                     } else if ((iconFile.exists())
                             && (iconPath.startsWith(prefix + "/UCMobile/userdata/appcente") || iconPath
                                     .contains(externalStoragePath))) {
                         // Existing files in the appcente userdata folder or on external storage
                         // are loaded directly. Any other existing file keeps isDefault false with
                         // no path and goes through the masked route using iconPath.
                         iconSource.isDefault = true;
                         iconSource.path = iconPath;
                     }
                 }
             } else {
                 iconSource.path = "UCMobile/images/def_shortcut.png";
                 iconSource.isDefault = true;
             }
             if (iconSource.isDefault) {
                 Bitmap _icon;
 
                     String path = iconSource.path;
                     String cachePath = context.getApplicationInfo().dataDir + context.getApplicationInfo().packageName;
                     // Paths under the app prefix or on external storage are loaded as theme
                     // drawables. Everything else is read as an asset scaled for the screen
                     // density.
                     if ((path != null && path.startsWith(cachePath))
                             || (path != null && path.contains(externalStoragePath))) {
                         ThemeManager.getInstance().getTheme();
                         BitmapDrawable bd = (BitmapDrawable) ThemeResources
                                 .getDrawable(path);
                         _icon = bd.getBitmap();
                     } else {
                         _icon = BitmapUtils.loadAssetBitmap(
                                 context.getResources(),
                                 context.getResources().getDisplayMetrics().densityDpi,
                                 path);
                     }
                 // Only icons larger than 72 in either dimension are scaled, and to exactly 72x72
                 // without keeping the aspect ratio. Smaller icons are left for resizeIcon.
                 if (_icon != null && (_icon.getWidth() > 72 || _icon.getHeight() > 72)) {
                     _icon = BitmapUtils.scaleBitmap(_icon, 72, 72);
                 }
                 icon = _icon;
             } else {
                 // Fit the bitmap into 72x72, draw the mask over it and round the corners.
                 String cachePath = context.getApplicationInfo().dataDir + context.getApplicationInfo().packageName;
                 String iPath = iconPath;
                 if (iconPath.startsWith(cachePath)) {
                     iPath = iconPath.substring(context.getApplicationInfo().dataDir.length() + 1);
                 }
                 boolean isAssetExists = assetExists(context, iPath);
                 // Only mynavi assets that really exist are read from assets. Everything else goes
                 // through ThemeResources, which also reads files by path.
                 boolean isMynavi =
                         isAssetExists && iPath.startsWith("UCMobile/userdata/mynavi");
 
                Bitmap bitmap;
                 if (isMynavi) {
                     bitmap = BitmapUtils.loadAssetBitmap(
                             context.getResources(), context
                                     .getResources().getDisplayMetrics().densityDpi,
                             iPath);
                 } else {
                     ThemeManager.getInstance().getTheme();
                     BitmapDrawable bd = (BitmapDrawable) ThemeResources.getDrawable(iPath);
                     bitmap = bd.getBitmap();
                 }
 
                 int width = bitmap.getWidth();
                 int height = bitmap.getHeight();
                Bitmap fitFrameBitmap;
                 int radius = 72;
                 // The longer side is fitted to 72 and the aspect ratio kept. For example, 100x50
                 // gives a height of 50*72/100 = 36, so 72x36.
                 if (width == height) {
                     fitFrameBitmap = BitmapUtils.scaleBitmap(bitmap, radius, radius);
                 } else if (width > height) {
                     int tmpHeight = height * radius / width;
                     fitFrameBitmap = BitmapUtils.scaleBitmap(bitmap, radius, tmpHeight);
                 } else {
                     int tmpWidth = width * radius / height;
                     fitFrameBitmap = BitmapUtils.scaleBitmap(bitmap, tmpWidth, radius);
                 }
 
                 width = fitFrameBitmap.getWidth();
                 height = fitFrameBitmap.getHeight();
                Bitmap mFitFrameBitmap;
 
                 // The second fitting repeats the same calculation on the already fitted bitmap,
                 // so its size normally stays the same.
                 if (width == height) {
                     mFitFrameBitmap = BitmapUtils.scaleBitmap(fitFrameBitmap,
                             72, 72);
                 } else if (width > height) {
                     int tmpHeight = height * 72 / width;
                     mFitFrameBitmap = BitmapUtils.scaleBitmap(fitFrameBitmap,
                             72, tmpHeight);
                 } else {
                     int tmpWidth = width * 72 / height;
                     mFitFrameBitmap = BitmapUtils.scaleBitmap(fitFrameBitmap,
                             tmpWidth, 72);
                 }
                 fitFrameBitmap = mFitFrameBitmap;
                 Bitmap maskBitmap = BitmapUtils.loadAssetBitmap(
                         context.getResources(),
                         context.getResources().getDisplayMetrics().densityDpi, "UCMobile/images/shortcut_mask.png");
                 
                final Bitmap tmpBitmap = BitmapUtils.createBitmap(72, 72,
                        Bitmap.Config.ARGB_8888);
                 Canvas canvas = new Canvas(tmpBitmap);
                 // The icon is laid on an opaque white square, so a transparent or non-square icon
                 // ends up with white margins.
                 canvas.drawARGB(255, 255, 255, 255);
                 Paint paint = new Paint();
                 paint.setAntiAlias(true);
                 paint.setColor(Color.WHITE);
                 Rect dst = null;
 
                 int w = fitFrameBitmap.getWidth();
                 int h = fitFrameBitmap.getHeight();
                 if (w == h) {
                     dst = new Rect(0, 0, 72, 72);
                 } else if (w > h) {
                     // A wide icon is centred vertically. For a 72x36 icon, top = (72-36)/2 = 18,
                     // so it fills rows 18 to 54.
                     int top = ((72 - h) / 2);
                     dst = new Rect(0, top, w, top + h);
                 } else {
                     int left = ((72 - w) / 2);
                     dst = new Rect(left, 0, left + w, h);
                 }
                 canvas.drawBitmap(fitFrameBitmap, null, dst, paint);
                 // The mask is drawn over the icon at its own width, in both directions, from the
                 // top-left corner.
                 canvas.drawBitmap(maskBitmap, null,
                         new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getWidth()), paint);
 
                 Bitmap output = BitmapUtils.createBitmap(72, 72, Bitmap.Config.ARGB_8888);
                 Canvas canvasOutput = new Canvas(output);
                 canvasOutput.drawARGB(0, 0, 0, 0);
                 RectF rectF = new RectF(new Rect(0, 0, output.getWidth(), output.getHeight()));
                 float roundPx = 10;
                 // The white rounded rectangle with 10-pixel corners becomes the shape. With
                 // SRC_IN, the composite is then kept only where that shape is opaque, which gives
                 // the icon rounded transparent corners.
                 canvasOutput.drawRoundRect(rectF, roundPx, roundPx, paint);
                 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                 Rect srcRect = new Rect(0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight());
                 Rect destRect = new Rect(0, 0, output.getWidth(), output.getHeight());
                 canvasOutput.drawBitmap(tmpBitmap, srcRect, destRect, paint);
                 icon = output;
             }
         } catch (Throwable e) {
             // Any failure, including an out-of-memory error while decoding, falls back to a
             // default asset. The ext variant is used when the favicon failed to load.
             ErrorReporter.report();
             String iPath = null;
             if (loadFavIconFailed) {
                 iPath = "UCMobile/images/def_shortcut_ext.png";
             } else {
                 iPath = "UCMobile/images/def_shortcut.png";
             }
             try {
                 icon = BitmapUtils.loadAssetBitmap(context.getResources(), context
                         .getResources().getDisplayMetrics().densityDpi, iPath);
             } catch (Throwable e1) {
                 ErrorReporter.report();
                 return null;
             }
         }
         // Icons on external storage are deleted once read, whether or not building the bitmap
         // succeeded.
         if (iconPath != null && iconPath.contains(externalStoragePath)) {
             File userDataIcon = new File(iconPath);
             if (userDataIcon.exists()) {
                 userDataIcon.delete();
             }
         }
         // Every loaded icon, default or masked, is finally scaled to the theme's shortcut size.
         icon = resizeIcon(icon);
         return icon;
     }
 
     private static Bitmap resizeIcon(Bitmap icon) {
         ThemeManager.getInstance().getTheme();
         // The size comes from the current theme's desktop_shortcut_icon_width dimension, and both
         // sides are set to it, so non-square input is stretched.
         int shorcutIconDimen = (int) ThemeResources.getDimension(R.dimen.desktop_shortcut_icon_width);
         icon = BitmapUtils.scaleBitmap(icon, shorcutIconDimen, shorcutIconDimen);
         return icon;
     }
 }
