package com.uc.browser.splashscreen;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * 启动图绘制器。
 */
interface SplashPainter{
	
	/**
	 * 绘制启动图
	 * @param canvas 画布
	 */
	void draw(Canvas canvas);
	
	/**
	 * 获取最终使用的启动图清单。
	 * @return Drawable 启动图清单。
	 */
	Drawable getDrawable(); 
}
