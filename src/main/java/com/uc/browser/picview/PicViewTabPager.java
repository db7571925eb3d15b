/*
 * Pager for picture pages whose edge size is one tenth of DeviceInfo.sizeA, for example 72 px when
 * sizeA is 720.
 */
package com.uc.browser.picview;

import android.content.Context;

import com.uc.util.device.DeviceInfo;
import com.uc.widget.TabPager;

public final class PicViewTabPager extends TabPager {

	public PicViewTabPager(Context context) {
		super(context);
		this.setEdgeSize(DeviceInfo.sizeA / 10);
	}
}
