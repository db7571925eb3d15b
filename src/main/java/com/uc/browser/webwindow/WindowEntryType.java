/*
 * Lists three entry kinds as enum constants, with ordinals 0 to 2 in declaration order.
 */
package com.uc.browser.webwindow;

/**
 * 新窗口打开场景类型
 */
public enum WindowEntryType {
	
	NovelExtractedModel,
    
    VideoSniff,
    GouWu
}
