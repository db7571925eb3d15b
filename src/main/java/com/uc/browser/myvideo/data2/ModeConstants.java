/*
 * Holds two integer mode constants, FIRST and SECOND, plus a private array listing both.
 */
package com.uc.browser.myvideo.data2;

/**
 * 我的视频模式常量定义
 */
public final class ModeConstants {
	
	/**第一道*/
	public static final int FIRST = 1;
	/**第二道*/
	public static final int SECOND = 2;
	/**模式总集合*/
	private static final int[] MODES = new int[]{FIRST, SECOND};
	
	
	protected ModeConstants(){
		
	}
}
