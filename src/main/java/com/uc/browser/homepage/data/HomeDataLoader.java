/*
 * Turns homepage navigation data, delivered as parameter assets, into HomeCardData cards and
 * HomeEntry site items. onUsItemChange decodes each asset: the "lp_navi" asset is parsed by
 * cacheMessage into a Channel plus a list of ucf attribute maps, other assets wait in pendingBytes
 * by name, and assets with height 1 are also saved to ParamStore. A successful business result
 * then runs buildCards, which uses up both pending maps, clears its state and sets dataReady
 * before the callback gets singleMode with "lp_navi". visibleKeys limits which asset names
 * canHandle accepts.
 */
package com.uc.browser.homepage.data;

import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.business.BusinessResult;
import com.uc.param.BaseDataListener;
import com.uc.param.sync.ParamChangeListener;
import com.uc.param.sync.ParamDecoder;
import com.uc.param.sync.ParamStore;
import com.uc.cache.Asset;
import com.uc.cache.Channel;
import com.uc.cache.ChunkInfo;
import com.uc.cache.LinkInfo;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class HomeDataLoader extends ParamChangeListener implements BaseDataListener {
    /**
     * Lazily created single instance, shared by all callers of getInstance.
     */
    private static HomeDataLoader instance;
    HomepageCallback listener = null;
    public ArrayList cardItems = new ArrayList();
    public ArrayList siteItems = new ArrayList();
    public boolean dataReady = false;
    /**
     * Decoded payloads waiting for buildCards, keyed by asset name; values missing here are loaded
     * from ParamStore instead.
     */
    private HashMap pendingBytes = new HashMap();
    /**
     * Asset names that canHandle accepts; set by setVisibleKeys or, while empty, from the values
     * of the navigation list.
     */
    private HashSet visibleKeys = new HashSet();
    /**
     * Holds "msg" (the parsed Channel) and "ucf_list" (its attribute maps) between cacheMessage
     * and buildCards.
     */
    private HashMap pendingMessages = new HashMap();

    private HomeDataLoader() {
        super();
    }

    /**
     * Creates the instance on the first call; the class lock makes concurrent first calls share
     * that one instance.
     */
    public static synchronized HomeDataLoader getInstance() {
        HomeDataLoader homeDataLoader;
        synchronized (HomeDataLoader.class) {
            if (instance == null) {
                instance = new HomeDataLoader();
            }
            homeDataLoader = instance;
        }
        return homeDataLoader;
    }

    @Override
    public final void onBusinessResult(BusinessResult businessResult) {
        // Cards are rebuilt only for result code 0 and only after cacheMessage has stored a
        // message, and the callback fires only then.
        if (businessResult != null && businessResult.resultCode == 0 && !this.pendingMessages.isEmpty()) {
            buildCards();
            if (this.listener != null) {
                this.listener.onResult(LayoutMode.singleMode, "lp_navi");
            }
        }
    }

    @Override
    public final void onItemChange(Asset asset) {
        onUsItemChange(asset);
    }

    /**
     * Replaces the whole set with the list's non-empty strings; a null or non-ArrayList argument
     * leaves the set as it was, and every element must be a String.
     */
    public final void setVisibleKeys(Object obj) {
        if (obj != null && (obj instanceof ArrayList)) {
            ArrayList arrayList = (ArrayList) obj;
            this.visibleKeys.clear();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (StringUtils2.isNotEmpty(str)) {
                    this.visibleKeys.add(str);
                }
            }
        }
    }

    @Override
    public final boolean canHandle(String str) {
        if (StringUtils2.isEmpty(str)) {
            return false;
        }
        return this.visibleKeys.contains(str);
    }

    @Override
    public final void onUsItemChange(Asset asset) {
        if (asset != null) {
            String str = asset.getName();
            // The navigation asset is parsed right away and never enters pendingBytes.
            boolean equalsIgnoreCase = "lp_navi".equalsIgnoreCase(str);
            byte[] data = ParamDecoder.decodePayload(asset);
            if (data != null) {
                // Only assets whose height is 1 are persisted, and the save is posted as a task.
                if (asset.height == 1) {
                    TaskScheduler.post(0, new DataSaveTask(this, str, data));
                }
                if (!equalsIgnoreCase) {
                    this.pendingBytes.put(str, data);
                }
            }
            // cacheMessage runs even when decoding gave null, which keeps the previous message,
            // and the change notification is dispatched either way.
            if (equalsIgnoreCase) {
                cacheMessage(data);
                NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_NAVI_DATA_CHANGED));
            }
        }
    }

    /**
     * Uses the pending message once: it clears both result lists, walks the ucf list in order and
     * handles each entry by its type, then clears all pending state, so a second call without new
     * data does nothing.
     */
    public final void buildCards() {
        if (!this.pendingMessages.isEmpty()) {
            this.cardItems.clear();
            this.siteItems.clear();
            // Without a "msg" entry no cards are built, yet the lists stay cleared and dataReady
            // still becomes true.
            Channel message = (Channel) this.pendingMessages.remove("msg");
            if (message != null) {
                ArrayList arrayList = (ArrayList) this.pendingMessages.remove("ucf_list");
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        HashMap hashMap = (HashMap) it.next();
                        // Entries without a type attribute are skipped.
                        String str = (String) hashMap.get("type");
                        if (str != null) {
                            // show_sites entries expand into HomeEntry site items, and every other
                            // type becomes one card.
                            if (layoutFor(str) == 0) {
                                if (hashMap != null) {
                                    // Site items get type 0 when layout is "text" in any case, and
                                    // 1 otherwise.
                                    boolean equalsIgnoreCase = "text".equalsIgnoreCase((String) hashMap.get("layout"));
                                    String value = (String) hashMap.get("value");
                                    // Freshly delivered bytes come first and the stored copy is
                                    // the fallback; with neither, the entry is skipped.
                                    byte[] data = (byte[]) this.pendingBytes.remove(value);
                                    if (data == null) {
                                        data = ParamStore.load(value);
                                        if (data == null) {
                                            continue;
                                        }
                                    }
                                    Channel channel = new Channel();
                                    // The title of the site payload holds its own ucf markup, and
                                    // each element becomes one site item whose images are looked
                                    // up in the same channel.
                                    if (channel.parseFrom(data)) {
                                        Iterator it2 = parseUcfList(channel.getTitle()).iterator();
                                        while (it2.hasNext()) {
                                            HashMap hashMap2 = (HashMap) it2.next();
                                            HomeEntry homeEntry = new HomeEntry();
                                            byte[] bArr;
                                            if ((bArr = findImage(channel, (String) hashMap2.get("img_front"))) != null) {
                                                homeEntry.icon = BitmapUtils.decode(bArr);
                                            }
                                            if ((bArr = findImage(channel, (String) hashMap2.get("img_background"))) != null) {
                                                homeEntry.background = BitmapUtils.decode(bArr);
                                            }
                                            homeEntry.title = (String) hashMap2.get("title");
                                            homeEntry.url = (String) hashMap2.get("value");
                                            homeEntry.type = !equalsIgnoreCase ? 1 : 0;
                                            this.siteItems.add(homeEntry);
                                        }
                                    }
                                }
                                continue;
                            }
                            if (message != null && hashMap != null) {
                                HomeCardData homeCardData = new HomeCardData();
                                byte[] icon = findImage(message, (String) hashMap.get("img_front"));
                                if (icon != null) {
                                    homeCardData.icon = BitmapUtils.decode(icon);
                                }
                                homeCardData.layoutType = layoutFor((String) hashMap.get("type"));
                                String value = (String) hashMap.get("value");
                                // A card without a value is still added, holding only its icon and
                                // layout type.
                                if (value != null) {
                                    // Removing the bytes means each value's payload is used at
                                    // most once per build.
                                    byte[] data = (byte[]) this.pendingBytes.remove(value);
                                    homeCardData.cacheKey = value;
                                    // iconUrl is "ext:lp:" plus the value when the bytes were
                                    // fresh or the stored file exists: value "abc" gives
                                    // "ext:lp:abc".
                                    if (data == null) {
                                        String path = ParamStore.getFilePath(value);
                                        if (new File(path).exists()) {
                                            homeCardData.iconUrl = "ext:lp:" + value;
                                        }
                                        data = ParamStore.load(value);
                                        // A card whose payload is missing or fails to parse is
                                        // skipped and never added.
                                        if (data == null) {
                                            continue;
                                        }
                                    } else {
                                        homeCardData.iconUrl = "ext:lp:" + value;
                                    }
                                    Channel channel = new Channel();
                                    if (!channel.parseFrom(data)) {
                                        continue;
                                    }
                                    // Title comes from the subtitle, url from the header and
                                    // cachedDesc from the footer, each null when its source is.
                                    homeCardData.title = channel.getSubtitle();
                                    homeCardData.url = channel.header == null ? null : channel.header.toString();
                                    homeCardData.cachedDesc = channel.footer == null ? null : channel.footer.toString();
                                    ArrayList tags = channel.tags;
                                    if (tags != null && tags.size() > 0) {
                                        Iterator it3 = tags.iterator();
                                        while (it3.hasNext()) {
                                            String tag = ((ProtoMessage) it3.next()).toString();
                                            if (tag != null) {
                                                homeCardData.items.add(tag);
                                            }
                                        }
                                    }
                                    ArrayList links = channel.items;
                                    if (links != null && links.size() > 0) {
                                        Iterator it4 = links.iterator();
                                        while (it4.hasNext()) {
                                            InfoReader infoReader = new InfoReader((LinkInfo) it4.next());
                                            homeCardData.children.add(infoReader);
                                        }
                                    }
                                }
                                this.cardItems.add(homeCardData);
                            }
                        }
                    }
                }
            }
            // Leftover bytes for values that are not in the list are thrown away too.
            this.pendingBytes.clear();
            this.pendingMessages.clear();
            this.visibleKeys.clear();
            this.dataReady = true;
        }
    }

    /**
     * Parses the navigation payload and, if parsing fails, leaves pending state untouched.
     */
    public final void cacheMessage(byte[] bArr) {
        if (bArr != null) {
            Channel channel = new Channel();
            if (channel.parseFrom(bArr)) {
                ArrayList list = parseUcfList(channel.getTitle());
                // The list's values fill visibleKeys only while the set is empty, so keys given
                // through setVisibleKeys take precedence.
                if (this.visibleKeys.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String str = (String) ((HashMap) it.next()).get("value");
                        if (StringUtils2.isNotEmpty(str)) {
                            this.visibleKeys.add(str);
                        }
                    }
                }
                // Overwrites any message that buildCards has not yet used.
                this.pendingMessages.put("msg", channel);
                this.pendingMessages.put("ucf_list", list);
            }
        }
    }

    /**
     * Collects each element named ucf (any case) as a map of its non-blank attributes, trimmed;
     * elements with no such attribute are left out. Null or empty input gives an empty list, and
     * markup the parser rejects gives whatever was gathered before the error.
     */
    private static ArrayList parseUcfList(String str) {
        ArrayList arrayList = new ArrayList();
        if (str == null || str.length() == 0) {
            return arrayList;
        }
        // Escape ampersands so the parser accepts the markup.
        str = str.replaceAll("&", "&amp;");
        try {
            XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
            newPullParser.setInput(new ByteArrayInputStream(str.getBytes("UTF-8")), "UTF-8");
            // Depth is 0 before the first event, so the loop ends at the end of the document or at
            // an end tag at or above that depth.
            int depth = newPullParser.getDepth();
            while (true) {
                int next = newPullParser.next();
                // In XmlPullParser, 1 is END_DOCUMENT and 3 is END_TAG.
                if (next == 1 || (next == 3 && newPullParser.getDepth() <= depth)) {
                    return arrayList;
                }
                // With END_DOCUMENT, END_TAG (3) and TEXT (4) ruled out, next() can only have
                // returned START_TAG here, so getName is non-null.
                if (next != 3 && next != 4 && newPullParser.getName().equalsIgnoreCase("ucf")) {
                    HashMap hashMap = new HashMap();
                    int attributeCount = newPullParser.getAttributeCount();
                    for (int i = 0; i < attributeCount; i++) {
                        String attributeName = newPullParser.getAttributeName(i);
                        String attributeValue = newPullParser.getAttributeValue(i);
                        if (!(attributeName == null || attributeValue == null || attributeValue.trim().length() <= 0)) {
                            hashMap.put(attributeName, attributeValue.trim());
                        }
                    }
                    if (!hashMap.isEmpty()) {
                        arrayList.add(hashMap);
                    }
                }
            }
        } catch (XmlPullParserException e2) {
            ErrorReporter.reportSilent();
        } catch (IOException e3) {
            ErrorReporter.reportSilent();
        }
        return arrayList;
    }

    /**
     * Ignoring case, show_sites maps to 0 and show_link to 2, and anything else, null included,
     * maps to 1.
     */
    private static int layoutFor(String str) {
        if ("show_sites".equalsIgnoreCase(str)) {
            return 0;
        }
        return "show_link".equalsIgnoreCase(str) ? 2 : 1;
    }

    /**
     * Returns the chunk of the first entry whose ref matches the name ignoring case; a null name
     * or no match gives null.
     */
    private static byte[] findImage(Channel channel, String str) {
        Iterator it = channel.entries.iterator();
        while (it.hasNext()) {
            ChunkInfo chunkInfo = (ChunkInfo) it.next();
            if (str != null && str.equalsIgnoreCase(chunkInfo.ref == null ? null : chunkInfo.ref.toString())) {
                return chunkInfo.chunk;
            }
        }
        return null;
    }
}
