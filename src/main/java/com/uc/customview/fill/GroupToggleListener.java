package com.uc.customview.fill;

import com.uc.customview.BaseView;

/**
 * 展开折叠回调
 */
public interface GroupToggleListener {

	/**
	 * 展开或折叠组
	 * 
	 * @param group
	 * @param open
	 *            true 展开 false 折叠
	 */
	void onGroupToggled(BaseView group, boolean open);
}
