/*
 * Turns collect notifications into custom stats counters. UploadStart records u_1. UploadResult
 * "1" records u_2 and "0" records u_3. notifyfail with the value pic_fail records pic_fail. Every
 * other key or value pair records nothing.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.ICollectListener;
import com.MelvaLor.model.StatsModel;

public final class CollectStatsListener implements ICollectListener
{
	@Override
	public final void notifyCollect(String key, String value)
	{
		if ("UploadStart".equals(key))
		{
			StatsModel.addCustomStats("u_1");
		}
		else if ("UploadResult".equals(key))
		{
			// Any UploadResult value other than "1" or "0", including null, is ignored.
			if ("1".equals(value))
			{
				StatsModel.addCustomStats("u_2");
			}
			else if ("0".equals(value))
			{
				StatsModel.addCustomStats("u_3");
			}
		}
		else if ("notifyfail".equals(key) && "pic_fail".equals(value))
		{
			StatsModel.addCustomStats("pic_fail");
		}
	}

}
