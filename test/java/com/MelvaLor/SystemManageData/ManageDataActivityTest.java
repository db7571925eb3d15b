package com.MelvaLor.SystemManageData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.NativeHost;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Android Settings > App > Manage space opens ManageDataActivity; Clear deletes what is ticked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ManageDataActivityTest {
    private static final String VISIT = "http://visited.example/page";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clearFromManageSpaceDeletesTheTickedDataAndKeepsTheRest() throws Exception {
        assertEquals(ManageDataActivity.class.getName(), app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).manageSpaceActivityName);
        ManageDataActivity activity = Robolectric.buildActivity(ManageDataActivity.class).setup().get();
        String dataDir = activity.getDataDirPath();
        File history = file(dataDir + "UCMobile/userdata/history.ini");
        Files.write(history.toPath(), VISIT.getBytes(StandardCharsets.UTF_8));
        File pageCache = file(ManageDataActivity.CACHE_DIR + "/page.dat");
        File cookie = file(dataDir + "UCMobile/Cookie/cookies.dat");

        activity.findViewById(R.id.manage_data_clear).performClick();

        // the history model writes its emptied list back
        assertFalse(history.exists() && new String(Files.readAllBytes(history.toPath()), StandardCharsets.UTF_8).contains(VISIT));
        assertFalse(pageCache.exists());
        assertTrue("cookies are not ticked at first", cookie.exists());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("need_clear_browser_history", false));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("need_clear_cookies", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anItemTheUserUnticksIsKept() throws Exception {
        ManageDataActivity activity = Robolectric.buildActivity(ManageDataActivity.class).setup().get();
        File inputHistory = file(activity.getDataDirPath() + "UCMobile/userdata/inputurl.dat");
        File history = file(activity.getDataDirPath() + "UCMobile/userdata/history.ini");
        ListView list = activity.findViewById(R.id.manage_data_list);
        shadowOf(list).populateItems();

        list.performItemClick(list.getChildAt(2), 2, 2);
        activity.findViewById(R.id.manage_data_clear).performClick();

        assertTrue(history.exists());
        assertFalse(inputHistory.exists());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("need_clear_browser_history", false));
    }

    private static File file(String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        assertTrue(path, file.createNewFile());
        return file;
    }
}
