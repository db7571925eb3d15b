/*
 * Seven row view types; SectionAdapter returns their ordinals as ListView view types.
 */
package com.uc.browser.msgcenter;

/**
 * 列表项的视图类型。
 */
public enum CellType {
	/** Adapter.getItemViewType()对第一个位置返回0，即此类型。 */
	TitleTips,
	GroupTitle,
	CellHeader,
	CellFooter,
	CellMiddle,
	CellOnlyOne,
	GroupEmptyTitle;
}
