/*
 * Keeps an ordered list of child views and passes input and drawing to them. On ACTION_DOWN, a
 * touch goes to the first enabled, visible child under the point, in that child's own coordinates.
 * Later events keep going to that child until it declines one; the container then handles them
 * itself through BaseView. Key events go to the child at focusedIndex first, and onKey then moves
 * focus through visible children with the D-pad. Clicks and long clicks report the child under the
 * point to the listeners.
 */
package com.uc.customview;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.uc.browser.IField;
import com.uc.util.assistant.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;

public class ViewContainer extends BaseView {
    /**
     * Set on ACTION_DOWN and cleared as soon as the child declines an event, so the rest of the
     * gesture falls back to the container.
     */
    public BaseView touchedChild;
    public OnChangeListener changeListener;
	/*子窗口*/
	@IField("cl")
    public ArrayList children = new ArrayList();
	/*当前获取到焦点的窗口索引*/
	public int focusedIndex = -1;
	/*是否直接处理*/
	public boolean directTouch = false;

	public OnItemClickListener clickListener = null;

	protected OnItemLongClickListener longClickListener = null;

	/**
	 * scrollY and scrollX are added to a child's position when getLocalX and getLocalY convert
	 * touch coordinates.
	 */
	@IField("sy")
	public int scrollY = 0;
	protected int scrollX = 0;
	// 是否触发onchange事件，如果为false，则不要回调onchange
	private boolean notifyEnabled = true;

	/**
	 * Checks only direct children and returns the first whose id matches, or null.
	 */
	@Override
	public BaseView findViewById(int id) {
        /*初始化变量*/
		BaseView baseView;
		// 查找并返回
		Iterator iterator = children.iterator();
		while (iterator.hasNext()) {
			baseView = (BaseView) (iterator.next());
			if (baseView.getViewID() == id) {
				return baseView;
			}

		}
		return null;
	}

	/**
	 * 派发触屏事件
	 */
	@Override
	public boolean translateTouchEvent(MotionEvent event) {
		// A disabled or hidden container declines every touch, so its own parent handles it
		// instead.
		if (mEnable && isVisible()) {
			if (directTouch) {
				return super.translateTouchEvent(event);

			} else {
				return dispatchTouch(event);
			}
		} else {
			return false;
		}
	}

	/**
	 * 把触屏事件分发给子窗口，子窗口不处理时自己处理
	 */
	public boolean dispatchTouch(MotionEvent event) {
		/*初始化变量*/
		boolean result = false;
		MotionEvent me;
		// 判断点下去的事件
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (action == MotionEvent.ACTION_DOWN) {
			// 找出被点到的子窗口
			touchedChild = findChildAt(x, y);
			if (touchedChild != null) {
                /*获取事件*/

				me = MotionEvent.obtain(event);
				// 计算触点坐标(在子窗口内的坐标)
				me.setLocation(getLocalX(touchedChild, x), getLocalY(touchedChild, y));
				// 此子窗口处理此事件
				result = touchedChild.translateTouchEvent(me);
			}
			if (!result) {
				// 自己处理
				touchedChild = null;
				result = super.translateTouchEvent(event);
			}
			if (result) {
				callInvalidate();// 重绘页面
			}
		} else {
			// Moves and ups follow the child chosen on down. Once it declines, the container takes
			// this event and all later ones in the gesture.
			if (touchedChild != null) {
				me = MotionEvent.obtain(event);
				me.setLocation(getLocalX(touchedChild, x), getLocalY(touchedChild, y));
				// 分发给子窗口处理
				result = touchedChild.translateTouchEvent(me);
				// 是否可以处理此事件
				if (result) {
					return result;
				} else {

					touchedChild = null;
				}
			}
			// 自己处理
			result = super.translateTouchEvent(event);
		}
		return result;

	}

