/*
 * Draws a placeholder row: a background rectangle filled across the whole view, then a theme icon
 * with a text label beside it, the pair roughly centred. The constructor reads the icon, colours
 * and text size from ThemeResources through loadResources and then applies the size to the shared
 * paint. setBackgroundColorName replaces only the background colour. onDraw stops after the
 * background when the text or the icon is null.
 */
package com.uc.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 书签列表里的空白view
 * 
 */
public final class EmptyView extends BaseView {
	// 高度，不大于0时使用测量高度
	public int height = 0;
	// 显示的文本内容
	public String text = "";
	// 文本字体大小
	private float textSize = 22;
	/**
	 * One paint serves both the background and the text, so onDraw sets its colour before each of
	 * the two uses.
	 */
	Paint paint=new Paint();
	int backgroundColor;
	String backgroundColorName = "expand_empty_bg_color";
	Drawable icon = null;
	public int textColor;
	public EmptyView() {
		// loadResources runs before setTextSize, so the paint gets the theme dimension instead of
		// the default 22. A later loadResources call updates only the field, not the paint.
		loadResources();
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
	}

	public final void loadResources() {
		// 加载图标
		ThemeManager.getInstance().ensureLoaded();
		icon = ThemeResources.getDrawable("empty.png");
		backgroundColor = ThemeResources.getColor(backgroundColorName);
		textColor = ThemeResources.getColor("expand_empty_item_text_color");
		textSize = ThemeResources.getDimension(R.dimen.empty_expand_item_view_text_size);
	}
	public final void setBackgroundColorName(String key){
		backgroundColorName = key;
		ThemeManager.getInstance().ensureLoaded();
		backgroundColor = ThemeResources.getColor(backgroundColorName);
	}

	// 测量
	@Override
	public final boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 宽度
		setSize(widthMeasureSpec & 0x3fffffff, height > 0 ? height
				: (heightMeasureSpec & 0x3fffffff));
		return true;
	}

	// 绘制
	@Override
	public final void onDraw(Canvas canvas) {
		this.paint.setColor(backgroundColor);
		// The background is painted before the null check, so the view still shows its colour when
		// it has no text or icon.
		canvas.drawRect(0, 0, this.mWidth, this.mHeight, this.paint);
		// 绘制文本
		if (text == null || icon == null) {
			return;
		}
		
        /*初始化变量*/
		int width = (int) paint.measureText(text);
		int width2 = icon.getIntrinsicWidth();
		int height = icon.getIntrinsicHeight();
		// The width reserved is two icon widths plus the text width, and the text starts half an
		// icon after the icon. For example, mWidth 480, icon 40 and text 200 give left =
		// (480-80-200)/2 = 100, the icon at 100..140 and the text at 160.
		int left = (this.mWidth - (width2 << 1) - width) >> 1;
		int top = (this.mHeight - height) >> 1;
		icon.setBounds(left, top, width2 + left, height + top);
		icon.draw(canvas);

		Paint.FontMetrics fontMetrics= this.paint.getFontMetrics();
		float top2=fontMetrics.ascent;
		float right2=fontMetrics.descent;
		// Half of ascent plus descent gives the baseline offset that centres the glyphs. With
		// ascent -20 and descent 5 this is |(-15)/2| = 7, so a height of 100 puts the baseline at
		// 57.
		int textY = (int) Math.abs((top2 + right2) / 2);
		textY += this.getHeight() >> 1;
		this.paint.setColor(textColor);
		canvas.drawText(text, left + width2 + (width2 >> 1), textY, paint);
	}
}
