package com.uc.addon.engine;

import android.content.IntentFilter;

import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.framework.AddonManager;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;

/**
 * A single addon entry — wraps an IntentFilter with session linkage,
 * enable/disable state, and event-based deferred dispatch.
 */
public class AddonEntry {

    public AddonSession session;

    public IntentFilter filter;

    /** Whether this entry is currently enabled */
    public boolean enabled = true;

    /**
     * Events whose dispatch first goes through the framework manager's update check instead of
     * running at once. Matching uses StringUtils2.matches.
     */
    public static String[] eventNames = {
            "event_camera_invoke", "event_download",
            "event_translate", "command_event_video_expand"
    };

    public String addonName;

    /** Names an ext:call_addon: command may use to reach this entry: its addon's name, once attached. */
    public final ArrayList extCallNames = new ArrayList();

    /** Get the action at index 0 from the intent filter. */
    public final String getAction() {
        // Only the first action of the filter is read. Any further actions are ignored.
        return filter.getAction(0);
    }

    /** Get the loader's type, or -1 if there is no loader. */
    public final int getState() {
        // Returns -1 while there is no session or the session has no loader yet.
        return session == null || session.loader == null
            ? -1 : session.loader.getType();
    }

    /** Dispatch a call; the listed events are handed to the framework manager first. */
    public final void dispatch(String eventName, BaseArg baseArg,
                           IValueCallback valueCallback) {
        // The same call object either runs now or goes to the manager, so both paths reach the
        // session the same way.
        Runnable deferred = new PendingCall(this, eventName, baseArg, valueCallback);
        boolean matched = false;
        for (String name : eventNames) {
            if (StringUtils2.matches(eventName, name)) {
                matched = true;
                break;
            }
        }
        if (!matched) {
            deferred.run();
            return;
        }
        AddonManager manager = AddonManager.getInstance();
        // With no manager instance, a listed event is dropped and its callback never runs.
        if (manager != null) {
            manager.checkUpdate(this, deferred);
        }
    }

    protected final void setSession(AddonSession newSession) {
        // A null session is ignored, so this cannot detach an entry.
        if (newSession != null) {
            session = newSession;
            extCallNames.clear();
            if (newSession.info != null && newSession.info.name != null) {
                extCallNames.add(newSession.info.name);
            }
        }
    }

    public AddonIcons getInfo() {
        return session != null ? session.info : null;
    }

    public AddonEntry(String name, IntentFilter intentFilter) {
        addonName = name;
        filter = intentFilter;
    }

    /**
     * The icon and thumbnail belong to the session's info, which all its entries share. They are
     * nulled after recycling so readers see no bitmap rather than a recycled one.
     */
    public void release() {
        if (session != null && session.info != null) {
            AddonSession sess = session;
            if (sess.info.icon != null) {
                sess.info.icon.recycle();
                sess.info.icon = null;
            }
            if (sess.info.thumbnail != null) {
                sess.info.thumbnail.recycle();
                sess.info.thumbnail = null;
            }
        }
    }
}