	public int getLocalY(BaseView baseView, int y) {

		// For example, a child at y=100 with scrollY=20 and a touch at y=150 gives a local y of
		// 30. A null view gives 0.
		return baseView != null ? y - (baseView.getY() + scrollY) : 0;
	}

	public int getLocalX(BaseView baseView, int x) {

		return baseView != null ? x - (baseView.getX() + scrollX) : 0;
	}

	public BaseView findChildAt(int x, int y) {
        /*初始化变量*/
		int len;
		BaseView child = null, result = null;
		int left, top, right, bottom;
		// 遍历每一个子窗口
		len = children.size();
		for (int i = 0; i < len; i++) {
			child = (BaseView) children.get(i);

			if (child != null&&child.isEnable()) {
				// 是否显示
				if (child.isVisible()) {
					// 判断触点坐标和子窗口坐标是否重叠
					left = child.getX();
					top = child.getY();
					right = left + child.getWidth();
					bottom = top + child.getHeight();
					// The bounds checks are strict, so a point on a child's edge misses it, and
					// the earliest match in list order wins.
					if (x > left && x < right && y > top && y < bottom) {

						result =child;
						break;
					}
				}
			}
		}
		return result;
	}

	@Override
	public boolean translateKeyEvent(KeyEvent event) {
		if (mEnable && isVisible()) {
			if (directTouch) {
				return onKey(event);

			} else {
				// The focused child gets the key first; onKey runs only if that child does not
				// consume it.
				if (isValidIndex(focusedIndex)
						&& children.get(focusedIndex) != null) {

					if (((BaseView) children.get(focusedIndex))
							.translateKeyEvent(event)) {
						return true;
					}
				}
			}
			return onKey(event);
		} else {
			return false;
		}
	}

	@Override
	public boolean onKey(KeyEvent event) {
		/*初始化变量*/
		boolean result = true;
		boolean canMoved = false;
		int i, size;
		if (children == null || children.size() == 0) {
			return false;
		}
		size = children.size();
		try {
			switch (event.getAction()) {
				case KeyEvent.ACTION_DOWN: {
					switch (event.getKeyCode()) {
						case KeyEvent.KEYCODE_DPAD_UP: {
							// 有焦点窗口，且焦点下有子窗口，且位置在中间
							if (focusedIndex > 0 && focusedIndex < size) {
									((BaseView) children.get(focusedIndex)).restoreState();
									canMoved = true;
							}
							// 是否可移动
							if (canMoved) {
								canMoved = false;
								// 往头部移动
								for (i = focusedIndex - 1; isValidIndex(i); i--) {
									if (((BaseView) children.get(i)).isVisible()) {
										focusedIndex = i;
										canMoved = true;
										break;
									}
								}
								if (canMoved) {
									((BaseView) children.get(focusedIndex)).setState((byte) 1);
									((BaseView) children.get(focusedIndex)).translateKeyEvent(
											event);
								}
								// 重绘此窗口
                                callInvalidate();// 重绘页面
								return true;
							}else {
								result = false;
							}
							break;

						}
						case KeyEvent.KEYCODE_DPAD_DOWN: {
							// 有焦点窗口，且焦点下有子窗口，且位置在中间
							if (focusedIndex >= 0 && focusedIndex < --size) {
								((BaseView) children.get(focusedIndex)).restoreState();
								canMoved = true;

							} else if (focusedIndex == -1) {
								canMoved = true;
							}
							if (canMoved) {
								canMoved = false;
								// 往尾部移动
								for (i = focusedIndex + 1; isValidIndex(i); i++) {
									if (((BaseView) children.get(i)).isVisible()) {
										focusedIndex = i;
										canMoved = true;
										break;
									}
								}
								if (canMoved) {
									((BaseView) children.get(focusedIndex)).setState((byte) 1);
									((BaseView) children.get(focusedIndex)).translateKeyEvent(event);
								}
								// 重绘此窗口
								callInvalidate();// 重绘页面
								return true;
							}else {
								result = false;
							}
							break;
						}
						default:
							result = false;
							break;
					}
					break;
				}
				default:
					result = false;
					break;
			}
		} catch (Throwable e) {
			// Any throwable during navigation is reported and turns into false.
			result = false;
			ErrorReporter.report();
		}
		return result;
	}

