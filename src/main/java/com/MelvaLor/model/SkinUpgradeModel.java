package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;

import java.util.Vector;

/**
 * Asks the skin model (ModelAgent channel 31) whether a downloaded skin has a newer version. The
 * answer comes back later to the ModelAgent listeners as notify 31, with the request's id first
 * (SkinMgmtWindow.onNotify).
 */
public class SkinUpgradeModel {
    private static final int MODEL_ID = 31;
    private static final int CHECK_SKIN_UPGRADE = 1;

    private static SkinUpgradeModel sInstance;

    public static synchronized SkinUpgradeModel getInstance() {
        if (sInstance == null) {
            sInstance = new SkinUpgradeModel();
        }
        return sInstance;
    }

    /** The item is [request id, skin id, version]. */
    public void checkSkinUpgrade(Vector item) {
        if (item == null) {
            return;
        }
        ModelAgent.getInstance().asyncExecuteCommand(MODEL_ID, CHECK_SKIN_UPGRADE, item.toArray());
    }
}
