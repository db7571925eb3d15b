package com.MelvaLor.desktopwidget.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.MelvaLor.desktopwidget.floatview.DesktopFloatService;
import com.MelvaLor.desktopwidget.floatview.FloatView;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.main.UCMobile;
import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.NativeHost;
import com.uc.browser.download.DownloadWindow;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.titlebar.SearchInputView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The float icon's pie: a tap on the icon opens the pie beside it with its five items; a
 * tap on an item's icon sends the browser its intent, which opens that item's window (Speed up's
 * dialog offers the speed-up add-on's download, Settings' Quick access offer shows at the centre).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class FloatPieTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void searchAndDownloadsEachOpenTheirWindow() throws Exception {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "org.example.launcher";
        home.activityInfo.name = "org.example.launcher.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        AppStart.startBehindLicence();
        File flags = new File(app.getApplicationInfo().dataDir, "ucflags");
        flags.mkdirs();
        new File(flags, "DF8618EE8012D978B2065C7A9B940CE1").createNewFile();
        AppStart.idle(6);
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.idle(1);
        Intent start = shadowOf(app).getNextStartedService();
        while (!DesktopFloatService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        Object monitor = ReflectionHelpers.getField(
                Robolectric.buildService(DesktopFloatService.class, start).create().startCommand(0, 1).get(), "monitor");
        tapPieItem("Search");
        assertTrue(String.valueOf(AppStart.top()), AppStart.top() instanceof SearchInputView);
        browserThenHome(monitor, home);
        tapPieItem("Downloads");
        assertTrue(String.valueOf(AppStart.top()), AppStart.top() instanceof DownloadWindow);
        // Speed up offers the speed-up add-on; its Download button makes the task, named after the add-on's file.
        browserThenHome(monitor, home);
        tapPieItem("Speed up");
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(AbstractDialog.ID_BUTTON_YES));
        AppStart.idle(1);
        assertNotNull(AppStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AppStart.withText("Addon_browsefaster.apk")));
        // Settings offers Quick access: its box sits at the centre of the screen, clear of the title bar.
        browserThenHome(monitor, home);
        tapPieItem("Settings");
        View box = ShadowDialog.getLatestDialog().findViewById(R.id.rootview);
        View screen = BrowserController.getInstance().activity.getWindow().getDecorView();
        int[] at = new int[2];
        box.getLocationOnScreen(at);
        assertEquals(screen.getWidth() / 2, at[0] + box.getWidth() / 2);
        assertEquals(screen.getHeight() / 2, at[1] + box.getHeight() / 2);
    }

    /** The icon hides while the browser is on top and shows again once the user is back on the home screen. */
    private void browserThenHome(Object monitor, ResolveInfo home) {
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task(new ComponentName(app, InnerUCMobile.class))));
        assertTrue(AppStart.waitFor(() -> !ReflectionHelpers.<Boolean>getField(monitor, "foreground")));
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task(home.activityInfo.getComponentName())));
    }

    /** A tap on the icon opens the pie, then a tap on the item's icon. */
    private void tapPieItem(String label) {
        assertTrue(AppStart.waitFor(() -> window(FloatView.class) != null));
        AppStart.tap(window(FloatView.class));
        PieView pie = window(PieView.class);
        PieItem item = null;
        for (Object each : pie.items) {
            item = label.equals(((PieItem) each).label) ? (PieItem) each : item;
        }
        // The middle of the item's icon, turned about the pie's centre as onDraw turns it.
        double angle = item.getCurrentAngle();
        float dx = item.x + item.width / 2f - pie.center.x;
        float dy = item.y + item.height / 2f - pie.center.y;
        float x = (float) (pie.center.x + dx * Math.cos(angle) - dy * Math.sin(angle));
        float y = (float) (pie.center.y + dx * Math.sin(angle) + dy * Math.cos(angle));
        shadowOf(app).clearNextStartedActivities();
        long now = SystemClock.uptimeMillis();
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle(1);
        // The intent reaches UCMobile, which hands it to the running browser.
        Robolectric.buildActivity(UCMobile.class, shadowOf(app).getNextStartedActivity()).setup();
        ReflectionHelpers.callInstanceMethod(BrowserController.getInstance().activity, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(app).getNextStartedActivity()));
        AppStart.idle(3);
    }

    private static ActivityManager.RunningTaskInfo task(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        return task;
    }

    private <T extends View> T window(Class<T> type) {
        ShadowWindowManagerImpl screen = Shadow.extract(app.getSystemService(WindowManager.class));
        for (View view : screen.getViews()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }
}
