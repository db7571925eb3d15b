/*
 * Groups the broadcast receivers owned by the browser controller. The package-removed,
 * activity-state and shutdown receivers are created with each registry and given the registry as
 * their owner. The battery, network, analytics and extra receivers start null.
 */
package com.uc.browser;

import android.content.BroadcastReceiver;

import com.MelvaLor.receivers.SysBatteryMgmt;
import com.MelvaLor.service.NetworkStateChangeReceiver;
import com.uc.browser.googleanalytics.GoogleAnalyticsNotifyReceiver;

public final class ReceiverRegistry {
    public ReceiverRegistry(BrowserController controller) {
        this.browser = controller;
    }

    private SysBatteryMgmt batteryMgmt = null;

    BroadcastReceiver extraReceiver = null;

    /** GoogleAnalytics消息通知 */
    GoogleAnalyticsNotifyReceiver analyticsReceiver = null;

    /** 网络状态变化通知 */
    NetworkStateChangeReceiver networkStateReceiver = null;

    /** 安装包删除通知 */
    final BroadcastReceiver packageRemovedReceiver = new PackageRemovedReceiver(this);

    /** Activity状态通知 */
    final BroadcastReceiver activityStateReceiver = new ActivityStateReceiver(this);

    /** 监听系统关机，设定关机标志 */
    BroadcastReceiver shutdownReceiver = new ShutdownReceiver(this);

    /** Host */
    BrowserController browser;
}
