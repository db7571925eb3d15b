/*
 * Reacts to page-start events whose URL contains "facebook", but goes past the stat only when the
 * "fblite" startup parameter is set. It records a stat for whether FLAG_ENABLE_FACEBOOK_UA is on,
 * reports the first visit and the first visit after a cover install once each through message
 * 1442, and counts uninterrupted runs of such page starts with the flag on. All persistent state
 * lives in SettingModel values and SettingFlags counters, read and written on each matching event.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.builtin.EventReceiver;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.PageStartEventArg;
import com.uc.browser.UcParams;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.AppInfo;
import com.uc.util.text.StringUtils2;

public final class FaceBookUaReceiver implements EventReceiver {
    @Override
    public final void onEvent(String str, BaseArg baseArg, IValueCallback iValueCallback) {
        if ("event_page_started".equals(str) && baseArg != null && ((PageStartEventArg) baseArg).url.contains("facebook")) {
            Message obtain;
            // Read once and reused below for the stat, the arg1 codes and the counter branch.
            boolean booleanValueByKey = SettingModel.getBooleanValueByKey("FLAG_ENABLE_FACEBOOK_UA");
            if (booleanValueByKey) {
                StatsModel.addCustomStats("hehe_21");
            } else {
                StatsModel.addCustomStats("hehe_22");
            }
            boolean z = false;
            String param = UcParams.getParam("fblite");
            // Any non-empty value other than "0" enables the rest; an empty value or "0" leaves z
            // false and ends handling here.
            if (!(StringUtils2.isEmpty(param) || "0".equals(param))) {
                z = true;
            }
            if (z) {
                int i = 0;
                // Both visited keys are set together here, so the next branch is reached only when
                // flag_had_visited_fb is already set but the cover-install key is not.
                if (!SettingModel.getBooleanValueByKey("flag_had_visited_fb")) {
                    SettingModel.setValueByKey("flag_had_visited_fb", "1");
                    SettingModel.setValueByKey("flag_had_visited_fb_in_cover_install", "1");
                    obtain = Message.obtain();
                    obtain.what = 1442;
                    obtain.obj = "facebookua";
                    if (booleanValueByKey) {
                        obtain.arg1 = 1976;
                    } else {
                        obtain.arg1 = 1975;
                    }
                    MessagePackerController.getInstance().sendMessage(obtain);
                } else if (!SettingModel.getBooleanValueByKey("flag_had_visited_fb_in_cover_install")) {
                    SettingModel.setValueByKey("flag_had_visited_fb_in_cover_install", "1");
                    obtain = Message.obtain();
                    obtain.what = 1442;
                    obtain.obj = "facebookua";
                    if (booleanValueByKey) {
                        obtain.arg1 = 2446;
                    } else {
                        boolean z2;
                        try {
                            z2 = AppInfo.isAvailable();
                        } catch (Throwable th) {
                            ErrorReporter.reportError();
                            z2 = false;
                        }
                        if (z2) {
                            obtain.arg1 = 2444;
                        } else {
                            obtain.arg1 = 2445;
                        }
                    }
                    MessagePackerController.getInstance().sendMessage(obtain);
                }
                // The counter logic runs on every matching event until the hex-keyed flag is set,
                // independent of the visit branches above.
                if (!SettingFlags.getFlag("55DB16C1E7DC80C9096BA0D356D9F0AC")) {
                    // The outer counter limits how often message 1761 is sent: it is clamped to at
                    // least 0 and only 0, 1 and 2 pass the check, so with no other writer there
                    // are at most three sends.
                    int counter = SettingFlags.getCounter("1D10FBC7808055B301F6F101199D596C");
                    if (counter < 0) {
                        counter = 0;
                    }
                    if (counter < 3) {
                        int counter2 = SettingFlags.getCounter("8C81AB680D759E377FF472F48C610CCD");
                        if (counter2 < 0) {
                            counter2 = 0;
                        }
                        // With the UA flag on, the inner counter rises by one per event; reaching
                        // 100 bumps the outer counter, sends 1761 and stores 0 because i is still
                        // 0. Example: stored 99 becomes 100, outer 1 becomes 2, inner is reset to
                        // 0.
                        if (booleanValueByKey) {
                            counter2++;
                            if (counter2 >= 100) {
                                SettingFlags.setCounterValue("1D10FBC7808055B301F6F101199D596C", counter + 1);
                                MessagePackerController.getInstance().sendMessage(1761);
                            } else {
                                i = counter2;
                            }
                            SettingFlags.setCounterValue("8C81AB680D759E377FF472F48C610CCD", i);
                        } else if (counter2 > 0) {
                            SettingFlags.setCounterValue("8C81AB680D759E377FF472F48C610CCD", 0);
                        }
                    }
                }
            }
        }
    }
}
