/*
 * Relays host banner events to the add-on's remote listener. A dismissal is reported as is, and a
 * click is reported with the add-on's bannerId only for the positive button. Any button press
 * removes the banner, but a RemoteException from the click report skips that removal.
 */
package com.uc.addon.sdk;

import android.os.RemoteException;

import com.uc.addon.sdk.remote.protocol.BannerBuilderRemote;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class BannerEventForwarder implements BannerListener {
    final AddonBridgeImpl bridge;
    final BannerBuilderRemote remote;

    BannerEventForwarder(AddonBridgeImpl bridge, BannerBuilderRemote remote) {
        this.bridge = bridge;
        this.remote = remote;
    }

    @Override
    public void onBannerDismissed(int id, boolean interactive) {
        try {
            remote.listener.onBannerDismissRemote();
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onBannerButtonClicked(BannerManager manager, int id, int buttonId) {
        try {
            if (buttonId == BannerItem.POSITIVE_ID) {
                remote.listener.onBannerClickRemote(remote.bannerId);
            }
            manager.remove(id, false, false);
        } catch (RemoteException e) {
        }
    }
}
