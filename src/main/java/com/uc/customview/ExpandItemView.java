/*
 * Draws a collapsible group header: the label at the left padding, and at the right one of two
 * arrow icons chosen by the expanded flag. It keeps an EmptyView placeholder as a child whenever
 * the group has no real children. The addChild, setChildren and removeChild overrides call
 * updateEmptyView after each change to add or drop the placeholder.
 */
package com.uc.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.customview.fill.ChildGroup;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.List;

/**
 * 书签列表里的可以展开的view
 * 
 */
public final class ExpandItemView extends ChildGroup {

	/**
	 * Both colours stay 0 until the caller assigns them; onDraw chooses between them by state.
	 */
	public int normalColor;
	public int selectedColor;

	public String text = "";
    public Paint paint = new Paint();

	private Drawable[] icons = null;
	private float textSize = 22;
	/**
	 * Created by the field initializer, so the placeholder already exists when the constructor
	 * body sets its height and text.
	 */
	private EmptyView emptyView = new EmptyView();
	public ExpandItemView() {

		paint.setAntiAlias(true);
		// The text size here is the fixed 22; unlike EmptyView, it is not read from the theme.
		paint.setTextSize(textSize);
		// 加载图标
		ThemeManager.getInstance().ensureLoaded();
		/*初始化变量*/
		Drawable[] drawables=new Drawable[2];
		// Index 0 is drawn while collapsed and index 1 while expanded.
		drawables[0]= ThemeResources.getDrawable("expand0.png");
		drawables[1]= ThemeResources.getDrawable("expand1.png");
		icons = drawables;
		// 空白项的高度
		emptyView.height = (int) ThemeResources.getDimension(R.dimen.bookmark_empty_item_height);
		// 空白内容
		ThemeManager.getInstance().ensureLoaded();
		emptyView.text = ThemeResources.getString(399);
		// Runs once the placeholder is configured, so a group built without children starts with
		// the placeholder as its only child.
		updateEmptyView();
		enableFadeBackground();
	}

	// 测量
	@Override
	public final boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 宽度
		setSize(
				widthMeasureSpec & 0x3fffffff,
				mHeight > 0 ? mHeight : (
						heightMeasureSpec & 0x3fffffff));
		return true;
	}
	
	// 绘制
	@Override
	public final void onDraw(Canvas canvas) {
		// 绘制文本
		if(text != null){
			// State 1 uses selectedColor; any other state falls back to normalColor.
			if(this.getState() == 1){
				paint.setColor(selectedColor);
			}else {
				paint.setColor(normalColor);
			}
            /*初始化变量*/
			Paint.FontMetrics fontMetrics=paint.getFontMetrics();
			float top2=fontMetrics.ascent;
			float right2=fontMetrics.descent;
			// Same baseline centring as EmptyView: half of ascent plus descent, added to half the
			// height.
			int textY = (int) Math.abs((top2 + right2) / 2);
			
			int textX = mPaddingLeft;
			canvas.drawText(text, textX, textY+(getHeight()>>1), paint);
		}
		if (icons != null) {
			canvas.save();
            /*初始化变量*/
			int index=expanded ? 1 : 0;
			int width2 = icons[index].getIntrinsicWidth();
			int height2 = icons[index].getIntrinsicHeight();
			// The translation right-aligns the icon inside the right padding and centres it
			// vertically, so its bounds can start at 0,0. restore undoes the translation.
			canvas.translate(mWidth - width2-mPaddingRight,(mHeight - height2) >> 1);
			icons[index].setBounds(0, 0, width2, height2);
			icons[index].draw(canvas);
			canvas.restore();
		}

	}
	/**
	 * Uses the super methods so that changing children here does not re-enter the overrides.
	 * Trace: an empty list becomes [E]; addChild(A) gives [E, A], and E is removed, leaving [A];
	 * removing A leaves [], and E is added back.
	 */
	private void updateEmptyView() {
		if (emptyView != null) {
			if (children2.size() == 0) {
				super.addChild(emptyView);
			}
			// The placeholder is removed only when it sits at index 0.
			if (children2.size() > 1 && children2.get(0) == emptyView) {
				super.removeChild(0);
			}
		}
	}
	@Override
	public final void addChild(BaseView view) {
		super.addChild(view);
		updateEmptyView();
	}
	@Override
	public final void setChildren(List children) {
		super.setChildren(children);
		updateEmptyView();
	}
	@Override
	public final void removeChild(int index) {
		super.removeChild(index);
		updateEmptyView();
	}
}
