/*
 * Shows a page of animated items under a skip item and turns horizontal drags into animation
 * progress. Drags and Scroller steps both end in scrollTo, which clamps a private offset and seeks
 * each item of the current page to a time derived from it, so the canvas never moves. Releasing a
 * drag, a fling or the back key snaps the offset to a page boundary, and computeScroll feeds each
 * Scroller step back into scrollTo. Taps on checkable items are tracked from down to up and fire
 * their listeners, which report through callback.onOverScroll, as scrolling past the last page
 * does.
 */
package com.uc.browser.animation.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.drawable.AnimatedImageItem;
import com.uc.browser.drawable.CheckBoxItem;
import com.uc.browser.drawable.TextBitmapItem;
import com.uc.browser.drawable.TextItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;

import java.util.Iterator;
import java.util.List;

public final class GuideView extends View implements View.OnTouchListener {
	/**
	 * Scales the sine argument in animateTo's duration curve.
	 */
	private static final double SCALE_SINE_DEGREE = 0.4712389167638204;
	private CheckBoxItem pageInfo = null;
	private boolean guideFinished = false;
	public PageCallback callback;
	private Scroller scroller;
	/**
	 * Private scroll offset, negative in normal use: scrollTo never lets it go below -screenWidth
	 * × pages.length, and scrollBy never pushes it above -screenWidth.
	 */
	private int scrollX;

	private Page overlayPage;
	private Page[] pages;

	/**
	 * Supplies the active flag read by dispatchDraw and the minDistance used for release
	 * durations.
	 */
	private FlingHelper scrollConfig;

	/**
	 * Position of the last ACTION_DOWN, used by the touch-slop test that drops an item press.
	 */
	private int touchDownX;
	private int touchDownY;

	private VelocityTracker velocityTracker;
	/**
	 * X where the current drag started, or -1 after a release so the next unhandled move restarts
	 * the drag at its own position.
	 */
	private float downX;
	/**
	 * X of the previous move; each move scrolls by the difference from it.
	 */
	private float lastX;

	private Page currentPage;

	/**
	 * Set by a down on a checkable item; while set, ACTION_UP is handled as a possible click
	 * rather than a drag release.
	 */
	private boolean itemPressed;
	private AnimatedImageItem pressedItem;

	/**
	 * Direction chosen at the last release: 1 toward later pages (more negative offset), -1 toward
	 * earlier ones, 0 for no change.
	 */
	private int flingDirection;
	/**
	 * True from snapToNearestPage until computeScroll sees the Scroller finish; a down in between
	 * aborts the snap.
	 */
	private boolean snapPending;
	/**
	 * Page index recorded when a snap finishes.
	 */
	private int snapTarget;

	private int touchSlop;
	private PaintFlagsDrawFilter drawFilter;
	/**
	 * Makes callback.onFirstDraw fire only once.
	 */
	private boolean firstDrawDone;
	/**
	 * When true, onTouch swallows every event.
	 */
	private boolean touchLocked;

	public GuideView(Context context) {
		super(context);
		// The context must be an Activity, because its window manager fills Dimens.metrics.
		Dimens.metrics = new DisplayMetrics();
		((Activity) this.mContext).getWindowManager().getDefaultDisplay().getMetrics(Dimens.metrics);
		setOnTouchListener(this);
		setClickable(true);
		setWillNotDraw(false);

		scrollConfig = new FlingHelper();
		// Adds anti-aliasing and bitmap filtering to everything drawn in dispatchDraw.
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		scroller = new Scroller(context, AnimatedImageItem.DECELERATE_INTERPOLATOR);
		pages = createPages();
		overlayPage = new Page();
		RectBuilder builder = new RectBuilder();
		// The skip item is a square of 64 design units, e.g. 96 px on a 1080-wide screen, pinned
		// to the top-right corner because its right margin scales from 0.
		int skipItemDimension = Dimens.scaleWidth(64);
		TextBitmapItem skipItem = TextBitmapItem.create("guide_skip.png", "guide_skip_pressed.png");
		builder.setSize(skipItemDimension, skipItemDimension);

		int offsetSkip = Dimens.scaleWidth(0);
		builder.bounds.left = DeviceInfo.screenWidth - offsetSkip - builder.width;
		builder.bounds.right = DeviceInfo.screenWidth - offsetSkip;
		// consumeBounds returns a copy and clears the builder, so the next item starts from empty
		// bounds while keeping the size.
		Rect skipbounds = builder.setTopScaled(0).consumeBounds();
		skipItem.setDestRect(skipbounds);
		skipItem.setStartBounds(skipbounds).setHorizontalOffset(0);
		skipItem.withStandardDuration();
		skipItem.setClickListener(new SkipClickListener(this));
		overlayPage.addItems(skipItem);

		setBackgroundColor(0xffffffff);

		ViewConfiguration configuration = ViewConfiguration.get(context);
		// How far a press may drift before onTouch treats the gesture as a drag.
		touchSlop = configuration.getScaledTouchSlop();

		// The view opens on the first page with no snap pending.
		currentPage = pages[0];
		snapTarget = 0;
	}

