/*
 * Turns a callback Bundle, whose "arg1" names the event, into a numbered Message on
 * ListenerHandler, so the listener runs on that handler's thread. The positional extras arg2 to
 * arg5 are copied into the message's arg1 field and named data keys. A null bundle is ignored,
 * while a missing or unknown event name throws IllegalStateException.
 */
package com.MelvaLor.webkit;

import android.os.Bundle;
import android.os.Message;

final class ListenerCallbackDispatcher implements NotifyTypeCallback
{
    private ListenerHandler handler;
    static ListenerCallbackDispatcher instance;

    ListenerCallbackDispatcher(ListenerHandler _listenerhandler)
    {
        // A null handler is refused here, so onCallback never has to check it.
        if (_listenerhandler == null)
            throw new IllegalStateException("The ListenerCallbackProxy should no be null!");
        else
        {
            handler = _listenerhandler;
            return;
        }
    }

	public final void onCallback(Bundle bundle)
	{
		if (bundle != null)
		{
			String s = bundle.getString("arg1");
			if (s != null) { 
				
				int methodIndex;
				if	(s.equals("onUrlScheme"))
					methodIndex = 0;
				else
					if(s.equals("onHttpAuth"))
						methodIndex = 1;
					else
						if(s.equals("STATS_PEG_ACCUMULATE"))
							methodIndex = 2;
				else	if(s.equals("onReceiveDNSInformation"))
						methodIndex = 3;
					else
						if(s.equals("onFoundTooManyRepeatedRequests"))
							methodIndex = 4;
						else	if(s.equals("onServerFailure"))
								methodIndex = 5;
						else	methodIndex = -1;
				// unknown method names fall through to the "Illegal method name" exception
				if (methodIndex >= 0) {
				// Codes 104 to 109 must match the cases in ListenerHandler.handleMessage; each
				// case returns after sending, so the throw below is reached only when no case sent
				// anything.
				switch (methodIndex) {
				default:
					throw new IllegalStateException("The calling method of NetworkStateController is undefined");
				case 1: 
					handler.sendMessage(handler.obtainMessage(105));
					return;
					
				case 2: 
				{
					// The traffic type is used by the handler as an index into
					// TrafficStat.values(), so arg2 must be within that enum's range.
					int type = bundle.getInt("arg2");
					long realSize = bundle.getLong("arg3");
					long savedSize = bundle.getLong("arg4");
					Message message = handler.obtainMessage(106);
					message.arg1 = type;
					message.getData().putLong("realSize", realSize);
					message.getData().putLong("savedSize", savedSize);
					handler.sendMessage(message);
					return;
				}
					
				case 3:
				{
					String domain = bundle.getString("arg2");
					String ip = bundle.getString("arg3");
					int result = bundle.getInt("arg4");
					Message message = handler.obtainMessage(107);
					message.arg1 = result;
					message.getData().putString("domain", domain);
					message.getData().putString("ip", ip);
					handler.sendMessage(message);
					return;
				}
				case 0:
				{
					String url = bundle.getString("arg2");
					Message message = handler.obtainMessage(104);
					message.getData().putString("url", url);
					handler.sendMessage(message);
					return;
				}
				// The WebView id travels in message.arg1; the handler looks it up and drops the
				// event if that view is gone or destroyed.
				case 4: 
				{
					int webViewId = bundle.getInt("arg4");
					String host = bundle.getString("arg2");
					Message message = handler.obtainMessage(108);
					message.arg1 = webViewId;
					message.getData().putString("host", host);
					handler.sendMessage(message);
					return;
				}
				case 5: 
				{
					int errorCode = bundle.getInt("arg5");
					String description = bundle.getString("arg2");
					Message message = handler.obtainMessage(109);
					message.arg1 = errorCode;
					message.getData().putString("description", description);
					handler.sendMessage(message);
					return;
				}
				}
				}
			}
			throw new IllegalStateException("Illegal method name for NetworkStateController");
		}
	}
}
