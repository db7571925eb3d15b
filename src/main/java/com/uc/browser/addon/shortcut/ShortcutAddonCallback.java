/*
 * State listener that the model attaches for the addon-bar action. Attach, start, stop and resume
 * each refresh the view once it exists. An attach also drops the addon's stored entry, so its new
 * badge returns to the default true on the next listing.
 */
package com.uc.browser.addon.shortcut;

import com.uc.addon.adapter.AddonStateListener;
import com.uc.addon.engine.AddonEntry;

final class ShortcutAddonCallback
    implements AddonStateListener
{

    ShortcutAddonCallback(ShortcutModel shortcutmodel)
    {
        model = shortcutmodel;
    }

    @Override
    public final void onAttach(AddonEntry addonentry)
    {
        if(model.panel != null)
            model.panel.refresh();
        if(addonentry != null && addonentry.getInfo() != null)
            model.removeEntry(addonentry.addonName);
    }

    @Override
    public final void onResume()
    {
        if(model.panel != null)
            model.panel.refresh();
    }

    @Override
    public final void onStop()
    {
        if(model.panel != null)
            model.panel.refresh();
    }

    @Override
    public final void onStart()
    {
        if(model.panel != null)
            model.panel.refresh();
    }

    final ShortcutModel model;
}