	/**
	 * Builds the single page: a background image, a text item and an image beside the text, each
	 * with a start rectangle one screen width to the right of its destination.
	 */
	private Page[] createPages() {
		// The array holds one page, so the loop body runs once.
		Page[] result = new Page[1];
		for (int i = 0; i <= 0; i++) {
			result[0] = new Page();
		}
		ThemeManager.getInstance().reload();
		RectBuilder builder = new RectBuilder();
		// The background is a screen-wide square (720 design units), e.g. 1080×1080 on a 1080-wide
		// screen, with its top scaled from 90.
		int bgSize = Dimens.scaleWidth(720);
		int darwingTextSize = Dimens.scaleWidth(48);
		int center = Dimens.scaleWidth(12);
		int centerW = Dimens.scaleWidth(38);
		int centerH = Dimens.scaleWidth(38);
		AnimatedImageItem bgItem0 = AnimatedImageItem.create("guide_bg3.png").withStandardDuration().setInterpolator(new DecelerateInterpolator());
		builder.setSize(bgSize, bgSize);
		// The start rectangle is shifted right by offsetX(screenWidth) and paired with a
		// horizontal offset of -screenWidth, the same pairing the text and image items use.
		bgItem0.setStartBounds(builder.centerHorizontally().setTopScaled(90).offsetX(DeviceInfo.screenWidth).consumeBounds()).setHorizontalOffset(-DeviceInfo.screenWidth);
		int startNormalColor = ThemeResources.getColor(R.color.userguide_start_text_color);
		int startPressColor = ThemeResources.getColor(R.color.userguide_start_text_color_click);
		TextItem textItem = TextItem.create(ThemeResources.getString(2632), darwingTextSize, startNormalColor, startPressColor);
		// The text item is sized to its own rendered bitmap, so its rectangle depends on the
		// string and the text size.
		builder.setSize(textItem.getBitmapWidth(), textItem.getBitmapHeight());

		// Destination is centred and raised 254 design units above the bottom; the builder must be
		// positioned again for the start rectangle because consumeBounds cleared it.
		Rect rectText = builder.centerHorizontally().alignBottom().consumeBounds();

		textItem.withStandardDuration().setInterpolator(new DecelerateInterpolator());
		textItem.setStartBounds(builder.centerHorizontally().alignBottom().offsetX(DeviceInfo.screenWidth).consumeBounds()).setHorizontalOffset(-DeviceInfo.screenWidth);
		textItem.setDestRect(rectText);
		textItem.clickable = true;
		textItem.listener = new TextClickListener(this);

		TextBitmapItem textItem1 = TextBitmapItem.create("guide_start.png", "guide_start.png");
		builder.setSize(centerW, centerH);
		Paint mPaint = new Paint();
		mPaint.setTextSize(darwingTextSize);
		Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		// Font top lies at or above the ascent, so this difference is never negative and moves the
		// image down by that many pixels.
		int baselineOffset = (int) (fontMetrics.ascent - fontMetrics.top);
		// The image square sits scaleWidth(12) right of the text and is centred on the text's
		// middle plus that shift; at screen width 720 it is 38×38 px, 12 px after rectText.right.
		Rect rectEnd = new Rect(rectText.right + center, rectText.centerY() - centerH/2 + baselineOffset, rectText.right + center + centerW, rectText.centerY() + centerH/2 + baselineOffset);
		// Its start rectangle is the same square one screen width further right.
		Rect rectStart = new Rect(rectEnd);
		rectStart.offset(DeviceInfo.screenWidth, 0);

		textItem1.setStartBounds(rectStart).setHorizontalOffset(-DeviceInfo.screenWidth);
		textItem1.setDestRect(rectEnd);
		textItem1.withStandardDuration();
		textItem1.setClickListener(new StartClickListener(this));

		// Insertion order is draw order: background first, the image beside the text last.
		result[0].addItems(bgItem0, textItem, textItem1);
		return result;
	}

