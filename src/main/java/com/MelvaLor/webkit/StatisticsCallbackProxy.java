/*
 * Routes statistics callbacks by the bundle's arg1 name to one of three handlers and passes the
 * bundle on together with this proxy. The ajaxpv and backforward handlers are created lazily as
 * shared static instances. A missing or unknown name throws IllegalStateException.
 */
package com.MelvaLor.webkit;

import android.os.Bundle;

final class StatisticsCallbackProxy
    implements NotifyTypeCallback
{
	static StatisticsCallbackProxy instance = null;
	ListenerHandler listener = null;
    
    StatisticsCallbackProxy(ListenerHandler listener)
    {
        // Construction fails at once on a null ListenerHandler.
        if (listener == null)
        {
        	throw new IllegalStateException("The ListenerCallbackProxy should no be null!");
        }
        else
        {
        	this.listener = listener;
        	return;
        }
    }
    
    @Override
    public final void onCallback(Bundle bundle)
    {
        String s = bundle.getString("arg1");
        if (s == null)
        {
        	throw new IllegalStateException("The statistic controller name is illegal");
        }
        BundleCallback obj = null;
    	if (s.equals("adblock"))
    	{
    		obj = AdblockStatistics.getInstance(); 
		}
    	else if (s.equals("ajaxpv"))
    	{
    		if (ResponseParser.instance == null)
    		{
    			ResponseParser.instance = new ResponseParser();
    		}
    		obj = ResponseParser.instance;
    	}
    	else if(s.equals("backforward"))
    	{
    		if (ArgMessageSender.instance == null)
    		{
    			ArgMessageSender.instance = new ArgMessageSender();
    		}
    		obj = ArgMessageSender.instance;
    	}
    	else
    	{
    		throw new IllegalStateException("The statistic controller name is illegal");
    	}
	    
    	if (obj != null)
		{
			obj.handleBundle(this, bundle);
		}
        
    }
}
