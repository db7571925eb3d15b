/*
 * Holds the drawing state of one window card: position, scale, size, alpha, shadow paint, bitmap,
 * and the window's title, url and flags. Setters store a value only when it differs and then
 * notify the ThumbnailListener; position changes fire both onSpriteInvalidated and onSpriteMoved,
 * while scale, alpha, size and loading changes fire only onSpriteMoved, and selection has its own
 * callback.
 */
package com.uc.browser.webwindow.multiwindow;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 窗口图像的描述对象
 */
public final class ThumbnailSprite {
	/** 监听器 */
	public ThumbnailListener listener;

	/** 横向坐标 */
	public float x = 0.0f;
	/** 纵向坐标 */
	public float y = 0.0f;
	/** 放缩比例 */
	float scale = 1.0f;
	/** 透明度 */
	public int alpha = 255;
	/** 绘制位图对象 */
	public Bitmap bitmap;
	/** 是否选中的标记 */
	boolean selected;
	/** 标题 */
	String title;
	/** 显示状态 */
	boolean visible = true;
	/** 网址 */
	String url = "";
	/** 是否在加载 */
	boolean loading = false;
	/** 绘制对象 */
	Paint paint;
	/** 阴影透明度 */
	int shadowAlpha = 255;
	
	/**
	 * Unscaled width in pixels; the drawn width is this value times scale.
	 */
	int width; 
	/** 高度 */
	private int height;
	
	/** 是否是首页 */
	boolean pinned;
	/** 是否选中 */
	boolean checked;
	/** Whether the close corner is held down (the pager's corner lock). */
	boolean closeHighlighted;
	
	/**
	 * 获取缩放后的宽度
	 */
	public final float getScaledWidth() {
		return width * scale;
	}

	/**
	 * 计算图片所占的区域
	 * @param area 区域
	 * @return 区域是否存在有效的图片
	 */
	public final boolean computeBounds(RectF area) {
		if (area == null) {
			return false;
		}
		float width = this.width * scale;
		float height = this.height * scale;
		// Scaling is around the center of the unscaled box at (x, y): with x 10, y 20, a size of
		// 400 by 600 and scale 0.5, the area is left 110, top 170, right 310, bottom 470.
		area.left = this.x + (this.width - width) / 2.0f;
		area.right = area.left + width;
		area.top = this.y + (this.height - height) / 2.0f;
		area.bottom = area.top + height;
		return true;
	}

	/**
	 * 设置是否在加载页面
	 * 
	 * @param loading
	 *            小窗口是否在加载页面
	 */
	public final void setLoading(boolean loading) {
		this.loading = loading;
		notifyChanged();
	}

	/** 设置焦点/选中状态, 会触发焦点变化回调 */
	public final void setSelected(boolean bFocused) {
		if (selected != bFocused) {
			selected = bFocused;
			if (null != listener) {
				listener.onSpriteSelected(this, selected);
			}
		}
	}

	/**
	 * @brief 绘制时的透明度设置
	 * @note 只接受0到255之间的值
	 */
	public final void setAlpha(int alpha) {
		if (this.alpha != alpha) {
			// Values outside 0 to 255 are dropped without notice.
			if (alpha >= 0 && alpha <= 255) {
				this.alpha = alpha;
				notifyChanged();
			}
		}
	}

	/** 设置位移 */
	public final void setX(float x) {
		if (this.x != x) {
			this.x = x;
			notifyRedraw();
			notifyChanged();
		}
	}

	/** 设置位移 */
	public final void setY(float y) {
		if (this.y != y) {
			this.y = y;
			notifyRedraw();
			notifyChanged();
		}
	}

	/** 设置缩放值 */
	public final void setScale(float scale) {
		if (this.scale != scale) {
			this.scale = scale;
			notifyChanged();
		}
	}

	/**
	 * 设置坐标、缩放系数, 与setX、setY、setScale的区别是: 1. 该方法改变多个参数最后只通知一次; 2.
	 * 该方法支持只变化部分参数，不改变的参数传入特定值;
	 * 
	 * @param x
	 *            横向坐标，不变化时传{@link Float#MIN_VALUE}
	 * @param y
	 *            纵向坐标，不变化时传{@link Float#MIN_VALUE}
	 * @param scale
	 *            缩放配置，不变化时传{@link Float#MIN_VALUE}
	 */
	public final void setTransform(float x, float y, float scale) {
		boolean bModified = false;

		// 统一处理各个属性，至少有一个和之间值存在不同的就继续执行重绘等操作
		if (this.x != x && x != Float.MIN_VALUE) {
			this.x = x;
			bModified = true;
		}

		if (this.y != y && y != Float.MIN_VALUE) {
			this.y = y;
			bModified = true;
		}

		if (this.scale != scale && scale != Float.MIN_VALUE) {
			this.scale = scale;
			bModified = true;
		}

		// Listeners hear one redraw and one change, however many fields changed.
		if (bModified) {
			notifyRedraw();
			notifyChanged();
		}
	}

	/** 设置大小 */
	public final void setSize(int width, int height) {
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			notifyChanged();
		}
	}

	/** 通知属性变化 */
	final void notifyChanged() {
		if (null != listener) {
			listener.onSpriteMoved();
		}
	}

	/** 重置各个显示数值 */
	public final void reset() {
		// Alpha, paint and shadow alpha are restored only when the position was off the origin; a
		// sprite already at 0,0 keeps them.
		if (this.x != 0 || this.y != 0) {
			this.x = 0;
			this.y = 0;
			notifyRedraw();
			this.alpha = 255;
			this.paint = null;
			this.shadowAlpha = 255;
			notifyChanged();
		}
	}

	/**
	 * 通知重绘
	 */
	private void notifyRedraw() {
		if (null != listener) {
			listener.onSpriteInvalidated();
		}
	}
	
	/**
	 * 设置阴影
	 */
	public final void setShadowColor(int alpha) {
		// The paint is created on first use and kept; its color is black with the given alpha, and
		// reset drops it.
		if (null == this.paint) {
			this.paint = new Paint();
		}
		this.paint.setColor(Color.BLACK);
		this.paint.setAlpha(alpha);
	}
}
