/*
 * Reads saved launcher models from a restored homepage tree under baseDir. getRootPath adds the
 * device id below the homepage folder, and loadModels reads one model file from there.
 * attachChildren hangs a folder's contents under the folder item, and loadAppCenterModels reads
 * the app center records for the current user.
 */
package com.uc.browser.recover;

import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.model.LauncherPaths;
import com.uc.browser.launcher.model.appcenter.AppCenterPaths;
import com.uc.util.assistant.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ModelLoader {
    public String appcenterDir = "/appcenter";
    public String baseDir = null;
    public String homepageDir = "/homepage";

    public ModelLoader(String path) {
        this.baseDir = path;
    }

    final String getRootPath() {
        return this.baseDir + this.homepageDir + "/" + LauncherPaths.getDeviceId();
    }

    /**
     * Any read failure is reported and yields null, so callers must handle a null list.
     */
    static ArrayList loadModels(String path) {
        ArrayList arrayList = null;
        try {
            arrayList = LauncherPaths.openReader(path).readItems();
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return arrayList;
    }

    /**
     * Adds each child with addChild(child, true); a null parent or a null list does nothing.
     */
    static void attachChildren(LauncherItem parent, ArrayList children) {
        if (children != null && parent != null) {
            Iterator it = children.iterator();
            while (it.hasNext()) {
                LauncherItem launcherItem = (LauncherItem) it.next();
                if (children != null) {
                    parent.addChild(launcherItem, true);
                }
            }
        }
    }

    /**
     * Reads from baseDir/homepage/appcenter/<user id>/appcentermodel; on failure the error is
     * reported and null is returned.
     */
    public final ArrayList loadAppCenterModels() {
        ArrayList arrayList = null;
        try {
            arrayList = AppCenterPaths.createRecordSource(this.baseDir + this.homepageDir + this.appcenterDir + "/" + AppCenterPaths.getUserId() + "/appcentermodel").readRecords();
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return arrayList;
    }
}
