/*
 * Holds a fixed list of add-on identifiers, filled by the private constructor when the static
 * block creates the single instance, and answers membership checks on it; a null identifier is
 * never whitelisted.
 */
package com.uc.addon.adapter;

import java.util.ArrayList;

/**
 * Whitelist holder.
 * 
 */
public final class AddonWhitelist {
    private final static ArrayList whitelist;
    private final static AddonWhitelist instance;
    
    static {
        // The list must exist before the instance is built, because the constructor adds to it.
        whitelist = new ArrayList();        
        instance = new AddonWhitelist();
    }
    
    private AddonWhitelist() {
        whitelist.add("com.ucaddon.videomgmtaddon");
        whitelist.add("com.uc.addon.indoorsmanwelfare");
    }
    
    public static AddonWhitelist getInstance() {
        return instance;
    }
    
    public static boolean isWhitelisted(String addonIdentifier) {
        if (addonIdentifier == null) {
            return false;
        }
        return whitelist.contains(addonIdentifier);
    }
}
