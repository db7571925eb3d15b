/*
 * Routes named resource lists and switches to handler objects built once in the static
 * initializer. The static methods and onUcParamChange share two maps, sHandlers and sAliases, and
 * hold no per-instance state. Callers pass a resource name and a payload, and the matching
 * handler's getState, isEnabled, setValue, setExtra or reset does the work. Parameter pushes
 * arrive through onUcParamChange, which feeds the value to a same-named handler and, for an alias
 * key, flips the enabled flag of the handler that alias points to.
 */
package com.uc.filter;

import com.uc.framework.NotificationCenter;
import com.uc.param.sync.UcParamListener;
import com.uc.util.text.StringUtils2;

import java.util.HashMap;

/**
 * Static registry from resource name to handler. Every lookup ignores unknown names or returns a
 * default.
 */
public final class ResourceSwitchManager implements UcParamListener {
    /**
     * Created only on the first getInstance call; the static methods never read it, because all
     * state lives in the two static maps.
     */
    private static ResourceSwitchManager sInstance = null;
    /**
     * Raw map keyed by resource name; every value is cast to ResourceHandler on lookup, so each
     * object put here must implement that interface.
     */
    private static HashMap sHandlers = new HashMap();
    /**
     * Maps a switch parameter name to the handler it turns on or off.
     */
    private static HashMap sAliases = new HashMap();