	public boolean isValidIndex(int index) {
		return (index >= 0 && children != null && index < children.size());
	}

	@Override
	public void onDraw(Canvas canvas) {
		drawChildren(canvas);
	}

	public void drawChildren(Canvas canvas) {
		if (children != null) {
            /*初始化变量*/
			BaseView child;
			// 遍历所有子窗口，检查条件后绘制之
			for (int i = 0, size = children.size(); i < size; i++) {
				// 获取子窗口，是否满足绘制条件
				child = (BaseView) children.get(i);
				if (child.isVisible()) {
					// Each visible child is drawn in its own translated frame. save and restore
					// keep the offsets from adding up across children.
					canvas.save();
					// 绘制子窗口
					canvas.translate(child.getX(), child.getY());
					child.draw(canvas);
					canvas.restore();

				}

			}

		}
	}


	@Override
	protected boolean onClick(int x, int y) {
		BaseView touched = findChildAt(x,y);
		if (touched != null) {
			boolean click = false;
			if (clickListener != null) {
				// If no listener or no child is hit, the click falls back to performClick.
				clickListener.onItemClick(touched, indexOfView(touched), this);
				click = true;
			}

			if (click) {
				return true;
			}
		}
		return performClick();
	}

	@Override
	protected boolean onLongClick(int x, int y) {
		BaseView touched = findChildAt(x,y);
			if (touched != null) {
				boolean longClick = false;
				if (longClickListener != null) {
					if (longClickListener.onItemLongClick(touched, indexOfView(touched),
							this)) {
						// Only a true result from the listener clears focus and fires
						// changeListener, and the latter only while notifyEnabled is true. Having
						// a listener consumes the long click either way.
						clearFocus();
						if (notifyEnabled && changeListener != null) {
							changeListener.onChanged();
						}
					}
					longClick = true;
				}

				if (longClick) {
					return true;
				}
			}
			return performLongClick();
	}

	public void addView(BaseView view) {

		insertView(view, children.size());
	}
	public final void insertView(BaseView view, int index) {
		// An index outside 0..size is ignored without error; the parent is set before insertion.
		if (index >= 0 && index <= children.size()) {
			view.setParent(this);
			children.add(index, view);
		}
	}

	public final int getChildCount() {

		return children == null ? 0 : children.size();
	}

	public final int indexOfView(BaseView child) {

		return children.indexOf(child);
	}

	public void removeViewAt(int index) {
		// Removing a child does not adjust focusedIndex or touchedChild.
		children.remove(index);

	}

	public void removeAllViews() {
		children.clear();
	}

	public final BaseView getChildAt(int index) {

		return children == null || index < 0 || index >= children.size() ? null
				: (BaseView) children.get(index);
	}

	// 设置焦点
	public final void setFocusedView(BaseView child) {
		if (child != null) {
			// A view that is not a child gives index -1 but is still set to state 1. The
			// previously focused child's state is not restored here.
			focusedIndex = indexOfView(child);
			child.setState((byte) 1);
		}

	}

	// 清除焦点状态
	public final void clearFocus() {
		if (isValidIndex(focusedIndex)) {
			((BaseView) children.get(focusedIndex)).restoreState();
			callInvalidate();
		}
		focusedIndex = -1;
	}

	public boolean notifyItemClick(int position){
		if (clickListener != null) {
			// The position is not checked. getChildAt passes null for an out-of-range index, and
			// the listener is still called.
			clickListener.onItemClick(getChildAt(position), position, this);
			return true;
		}
		return false;
	}
	public final void setLongClickListener2(OnItemLongClickListener listener) {
		this.longClickListener = listener;
	}
}
