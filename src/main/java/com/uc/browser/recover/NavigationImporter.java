/*
 * Restores navigation entries from a recovery directory. It loads the top-level models from
 * <root>/model, fills each folder (type 1) from the file named by its widgetId, and loads the app
 * center records. Both lists then go to a NavigationBundleBuilder, which sends the result. models
 * is set on the builder before buildBundles so that folder names for type 3 items can be resolved.
 */
package com.uc.browser.recover;

import com.uc.browser.launcher.model.LauncherItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class NavigationImporter implements DataImporter {
    @Override
    public final void importData(String path) {
        ModelLoader modelLoader = new ModelLoader(path);
        ArrayList arrayList = ModelLoader.loadModels(modelLoader.getRootPath() + "/model");
        // If the model file cannot be read, the list is null and buildBundles below does nothing
        // with it.
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                LauncherItem launcherItem = (LauncherItem) it.next();
                if (launcherItem != null && launcherItem.type == 1) {
                    ModelLoader.attachChildren(launcherItem, ModelLoader.loadModels(modelLoader.getRootPath() + "/" + launcherItem.widgetId));
                }
            }
        }
        ArrayList loadAppCenterModels = modelLoader.loadAppCenterModels();
        NavigationBundleBuilder navigationBundleBuilder = new NavigationBundleBuilder(path);
        navigationBundleBuilder.models = arrayList;
        navigationBundleBuilder.buildBundles(navigationBundleBuilder.models, loadAppCenterModels, null);
        navigationBundleBuilder.sendAll();
    }
}
