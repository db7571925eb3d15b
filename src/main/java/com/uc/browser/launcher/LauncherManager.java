/*
 * Builds the launcher home screen when constructed. It creates the storage directories, points
 * both path holders at them, initializes the default and app-center models, and cross-links a
 * LauncherController with an ItemFactoryRegistry that holds three view factories keyed by item
 * source id. If nothing is saved, it seeds a single navigation item on screen 0. Otherwise it
 * picks a start screen (the saved screen, a time-limited configured location, or a stored
 * default), binds the items on that screen now and hands the rest to the model. It then opens the
 * chosen page and calls finishInit; resolveStartScreen and clearScreenLocation share the
 * "UIScreenLocation" and "UIScreenLocationCount" settings.
 */
package com.uc.browser.launcher;

import android.content.Context;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.AppFlags;
import com.uc.GlobalConst;
import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.model.LauncherPaths;
import com.uc.browser.launcher.model.ModelStats;
import com.uc.browser.launcher.model.appcenter.AppCenterPaths;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.launcher.registry.ItemFactoryRegistry;
import com.uc.browser.launcher.widget.LauncherTabPager;
import com.uc.browser.launcher.widget.LauncherView;
import com.uc.browser.launcher.widget2.AppCenterMessageHandler;
import com.uc.browser.launcher.widget2.FolderWidget;
import com.uc.browser.launcher.widget2.FolderWidgetManager;
import com.uc.browser.launcher.widget2.WidgetViewFactory;
import com.uc.browser.splashscreen.SplashManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.browser.LaunchState;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Launcher管理类 用于管理LauncherView的所有创建工作
 */
public final class LauncherManager {

    private Context           context;
    private ItemFactoryRegistry itemRegistry;
    /**
     * Created in the constructor; it and itemRegistry hold references to each other so the
     * factories and the controller can reach one another.
     */
    private LauncherController     launcherView;

