/*
 * Counts the WebViews in a list shared with the caller, and makes each one free memory on an
 * extreme trim or at level exactly 3.
 */
package com.MelvaLor.memory;

import com.MelvaLor.webkit.WebView;
import com.MelvaLor.webkit.utils.SystemInfo;
import com.MelvaLor.webkit.utils.TaskHost;

import java.util.ArrayList;
import java.util.Iterator;

public final class WebViewMemoryListener extends TaskHost
{
	private ArrayList webViews = null;
	
	/**
	 * Stores the caller's list itself, so reports and trims see later additions and removals.
	 */
	public WebViewMemoryListener(ArrayList array){
		webViews = array;		
	}

	@Override
	protected final void onLevel(int level)
	{
		// Only level 3 triggers, and other levels, including higher ones, leave the views alone.
		if(level == 3){
			onTrim(true);
		}
	}

	@Override
	protected final void onReport()
	{
        if (webViews != null) {
    		SystemInfo.getInstance().addStat("webview_cnt", webViews.size());
        }
	}

	@Override
	protected final void onTrim(boolean isExtreme)
	{
		if(isExtreme && webViews != null){
			for(Iterator iter = webViews.iterator(); iter.hasNext();){
				WebView webView = (WebView)iter.next();
				webView.freeMemory();
			}
		}
	}
}
