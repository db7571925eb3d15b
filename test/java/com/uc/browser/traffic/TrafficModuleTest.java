package com.uc.browser.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.MelvaLor.model.SettingModel;
import com.uc.GlobalConst;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Data saving: menu 10027 / ext:trafficstatpage send 1279 to key 31, which writes the page; its links act. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class TrafficModuleTest {

    /** The page TrafficModule writes under the app's data folder. */
    private static String page() throws Exception {
        File file = new File(GlobalConst.gDataDir + "/UCMobile/traffic/" + SystemUtil.getAssetDirName() + "/index1.html");
        assertTrue(file.getPath(), file.exists());
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void statsPageShowsTheSavingsAndClearZeroesThem() throws Exception {
        AppStart.startBehindLicence();
        // Keys 31 and 62 take their messages once the start's second stage has run (1494, 3 s).
        AppStart.idle(4);
        TrafficStatsStore stats = TrafficStatsStore.getInstance();
        stats.totalTraffic = 2048 * 1024;
        stats.totalSaved = 512 * 1024;
        MessageDispatcher.sendEmptyMessageDelayed(1279, 0);
        AppStart.idle(1);
        String page = page();
        assertFalse(page, page.contains("#"));
        assertTrue(page, page.contains("(25%)"));
        assertTrue(page, page.contains(TrafficStatsStore.formatTraffic(2048 * 1024)));

        // The page's clear link (ext:traffic_clear, 1281) zeroes every counter.
        MessageDispatcher.sendEmptyMessageDelayed(1281, 0);
        AppStart.idle(1);
        assertEquals(0, stats.totalTraffic);
        assertEquals(0, stats.totalSaved);
        // The week's savings, which the data-usage bubble shows, count from zero again.
        assertEquals(0, stats.lastSaved);
    }

    /**
     * The page's quick mode link (ext:switch_quickmode: 1283 to key 31, 1744 to the settings'
     * QuickModeSettingMgrInter) turns quick mode on with its layout, and a second tap off again;
     * the same link on a web page is ignored.
     */
    @Test
    public void quickModeLinkTurnsQuickModeOnAndOff() {
        AppStart.startBehindLicence();
        AppStart.idle(4);
        MessageDispatcher.sendEmptyMessageDelayed(1279, 0);
        AppStart.idle(1);
        WebWindow page = WebWindowHost.getCurrentWebWindow();
        String layout = SettingModel.getValueByKey("LayoutStyle");
        // The link as the page's web core hands it to its window (WebWindowPageClient.shouldInterceptUrl).
        WebWindowHost.handleExtUrl(page, "ext:switch_quickmode");
        AppStart.idle(1);
        assertEquals("1", SettingModel.getValueByKey("IsQuickMode"));
        assertEquals("2", SettingModel.getValueByKey("LayoutStyle"));
        assertEquals(ThemeResources.getString(872), ShadowToast.getTextOfLatestToast());
        // The user's layout is kept in the quick mode file, which the task scheduler's background thread writes.
        shadowOf(TaskScheduler.getBackgroundLooper()).idle();
        WebWindowHost.handleExtUrl(page, "ext:switch_quickmode");
        AppStart.idle(1);
        assertEquals("0", SettingModel.getValueByKey("IsQuickMode"));
        assertEquals(layout, SettingModel.getValueByKey("LayoutStyle"));
        assertEquals(ThemeResources.getString(873), ShadowToast.getTextOfLatestToast());

        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/quick.html";
        MessageDispatcher.sendMessage(1153, 0, 0, request);
        AppStart.idle(2);
        WebWindowHost.handleExtUrl(WebWindowHost.getCurrentWebWindow(), "ext:switch_quickmode");
        AppStart.idle(1);
        assertEquals("0", SettingModel.getValueByKey("IsQuickMode"));
    }

    /** The page splits the saved figure into number and a two-letter unit, so every size must end in one. */
    @Test
    public void sizesKeepTwoDecimalsAndATwoLetterUnit() {
        assertEquals("0KB", TrafficStatsStore.formatTraffic(0));
        assertEquals("1KB", TrafficStatsStore.formatTraffic(1536));
        assertEquals("1.5MB", TrafficStatsStore.formatTraffic(1536 * 1024));
        assertEquals("2.33GB", TrafficStatsStore.formatTraffic(2502992527L));
    }
}
