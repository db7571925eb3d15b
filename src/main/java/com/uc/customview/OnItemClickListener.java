/*
 * Callback given a clicked child, its index and its container.
 */
package com.uc.customview;

public interface OnItemClickListener {

	public void onItemClick(BaseView view, int position, BaseView parent);

}
