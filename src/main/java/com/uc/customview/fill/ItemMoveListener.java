package com.uc.customview.fill;

/**
 * 拖动监听器
 */
public interface ItemMoveListener {

	/**
	 * 拖动完成
	 * 
	 * @param fromIndex
	 *            原位置
	 * @param toIndex
	 *            拖动的位置
	 */
	void onItemMoved(int fromIndex, int toIndex);
}
