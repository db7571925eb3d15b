/*
 * Builds the launcher model and converts it between the plain and screen-grouped forms. The plain
 * DefaultLauncherModel is wrapped in ScreenGroupedLayout when a sync anchor setting is present.
 */
package com.uc.browser.launcher.model;

import com.MelvaLor.model.SettingModel;

public final class LauncherModelFactory {

    public static LauncherModel create() {
        int syncAnchor = SettingModel.getIntValueByKey("NaviSyncAnchor", -1);
        // An absent setting reads as -1, which keeps the plain model. Unlike convert, create does
        // not call regroupByScreen.
        boolean regroup = syncAnchor != -1;

        LauncherModel model = new DefaultLauncherModel();
        if (regroup) {
            model = new ScreenGroupedLayout(model);
        }
        
        return model;
    }
    
    public static LauncherModel convert(LauncherModel model, int type) {
        if (type == 1) { // mono-layout
            if (model instanceof DefaultLauncherModel) {
                return model;
            } else if (model instanceof ScreenGroupedLayout) {
                return ((ScreenGroupedLayout)model).delegate;
            }
        }
        
        if (type == 2) { // grouped-layout
            if (model instanceof DefaultLauncherModel) {
                ScreenGroupedLayout model2 = new ScreenGroupedLayout(model);
                model2.regroupByScreen();
                return model2;
            } else if (model instanceof ScreenGroupedLayout) {
                return model;
            }
        }
        
        // Any type other than 1 or 2, or a model of another class, yields null.
        return null;
    }
}
