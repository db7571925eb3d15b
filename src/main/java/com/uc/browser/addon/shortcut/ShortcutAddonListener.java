/*
 * Keeps the shortcut model in step with addon-engine events. On a status change it dismisses a
 * matching recommendation when the addon activates. While the enabled bit is clear, it records
 * activated ids in activeAddons and sets and saves the active bit. onAdded removes such an id and
 * clears the bit when none remain. Added, removed, updated and status events refresh the view when
 * it exists.
 */
package com.uc.browser.addon.shortcut;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonListener;
import com.uc.addon.engine.AddonStatus;
import com.uc.addon.engine.AddonWrapper;
import com.uc.browser.webwindow.MenuTipManager;

import java.util.ArrayList;

final class ShortcutAddonListener
    implements AddonListener
{

    ShortcutAddonListener(ShortcutModel shortcutmodel)
    {
        model = shortcutmodel;
    }

    @Override
    public final void onAdded(AddonWrapper addonwrapper)
    {
        if(addonwrapper != null && addonwrapper.getAddonInfo() != null)
        {
            String s = addonwrapper.getAddonInfo().id;
            ShortcutCallback shortcutcallback = model.callback;
            int i = ShortcutEvents.ADDED;
            synchronized(model.activeAddons)
            {
                // saveShortcutList empties activeAddons under the same lock. The active bit is
                // cleared and saved only when this call removes the last tracked id, so tracked
                // ids a and b need both onAdded calls.
                if(model.activeAddons.remove(s) != null && model.activeAddons.size() == 0)
                {
                    ShortcutModel.clearActiveFlag(model);
                    ShortcutModel.saveFlags(model.flags);
                    if(model.callback != null)
                    {
                        ShortcutCallback shortcutcallback1 = model.callback;
                        int j = ShortcutEvents.CLEARED;
                    }
                }
            }
            if(model.panel != null)
            {
                model.panel.refresh();
                // Wrapping the addon gives its entry name, so its stored value can be dropped and
                // its badge reset. This happens only once the view exists.
                AddonEntry addonentry = NativeAddonEntry.create(addonwrapper);
                if(addonentry != null && addonentry.addonName != null)
                    model.removeEntry(addonentry.addonName);
            }
        }
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onRemoved(AddonWrapper addonwrapper)
    {
        if(model.callback != null && addonwrapper != null && addonwrapper.getAddonInfo() != null)
        {
            ShortcutCallback shortcutcallback = model.callback;
            int i = ShortcutEvents.REMOVED;
        }
        if(model.panel != null)
            model.panel.refresh();
    }

    @Override
    public final void onUpdated(AddonWrapper addonwrapper)
    {
        if(model.callback != null && addonwrapper != null && addonwrapper.getAddonInfo() != null)
        {
            ShortcutCallback shortcutcallback = model.callback;
            int i = ShortcutEvents.UPDATED;
        }
        if(model.panel != null)
            model.panel.refresh();
    }

    @Override
    public final void onStatusChanged(AddonWrapper addonwrapper, int i)
    {
        // The loaded guard makes this a no-op after the first call, so the stored setting is not
        // read again.
        model.loadShortcutFlags();
        if(addonwrapper != null && addonwrapper.getAddonInfo() != null)
        {
            String s = addonwrapper.getAddonInfo().id;
            if(i == AddonStatus.ACTIVE)
                ShortcutModel.dismissIfRecommended(model, s);
            // Tracking and the new-addon menu tip apply only while the enabled bit is clear, which
            // is the case once getEntries has run saveShortcutList. An activation is tracked only
            // when a callback is set.
            if(!model.isModelEnabled())
            {
                if(i == AddonStatus.ACTIVE && model.callback != null)
                {
                    model.activeAddons.put(s, s);
                    ShortcutModel.setActiveFlag(model);
                    ShortcutModel.saveFlags(model.flags);
                    if(model.callback != null)
                    {
                        ShortcutCallback shortcutcallback = model.callback;
                        int j = ShortcutEvents.ACTIVATED;
                    }
                }
                MenuTipManager.setHasNewAddonTip();
                if(model.panel != null)
                    model.panel.refresh();
            }
        }
    }

    @Override
    public final void onStop()
    {
    }

    @Override
    public final void onListUpdated(ArrayList arraylist)
    {
    }

    final ShortcutModel model;
}
