/*
 * Two list-row callbacks: one for a highlighted index, and one for an action type together with
 * the chosen index.
 */
package com.uc.addon.adapter;

/**
 * 条目选中事件监听
 */
public interface ItemSelectListener {

	public abstract void onItemHighlighted(int index); // 条目高亮

	public abstract void onItemChosen(int type, int selectedItem); // 条目选中

}
