/*
 * Handles the view's UI-thread messages and implements the event-listener callbacks by delegating
 * to the view's fields and controllers. handleMessage passes each message through two switches on
 * message.what in turn. The first updates view state: hit tests, rectangle sets, selection, zoom
 * scales, picture and layer updates, and full resets. The second deals with the soft keyboard and
 * text-field setup. After that, each message goes to the view's imeHandler when one is set, and to
 * the superclass only when the first switch set dispatchToSuper. Cases 218, 231 and 244 re-post
 * themselves on the view's privateHandler, so they can run several times for one trigger.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

final class WebViewEventHandler extends WebViewMessageHandler implements WebViewEventListener {
	/**
	 * True when assertions are disabled for WebViewEx, so every AssertionError check below runs
	 * only when they are enabled.
	 */
	private static final boolean assertionsOff = !WebViewEx.class.desiredAssertionStatus();
	final WebViewEx webView;

	WebViewEventHandler(WebViewEx webView2) {
		super(webView2);
		this.webView = webView2;
	}

	@Override
	public final void handleMessage(Message message) {
		// Stays null unless case 126 takes the arrays out of a RectSet.
		Rect[] rects = null;
		boolean dispatchToSuper = false;
		if (!assertionsOff && !(this.webView.webViewCore instanceof WebViewCoreEx)) {
			throw new AssertionError();
		}
		switch (message.what) {
			// These three codes are consumed here: they skip the superclass but still reach the
			// second switch and the imeHandler.
			case 3:
			case 4:
			case 5:
				break;
			// Resume is deferred while scrolling is not idle. Otherwise it waits for visibility if
			// resumeWhenVisible is set and the view is visible, and resumes at once in every other
			// case.
			case 7:
				if (!this.webView.scrollState.isIdle()) {
					this.webView.deferResume();
				} else if (this.webView.resumeWhenVisible && this.webView.getVisibility() == View.VISIBLE) {
					this.webView.resumeWhileVisible();
				} else {
					this.webView.resumeNow();
				}
				dispatchToSuper = true;
				break;
			case 107:
				dispatchToSuper = true;
				break;
			case 112:
				this.webView.handleCoreCallback(message.arg1, (CallbackData) message.obj);
				dispatchToSuper = true;
				break;
			case 116:
				this.webView.inputStateListener.onInputStateChanged(message.arg1 != 0);
				break;
			// A null set resets the page index to 0 and clears the rects with nulls. Otherwise the
			// arrays are taken out under rectLock and the set's own references are nulled, so the
			// same arrays cannot be taken again from that set.
			case 126: {
				RectSet rectSet = (RectSet) message.obj;
				int[] offsets;
				if (rectSet == null) {
					this.webView.setPageIndex(0);
					offsets = null;
				} else {
					int pageIndex;
					synchronized (this.webView.rectLock) {
						pageIndex = rectSet.pageIndex;
						rects = rectSet.rects;
						rectSet.rects = null;
						offsets = rectSet.offsets;
						rectSet.offsets = null;
					}
					this.webView.setPageIndex(pageIndex);
				}
				this.webView.updateRects(rects, offsets);
				break;
			}
			// Before the hit test is replaced, the previous one's coordinates are saved into
			// lastHitTestPoint. Only 147 records whether the test hit the focused field, and only
			// 131 can set hasOverflowScroll, which is never cleared here.
			case 131:
			case 147: {
				if (message.what == 147) {
					this.webView.hitTestOnFocusedField = message.arg1 == this.webView.focusedFieldPointer;
				}
				WebViewCore.WebKitHitTest hitTest = (WebViewCore.WebKitHitTest) message.obj;
				if (this.webView.lastHitTest != null) {
					this.webView.lastHitTestPoint.set(this.webView.lastHitTest.mHitTestX, this.webView.lastHitTest.mHitTestY);
				}
				this.webView.lastHitTest = hitTest;
				this.webView.updateHitTest(hitTest);
				this.webView.onHitTestReceived(hitTest);
				if (message.what == 131 && hitTest != null && hitTest.mHasOverflowScroll) {
					this.webView.hasOverflowScroll = true;
				}
				dispatchToSuper = true;
				break;
			}
			case 136:
				this.webView.setKeepScreenOn(message.arg1 == 1);
				break;
			case 144:
				if (this.webView.selectionController.isActive() && this.webView.selectionController.isCursorMode()) {
					this.webView.selectionController.endSelection(false);
				}
				break;
			// Only acted on when arg1 names the focused field. obj must be a Rect array of at
			// least two entries, and the second, the caret target, may be null, in which case no
			// scrolling happens.
			case 150:
				if (message.arg1 == this.webView.focusedFieldPointer) {
					Rect[] rectArr = (Rect[]) message.obj;
					Rect rect = rectArr[0];
					Rect rect2 = rectArr[1];
					this.webView.fieldClientRect.set(rect);
					InputScrollHelper tracker = this.webView.getCaretTracker();
					if (rect2 != null) {
						tracker.setTargetRect(rect2);
						if (!tracker.isPointVisible(tracker.anchor.x, tracker.anchor.y, false)) {
							tracker.scrollIntoView(5);
						}
					}
					dispatchToSuper = true;
					break;
				}
				dispatchToSuper = true;
				break;
			case 152:
				// The bounds are copied first and then mapped in place through the field's layer
				// by the native side.
				this.webView.fieldContentBounds.set((Rect) message.obj);
				WebView.nativeMapLayerRect(this.webView.mNativeClass, this.webView.fieldLayerId, this.webView.fieldContentBounds);
				dispatchToSuper = true;
				break;
			case 207:
				this.webView.updateFocusNode(message.arg1);
				dispatchToSuper = true;
				break;
			case 208:
				this.webView.dispatchUiEvent(4, -1, -1);
				dispatchToSuper = true;
				break;
			case 209: {
				WebViewEx view = this.webView;
				int arg1 = message.arg1;
				view.onFocusCleared();
				dispatchToSuper = true;
				break;
			}
			case 216: {
				boolean enabled = message.arg1 != 0;
				this.webView.setTextSelectionMode(enabled);
				break;
			}
			case 217:
				this.webView.dispatchUiEvent(9, message.arg1, message.arg2);
				dispatchToSuper = true;
				break;
			case 218: {
				// While the action menu is shown, each tick flips pendingMenuShow and redraws. A
				// tick is skipped only when the menu is suppressed and a show is already pending;
				// for example, suppressed and pending both true leave the flag at true. The loop
				// ends when actionMenuShown turns false.
				SelectionController controller = this.webView.selectionController;
				if (controller.actionMenuShown) {
					if (!controller.menuSuppressed || !controller.pendingMenuShow) {
						controller.pendingMenuShow = !controller.pendingMenuShow;
						controller.updateActionMenu();
						controller.webView.invalidate();
					}
					// repeats itself every 500 ms while active
					controller.webView.privateHandler.sendEmptyMessageDelayed(218, 500);
				}
				break;
			}
			case 221:
				DebugTrace.begin();
				dispatchToSuper = true;
				break;
			case 222:
				DebugTrace.end();
				dispatchToSuper = true;
				break;
			case 223:
				// Drops any further queued 223s, so a burst of requests produces one tap at most.
				removeMessages(223);
				// The tap is forwarded only with a live native object, no touch in progress, a
				// nonzero pending scroll on either axis and no open popup.
				if (this.webView.mNativeClass != 0 && !this.webView.isTouchInProgress() && ((this.webView.pendingScrollX != 0 || this.webView.pendingScrollY != 0) && this.webView.activePopup == null)) {
					this.webView.selectionController.onSelectionTap(this.webView.lastTouchX, this.webView.lastTouchY);
				}
				dispatchToSuper = true;
				break;
			case 224: {
				PointF point = (PointF) message.obj;
				this.webView.selectionController.applyDragOffset(this.webView.lastTouchX, this.webView.lastTouchY, point);
				break;
			}
			case 231: {
				boolean idle;
				// A null scrollState counts as idle here.
				if (this.webView.scrollState == null || this.webView.scrollState.isIdle()) {
					idle = true;
				} else {
					idle = false;
				}
				SelectionController controller = this.webView.selectionController;
				if (idle) {
					controller.notifyMenuPosition(controller.isMagnifierAllowed());
				} else {
					// try again once scrolling has settled
					controller.webView.privateHandler.removeMessages(231);
					Message retry = controller.webView.privateHandler.obtainMessage(231);
					controller.webView.privateHandler.sendMessageDelayed(retry, 30);
				}
				break;
			}
			case 232:
				this.webView.handlePendingLayout();
				dispatchToSuper = true;
				break;
			case 235: {
				int arg1 = message.arg1;
				int arg2 = message.arg2;
				this.webView.updateContentSize();
				break;
			}
			case 241: {
				RectSet rectSet = (RectSet) message.obj;
				this.webView.updateRects(rectSet.rects, rectSet.offsets);
				break;
			}
			case 243: {
				// A null scaleArgs leaves both the stage and the scales untouched, but the
				// pending-update flag is still cleared.
				ZoomScaleResolver.CoreScaleArgs scaleArgs = (ZoomScaleResolver.CoreScaleArgs) message.obj;
				WebViewZoomController zoomManager = (WebViewZoomController) this.webView.zoomManager;
				if (scaleArgs != null) {
					if (!assertionsOff && scaleArgs.mStageId == 0) {
						throw new AssertionError();
					} else if (zoomManager.lastStageId != scaleArgs.mStageId) {
						zoomManager.lastStageId = scaleArgs.mStageId;
						zoomManager.computeDefaultScale();
					}
				}
				ZoomScaleResolver resolver = zoomManager.scaleResolver;
				// The resolver recomputes its scales only when the new arguments differ from the
				// ones it holds.
				if (!(scaleArgs == null || resolver.scaleArgs.equalsTo(scaleArgs))) {
					resolver.scaleArgs = scaleArgs;
					resolver.updateScales();
				}
				zoomManager.webView2.setScaleUpdatePending(false);
				break;
			}
			case 244: {
				PictureUpdate update = (PictureUpdate) message.obj;
				if (!assertionsOff && update == null) {
					throw new AssertionError();
				}
				if (!assertionsOff && this.webView.privateHandler.hasMessages(244)) {
					throw new AssertionError();
				}
				// An update whose flags no longer match drawGeneration is stale and is dropped
				// without being applied.
				if (update.flags != this.webView.drawGeneration) {
					break;
				}
				if (this.webView.zoomManager.isAnimating()) {
					// retried a few times while the zoom is still moving
					int attempt = message.arg1 + 1;
					if (attempt < 5) {
						Message retry = this.webView.privateHandler.obtainMessage(244, attempt, 0, update);
						this.webView.privateHandler.sendMessageDelayed(retry, attempt * 10);
					} else {
						this.webView.applyPicture(update);
					}
				} else {
					this.webView.applyPicture(update);
				}
				break;
			}
			case 245:
				this.webView.onLayersUpdated();
				break;
			case 246:
				this.webView.applyLayerUpdate((LayerUpdate) message.obj);
				break;
			// Clears picture, layer, touch and zoom state, tells the core with 924, then forces a
			// redraw.
			case 247:
				this.webView.resetPictureState();
				this.webView.resetLayerState();
				this.webView.resetTouchState();
				this.webView.resetZoomState();
				this.webView.webViewCore.sendMessage(924);
				this.webView.invalidate();
				break;
			case 248: {
				Point point = (Point) message.obj;
				int arg1 = message.arg1;
				// Any nonzero arg2 becomes true.
				boolean flag = message.arg2 != 0;
				this.webView.handlePointRequest(point.x, point.y, arg1, flag);
				break;
			}
			default:
				dispatchToSuper = true;
				break;
		}
		// Runs for every message, whatever the first switch did. Codes 118, 142, 143, 204, 219 and
		// 220 fall to the first switch's default, so they also reach the superclass, and the last
		// four are also seen by the imeHandler.
		switch (message.what) {
			case 118:
				if (message.arg1 == 0) {
					this.webView.hideSoftKeyboard();
					break;
				}
				this.webView.showSoftKeyboard();
				// Unpauses the caret tracker and asks its handler for message 257 after 800 ms.
				InputScrollHelper tracker = this.webView.getCaretTracker();
				tracker.setPaused(false);
				tracker.handler.sendEmptyMessageDelayed(257, 800);
				// When the profile mode is "ime_pop", the time the keyboard was shown is recorded.
				if (WebView.getProfileMode().equals("ime_pop")) {
					WebView.imePopTime = System.currentTimeMillis();
				}
				break;
			case 142:
				// Field setup is skipped entirely when there is no input connection.
				if (this.webView.getTextInputConnection() != null) {
					WebViewCore.TextFieldInitData initData = (WebViewCore.TextFieldInitData) message.obj;
					// The new focused-field pointer is what later gates cases 147 and 150.
					this.webView.pendingTextUpdates = 0;
					this.webView.focusedFieldPointer = initData.mFieldPointer;
					WebViewInputConnection connection = this.webView.getTextInputConnection();
					int type = initData.mType;
					int imeOptions = 301989888;
					// The base input type depends only on whether spell checking is enabled.
					int inputType = !initData.mIsSpellCheckEnabled ? 524449 : 161;
					// Type 1 never gets the next or previous bits; every other type may get both.
					if (1 != type) {
						int options = initData.mIsTextFieldNext ? imeOptions | 436207616 : 301989888;
						imeOptions = initData.mIsTextFieldPrev ? options | 67108864 : options;
					}
					// Most types OR extra bits into the base, but types 4, 5, 6 and 8 replace
					// inputType outright and drop the spell-check base. For example, type 3 with a
					// next field but no previous one gives imeOptions 301989888 | 436207616 | 3.
					switch (type) {
						case 0:
							imeOptions |= 2;
							break;
						case 1:
							inputType |= 180224;
							imeOptions |= 1;
							break;
						case 2:
							inputType |= 224;
							imeOptions |= 2;
							break;
						case 3:
							imeOptions |= 3;
							break;
						case 4:
							inputType = 209;
							imeOptions |= 2;
							break;
						case 5:
							inputType = 12290;
							imeOptions |= 5;
							break;
						case 6:
							inputType = 3;
							imeOptions |= 5;
							break;
						case 7:
							imeOptions |= 2;
							inputType |= 16;
							break;
						case 8:
							inputType = 4096;
							imeOptions |= 2;
							break;
						default:
							imeOptions |= 2;
							break;
					}
					connection.fieldValue = initData.mLabel;
					// fieldType receives the input type and fieldFlags the IME options built
					// above.
					connection.fieldType = inputType;
					connection.fieldFlags = imeOptions;
					connection.maxLength = initData.mMaxLength;
					connection.fieldEnabled = initData.mIsAutoCompleteEnabled;
					connection.fieldName = initData.mName;
					connection.fieldStyle = initData.mDateType;
					connection.fieldScale = initData.mValueAsDate;
					// The text is replaced only after all field attributes are set on the
					// connection.
					this.webView.getTextInputConnection().replaceText(initData.mText);
					this.webView.fieldContentBounds.set(initData.mContentBounds);
					this.webView.fieldLayerId = initData.mNodeLayerId;
					this.webView.fieldClientRect.set(initData.mClientRect);
					this.webView.borderPaddingLeft = initData.mBorderAndPaddingLeft;
					this.webView.borderPaddingRight = initData.mBorderAndPaddingRight;
					this.webView.getCaretTracker().setTargetRect(initData.mCaretRect);
					this.webView.getCaretTracker().scrollMode = initData.mTextInputType;
				}
				break;
			case 143:
				this.webView.updateTextGeneration();
				this.webView.selectionController.endSelection(false);
				break;
			case 204:
				this.webView.selectionController.endSelection(false);
				break;
			case 219:
				this.webView.onSoftKeyboardShown();
				this.webView.imeStateChanged = true;
				break;
			case 220:
				this.webView.imeStateChanged = true;
				this.webView.getCaretTracker().refreshVisibleRect();
				break;
			default:
				break;
		}
		// Every message reaches the imeHandler after both switches and before the superclass.
		if (this.webView.imeHandler != null) {
			this.webView.imeHandler.handleImeEvent(message, this.webView.webViewCore);
		}
		if (dispatchToSuper) {
			super.handleMessage(message);
		}
	}

	@Override
	public final Looper getHandlerLooper() {
		return getLooper();
	}

	@Override
	public final Context getWebContext() {
		return this.webView.getContext();
	}

	@Override
	public final void forwardTouchEvent(MotionEvent motionEvent, int action) {
		this.webView.onTouchEventImpl(motionEvent, action);
	}

	@Override
	public final boolean hitTestEditable(MotionEvent motionEvent) {
		return this.webView.selectionController.isPointOnHandle(motionEvent.getX(), motionEvent.getY());
	}

	@Override
	public final void setScrollEnabled(boolean enabled) {
		this.webView.setScrollingEnabled(enabled);
	}

	@Override
	public final void clearHitTestResult() {
		this.webView.updateHitTest(null);
	}

	/**
	 * Event 3 sends two UI events, 3 and then 5. Events 4 and 6 map to single events 2 and 1. Any
	 * other value sends 99.
	 */
	@Override
	public final void sendNavigationEvent(int event) {
		switch (event) {
			case 3:
				this.webView.dispatchUiEvent(3, 0, 0);
				this.webView.dispatchUiEvent(5, 0, 0);
				return;
			case 4:
				this.webView.dispatchUiEvent(2, 0, 0);
				return;
			case 6:
				this.webView.dispatchUiEvent(1, 0, 0);
				return;
			default:
				this.webView.dispatchUiEvent(99, 0, 0);
				return;
		}
	}

	@Override
	public final boolean isNodePlugin() {
		// With no touched node, this returns false.
		return this.webView.touchedNode != null ? this.webView.touchedNode.nodeIsPlugin() : false;
	}

	@Override
	public final boolean isNodeEditText() {
		return this.webView.touchedNode != null ? this.webView.touchedNode.nodeIsEditText() : false;
	}

	@Override
	public final void setNeedsRedraw() {
		this.webView.needsRedraw = true;
	}

	@Override
	public final void setPendingInvalidate(boolean pending) {
		this.webView.pendingInvalidate = pending;
	}

	@Override
	public final boolean isZoomReady() {
		return this.webView.isZoomReady();
	}

	@Override
	public final void clearSelectionState() {
		this.webView.resetSelection();
	}

	@Override
	public final boolean isDrawingEnabled() {
		return this.webView.drawingEnabled;
	}

	@Override
	public final void trackVelocity(MotionEvent motionEvent) {
		// The tracker is created on first use. releaseVelocityTracker nulls it, so the next
		// movement obtains a fresh one.
		if (this.webView.velocityTracker == null) {
			this.webView.velocityTracker = VelocityTracker.obtain();
		}
		this.webView.velocityTracker.addMovement(motionEvent);
	}

	@Override
	public final void releaseVelocityTracker() {
		if (this.webView.velocityTracker != null) {
			this.webView.velocityTracker.recycle();
			this.webView.velocityTracker = null;
		}
	}

	@Override
	public final boolean isBusy() {
		// Busy while scrolling or with a scroll pending; scrollState must be set here, because
		// unlike case 231 there is no null check.
		return !this.webView.scrollState.isIdle() || this.webView.scrollPending;
	}

	@Override
	public final boolean isEditing() {
		return this.webView.selectionController.isActive();
	}

	@Override
	public final boolean isInputActive() {
		return this.webView.selectionController.isCursorMode();
	}

	@Override
	public final void updateInputSelection(int x, int y) {
		this.webView.selectionController.onTouchMove(x, y);
	}

	@Override
	public final void setPendingRefresh() {
		SelectionController controller = this.webView.selectionController;
		controller.scheduleRedraw();
	}

	@Override
	public final boolean isAnimating() {
		return this.webView.animating;
	}
}
