/*
 * Handles bundles that CoreUploadCenter.dispatch routes for notify type 5: the arg1 string is
 * looked up in commandMap, onT1Stat is accepted with no further work, and any other constant
 * throws IllegalStateException.
 */
package com.MelvaLor.business.stat.bridge;

import android.os.Bundle;

import java.util.HashMap;

final class CommonStatController implements StatHandler
{
	private static CommonStatController instance;

	private HashMap commandMap = new HashMap();

	private CommonStatController() { }

	public static synchronized CommonStatController getInstance()
	{
		if (instance == null)
		{
			instance = new CommonStatController();
		}
		return instance;
	}

	@Override
	public final void handle(Bundle args)
	{
		if (args == null)
		{
			return;
		}

		CommonStatMethod method = (CommonStatMethod)commandMap.get(args.getString("arg1"));
		switch(method)
		{
			case onT1Stat:
				break;
			default:
				throw new IllegalStateException("The calling method of CommonStatController is undefined");
		}
	}
}
