/*
 * Single callback receiving the input CheckTask accepted as a search term.
 */
package com.uc.widget.titlebar;

/**
 * 回复网址/搜索地址
 */
public interface UrlResultListener {
	void onUrlResult(String url);
}
