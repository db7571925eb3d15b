/*
 * Runs network housekeeping on the handler's thread, with one branch per message code. Code 1
 * reacts to a connectivity change, 3 switches offline mode and may save caches, 4 installs proxy
 * hosts for a network type, 6 loads host rules from the message string, and 7 forwards a
 * repeated-request warning to listeners. The handler is a lazily created singleton, and a queue
 * must be attached before a code 1 message arrives, since that branch reads the queue's worker
 * pool.
 */
package com.MelvaLor.Network;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Network.dns.DnsResolveCenter;
import com.MelvaLor.Network.dns.DnsServerSlot;
import com.MelvaLor.Network.dns.DnsStatCollector;
import com.MelvaLor.Network.state.NetStateNotifier;
import com.MelvaLor.Network.store.NetworkStoreState;
import com.MelvaLor.Network.store.PersistentStore;
import com.MelvaLor.webkit.ListenerCenter;

public final class NetworkEventHandler extends Handler
{
  private static NetworkEventHandler instance;
  private RequestQueue queue;
  
  public static synchronized NetworkEventHandler getInstance()
  {
    if (instance == null) {
      instance = new NetworkEventHandler();
    }
    return instance;
  }
  
  public static synchronized boolean isCreated()
  {
    return instance != null;
  }
  
  /**
   * Only the first queue is kept; later calls are ignored.
   */
  public final synchronized void attach(RequestQueue queue)
  {
    if (this.queue == null) {
      this.queue = queue;
    }
  }
  
  @Override
  public final void handleMessage(Message message)
  {
      switch (message.what)
      {
          case 1:
          {
              // Network changed: reset workers, traffic and DNS state.
              RequestWorkerPool threadPool = queue.threadPool;
              threadPool.clearTaskFlags();
              threadPool.resetWorkers();
              DnsStatCollector.getInstance().clear();
              NetTrafficManager trafficManager = NetTrafficManager.getInstance();
              trafficManager.reset();
              trafficManager.connectionType = NetworkInfoCore.getInstance().getConnectionType();
              int subtype = NetworkInfoCore.getInstance().getConnectionSubtype();
              synchronized (trafficManager)
              {
                  trafficManager.connectionSubtype = subtype;
              }
              NetworkInfoCore core = NetworkInfoCore.getInstance();
              // The signal strength listener is registered at most once, and only when a telephony
              // manager exists. A failed listen call is ignored and, since the field stays set, is
              // not retried.
              if ((core.phoneStateListener == null) && (core.telephonyManager != null))
              {
                  core.phoneStateListener = new SignalStrengthListener(core);
                  try
                  {
                      // 256: listen for signal strength changes
                      core.telephonyManager.listen(core.phoneStateListener, 256);
                  }
                  catch (Exception e) {}
              }
              NetworkManager networkManager = NetworkManager.getInstance();
              // networkType must be set before proxyHosts is indexed below.
              NetworkManager.networkType = NetworkInfoCore.getInstance().connectionType;
              networkManager.statReporter.reset();
              NetworkChangeLog.record(NetworkInfoCore.getInstance().networkLabel, NetworkManager.proxyHosts[NetworkManager.networkType], NetworkManager.networkType);
              NetworkStoreState.onNetworkChanged();
              DnsResolveCenter resolveCenter = DnsResolveCenter.getInstance();
              NetworkInfo ni = NetworkInfoCore.getInstance().getActiveNetworkInfo();
              resolveCenter.networkAvailable = ni != null;
              // DNS servers are read from the net.dns1 and net.dns2 system properties only when
              // there is an active network; otherwise the previous values stay.
              if (ni != null)
              {
                  resolveCenter.setServer(DnsServerSlot.PRIMARY, DnsResolveCenter.getSystemProperty("net.dns1"));
                  resolveCenter.setServer(DnsServerSlot.SECONDARY, DnsResolveCenter.getSystemProperty("net.dns2"));
                  resolveCenter.systemDns = DnsResolveCenter.readSystemDns();
              }
              NetStateNotifier.onNetworkChanged();
              break;
          }
          case 3:
          {
              NetworkManager.getInstance();
              // arg1 0 turns offline mode on and any other value turns it off. A value of 1 also
              // saves the DNS cache, rule cache and persistent store when DnsCache reports a save
              // is due.
              NetworkManager.setOfflineEnabled(message.arg1 == 0);
              NetStateNotifier.setOfflineEnabled(message.arg1 == 0);
              if ((message.arg1 == 1) && (DnsCache.isSaveDue()))
              {
                  DnsCache.save();
                  RuleCache.getInstance().save();
                  PersistentStore.getInstance().save();
              }
              break;
          }
          case 4:
          {
              // The bundle carries netType, serverAddr and addrType, and each is passed on as
              // read.
              Bundle data = message.getData();
              int netType = data.getInt("netType");
              String[] addr = data.getStringArray("serverAddr");
              int[] addrType = data.getIntArray("addrType");
              NetworkManager.getInstance();
              NetworkManager.setProxyHosts(netType, addr, addrType);
              NetStateNotifier.setProxyHosts(netType, addr);
              break;
          }
          case 6:
              HostRuleManager.getInstance().loadRules((String)message.obj);
              break;
          case 7:
              // The message string and arg1 are passed to the listeners under the name
              // onFoundTooManyRepeatedRequests with state 1.
              ListenerCenter.onStateChanged(1, "onFoundTooManyRepeatedRequests", (String)message.obj, null, message.arg1);
              break;
          default:
              break;
      }
  }
}
