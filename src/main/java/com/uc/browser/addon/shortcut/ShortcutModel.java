/*
 * Holds the shortcut panel's state and storage. Static maps keep each addon's entry string and the
 * dismissed recommendation ids. Entries are mirrored into the addon_shortcut_panel preferences by
 * tasks posted to one named handler, which runs them in posting order. The flags word uses 1 for
 * enabled and 2 for active addons and is persisted under one setting key. getAddons merges addons
 * answering the addon-bar action with installed native addons missing from that query, sorted by
 * install time.
 */
package com.uc.browser.addon.shortcut;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.MelvaLor.model.SettingFlags;
import com.uc.addon.adapter.AddonStateListener;
import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonIcons;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonListener;
import com.uc.addon.engine.AddonSession;
import com.uc.addon.engine.AddonWrapper;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.addon.mgr.AddonRecommendManager;
import com.uc.browser.addon.mgr.Location;
import com.uc.framework.AddonManager;
import com.uc.framework.NamedHandler;
import com.uc.util.assistant.TaskScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class ShortcutModel
{

    /**
     * Prefers the timestamp from the session's loader and falls back to the installed addon found
     * by icon-info name. -1 means unknown and stays for a null entry or one without info, so such
     * entries sort first.
     */
    static long getInstallTime(AddonEntry addonentry)
    {
        long l;
        if(addonentry == null)
        {
            l = -1L;
        } else
        {
            if(addonentry.session != null)
            {
                AddonSession addonsession = addonentry.session;
                if(addonsession.loader != null)
                    l = addonsession.loader.getInfo().timeStamp;
                else
                    l = -1L;
            } else
            {
                l = -1L;
            }
            if(l == -1L && addonentry.getInfo() != null)
                l = AddonManager.getInstance().findAddon(addonentry.getInfo().name).getAddonInfo().timeStamp;
        }
        return l;
    }

    /**
     * Ids that are already dismissed are skipped up front. The do-while advances until a
     * recommendation's addon_id equals s, then marks s dismissed, and returns if the list runs out
     * first.
     */
    static void dismissIfRecommended(ShortcutModel shortcutmodel, String s)
    {
        if(s != null && !dismissed.containsKey(s))
        {
            ArrayList arraylist = getRecommendedAddons();
            if(arraylist != null && arraylist.size() > 0)
            {
                Iterator iterator = arraylist.iterator();
                do
                {
                    if(!iterator.hasNext())
                        return;
                } while(!s.equals(((AddonRecommendInfo)iterator.next()).addon_id));
                shortcutmodel.markDismissed(s);
            }
        }
    }

    /**
     * Saves the flags as a long under the same key that loadShortcutFlags reads.
     */
    static void saveFlags(int i)
    {
        SettingFlags.setLongValue("key_addon_shortcut_model_flag", i);
    }

    /**
     * Clears bit 2, the active bit, in place and returns the new word, which callers then pass to
     * saveFlags.
     */
    static int clearActiveFlag(ShortcutModel shortcutmodel)
    {
        return shortcutmodel.flags &= ~2;
    }

    static int setActiveFlag(ShortcutModel shortcutmodel)
    {
        return shortcutmodel.flags |= 2;
    }

    /**
     * flags starts at 1, which means enabled, until loadShortcutFlags reads a stored value. The
     * context is set before both listeners are registered, so engine events can reach a model that
     * is fully set up.
     */
    public ShortcutModel(Context context1)
    {
        flags = 1;
        loaded = false;
        hotList = new ArrayList();
        activeAddons = new HashMap();
        addonListener = new ShortcutAddonListener(this);
        adapterListener = new ShortcutAddonCallback(this);
        context = context1;
        AddonManager.getInstance().attachAddon(adapterListener, "addon.action.ADDON_BAR_EVENT");
        AddonManager.getInstance().addAddonListener(addonListener);
    }

    static void post(Runnable runnable)
    {
        handler.post(runnable);
    }

    final void loadShortcutFlags()
    {
        // The guard makes this run once per instance, and a negative stored value leaves the
        // current flags as they are.
        if(loaded)
            return;
        loaded = true;
        int i = (int)SettingFlags.getLongValue("key_addon_shortcut_model_flag");
        if(i >= 0)
            flags = i;
        new StringBuilder("loadShortcutModelFlag mFlags = ").append(flags);
    }

    public final boolean isModelEnabled()
    {
        // Tests bit 1; the 0xffff mask leaves that bit unchanged. For example, flags 1 and 3 count
        // as enabled, while 0 and 2 do not.
        return 1 == (1 & 0xffff & flags);
    }

    /**
     * Clears the enabled bit (mask -2) and the active bit (mask -3), empties activeAddons and
     * saves the flags. It then rebuilds the in-memory entries from the list and queues one
     * SavePrefsTask with a separate map of the same pairs. Addons missing from the list lose their
     * in-memory entry here.
     */
    public final void saveShortcutList(ArrayList arraylist)
    {
        flags = flags & -2;
        flags = flags & -3;
        synchronized(activeAddons)
        {
            activeAddons.clear();
        }
        SettingFlags.setLongValue("key_addon_shortcut_model_flag", flags);
        if(callback != null)
        {
            int i = ShortcutEvents.CLEARED;
        }
        HashMap hashmap = new HashMap();
        entries.clear();
        String s;
        Iterator iterator = arraylist.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ShortcutItem shortcutitem = (ShortcutItem)iterator.next();
            s = buildEntryValue(shortcutitem);
            if(s != null)
            {
                entries.put(shortcutitem.addonId, s);
                hashmap.put(shortcutitem.addonId, s);
            }
        } while(true);
        post(new SavePrefsTask(this, hashmap));
    }

    /**
     * Drops the entry from memory at once and from prefs later on the handler, so getValue returns
     * null and parseIsNew gives true straight away.
     */
    public final void removeEntry(String s)
    {
        entries.remove(s);
        post(new RemovePrefTask(this, s));
    }

    /**
     * The in-memory dismissal takes effect at once. MarkDismissedTask is queued behind any earlier
     * pref tasks on the same handler.
     */
    final void markDismissed(String s)
    {
        dismissed.put(s, s);
        post(new MarkDismissedTask(this, s));
    }

    /**
     * Reads only the in-memory map, and a null id returns null without a lookup.
     */
    public static String getValue(String s)
    {
        String s1 = null;
        if(s != null)
            s1 = (String)entries.get(s);
        return s1;
    }

    // Entries are stored as "cellX:<x>#cellY:<y>#isNew:<flag>"
    static String buildEntryValue(ShortcutItem shortcutitem)
    {
        String s = null;
        if(shortcutitem != null)
        {
            // The static builder is emptied before each use. For cellX 2, cellY 0 and isNew false,
            // the result is cellX:2#cellY:0#isNew:false.
            builder.delete(0, builder.length());
            builder.append("cellX").append(":").append(shortcutitem.cellX).append("#").append("cellY").append(":").append(shortcutitem.cellY).append("#").append("isNew").append(":").append(shortcutitem.isNew);
            s = builder.toString();
        }
        return s;
    }

    /**
     * Splits on # into pairs, cuts each at its first colon and reads isNew. A null value, a
     * missing key or an empty isNew gives true, and any text other than true (case ignored) gives
     * false. For example, cellX:2#cellY:0#isNew:false gives false.
     */
    public static boolean parseIsNew(String s)
    {
        HashMap hashmap = new HashMap();
        boolean flag;
        if(s != null)
        {
            for(StringTokenizer stringtokenizer = new StringTokenizer(s, "#"); stringtokenizer.hasMoreTokens();)
            {
                String s1 = stringtokenizer.nextToken();
                if(s1 != null)
                {
                    int i = s1.indexOf(":");
                    if(i >= 0)
                    {
                        String s2 = s1.substring(0, i);
                        String s3 = s1.substring(i + 1);
                        if(s2 != null && s3 != null)
                            hashmap.put(s2, s3);
                    }
                }
            }

        }
        s = (String)hashmap.get("isNew");
        flag = true;
        if(s != null)
            if(s.length() > 0)
                flag = Boolean.valueOf(s).booleanValue();
            else
                flag = true;
        return flag;
    }

    /**
     * Queries addons answering the addon-bar action. ENABLED returns them sorted by install time.
     * HOT returns the live hotList from the last other call, which is empty before that call. Any
     * other type rebuilds hotList from installed addons that containsAddon reports absent from the
     * query, wraps each as a NativeAddonEntry carrying its enabled state, appends them to a copy
     * and sorts the result.
     */
    public final ArrayList getAddons(int i)
    {
        AddonManager addonmanager = AddonManager.getInstance();
        Intent intent = new Intent("addon.action.ADDON_BAR_EVENT");
        ArrayList arraylist = addonmanager.addonProvider.queryAddons(intent);
        int j = AddonListType.ENABLED;
        if(i == j)
        {
            sortByTime(arraylist);
        } else
        {
            int k = AddonListType.HOT;
            if(i == k)
            {
                arraylist = hotList;
            } else
            {
                ArrayList arraylist1 = new ArrayList();
                if(arraylist != null)
                    arraylist1.addAll(arraylist);
                ArrayList arraylist2 = AddonManager.getInstance().getAddonList();
                // hotList is cleared even when the installed list is null, so HOT then returns an
                // empty list.
                hotList.clear();
                if(arraylist2 != null)
                {
                    Iterator iterator = arraylist2.iterator();
                    do
                    {
                        if(!iterator.hasNext())
                            break;
                        AddonWrapper addonwrapper = (AddonWrapper)iterator.next();
                        if(addonwrapper != null)
                        {
                            AddonInfo addoninfo = addonwrapper.getAddonInfo();
                            if(addoninfo != null && containsAddon(addoninfo.id, arraylist1))
                            {
                                AddonEntry addonentry = NativeAddonEntry.create(addonwrapper);
                                if(addonentry != null)
                                    addonentry.enabled = addonwrapper.isEnabled();
                                if(addonentry != null)
                                    hotList.add(addonentry);
                            }
                        }
                    } while(true);
                    arraylist1.addAll(hotList);
                }
                sortByTime(arraylist1);
                arraylist = arraylist1;
            }
        }
        return arraylist;
    }

    private void sortByTime(ArrayList arraylist)
    {
        // Sorts in place and skips null or empty lists. Collections.sort is stable, so entries
        // with equal times keep their query order.
        if(arraylist != null && arraylist.size() != 0)
            Collections.sort(arraylist, new AddonOrderComparator(this));
    }

    // Returns true when no entry of the list has the given addon id
    private static boolean containsAddon(String s, ArrayList arraylist)
    {
        // A null id returns false, so that addon never joins the hot list. Matching compares each
        // entry's icon-info name with the addon id.
        if(s != null)
        {
            Iterator iterator = arraylist.iterator();
            AddonEntry addonentry;
            do
            {
                if(!iterator.hasNext())
                    break;
                addonentry = (AddonEntry)iterator.next();
                if(addonentry != null)
                {
                    AddonIcons addonicons = addonentry.getInfo();
                    if(addonicons != null && s.equals(addonicons.name))
                        return false;
                }
            } while(true);
            return true;
        }
        return false;
    }

    /**
     * Keeps recommendations that have an icon and a location whose name contains the addon-bar
     * action. The inner break adds each one at most once. A null or empty source gives null rather
     * than an empty list.
     */
    static ArrayList getRecommendedAddons()
    {
        ArrayList arraylist = AddonRecommendManager.getRecommendList();
        ArrayList arraylist1;
        if(arraylist != null && arraylist.size() > 0)
        {
            arraylist1 = new ArrayList();
            for(Iterator iterator = arraylist.iterator(); iterator.hasNext();)
            {
                AddonRecommendInfo addonrecommendinfo = (AddonRecommendInfo)iterator.next();
                if(addonrecommendinfo != null && addonrecommendinfo.icon != null && addonrecommendinfo.locations != null)
                {
                    for(Iterator iterator1 = addonrecommendinfo.locations.iterator(); iterator1.hasNext();)
                    {
                        Location location = (Location)iterator1.next();
                        if(location.name != null && location.name.contains("addon.action.ADDON_BAR_EVENT"))
                        {
                            arraylist1.add(addonrecommendinfo);
                            break;
                        }
                    }
                }
            }
        } else
        {
            arraylist1 = null;
        }
        return arraylist1;
    }

    /**
     * Turns undismissed recommendations into RecommendItems. The result is null when there are
     * none, and an empty list when every one is dismissed.
     */
    public static ArrayList getHotAddonInfos()
    {
        ArrayList arraylist1 = null;
        ArrayList arraylist = getRecommendedAddons();
        if(arraylist != null && arraylist.size() > 0)
        {
            arraylist1 = new ArrayList();
            for(Iterator iterator = arraylist.iterator(); iterator.hasNext();)
            {
                AddonRecommendInfo addonrecommendinfo = (AddonRecommendInfo)iterator.next();
                if(!dismissed.containsKey(addonrecommendinfo.addon_id))
                {
                    RecommendItem recommenditem = new RecommendItem();
                    recommenditem.icon = addonrecommendinfo.icon;
                    recommenditem.addonId = addonrecommendinfo.addon_id;
                    recommenditem.title = addonrecommendinfo.addon_name;
                    recommenditem.url = addonrecommendinfo.url;
                    recommenditem.page = addonrecommendinfo.page;
                    recommenditem.description = addonrecommendinfo.description;
                    arraylist1.add(recommenditem);
                }
            }
        }
        return arraylist1;
    }

    public static void dumpEntries()
    {
        if(entries.size() > 0 && entries.keySet() != null)
        {
            for(String s : (Set<String>)entries.keySet())
            {
                String s1 = (String)entries.get(s);
                new StringBuilder(" key = ").append(s).append(" value = ").append(s1);
            }
        }
    }

    /**
     * Static, so every model instance and every pref task share one entry map keyed by addon id.
     */
    static final HashMap entries = new HashMap();
    private static final StringBuilder builder = new StringBuilder();
    /**
     * Dismissed recommendation ids, with each key equal to its value. markDismissed fills it, and
     * getHotAddonInfos and dismissIfRecommended read it.
     */
    static final HashMap dismissed = new HashMap();
    /**
     * One named handler on the TaskScheduler looper runs all posted pref tasks in posting order.
     */
    private static final Handler handler = new NamedHandler(ShortcutModel.class.getName() + "101", TaskScheduler.getLooper());
    /**
     * The view, set on the first open. While it is null, listener refreshes are skipped.
     */
    AddonPanel panel;
    ShortcutCallback callback;
    /**
     * Bit value 1 marks the model enabled and 2 marks tracked active addons, stored under
     * key_addon_shortcut_model_flag.
     */
    int flags;
    Context context;
    private boolean loaded;
    private ArrayList hotList;
    /**
     * Ids of addons that activated while the model was not enabled, with each key equal to its
     * value. saveShortcutList clears it, and onAdded removes ids one at a time.
     */
    HashMap activeAddons;
    private AddonListener addonListener;
    private AddonStateListener adapterListener;

}
