/*
 * Sends selected text to translation addons. If no enabled addon matches the TRANSLATE_EVENT
 * intent, nothing happens. If exactly one matches, the event goes straight to it. If several
 * match, a chooser list is shown and TranslateChoiceCallback dispatches to the one highlighted.
 */
package com.uc.addon.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.TranslateEventArg;
import com.uc.framework.AddonManager;

import java.util.ArrayList;

public final class TranslateEventDispatcher extends AddonRecommendHandler implements AddonTextListener {
    @Override
    public final void onText(String text) {
        // Null or empty text is ignored before the addon manager is queried.
        if (!TextUtils.isEmpty(text)) {
            Intent intent = new Intent("addon.action.TRANSLATE_EVENT");
            AddonManager manager = AddonManager.getInstance();
            ArrayList enabledAddons = manager.getEnabledAddons(intent);
            int addonCount = enabledAddons.size();
            TranslateEventArg arg = new TranslateEventArg();
            arg.text = text;
            if (addonCount == 0) {
                return;
            }
            if (addonCount == 1) {
                AddonEntry entry = (AddonEntry) enabledAddons.get(0);
                if (entry != null) {
                    entry.dispatch("event_translate", arg, null);
                    return;
                }
                return;
            }
            showRecommendList(enabledAddons, new TranslateChoiceCallback(this, enabledAddons, arg));
        }
    }
}
