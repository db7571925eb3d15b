/*
 * Serves back/forward history queries from one of two sources: the platform WebBackForwardList or
 * an IWebBackForwardList. Each constructor sets only one of them. The index, size and item methods
 * check the platform list first and fall back to the other. All three are synchronized on the
 * adapter.
 */
package com.uc.browser.webwindow;

import android.webkit.WebBackForwardList;

import com.MelvaLor.Public.Interface.IWebBackForwardList;

public final class BackForwardListAdapter
{
	private WebBackForwardList systemList;
	private IWebBackForwardList uiList;
	
	public BackForwardListAdapter(WebBackForwardList list)
	{
		this.systemList = list;
	}
	
	public BackForwardListAdapter(IWebBackForwardList list)
	{
		this.uiList = list;
	}
	
	public synchronized int getCurrentIndex()
	{
		if (null == this.systemList)
		{
			// When no list was supplied, -1 signals that there is no history, and callers must
			// check for it before indexing.
			return this.uiList != null ? this.uiList.getCurrentIndex() : -1;
		}
		
		return this.systemList.getCurrentIndex();
	}

	public synchronized WebHistoryItemHolder getItem(int index)
	{
		if (null == this.systemList)
		{
			if (this.uiList != null)
			{
				return new WebHistoryItemHolder(this.uiList.getItemAtIndex(index));
			}
			
			// With no list at all the result is null rather than an empty holder.
			return null;
		}
		
		return new WebHistoryItemHolder(this.systemList.getItemAtIndex(index));
	}

	public synchronized int getSize()
	{
		if (null == this.systemList)
		{
			return this.uiList != null ? this.uiList.getSize() : -1;
		}
		
		return this.systemList.getSize();
	}
}
