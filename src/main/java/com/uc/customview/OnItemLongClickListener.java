package com.uc.customview;

/**
 * Returning true makes ViewContainer clear focus and fire onChanged.
 */
public interface OnItemLongClickListener {
	/**
	 * @param view
	 *            被点击的窗口
	 * @param position
	 *            被点击窗口的索引
	 * @param parent
	 *            被点击窗口所在的窗口容器
	 */
	public boolean onItemLongClick(BaseView view, int position, BaseView parent);
}
