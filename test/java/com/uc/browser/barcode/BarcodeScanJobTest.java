package com.uc.browser.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;
import com.MelvaLor.internet.org.R;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** An ext:barcode typed in the address bar starts the app's own scanner; the address it reads from a picture is loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeHost.ShadowNativeLibExtractor.class, BarcodeScanJobTest.ShadowMedia.class})
public class BarcodeScanJobTest {
    /** The device's media store reads the picture it is asked for (Robolectric's answers a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
            return BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    /**
     * The scanner's local-image button picks a picture from the gallery (request 8): the system
     * pauses the scanner and takes its surface away while the gallery shows, and gives both back with
     * the picked file. A blank picture shows the scan-failed view; a QR code's address goes to the
     * browser, which loads it.
     */
    @Test
    public void barcodeCommandStartsTheScannerAndAQrPictureFromTheGalleryGivesItsAddressToTheBrowser() throws Exception {
        assertTrue(AppStart.startBehindLicence() instanceof WebWindow);
        UrlLoadParams typed = new UrlLoadParams();
        typed.url = "ext:barcode";
        MessageDispatcher.sendMessage(1153, 0, 0, typed);
        AppStart.idle(3);
        Activity activity = (Activity) com.MelvaLor.app.AppContext.context;
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        assertEquals(CaptureActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(scan, 0).activityInfo.name);
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan)).setup();
        AppStart.idle(1);
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(capture, blank);
        assertEquals(View.VISIBLE, capture.get().findViewById(R.id.capture_local_scanned_fail_view).getVisibility());
        assertTrue(!capture.get().isFinishing());
        // A tap on it goes back to scanning.
        capture.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.INVISIBLE, capture.get().findViewById(R.id.capture_local_scanned_fail_view).getVisibility());

        BitMatrix matrix = new QRCodeWriter().encode("http://127.0.0.1:9/qr.html", com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
        Bitmap qr = Bitmap.createBitmap(matrix.getWidth() * 4 + 40, matrix.getHeight() * 4 + 40, Bitmap.Config.ARGB_8888);
        qr.eraseColor(Color.WHITE);
        for (int y = 0; y < matrix.getHeight() * 4; y++) {
            for (int x = 0; x < matrix.getWidth() * 4; x++) {
                qr.setPixel(x + 20, y + 20, matrix.get(x / 4, y / 4) ? Color.BLACK : Color.WHITE);
            }
        }
        pick(capture, qr);
        assertTrue(capture.get().isFinishing());
        shadowOf(activity).receiveResult(scan, shadowOf(capture.get()).getResultCode(), shadowOf(capture.get()).getResultIntent());
        AppStart.idle(3);
        assertEquals("http://127.0.0.1:9/qr.html",
                BrowserController.getInstance().shellWindow.getCurrentWebWindow().getCurrentSummary());
    }

    private static void pick(ActivityController<CaptureActivity> capture, Bitmap picture) throws Exception {
        CaptureActivity activity = capture.get();
        SurfaceView surface = activity.findViewById(R.id.surface_view);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        activity.findViewById(R.id.button_local).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        capture.pause().stop();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(surface.getHolder());
        }
        File file = new File(activity.getCacheDir(), "picked" + picture.getWidth() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        capture.restart().resume();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        AppStart.waitFor(() -> activity.isFinishing()
                || activity.findViewById(R.id.capture_local_scanned_fail_view).getVisibility() == View.VISIBLE);
    }
}
