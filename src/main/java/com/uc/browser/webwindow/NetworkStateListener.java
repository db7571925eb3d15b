package com.uc.browser.webwindow;

import android.text.TextUtils;

import com.MelvaLor.Public.Interface.INetworkStateListener;
import com.MelvaLor.Public.Interface.INetworkStateListener.TrafficStat;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.AppInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges the web core's network callbacks onto the app's NotificationCenter. Callbacks with empty
 * bodies are ignored.
 */
public final class NetworkStateListener implements INetworkStateListener {
    @Override
    public final void onNetworkStart() {
    }

    @Override
    public final void onNetworkChanged(boolean isConnected) {
    }

    @Override
    public final void onUCProxySecurity(boolean isNecessary) {
        // Proxy-security and URL-scheme events share NOTIFY_ID_14 and differ only in the byte tag
        // of the TaggedValue payload, so a listener must check the tag before reading the value.
        NotifyEvent notifyEvent = new NotifyEvent(NotificationCenter.NOTIFY_ID_14, new TaggedValue((byte) 3, Boolean.valueOf(isNecessary)));
        NotificationCenter.getInstance().dispatch(notifyEvent);
    }

    @Override
    public final void onNotifyWifi(boolean isWifi) {
    }

    @Override
    public final void onUrlScheme(String url) {
        NotifyEvent notifyEvent = new NotifyEvent(NotificationCenter.NOTIFY_ID_14, new TaggedValue((byte) 4, url));
        NotificationCenter.getInstance().dispatch(notifyEvent);
    }

    @Override
    public final void onHttpAuth() {
        NotifyEvent notifyEvent = new NotifyEvent(NotificationCenter.NOTIFY_ID_14, new TaggedValue());
        NotificationCenter.getInstance().dispatch(notifyEvent);
    }

    @Override
    public final void onTrafficUpdate(TrafficStat trafficStat, long bytes, long totalBytes) {
        // Traffic accounting is handed to TaskScheduler instead of running on the calling thread.
        // The task carries the stat type and both counts unchanged.
        TaskScheduler.post(1, new TrafficStatTask(this, trafficStat, bytes, totalBytes));
    }

    @Override
    public final void onReceiveDNSInformation(String host, String address, int time) {
        StatsModel.addDnsStats(host, address, time);
    }

    @Override
    public final void onFoundTooManyRepeatedRequests(IWebViewU3 webCore, String url) {
        // A null core or an empty URL dispatches nothing. The map always holds exactly one entry,
        // keyed by the URL.
        if (webCore != null && !TextUtils.isEmpty(url)) {
            Map map = new HashMap();
            map.put(url, webCore);
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_64, map));
        }
    }

    @Override
    public final void onServerFailure(int type, String host) {
        // Failures are reported only while AppInfo.isActive() is true. Type 1 maps to NOTIFY_ID_68
        // and types 2 and 3 to NOTIFY_ID_67; any other type is dropped.
        if (AppInfo.isActive()) {
            switch (type) {
                case 1:
                    NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_68));
                    break;
                case 2:
                case 3:
                    NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_67));
                    break;
                default:
                    break;
            }
        }
    }
}