    public LauncherManager(Context context) {
        this.context = context;
        // Base directory for launcher data; it is created if absent before LauncherPaths takes it
        // as its base path.
        String str = GlobalConst.gDataDir + "/UCMobile/homepage";
        File file = new File(str);
        if (!file.exists())
            file.mkdirs();
        LauncherPaths.setBasePath(str);
        String str1 = GlobalConst.gDataDir + "/UCMobile/homepage";
        File file1 = new File(str1);
        if (!file1.exists())
            file1.mkdirs();
        // The "hb" subdirectory is created under the same base before AppCenterPaths is pointed at
        // it.
        File file2 = new File((new StringBuilder()).append(str1).append("/hb").toString());
        if (!file2.exists())
            file2.mkdirs();
        AppCenterPaths.setBasePath(str1);

        // The models' item maps are set up before the stored models are loaded into them.
        DefaultLauncherModel.init();
        LauncherAppCenterModel.initialize();
        // The controller must exist before the factories are registered, because each factory
        // receives it together with the registry.
        launcherView = new LauncherController(context);
        itemRegistry = new ItemFactoryRegistry();
        launcherView.itemRegistry = itemRegistry;
        itemRegistry.launcherOwner = launcherView;

        // Factories are keyed by LauncherItem.sourceId, and ItemFactoryRegistry.createItem looks
        // them up by that id. For example, the seeded navigation item below has sourceId 2, so its
        // view comes from WidgetViewFactory.
        ItemFactoryRegistry.registerFactory(2, new WidgetViewFactory(context, itemRegistry, launcherView));
        ItemFactoryRegistry.registerFactory(0, new AppCenterMessageHandler(context, itemRegistry, launcherView));
        ItemFactoryRegistry.registerFactory(1, new FolderWidgetManager(context, itemRegistry, launcherView));

        // Stats collection is switched on only while a normal launch (neither first nor upgrade)
        // loads the models, and it is switched off again once the start screen is settled.
        if (!LaunchState.isFirstLaunch(context) && !LaunchState.isUpgradeLaunch(context))
            ModelStats.enabled = true;
        LauncherAppCenterModel.loadRecords();
        boolean flag = false;
        int NEW_APP;
        // flag marks an empty layout, which gets seeded instead of arranged.
        if (!(launcherView.hasSavedItems())) {
            flag = true;
        }
        if (flag) {
            // Seeds one type-4 item on screen 0, with an id from DefaultLauncherModel.nextId().
            // NEW_APP = 0 then makes screen 0 the page that opens.
            LauncherItem launcheritem = new LauncherItem();
            launcheritem.setScreen(0);
            launcheritem.setType(4);
            launcheritem.setIdAndTimestamp(DefaultLauncherModel.nextId());
            launcheritem.setSourceId(2);
            // The home page's navigation view spans the whole grid (negative spans, placeView).
            launcheritem.spanX = launcheritem.spanY = -1;
            launcherView.addItem(launcheritem, true);
            NEW_APP = 0;
        } else {
            // A one-time folder resort guarded by a stored flag; clearing the flag afterwards
            // keeps it from running on later launches.
            if (SettingFlags.getFlag("fa1f558aa64ddcb442f5bb2638fa8110")) {
                FolderWidget.sortEnabled = true;
                LauncherController.resortFolders();
                SettingFlags.setFlag("fa1f558aa64ddcb442f5bb2638fa8110", false);
            }
            // NEW_APP first holds the highest screen index as the upper bound for the saved
            // screen, and then the chosen start screen.
            NEW_APP = LauncherController.getMaxScreenIndex();
            int i = LauncherController.getSavedScreen();
            // A saved screen outside 0..max falls back to resolveStartScreen. A valid saved screen
            // wins, and the configured location settings are cleared. For example, with max 3, a
            // saved 5 is resolved, while a saved 2 is used directly.
            if (i < 0 || i > NEW_APP)
                i = resolveStartScreen(NEW_APP);
            else
                clearScreenLocation();
            // Runs before the workspace page is set, so the anchor screen's items are already
            // bound when that page is created.
            arrangeItemsAround(i);
            NEW_APP = i;
        }
        ModelStats.enabled = false;
        LauncherView launcher = LauncherController.getLauncherView();
        if (launcher != null) {
            LauncherTabPager workspace = launcher.workspace;
            if (workspace != null) {
                // A negative start screen opens page 1, the same fallback arrangeItemsAround
                // applies. getOrCreateCellLayout makes sure the page exists before setCurrentPage
                // switches to it without animation.
                if (NEW_APP >= 0) {
                    launcher.getOrCreateCellLayout(NEW_APP);
                    workspace.setCurrentPage(NEW_APP, false);
                } else {
                    launcher.getOrCreateCellLayout(1);
                    workspace.setCurrentPage(1, false);
                }
            }
        }
        // Called last, after the models are arranged and the current page is chosen.
        LauncherController.finishInit();
    }

    /**
     * Blanks the location setting and resets its display counter to "0", so parseScreenLocations
     * returns null on later calls.
     */
    private static void clearScreenLocation() {
        SettingModel.setValueByKey("UIScreenLocation", "");
        SettingModel.setValueByKey("UIScreenLocationCount", "0");
    }

    /**
     * Reads the "UIScreenLocation" setting as "key=value" pairs joined by "^" into a map of
     * trimmed strings. It returns null when the setting is null or blank, or when splitting yields
     * nothing. Split failures are reported rather than thrown.
     */
    private static HashMap parseScreenLocations() {
        String key = SettingModel.getValueByKey("UIScreenLocation");
        if (key == null || key.trim().length() == 0)
            return null;
        String[] locations = (String[])null;
        try {
            locations = StringUtils2.split(key, "^");
        } catch (Throwable throwable) {
            ErrorReporter.report();
        }
        if (locations == null || locations.length == 0)
            return null;
        HashMap<String, String> locationMap = new HashMap<String, String>();
        String[] locationPair;
        String tempKey;
        String tempValue;
        for (String str : locations) {
            try {
                locationPair = StringUtils2.split(str, "=");
                // Entries that do not split into exactly two non-null parts are skipped. With
                // duplicate keys, the later pair overwrites the earlier one.
                if (locationPair.length != 2 || locationPair[0] == null || locationPair[1] == null)
                    continue;
                tempKey = locationPair[0].trim();
                tempValue = locationPair[1].trim();
                locationMap.put(tempKey, tempValue);
            } catch (Throwable throwable1) {
                ErrorReporter.report();
            }
        }
        return locationMap;
    }

