package com.MelvaLor.webkit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Interface.ICollectListener;
import com.MelvaLor.Public.Interface.IFontListener;
import com.MelvaLor.Public.Interface.INetworkStateListener;
import com.MelvaLor.Public.Interface.IStatisticListener;
import com.MelvaLor.Public.Interface.IWebResourcesListener;

/**
 * Runs listener callbacks on the thread whose Looper this handler was created on. Message codes
 * must match those sent by ListenerCallbackDispatcher. Each case does nothing while its listener
 * is null, except that 120 still wakes the thread waiting for it.
 */
final class ListenerHandler extends Handler {
        /**用于接收一些网络状态事件的监听*/
     INetworkStateListener networkStateListener; 
     ICollectListener collectListener;
     IFontListener fontListener;
     IStatisticListener statisticListener;
     IWebResourcesListener webResourcesListener; 
     
     /** 创建该handler的线程id*/
     private long threadId = 0;
      
     public ListenerHandler() { 
        threadId = Thread.currentThread().getId(); 
     } 
  
     /** 处理事件分发消息*/
     @Override 
     public final void handleMessage(Message msg) {   
		switch (msg.what) { 
		case 104: 
			if (networkStateListener != null) {
				networkStateListener.onUrlScheme(msg.getData().getString(
						"url"));
			}
			break; 
		case 105:
			if (networkStateListener != null) {
				networkStateListener.onHttpAuth();
			}
			break;
		case 106:
			   if(networkStateListener!=null)
			   {  
				   // arg1 must be a TrafficStat ordinal; any other value throws
				   // ArrayIndexOutOfBoundsException here.
				   int type = msg.arg1;
				   long realSize = msg.getData().getLong("realSize");
				   long savedSize = msg.getData().getLong("savedSize");
				   networkStateListener.onTrafficUpdate(INetworkStateListener.TrafficStat.values()[type], realSize, savedSize);
			   }
			   break;
		case 107:
			if (networkStateListener != null) {
				int result = msg.arg1;
				String dns = msg.getData().getString("domain");
				String ip = msg.getData().getString("ip");
				networkStateListener.onReceiveDNSInformation(dns, ip, result);
			}
			break;
		case 108:
			if (networkStateListener != null) {
				// arg1 carries a WebView id. The event is dropped if that view is missing or
				// destroyed.
				WebView webView = WebViewRegistry.getWebView(msg.arg1);
				if (webView == null || webView.isDestroyed())
				{
					break;
				}
				networkStateListener.onFoundTooManyRepeatedRequests(webView,
						msg.getData().getString("host"));
			}
			break;
		case 109:
			if (networkStateListener != null) {
				int errorCode = msg.arg1;
				String errorDescription = msg.getData().getString(
						"description");
				networkStateListener.onServerFailure(errorCode,errorDescription);
			}
			break;
		case 111:
			if(statisticListener!=null)
				{
					Bundle data = msg.getData();
					statisticListener.notifyStatics("core_2_shell_ad_filter_result", data);
				}
			break;
		case 112:
			if(collectListener!=null)
				{
					// obj must be a String, or a ClassCastException is thrown.
					String info = (String)msg.obj;
					String data = msg.getData().getString("data");
					collectListener.notifyCollect(info,data);
				}
			break;
		case 120:
			if(webResourcesListener != null) {
				String data = msg.getData().getString("key");
				int type = msg.getData().getInt("resType");
				// The value is set while holding the handler's monitor, before the waiter is woken.
				synchronized (this) {
					webResourcesListener.notifyShellSetValue(data, type);
				}
			}
			// The threads waiting on this handler are woken even when the listener has gone since
			// the message was sent; "done" tells its sender that this message was handled.
			synchronized (this) {
				msg.getData().putBoolean("done", true);
				notifyAll();
			}
			break;
		case 122:
			if(statisticListener != null) {
				Object[] result = (Object[]) msg.obj;
				statisticListener.notifyStatics("Ajax_Pv_Key", result);
			}
			break;
		case 130:
			{
				if(statisticListener != null){
					String backformJson = (String) msg.obj;
					statisticListener.notifyStatics("backforward_info_statistics", backformJson);
				}
			}
			break;
		case 140:
			if(fontListener != null) {
				String language = (String)msg.obj;
				fontListener.receiveUnsupportLanguage(language);
			}
			break;
		default: 
			break; 
		}
    } 
     
}
