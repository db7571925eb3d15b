/*
 * Runs auto-dismiss on BannerManager's handler: a message with what 1 that carries a BannerItem
 * removes that banner with animation, as not clicked.
 */
package com.uc.widget.banner;

import android.os.Message;

import com.uc.framework.NamedHandler;

final class BannerHandler extends NamedHandler
{
	final BannerManager manager;
	
	BannerHandler(BannerManager m, String name)
	{
		super(name);
		manager = m;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			BannerItem item = (BannerItem) msg.obj;
			if (item != null)
				manager.remove(item.bannerId, true, false);
		}
	}
}