    static {
        // Entries differ only in constructor arguments: a ListMode, an optional helper that is
        // null for most entries, and a ContainsMatcher for most; the one-argument form leaves
        // helper and matcher unset.
        sHandlers.put("ResNetDisk", new SetFilter(ListMode.BLACK_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResAddonSignature", new SetFilter(ListMode.WHITE_LIST));
        sHandlers.put("ResDirectWap", new SetFilter(ListMode.WHITE_LIST));
        sHandlers.put("ResHtml5Video", new SetFilter(ListMode.WHITE_LIST, new SetRecorder(), new ContainsMatcher()));
        sHandlers.put("ResHttps", new SetFilter(ListMode.BLACK_LIST));
        sHandlers.put("ResCloudSafe", new SetFilter(ListMode.BLACK_LIST));
        sHandlers.put("ResWebAcList", new SetFilter(ListMode.WHITE_LIST, new SetRecorder(), new ContainsMatcher()));
        sHandlers.put("ResAlipayBlackList", new SetFilter(ListMode.WHITE_LIST, new CommaListFiller(), new ContainsMatcher()));
        sHandlers.put("ResBaiduVideoList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResH5Reader", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResRevertBaiduConverting", new SetFilter(ListMode.WHITE_LIST, new SetRecorder(), new ContainsMatcher()));
        sHandlers.put("ResH5VideoBlackList", new SetFilter(ListMode.BLACK_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResH5VideoCacheWhiteList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResDownloadModeList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResInterSpecialSiteUAList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        // ListFilter here and MapFilter for ResHUCRefer are the only handlers that are not
        // SetFilter, yet they are reached through the same ResourceHandler calls.
        sHandlers.put("ResReadModeList", new ListFilter(ListMode.WHITE_LIST));
        // ResHUCSwitch1 and ResHUCSwitch1XUA share one instance, so values, resets and the
        // x_ua_switch toggle affect both.
        SetFilter sharedFilter = new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher());
        sHandlers.put("ResHUCSwitch1", sharedFilter);
        sHandlers.put("ResHUCSwitch1XUA", sharedFilter);
        sHandlers.put("ResHUCSwitch3", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResHUCRefer", new MapFilter(ListMode.WHITE_LIST));
        sHandlers.put("ResFlvCdWhiteList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResRemoteVideoSniffList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResQvodBlackList", new SetFilter(ListMode.BLACK_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResImageModeList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResAppcenterIdBlackList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResPlayEventInterceptList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResAutoRequestFlvList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResLocalFoxyList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResShareUrlTranscodeList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResShareUrlTranscodeBackList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResRelatedVideoInPageList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResCoreVideoAutoFullscreenInPageList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResCoreCrossOriginWhiteList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResCoreCrossTargetWhiteList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));
        sHandlers.put("ResCoreCricketPromotionSiteList", new SetFilter(ListMode.WHITE_LIST, null, new ContainsMatcher()));

        // switch params that toggle an existing handler
        sAliases.put("addon_sl_switch", sHandlers.get("ResAddonSignature"));
        // Aliases hold the very objects from sHandlers, resolved here at load time, so these puts
        // must follow the handler puts or they would store null.
        sAliases.put("x_ua_switch", sHandlers.get("ResHUCSwitch1XUA"));
    }

    public static ResourceSwitchManager getInstance() {
        if (sInstance == null) {
            sInstance = new ResourceSwitchManager();
        }
        return sInstance;
    }

    /**
     * Unknown resources report ListMode.NO_LIST.
     */
    public static int getSwitchState(String resource, String key) {
        // For example, getSwitchState("ResHttps", key) returns whatever that handler's
        // getState(key) gives, while a misspelled name yields NO_LIST rather than an error.
        ResourceHandler handler = (ResourceHandler) sHandlers.get(resource);
        if (handler != null) {
            return handler.getState(key);
        }
        return ListMode.NO_LIST;
    }

    /**
     * Unknown keys count as on.
     */
    public static boolean isSwitchOn(String key) {
        // Only sHandlers is searched, so an alias key such as "x_ua_switch" is never found here
        // and reports true; pass the resource name, for example "ResHUCSwitch1XUA", to read the
        // state that alias sets.
        ResourceHandler handler = (ResourceHandler) sHandlers.get(key);
        return handler != null ? handler.isEnabled() : true;
    }

    /**
     * Values for unknown resource names are dropped.
     */
    public static void applyValue(String value, String item) {
        // Despite the parameter names, value is the resource name and item is the payload handed
        // to setValue.
        ResourceHandler recorder = (ResourceHandler) sHandlers.get(value);
        if (recorder != null) {
            recorder.setValue(item);
        }
    }
    
    /**
     * Same routing as applyValue, but the payload goes to setExtra; unknown resource names drop it
     * silently.
     */
    public static void applyExtra(String value, String item) {
        ResourceHandler holder = (ResourceHandler) sHandlers.get(value);
        if (holder != null) {
            holder.setExtra(item);
        }
    }

    /**
     * Clears a handler's entries before a list is applied again. Unknown names are ignored.
     */
    public static void refreshResource(String w) {
        ResourceHandler strategy = (ResourceHandler) sHandlers.get(w);
        if (strategy != null) {
            strategy.reset();
        }
    }

    /**
     * Empty values are rejected with false. A key may match both a handler and an alias, and then
     * both are updated.
     */
    @Override
    public final boolean onUcParamChange(int paramId, String key, String value) {
        // An empty value stops here, before either map is consulted, so neither the handler nor
        // the alias state changes.
        if (StringUtils2.isEmpty(value)) {
            return false;
        }
        ResourceHandler filter = (ResourceHandler) sHandlers.get(key);
        if (filter != null) {
            // The raw parameter string is passed unchanged; parsing is left to the handler.
            filter.setValue(value);
        }
        ResourceHandler properHandler = (ResourceHandler) sAliases.get(key);
        if (properHandler != null) {
            // addon_sl_switch is off only for "0" and on for any other value, and it announces the
            // change.
            if ("addon_sl_switch".equals(key)) {
                boolean on = true;
                // For example, "0" turns the switch off, while "2" or "false" leave it on.
                if (value.equals("0")) {
                    on = false;
                }
                properHandler.setEnabled(on);
                // The event is sent after setEnabled, so listeners run once the new flag has been
                // stored.
                NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ADDON_SIGNATURE_SWITCH_CHANGED));
            } else {
                // Other switches are on only for "1".
                properHandler.setEnabled(value.equals("1"));
            }
        }
        // Any non-empty value returns true, even when the key matched neither map and nothing was
        // updated.
        return true;
    }
}