    /**
     * Returns 0 for null, blank or unparsable input, and reports parse failures. The untrimmed
     * string is parsed, so surrounding spaces also give 0.
     */
    private static int parseIntSafe(String s) {
        int res = 0;
        if (s != null && s.trim().length() != 0)
            try {
                res = Integer.valueOf(s);
            } catch (Throwable throwable) {
                ErrorReporter.report();
            }
        return res;
    }

    /**
     * Chooses a start screen when the saved one is unusable. The default is the stored long
     * setting truncated to int. A configured location (1-based) overrides it only if all of these
     * hold: the splash is not ready, skipStartScreen is off, location is nonzero and differs from
     * default + 1, the display limit is not reached, and now lies in [starttime, endtime).
     */
    private static int resolveStartScreen(int pageCount) {
        int longValue = (int)SettingFlags.getLongValue("D166E13E990B464831A70CD0ADC1F47C");
        if (!SplashManager.isReady() && !AppFlags.skipStartScreen) {
        	// 解析屏幕位置配置
            HashMap map = parseScreenLocations();
            if (map == null || map.size() == 0)
                return longValue;
            // 目标屏幕位置
            int location = parseIntSafe((String)map.get("location"));
            // 最多显示次数
            int count = parseIntSafe((String)map.get("count"));
            // 当前已显示次数
            int displayTimes;
            try {
                // A missing or non-numeric counter makes Integer.valueOf throw, and the counter is
                // then taken as 0.
                displayTimes = Integer.valueOf(SettingModel.getValueByKey("UIScreenLocationCount"));
            } catch (Throwable throwable) {
                displayTimes = 0;
                ErrorReporter.report();
            }
            // A count of 0 means unlimited. For example, count 2 with displayTimes 2 skips the
            // override and returns the default.
            if (location != 0 && location - 1 != longValue && (count == 0 || displayTimes < count)) {
                String beginTime = (String)map.get("starttime");
                String endTime = (String)map.get("endtime");
                // Start and end times must match this pattern. A parse failure leaves that bound
                // null, which the interval code below handles.
                SimpleDateFormat format = SystemUtil.createDateFormat("yyyy-MM-dd HH:mm:ss");
                Date now = new Date();
                Date begin = null;
                Date end = null;
                try {
                    begin = format.parse(beginTime);
                } catch (Throwable throwable2) {
                    ErrorReporter.report();
                }
                try {
                    end = format.parse(endTime);
                } catch (Throwable throwable2) {
                    ErrorReporter.report();
                }
                long l1 = now.getTime();
                long nowBeginInterval;
                long nowEndInterval;
                // A missing start bound gives interval 0, which counts as already begun. A missing
                // end bound gives 0, which is not below 0, so the window test below can never
                // pass.
                if (begin == null) {
                    nowBeginInterval = 0L;
                } else {
                    nowBeginInterval = l1 - begin.getTime();
                }
                if (end == null) {
                    nowEndInterval = 0L;
                } else {
                    nowEndInterval = l1 - end.getTime();
                }
                // Inside the window, the counter is incremented and the 1-based location becomes a
                // 0-based screen. For example, location 3 with pageCount 5 returns 2. Location 9
                // with pageCount 5 exceeds pageCount + 1, so pageCount itself is returned.
                if (nowBeginInterval >= 0L && nowEndInterval < 0L) {
                    SettingModel.setValueByKey("UIScreenLocationCount", String.valueOf(displayTimes + 1));
                    if (location <= pageCount + 1) {
                        pageCount = location - 1;
                    }
                    return pageCount;
                } else if (nowBeginInterval > 0L || nowBeginInterval - nowEndInterval <= 0L) {
                    clearScreenLocation();
                }
            }
        }
        // Also reached when the splash is ready, skipStartScreen is set, or the override
        // conditions fail.
        return longValue;
    }

