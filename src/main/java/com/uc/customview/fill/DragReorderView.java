/*
 * Lets the user drag a list item to a new slot. On touch-down over a child that is a
 * PullStateSource reporting canRefresh() and isPulling(), that child is set to visibility 4 and a
 * bitmap snapshot of it is drawn under the finger, framed by optional shadows. Each move clamps
 * the snapshot position, swaps the dragged item with a neighbour whose midpoint it crosses, and
 * auto-scrolls when the snapshot reaches an edge. On touch-up the child gets visibility 0 again,
 * layout is unlocked, drag state is reset, and moveListener receives the start and end values of
 * getRefreshState(). With dragEnabled false, touches go straight to the parent class.
 */
package com.uc.customview.fill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.uc.customview.BaseView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class DragReorderView extends PullRefreshView {

	/**
	 * 拖动列表的对象
	 */
	private BaseView dragTarget;
	/**
	 * 拖动对象生成的镜像图
	 */
	private Bitmap dragBitmap;
	/**
	 * 是否正在拖动
	 */
	private boolean dragging = false;
	/**
	 * 按下位置的坐标
	 */
	private int downX = 0, downY = 0;
	/**
	 * 当前触摸位置
	 */
	private int touchX = 0, touchY = 0;
	/**
	 * 初始视图左上角
	 */
	private int startX = 0, startY = 0;
	/**
	 * 镜像的绘制位置
	 */
	private int offsetX = 0, offsetY = 0;

	/**
	 * getRefreshState() values of the dragged item: fromPosition is read at touch-down and
	 * toPosition at touch-up, and both are passed to moveListener.
	 */
	private int fromPosition = 0;
	private int toPosition = 0;
	/**
	 * 镜像距离列表顶部的最小间距
	 */
	public int autoScrollMargin = 0;

	/**
	 * 拖动监听器
	 */
	public ItemMoveListener moveListener;

	/**
	 * 拖动背景
	 */
	public Drawable snapshotBackground;

	/**
	 * 是否启用拖动
	 */
	public boolean dragEnabled = false;

	/**
	 * 阴影2
	 */
	public Drawable topShadow2, bottomShadow2;

	private Interpolator linearInterpolator = new LinearInterpolator();
	private Interpolator decelerateInterpolator = new DecelerateInterpolator();
	
	private Paint paint = new Paint();

	public DragReorderView() {
		// Alpha 222 out of 255 makes the snapshot slightly translucent.
		paint.setAlpha(222);
	}

	@Override
	public void drawChildren(Canvas canvas) {
		super.drawChildren(canvas);
		// 如果正在拖动，绘制镜像
		if (dragging && dragTarget != null) {
			// The snapshot is built lazily on the first draw after a drag starts, and it is reused
			// until touch-up recycles it.
			if (dragBitmap == null) {
				// snapshotBackground temporarily replaces the target's backgrounds so the bitmap
				// is captured with it. The original backgrounds are restored right after the
				// capture.
				if (snapshotBackground != null) {
					Drawable[] bgs = dragTarget.getBackgroundDrawable();
					Drawable[] newBgs = { snapshotBackground, null, null };
					dragTarget.setBackgroundDrawable(newBgs);
					dragBitmap = dragTarget.createBitmap(Bitmap.Config.ARGB_8888);
					dragTarget.setBackgroundDrawable(bgs);
				} else {
					dragBitmap = dragTarget.createBitmap(Bitmap.Config.ARGB_8888);
				}
			}
			if (dragBitmap != null) {

				// The top shadow ends at the snapshot's top edge and the bottom shadow starts at
				// its bottom edge; both span the full view width.
				if (topShadow2 != null) {
					int height = topShadow2.getIntrinsicHeight();
					int w = getWidth();
					int top = offsetY - height;
					topShadow2.setBounds(0, top, w, top + height);
					topShadow2.draw(canvas);
				}

				canvas.drawBitmap(dragBitmap, offsetX, offsetY, paint);

				if (bottomShadow2 != null && dragBitmap != null) {
					int height = bottomShadow2.getIntrinsicHeight();
					int w = getWidth();
					int top = offsetY + dragBitmap.getHeight();
					bottomShadow2.setBounds(0, top, w, top + height);
					bottomShadow2.draw(canvas);
				}
			}
		}
	}

	@Override
	public boolean translateTouchEvent(MotionEvent event) {
		if (!dragEnabled) {
			return super.translateTouchEvent(event);
		}
		boolean consumed = true;
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		// 如果正在拖动
		if (dragging) {
			if (action == MotionEvent.ACTION_MOVE) {
				touchX = x;
				touchY = y;
				// The snapshot position is recomputed from the touch first, and the swap test then
				// runs on that new position; in the reverse order the test would use the previous
				// position.
				hideSlider();
				showSlider();

				// 停止滚动
				if (scrollAnimator != null && scrollAnimator.isRunning()) {
					if (offsetY >= 0 && offsetY + dragTarget.getHeight() <= getHeight()) {
						cancelScrollAnimation();
					}
				}

				// 拖动的view到达底部且列表高度大于自身高度，自动滚动显示完整列表
				if (dragTarget != null && (scrollAnimator == null || !scrollAnimator.isRunning()) && contentHeight > getHeight()) {
					boolean toBottom = dragTarget != null && offsetY + dragTarget.getHeight() >= getHeight() && getHeight() - scrollY < contentHeight;
					if (toBottom) {
						// Example: contentHeight 1000, height 400, scrollY -200 gives dy = 1000 -
						// 200 - 400 = 400. That is passed as -400 over 400 / 0.35 ≈ 1142 ms, a
						// rate of 0.35 px per ms.
						int dy = contentHeight + scrollY - getHeight();
						if (dy > 0) {
							startScrollAnimation(-dy, (long) (dy / 0.35f), linearInterpolator, false);
						}

					} else if (offsetY <= getHeaderHeight() && scrollY < 0) {
						if (scrollY < 0) {
							// When the snapshot is within the header height and scrollY is
							// negative, a scroll of -scrollY starts at the same 0.35 px per ms
							// rate.
							startScrollAnimation(-scrollY, (long) (-scrollY / 0.35f), linearInterpolator, false);
						}
					}
				}

				callInvalidate();
			} else if (action == MotionEvent.ACTION_UP) {
				if (dragTarget != null && dragTarget instanceof PullStateSource) {
					// If canRefresh() is now false, the up event is consumed and the drag stays
					// active.
					if (!((PullStateSource) dragTarget).canRefresh()) {
						return consumed;
					}
					// All drag fields are cleared before the listener runs, so moveListener is
					// called last, with the view already out of drag mode.
					dragTarget.setVisibility((byte) 0);
					toPosition = ((PullStateSource) dragTarget).getRefreshState();
					// 停止滚动
					if (scrollAnimator != null && scrollAnimator.isRunning()) {
						cancelScrollAnimation();
					}
					dragging = false;
					unLockLayout();
					dragTarget = null;
					if (dragBitmap != null) {
						dragBitmap.recycle();
						dragBitmap = null;
					}
					downX = 0;
					downY = 0;
					touchX = 0;
					touchY = 0;
					startX = 0;
					startY = 0;
					offsetX = 0;
					offsetY = 0;
					callInvalidate();
					if (moveListener != null) {
						moveListener.onItemMoved(fromPosition, toPosition);
					}
				}
			}
			// 正在拖动时，子节点不响应事件
			consumed = true;
		} else {
			// The parent class handles the event first, and touchedChild is then read to decide
			// whether a drag starts.
			consumed = super.translateTouchEvent(event);
			
			if (action == MotionEvent.ACTION_DOWN && touchedChild != null) {
				// 只有PullStateSource可以拖动
				if (touchedChild instanceof PullStateSource) {
					PullStateSource trueChild = (PullStateSource) touchedChild;
		
					new StringBuilder(" isDraggable ").append(trueChild.canRefresh());
					if (trueChild.canRefresh() && trueChild.isPulling()) {
						dragTarget = touchedChild;
						fromPosition = ((PullStateSource) dragTarget).getRefreshState();
						toPosition = fromPosition;
						downX = x;
						downY = y;
						touchX = x;
						touchY = y;
						startX = dragTarget.getX();
						// startY adds scrollY to the child's y. hideSlider adds the vertical
						// finger travel to it to get offsetY.
						startY = dragTarget.getY() + scrollY;
						// 变镜像
						dragTarget.setVisibility((byte) 4);
						
						hideSlider();
						
						dragging = true;
						lockLayout();
						callInvalidate();
						consumed = true;
					}
				}
			}
		}
		return consumed;
	}

	/**
	 * First checks the child under the snapshot's top edge and swaps when the top is above that
	 * child's midpoint. Otherwise it checks the child under the bottom edge and swaps when the
	 * bottom passes below that child's midpoint. Example: a neighbour at y 100 with height 60 and
	 * scrollY 0 has its midpoint at 130, so a snapshot top at 125 swaps.
	 */
	private void showSlider() {
		if (dragTarget != null) {
			// 镜像越过相交对象的中线时，与其交换位置
			BaseView intersection = findChildAt(mPaddingLeft, offsetY);
			if (intersection != null && intersection != dragTarget && intersection instanceof PullStateSource
					&& offsetY < intersection.getY() + intersection.getHeight() / 2 + scrollY) {
				if (animateSwap(intersection)) {
					// 交换位置
					swapPositions((PullStateSource) intersection, (PullStateSource) dragTarget);
				}
			} else {
				intersection = findChildAt(mPaddingLeft, offsetY + dragTarget.getHeight());
				if (intersection != null && intersection != dragTarget && intersection instanceof PullStateSource) {
					if (offsetY + dragTarget.getHeight() > intersection.getY() + intersection.getHeight() / 2 + scrollY) {
						if (animateSwap(intersection)) {
							// 交换位置
							swapPositions((PullStateSource) intersection, (PullStateSource) dragTarget);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Each item receives the other's getRefreshState() value through setScrollOffset, using a
	 * temporary so neither value is lost. A null argument does nothing.
	 */
	private static void swapPositions(PullStateSource child1, PullStateSource child2) {
		if (child1 == null || child2 == null) {
			return;
		}
		int newPos = child1.getRefreshState();
		child1.setScrollOffset(child2.getRefreshState());
		child2.setScrollOffset(newPos);
	}

	/**
	 * The neighbour animates for 200 ms from its own y to the dragged item's y, and the dragged
	 * item's y is set to intersection.getY(). If the neighbour is still animating, false is
	 * returned and no swap happens in that call.
	 */
	private boolean animateSwap(BaseView intersection) {
		if (dragTarget != null && intersection != null && !intersection.isRunningAnimation()) {
			final ObjectAnimator anim = ObjectAnimator.ofInt(intersection, "y", new int[] { intersection.getY(), dragTarget.getY() });
			anim.setInterpolator(decelerateInterpolator);
			anim.setDuration(200);
			intersection.startAnimator(anim);
			dragTarget.setY(intersection.getY());
			return true;
		}
		return false;
	}

	/**
	 * Derives the snapshot position from the vertical finger travel and then clamps it. It can go
	 * no higher than top (header height when a header exists, plus autoScrollMargin) and no lower
	 * than the view height minus the item height.
	 */
	private void hideSlider() {
		int dy = touchY - downY;
		offsetX = startX + 0;
		offsetY = dy + startY;

		if (dragTarget != null) {
			int top;
			if (headerView != null) {
				top = getHeaderHeight() + autoScrollMargin;
			} else {
				top = autoScrollMargin;
			}

			// The margin shrinks as the list scrolls. With margin 20: |scrollY| 30 gives
			// absScrollY 10 > 0, so top loses all 20; |scrollY| 5 gives -15, so top loses 20 - 15
			// = 5; |scrollY| 0 gives -20, which is not > -20, so top keeps the full margin.
			if (autoScrollMargin > 0) {
				int absScrollY = Math.abs(scrollY) - autoScrollMargin;
				if (absScrollY > 0) {
					top -= autoScrollMargin;
				} else if (absScrollY > -autoScrollMargin) {
					top -= (autoScrollMargin - Math.abs(absScrollY));
				}
			}

			if (offsetY < top) {
				offsetY = top;
			}

			int h = getHeight();
			if (offsetY + dragTarget.getHeight() > h) {
				offsetY = h - dragTarget.getHeight();
			}
		}
	}

	/**
	 * While dragging, each frame of the scroll animation reruns the swap check, so items that pass
	 * under a finger that is not moving still swap.
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		super.onAnimationUpdate(animator);
		if (dragging) {
			if (animator == scrollAnimator) {
				showSlider();
			}
		}
	}

}
