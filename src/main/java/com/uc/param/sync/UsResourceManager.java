/*
 * Keeps a list of resource items, made of one query item of type 0 plus type-1 items that each
 * hold named resource entries, and persists that list through the user-dir data store. The
 * singleton's constructor loads the list from the store, falls back to a legacy ini list, and then
 * makes sure a query item exists. onUsItemChange rebuilds the whole item list from a decoded
 * server payload. updateResource, the remove methods and the time setters edit single items or
 * entries. onUsItemChange, updateResource, touchItem and delayQueryItem set the dirty flag, and
 * onBusinessResult turns a pending change into an asynchronous save through ResourceSaveTask.
 */
package com.uc.param.sync;

import com.uc.business.BusinessResult;
import com.uc.param.BaseDataListener;
import com.uc.param.CdRecycleConfig;
import com.uc.param.ParamListener;
import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.cache.Asset;
import com.uc.cache.Entry;
import com.uc.cache.ItemList;
import com.uc.config.StoragePaths;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class UsResourceManager implements ParamListener, BaseDataListener
{
    /**
     * Created eagerly when the class is initialised, so the constructor's store read and any ini
     * fallback run on first use of the class.
     */
    private static UsResourceManager instance = new UsResourceManager();
    public boolean enabled = true;
    /**
     * Marks in-memory changes that have not been saved yet; only onBusinessResult clears it, after
     * posting a save. removeResource and removeResourceFromAll do not set it themselves.
     */
    private boolean dirty;
    public ResourceData resData;
    public int startTime;

    public static UsResourceManager getInstance()
    {
        return instance;
    }

    private UsResourceManager()
    {
        this.dirty = false;
        this.resData = new ResourceData();
        this.startTime = SystemUtil.getCurrentTime();
        boolean loaded;
        if (this.resData == null)
        {
            loaded = false;
        }
        else
        {
            // Same "us"/"resdata" key that ResourceSaveTask writes, so a list saved earlier is
            // read back here.
            DataResult stored = DataStore.forUserDir().readData("us", "resdata", false);
            if (stored != null)
                loaded = this.resData.parseFrom(stored);
            else
                loaded = false;
        }
        // Fall back to the legacy ini list when no stored data could be parsed
        if (!loaded)
        {
            String path = StoragePaths.getUsDataPath() + "usreslist.ini";
            File listFile = new File(path);
            if (listFile.exists())
            {
                // A null or empty result keeps the current items and queues no save.
                ArrayList readItems = new ResourceListReader(path).read();
                if ((readItems != null) && (!readItems.isEmpty()))
                {
                    ArrayList items = this.resData.items;
                    items.clear();
                    items.addAll(readItems);
                    // Stores the imported list under the data-store key, so a later load finds it
                    // there and does not need the ini fallback.
                    saveResDataAsync();
                }
            }
        }
        // Later calls find the query item by type 0, so one is added here when neither source
        // supplied it.
        if (getQueryItem() == null)
        {
            ArrayList items = this.resData.items;
            ResourceItem queryItem = new ResourceItem();
            queryItem.type = 0;
            queryItem.url = "http://query-server.example/usquery.php";
            items.add(queryItem);
        }
    }

    /**
     * Returns true once the write is queued with no delay, not when it completes. Because the task
     * reads resData when it runs, changes made before then are included.
     */
    public final boolean saveResDataAsync()
    {
        if (this.resData == null)
            return false;
        DataStore dataStore = DataStore.forUserDir();
        TaskScheduler.post(0, new ResourceSaveTask(this, dataStore));
        return true;
    }

    /**
     * Replaces the whole item list from a server payload. The entry labelled with the query URL
     * only refreshes the query item, and every other non-null entry becomes a new type-1 item, so
     * entries attached to former type-1 items are dropped. A null asset, an empty payload or a
     * parse failure returns with nothing changed and dirty left unset.
     */
    @Override
    public final void onUsItemChange(Asset asset)
    {
        if (asset == null)
            return;
        byte[] payload = ParamDecoder.decodePayload(asset);
        if ((payload == null) || (payload.length <= 0))
            return;
        ItemList itemList = new ItemList();
        if (!itemList.parseFrom(payload))
            return;
        ArrayList items = this.resData.items;
        ArrayList entries = itemList.items;
        ResourceItem queryItem = getQueryItem();
        String queryUrl = queryItem.url;
        // Locate the entry describing the query item itself
        int queryIndex;
        // Linear search for the first entry whose label equals the query URL; queryIndex ends as
        // -1 when none matches, when entries is null or when the query URL is empty.
        if ((entries != null) && (!StringUtils2.isEmpty(queryUrl)))
        {
            int size = entries.size();
            queryIndex = 0;
            while (true)
            {
                if (queryIndex >= size)
                {
                    queryIndex = -1;
                    break;
                }
                Entry entry = (Entry)entries.get(queryIndex);
                if ((entry != null) && (queryUrl.equals(entry.getLabel())))
                    break;
                queryIndex++;
            }
        }
        else
        {
            queryIndex = -1;
        }
        if (queryIndex >= 0)
        {
            // Taken out of entries so the loop below does not also turn it into a type-1 item.
            Entry queryEntry = (Entry)entries.remove(queryIndex);
            if ((queryItem != null) && (queryEntry != null))
            {
                // Only a positive offset replaces the expiry, and resetting time to now makes the
                // query item fresh again.
                if (queryEntry.offset > 0)
                    queryItem.expiry = queryEntry.offset;
                queryItem.time = SystemUtil.getCurrentTime();
                if (queryEntry.getNote() != null)
                    queryItem.note = queryEntry.getNote();
            }
        }
        // The query item is kept as the first element, ahead of the rebuilt items.
        items.clear();
        items.add(queryItem);
        // Null entries produce no item.
        for (Entry entry : (ArrayList<Entry>)entries)
        {
            ResourceItem item;
            if (entry == null)
            {
                item = null;
            }
            else
            {
                item = new ResourceItem();
                item.type = 1;
                item.url = entry.getLabel();
                item.note = entry.getNote();
                int expiry = entry.offset;
                // Offsets outside the configured range fall back to the default expiry.
                if ((expiry < CdRecycleConfig.minValue) || (expiry > CdRecycleConfig.maxValue))
                    expiry = CdRecycleConfig.defaultValue;
                item.expiry = expiry;
                // A length of 1 back-dates the item so it expires delay units from now. With
                // expiry 3600 and delay 600, time becomes now minus 3000, and isItemExpired turns
                // true 600 units later. When expiry is not above delay, time becomes now minus
                // delay, which already counts as expired.
                if (entry.length == 1)
                {
                    int age = item.expiry - CdRecycleConfig.delay;
                    if (age <= 0)
                        age = CdRecycleConfig.delay;
                    item.time = SystemUtil.getCurrentTime() - age;
                }
                else
                {
                    item.time = SystemUtil.getCurrentTime();
                }
            }
            if (item != null)
                items.add(item);
        }
        this.dirty = true;
    }

    /**
     * Returns the first item whose url equals the given one, or null for an empty url or when
     * nothing matches.
     */
    private ResourceItem findItemByUrl(String url)
    {
        if (StringUtils2.isEmpty(url))
            return null;
        ArrayList items = this.resData.items;
        if (items == null)
            return null;
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            ResourceItem item = (ResourceItem)iterator.next();
            if (StringUtils2.equalsString(item.url, url))
                return item;
        }
        return null;
    }

    /**
     * Returns the first item, in list order, that holds a resource with the given name.
     */
    public final ResourceItem findItemByResource(String name)
    {
        if (StringUtils2.isEmpty(name))
            return null;
        ArrayList items = this.resData.items;
        if ((items == null) || (items.isEmpty()))
            return null;
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            ResourceItem item = (ResourceItem)iterator.next();
            if ((item != null) && (findResourceIn(item.resources, name) != null))
                return item;
        }
        return null;
    }

    /**
     * Returns the first entry whose name equals the given one; the list must not be null.
     */
    private static ResourceEntry findResourceIn(ArrayList resources, String name)
    {
        Iterator iterator = resources.iterator();
        while (iterator.hasNext())
        {
            ResourceEntry resource = (ResourceEntry)iterator.next();
            if (resource.name.equals(name))
                return resource;
        }
        return null;
    }

    /**
     * With an empty url the name is removed from every item, and otherwise only from the first
     * item with that url. In each item only the first entry with that name is removed, and an
     * empty name removes nothing.
     */
    public final boolean removeResource(String url, String name)
    {
        boolean removed = false;
        if (!StringUtils2.isEmpty(name))
        {
            if (StringUtils2.isEmpty(url))
            {
                removed = removeResourceFromAll(name);
            }
            else
            {
                ResourceItem item = findItemByUrl(url);
                if (item != null)
                {
                    ArrayList resources = item.resources;
                    ResourceEntry resource = findResourceIn(resources, name);
                    if (resource != null)
                    {
                        resources.remove(resource);
                        removed = true;
                    }
                }
            }
        }
        return removed;
    }

    public final boolean removeResourceFromAll(String name)
    {
        boolean removed = false;
        if (!StringUtils2.isEmpty(name))
        {
            ArrayList items = this.resData.items;
            if ((items != null) && (!items.isEmpty()))
            {
                for (ResourceItem item : (ArrayList<ResourceItem>)items)
                {
                    if (item != null)
                    {
                        ArrayList resources = item.resources;
                        ResourceEntry resource = findResourceIn(resources, name);
                        if (resource != null)
                        {
                            resources.remove(resource);
                            removed = true;
                        }
                    }
                }
            }
        }
        return removed;
    }

    /** A resource that one of the kept items lists is handled here. */
    @Override
    public final boolean canHandle(String resCode)
    {
        return findResource(resCode) != null;
    }

    /** The server sent a listed resource: its entry in the query item is updated. */
    @Override
    public final void onItemChange(Asset item)
    {
        updateResource(null, item);
    }

    /**
     * Searches items in list order and returns the first matching entry, so when two items hold
     * the same name the earlier item wins.
     */
    public final ResourceEntry findResource(String name)
    {
        if (StringUtils2.isEmpty(name))
            return null;
        ArrayList items = this.resData.items;
        if ((items == null) || (items.isEmpty()))
            return null;
        for (ResourceItem item : (ArrayList<ResourceItem>)items)
        {
            if (item != null)
            {
                ResourceEntry resource = findResourceIn(item.resources, name);
                if (resource != null)
                    return resource;
            }
        }
        return null;
    }

    /**
     * An empty url targets the query item; otherwise the target is the item with that url, which
     * is created with the default expiry when missing. An existing entry with the same name is
     * replaced by the new one, which goes to the end of the entry list.
     */
    public final void updateResource(String url, Asset asset)
    {
        if (asset == null)
            return;
        String name = asset.getName();
        String resourceUrl = asset.getUrl();
        // An all-zero url marks the resource as removed
        if (!"00000000".equals(resourceUrl))
        {
            // An asset missing a name or url changes nothing and leaves dirty unset.
            if ((StringUtils2.isEmpty(name)) || (StringUtils2.isEmpty(resourceUrl)))
                return;
            int width = asset.width;
            ResourceEntry resource = new ResourceEntry();
            resource.name = name;
            resource.url = resourceUrl;
            resource.time = SystemUtil.getCurrentTime();
            ResourceItem item;
            if (StringUtils2.isEmpty(url))
                item = getQueryItem();
            else
                item = findItemByUrl(url);
            // With an empty url and no query item the new entry is dropped, though dirty is still
            // set below.
            if (item == null)
            {
                if (!StringUtils2.isEmpty(url))
                {
                    ResourceItem newItem;
                    if (StringUtils2.isEmpty(url))
                    {
                        newItem = null;
                    }
                    else
                    {
                        newItem = new ResourceItem();
                        newItem.type = 1;
                        newItem.url = url;
                        newItem.expiry = CdRecycleConfig.defaultValue;
                        newItem.time = SystemUtil.getCurrentTime();
                        newItem.resources.add(resource);
                    }
                    if (newItem != null)
                        this.resData.items.add(newItem);
                }
            }
            else
            {
                ArrayList resources = item.resources;
                ResourceEntry existing = findResourceIn(resources, resource.name);
                if (existing != null)
                    resources.remove(existing);
                resources.add(resource);
            }
        }
        else
        {
            // Removal goes through removeResource, so an empty url removes the name from every
            // item.
            removeResource(url, name);
        }
        this.dirty = true;
    }

    /**
     * Returns the first type-0 item, or null when none is present.
     */
    public final ResourceItem getQueryItem()
    {
        Iterator iterator = this.resData.items.iterator();
        while (iterator.hasNext())
        {
            ResourceItem item = (ResourceItem)iterator.next();
            if (item.type == 0)
                return item;
        }
        return null;
    }

    /**
     * Uses the absolute difference, so a stored time in the future also counts once it is expiry
     * units away. With time 1000 and expiry 300, now 1250 is not expired, while now 1300 or now
     * 700 is.
     */
    public static boolean isItemExpired(ResourceItem item)
    {
        return Math.abs(SystemUtil.getCurrentTime() - item.time) >= item.expiry;
    }

    /**
     * Stamps the item and each of its entries with the current time, which restarts its expiry.
     */
    public final void touchItem(ResourceItem item)
    {
        setItemTime(item, SystemUtil.getCurrentTime());
        this.dirty = true;
    }

    /**
     * Sets the time of the item and of every non-null entry it holds to the given value.
     */
    private static void setItemTime(ResourceItem item, int time)
    {
        item.time = time;
        Iterator iterator = item.resources.iterator();
        while (iterator.hasNext())
        {
            ResourceEntry resource = (ResourceEntry)iterator.next();
            if (resource != null)
                resource.time = time;
        }
    }

    /**
     * Does nothing when there is no query item. Example: with expiry 3600 at now 10000 the item's
     * time becomes 7000, so it turns expired at 10600.
     */
    public final void delayQueryItem()
    {
        ResourceItem queryItem = getQueryItem();
        if (queryItem != null)
        {
            // Back-date the query item so it becomes due 600 time units from now
            setItemTime(queryItem, SystemUtil.getCurrentTime() - queryItem.expiry + 600);
            this.dirty = true;
        }
    }

    /**
     * Saves only when something changed since the last save. The flag is cleared right after
     * posting, and changes made before the task runs are still written because the task reads
     * resData at that point.
     */
    @Override
    public final void onBusinessResult(BusinessResult result)
    {
        if (this.dirty)
        {
            saveResDataAsync();
            this.dirty = false;
        }
    }
}