	/**
	 * Each running Scroller step goes through scrollTo and asks for another frame; once the
	 * Scroller is done, a pending snap records the page reached.
	 */
	public final void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else if (snapPending) {
			snapTarget = FlingHelper.pageIndexOf(scrollX);
			snapPending = false;
		}
	}

	/**
	 * Applies a drag delta, clamping at the first page: with width 720 at -720, dx=+30 stays at
	 * -720, while dx=-10 gives -730, which scrollTo treats as overscroll.
	 */
	public final void scrollBy(int dx, int dy) {
		int newX = scrollX + dx;
		if (newX > -DeviceInfo.screenWidth) {
			scrollTo(-DeviceInfo.screenWidth, 0);
		} else {
			scrollTo(newX, 0);
		}
	}

	/**
	 * Overrides View.scrollTo without calling super, so only the private offset and the items'
	 * seek times change.
	 */
	public final void scrollTo(int x, int y) {

		// Past the last page, the offset is held at the last page, callback is notified, and a
		// stat is recorded when pageInfo is set; with one page and width 720, any x below -720
		// lands here.
		if (x < -DeviceInfo.screenWidth * pages.length) {
			scrollX = -DeviceInfo.screenWidth * pages.length;
			callback.onOverScroll(this);
			if (pageInfo != null && pageInfo.checked2) {
				StatsModel.addCustomStats("lisk67");
				// StatsRunnable runs 500 ms later on the UI thread.
				postDelayed(new StatsRunnable(this), (long) 500);

			} else if (pageInfo != null) {
				StatsModel.addCustomStats("lisk69");
			}
		} else {
			scrollX = x;
			int pageIndex = FlingHelper.pageIndexOf(scrollX);
			currentPage = pages[pageIndex];

			Page page = currentPage;
			int offset = scrollX;
			// Java's % keeps the dividend's sign, so remainder is 0 or negative; width 720: offset
			// -720 gives remainder 0 and time 1000, offset -360 gives 1000 × -360 / -720 = 500,
			// offset 0 gives 0.
			int remainder = offset % Math.abs(-DeviceInfo.screenWidth);
			// animation time of the page's items, taken from the scroll position within the page
			long seekTime = remainder == 0 && offset < 0 ? 1000L : 1000L * remainder / -DeviceInfo.screenWidth;
			Iterator<AnimatedImageItem> it = page.getItems().iterator();
			while (true) {
				if (!it.hasNext()) {
					break;
				}
				AnimatedImageItem animatedImageItem = it.next();
				animatedImageItem.seekTo(seekTime);
			}
			invalidate();
		}
	}

	/**
	 * Picks a page-aligned offset from the fling direction, clamps it between -screenWidth ×
	 * pages.length and -screenWidth, and starts the Scroller toward it.
	 */
	private void snapToNearestPage() {
		int targetX = scrollX;
		if (flingDirection == -1) {
			targetX += DeviceInfo.screenWidth;
		} else if (flingDirection == 1) {
			targetX -= DeviceInfo.screenWidth;
		}
		if (targetX < -DeviceInfo.screenWidth * pages.length) {
			targetX = -DeviceInfo.screenWidth * pages.length;
		} else if (targetX > -DeviceInfo.screenWidth) {
			targetX = -DeviceInfo.screenWidth;
		} else {
			// Unaligned offsets round by direction: width 720 and targetX -1720 give remainder
			// -280, so direction 1 yields -1440 and any other direction -1720 - 440 = -2160.
			int remainder = targetX % DeviceInfo.screenWidth;
			if (remainder != 0) {
				if (flingDirection == 1) {
					targetX -= remainder;
				} else {
					targetX -= DeviceInfo.screenWidth + remainder;
				}
			}
		}
		animateTo(targetX);
		// Lets computeScroll store the reached page in snapTarget once the Scroller ends.
		snapPending = true;
		invalidate();
	}

	/**
	 * While scrollConfig.active is set, the frame starts a snap and draws nothing; otherwise the
	 * current page is drawn first, then the overlay, so the skip item stays on top.
	 */
	public final void dispatchDraw(Canvas canvas) {
		if (this.scrollConfig.active) {
			snapToNearestPage();
		} else {
			canvas.setDrawFilter(drawFilter);
			currentPage.drawItems(canvas);
			overlayPage.drawItems(canvas);

			// Fires on the first frame that actually draws, so callback must already be set by
			// then.
			if (!firstDrawDone) {
				callback.onFirstDraw();
				firstDrawDone = true;
			}
		}
	}

	/**
	 * Consumes every key event; only a back-key release away from the first page moves back one
	 * page.
	 */
	public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
		if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
			if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && scrollX < -DeviceInfo.screenWidth) {
				int newX = scrollX;
				newX += DeviceInfo.screenWidth;
				// Width 720: scrollX -1440 gives -720 with remainder 0 and is kept; scrollX -1000
				// gives -280, remainder -280, so newX becomes -280 - 440 = -720.
				int remainder = newX % DeviceInfo.screenWidth;
				if (remainder == 0) {
					newX += 0;
				} else {
					newX -= DeviceInfo.screenWidth + remainder;
				}
				animateTo(newX);
				invalidate();
			}
		}
		return true;
	}

	/**
	 * Item presses are handled first, and any event they leave unhandled drives dragging and
	 * release snapping; always returns true, so the view keeps the whole gesture.
	 */
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// The tracker is obtained lazily and recycled at each ACTION_UP that reaches the drag
		// code.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		boolean locked = touchLocked;
		boolean handled = false;
		if (locked) {
			handled = true;
		} else {
			int intX = (int) motionEvent.getX();
			int intY = (int) motionEvent.getY();
			switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
				touchDownX = intX;
				touchDownY = intY;
				// A down during a snap stops it where it is; snapTarget takes snapTarget +
				// flingDirection only when that sum is 0.
				if (snapPending) {
					scroller.abortAnimation();
					snapPending = false;
					if (snapTarget + flingDirection > 0 || snapTarget + flingDirection < 0) {
					} else {
						snapTarget += flingDirection;
						invalidate();
					}
				} else {
					// Page items are tested before overlay items; the first checkable one
					// containing the point becomes pressed and marks the down handled, so no drag
					// starts from it.
					List<AnimatedImageItem> pageItems = currentPage.getItems();
					Iterator<AnimatedImageItem> it = pageItems.iterator();
					while (true) {
						if (!(it.hasNext())) {
							if (overlayPage == null) {
								break;
							}
							List<AnimatedImageItem> overlayItems = overlayPage.getItems();
							Iterator<AnimatedImageItem> overlayIterator = overlayItems.iterator();
							while (true) {
								if (!overlayIterator.hasNext()) {
									break;
								}
								AnimatedImageItem overlayItem = overlayIterator.next();
								if (overlayItem.isCheckable()) {
									if (overlayItem.getDestRect().contains(intX, intY)) {
										pressedItem = overlayItem;
										pressedItem.setChecked(true);
										itemPressed = true;
										invalidate();
										handled = true;
										break;
									}
								}
							}
							break;
						} else {
							AnimatedImageItem pageItem = it.next();
							if (pageItem.isCheckable()) {
								if (pageItem.getDestRect().contains(intX, intY)) {
									pressedItem = pageItem;
									pressedItem.setChecked(true);
									itemPressed = true;
									invalidate();
									handled = true;
									break;
								}
							}
						}
					}
				}
				break;
				case MotionEvent.ACTION_MOVE:
				// Leaving the pressed item's rectangle unchecks it, and the move still falls
				// through to scrolling.
				if (this.pressedItem != null && this.pressedItem.isChecked() && !this.pressedItem.getDestRect().contains(intX, intY)) {
					this.pressedItem.setChecked(false);
					invalidate();
				} else {
					// Beyond touchSlop on either axis the press is dropped and the move scrolls;
					// within it the move is swallowed, e.g. 10 px with a slop of 24.
					boolean movedX = ((int) Math.abs(((float) intX) - ((float) this.touchDownX))) > touchSlop;
					boolean movedY = ((int) Math.abs(((float) intY) - ((float) this.touchDownY))) > touchSlop;
					if (movedX || movedY) {
						this.itemPressed = false;
					} else {
						handled = true;
					}
				}
				break;
				case MotionEvent.ACTION_UP:
				// A click needs the release inside the pressed item while it is still checked; a
				// TextBitmapItem is unchecked and notified, while a TextItem calls its listener
				// only when clickable.
				if (itemPressed) {
					if (pressedItem.getDestRect().contains(intX, intY) && pressedItem.isChecked()) {
						if (pressedItem instanceof TextBitmapItem) {
							((TextBitmapItem) pressedItem).setChecked(false);
							((TextBitmapItem) pressedItem).notifyClick();
						} else if (pressedItem instanceof TextItem) {
							TextItem textItem = (TextItem) pressedItem;
							if (textItem.listener != null && textItem.clickable) {
								textItem.listener.onClick(textItem);
							}
						}
						invalidate();
					}
					this.pressedItem = null;
					this.itemPressed = false;
					handled = true;
					break;
				}
			}
		}

		if (!handled) {
			int x = (int) motionEvent.getX();
			velocityTracker.addMovement(motionEvent);
			switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
				downX = x;
				lastX = x;
				break;
				case MotionEvent.ACTION_MOVE:
				// A drag that began on a pressed item has no recorded start, so tracking begins at
				// its first unhandled move.
				if (downX == -1.0f) {
					downX = x;
					lastX = x;
				} else {
					// Moving left gives a negative dx, pushing the offset toward later pages.
					float dx = x - lastX;
					lastX = x;
					scrollBy((int) dx, 0);
				}
				break;
				case MotionEvent.ACTION_UP:
				int deltaX = (int) (x - downX);
				velocityTracker.computeCurrentVelocity(1000);
				float vx = velocityTracker.getXVelocity();
				// Width 720: deltaX -200 is below -180, giving 1; a smaller leftward move still
				// gives 1 at fling velocity, and rightward moves give -1 by the same rules.
				flingDirection = deltaX < -DeviceInfo.screenWidth / 4 || (deltaX < 0 && FlingHelper.isFlingVelocity(vx)) ? 1 : deltaX > DeviceInfo.screenWidth / 4 || (deltaX > 0 && FlingHelper.isFlingVelocity(vx)) ? -1 : 0;
				if (FlingHelper.isFlingVelocity(vx)) {
					snapToNearestPage();
				} else {
					// Without a fling, the offset is biased by two thirds of a width for leftward
					// drags or one third for rightward ones, then divided into a page index; width
					// 720, scrollX -1000: leftward gives -1480, page 2, target -1440, while
					// rightward gives -1240, page 1, target -720.
					int adjustedX = scrollX + (deltaX < 0 ? -DeviceInfo.screenWidth * 2 / 3 : deltaX > 0 ? -DeviceInfo.screenWidth / 3 : 0);
					int targetPage = adjustedX / -DeviceInfo.screenWidth;
					if (scroller.isFinished()) {
						// Clamped to 0..pages.length, and skipped while the Scroller is still
						// moving.
						targetPage = Math.max(0, Math.min(targetPage, pages.length));
						int distance = targetPage * -DeviceInfo.screenWidth - scrollX;
						if (distance != 0) {
							FlingHelper flingHelper = scrollConfig;
							float width = DeviceInfo.screenWidth;
							// A one-width move takes minDistance and half a width 0.75 ×
							// minDistance, capped at 600 ms; a zero width uses minDistance
							// directly.
							int duration = (int) (width > 0 ? Math.min((Math.abs(distance) / width + 1.0f) * flingHelper.minDistance / 2.0f, 600.0f) : flingHelper.minDistance);
							scroller.startScroll(scrollX, 0, distance, 0, duration);
							invalidate();
						}
					}
				}
				downX = -1.0f;
				// The tracker is recycled and released so the next gesture obtains a new one.
				velocityTracker.clear();
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
		}
		return true;
	}

	// Starts scrolling to the given offset; the duration grows with the distance and is capped at 600 ms.
	private void animateTo(int scrollDest) {
		int overallScrollDist = scrollDest - scrollX;
		if (overallScrollDist != 0) {
			int measure = DeviceInfo.screenWidth;
			int overallScrollDistanceAbs = Math.abs(0);
			int durationCenter = measure / 2;
			float fraction = Math.min(1.0f, ((1.0f * Math.abs(overallScrollDist)) / measure)) - 0.5f;
			float durationX = durationCenter + (((float) durationCenter) * ((float) Math.sin((float) (fraction * SCALE_SINE_DEGREE))));
			int durationXPixelsSec = Math.abs(overallScrollDistanceAbs);
			int duration = 0;

			if (durationXPixelsSec > 0) {
				duration = Math.round(1000.0f * Math.abs(durationX / durationXPixelsSec));
				duration *= 4;
			} else {
				// This branch sets the duration, since durationXPixelsSec comes from Math.abs(0):
				// width 720 and a one-width move give (1 + 1) × 100 = 200 ms, half a width 150 ms.
				duration = (int) ((1.0f + (Math.abs(overallScrollDist) / (measure * 1.0f))) * 100.0f);
			}
			duration = Math.min(duration, 600);
			scroller.startScroll(scrollX, 0, overallScrollDist, 0, duration);
		}
	}
}
