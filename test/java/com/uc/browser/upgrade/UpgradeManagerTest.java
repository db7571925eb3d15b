package com.uc.browser.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.download.DownloadJobTest;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.IncrementUpgradeHandler;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.framework.MessageDispatcher;
import com.uc.util.hosts.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Checking for an upgrade: menu 10024 sends 1295 (arg1 0) to key 51, which shows the
 * checking dialog; the start's own silent check (arg1 1) shows none; the check goes through the
 * plugin task registry to the upgrade module, whose finished answer takes the dialog down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class UpgradeManagerTest {

    @Test
    public void userCheckShowsTheCheckingDialogUntilTheAnswerAndTheSilentCheckShowsNone() {
        AppStart.startBehindLicence();
        Dialog before = ShadowDialog.getLatestDialog();
        MessageDispatcher.sendMessage(1295, 1, 0, null);
        AppStart.idle(2);
        assertSame(before, ShadowDialog.getLatestDialog());

        MessageDispatcher.sendMessage(1295, 0, 0, null);
        AppStart.idle(1);
        Dialog checking = ShadowDialog.getLatestDialog();
        assertNotSame(before, checking);

        // No update server here: the registry hands the check to the upgrade module (model 9), which
        // answers it on its own thread as finished (notice 3); key 51 hands that to the manager, and
        // the checking dialog goes with nothing else shown.
        AppStart.waitFor(() -> !checking.isShowing());
        assertFalse(checking.isShowing());
        assertSame(checking, ShadowDialog.getLatestDialog());
    }

    /**
     * The update server's answer for the browser (notice 9/2: a new version, enabled, of a user's
     * check) shows the update dialog; a tap on Later closes it, and on Update, once more, starts
     * the package's download.
     */
    @Test
    public void laterClosesTheUpdateDialogAndUpdateStartsTheDownload() {
        AppStart.startBehindLicence();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadJobTest.bindDownloadService();
        String url = "http://127.0.0.1:9/browser-2.0.apk";
        Dialog later = updateAnswer(url);
        AppStart.tap(button(later, ThemeResources.getString(1001)));
        assertTrue(AppStart.waitFor(() -> !later.isShowing()));
        Dialog update = updateAnswer(url);
        AppStart.tap(button(update, ThemeResources.getString(1000)));
        assertTrue(AppStart.waitFor(() -> !update.isShowing()));
        assertTrue(AppStart.waitFor(() -> DownloadTaskManager.getService().getActiveTasks().stream()
                .anyMatch(task -> url.equals(((DownloadTaskData) task).getString("download_taskuri")))));
    }

    /**
     * The upgrade window (an answer of style 2, not a single request) shows Retry half a second
     * after its download pauses, even when another download reports its progress in between.
     * The answer is handed to the model's listeners on the main thread: the window can't be put up
     * from the model's own thread.
     */
    @Test
    public void upgradeWindowShowsRetryAfterItsDownloadPausesThoughAnotherDownloadReports() {
        AppStart.startBehindLicence();
        String url = "http://127.0.0.1:9/browser-3.0.apk";
        NavigationItem answer = new NavigationItem();
        answer.setTitle("ucmobile");
        answer.id = 1;
        answer.imageUrl = url;
        answer.mHeight = 2;
        ReflectionHelpers.callInstanceMethod(ModelAgent.getInstance(), "onNotifyInner", ClassParameter.from(int.class, 9),
                ClassParameter.from(int.class, 2), ClassParameter.from(Object.class, answer));
        assertTrue(AppStart.waitFor(() -> AppStart.top() instanceof UpgradeDialog));
        UpgradeDialog window = (UpgradeDialog) AppStart.top();
        IncrementUpgradeHandler.sendTaskEvent(5, task(url, 1004));
        IncrementUpgradeHandler.sendTaskEvent(5, task("http://127.0.0.1:9/other.apk", 1003));
        AppStart.idle(1);
        assertEquals(ThemeResources.getString(1030), window.actionButton.getText().toString());
    }

    /** A single download of the address in the state given, as the download service reports it. */
    private static DownloadTaskData task(String url, int state) {
        DownloadTaskData task = DownloadTaskData.create(url, "/sdcard/", "browser.apk", 1, 0);
        task.setInt("download_state", state);
        return task;
    }

    /**
     * The server's answer played as the host hands it on; returns the dialog it shows, laid out.
     * The notice reaches the upgrade manager on the model's own thread, which shows the dialog
     * there: its views lay out and take their clicks on that thread, so the test waits for both.
     */
    private static Dialog updateAnswer(String url) {
        Dialog before = ShadowDialog.getLatestDialog();
        NavigationItem answer = new NavigationItem();
        answer.setTitle("ucmobile");
        answer.id = 1;
        answer.imageUrl = url;
        ModelAgent.getInstance().onNotify(9, 2, answer);
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != before && button(ShadowDialog.getLatestDialog(), ThemeResources.getString(1000)) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog's button that shows the text, once its block has put it in place (as the dialog is attached) and laid it out; else null. */
    private static View button(Dialog dialog, String text) {
        View button = AppStart.find(dialog.getWindow().getDecorView(), AppStart.withText(text));
        return button != null && button.getWidth() > 0 ? button : null;
    }
}
