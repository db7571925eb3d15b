/*
 * Tracks a web view's text selection or cursor and draws and drives its handles, magnifier and
 * action menu. Selection starts and ends through applySelectionState and endSelection, using
 * states reported by the core. Between those calls, drawHandles recomputes handle positions and
 * the hit rects that the touch methods test against, so hit-testing uses whatever the last draw
 * produced. onTouchDown picks the active handle and its offset, then onTouchMove turns finger
 * positions into dragged handle positions and reports them to the core. Two scrolling loops run
 * while a handle is dragged near or past the edge: one driven by private-handler message 224, the
 * other by a posted task. Most public methods do nothing unless active is true.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.SystemClock;
import android.view.ViewParent;

import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.business.stat.StatManager;

public class SelectionController
{
	/**
	 * Some core sends are null-checked, but onSelectionTap, onTouchUp and reportHandlePosition
	 * call webViewCore directly, so those paths need a non-null core.
	 */
	WebViewEx webView = null;
	WebViewCore webViewCore = null;

	/**
	 * Content-coordinate handle positions that updateHandle fills. activeHandle is matched against
	 * these exact objects by reference, so they are changed in place and never replaced.
	 */
	protected Point leftHandle = new Point();
	protected QuadF leftHandleQuad = new QuadF();

	protected Point rightHandle = new Point();
	protected QuadF rightHandleQuad = new QuadF();

	/**
	 * True when the core reports seledEditableNodeState 1. In that case drawHandles draws a single
	 * locator handle at leftHandle instead of two range handles.
	 */
	protected boolean cursorMode;
	protected int leftHandleLayerId;
	protected int rightHandleLayerId;

	/**
	 * Content position of the handle being dragged, equal to the touch point in content
	 * coordinates plus handleOffset. It is reported to the core and may lie outside the visible
	 * clip rect.
	 */
	protected Point draggedPoint = new Point();
	protected QuadF activeQuad;

	/**
	 * Gate for nearly every public method. It is set only in applySelectionState and cleared only
	 * in endSelection.
	 */
	protected boolean active = false;

	/**
	 * @see #isInsertionVisible
	 */
	protected boolean insertionHandleVisible = false;

	/**
	 * 鉴别点是否正被拖动（按下于句柄时置为<code> true </code>）
	 */
	protected boolean handleDragging = false;

	/**
	 * 在拖动时记录下的触点坐标
	 */
	private int touchDownX = 0;
	private int touchDownY = 0;

	/**
	 * Handle bounds in content coordinates, filled by nativeGetHandleLayerIdExtra. They set the
	 * magnifier's source area and the vertical indicator line under each handle.
	 */
	private Rect leftHandleBounds = new Rect();
	private Rect rightHandleBounds = new Rect();

	/**
	 * Reset to (-1,-1,-1,-1) on every draw. Rect.contains is false for that empty rect, so a
	 * handle can be hit only after it has been drawn as visible.
	 */
	private Rect leftHandleHitRect = new Rect();
	private Rect rightHandleHitRect = new Rect();
	// leftHandle,rightHandle在activeHandle中拖动的偏移值
	private Point handleOffset = new Point();
	boolean touchActive = false;

	/**
	 * Mode 0 disables view input while selecting and enables it again at the end. A nonzero mode
	 * enables clip-rect auto-scrolling in onTouchMove and clips the menu bounds in
	 * notifyMenuPosition.
	 */
	private int selectionMode = 0;
	/**
	 * Handle style that drawHandle uses when both handles sit on the same line and their
	 * locator-sized rects overlap. It defaults to 1, which selects the locator drawable.
	 */
	private int leftHandleLayerIdExtra = 1;
	private int rightHandleLayerIdExtra = 1;

	int handleColor = 0xff0d93df;

	int magnifierBorderColor = 0xff0256c4;

	/**
	 * Either leftHandle, rightHandle or null. onTouchDown sets it and reset clears it. The
	 * magnifier and position reporting do nothing while it is null.
	 */
	private Point activeHandle;

	/*------------------------action menu状态维护----------------------------*/

	// Whether action menu should be visible or not
	boolean actionMenuShown = false;

	/**
	 * 鉴别点出现后延时弹出选择菜单<code>true</code>
	 */
	private boolean delayedShow = false;

	/**
	 * Menu visibility to use while a delayed show is pending and the menu is not suppressed; see
	 * updateActionMenu.
	 */
	boolean pendingMenuShow = false;

	/**
	 * 是否压制弹出选择菜单
	 */
	boolean menuSuppressed = false;

	/*------------------------End action menu status maintain----------------------------*/

	private int maxHandleSize = 0;
	private int midHandleSize = 0;
	private int minHandleSize = 0;

	/**
	 * 拖动句柄靠近视图边缘时的自动滚动步长
	 */
	private int magnifierDeltaX = 0;
	private int magnifierDeltaY = 0;
	private boolean autoScrolling = false;
	/**
	 * Computed once in drawMagnifierOverlay. Zero or less means it has not been computed yet.
	 */
	private int magnifierGap = 0;
	/**
	 * Created when selection starts and dropped in endSelection. If the frame drawable or shared
	 * instance is missing, these stay null and no magnifier is drawn.
	 */
	private Bitmap magnifierBitmap = null;
	private Canvas magnifierCanvas = null;
	private Paint magnifierPaint = null;

	/**
	 * 暂停时为<code> true </code>，此时不显示选择菜单
	 */
	private boolean suspended = false;

	// 最近一次绘制放大镜时的目标坐标
	private int lastTouchX;
	private int lastTouchY;

	int menuOffsetX = 0;
	int menuOffsetY = 0;
	private boolean dragged = false;
	int cachedHandleHeight = 0;
	// 句柄超出裁剪区域时，按时间间隔随机取整计算滚动步长
	private long lastScrollTime = 0;
	private boolean autoScrollActive = false;

	/**
	 * Created lazily in onTouchMove as a DelayedTask holding this controller. It is posted to the
	 * view and reposted every 100 ms by runAutoScrollStep.
	 */
	private Runnable autoScrollTask;

	// Scroll factor for how far a coordinate lies outside [start, end).

	/**
	 * @param lead
	 *            起点坐标
	 * @param start
	 * @param end
	 * @return 起始点到边的位移
	 */

	private static float computeEdgeDistance(int lead, int start, int end)
	{
		if (lead < start)
			return (lead - start) * 0.01f;
		else if (lead >= end)
			return (lead - end + 1) * 0.01f;

		return 0;
	}

	/**
	 * 以一定的概率对数值进行向下取整 比如某基准值 1.4
	 * 则向下取整为1，但是以0.4的概率再向上取一位，即提供2的取值结果
	 * 
	 * @param value
	 *            待概率处理的实数值
	 * @param deltaTime
	 *            时间间隔
	 * @return 取整后的步长
	 */
	private static int randomRound(float value, long deltaTime)
	{
		// Scales the factor by elapsed milliseconds, then rounds randomly so the expected step
		// equals the exact product. Example: 0.21*16 = 3.36 gives 3, or 4 with probability 0.36.
		// Example: -0.05*16 = -0.8 floors to -1 and becomes 0 with probability 0.2.
		value *= deltaTime;
		int ret = (int) Math.floor(value);
		if (Math.random() < (value - ret))
			ret++;

		return ret;
	}

	private static int clampInt(int num, int min, int max)
	{
		// If min exceeds max, min wins because the lower bound is applied last.
		return Math.max(Math.min(num, max), min);
	}

	public SelectionController(WebViewEx webView, WebViewCore viewCore)
	{
		this.webView = webView;
		this.webViewCore = viewCore;

	}

	public final void notifyEditingChanged()
	{
		// Sends to the core only while a selection is active.
		if (this.active && webViewCore != null)
		{
			webViewCore.sendMessage(556);
		}
	}

	public final void endSelection(boolean notify)
	{
		if (active)
		{
			// setHandlesShown(false, ...) also cancels any pending delayed menu show and hides the
			// menu.
			if (cursorMode)
			{
				setHandlesShown(false, false, false);
			}
			else
			{
				if (dragged)
				{
					StatManager.getInstance().recordEvent("zyfz_06");
				}

				// The selected text length is reported only for range selections and only when the
				// caller asks for notification.
				if (notify)
				{
					int selectLength = webView.getSelection().length();
					StatManager.getInstance();
					StatManager.reportLength(selectLength);
				}
			}
			dragged = false;
			cancelAutoScroll();

			active = false;
			handleDragging = false;
			touchDownX = 0;
			touchDownY = 0;
			insertionHandleVisible = false;

			// Must run before selectionMode is reset below; otherwise it would always see 0 and
			// re-enable input even when it was never disabled.
			if (selectionMode == 0)
			{
				webView.setInputEnabled(true);
			}

			webView.onSelectionEnd();

			if (webViewCore != null)
			{
				// The notify flag travels to the core as arg 1 or 0.
				webViewCore
						.sendMessage(552, 0, notify ? 1 : 0);
			}
			selectionMode = 0;
			magnifierPaint = null;
			magnifierCanvas = null;
			magnifierBitmap = null;
			// If the view has scrolled below the selection scroll position, it is pinned back.
			// Example: scrollY 900 with barTop 600 scrolls to (scrollX, 600).
			int scrollY = webView.getScrollY();
			int barTop = this.webView.getSelectionScrollY();
			if (scrollY > barTop)
			{
				int scrollX = this.webView.getScrollX();
				this.webView.pinScrollTo(scrollX, barTop, false, 0);
			}

			suspended = false;
			scheduleRedraw();
			webView.invalidate();
		}
	}

	/**
	 * 外界触发单击事件，逻辑交由选择控制器处理。如果没有激活(active)状态忽略<br>
	 * 如果单击到鉴点句柄，则不需要向内核发送单击事件
	 */
	public final void onSelectionTap(int x, int y)
	{
		if (active)
		{
			// Only the upper bound is clamped, to the last pixel. The hit test uses
			// view-plus-scroll coordinates minus the visible title height, the same space
			// drawHandles writes hit rects in. Taps on a handle are not forwarded to the core.
			x = Math.min(x, webView.getViewWidth() - 1);
			y = Math.min(y, webView.getViewHeight() - 1);
			Rect rctHitLeft = leftHandleHitRect;
			Rect rctHitRight = rightHandleHitRect;
			int handleX = x + webView.getScrollX();
			int handleY = y - webView.getVisibleTitleHeight() + webView.getScrollY();
			if (!rctHitLeft.contains(handleX, handleY)
					&& !rctHitRight.contains(handleX, handleY))
			{
				x = webView.viewToContentX(x + webView.getScrollX());
				y = webView.viewToContentY(y + webView.getScrollY());
				webViewCore.sendMessage(553, x, y);
			}
		}
	}

	/**
	 * 把当前拖动的鉴别点位置通知内核
	 */
	private void reportHandlePosition()
	{
		if (activeHandle != null)
		{
			// Type 0 means the left handle and 1 the right. Any pending message 213 is removed
			// from the core first, so a queued older position is dropped before the newest one is
			// sent.
			int handleType = (activeHandle == leftHandle) ? 0 : 1;
			int x = draggedPoint.x;
			int y = draggedPoint.y;
			webViewCore.removeMessages(213);
			webViewCore.sendHandlePosition(x, y, Integer.valueOf(handleType));
		}
	}

	/**
	 * 根据内核回报的选择状态更新控制器；状态不可用时结束选择
	 */
	public final void applySelectionState(SelectionState newState,
			boolean cursorSynced)
	{
		if (active)
		{
			// While active, a zero classType or zero node state ends the selection without
			// notification. Any other state refreshes mode and handles in place.
			if (newState.classType == 0
					|| newState.seledEditableNodeState == 0)
			{
				endSelection(false);
			}
			else
			{
				// State 1 means cursor mode. Any other nonzero state means a range selection.
				boolean cursorMode = (newState.seledEditableNodeState == 1);

				int selectionMode = newState.selectionMode;
				assert active;
				this.selectionMode = selectionMode;
				updateHandlePositions();
				scheduleRedraw();

				// Runs only when the mode flips, so repeated reports with the same mode do not
				// resend message 554 or restart the 500 ms delayed show and the auto-hide timer.
				if (cursorMode != this.cursorMode)
				{
					this.cursorMode = cursorMode;
					setHandlesShown(cursorMode, cursorMode, cursorMode);
					if (this.cursorMode)
					{
						scheduleAutoHide();
					}
				}
				if (this.cursorMode)
				{
					updateActionMenu();
				}

				webView.invalidate();
			}
		}
		else
		{
			/**
			 * 内核回报的状态允许进入选择模式时，激活选择模式
			 */
			if (newState.stateType == 2
					&& newState.classType != 0
					&& newState.seledEditableNodeState != 0
					&& cursorSynced)
			{

				boolean cursorMode = (newState.seledEditableNodeState == 1);

				int selectionMode = newState.selectionMode;
				if (!active)
				{
					int barTop = this.webView.getSelectionScrollY();
					int barBottom = this.webView.getViewHeight();
					this.cursorMode = cursorMode;
					this.selectionMode = selectionMode;
					active = true;

					insertionHandleVisible = true;

					if (selectionMode == 0)
					{
						webView.setInputEnabled(false);
					}

					updateHandlePositions();

					if (webViewCore != null)
					{
						webViewCore.sendMessage(552, 1);
					}

					StatManager.getInstance().recordEvent("zyfz_05");
					if (this.cursorMode)
					{
						setHandlesShown(true, true, true);
						scheduleAutoHide();
					}
					else
					{
						StatManager.getInstance().recordEvent("zyfz_07");
						if (selectionMode != 0)
						{
							StatManager.getInstance().recordEvent("zyfz_08");
						}
					}

					// LOAD MAGNIFYING IMAGE
					UCMobileWebKit uc = UCMobileWebKit.getInstance();
					Bitmap bitmap;
					if (uc == null)
					{
						bitmap = null;
					}
					else
					{
						Drawable frame = uc.getDrawableResource("drawable_text_selection_magnifier");
						bitmap = frame == null ? null : Bitmap.createBitmap(
								frame.getIntrinsicWidth(),
								frame.getIntrinsicHeight(),
								Bitmap.Config.ARGB_8888);
					}
					magnifierBitmap = bitmap;
					if (magnifierBitmap != null)
					{
						magnifierCanvas = new Canvas(magnifierBitmap);
						magnifierPaint = new Paint();
						// With DST_IN, drawing the mask keeps existing pixels only where the mask
						// has alpha. This trims the magnified content to the mask's shape in
						// drawMagnifier.
						PorterDuffXfermode mode = new PorterDuffXfermode(
								PorterDuff.Mode.DST_IN);
						magnifierPaint.setXfermode(mode);
					}

					dragged = false;

					int handleScrollVerticalPos = this.webView
							.contentToViewY(leftHandle.y);
					int selectionBaseVerticalPos = this.webView
							.contentToViewY(rightHandle.y);

					// On entry, ensure that the selection is in visual
					// viewport
					Drawable locatorDrawable = getHandleDrawable(1);
					int handleHeight = (locatorDrawable != null) ? locatorDrawable
							.getIntrinsicHeight() : 0;

					// The selection is scrolled into view if either handle's bottom, its view y
					// plus the locator height, falls below barTop plus the view height. Example:
					// barTop 100 and height 800 give a limit of 900, and a handle at y 870 with
					// height 50 reaches 920, so the view scrolls.
					if ((handleScrollVerticalPos + handleHeight) > barTop
							+ barBottom
							|| (selectionBaseVerticalPos + handleHeight) > barTop
									+ barBottom)
					{
						int top = this.webView.getSelectionScrollY();
						int scrollX = this.webView.getScrollX();
						this.webView.pinScrollTo(scrollX, top, false, 0);
					}

					scheduleRedraw();
					webView.invalidate();
				}
			}

			// Runs after any activation attempt. When still inactive, only classType nonzero with
			// node state 2 keeps the insertion flag on.
			if (!this.active)
			{
				if (newState.classType != 0
						&& newState.seledEditableNodeState == 2)
				{
					insertionHandleVisible = true;
				}
				else
				{
					insertionHandleVisible = false;
				}
				webView.invalidate();
			}
		}
	}

	/**
	 * @param curTargetX
	 *            当前鉴别点画布坐标
	 * @param curTargetY
	 */
	public final void drawMagnifier(int curTargetX, int curTargetY)
	{
		// The auto-scrolling check keeps the magnifier from redrawing while the view is moving.
		if (active && magnifierCanvas != null && magnifierBitmap != null
				&& activeHandle != null && !autoScrolling)
		{
			lastTouchX = curTargetX;
			lastTouchY = curTargetY;

			magnifierCanvas.save();

			int height = magnifierBitmap.getHeight();
			int width = magnifierBitmap.getWidth();

			Rect source = (activeHandle == leftHandle) ? leftHandleBounds
					: rightHandleBounds;
			// Scales so that 1.2 handle-bounds heights fill the bitmap height. Example: bitmap
			// height 120 and bounds height 50 give 120/60 = 2.0.
			float scale = height / (source.height() * 1.2f);

			int xSource = source.centerX();
			int ySource = activeHandle.y - source.height() / 2;

			// The three transforms run in this order: move the origin to the bitmap centre, scale,
			// then shift so that the source point (bounds centre x, half a bounds height above the
			// handle) lands at that centre.
			magnifierCanvas.translate(width / 2.0f, height / 2.0f);
			magnifierCanvas.scale(scale, scale);
			magnifierCanvas.translate(-xSource, -ySource);

			webView.drawContent(magnifierCanvas);
			magnifierCanvas.restore();

			UCMobileWebKit uc = UCMobileWebKit.getInstance();
			Bitmap selectionBackgroundMaskImage;
			if (uc != null)
			{
				// 蒙版位图缓存在键 1 下，首次使用时生成
				selectionBackgroundMaskImage = uc.bitmapCache.get(1, null);
				if (selectionBackgroundMaskImage == null)
				{
					if (uc.webResources != null)
					{
						Drawable mask = uc.webResources
								.getDrawable("drawable_text_selection_magnifier_mask");
						if (mask != null)
						{
							int maskWidth = mask.getIntrinsicWidth();
							int maskHeight = mask.getIntrinsicHeight();
							Bitmap maskBitmap = Bitmap.createBitmap(maskWidth,
									maskHeight, Bitmap.Config.ARGB_4444);
							Canvas maskCanvas = new Canvas(maskBitmap);
							mask.setBounds(0, 0, maskWidth, maskHeight);
							mask.draw(maskCanvas);
							uc.bitmapCache.put(1, maskBitmap);
						}
					}
					selectionBackgroundMaskImage = uc.bitmapCache.get(1, null);
				}
			}
			else
			{
				selectionBackgroundMaskImage = null;
			}
			if (selectionBackgroundMaskImage != null && magnifierPaint != null)
				magnifierCanvas.drawBitmap(selectionBackgroundMaskImage, 0f,
						0f, magnifierPaint);
		}
	}

	/**
	 * 绘制影印，但是只在鉴点选择模式下有效
	 * 
	 * @param canvas
	 * @param viewportRect
	 *            有效视口
	 * @param curTargetX
	 *            当前鉴别点画布坐标
	 * @param curTargetY
	 */
	public final void drawMagnifierOverlay(Canvas canvas, RectF viewportRect,
			int curTargetX, int curTargetY)
	{
		if (active && canvas != null && viewportRect != null
				&& magnifierCanvas != null && magnifierBitmap != null
				&& activeHandle != null && !autoScrolling)
		{
			int olx = webView.getScrollX();
			int oly = webView.getScrollY();
			int magniferWidth = magnifierBitmap.getWidth();
			int magniferHeight = magnifierBitmap.getHeight();

			Rect activeHandleBounds = (activeHandle == leftHandle) ? leftHandleBounds
					: rightHandleBounds;

			int centerX = webView.contentToViewX(activeHandleBounds.centerX());
			// Starts the magnifier centred over the handle, with its bottom one bounds height
			// above the handle's y in view units. magnifierGap then lifts it further.
			int errorX = centerX - magniferWidth / 2;
			int errorY = webView.contentToViewDimension(activeHandle.y)
					- webView.contentToViewDimension(activeHandleBounds.height())
					- magniferHeight;

			// The fixed value is scaled by display density when a context exists. The fallback of
			// 60 is stored too, so the check does not run again.
			if (magnifierGap <= 0)
			{
				Context context = webView.getContext();
				if (context != null)
				{
					magnifierGap = (int) (37.79520034790039 * WebViewCore
							.getDensityScale(context));
				}
				else
				{
					magnifierGap = 60;
				}
			}

			int magnifierY = errorY - magnifierGap;

			int visRegionTop = oly - webView.getTitleBarOffset();
			// If the magnifier would rise above the visible top, it is pinned there. If even the
			// gap-free position is above the top, the magnifier would cover the handle, so it
			// moves sideways by 15% of the view width, away from the view's centre.
			if (magnifierY < visRegionTop)
			{
				if (visRegionTop > errorY)
				{
					int midX = olx + webView.getViewWidth() / 2;
					// errorX plus half the width equals centerX. Example: view width 1000, no
					// scroll, centerX 300 is left of the midpoint 500, so errorX becomes 150+300 =
					// 450, to the right of the handle.
					if ((errorX + magniferWidth / 2) < midX)
					{
						errorX = (int) (webView.getViewWidth() * 0.15f) + centerX;
					}
					else
					{
						errorX = centerX - magniferWidth
								- (int) (webView.getViewWidth() * 0.15f);
					}
				}
				magnifierY = visRegionTop;
			}
			int visRegionLeft = olx;
			// Clamps horizontally so the whole bitmap stays inside the scrolled view width. The
			// right-edge check runs last and wins if the view is narrower than the magnifier.
			if (errorX < visRegionLeft)
				errorX = visRegionLeft;

			int visRegionRight = visRegionLeft + webView.getViewWidth();
			if ((errorX + magniferWidth) > visRegionRight)
				errorX = visRegionRight - magniferWidth;

			canvas.drawBitmap(magnifierBitmap, errorX, magnifierY, null);

			// Draw frame

			UCMobileWebKit uc = UCMobileWebKit.getInstance();

			if (uc != null)
			{
				Drawable d = uc.getDrawableResource("drawable_text_selection_magnifier");

				if (d != null)
				{
					int w = d.getIntrinsicWidth();
					int h = d.getIntrinsicHeight();
					d.setBounds(errorX, magnifierY, errorX + w, magnifierY + h);

					d.draw(canvas);
				}
			}

			// AFTER DRAWING, ENQUEUE MESSAGE TO UPDATE FOCUS BITMAP
			if (lastTouchX != curTargetX || lastTouchX != curTargetY)
			{
				if (webView.privateHandler != null)
				{
					Message msg = webView.privateHandler.obtainMessage(223);
					webView.privateHandler.sendMessage(msg);
				}
			}

		}
	}

	private void drawHandle(int layer, Canvas canvas)
	{
		if (layer == 0 || layer == 1)
		{

			// The hit rect is cleared first, so a handle the core reports as hidden cannot be
			// grabbed.
			Rect handleHitRect = (layer == 0) ? leftHandleHitRect
					: rightHandleHitRect;
			handleHitRect.set(-1, -1, -1, -1);

			if (webView.nativeIsHandleVisible(layer))
			{
				Drawable probe = getHandleDrawable(1);
				if (probe != null)
				{
					int probeW = probe.getIntrinsicWidth();
					int probeH = probe.getIntrinsicHeight();

					// Locator-sized rects are built at both handles. Rect.intersect returns
					// whether they overlap, and if they do, the layer's extra value becomes the
					// candidate style.
					int left = layer == 0 ? leftHandleLayerIdExtra
							: rightHandleLayerIdExtra;
					Rect leftRect = new Rect(webView.contentToViewDimension(leftHandle.x) - probeW
							/ 2, webView.contentToViewDimension(leftHandle.y), webView.contentToViewDimension(leftHandle.x)
							- probeW / 2 + probeW, webView.contentToViewDimension(leftHandle.y)
							+ probeH);

					Rect topRect = new Rect(
							webView.contentToViewDimension(rightHandle.x) - probeW / 2,
							webView.contentToViewDimension(rightHandle.y), webView.contentToViewDimension(rightHandle.x)
									- probeW / 2 + probeW, webView
									.contentToViewDimension(rightHandle.y)
									+ probeH);
					int right = leftRect.intersect(topRect) ? left : 1;

					// 两个句柄不在同一行时总是使用定位器样式
					int style = 1;
					boolean sameLine = leftHandle.y == rightHandle.y;
					if (sameLine)
					{
						style = right;
					}

					probe = getHandleDrawable(style);
					if (probe != null)
					{
						int w = probe.getIntrinsicWidth();
						int h = probe.getIntrinsicHeight();
						Point drawP = layer == 0 ? leftHandle
								: rightHandle;
						// In mode 0, the handle being dragged is drawn at draggedPoint rather than
						// at the position the core last reported.
						if (handleDragging && selectionMode == 0
								&& activeHandle == drawP)
						{
							drawP = draggedPoint;
						}
						int x = webView.contentToViewDimension(drawP.x);
						int y = webView.contentToViewDimension(drawP.y);

						Rect r = new Rect();
						// Style 0 puts the drawable's right edge at x+2, style 2 starts it at x-3,
						// and other styles centre it. For styles 0 and 2, the hit rect keeps the
						// locator size. Example: x 400, locator width 40, drawable width 50 give a
						// hit rect of 362..402 and a drawable span of 352..402.
						if (style == 0)
						{
							r.set(((x + 2) - probeW), y, ((x + 2)), y + probeH);
							x += 2;
							x -= w;
						}
						else if (style == 2)
						{
							r.set((x - 3), y, ((x - 3)) + probeW, y + probeH);
							x -= 3;
						}
						else
						{
							r.set((x - w / 2), y, ((x - w / 2)) + w, y + h);
							x -= w / 2;
						}

						Rect src = new Rect();

						src.set(x, y, x + w, y + h);
						probe.setBounds(src);
						probe.draw(canvas);

						handleHitRect.set(r);

						Rect bounds = (layer == 0) ? leftHandleBounds
								: rightHandleBounds;
						int indicatorTop = webView.contentToViewDimension(bounds.top);
						int indicatorCenter = (webView.contentToViewDimension(bounds.left + bounds.right) / 2);
						int indicatorBottom = webView.contentToViewDimension(bounds.bottom);

						// The indicator line runs from centre-2 to centre+1, which makes it 3
						// pixels wide, over the scaled handle bounds' height.
						int r_view = 1;
						int r_doc = 1;
						Rect vline = new Rect(indicatorCenter - r_view - r_doc, indicatorTop,
								indicatorCenter + r_view, indicatorBottom);

						Paint p = new Paint();
						p.setColor(handleColor);
						canvas.drawRect(vline, p);

					}
				}
			}
		}
	}

	/**
	 * 在 WebViewEx 调用，以绘制句柄
	 * 
	 * @param canvas
	 *            画布
	 */
	public final void drawHandles(Canvas canvas)
	{
		if (active)
		{
			// Handle positions are refreshed on every draw, so drawing keeps them in step with the
			// core.
			updateHandlePositions();

			leftHandleHitRect.set(-1, -1, -1, -1);
			rightHandleHitRect.set(-1, -1, -1, -1);

			if (cursorMode)
			{
				// cursor mode: a single locator handle
				leftHandleHitRect.set(-1, -1, -1, -1);

				Drawable handle = getHandleDrawable(1);
				if (handle != null)
				{
					int w = handle.getIntrinsicWidth();
					int h = handle.getIntrinsicHeight();

					if (webView
							.nativeIsHandleVisible(0))
					{
						int x = webView.contentToViewDimension(leftHandle.x);
						x -= w / 2;
						int y = webView.contentToViewDimension(leftHandle.y);

						Rect rect = new Rect(x, y, x + w, y + h);
						handle.setBounds(rect);
						handle.draw(canvas);

						leftHandleHitRect.set(rect);
					}
				}
			}
			else
			{
				// NORMAL, two handles for dragging.
				drawHandle(0, canvas);
				drawHandle(1, canvas);
			}
		}
	}

	private void scheduleAutoHide()
	{
		// Any pending message 144 is removed before reposting, so each call restarts the 5000 ms
		// countdown. While a handle is dragged, nothing is reposted.
		webView.privateHandler.removeMessages(144);
		if (!handleDragging)
		{
			webView.privateHandler.sendEmptyMessageDelayed(144, 5000);
		}
	}

	/**
	 * The first flag sets actionMenuShown and is sent to the core as 1 or 0. A delayed show arms
	 * message 218 after 500 ms with menuShown kept as the pending visibility. Any other
	 * combination cancels it. Suppression is always cleared.
	 */
	private void setHandlesShown(boolean handlesShown, boolean delayedShow,
			boolean menuShown)
	{
		actionMenuShown = handlesShown;

		if (webViewCore != null)
			webViewCore.sendMessage(554,
					this.actionMenuShown ? 1 : 0);

		if (handlesShown && delayedShow)
		{
			this.delayedShow = true;
			this.pendingMenuShow = menuShown;
			webView.privateHandler
					.sendEmptyMessageDelayed(218, 500);
		}
		else
		{
			this.delayedShow = false;
			this.pendingMenuShow = false;
			webView.privateHandler
					.removeMessages(218);
		}

		this.menuSuppressed = false;

		updateActionMenu();

		webView.invalidate();
	}

	private void setMenuSuppressed(boolean suppressed)
	{
		// Has no effect while the menu is not shown.
		if (actionMenuShown)
			menuSuppressed = suppressed;
	}

	/*
	 * Depending on the current action menu status, shows, hides, or delays the
	 * action menu.
	 */
	final void updateActionMenu()
	{
		// Result: hidden if actionMenuShown is false. Otherwise, pendingMenuShow when a delayed
		// show is pending and not suppressed, and visible in every other case. Example: shown,
		// delayed, unsuppressed, pending false gives hidden; the same state with suppression gives
		// visible.
		boolean nativeMenuShown = actionMenuShown ? (delayedShow && !menuSuppressed) ? pendingMenuShow
				: true
				: false;
		webView.setActionMenuVisible(nativeMenuShown);
	}

	/*
	 * Posts the selection menu position (when visible) and the menu visibility
	 * to the chrome callback handler.
	 */
	final void notifyMenuPosition(boolean isVisible)
	{
		if (isVisible)
		{
			WebChromeClient.SelectionMenuPositionInfo info = new WebChromeClient.SelectionMenuPositionInfo();
			Rect currentBounds = new Rect(0, 0, 0, 0);
			webView.nativeGetSelectionBoundingRect(currentBounds);
			// For nonzero modes, the bounds are clipped to visibleClipRect and emptied when they
			// do not overlap it. Rect.intersect changes currentBounds in place.
			if (selectionMode != 0)
			{
				if (!currentBounds.intersect(webView.visibleClipRect))
				{
					currentBounds.setEmpty();
				}
			}

			int scrollX = webView.getScrollX();
			int scrollY = webView.getScrollY();

			// origin of selection bounding box
			info.boundsStart.set(webView.contentToViewX(currentBounds.left) - scrollX,
					webView.contentToViewY(currentBounds.top) - scrollY);
			// opposite point of selection bounding box
			info.boundsEnd.set(webView.contentToViewX(currentBounds.right) - scrollX,
					webView.contentToViewY(currentBounds.bottom) - scrollY);

			// origin of the first handle
			Rect handle0Rect = (leftHandleHitRect.left < rightHandleHitRect.left) ? leftHandleHitRect
					: rightHandleHitRect;
			if (!handle0Rect.isEmpty())
			{
				info.startHandleRect.set(handle0Rect.left, handle0Rect.top,
						handle0Rect.right, handle0Rect.bottom);
				info.startHandleRect.offset(-webView.getScrollX(),
						-webView.getScrollY() + webView.getVisibleTitleHeight());
			}
			else
			{
				info.startHandleRect.set(info.boundsStart.x, info.boundsStart.y,
						info.boundsStart.x, info.boundsStart.y);
			}

			// origin of the second handle
			Rect handle1Rect = (leftHandleHitRect.left < rightHandleHitRect.left) ? rightHandleHitRect
					: leftHandleHitRect;
			if (!handle1Rect.isEmpty())
			{
				info.endHandleRect.set(handle1Rect.left, handle1Rect.top,
						handle1Rect.right, handle1Rect.bottom);
				info.endHandleRect.offset(-webView.getScrollX(),
						-webView.getScrollY() + webView.getVisibleTitleHeight());
			}
			else
			{
				info.endHandleRect.set(info.boundsEnd.x, info.boundsEnd.y,
						info.boundsEnd.x, info.boundsStart.y);
			}

			// Only show the menu while the selection box intersects the visible area
			isVisible = new Rect(0, webView.getTitleHeight(),
					webView.getViewWidth(),
					webView.getContentViewHeight()
							+ webView.getTitleHeight()).intersect(new Rect(
					info.boundsStart.x, info.boundsStart.y, info.boundsEnd.x, info.boundsEnd.y));
			if (isVisible && webView.callbackHandler != null)
			{
				CallbackHandler handler = webView.callbackHandler;
				if (handler.webChromeClient != null)
				{
					Message msg = handler.obtainMessage(404);
					msg.obj = info;
					handler.sendMessage(msg);
				}
			}
		}

		if (webView.callbackHandler != null)
		{
			CallbackHandler handler = webView.callbackHandler;
			if (handler.webChromeClient != null)
			{
				Message msg = handler.obtainMessage(403);
				msg.arg1 = isVisible ? 1 : 0;
				handler.sendMessage(msg);
			}
		}
	}

	public final boolean isMagnifierAllowed()
	{
		// True only for an active range selection while the host is not paused.
		return active && !cursorMode && !suspended;
	}

	public final void scheduleRedraw()
	{
		// Coalesces redraws, because message 231 is posted with a 30 ms delay only when none is
		// pending. Without a private handler, the menu position is sent at once.
		if (webView.privateHandler != null)
		{
			if (!webView.privateHandler.hasMessages(231))
			{
				Message msg = webView.privateHandler.obtainMessage(231);
				webView.privateHandler.sendMessageDelayed(msg, 30);
			}
		}
		else
		{
			notifyMenuPosition(isMagnifierAllowed());
		}
	}

	// Scroll step limits, scaled by display density
	private int getHandleSize(int handleLayer)
	{
		// All three are computed together from display density. Example: density 2 gives 6400,
		// 4480 and 339.
		if (maxHandleSize == 0 || midHandleSize == 0 || minHandleSize == 0)
		{
			float density = webView.getContext().getResources()
					.getDisplayMetrics().density;

			maxHandleSize = (int) (3200.0f * density);
			midHandleSize = (int) (2240.0f * density);
			minHandleSize = (int) (density * 169.59999f);
		}

		// -1 selects the upward limit, 1 the downward one and 0 the horizontal one. Any other
		// value gives 0.
		return handleLayer == -1 ? maxHandleSize
				: handleLayer == 1 ? midHandleSize
						: handleLayer == 0 ? minHandleSize
								: 0;
	}

	private static float easeClamp(float val)
	{
		// Cubes the value and raises results below 0.1, negative ones included, to 0.1. Example:
		// 0.5 gives 0.125; 0.3 gives 0.027, raised to 0.1.
		val = val * val * val;
		return val < 0.1f ? 0.1f : val;
	}

	/**
	 * 根据指定方向和当前活动鉴别点定位计算滚动步长
	 * 
	 * @param forward
	 *            是否为纵向
	 * @param targetLocation
	 *            目标点的标准化定位(位于View的百分比位置)
	 * @return 步长
	 */
	private int getScrollDelta(boolean forward, float targetLocation)
	{
		float minFactor = 0.12f;

		// Vertical: the top 20% band scrolls up with a fourth-power curve, floored at 0.12, times
		// the -1 limit. The top band is checked first. Example: density 2 and location 0.05 give r
		// 0.75, factor 0.316, and -2025.
		if (forward)
		{
			// 上方滚动
			if (targetLocation < 0.2f)
			{
				float dm = getHandleSize(-1);
				float r = 1.0f - targetLocation / 0.2f;
				float factor = r * (r * r * r);

				return -(int) ((factor < 0.12f ? minFactor : factor) * dm);
			}
			// 下方滚动
			if ((1.0f - targetLocation) < 0.168f)
			{
				return (int) (getHandleSize(1)
						* easeClamp(1.0f - (1.0f - targetLocation) / 0.168f));
			}
		}
		else
		{
			// Horizontal: 15% bands on each side use the 0 limit. A location inside the middle
			// returns 0.
			float dm = getHandleSize(0);

			// target在左侧
			if (targetLocation < 0.15f)
			{
				return -(int) (dm * easeClamp(1.0f - targetLocation / 0.15f));
			}
			// target在右侧
			if ((1.0f - targetLocation) < 0.15f)
			{
				return (int) (dm
						* easeClamp(1.0f - (1.0f - targetLocation) / 0.15f));
			}
		}

		return 0;
	}

	/**
	 * 根据触点位置更新自动滚动步长
	 * 
	 * @param oldx
	 * @param oldy
	 */
	private void updateMagnifierOffset(int oldx, int oldy)
	{
		if (active && handleDragging)
		{
			// Uses raw view touch coordinates normalised by the view's width and height. With both
			// steps zero, the loop is cancelled; otherwise one is started unless message 224 is
			// already queued.
			magnifierDeltaX = getScrollDelta(false,
					(float) oldx / webView.getWidth());
			magnifierDeltaY = getScrollDelta(true,
					(float) oldy / webView.getHeight());

			if (magnifierDeltaX == 0 && magnifierDeltaY == 0)
			{
				cancelAutoScroll();
			}
			else if (!webView.privateHandler.hasMessages(224))
			{
				postAutoScroll(0, 0);
			}
		}
	}

	/**
	 * 对动画滚动消息做一个延时调度
	 * 
	 * @param dx
	 * @param dy
	 */
	private void postAutoScroll(float dx, float dy)
	{
		// The PointF carries the sub-pixel remainder into the next tick, which is scheduled 50 ms
		// later.
		PointF p = new PointF(dx, dy);
		Message msg = webView.privateHandler.obtainMessage(224, p);
		webView.privateHandler.sendMessageDelayed(msg, 50);
	}

	/**
	 * 计算近似平滑的滚动“匀速”过程。以步长的5%作为推进比例
	 */
	public final void applyDragOffset(int lead, int trail, PointF offset)
	{
		final float velocity = 0.05f;

		if (active && handleDragging
				&& (magnifierDeltaX != 0 || magnifierDeltaY != 0))
		{
			// Each tick adds 5% of the step to the carried remainder, truncates toward zero and
			// carries the fraction. Example: a step of 1552 gives 77.6, so 77 pixels now and 0.6
			// carried. A step of -2025 gives -101.25, so -101 now and -0.25 carried.
			float dx = magnifierDeltaX * velocity + offset.x;
			float ox = dx >= 0 ? 1 : -1;
			int odx = (int) (ox * Math.floor(Math.abs(dx)));
			dx -= odx;

			float dy = magnifierDeltaY * velocity + offset.y;
			float oy = dy >= 0 ? 1 : -1;
			int ody = (int) (oy * Math.floor(Math.abs(dy)));
			dy -= ody;

			// 不足一个像素的移动累积到下一次调度
			if (odx != 0 || ody != 0)
			{
				int xStart = webView.getScrollX();
				int yStart = webView.getScrollY();
				webView.pinScrollTo(odx + xStart, ody + yStart, false, 0);
				int xEnd = webView.getScrollX();
				int yEnd = webView.getScrollY();

				if (activeHandle != null)
				{
					// lead and trail are converted as view x and y after the scroll. Adding
					// handleOffset keeps the handle under the finger while the page moves.
					int x = webView.viewToContentX(lead + xEnd);
					int y = webView.viewToContentY(trail + yEnd);
					x = x + handleOffset.x;
					y = y + handleOffset.y;
					draggedPoint.set(x, y);
					reportHandlePosition();
				}

				// If the view did not move, it has hit its scroll limit, so the loop stops.
				// Otherwise autoScrolling hides the magnifier until the loop is cancelled.
				if (xEnd == xStart && yEnd == yStart)
					cancelAutoScroll();
				else
				{
					autoScrolling = true;
					postAutoScroll(dx, dy);
				}
			}
			else
			{
				postAutoScroll(dx, dy);
			}
		}
		else
		{
			cancelAutoScroll();
		}
	}

	public final void cancelAutoScroll()
	{
		// Clearing autoScrolling lets the magnifier draw again.
		webView.privateHandler.removeMessages(224);
		magnifierDeltaX = magnifierDeltaY = 0;
		autoScrolling = false;
	}

	public final void stopAutoScrollTask()
	{
		// Zeroing lastScrollTime makes the next start in onTouchMove seed a fresh time base.
		lastScrollTime = 0;
		autoScrollActive = false;
		webView.removeCallbacks(autoScrollTask);
	}

	/**
	 * Scrolls one randomized step toward the dragged point while it lies
	 * outside the clip rect.
	 */
	public final void runAutoScrollStep()
	{
		if (autoScrollActive)
		{
			// The task stops itself once the selection ends, the handle is released or the time
			// base is cleared.
			if (!active || activeHandle == null || lastScrollTime == 0)
			{
				stopAutoScrollTask();
				return;
			}

			float dx = computeEdgeDistance(draggedPoint.x, webView.visibleClipRect.left,
					webView.visibleClipRect.right);
			float dy = computeEdgeDistance(draggedPoint.y, webView.visibleClipRect.top,
					webView.visibleClipRect.bottom);

			// The step grows with both distance outside the clip rect and elapsed time. Example:
			// 20 pixels past the bottom with 100 ms elapsed gives (21*0.01)*100 = 21 pixels.
			final long currentTime = SystemClock.uptimeMillis();
			final long timeDiff = currentTime - lastScrollTime;

			int stepX = randomRound(dx, timeDiff);
			int stepY = randomRound(dy, timeDiff);
			lastScrollTime = currentTime;

			// 以限制在裁剪区域内的位置通知内核
			int x = clampInt(draggedPoint.x, webView.visibleClipRect.left,
					webView.visibleClipRect.right);
			int y = clampInt(draggedPoint.y, webView.visibleClipRect.top,
					webView.visibleClipRect.bottom);

			final int oldx = draggedPoint.x;
			final int oldy = draggedPoint.y;
			draggedPoint.set(x, y);

			reportHandlePosition();
			draggedPoint.set(oldx, oldy);

			int oldScrollX = stepX + webView.getContentScrollX();
			// The new content scroll is clamped to between 0 and the maximum scroll on each axis.
			int newX = Math.max(0, Math.min(webView.getMaxContentScrollX(), oldScrollX));
			int oldScrollY = stepY + webView.getContentScrollY();
			int newY = Math.max(0, Math.min(webView.getMaxContentScrollY(), oldScrollY));

			webView.scrollContentTo(newX, newY);

			webView.postDelayed(autoScrollTask, 100);
		}
	}

	public final void onHostResumed()
	{
		if (active)
		{
			// Clearing suspended lets isMagnifierAllowed, and so menu reports, turn true again.
			suspended = false;
			scheduleRedraw();
		}
	}

	/**
	 * 清空拖动状态
	 */
	public final void reset()
	{
		// Ends the drag but keeps the selection. Cursor mode lifts menu suppression and restarts
		// the auto-hide timer.
		if (active)
		{
			suspended = false;
			handleDragging = false;
			touchDownX = 0;
			touchDownY = 0;

			activeHandle = null;
			if (cursorMode)
			{
				setMenuSuppressed(false);
				scheduleAutoHide();
			}
			else
				scheduleRedraw();
			webView.invalidate();
		}
	}

	public final void onHostPaused()
	{
		if (active)
		{
			// While suspended, isMagnifierAllowed is false, so the redraw reports the menu as
			// hidden. A drag in progress is marked for cancellation on the view.
			suspended = true;
			scheduleRedraw();
			if (handleDragging && cursorMode)
			{
				setMenuSuppressed(true);
			}

			if (handleDragging)
				webView.touchCancelPending = true;
		}
	}

	private int clampToViewWidth(int x)
	{
		// Only the upper bound is clamped, and negative values pass through.
		return Math.min(x, webView.getViewWidth() - 1);
	}

	private int clampToViewHeight(int y)
	{
		return Math.min(y, webView.getViewHeight() - 1);
	}

	public final void onTouchDown(int x, int y)
	{
		// Cleared first, so a touch that misses both handles never starts a drag.
		handleDragging = false;
		if (active)
		{
			int clampedX = clampToViewWidth(x);
			int clampedY = clampToViewHeight(y);
			int udx = webView.viewToContentX(webView.getScrollX() + clampedX);
			int udy = webView.viewToContentY(webView.getScrollY() + clampedY);

			Rect rctHitLeft = leftHandleHitRect;
			Rect rctHitRight = rightHandleHitRect;
			int handleX = clampedX + webView.getScrollX();
			int handleY = clampedY - webView.getVisibleTitleHeight() + webView.getScrollY();
			// The left rect is tested first, so where the two hit rects overlap, the left handle
			// wins. Because the test uses hit rects from the last draw, a touch before any draw
			// finds nothing.
			if (rctHitLeft.contains(handleX, handleY))
			{
				handleDragging = true;
				draggedPoint.set(leftHandle.x, leftHandle.y);
				activeHandle = leftHandle;
				handleOffset.set(leftHandle.x - udx, leftHandle.y - udy);
				activeQuad = leftHandleQuad;
				touchDownX = x;
				touchDownY = y;

				// In cursor mode, the pending auto-hide is cancelled so the handle cannot
				// disappear mid-drag.
				if (cursorMode)
					webView.privateHandler.removeMessages(144);
			}
			else if (rctHitRight.contains(handleX, handleY))
			{
				handleDragging = true;
				draggedPoint.set(rightHandle.x, rightHandle.y);
				activeHandle = rightHandle;
				handleOffset.set(rightHandle.x - udx, rightHandle.y - udy);
				activeQuad = rightHandleQuad;
				touchDownX = x;
				touchDownY = y;
			}
			else if (cursorMode)
			{
				endSelection(false);
			}
		}
	}

	/**
	 * 如果正在拖动鉴别点，则执行拖动逻辑，当且仅当触点的确移动了
	 */
	public final boolean onTouchMove(int x, int y)
	{
		if (active && handleDragging)
		{
			// Asks the parent view not to intercept the drag, so ancestors do not take the
			// gesture.
			ViewParent vparent = webView.getParent();
			if (vparent != null)
				vparent.requestDisallowInterceptTouchEvent(true);

			int clampedX = clampToViewWidth(x);
			int oldx = clampToViewWidth(touchDownX);
			int clampedY = clampToViewHeight(y);
			int oldy = clampToViewHeight(touchDownY);

			// touchDownX/Y are updated only in the no-change branch, so the comparison is against
			// the touch-down point. The clamped values can match while the raw ones differ: with
			// view width 1080, moving from 1100 to 1120 clamps to 1079 both times.
			if (clampedX != oldx || clampedY != oldy)
			{
				int udx = webView.viewToContentX(clampedX + webView.getScrollX());
				int udy = webView.viewToContentY(webView.getScrollY() + clampedY);
				int handleX = udx + handleOffset.x;
				int handleY = udy + handleOffset.y;
				draggedPoint.set(handleX, handleY);

				boolean inside = webView.visibleClipRect
						.contains(handleX, handleY);

				// Mode 0, or a point inside the clip rect, stops the task loop. Otherwise the loop
				// starts once, with its time base seeded 16 ms back so the first step has elapsed
				// time.
				if (selectionMode == 0 || inside)
				{
					stopAutoScrollTask();
				}
				else
				{
					if (autoScrollTask == null)
						autoScrollTask = new DelayedTask(this);

					if (!autoScrollActive)
					{
						if (lastScrollTime == 0)
							lastScrollTime = (SystemClock.uptimeMillis() - 16);
						autoScrollActive = true;
						webView.post(autoScrollTask);
					}
				}

				updateMagnifierOffset(x, y);
				reportHandlePosition();
				dragged = true;
				webView.invalidate();
			}
			else
			{

				// Raw movement beyond the view edge still updates the message-224 scroll steps
				// even though the clamped point has not changed.
				if (touchDownX != x || touchDownY != y)
					updateMagnifierOffset(x, y);

				touchDownX = x;
				touchDownY = y;
			}
			// Returns true for every move while a handle is dragged, even when nothing changed, so
			// the caller treats the event as consumed.
			return true;
		}
		return false;
	}

	/**
	 * 抬起手指时，如果需要按单击处理且落在选区句柄外，则向内核发送单击事件
	 * 
	 * @return 选择是否处于激活状态
	 */
	public final boolean onTouchUp(int x, int y)
	{

		if (active)
		{
			// A tap outside both handles is forwarded only when touchActive is set. The flag is
			// always cleared afterwards.
			if (touchActive)
			{
				x = clampToViewWidth(x);
				y = clampToViewHeight(y);
				Rect rctHitLeft = leftHandleHitRect;
				Rect rctHitRight = rightHandleHitRect;
				int handleX = x + webView.getScrollX();
				int handleY = y - webView.getVisibleTitleHeight() + webView.getScrollY();
				if (!rctHitLeft.contains(handleX, handleY)
						&& !rctHitRight.contains(handleX, handleY))
				{
					x = webView.viewToContentX(x + webView.getScrollX());
					y = webView.viewToContentY(y + webView.getScrollY());
					webViewCore.sendMessage(553, x, y);
				}
			}

			touchActive = false;
			return true;
		}

		return false;
	}

	/**
	 * 
	 * @param x
	 * @param y
	 * @return boolean
	 */
	public final boolean isPointOnHandle(float x, float y)
	{
		if (active)
		{
			// Float coordinates are rounded and mapped the same way as in the other hit tests.
			int hx = Math.round(x + webView.getScrollX());
			int hy = Math.round(y - webView.getVisibleTitleHeight() + webView.getScrollY());
			Rect rctHitLeft = leftHandleHitRect;
			Rect rctHitRight = rightHandleHitRect;
			if (rctHitLeft.contains(hx, hy) || rctHitRight.contains(hx, hy))
				return true;
		}
		return false;
	}

	private void updateHandlePositions()
	{
		updateHandle(0);
		updateHandle(1);
	}

	/**
	 * Updates handle position (from webview).
	 * 
	 * Does that by asking WebCore for new quads, and storing the results
	 * 
	 */
	private void updateHandle(int handle)
	{
		// Does nothing until the native side is ready, so handle points, quads and bounds keep
		// their previous values.
		if (!webView.isNativeReady())
			return;

		if (handle == 0)
		{

			leftHandleLayerId = webView.getHandleLayerId(
					0, leftHandle, leftHandleQuad);
			leftHandleLayerIdExtra = webView.nativeGetHandleLayerIdExtra(
					0, leftHandleBounds);
		}
		else if (handle == 1)
		{

			rightHandleLayerId = webView.getHandleLayerId(
					1, rightHandle, rightHandleQuad);
			rightHandleLayerIdExtra = webView.nativeGetHandleLayerIdExtra(
					1, rightHandleBounds);
		}
	}

	/**
	 * 获得鉴别点高度
	 * 
	 * @return int
	 */
	public final int getHandleHeight()
	{
		// The locator height plus 2 is cached. The fallback of 60 is also cached because it is
		// positive; an intrinsic height of 0 caches 2.
		if (cachedHandleHeight > 0)
			return cachedHandleHeight;

		Drawable draw = getHandleDrawable(1);
		if (draw != null)
			cachedHandleHeight = draw.getIntrinsicHeight() + 2;
		else
			cachedHandleHeight = 60;

		return cachedHandleHeight;
	}

	private static Drawable getHandleDrawable(int handle)
	{
		UCMobileWebKit uc = UCMobileWebKit.getInstance();
		Drawable d = null;
		if (uc != null)
		{

			// 0 selects the left drawable, 1 the locator and 2 the right drawable. Any other
			// value, or a missing shared instance, gives null.
			if (handle == 0)
				d = uc.getDrawableResource("drawable_text_selection_left_handle");
			else if (handle == 1)
				d = uc.getDrawableResource("drawable_text_selection_locator");
			else if (handle == 2)
				d = uc.getDrawableResource("drawable_text_selection_right_handle");

		}

		return d;
	}

	public final boolean isActive()
	{
		return active;
	}

	public final boolean isDragging()
	{
		return handleDragging;
	}

	public final boolean isInsertionVisible()
	{
		return insertionHandleVisible;
	}

	public final boolean isCursorMode()
	{
		return cursorMode;
	}

	public final Point getDraggedPoint()
	{
		// Returns the live field, not a copy, so callers see later drag updates, and writing to it
		// changes the controller's state.
		return draggedPoint;
	}
}
