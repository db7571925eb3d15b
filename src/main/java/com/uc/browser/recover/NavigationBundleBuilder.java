/*
 * Turns restored launcher items and app center records into Bundles and sends each one as message
 * 1363. buildBundles walks the item tree. Type 0 shortcuts are matched to an app center item by
 * widget id, and type 1 folders recurse with the folder's packageName as the folder name. Type 3
 * items with a positive refId restore an app center app by appId. Bundles collect in the bundles
 * list until sendAll runs, and models must hold the top-level items before buildBundles so that
 * parent folders can be found by id.
 */
package com.uc.browser.recover;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.model.appcenter.AppCenterPaths;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.assistant.ErrorReporter;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class NavigationBundleBuilder {
    public String appcenterDir = "/appcenter";
    public String baseDir = null;
    /**
     * Accumulates across buildBundles calls; sendAll iterates it without removing anything.
     */
    private ArrayList bundles = new ArrayList();
    public String homepageDir = "/homepage";
    /**
     * The top-level items that findFolderById searches to turn a parentId into a folder name; the
     * caller sets it.
     */
    ArrayList models = null;

    public NavigationBundleBuilder(String path) {
        this.baseDir = path;
    }

    /**
     * Finds the first app center item whose widgetId equals the launcher item's widgetId. It
     * builds a shortcut Bundle only if that item exists and LauncherAppCenterModel has no record
     * with its url yet. The bitmap comes from hb/<widgetId>.bmp under the image directory and is
     * null if the file cannot be read. Returns null when either argument is null or no bundle is
     * built.
     */
    private Bundle buildBundle(LauncherItem launcherItem, ArrayList appCenterItems, String str) {
        Bundle bundle = null;
        if (!(launcherItem == null || appCenterItems == null)) {
            int i = launcherItem.widgetId;
            AppCenterItem appCenterItem = null;
            if (appCenterItems != null) {
                Iterator it = appCenterItems.iterator();
                while (it.hasNext()) {
                    AppCenterItem appCenterItem2 = (AppCenterItem) it.next();
                    if (appCenterItem2 != null && appCenterItem2.widgetId == i) {
                        appCenterItem = appCenterItem2;
                        break;
                    }
                }
            }
            if (!(appCenterItem == null || LauncherAppCenterModel.hasRecordWithUrl(appCenterItem.url))) {
                bundle = new Bundle();
                bundle.putString("title", appCenterItem.title);
                bundle.putString("url", appCenterItem.url);
                bundle.putString("folder", str);
                bundle.putBoolean("not_show_toast", true);
                // Shortcuts carry id -1, whereas the type 3 branch puts the app's appId here.
                bundle.putInt("id", -1);
                bundle.putParcelable("bitmap", decodeBitmap(getImageDir() + "/hb" + "/" + Integer.valueOf(i).toString() + ".bmp"));
            }
        }
        return bundle;
    }

    /**
     * Returns the packageName of the first item whose widgetId equals id, which serves as the
     * folder name. Returns null when nothing matches or models is null.
     */
    private static String findFolderById(int id, ArrayList models) {
        if (models != null) {
            Iterator it = models.iterator();
            while (it.hasNext()) {
                LauncherItem launcherItem = (LauncherItem) it.next();
                if (launcherItem != null && launcherItem.widgetId == id) {
                    return launcherItem.packageName;
                }
            }
        }
        return null;
    }

    /**
     * Recursive: folder is null at the top level and is the enclosing folder's packageName inside
     * a folder. Null elements and types other than 0, 1 and 3 are skipped, and nothing happens if
     * either list is null.
     */
    public final void buildBundles(ArrayList shortcuts, ArrayList appCenterItems, String folder) {
        if (shortcuts != null && appCenterItems != null) {
            Iterator it = shortcuts.iterator();
            while (it.hasNext()) {
                LauncherItem launcherItem = (LauncherItem) it.next();
                if (launcherItem != null) {
                    AppCenterItem appCenterItem;
                    String findFolderById;
                    Bundle buildBundle;
                    Bundle bundle;
                    switch (launcherItem.type) {
                        case 0:
                            buildBundle = buildBundle(launcherItem, appCenterItems, folder);
                            if (buildBundle != null) {
                                this.bundles.add(buildBundle);
                                break;
                            }
                            break;
                        case 1:
                            // The folder's children are processed with the folder's packageName as
                            // their folder name.
                            buildBundles(launcherItem.children, appCenterItems, launcherItem.packageName);
                            break;
                        case 3:
                            int i = launcherItem.refId;
                            // A type 3 item with refId 0 or less skips this block and gets the
                            // same shortcut handling as type 0 below.
                            if (i > 0) {
                                // Only items not already present in the app center are restored
                                if (LauncherAppCenterModel.getAllowedRecord(i) == null) {
                                    appCenterItem = null;
                                    if (appCenterItems != null) {
                                        Iterator it2 = appCenterItems.iterator();
                                        while (it2.hasNext()) {
                                            AppCenterItem appCenterItem2 = (AppCenterItem) it2.next();
                                            if (appCenterItem2 != null && i == appCenterItem2.appId) {
                                                appCenterItem = appCenterItem2;
                                                break;
                                            }
                                        }
                                    }
                                    // Apps with visibility 0 are not restored. For a match, the
                                    // widget id is reset to -1, the icon is loaded from
                                    // <refId>.bmp (refId 42 reads <image dir>/42.bmp), and the
                                    // record is saved before the bundle is queued.
                                    if (!(appCenterItem == null || appCenterItem.visibility == 0)) {
                                        appCenterItem.setWidgetId(-1);
                                        appCenterItem.icon = decodeBitmap(getImageDir() + "/" + Integer.valueOf(i).toString() + ".bmp");
                                        LauncherAppCenterModel.saveRecord(appCenterItem);
                                        // An item with parentId -1 sits at the top level and gets
                                        // the empty folder name; otherwise the name is looked up
                                        // in models, which can give null.
                                        findFolderById = launcherItem.parentId != -1 ? findFolderById(launcherItem.parentId, this.models) : "";
                                        if (appCenterItem == null) {
                                            bundle = null;
                                        } else {
                                            bundle = new Bundle();
                                            bundle.putInt("id", appCenterItem.appId);
                                            bundle.putBoolean("canDelete", true);
                                            // Restored apps go to screen index 2 and are marked as
                                            // deletable.
                                            bundle.putInt("screen_index", 2);
                                            bundle.putBoolean("not_show_toast", true);
                                            bundle.putString("folder", findFolderById);
                                            bundle.putString("title", appCenterItem.title);
                                            bundle.putString("url", appCenterItem.url);
                                        }
                                        this.bundles.add(bundle);
                                    }
                                }
                                break;
                            }
                            buildBundle = buildBundle(launcherItem, appCenterItems, folder);
                            if (buildBundle != null) {
                                this.bundles.add(buildBundle);
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns null when the file is missing or cannot be decoded; the error is reported.
     */
    private static Bitmap decodeBitmap(String filePath) {
        Bitmap bitmap = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return bitmap;
    }

    /**
     * Adds the user id subfolder only when LauncherAppCenterModel.checkFirstRun returns true. For
     * example, base /r gives /r/homepage/appcenter, or /r/homepage/appcenter/<user id> in that
     * case.
     */
    private String getImageDir() {
        String str = this.baseDir + this.homepageDir + this.appcenterDir;
        if (LauncherAppCenterModel.checkFirstRun()) {
            str = str + "/" + AppCenterPaths.getUserId();
        }
        return str;
    }

    /**
     * Sends each non-null bundle as the object of message 1363, in the order the bundles were
     * collected.
     */
    final void sendAll() {
        Iterator it = this.bundles.iterator();
        while (it.hasNext()) {
            Bundle bundle = (Bundle) it.next();
            if (bundle != null) {
                MessagePackerController.getInstance().sendMessage(1363, 0, 0, bundle);
            }
        }
    }
}
