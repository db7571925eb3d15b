/*
 * Receives the position highlighted in the translation chooser and sends the pending translate
 * event to the addon at that position in the list the chooser was built from.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.TranslateEventArg;

import java.util.ArrayList;

final class TranslateChoiceCallback implements ItemSelectListener {
    final TranslateEventDispatcher owner;
    final ArrayList targets;
    final TranslateEventArg arg;

    TranslateChoiceCallback(TranslateEventDispatcher owner, ArrayList list, TranslateEventArg arg) {
        this.owner = owner;
        this.targets = list;
        this.arg = arg;
    }

    @Override
    public final void onItemHighlighted(int index) {
        // A negative index dispatches nothing; targets is the same list TranslateEventDispatcher
        // passed to showRecommendList, so the positions line up.
        if (index >= 0) {
            AddonEntry entry = (AddonEntry) targets.get(index);
            if (entry != null) {
                entry.dispatch("event_translate", this.arg, null);
            }
        }
    }

    /**
     * Choosing an item does nothing here; only highlighting dispatches.
     */
    @Override
    public final void onItemChosen(int choice, int option) {
    }
}
