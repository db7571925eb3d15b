/*
 * Keeps the push user binding and device tags in sync, but only when the device is registered and
 * tagging is enabled. When the binding flag is unset, or the user id differs from the last bound
 * id, it posts a stats counter, stores the new id encoded and binds the user. It then builds a
 * semicolon-separated key:value string of brand, profile, platform, product, language, channel,
 * build type, screen size and network state. That string is sent as a tag set only when it differs
 * from the last stored one.
 */
package com.MelvaLor.push;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.AppFlags;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.BytesUtil;
import com.uc.util.device.DeviceInfo;
import com.uc.util.text.StringUtils2;
import com.ucweb.message.UcwebRegister;

import java.util.HashSet;

final class PushTagTask implements Runnable {
    final UcwebPushManager manager;

    PushTagTask(UcwebPushManager ucwebPushManager) {
        this.manager = ucwebPushManager;
    }

    @Override
    public final void run() {
        if (UcwebRegister.isRegistered(AppContext.context) && AppFlags.pushTagEnabled) {
            boolean z2;
            boolean z3;
            String[] strArr;
            HashSet hashSet;
            int length;
            String valueByKey = SettingModel.getValueByKey("UBIDn");
            boolean b = StringUtils2.isNotEmpty(valueByKey);
            String d = BytesUtil.decode(SettingFlags.getStringValue("2D29ABF1D5A14D41"));
            // z2 is true only when an id exists and differs from the stored one; e.g. stored "a"
            // and current "b" gives true, while an empty current id gives false.
            if (!b || valueByKey.equals(d)) {
                z2 = false;
            } else {
                z2 = true;
            }
            z3 = SettingFlags.getFlag("fccbd7e9f979aaee181abe64a78727ce");
            // Bind the user when not yet bound or when the user id changed
            if (b) {
                // With an id present: flag set and id unchanged does nothing, flag unset posts
                // "pushbuc", and flag set with a changed id posts "pushrbuc".
                if (!z3 || z2) {
                    if (z3 && z2) {
                        strArr = new String[]{"pushrbuc"};
                    } else {
                        strArr = new String[]{"pushbuc"};
                    }
                    TaskScheduler.post(2, new StatsTask(this, strArr));
                    // The id is stored before bindUser, so the next run compares against it; the
                    // manager is passed along to bindUser.
                    SettingFlags.setStringValue("2D29ABF1D5A14D41", BytesUtil.encode(valueByKey));
                    UcwebRegister.bindUser(AppContext.context, valueByKey, this.manager);
                }
            }
            String str = "bid:" + SettingModel.getValueByKey("UBISiBrandId") + ";" + "pf:" + SettingModel.getValueByKey("UBISiProfileId") + ";" + "fr:" + SettingModel.getValueByKey("UBISiPlatform") + ";" + "prd:" + SettingModel.getValueByKey("UBISiPrd") + ";" + "sv:inapppatch;" + "la:" + SettingModel.getValueByKey("UBISiLang") + ";";
            valueByKey = SettingModel.getValueByKey("UBISiCh");
            if (StringUtils2.isNotEmpty(valueByKey)) {
                // Cut the channel at the first '#'
                length = valueByKey.indexOf(35);
                // The test is length > 0, so a '#' at index 0 keeps the whole channel string.
                if (length > 0) {
                    valueByKey = valueByKey.substring(0, length);
                }
            } else {
                valueByKey = "";
            }
            String str2 = str + "ch:" + valueByKey + ";" + "btype:" + SettingModel.getValueByKey("UBISiBtype") + ";" + "bseq:16010711;" + "sw:" + String.valueOf(DeviceInfo.screenWidth) + ";" + "sh:" + String.valueOf(DeviceInfo.screenHeight) + ";" + "nt:" + UcwebPushManager.getNetworkState() + ";" + SettingModel.getValueByKey("UBICpParam");
            // Comparing with the stored string means unchanged values send nothing; the new string
            // is stored before the update call.
            if (!str2.equals(SettingFlags.getStringValue("95d07477c93fac9689f5b1ee34f62014"))) {
                SettingFlags.setStringValue("95d07477c93fac9689f5b1ee34f62014", str2);
                // Every colon becomes '=', including any inside values, and each segment becomes
                // one tag; e.g. "bid:7;pf:2;" yields {"bid=7","pf=2"}. Duplicate segments collapse
                // in the set.
                strArr = str2.replace(":", "=").split(";");
                hashSet = new HashSet();
                for (String tag : strArr) {
                    hashSet.add(tag);
                }
                hashSet.toString();
                UcwebRegister.updateTag(AppContext.context, hashSet);
            }
        }
    }
}
