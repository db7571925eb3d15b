/*
 * Shows a camera preview in a SurfaceView added to a given FrameLayout, acting as a player view.
 * start marks it playing, and once the surface exists and is visible the SurfaceHolder goes to the
 * CameraController, which is asked to open the camera. stop or a destroyed surface releases the
 * camera. CameraCallbackAdapter reports the preview size to the MediaEventListener and calls
 * updateLayoutSize, which posts layout changes through ResizeHandler on the main thread.
 */
package com.MelvaLor.MediaPlayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.camera.CameraController;
import com.MelvaLor.camera.Frame;
import com.MelvaLor.camera.Util;
import com.MelvaLor.utils.FileUtils;

public final class SurfaceMediaView

extends BasePlayerView implements SurfaceHolder.Callback {
	private SurfaceHolder surfaceHolder;
	/**
	 * Receives the preview size and error reports from the camera callbacks.
	 */
	MediaEventListener listener;
	SurfaceView surfaceView;
	private FrameLayout.LayoutParams layoutParams;
	private Handler handler;
	private CameraController cameraPreview;

	/**
	 * The surface is handed to the camera only while this is STATE_PLAYING.
	 */
	private int playState = PlaybackState.STATE_STOPPED;
	private int viewWidth;
	private int viewHeight;

	public SurfaceMediaView(FrameLayout frameLayout, MediaEventListener mediaEventListener) {
		this.cameraPreview = new CameraController();
		// Default view size, used until onVideoSizeChanged reports the real one.
		this.viewWidth = 352;
		this.viewHeight = 288;
		this.listener = mediaEventListener;
		CameraController controller = this.cameraPreview;
		Context applicationContext = frameLayout.getContext().getApplicationContext();
		controller.context = applicationContext;
		controller.listener = new CameraCallbackAdapter(this, (byte) (0));
		this.surfaceView = new SurfaceView(frameLayout.getContext());
		this.surfaceView.setWillNotDraw(false);
		// Starts at MATCH_PARENT; updateLayoutSize later replaces width and height with fitted
		// values or -1, which is MATCH_PARENT.
		this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		frameLayout.addView(this.surfaceView, this.layoutParams);
		this.surfaceHolder = this.surfaceView.getHolder();
		this.surfaceHolder.addCallback(this);
		// Push-buffer type, the surface type camera preview needs on older platform levels.
		this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Resize messages run on the main looper, because requestLayout belongs on the UI thread.
		this.handler = new ResizeHandler(this, Looper.getMainLooper());
	}

	@Override
	public final boolean isFullscreenVisible() {
		return true;
	}

	@Override
	public final void setPageInfo(PageInfo pageInfo) {
		CameraController controller = this.cameraPreview;
		String facing = pageInfo.name;
		int cameraFacing = Util.getCameraFacing(facing);
		// A facing change while the camera is open closes it and schedules a reopen; while it is
		// closed, the new facing applies at the next open.
		if (controller.facing != cameraFacing) {
			controller.facing = cameraFacing;
			if (controller.cameraProxy != null) {
				controller.stopCamera();
				controller.scheduleOpen();
			}
		}
	}

	@Override
	public final void start() {
		this.playState = PlaybackState.STATE_PLAYING;
		// Does nothing yet when the surface is missing or the view hidden; surfaceCreated and show
		// retry.
		attachSurfaceIfVisible();
	}

	@Override
	public final void onStart() {
		stop();
	}

	@Override
	public final void stop() {
		this.playState = PlaybackState.STATE_STOPPED;
		this.cameraPreview.release();
	}

	@Override
	public final void show() {
		ViewVisibilityUtil.show(this.surfaceView);
		// Showing the view again reattaches the camera if playback is still on.
		attachSurfaceIfVisible();
	}

	@Override
	public final void suspend() {
		ViewVisibilityUtil.makeGone(this.surfaceView);
	}

	@Override
	public final void onHiddenInFullscreen() {
		ViewVisibilityUtil.makeGone(this.surfaceView);
	}

	@Override
	public final Frame getFrame() {
		CameraController controller = this.cameraPreview;
		// Returns null when no camera is open or takePicture gives no data.
		if (controller.cameraProxy == null) {
			return null;
		}
		byte[] data = controller.cameraProxy.takePicture(Util
				.getShutterCallback());
		if (data == null) {
			return null;
		}
		int height;
		int width;
		// When the config is rotated, the preview dimensions are swapped: a 640x480 preview gives
		// width 480 and height 640.
		if (!controller.config.isRotated()) {
			height = controller.config.previewSize.height;
			width = controller.config.previewSize.width;
		} else {
			height = controller.config.previewSize.width;
			width = controller.config.previewSize.height;
		}
		return new Frame(17, controller.config.facing[1],
				controller.config.orientation, height, width, data);
	}

	@Override
	public final void detachView() {
		ViewVisibilityUtil.makeGone(this.surfaceView);
	}

	@Override
	public final boolean isPlaying() {
		return this.playState == PlaybackState.STATE_PLAYING;
	}

	@Override
	public final boolean canSeek() {
		return true;
	}

	@Override
	public final boolean isSuspended() {
		return false;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder surfaceHolder) {
		new StringBuilder("surfaceCreated: ").append(surfaceHolder);
		this.surfaceHolder = surfaceHolder;
		// A new surface reattaches the camera if still playing and visible.
		attachSurfaceIfVisible();
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		new StringBuilder("surfaceDestroyed: ").append(surfaceHolder);
		// Clearing the holder keeps attachSurfaceIfVisible from passing a destroyed surface, and
		// the camera is released since its preview target is gone.
		this.surfaceHolder = null;
		this.cameraPreview.release();
	}

	private void attachSurfaceIfVisible() {
		// start, show and surfaceCreated each supply one of these three conditions, so whichever
		// of them completes the set triggers the open.
		if (this.playState == PlaybackState.STATE_PLAYING
				&& this.surfaceView.getVisibility() == View.VISIBLE
				&& this.surfaceHolder != null) {
			CameraController controller = this.cameraPreview;
			SurfaceHolder surfaceHolder = this.surfaceHolder;
			// The holder goes to the controller's handler before the open is scheduled.
			controller.handler.obtainMessage(3, surfaceHolder).sendToTarget();
			this.cameraPreview.scheduleOpen();
		}
	}

	@Override
	public final void onVideoSizeChanged(int i, int i2, int i3, int i4) {
		new StringBuilder("onVideoSizeChanged: width/height ").append(i).append("/").append(i2);
		super.onVideoSizeChanged(i, i2, i3, i4);
		// Stores the view size read by updateLayoutSize; the layout is refitted here only while a
		// camera is open, otherwise the next preview size report does it.
		this.viewWidth = i;
		this.viewHeight = i2;
		if (this.cameraPreview.cameraProxy != null) {
			updateLayoutSize();
		}
	}

	final void updateLayoutSize() {
		// FileUtils.fitSize works from the view size and the camera's video size, and its result
		// is used as width and height.
		int[] size = FileUtils.fitSize(this.viewWidth, this.viewHeight, this.cameraPreview.videoWidth, this.cameraPreview.videoHeight);
		// A fitted size within 5px of the view falls back to MATCH_PARENT.
		if (Math.abs(this.viewWidth - size[0]) < 5) {
			// For example, a view 352 wide with a fitted width of 350 differs by 2, so the width
			// becomes -1 and fills the parent.
			size[0] = -1;
		}
		if (Math.abs(this.viewHeight - size[1]) < 5) {
			size[1] = -1;
		}
		// Only a real change touches the params and schedules a layout, so repeated reports of the
		// same size do nothing.
		if (this.layoutParams.width != size[0] || this.layoutParams.height != size[1]) {
			new StringBuilder("SurfaceViewLayoutParams changed: video - w/h ").append(size[0]).append("/").append(size[1]).append(", view - w/h ").append(this.viewWidth).append("/").append(this.viewHeight);
			this.layoutParams.width = size[0];
			this.layoutParams.height = size[1];
			// Pending requests are dropped first, so a burst of changes gives one requestLayout,
			// 300 ms after the last one.
			this.handler.removeMessages(1);
			this.handler.sendMessageDelayed(this.handler.obtainMessage(1), 300);
		}
	}
}
