package com.uc.browser.webwindow.multiwindow;

/**
 * 缩略图事件
 */
public interface ThumbnailListener {
	/** 选中状态改变 */
	void onSpriteSelected(ThumbnailSprite thumbnail, boolean selected);
	/** 属性变化 */
	void onSpriteMoved();
	/** 通知重绘 */
	public void onSpriteInvalidated();
}
