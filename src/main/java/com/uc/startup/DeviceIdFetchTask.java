package com.uc.startup;

import com.MelvaLor.model.SettingModel;
import com.uc.util.device.DeviceInfo;
import com.uc.util.text.StringUtils2;

import java.util.UUID;

/**
 * Fills the device ids the settings lack: UBIUtdId (an id made once for this install and kept)
 * and UBIAid (the Android id).
 */
final class DeviceIdFetchTask implements Runnable {
    private final boolean fetchUtdId;
    private final boolean fetchAid;

    DeviceIdFetchTask(boolean fetchUtdId, boolean fetchAid) {
        this.fetchUtdId = fetchUtdId;
        this.fetchAid = fetchAid;
    }

    @Override
    public void run() {
        if (fetchUtdId) {
            SettingModel.setValueByKey("UBIUtdId", UUID.randomUUID().toString().replace("-", ""));
        }
        if (fetchAid) {
            String aid = DeviceInfo.getAndroidId();
            if (StringUtils2.isNotEmpty(aid)) {
                SettingModel.setValueByKey("UBIAid", aid);
            }
        }
    }
}
