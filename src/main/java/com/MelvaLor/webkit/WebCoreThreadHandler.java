/*
 * Handler on the core thread started by WebCoreThreadRunner that runs process-wide control
 * messages. Code 0 moves queued WebViewCore messages over and, on the first such message only,
 * sets up shared network, cache, business, settings and memory-monitor state, guarded by the
 * static WebCoreThreadRunner.initialized flag. Codes 1 and 2 change this thread's priority, code 3
 * rebinds the monitor looper, and 0xb9 and 0xba edit package names on the current BrowserFrame.
 * Any code not listed goes to WebViewCoreEx.handleCoreStaticMessage.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.MelvaLor.Network.CacheManager;
import com.MelvaLor.Network.NetworkInfoCore;
import com.MelvaLor.Network.PrefetchManager;
import com.MelvaLor.Network.StateChangeReceiver;
import com.MelvaLor.business.CoreBusinessHandler;
import com.MelvaLor.utils.MonitorConfig;

final class WebCoreThreadHandler extends Handler
{
  WebCoreThreadHandler(WebCoreThreadRunner webCoreThreadRunner) {
    creator = webCoreThreadRunner;
  }

  public final void handleMessage(Message message){
    switch (message.what)
    {
      // These codes are accepted and ignored so they never reach the default branch.
      case 0xc1:
      case 0xdc:
      break;
      
      // Forwards a wrapped Message, so it goes out only after the messages queued ahead of it on
      // this thread have run.
      case 0xc5:
        ((Message) message.obj).sendToTarget();
      break;

    case 0:
      // The booster is enabled or disabled from the setting before transferMessages runs, and it
      // records this thread's id only when enabled.
      boolean priorityPolicy = WebSettings.getInstance().getBoolValue("u3_thread_priority_policy");
      ThreadPriorityBooster booster = ThreadPriorityBooster.getInstance();
      booster.enabled = priorityPolicy;
      ((WebViewCore) message.obj).transferMessages();
      ThreadPriorityBooster currentBooster = ThreadPriorityBooster.getInstance();
      int tid = android.os.Process.myTid();

      if(currentBooster.enabled)
          currentBooster.threadId = tid;
      // one-time setup of the shared network and business state
      if(!WebCoreThreadRunner.initialized)
      {
        // Set before any setup step, so the block runs once per process even if a later step
        // throws.
        WebCoreThreadRunner.initialized = true;
        UCMobileWebKit ucmobilewebkit = UCMobileWebKit.getInstance();
        MonitorConfig.setLooper(Looper.myLooper());
        
        // A Handler built with no arguments binds to this thread's Looper, so download work posts
        // back to the core thread.
        ucmobilewebkit.downloadHandler = new Handler();
        
        CoreBusinessHandler.setInstance(new CoreBusinessHandler());

        Context context = ucmobilewebkit.appContext.getApplicationContext();
        PrefetchManager.getInstance(context);
        
        NetworkInfoCore networkinfocore = NetworkInfoCore.getInstance();
        networkinfocore.context = context;
          networkinfocore.telephonyManager = (TelephonyManager) networkinfocore.context.getSystemService("phone");
          networkinfocore.wifiChangeReceiver = new NetworkInfoCore.WifiChangeReceiver(networkinfocore);
          NetworkInfoCore.WifiChangeReceiver wifichangereceiver = networkinfocore.wifiChangeReceiver;
          Context receiverContext = networkinfocore.context;
          IntentFilter intentfilter = new IntentFilter();
          // Listens only for Wi-Fi signal strength changes.
          intentfilter.addAction("android.net.wifi.RSSI_CHANGED");
          receiverContext.registerReceiver(wifichangereceiver, intentfilter);
          
        StateChangeReceiver myReceiver = StateChangeReceiver.getInstance();
        
        IntentFilter connectivityFilter = new IntentFilter();
        
        // Connectivity and proxy changes both reach the shared StateChangeReceiver.
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityFilter.addAction("android.intent.action.PROXY_CHANGE");
        context.registerReceiver(myReceiver, connectivityFilter);
        
          CacheManager.initHandlers();
          
          // This Handler is also on the core thread, so the memory listener task runs on it 5000
          // ms later.
          Handler mainhandler = new Handler();
          MemoryListenerTask memorylisternertask = new MemoryListenerTask(ucmobilewebkit);         
          mainhandler.postDelayed(memorylisternertask, 5000);

          com.MelvaLor.business.rules.SettingsManager settings = com.MelvaLor.business.rules.SettingsManager.getInstance();
          if(settings != null)
          {
        	  com.MelvaLor.business.rules.SettingsManager current = com.MelvaLor.business.rules.SettingsManager.getInstance();
        	  current.load();
          }
          
      }
      // Runs for every code-0 message, not only the first.
      CoreInitHelper.init();
    break;
      
    case 1:
      UCMobileWebKit.getInstance().resetRenderThreadPriority();
      // Android nice values rise as priority falls, so 3 is below the default 0 that code 2
      // restores.
      android.os.Process.setThreadPriority(3);
    break;

    case 2:
      android.os.Process.setThreadPriority(0);
    break;

    case 3:
      MonitorConfig.setLooper(Looper.myLooper());
    break;

    case 0xb9:
      // Throws instead of skipping when no WebView frame exists yet; 0xba does the same.
      if(BrowserFrame.currentFrame == null)
        throw new IllegalStateException("No WebView has been created in this process!");
      BrowserFrame.currentFrame.addPackageName((String)message.obj);
    break;

    case 0xba:
      if(BrowserFrame.currentFrame == null)
        throw new IllegalStateException("No WebView has been created in this process!");
      BrowserFrame.currentFrame.removePackageName((String)message.obj);
    break;
    
    default:
      WebViewCoreEx.handleCoreStaticMessage(message);
    break;
    }
  }
  final WebCoreThreadRunner creator;
}
