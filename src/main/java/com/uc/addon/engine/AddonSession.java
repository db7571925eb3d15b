/*
 * Holds one addon's entries, display info and metadata, and forwards named calls to that addon's
 * remote service. The constructor copies fields out of an AddonMeta, and toMeta builds a new
 * AddonMeta back from them. call is the entry point: when the loader is not loaded it hands load a
 * DeferredCall that later runs invoke, and otherwise it runs invoke directly. invoke first lets
 * bind fetch the remote service lazily, sends the request, then saves the settings store's token
 * under the info name.
 */
package com.uc.addon.engine;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.util.assistant.ErrorReporter;

import java.util.ArrayList;

/**
 * Addon session — holds an addon's entries and info and forwards calls
 * to its remote service once the loader is ready.
 */
public final class AddonSession {

    private ArrayList entries = new ArrayList();

    public AbstractAddon loader;

    AddonIcons info;

    private int priority;

    private String summary;

    String pageUrl;

    private String path;

    private String title;

    AddonService remote;

    /**
     * Passed with the title to getService in bind; its onChanged updates pageUrl and the thumbnail
     * when a different URL arrives.
     */
    private ServiceRequest callbackListener = new PageChangeListener(this);

    /**
     * Constructor with AddonMeta.
     */
    public AddonSession(AddonMeta meta) {
        AddonIcons icons = new AddonIcons();
        icons.title = meta.description;
        icons.icon = meta.icon;
        icons.thumbnail = meta.thumbnail;
        icons.name = meta.name;
        info = icons;
        title = meta.label;
        // The meta's size is kept as priority, and toMeta writes it back to size.
        priority = meta.size;
        summary = meta.summary;
        pageUrl = meta.url;
        path = meta.path;
    }

    /**
     * Return a clone of entries.
     */
    public final ArrayList getEntries() {
        // Shallow copy, so callers can add or remove items without changing this session's list,
        // though the entries themselves are shared.
        return (ArrayList) entries.clone();
    }

    /**
     * Set the plugin loader.
     */
    public final void setLoader(AbstractAddon abstractAddon) {
        // A null argument is ignored, so an already set loader is kept.
        if (abstractAddon != null) {
            loader = abstractAddon;
        }
    }

    /**
     * Add an AddonEntry.
     */
    public final void addEntry(AddonEntry addonEntry) {
        if (addonEntry != null) {
            entries.add(addonEntry);
        }
    }

    final void invoke(String action, BaseArg arg, IValueCallback valueCallback) {
        // bind only fetches a service while remote is null, so later calls reuse the first service
        // obtained.
        bind(loader);
        if (remote != null) {
            try {
                remote.request(action, arg, valueCallback);
                SettingsStore store = EngineGlobals.adapter.getWindowBridge();
                if (store != null) {
                    store.save(info.name, store.getToken());
                }
            } catch (Throwable unused) {
                // Failures from the request or the save are reported and swallowed, so the caller
                // never sees an exception.
                ErrorReporter.report();
            }
        }
    }

    /**
     * Convert to AddonMeta.
     */
    public final AddonMeta toMeta() {
        AddonMeta addonMeta = new AddonMeta();
        addonMeta.label = title;
        addonMeta.path = path;
        addonMeta.summary = summary;
        addonMeta.url = pageUrl;
        // Each entry contributes only its IntentFilter; the info name, icon and thumbnail are not
        // copied back into the meta.
        ArrayList list = new ArrayList();
        for (int i = 0; i < entries.size(); i++) {
            list.add(((AddonEntry) entries.get(i)).filter);
        }
        addonMeta.entries = list;
        addonMeta.size = priority;
        return addonMeta;
    }

    final void bind(AbstractAddon abstractAddon) {
        if (remote == null && abstractAddon != null) {
            // If getService returns null, remote stays null, invoke skips the request, and the
            // next bind tries again.
            remote = abstractAddon.getService(title, callbackListener);
        }
    }

    /**
     * Call a method on the remote service after ensuring it's loaded.
     */
    public final void call(String method, BaseArg arg, IValueCallback callback) {
        // Requires a loader set through setLoader before the first call.
        if (!loader.isLoaded()) {
            // In this branch the request is sent only once loading completes and
            // DeferredCall.onComplete runs invoke.
            loader.load(new DeferredCall(this, method, arg, callback));
            return;
        }
        invoke(method, arg, callback);
    }

}
