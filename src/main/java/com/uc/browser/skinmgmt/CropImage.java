package com.uc.browser.skinmgmt;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.InputStream;

/**
 * The wallpaper crop activity: it shows the picture the intent's data names, lets the user pick
 * the part to keep, and writes that part as a JPEG to the file the "strFileName" extra names.
 * The result is RESULT_OK once it is written; cancel gives 0.
 */
public class CropImage extends MonitoredActivity {

    /** The longest side a picture is loaded at. */
    private static final int MAX_SIDE = 2048;

    final Handler handler = new Handler();
    ContentResolver contentResolver;
    Uri saveUri;
    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    Bitmap bitmap;
    int sourceWidth;
    int sourceHeight;
    int aspectX;
    int aspectY;
    boolean fixedAspect;
    boolean zoomable;
    boolean setupPending;
    ImageViewTouchBase imageView;
    CropImageView cropHighlightView;
    CropHighlight cropHighlight;
    /** Sets the crop rectangle up once the picture is shown. */
    Runnable postLoadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentResolver = getContentResolver();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String out = extras.getString("strFileName");
            if (out != null) {
                saveUri = Uri.fromFile(new File(out));
            }
            aspectX = extras.getInt("aspectX");
            aspectY = extras.getInt("aspectY");
            fixedAspect = aspectX != 0 && aspectY != 0;
        }
        bitmap = loadBitmap(intent.getData());
        if (bitmap == null) {
            finish();
            return;
        }
        sourceWidth = bitmap.getWidth();
        sourceHeight = bitmap.getHeight();

        cropHighlightView = new CropImageView(this);
        imageView = cropHighlightView;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        root.addView(cropHighlightView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button(getString(android.R.string.cancel), new CropCancelListener(this)),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(getString(android.R.string.ok), new CropActionListener(this)),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        imageView.setImageBitmap(bitmap);
        setupPending = true;
        postLoadTask = new CropPreviewTask(this);
        ProgressTaskRunner.runWithProgress(this, "",
                new CropBitmapTask(this), handler);
    }

    private Button button(String text, android.view.View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }

    /** Reads the picture, sampled down so that its longest side is at most MAX_SIDE. */
    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = contentResolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = contentResolver.openInputStream(uri);
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (Exception e) {
            ErrorReporter.reportException();
            return null;
        }
    }

    /** Cuts the part of the picture under the crop rectangle and writes it in the background. */
    final void performCrop() {
        if (cropHighlight == null || bitmap == null || setupPending) {
            return;
        }
        Matrix inverse = new Matrix();
        imageView.getDisplayMatrix().invert(inverse);
        RectF shown = new RectF(cropHighlight.getDisplayCropRect());
        inverse.mapRect(shown);
        Rect part = new Rect();
        shown.round(part);
        if (!part.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || part.isEmpty()) {
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, part.left, part.top, part.width(),
                part.height());
        ProgressTaskRunner.runWithProgress(this, "",
                new CropSaveTask(this, cropped), handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
