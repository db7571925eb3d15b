/*
 * Keeps the add-on entries registered for one action and answers queries by matching each entry's
 * IntentFilter against an intent. Attaching, detaching, activating and deactivating change the
 * list or the entry's enabled flag at once. Each of them then posts one task per registered
 * listener to the main handler, so listeners hear of the change later on the main thread.
 * Listeners are added through matches, and their list is created on first use.
 */
package com.uc.addon.adapter;

import android.content.Intent;
import android.content.IntentFilter;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonFilter;
import com.uc.addon.engine.EngineGlobals;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A simple implement of generic {@link AddonFilter}.
 * It just compare the intent filter to query the addon.
 */
final class EventDispatcher implements AddonFilter {

    /**
     * Entries in attach order; queryAddons returns its matches in this order.
     */
    protected ArrayList receivers = new ArrayList();

    /**
     * Names of add-ons already attached, so a second entry with the same name is rejected.
     */
    private HashSet keys = new HashSet();
    
    protected ArrayList listeners;

    /**
     * A negative result from IntentFilter.match means no match. Entries are included whether or
     * not they are enabled. A null intent gives null, and an intent that matches nothing gives an
     * empty list.
     */
    public final ArrayList queryAddons(Intent intent) {
        if (null==intent)return null;
        ArrayList ls=new ArrayList();
        for (int i = 0, lsize = this.receivers.size(); i < lsize; ++i) {
            AddonEntry info = (AddonEntry) this.receivers.get(i);
            IntentFilter filter = info.filter;
            boolean matched = (filter.match(null, intent, false, null) >= 0);
            if (matched) {
                ls.add(info);
            }
        }
        return ls;
    }
    public final boolean attach(AddonEntry info) {
        if (this.keys.contains(info.addonName)) {
            return false;
        }
        this.receivers.add(info);
        this.keys.add(info.addonName);
        if (null != this.listeners) {
            for (int i = 0, size = this.listeners.size(); i < size; ++i) {
                AddonStateListener listener = 
                	(AddonStateListener)this.listeners.get(i);
                if (null==listener)continue;
                EngineGlobals.mainHandler.post(
                		new NotifyAddTask(this, listener, info));
            }
        }
        return true;
    }
    /**
     * The name is removed from keys even when the entry was not in the list. The entry is released
     * only when it was actually removed.
     */
    public final boolean detach(AddonEntry info) {
        boolean removed = this.receivers.remove(info);
        this.keys.remove(info.addonName);
        if (!removed) {
            return false;
        }
        if (null != this.listeners) {
            for (int i = 0, size = this.listeners.size(); i < size; ++i) {
            	AddonStateListener listener = 
                	(AddonStateListener)this.listeners.get(i);
                if (null == listener) continue;
                EngineGlobals.mainHandler
                		.post(new NotifyRemoveTask(this, listener, info));
            }
        }
        info.release();
        return true;
    }
    /**
     * activate and deactivate do not check that the entry is attached; they set enabled and notify
     * every listener.
     */
    public final void activate(AddonEntry info) {
        info.enabled = true;
        if (null != this.listeners) {
            for (int i = 0, size = this.listeners.size(); i < size; ++i) {
            	AddonStateListener listener = 
                	(AddonStateListener)this.listeners.get(i);
                if (null==listener)continue;
                EngineGlobals.mainHandler
                		.post(new NotifyActivateTask(this, listener, info));
            }
        }
    }
    public final void deactivate(AddonEntry info) {
        info.enabled = false;
        if (null!= this.listeners) {
            for (int i = 0, size = this.listeners.size(); i < size; ++i) {
            	AddonStateListener listener = 
                	(AddonStateListener)this.listeners.get(i);
                if (null==listener)continue;
                EngineGlobals.mainHandler
                		.post(new NotifyDeactivateTask(this, listener, info));
            }
        }
    }
	/**
	 * Adds the listener to the list, creating the list on the first call. The listener is then
	 * notified of every later change to any entry, and the return value is that of ArrayList.add.
	 */
	public final boolean matches(AddonStateListener listener, String addonId) {
        if (null == this.listeners) {
            this.listeners = new ArrayList();
        }
        return this.listeners.add(listener);
	}
}
