package com.uc.widget.banner;

import android.view.View;

import java.util.Iterator;

final class BannerClickListener implements View.OnClickListener
{
	final  BannerManager manager;
	int id;

	public BannerClickListener(BannerManager m, int bannerId)
	{
		super();
		manager = m;
		id = bannerId;
	}

	@Override
	public final void onClick(View view)
	{
		BannerManager m = manager;
		int bannerId = id;
		if (view == null)
			return;
		BannerItem banner;
		for (Iterator iterator = m.banners.iterator(); iterator.hasNext();)
		{
			banner = (BannerItem) iterator.next();
			if (banner.bannerId == bannerId)
			{
				// Only the BASE_ID control dismisses here. Every other button id is passed to the
				// listener, which decides what happens.
				if (BannerItem.BASE_ID == view.getId())
				{
					m.remove(bannerId, true, true);
					// the list was just modified, so the iteration ends here
					break;
				}
				if (banner.listener != null)
					banner.listener.onBannerButtonClicked(m, bannerId, view.getId());
				// the listener may have removed the banner, so the iteration ends here too
				break;
			}
		}

	}
}
