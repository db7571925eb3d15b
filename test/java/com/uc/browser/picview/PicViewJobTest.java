package com.uc.browser.picview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.main.UCMobile;
import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.PictureInfoListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.UrlLoadParams;
import com.uc.framework.WindowView;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.AbstractDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The picture viewer opened from the page's context menu lists the page's pictures, a swipe
 * shows the next and its details give its size; pictures that other apps open show in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class PicViewJobTest {
    @Test
    public void contextMenuOpensTheViewerOnTopWithAPagePerPicture() throws Exception {
        AppStart.startBehindLicence();
        WindowView top = openViewerOn("http://127.0.0.1:9/pictures.html");
        assertTrue(top instanceof PicViewContentWindow);
        assertTrue(top.isShown());

        // The page's engine reports its pictures (local files, which it reads) to the listener the
        // viewer registered (1558).
        PictureInfoListener pictures = (PictureInfoListener) ((PicViewContentWindow) top).callback;
        for (int width : new int[] {40, 60}) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), width + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.onPictureAdded(Uri.fromFile(file).toString(), 1);
        }
        AppStart.idle(2);
        PicViewTabPager pager = ((PicViewContentWindow) top).tabBar;
        assertEquals(2, pager.getPageCount());
        assertEquals(2, pager.mTabs.size());
        assertEquals(0, pager.getCurrentIndex());
        // A finger swiped from right to left across the picture shows the next one, drawn.
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 7; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, action, at[0] + pager.getWidth() * (0.8f - 0.1f * i), y, 0));
        }
        assertEquals(1, pager.getCurrentIndex());
        AppStart.idle(1);
        pager.computeScroll();
        PicImageView next = (PicImageView) AppStart.find(pager.getCurrentView(), PicImageView.class::isInstance);
        assertEquals(60, shown(next, 60).getWidth());
        // The picture's Details in the viewer's menu (its toolbar's menu button, item 4: 1256) give its size.
        AppStart.tap(next);
        AppStart.tap(((PicViewContentWindow) top).toolbar.findViewById(1));
        AppStart.tap(ModelListener.mPanelManager.getPanel(14).findViewById(4));
        AppStart.idle(1);
        String fileSize = String.format("%.1fKB", new File(RuntimeEnvironment.getApplication().getFilesDir(), "60.png").length() / 1024f);
        assertNotNull(AppStart.find(AppStart.top(), v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith(fileSize)));

        // Pictures another app opens (VIEW image/* with a file: URI, handed on as request type 14):
        // each opens in the viewer, drawn from its file, and is shared from there.
        for (int[] size : new int[][] {{40, 30}, {24, 64}}) {
            AppStart.backToMainWindow();
            // Each in a folder of its own: the viewer shows the opened file's folder.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared " + size[0] + "/picture.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Robolectric.buildActivity(UCMobile.class, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "image/png")).setup();
            Intent forwarded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ReflectionHelpers.callInstanceMethod(BrowserController.getInstance().activity, "onNewIntent",
                    ReflectionHelpers.ClassParameter.from(Intent.class, forwarded));
            assertTrue(AppStart.waitFor(PicViewContentWindow.class) instanceof PicViewContentWindow);
            PicImageView picture = (PicImageView) AppStart.find(AppStart.top(), PicImageView.class::isInstance);
            Bitmap shown = shown(picture, size[0]);
            assertEquals(size[0], shown.getWidth());
            assertEquals(size[1], shown.getHeight());
            // Its Share (1786) sends the file out as the file manager shares one.
            View share = ((PicViewContentWindow) AppStart.top()).toolbar.findViewById(2);
            if (!share.isShown()) {
                AppStart.tap(picture);
            }
            AppStart.tap(share);
            // The browser started in this JVM's first test: its activity starts others through that test's instrumentation.
            Object started = Shadow.extract(ReflectionHelpers.getField(BrowserController.getInstance().activity, "mInstrumentation"));
            Intent sent = ReflectionHelpers.callInstanceMethod(started, "getNextStartedActivity");
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /**
     * The viewer's save (its toolbar's download button, 1255) asks for the name as the page's "Save
     * picture" does, and OK writes the picture's bytes into the download folder: the pictures of two
     * pages (local files that the engine reports), each saved from the viewer.
     */
    @Test
    public void eachPictureIsSavedFromTheViewerIntoTheDownloadFolder() throws Exception {
        for (int i = 0; i < 2; i++) {
            AppStart.backToMainWindow();
            UrlLoadParams request = new UrlLoadParams();
            request.url = "http://127.0.0.1:9/pictures" + i + ".html";
            MessageDispatcher.send(Message.obtain(null, 1153, request));
            AppStart.idle(1);
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page" + i + "/picture" + i + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(30 + 20 * i, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Context menu item 20005; the page's engine reports the page's picture.
            MessageDispatcher.sendMessage(1249, 0, 0, "pic_enter2");
            AppStart.idle(2);
            PicViewContentWindow viewer = (PicViewContentWindow) AppStart.top();
            ((PictureInfoListener) viewer.callback).onPictureAdded(Uri.fromFile(file).toString(), 1);
            AppStart.idle(2);

            // A tap on the picture brings the viewer's bars back; then its save button, and OK.
            AppStart.tap(AppStart.find(viewer.tabBar, PicImageView.class::isInstance));
            AppStart.tap(viewer.toolbar.findViewById(3));
            Dialog save = ShadowDialog.getLatestDialog();
            assertTrue(save.isShowing());
            save.findViewById(AbstractDialog.closeButtonId).performClick();
            AppStart.idle(1);
            File saved = new File(StoragePathHelper.getDownloadPath(), "picture" + i + ".png");
            assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(saved.toPath()));
            // Its share button hands a copy of the picture to the share list (1553, as context item 20009).
            AppStart.tap(AppStart.find(viewer.tabBar, PicImageView.class::isInstance));
            AppStart.tap(viewer.toolbar.findViewById(2));
            AppStart.idle(1);
            assertNotSame(save, ShadowDialog.getLatestDialog());
            assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(SystemUtil.getTempImagePath()).toPath()));
            ShadowDialog.getLatestDialog().dismiss();
            // Back leaves the viewer.
            BrowserController.getInstance().activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            BrowserController.getInstance().activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            AppStart.idle(1);
        }
    }

    /** A tap on the viewer's navigation page outside its buttons reaches the viewer, which shows or hides its bars. */
    @Test
    public void aTapOnTheNavigationPageTogglesTheViewersBars() {
        AppStart.backToMainWindow();
        PicViewContentWindow viewer = (PicViewContentWindow) openViewerOn("http://127.0.0.1:9/navigation.html");
        int bars = viewer.getTitleBarVisibility();
        new PicViewNavigation(viewer.getContext(), viewer.callback).performClick();
        assertNotEquals(bars, viewer.getTitleBarVisibility());
        AppStart.backToMainWindow();
    }

    /** Loads the page, then its context menu's item 20005 as WebWindowHost sends it; the window on top. */
    private static WindowView openViewerOn(String url) {
        UrlLoadParams request = new UrlLoadParams();
        request.url = url;
        MessageDispatcher.send(Message.obtain(null, 1153, request));
        AppStart.idle(1);
        MessageDispatcher.sendMessage(1249, 0, 0, "pic_enter2");
        AppStart.idle(2);
        return AppStart.top();
    }

    /** The view's picture once the image loader's thread has drawn the one of the width given (it shows a loading picture till then). */
    private static Bitmap shown(PicImageView view, int width) {
        AppStart.waitFor(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
