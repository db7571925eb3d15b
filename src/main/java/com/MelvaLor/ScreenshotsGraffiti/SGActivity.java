/*
 * Activity that shows one toolbar page at a time in a single container. One page is a crop editor
 * over a fresh screen capture. The other is a preview page for an image loaded from a path or for
 * the crop result. onCreate picks the route from the intent: with imgpath it loads the file and
 * shows the preview; otherwise it locks orientation, sets brightness, captures the screen and
 * shows the editor. The editor's notification reaches onPageRequested, which passes the bitmap to
 * the preview or finishes. Saving goes through saveBitmap, and in bug-report mode it overwrites
 * the intent's file instead of writing a timestamped one.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.uc.browser.BrowserController;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SGActivity extends Activity implements PageListener,
		ImageSaver {

	private RelativeLayout container;

	private ToolbarPanel previewPage;
	private ToolbarPanel editorPage;
	private ToolbarPanel currentPage;

	/**
	 * Whenever an intent is present, onCreate overwrites this with the extra, which defaults to
	 * false.
	 */
	private boolean isBugsReport = true;
	private String imagePath = null;
	/**
	 * Rotation in degrees (0, 90, 180 or 270), passed to the pages through setIndex.
	 */
	private int originalOrientation = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 如果不满足条件，就退出 直接关闭
		if (!BrowserController.isReady()) {
			finish();
			return;
		}
		if (container == null) {
			container = new RelativeLayout(this);
		}
		setContentView(container);
		boolean isFullScreen = false;
		String imgPath = null;
		int brightness = -1;
		Intent intent = getIntent();
		if (intent != null) {
			isFullScreen = intent.getBooleanExtra("isFullScreen", false);
			brightness = intent.getIntExtra("brightness", -1);
			imgPath = intent.getStringExtra("imgpath");
			isBugsReport = intent.getBooleanExtra("isBugsReport", false);
			imagePath = imgPath;
		}
		// The presence of imgpath chooses the route; the orientation extra is only read for the
		// screenshot route.
		if (imgPath != null) {
			initForBitmapLoading(imgPath, isFullScreen);
		} else {
			int orientation = 0;
			if (intent != null) {
				orientation = intent.getIntExtra("orientation", 0);
			}
			initForScreenShots(brightness, orientation, isFullScreen);
		}
		if (SystemUtil.isLowProfileSupported()) {
			Window window = getWindow();
			ViewHelper2.setLowProfileUi(window.getDecorView());
		}
	}

	private void initForBitmapLoading(String bitmapPath, boolean isFullScreen) {
		// 如需要全屏
		if (isFullScreen) {
			final Window win = getWindow();
			win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (previewPage == null) {
			previewPage = new ScreenshotPage(this, this);
			// The preview is given false in bug-report mode and true otherwise.
			previewPage.onVisibilityChanged(isBugsReport ? false : true);
			previewPage.listener = this;
		}
		try {
			// An OutOfMemoryError caught here can only come from the reduced decode inside
			// loadBitmap's own OOM handler.
			final Bitmap b = loadBitmap(bitmapPath);
			if (b != null) {
				showPage(previewPage, b);
			} else {
				// 读取图片失败
				ThemeManager.getInstance().prepare();
				Toast.makeText(this, ThemeResources.getString(1051),
						Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (OutOfMemoryError e) {
			// 图片解析内存不足
			ThemeManager.getInstance().prepare();
			Toast.makeText(this, ThemeResources.getString(1052),
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void initForScreenShots(int brightness, int orientationIndex,
			boolean isFullScreen) {
		int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		// Maps the index to a requested orientation and its angle. An unknown index keeps portrait
		// and leaves originalOrientation at its previous value.
		switch (orientationIndex) {
		case 0:
			orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			originalOrientation = 0;
			break;
		case 1:
			orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			originalOrientation = 90;
			break;
		case 2:
			orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			originalOrientation = 180;
			break;
		case 3:
			orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			originalOrientation = 270;
			break;
		}
		// Negative input becomes -1, and -1 / 255 is still negative, so the window uses the
		// system's brightness. Values under 30 are raised to 30 (30 / 255 ≈ 0.118), and 255 gives
		// 1.0.
		brightness = (brightness < 0) ? -1 : (brightness < 30 ? 30 : brightness);
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = brightness / 255.0f;
		getWindow().setAttributes(params);
		setRequestedOrientation(orientation);
		new StringBuilder("initForScreenShots, isFullScreen=").append(
				isFullScreen);
		if (isFullScreen) {
			final Window win = getWindow();
			win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The editor and the capture are created once per activity instance; a later call only
		// re-shows currentPage with its stored bitmap.
		if (currentPage == null && editorPage == null) {
			editorPage = new CaptureEditPage(this);
			editorPage.setIndex(originalOrientation);
			new StringBuilder("initForScreenShots mOriginalImgOrientation=")
					.append(originalOrientation);
			editorPage.listener = this;
			BrowserController.getInstance();
			final Bitmap bitmap = BrowserController.captureScreen();
			editorPage.setBitmap(bitmap);
			currentPage = editorPage;
		}
		if (currentPage != null) {
			showPage(currentPage, currentPage.getBitmap());
		}
	}

	/**
	 * Returns null for a null path, a missing file, or any exception, including a drawable that is
	 * not a BitmapDrawable. Only an OutOfMemoryError triggers the reduced decode.
	 */
	private static Bitmap loadBitmap(String path) {
		Bitmap bitmap = null;
		try {
			if (path != null) {
				File f = new File(path);
				if (f.exists()) {
					Drawable d = Drawable.createFromStream(
							new FileInputStream(f), "");
					BitmapDrawable bd = null;
					if (d != null) {
						bd = (BitmapDrawable) d;
					}
					if (bd != null) {
						bitmap = bd.getBitmap();
					}
				}
			}
		} catch (Exception e) {
		} catch (OutOfMemoryError oome) {
			// 如果内存溢出，则进行压缩
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			final int oriRealWidth = opts.outWidth;
			final int oriRealHeight = opts.outHeight;
			final int realScreenWidth = DeviceInfo
					.getMinSize();
			final int realScreenHeight = DeviceInfo
					.getMaxSize();

			// The smaller of the two rounded ratios is used. For example, a 4000x3000 image on a
			// 1080x1920 screen gives round(3000/1920) = 2 and round(4000/1080) = 4, so
			// inSampleSize is 2 and the result is 2000x1500.
			int ratio = 1;
			if (oriRealHeight > realScreenHeight
					|| oriRealWidth > realScreenWidth) {
				// 如果原始大小大于屏幕大小
				final int ratio1 = Math.round((float) oriRealHeight
						/ (float) realScreenHeight);
				final int ratio2 = Math.round((float) oriRealWidth
						/ (float) realScreenWidth);
				// 取较小的比例来进行缩放
				ratio = ratio1 >= ratio2 ? ratio2 : ratio1;
			}
			opts.inSampleSize = ratio;
			opts.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(path, opts);
		}
		return bitmap;
	}

	@Override
	public final void onPageRequested(ToolbarPanel page) {
		// Only an editor request carrying a bitmap opens the preview; a cancel, an empty crop or a
		// request from any other page ends the activity.
		if (page == editorPage) {
			final Bitmap b = editorPage.getBitmap();
			if (b != null) {
				if (previewPage == null) {
					previewPage = new ScreenshotPage(
							this, this);
					previewPage.onVisibilityChanged(isBugsReport ? false
							: true);
					// A preview created here gets the orientation; one created in
					// initForBitmapLoading does not.
					previewPage.setIndex(originalOrientation);
					previewPage.listener = this;
				}
				showPage(previewPage, b);
				return;
			}
		}
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// The check also passes when both pages are null, as after a failed image load, so that
		// exit also runs without animation.
		if (BrowserController.isReady() && currentPage == editorPage) {
			overridePendingTransition(0, 0);
		}
	}

	private void showPage(ToolbarPanel page, Object bindData) {
		// The preview is always shown in portrait, whatever orientation the editor locked.
		if (page == previewPage) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Data is bound before the view is attached, and removeAllViews keeps exactly one page in
		// the container.
		page.bindData(bindData);
		container.removeAllViews();
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		final View view = page.getRootView();
		container.addView(view, params);
		currentPage = page;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean res = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the back key's down event is handled. It asks the preview for its exit dialog,
			// or finishes from any other page, and the event is consumed.
			if (currentPage == previewPage && previewPage != null) {
				((ScreenshotPage) previewPage).showExitDialog();
			} else {
				finish();
			}
			res = true;
		} else {
			res = super.dispatchKeyEvent(event);
		}
		return res;
	}

	@Override
	public final boolean saveBitmap(Bitmap bmp, String path) {
		boolean res = true;
		// The path argument is ignored in this mode. imagePath is split at its last '/', so
		// "/x/a/b.jpg" gives "/x/a" and "/b.jpg", which saveBitmapNamed joins back into the same
		// file. RESULT_OK is set only when the write succeeds.
		if (isBugsReport) {
			if (imagePath != null) {
				final int index = imagePath.lastIndexOf("/");
				String curPath = imagePath.substring(0,
						index);
				String curFileName = imagePath
						.substring(index);
				if (saveBitmapNamed(bmp, curPath, curFileName)) {
					SystemUtil.scanFile(this, imagePath, true);
					ThemeManager.getInstance().prepare();
					Toast.makeText(this,
							ThemeResources.getString(1047) + imagePath, Toast.LENGTH_SHORT)
							.show();
					setResult(RESULT_OK, new Intent());
				} else {
					// 保存图片失败
					ThemeManager.getInstance().prepare();
					Toast.makeText(this, ThemeResources.getString(1054),
							Toast.LENGTH_SHORT).show();
					res = false;
				}
			} else {
				res = false;
			}
		} else {
			Date dt = new Date(System.currentTimeMillis());
			SimpleDateFormat df = SystemUtil.getDateFormat(
					"yyyy-MM-dd--HH_mm_ss");
			// The name is built from the current time; path is joined directly to it, so it must
			// end with a separator.
			String fileName = df.format(dt) + ".jpg";
			if (saveBitmapNamed(bmp, path, fileName)) {
				String sfile = path + fileName;
				SystemUtil.scanFile(this, sfile, true);
				ThemeManager.getInstance().prepare();
				Toast.makeText(this,
						ThemeResources.getString(1047) + sfile, Toast.LENGTH_SHORT)
						.show();
			} else {
				// 保存图片失败
				ThemeManager.getInstance().prepare();
				Toast.makeText(this, ThemeResources.getString(1054),
						Toast.LENGTH_SHORT).show();
				res = false;
			}
		}
		return res;
	}

	/**
	 * Writes a JPEG at quality 100 to path + fileName and returns false on any exception or when
	 * compression fails. The stream is flushed only after a successful compress.
	 */
	@Override
	public final boolean saveBitmapNamed(Bitmap bitmap, String path,
			String fileName) {
		boolean res = false;
		try {
			ensureDirs(path);
			File f = new File(path + fileName);
			FileOutputStream fout = new FileOutputStream(f);
			boolean isSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					fout);
			if (isSaved) {
				fout.flush();
			}
			fout.close();
			if (isSaved) {
				res = true;
			}
		} catch (Exception e) {
			res = false;
		}
		return res;
	}

	/**
	 * Expects a directory path ending in '/', because the last character is dropped before looking
	 * for the parent. Ancestors are created first because mkdir makes only one level. For example,
	 * "/x/a/" recurses to "/x/" and "/", then makes "/x/" and then "/x/a/".
	 */
	private static void ensureDirs(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return;
		}

		String[] pathsArray = fileName.split("/");
		if (pathsArray.length > 0) {
			String trimmed = fileName.substring(0, fileName.length() - 1);
			int separatorPos = trimmed.lastIndexOf("/");
			String filePath = trimmed.substring(0, separatorPos + 1);
			String[] tmp = filePath.split("/");
			if (tmp.length == 1) {
				return;
			}
			ensureDirs(filePath);
			ensureDir(filePath);
		}
		ensureDir(fileName);
	}

	private static void ensureDir(String fileName) {
		final File f = new File(fileName);
		if (!f.exists()) {
			// The mkdir result is ignored; a directory that fails to appear shows up later as a
			// FileOutputStream exception, so saveBitmapNamed returns false.
			f.mkdir();
		}
	}

}