    /**
     * Splits model items by distance from anchorScreen. Items on the anchor screen are bound right
     * away. Items on adjacent screens (±1), followed by all farther ones, become the model's
     * shared list for later. The highest screen seen is passed to setMaxScreen.
     */
    private static void arrangeItemsAround(int anchorScreen) {
        // A negative anchor becomes 1, matching the page-1 fallback in the constructor.
        if (anchorScreen < 0)
            anchorScreen = 1;
        List<LauncherItem> itemsWithoutPosition = new ArrayList<LauncherItem>();
        List<LauncherItem> itemsOnAnchorScreen = new ArrayList<LauncherItem>();
        List<LauncherItem> itemsOnNearScreen = new ArrayList<LauncherItem>();
        List<LauncherItem> itemsOnFarScreen = new ArrayList<LauncherItem>();
        LauncherItem firstBrowserShortcut = null;
        int lastOccupiedScreen = 0;
        LauncherItem launcherItem = null;
        for (int i = 0; i < DefaultLauncherModel.size(); i++) {
            launcherItem = DefaultLauncherModel.getByIndex(i);
            if (launcherItem == null)
                continue;
            if (4 == launcherItem.type)
                if (firstBrowserShortcut != null) {
                    DefaultLauncherModel.removeItem(launcherItem);
                    continue; // 已有类型为4的item，移除重复项
                } else {
                    firstBrowserShortcut = launcherItem; // 第一个类型为4的item，强制放到屏幕0
                    // The kept type-4 item loses flag 65536, so the skip test below does not drop
                    // it, and it is moved to screen 0.
                    if (launcherItem.hasFlag(65536))
                        launcherItem.clearFlag(65536);
                    if (launcherItem.screen != 0)
                        launcherItem.setScreen(0);
                }
            if (launcherItem.hasFlag(65536)) // 跳过带有65536标记的item
                continue;
            // Items with any negative coordinate are set aside and grouped by screen alone
            // afterwards. Each group therefore lists positioned items before unpositioned ones.
            if (launcherItem.screen < 0 || launcherItem.column < 0 || launcherItem.row < 0)
                itemsWithoutPosition.add(launcherItem);
            else if (launcherItem.screen == anchorScreen)
                itemsOnAnchorScreen.add(launcherItem);
            else if (Math.abs(launcherItem.screen - anchorScreen) == 1)
                itemsOnNearScreen.add(launcherItem);
            else
                itemsOnFarScreen.add(launcherItem);
            // Flagged items skipped above do not count toward the max screen. The running max
            // starts at 0, so negative screens never lower it.
            int maxScreen = launcherItem.screen > lastOccupiedScreen ? launcherItem.screen : lastOccupiedScreen;
            lastOccupiedScreen = maxScreen;
        }
        for (int i = 0; i < itemsWithoutPosition.size(); i++) {
            LauncherItem item = itemsWithoutPosition.get(i);
            if (item == null)
                continue;
            if (item.screen == anchorScreen)
                itemsOnAnchorScreen.add(item);
            else if (Math.abs(item.screen - anchorScreen) == 1)
                itemsOnNearScreen.add(item);
            else
                itemsOnFarScreen.add(item);
        }
        // Adjacent-screen items are placed ahead of farther ones in the shared list.
        itemsOnFarScreen.addAll(0, itemsOnNearScreen);
        DefaultLauncherModel.setShared((ArrayList) itemsOnFarScreen);
        for (int i = 0; i < itemsOnAnchorScreen.size(); i++) {
            LauncherItem launcherItem1 = itemsOnAnchorScreen.get(i);
            if (launcherItem1 == null)
                continue;
            // Records that a type-4 item is among those bound on the anchor screen.
            if (4 == launcherItem1.type)
                LauncherController.hasBrowserShortcut = true;
            LauncherController.bindItem(launcherItem1);
        }

        // Set after all items are seen; the value covers both the bound and the queued items.
        LauncherController.setMaxScreen(lastOccupiedScreen);
    }
}
