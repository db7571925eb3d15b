/*
 * Draws a bitmap with everything outside a crop rectangle darkened, plus a handle on each corner,
 * and lets touches resize or move that rectangle. cropBitmap copies the chosen area into
 * croppedBitmap. The four clip edges are shared state. onLayout resets them from margin resources,
 * onTouchEvent changes them, and onDraw and cropBitmap read them. landscape must be set before
 * layout so that the margins are applied the right way round.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;

public class CaptureEditView extends View {

	/**
	 * Distance on each side of a corner that still counts as a hit, so each corner's touch area is
	 * a square 2 * hitRadius wide.
	 */
	private int hitRadius;
	private int halfDragWidth;
	private int halfDragHeight;

	/**
	 * Crop rectangle edges, stored as floats so small drag steps accumulate. They are set in the
	 * same left/top/right/bottom frame that onLayout receives.
	 */
	private float clipLeft;
	private float clipTop;
	private float clipRight;
	private float clipBottom;

	private Paint linePaint;
	private Paint strokePaint;
	private Drawable dragDrawable;

	/**
	 * Drawn unscaled at the origin, and used as the source for cropping. CaptureEditPage.bindData
	 * sets it.
	 */
	Bitmap bitmap = null;
	/**
	 * Result of the last cropBitmap call; null when nothing could be cut.
	 */
	Bitmap croppedBitmap = null;
	/**
	 * Set by CaptureEditPage.setIndex. When true, onLayout swaps the x and y margins.
	 */
	boolean landscape = false;

	public CaptureEditView(Context context) {
		super(context);
		init();
	}

	public CaptureEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CaptureEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		Context ctx = getContext();
		hitRadius = (int) ctx.getResources().getDimension(
				R.dimen.capture_window_drag_active_diameter);
		// 笔画
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(3.0f);
		strokePaint.setAntiAlias(true);
		// 拖动点
		dragDrawable = ctx.getResources().getDrawable(
				R.drawable.capture_window_drag);
		// Halved so that handles can be centred on a corner; for example, a 48 px drawable gives
		// 24.
		halfDragWidth = dragDrawable.getIntrinsicWidth() >> 1;
		halfDragHeight = dragDrawable.getIntrinsicHeight() >> 1;
		new StringBuilder("init mHalfOfDragDrawableWidth=").append(
				halfDragWidth);
		// 裁剪框线
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(3.0f);
		linePaint.setColor(ctx.getResources().getColor(
				R.color.capture_window_line_color));
		ThemeManager.getInstance().prepare();
		// A toast with theme string 1053 is shown every time the view is initialised.
		Toast.makeText(ctx, ThemeResources.getString(1053), 3000).show();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		new StringBuilder("onLayout,isFirstLayout=true,left=").append(left)
				.append(",right=").append(right).append(",top=").append(top)
				.append(",bottom=").append(bottom);
		Context ctx = getContext();
		Resources res = ctx.getResources();
		// Example in portrait with margin_x 20 and left/right 0/480: clipLeft becomes 20 and
		// clipRight becomes 460. Every layout pass rewrites all four edges, so any drag done
		// before a relayout is lost.
		if (landscape) {
			clipLeft = (int) res
					.getDimension(R.dimen.capture_window_margin_y) + left;
			clipRight = right - (int) res
					.getDimension(R.dimen.capture_window_margin_y);
			clipTop = (int) res
					.getDimension(R.dimen.capture_window_margin_x) + top;
			clipBottom = bottom - (int) res
					.getDimension(R.dimen.capture_window_margin_x);
		} else {
			clipLeft = (int) res
					.getDimension(R.dimen.capture_window_margin_x) + left;
			clipRight = right - (int) res
					.getDimension(R.dimen.capture_window_margin_x);
			clipTop = (int) res
					.getDimension(R.dimen.capture_window_margin_y) + top;
			clipBottom = bottom - (int) res
					.getDimension(R.dimen.capture_window_margin_y);
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, strokePaint);
		}
		// The DIFFERENCE clip limits the translucent black fill to the area outside the rectangle.
		// restore is needed first so that the border and handles are not clipped.
		canvas.save();
		canvas.clipRect(new Rect((int) clipLeft, (int) clipTop,
				(int) clipRight, (int) clipBottom), Region.Op.DIFFERENCE);
		canvas.drawColor(0xAA000000);
		canvas.restore();
		canvas.drawRect(new Rect((int) clipLeft, (int) clipTop,
				(int) clipRight, (int) clipBottom), linePaint);
		// Each handle is centred on a corner, in the order LT, LB, RT, RB. For example, clipLeft
		// 20 with halfDragWidth 24 gives horizontal bounds -4..44.
		int sbLeft = (int) (clipLeft - halfDragWidth);
		int sbTop = (int) (clipTop - halfDragHeight);
		int sbRight = (int) (clipLeft + halfDragWidth);
		int sbBottom = (int) (clipTop + halfDragHeight);
		dragDrawable.setBounds(sbLeft, sbTop, sbRight, sbBottom);
		dragDrawable.draw(canvas);
		sbLeft = (int) (clipLeft - halfDragWidth);
		sbTop = (int) (clipBottom - halfDragHeight);
		sbRight = (int) (clipLeft + halfDragWidth);
		sbBottom = (int) (clipBottom + halfDragHeight);
		dragDrawable.setBounds(sbLeft, sbTop, sbRight, sbBottom);
		dragDrawable.draw(canvas);
		sbLeft = (int) (clipRight - halfDragWidth);
		sbTop = (int) (clipTop - halfDragHeight);
		sbRight = (int) (clipRight + halfDragWidth);
		sbBottom = (int) (clipTop + halfDragHeight);
		dragDrawable.setBounds(sbLeft, sbTop, sbRight, sbBottom);
		dragDrawable.draw(canvas);
		sbLeft = (int) (clipRight - halfDragWidth);
		sbTop = (int) (clipBottom - halfDragHeight);
		sbRight = (int) (clipRight + halfDragWidth);
		sbBottom = (int) (clipBottom + halfDragHeight);
		dragDrawable.setBounds(sbLeft, sbTop, sbRight, sbBottom);
		dragDrawable.draw(canvas);
	}

	/**
	 * Builds an inclusive box and tests the touch point against it. Types 0-3 use a square around
	 * one corner. Type 4 uses the whole rectangle, with min/max applied so it still works if the
	 * edges have crossed.
	 */
	private boolean hitTest(MotionEvent event, int type /* 0 LT; 1 RT; 2 LB; 3 RB; 4 Center */) {
		// 传入触点来判断是否点中某个拖动点
		float tpl = 0.0F;
		float tpr = 0.0F;
		float tpt = 0.0F;
		float tpb = 0.0F;
		switch (type) {
		case 0:
			tpr = clipLeft + hitRadius;
			tpl = clipLeft - hitRadius;
			tpb = clipTop + hitRadius;
			tpt = clipTop - hitRadius;
			break;
		case 1:
			tpr = clipRight + hitRadius;
			tpl = clipRight - hitRadius;
			tpb = clipTop + hitRadius;
			tpt = clipTop - hitRadius;
			break;
		case 2:
			tpr = clipLeft + hitRadius;
			tpl = clipLeft - hitRadius;
			tpb = clipBottom + hitRadius;
			tpt = clipBottom - hitRadius;
			break;
		case 3:
			tpr = clipRight + hitRadius;
			tpl = clipRight - hitRadius;
			tpb = clipBottom + hitRadius;
			tpt = clipBottom - hitRadius;
			break;
		case 4:
			tpr = clipRight > clipLeft ? clipRight : clipLeft;
			tpl = clipRight < clipLeft ? clipRight : clipLeft;
			tpb = clipBottom > clipTop ? clipBottom : clipTop;
			tpt = clipBottom < clipTop ? clipBottom : clipTop;
			break;
		}
		return event.getX() <= tpr && event.getX() >= tpl
				&& event.getY() <= tpb && event.getY() >= tpt;
	}

	/**
	 * -1 means no drag, 0-3 mean the corner being resized, and 4 means moving the whole rectangle.
	 * The value lasts from ACTION_DOWN until ACTION_UP.
	 */
	private int dragMode = -1;
	/**
	 * Last touch point of a move drag, used to turn each MOVE event into a relative step.
	 */
	private float lastX = 0;
	private float lastY = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float left, top, right, bottom = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Corners are tested before the body, so a touch near a corner resizes instead of
			// moving. On a small rectangle whose corner boxes overlap, the first corner that
			// matches wins.
			if (hitTest(event, 0)) {
				dragMode = 0;
			} else if (hitTest(event, 1)) {
				dragMode = 1;
			} else if (hitTest(event, 2)) {
				dragMode = 2;
			} else if (hitTest(event, 3)) {
				dragMode = 3;
			} else if (hitTest(event, 4)) {
				dragMode = 4;
			} else {
				dragMode = -1;
			}

			if (dragMode == 4) {
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		// Only ACTION_UP ends a drag; any action not listed here leaves dragMode unchanged.
		case MotionEvent.ACTION_UP:
			dragMode = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// The touch point is clamped to the view's edges before being used by a corner drag.
			float ex = event.getX();
			if (ex < getLeft()) {
				ex = getLeft();
			}
			if (ex > getRight()) {
				ex = getRight();
			}
			float ey = event.getY();
			if (ey < getTop()) {
				ey = getTop();
			}
			if (ey > getBottom()) {
				ey = getBottom();
			}
			// These limits keep the rectangle at least one handle wide and one handle high. For
			// example, clipRight 460 with halfDragWidth 24 gives maxL 412.
			float maxL = clipRight - halfDragWidth * 2;
			float maxT = clipBottom - halfDragHeight * 2;
			float minR = clipLeft + halfDragWidth * 2;
			float minB = clipTop + halfDragHeight * 2;
			switch (dragMode) {
			case 0:
				// LT
				new StringBuilder("moveHitPoint maxL=").append(maxL)
						.append(" mHalfOfDragDrawableWidth=")
						.append(halfDragWidth).append(" x=").append(ex)
						.append(" mClipRight=").append(clipRight);
				clipLeft = Math.min(ex, maxL);
				clipTop = Math.min(ey, maxT);
				new StringBuilder("mClipLeft=").append(clipLeft);
				break;
			case 1:
				// RT
				clipRight = Math.max(ex, minR);
				clipTop = Math.min(ey, maxT);
				break;
			case 2:
				// LB
				clipLeft = Math.min(ex, maxL);
				clipBottom = Math.max(ey, minB);
				break;
			case 3:
				// RB
				clipRight = Math.max(ex, minR);
				clipBottom = Math.max(ey, minB);
				break;
			case 4:
				// Center
				left = event.getX() - lastX;
				top = event.getY() - lastY;
				right = event.getX() - lastX;
				bottom = event.getY() - lastY;
				if (clipLeft + left >= getLeft()
						&& clipLeft + left <= getRight()
						&& clipRight + right >= getLeft()
						&& clipRight + right <= getRight()) {
					clipLeft += left;
					clipRight += right;
				}
				if (clipTop + top >= getTop() && clipTop + top <= getBottom()
						&& clipBottom + bottom >= getTop()
						&& clipBottom + bottom <= getBottom()) {
					clipTop += top;
					clipBottom += bottom;
				}
				break;
			}
			// The anchor advances even when a step was rejected, so a blocked movement is
			// discarded, not saved up.
			if (dragMode == 4) {
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		}
		// Every event redraws and is consumed, so the view receives the whole gesture.
		invalidate();
		return true;
	}

	/**
	 * The chosen rectangle is passed straight to BitmapUtils.clipBitmap as pixel coordinates,
	 * which matches onDraw drawing the bitmap unscaled at 0,0. For example, a frame 20,40 to
	 * 460,760 gives x 20, y 40, w 440, h 720.
	 */
	public final void cropBitmap(boolean fullScreen) {
		float x = 0, y = 0, right = 0, bottom = 0;
		if (bitmap != null) {
			if (fullScreen) {
				x = getLeft();
				right = getRight();
				y = getTop();
				bottom = getBottom();
			} else {
				// The edges are normalised first, so a frame whose edges have crossed still gives
				// a positive width.
				x = clipLeft < clipRight ? clipLeft : clipRight;
				right = clipLeft < clipRight ? clipRight : clipLeft;
				y = clipTop < clipBottom ? clipTop : clipBottom;
				bottom = clipTop < clipBottom ? clipBottom : clipTop;
				// clamp the clip rect to the view bounds
				if (x < getLeft())
					x = getLeft();
				if (right > getRight())
					right = getRight();
				if (y < getTop())
					y = getTop();
				if (bottom > getBottom())
					bottom = getBottom();
			}

			int w = (int) (right - x);
			int h = (int) (bottom - y);

			// A zero or negative size after clamping produces null instead of calling clipBitmap.
			if (w > 0 && h > 0) {
				new StringBuilder("saveClipBitmap,x=").append(x).append(" y=")
						.append(y).append(" w=").append(w).append(" h=")
						.append(h);
				croppedBitmap = BitmapUtils.clipBitmap(bitmap, (int) x, (int) y, w, h);
			} else {
				croppedBitmap = null;
			}
		} else {
			croppedBitmap = null;
		}
	}

	private boolean firstDraw = true;

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The hardware acceleration check runs only on the first draw pass.
		if (firstDraw) {
			firstDraw = false;
			// only checked on the first draw
			if (SystemUtil.isHardwareAccelerated(canvas)) {
				DeviceInfo.setLayerType(this, 1);
			}
		}
	}

	/**
	 * Has no body, so the call in CaptureEditPage.createContent changes nothing.
	 */
	public static void prepare() {
	}
}
