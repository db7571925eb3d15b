/*
 * Runs a full-screen camera screen around a CameraController built on the preview surface.
 * onResume opens the camera and either restarts the preview or shows the last result, onPause
 * records which of the two was active and then closes the camera. The button listeners bound in
 * onStart drive capture: the shutter calls requestAutoFocus on the controller's shutter callback,
 * onPictureTaken receives the bitmap and switches to the result view, and confirm saves it to
 * savePath. Result code 4 reports a saved picture and 6 a cancel; 5 is set on camera or save
 * failures and when request 86 comes back OK. A four-entry resolution list and an
 * accelerometer-driven portrait flag share their state with the listener classes through
 * package-private fields.
 */
package com.uc.browser.cameraengine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.BrowserController;
import com.uc.browser.channel.base.PathConfig;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity implements CameraListener {

    /**
     * Created in onCreate only after BrowserController.isReady() passes; otherwise it stays null.
     */
    CameraController controller;

    private boolean           previewWasActive;    // 至此是否是有预览状态，当从选择项返回时需要
    /**
     * Replaced, with the old bitmap recycled, by onPictureTaken; null means no picture, which
     * hides the confirm button and makes ConfirmClickListener finish with result 5.
     */
    Bitmap                    capturedBitmap;      // 最近一次取景的照片

    /**
     * Order matters: populateResolutions adds one child per entry in this order, so child i of
     * resolutionView shows entry i, and highlightResolution relies on that index match.
     */
    private static final String[] resolutionValues = { "320x240", "640x480", "800x600", "1024x768" };
    /**
     * Index of the highlighted child in resolutionView; -1 before the first highlight, so there is
     * nothing to clear then.
     */
    int selectedIndex    = -1;
    String savePath      = null;                     // 照片保存路径
    /**
     * Last size parsed by parseResolution; 800x600 is the start value, the value a failed parse
     * resets to, and the entry highlighted at start.
     */
    int    targetWidth   = 800;
    int    targetHeight  = 600;

    View layoutCurResolution;
    LinearLayout resolutionView;
    TextView     curResolutionView;
    /**
     * Set true when a touch reaches the activity or a list item is picked, cleared when
     * ResolutionClickListener opens the list.
     */
    boolean      panelTouched    = false;
    /**
     * Created together with changeResolution in onCreate; ResolutionClickListener starts the task
     * thread only when both exist.
     */
    Handler      handler;
    Runnable     changeResolution;

    public final String bufferType = "buffer";

    // 当前照片的显示模式,默认为竖排
    boolean portrait = true;

    SensorManager sensorManager  = null;  // 利用SensorManager实例得到Sensor实例，判断当前是横排还是竖排
    Sensor        accelerometer  = null;  // 加速度感应器
    SensorEventListener sensorEventListener = null;  // 加速度感应器监听器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this fails the activity quits before building the views or the controller; onStart,
        // onResume, onPause and onDestroy repeat the check so they skip the work that needs those
        // fields.
        if (! BrowserController.isReady()) {
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            savePath = intent.getStringExtra("openCameraWnd");
            // A missing extra falls back to test.jpg in the default directory; with no intent at
            // all savePath stays null, and saveBitmap then returns false.
            if (savePath == null) {
                savePath = PathConfig.getDefaultDir() + "test.jpg";
            }
        }

        // 实例化SensorManager
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Without the sensor service no listener is registered and portrait keeps its default of
        // true; onDestroy unregisters whatever was registered here.
        if (sensorManager != null) {
            // 得到加速度感应器
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // 注册监听器
            sensorEventListener = new OrientationListener(this);
            sensorManager.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }

        // 设置全屏，去除标题栏
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature has to be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activitycamera);

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sfPreview);
        // Building the controller only prepares callbacks and a closed session; the camera itself
        // is opened in onResume.
        controller = new CameraController(surfaceView, this);

        capturedBitmap = null;
        // True so that the first onResume starts the preview instead of showing a result screen.
        previewWasActive = true;


        // 选择拍摄分辨率，默认为800*600
        layoutCurResolution = findViewById(R.id.layoutCurResolution);  // 显示当前分辨率板块
        resolutionView = (LinearLayout) findViewById(R.id.picResolutionView);
        // Needs resolutionView from the line above, and also highlights the default 800x600 entry.
        populateResolutions();

        // 分辨率选择面板弹出后，由后台任务通知切回显示当前分辨率板块
        if (handler == null) {
            handler = new UiHandler(this, this.getClass().getName()+"763");
            changeResolution = new ResolutionPanelTask(this);
        }

        curResolutionView = (TextView) findViewById(R.id.curResolution);
        // The current-size label opens the list on click and swaps its background on touch; the
        // touch listener returns false, so both run.
        curResolutionView.setOnClickListener(new ResolutionClickListener(this));
        curResolutionView.setOnTouchListener(new ResolutionTouchListener(this));

    }   // onCreate()

    @Override
    protected void onDestroy() {
        if (! com.uc.browser.BrowserController.isReady()) {
            super.onDestroy();
            return;
        }

        // 回收掉照片
        capturedBitmap = null;

        // 取消加速度感应器的注册
        if (sensorManager != null && accelerometer != null && sensorEventListener != null) {
            sensorManager.unregisterListener(sensorEventListener, accelerometer);
            sensorManager = null;
            sensorEventListener = null;
            accelerometer = null;
        }

        super.onDestroy();
    }

    /**
     * Called after each new picture and on configuration changes; a null bitmap clears the image
     * view.
     */
    private void showCapturedImage() {
        ImageView imgCaptured = (ImageView) findViewById(R.id.imgCaptured);
        imgCaptured.setImageBitmap(capturedBitmap);
    }   // showcapturedImage()

    /**
     * Switches from preview to the result view: the captured image and the cancel and reshoot
     * buttons are shown, the preview and shutter hidden. With a bitmap, confirm is shown and
     * focused and the title gives size and dimensions; without one, confirm is hidden and the
     * title shows another resource string.
     */
    private void showCaptureResult() {
        final View imgCaptured = findViewById(R.id.imgCaptured);
        final View sfPreview = findViewById(R.id.sfPreview);

        final View btnConfirm = findViewById(R.id.btnConfirm);
        final View btnCancel  = findViewById(R.id.btnCancel);
        final View btnReshut  = findViewById(R.id.btnReshut);
        final View btnShut    = findViewById(R.id.btnShut);

        imgCaptured.setVisibility(View.VISIBLE);
        sfPreview.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
        btnReshut.setVisibility(View.VISIBLE);
        btnShut.setVisibility(View.GONE);

        if (capturedBitmap != null) {
            btnConfirm.setVisibility(View.VISIBLE);

            btnConfirm.setFocusable(true);
            btnConfirm.setFocusableInTouchMode(true);
            btnConfirm.requestFocus();
            btnConfirm.requestFocusFromTouch();

            // Compute the picture's size, in KB unit
            int picSize = 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                picSize = out.toByteArray().length / 1024;
            }
            try {
                out.close();
            } catch (IOException e) {
                ErrorReporter.report();
            }

            ThemeManager.getInstance().getThemeResources();
            String sizeLabel = ThemeResources.getString(665);
            ThemeManager.getInstance().getThemeResources();
            // Two resource labels build the format "<a>: %dKB  <b>: %dx%d", filled with the size
            // and the bitmap's width and height, e.g. 146KB and 1280x960.
            String stringTitle = sizeLabel + ": %dKB  " + ThemeResources.getString(667) + ": %dx%d";
            String strShow = String.format(stringTitle,  picSize, capturedBitmap.getWidth(), capturedBitmap.getHeight());

            TextView textView = (TextView) findViewById(R.id.title);
            textView.setText(strShow);
        } else {
            btnConfirm.setVisibility(View.GONE);

            TextView textView = (TextView) findViewById(R.id.title);
            ThemeManager.getInstance().getThemeResources();
            textView.setText(ThemeResources.getString(666));
        }
    }   // showCaptureResult()

    /**
     * The reverse of showCaptureResult: preview, shutter and cancel become visible, the image,
     * confirm and reshoot are hidden, and the resolution block hidden by ShutterClickListener
     * returns. Called from onResume and by ReshutClickListener after the preview restarts.
     */
    final void showPreviewState() {
        final View imgCaptured = findViewById(R.id.imgCaptured);
        final View sfPreview = findViewById(R.id.sfPreview);

        final Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
        final Button btnCancel = (Button) findViewById(R.id.btnCancel);
        final Button btnReshut = (Button) findViewById(R.id.btnReshut);
        final Button btnShut = (Button) findViewById(R.id.btnShut);

        imgCaptured.setVisibility(View.GONE);
        sfPreview.setVisibility(View.VISIBLE);
        btnConfirm.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
        btnReshut.setVisibility(View.GONE);
        btnShut.setVisibility(View.VISIBLE);

        layoutCurResolution.setVisibility(View.VISIBLE);

        btnShut.setFocusable(true);
        btnShut.setFocusableInTouchMode(true);
        btnShut.requestFocus();
        // Being focusable in touch mode lets the shutter take focus even after touch input.
        btnShut.requestFocusFromTouch();

        TextView textView = (TextView) findViewById(R.id.title);
        ThemeManager.getInstance().getThemeResources();
        textView.setText(ThemeResources.getString(668));
    }   // showPreviewState()


    // Camera engine's listener
    @Override
    public final void onPictureTaken(Bitmap cp){
        // The previous picture is recycled before the new one is kept, so two full bitmaps are not
        // held; reclaimMemory runs only when one was freed.
        if (capturedBitmap != null) {
            capturedBitmap.recycle();
            capturedBitmap = null;
            SystemUtil.reclaimMemory(0L);
        }

        capturedBitmap = cp;

        // Image first, then the result view, whose title reads the new bitmap's size.
        showCapturedImage();
        showCaptureResult();
    }

    @Override
    public final void applyOrientation() {
        // Determine the photo show mode according to the orientation.
        if (portrait) {
            // Only the portrait flag decides: true gives rotation 1, false gives 0;
            // OrientationListener keeps the flag current.
            controller.pictureSize.rotation = 1;
        } else {
            controller.pictureSize.rotation = 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (! BrowserController.isReady()) {
            return;
        }

        // Recomputed on each resume from the current display size.
        updateLayoutSize();

        // 打开相机
        if (!controller.session.openCamera()) {
            setResult(5);   // [Camera has problem]
            finish();
            return;
        }

        // previewWasActive, saved by onPause, chooses between live preview and the result view of
        // the last picture.
        if (previewWasActive) {
            if(!controller.session.startPreview()) {
                setResult(5);     // [Camera has problem]
                finish();
                return;
            }
            showPreviewState();
        } else {
            showCaptureResult();
        }
    }   // onResume()

     @Override
     protected void onPause() {
         super.onPause();

         if (! BrowserController.isReady()) {
             return;
         }

         CameraSession session = controller.session;
         // A closed session counts as no preview.
         if (!session.opened) {
             session.owner.status = "Not open";
             previewWasActive = false;
         } else {
             // Preview counts as active if it is running or queued to start once the surface is
             // ready; these flags are read before closeCamera, which stops the preview.
             previewWasActive = (session.owner.previewDisplay == null) ? false : (session.owner.previewDisplay.previewing || session.owner.previewDisplay.startWhenReady);
         }

         // The camera is released on every pause and reopened in onResume.
         controller.session.closeCamera();  // 关闭相机
     }   // onPause()


     // 设置相机监听按钮事件
     @Override
     protected void onStart() {
         // Listeners are rebound on each start; each button gets its drawable with alpha 200 of
         // 255, and the shutter and reshoot buttons share the capture drawable.
         super.onStart();

         if (! BrowserController.isReady()) {
             return;
         }

         // Cancel capture, result code is 6
        final Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setBackgroundResource(R.drawable.intl_btn_bg_camera_cancel);
        btnCancel.getBackground().setAlpha(200);
        btnCancel.setOnClickListener(new CancelClickListener(this));

        // Confirm capture, result code is 4 when the picture was saved
        final Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnConfirm.setBackgroundResource(R.drawable.intl_btn_bg_camera_confirm);
        btnConfirm.getBackground().setAlpha(200);
        btnConfirm.setOnClickListener(new ConfirmClickListener(this));


        // Shut capture
        final Button btnShut = (Button) findViewById(R.id.btnShut);
        btnShut.setBackgroundResource(R.drawable.intl_btn_bg_camera_capture);
        btnShut.getBackground().setAlpha(200);
        btnShut.setOnClickListener(new ShutterClickListener(this));


        // Reshut capture
        final Button btnReshut = (Button) findViewById(R.id.btnReshut);
        btnReshut.setBackgroundResource(R.drawable.intl_btn_bg_camera_capture);
        btnReshut.getBackground().setAlpha(200);
        btnReshut.setOnClickListener(new ReshutClickListener(this));
    }   // onStart()


    /**
     * 对于屏幕比例不是标准的4:3或者3:4的情况，按4:3或3:4调整预览区域的大小
     */
    private void updateLayoutSize() {
        Display d = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth  = d.getWidth();
        int screenHeight = d.getHeight();
        int adjustedPreviewWidth;
        int adjustedPreviewHeight;

        // Screen at least 4:3 wide: the height is kept and width = height*4/3, e.g. 800x480 gives
        // 640x480. Both sides use integer division, so near-4:3 screens can round into this
        // branch.
        if (screenWidth/4 >= screenHeight/3) {
            adjustedPreviewWidth  = screenHeight*4/3;
            adjustedPreviewHeight = screenHeight;
        } else {
            // Landscape but narrower than 4:3: the width is kept and height = width*3/4, e.g.
            // 1024x800 gives 1024x768.
            if (screenWidth >= screenHeight) {
                adjustedPreviewWidth  = screenWidth;
                adjustedPreviewHeight = screenWidth*3/4;
            } else {
                // Portrait wider than 3:4 keeps the height with width = height*3/4, e.g. 700x800
                // gives 600x800; otherwise the width is kept and height = width*4/3, e.g. 480x800
                // gives 480x640.
                if (screenHeight/4 < screenWidth/3) {
                    adjustedPreviewWidth  = screenHeight*3/4;
                    adjustedPreviewHeight = screenHeight;
                } else {
                    adjustedPreviewWidth  = screenWidth;
                    adjustedPreviewHeight = screenWidth * 4 / 3;
                }
            }
        }

        LinearLayout layoutDisplay = (LinearLayout) findViewById(R.id.layoutDisplay);
        // The cast holds only while layoutDisplay's parent is a RelativeLayout.
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutDisplay.getLayoutParams();
        relativeLayoutParams.width  = adjustedPreviewWidth;
        relativeLayoutParams.height = adjustedPreviewHeight;
        layoutDisplay.setLayoutParams(relativeLayoutParams);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes the preview size and the shown image for the new configuration.
        updateLayoutSize();
        showCapturedImage();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The search key release is consumed, so it does nothing on this screen.
        return keyCode == KeyEvent.KEYCODE_SEARCH ? true : super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 86 returning RESULT_OK closes the camera screen, with result 5; any other
        // result leaves it open.
        if (requestCode == 86 && resultCode == RESULT_OK) {
            // Close the camera window
            setResult(5);
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by touches that no child view consumed; such a touch collapses the
        // resolution list back to the current-size block.
        panelTouched = true;
        layoutCurResolution.setBackgroundResource(R.drawable.resolution_item_bg_normal);
        layoutCurResolution.setVisibility(View.VISIBLE);
        resolutionView.setVisibility(View.GONE);

        return super.onTouchEvent(event);
    }


    /**
     * @param filePath    照片保存到的路径名
     * @param picToSave   被保存的照片
     * @return            true:保存成功，false:保存失败
     */
    public static boolean saveBitmap(String filePath, Bitmap picToSave) {
        try {
            // A null path or bitmap returns false without touching the file system.
            if (filePath == null || picToSave == null) {
                return false;
            }

            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            // FileOutputStream truncates an existing file, so a previous picture at the same path
            // is overwritten. The JPEG quality of 80 matches the size shown in showCaptureResult.
            BufferedOutputStream bs = new BufferedOutputStream(new FileOutputStream(file));
            picToSave.compress(Bitmap.CompressFormat.JPEG, 80, bs);
            bs.flush();
            bs.close();

            return true;
        } catch (FileNotFoundException e) {
            ErrorReporter.report();
            return false;
        } catch (IOException e) {
            ErrorReporter.report();
            return false;
        }
    }

    /**
     * Parses a "widthxheight" resolution into the target width and height.
     *
     * @param resolution
     * @return
     */
    boolean parseResolution(String resolution) {
        // Null input returns false and keeps the current size. "640x480" splits into "640" and
        // "480" and sets 640x480. Text without an x, or with non-numbers, throws inside the try,
        // which resets the size to 800x600 and returns false.
        if (resolution != null) {
            try {
                // "widthxheight" to <widht> <height>
                String[] wh = resolution.split("x");
                if (wh != null) {
                    targetWidth = Integer.parseInt(wh[0]);
                    targetHeight = Integer.parseInt(wh[1]);
                    return true;
                }
            } catch (Exception e) {
                ErrorReporter.report();  // invalid resolution
                // reset
                targetWidth = 800;
                targetHeight = 600;
            }
        }

        return false;
    }

    /**
     * Marks the entry equal to current as pressed and selected and clears the earlier one. If no
     * entry matches, i ends equal to the array length: nothing new is lit, the old highlight is
     * cleared, and selectedIndex is stored out of range, so the next call skips the clearing step.
     * A null value or a null view does nothing.
     */
    final void highlightResolution(String current) {
        // set current resolution
        if (current != null && resolutionView != null) {
            int       nResolution = resolutionValues.length;
            View      view;
            int       i = 0;
            for (i = 0; i < nResolution; i++) {
                if (resolutionValues[i].equals(current)) {
                    view = resolutionView.getChildAt(i);
                    view.setPressed(true);
                    view.setSelected(true);
                    break;
                }
            }

            // The previous highlight is cleared only when its index is in range and differs from
            // the new one, so picking the same entry again keeps it lit.
            if (selectedIndex >= 0 && selectedIndex < nResolution && selectedIndex != i) {
                view = resolutionView.getChildAt(selectedIndex);
                view.setPressed(false);
                view.setSelected(false);
            }

            selectedIndex = i;
        }
    }


    /**
     * Initial,add resolution for user's choice
     */
    private void populateResolutions() {
        // Each item is inflated with no parent and appended, so child order matches
        // resolutionValues; the last item's separator is hidden. Each button gets its own listener
        // holding that button, whose text is later parsed into the size.
        LayoutInflater mInflater = LayoutInflater.from(this);
        int nResolution = resolutionValues.length;
        for (int i = 0; i < nResolution; i++) {
            View view = mInflater.inflate(R.layout.capture_resolution_gridview_item, null);
            Button button = (Button) view.findViewById(R.id.item_text);
            button.setText(resolutionValues[i]);
            resolutionView.addView(view);
            button.setOnClickListener(new ResolutionItemClickListener(this, button));
            if (i == nResolution - 1) {
                View seperator = view.findViewById(R.id.item_seperator);
                seperator.setVisibility(View.GONE);
            }
        }

        // The default 800x600 is the third entry, so selectedIndex starts at 2.
        highlightResolution(targetWidth+"x"+targetHeight);
    }

}
