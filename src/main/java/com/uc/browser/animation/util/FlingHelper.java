package com.uc.browser.animation.util;

import com.uc.util.device.DeviceInfo;

/**
 * 滑屏相关数据处理帮助类
 */
public final class FlingHelper {
	int minDistance;
	/** 滑动状态 */
	boolean active;
	
	/**
	 * 构造函数
	 */
	public FlingHelper() {
		this.active = false;
		// The default minimum distance is 450.
		this.minDistance = 450;
	}
	
	/**
	 * 获取当前页号
	 * @param currentScroll 当前滑动位移
	 * @return 当前页号
	 */
	static int pageIndexOf(int currentScroll) {
		int width = Math.abs(-DeviceInfo.screenWidth);
		// Negative scroll counts pages forward. With width 480, −500 gives page 1, and exact
		// multiples count as the previous page, so −960 gives 1 rather than 2. A screen width of 0
		// makes the division throw.
		return (currentScroll % width == 0) && (currentScroll < 0) ? (currentScroll / -DeviceInfo.screenWidth) -1 
				: (currentScroll / -DeviceInfo.screenWidth);
	}
	
	/**
	 * 触发fling操作
	 * @param xVelocity 根据手势获得的初始速度
	 * @return boolean 是否应该开始滚动操作
	 */
	static boolean isFlingVelocity(float xVelocity) {
		// The check is strict and ignores direction, so exactly ±200 is not a fling.
		return Math.abs(xVelocity) > 200.0f;
	}
}
