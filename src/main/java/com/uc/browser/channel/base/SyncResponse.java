/*
 * Turns one ResponseContent back into browser records. The constructor copies the head fields,
 * decoding token and signature. When both body and itemMap are present, applyItems converts each
 * ItemResult into records in items. For non-request responses, applyExtraItems also converts
 * ExtraItem entries into records in extraItems. itemMap maps entry ids to the SyncEntry objects
 * that were sent, and that is how a result finds its original record. parseItem decodes payloads
 * according to the response type: 5001, 5003 or 5002.
 */
package com.uc.browser.channel.base;

import com.uc.browser.channel.data.ChannelRecord;
import com.uc.browser.channel.proto.BookmarkData;
import com.uc.browser.channel.proto.ChannelData;
import com.uc.browser.channel.proto.ExtraItem;
import com.uc.browser.channel.proto.ItemData;
import com.uc.browser.channel.proto.ItemResult;
import com.uc.browser.channel.proto.ResponseBody;
import com.uc.browser.channel.proto.ResponseContent;
import com.uc.browser.channel.proto.ResponseHead;
import com.uc.browser.channel.proto.WidgetData;
import com.uc.browser.channel.widget.WidgetInfo;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;

public final class SyncResponse {
    public int flag;
    public ArrayList extraItems;
    public int resultCode;
    public int serverTime;
    public int mode;
    public String token;
    /**
     * Selects the parseItem branch. Any value other than 5001, 5002 or 5003 makes parseItem return
     * null.
     */
    int type;
    private String signature;
    private int version;
    /**
     * Maps an entry id to the SyncEntry that was sent. When it is null, no items are applied and
     * resultCode is forced to 0.
     */
    private HashMap itemMap;
    public boolean isRequest;
    public ArrayList items;

    /**
     * Builds an empty response of the given type, with mode and flag set to 1, isRequest false and
     * itemMap null.
     */
    SyncResponse(int type) {
        super();
        mode = 1;
        flag = 1;
        isRequest = false;
        items = new ArrayList();
        extraItems = new ArrayList();
        this.type = type;
    }

    /**
     * Copies the head fields first, because applyItems and parseItem read type and resultCode.
     */
    SyncResponse(ResponseContent response, HashMap itemMap, boolean isRequest) {
        super();
        this.mode = 1;
        this.flag = 1;
        this.isRequest = false;
        this.items = new ArrayList();
        this.extraItems = new ArrayList();
        this.isRequest = isRequest;
        this.itemMap = itemMap;
        ResponseHead head = response.head;
        ResponseBody content = response.body;
        this.resultCode = head.resultCode;
        this.type = head.type;
        this.version = head.version;
        this.serverTime = head.serverTime;
        this.token = FingerprintUtil.decodeText(head.token);
        this.signature = FingerprintUtil.decodeText(head.signature);
        // Items are applied only when both body and itemMap are present. Extras are applied only
        // when isRequest is false, and only after applyItems, which may have changed resultCode.
        if (content != null && this.itemMap != null) {
            this.mode = content.mode;
            this.flag = content.flag;
            this.applyItems(content.itemResults);
            if (!this.isRequest) {
                this.applyExtraItems(content.extraItems);
            }
        } else if (this.itemMap == null) {
            this.resultCode = 0;
        }

    }

    /**
     * Returns a new record of the kind chosen by type, or null for an unknown type or a bookmark
     * from an unknown platform. If data is null or fails to parse, the record carries only what
     * was set before the parse.
     */
    private BaseRecord parseItem(ItemData item) {
        BaseRecord result = null;
        if (this.type == 5001) {
            BookmarkItem record = new BookmarkItem();
            record.setGuid(FingerprintUtil.decodeText(item.guid));
            record.setLuid(FingerprintUtil.decodeText(item.luid));
            byte[] data = item.data;
            if (data != null) {
                BookmarkData bookmarkData = new BookmarkData();
                if (bookmarkData.parseFrom(data)) {
                    String platform = FingerprintUtil.decodeText(bookmarkData.platform);
                    boolean known;
                    // Only an empty platform or exactly "pad", "pc" or "phone" is accepted. Any
                    // other value, such as "tv", makes the method return null.
                    if (!StringUtils2.isEmpty(platform) && !platform.equals("pad") && !platform.equals("pc") && !platform.equals("phone")) {
                        known = false;
                    } else {
                        known = true;
                    }

                    // bookmarks from an unknown platform are dropped
                    if (!known) {
                        return null;
                    }

                    record.path = FingerprintUtil.decodeText(bookmarkData.path);
                    record.title = FingerprintUtil.decodeText(bookmarkData.title);
                    record.folder = bookmarkData.folderFlag;
                    record.flags = bookmarkData.flags;
                    record.kind = bookmarkData.kind;
                    record.extraInfo = FingerprintUtil.decodeText(bookmarkData.extraInfo);
                    record.orderIndex = bookmarkData.order;
                    // For a folder (folderFlag 1), url is filled from the title and the url in the
                    // data is ignored.
                    if (record.folder == 1) {
                        record.url = record.title;
                    } else {
                        record.url = FingerprintUtil.decodeText(bookmarkData.url);
                    }

                    record.platform = FingerprintUtil.decodeText(bookmarkData.platform);
                    // A negative order from the server is replaced by Integer.MAX_VALUE.
                    if (bookmarkData.order < 0) {
                        record.orderIndex = Integer.MAX_VALUE;
                    }

                    // Phone bookmarks, and bookmarks with no platform, keep their path unchanged.
                    if (StringUtils2.isEmpty(record.platform) || record.platform.equals("phone")) {
                        return record;
                    }

                    // bookmarks from other devices are placed under a per-device folder
                    String prefix = "";
                    // "pad" gets its own prefix and property 3, and "pc" gets its prefix and
                    // property 2.
                    if (!record.platform.equals("pad")) {
                        if (record.platform.equals("pc")) {
                            prefix = BookmarkPaths.ROOT + "`pc`";
                            record.property = 2;
                        }
                    } else {
                        prefix = BookmarkPaths.ROOT + "`pad`";
                        record.property = 3;
                    }

                    // An empty path becomes just the device prefix.
                    if (StringUtils2.isEmpty(record.path)) {
                        record.path = prefix;
                        return record;
                    }

                    String rootPath = BookmarkPaths.ROOT;
                    boolean underRoot;
                    // The root check ignores case. For example, a "pc" bookmark with path "a" that
                    // does not start with ROOT becomes ROOT + "`pc`" + ROOT + "a". A path that
                    // already starts with ROOT gets only the prefix added.
                    if (!(record.path == null && rootPath == null || record.path != null && rootPath != null && record.path.toLowerCase().startsWith(rootPath.toLowerCase()))) {
                        underRoot = false;
                    } else {
                        underRoot = true;
                    }

                    if (!underRoot) {
                        record.path = BookmarkPaths.ROOT + record.path;
                    }

                    record.path = prefix + record.path;
                }
            }

            result = record;
        } else if (this.type == 5003) {
            WidgetInfo widget = new WidgetInfo();
            widget.setGuid(FingerprintUtil.decodeText(item.guid));
            widget.setLuid(FingerprintUtil.decodeText(item.luid));
            byte[] data = item.data;
            if (data != null) {
                WidgetData widgetData = new WidgetData();
                if (widgetData.parseFrom(data)) {
                    widget.type = widgetData.type;
                    widget.title = FingerprintUtil.decodeText(widgetData.title);
                    widget.url = FingerprintUtil.decodeText(widgetData.url);
                    widget.platform = FingerprintUtil.decodeText(widgetData.platform);
                    widget.extraInfo = FingerprintUtil.decodeText(widgetData.extraInfo);
                    widget.iconUrl = FingerprintUtil.decodeText(widgetData.iconUrl);
                    widget.order = widgetData.order;
                    widget.style = widgetData.style;
                    widget.groupName = FingerprintUtil.decodeText(widgetData.groupName);
                    widget.summary = FingerprintUtil.decodeText(widgetData.summary);
                    // The attributes string is scanned as plain text. preset is true only if it
                    // contains "preset_flag=1", and deletable is false only if it contains
                    // "can_delete=0".
                    String attributes = FingerprintUtil.decodeText(widgetData.attributes);
                    widget.preset = attributes.contains("preset_flag=1");
                    widget.deletable = !attributes.contains("can_delete=0");
                }
            }

            result = widget;
        } else if (this.type == 5002) {
            // For channels, guid and luid come only from the parsed data and not from item.guid or
            // item.luid, so an unparsed channel has neither.
            ChannelRecord channel = new ChannelRecord();
            result = channel;
            byte[] data = item.data;
            if (data != null) {
                ChannelData channelData = new ChannelData();
                if (channelData.parseFrom(data)) {
                    channel.name = FingerprintUtil.decodeText(channelData.name);
                    channel.url = FingerprintUtil.decodeText(channelData.url);
                    channel.iconUrl = FingerprintUtil.decodeText(channelData.iconUrl);
                    result.platform = FingerprintUtil.decodeText(channelData.platform);
                    channel.createTime = channelData.createTime;
                    channel.order = channelData.order;
                    channel.category = FingerprintUtil.decodeText(channelData.category);
                    channel.extension = FingerprintUtil.decodeText(channelData.extension);
                    channel.setLuid(FingerprintUtil.decodeText(channelData.luid));
                    channel.setGuid(FingerprintUtil.decodeText(channelData.guid));
                }
            }
        }

        return result;
    }

    /**
     * Rebuilds items from scratch. In request mode, the response must hold exactly one result, and
     * that result is applied to the whole response. Otherwise each result is matched to its sent
     * entry by id.
     */
    private void applyItems(ArrayList results) {
        this.items.clear();
        if (this.isRequest) {
            // Any result count other than one sets resultCode 3501 and leaves items empty.
            if (results.size() != 1) {
                this.resultCode = 3501;
                return;
            }

            ItemResult result = (ItemResult) results.get(0);
            int code = result.resultCode;
            // A code other than 3200 is copied into resultCode and stops processing. An id with no
            // sent entry sets resultCode 3.
            if (code != 3200) {
                this.resultCode = code;
                return;
            }

            int id = result.id;
            if (((SyncEntry) this.itemMap.get(id)) == null) {
                this.resultCode = 3;
                return;
            }

            // Each returned item that parses is added with code 3200. Items that parse to null,
            // such as bookmarks from unknown platforms, are dropped.
            for (ItemData data : (ArrayList<ItemData>) result.items) {
                BaseRecord record = this.parseItem(data);
                if (record != null) {
                    record.setResultCode(code);
                    this.items.add(record);
                }
            }
        } else {
            for (ItemResult result : (ArrayList<ItemResult>) results) {
                int code = result.resultCode;
                int id = result.id;
                // Results whose id has no entry, or whose entry has no record, are skipped with no
                // item added.
                SyncEntry entry = (SyncEntry) this.itemMap.get(id);
                if (entry != null) {
                    BaseRecord original = entry.record;
                    if (original != null) {
                        original.setResultCode(code);
                        // A code of 3500 or above returns the original record, unchanged apart
                        // from that code.
                        if (code >= 3500) {
                            this.items.add(original);
                        } else {
                            int entryOp = entry.opType;
                            // For entry ops 5 and 0, the server must return exactly one item. Any
                            // other count marks the original with 3501 and returns it. If that one
                            // item parses to null, nothing is added.
                            if (entryOp == 5 || entryOp == 0) {
                                ArrayList returnedItems = result.items;
                                if (returnedItems.size() != 1) {
                                    original.setResultCode(3501);
                                    this.items.add(original);
                                } else {
                                    BaseRecord returned = this.parseItem((ItemData) returnedItems.get(0));
                                    if (returned != null) {
                                        returned.setResultCode(code);
                                        returned.setSyncState(2);
                                        // The returned record takes the original's server data and
                                        // sync state 2.
                                        returned.setServerData(original.getServerData());
                                        if (entryOp == 5) {
                                            // For op 5, the parsed server copy replaces the
                                            // original as op type 2, and an empty guid or luid is
                                            // filled from the original.
                                            returned.setOpType(2);
                                            if (StringUtils2.isEmpty(returned.getGuid())) {
                                                returned.setGuid(original.getGuid());
                                            }

                                            if (StringUtils2.isEmpty(returned.getLuid())) {
                                                returned.setLuid(original.getLuid());
                                            }

                                            this.items.add(returned);
                                        } else if (entryOp == 0) {
                                            // an added record takes the guid assigned by the server
                                            original.setOpType(0);
                                            // The original is returned rather than the parsed
                                            // copy, so only the guid changes.
                                            original.setGuid(returned.getGuid());
                                            this.items.add(original);
                                        }
                                    }
                                }
                            } else if (entryOp == 3) {
                                // Entry ops 3, 2 and 4 are turned back into record op types 1, 4
                                // and 3 on the original record. Any other entry op returns the
                                // original as it is.
                                original.setOpType(1);
                                this.items.add(original);
                            } else if (entryOp == 2) {
                                original.setOpType(4);
                                this.items.add(original);
                            } else if (entryOp == 4) {
                                original.setOpType(3);
                                this.items.add(original);
                            } else {
                                this.items.add(original);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Extras are applied only when resultCode is 2200, and otherwise ignored. Each extra that
     * parses gets the extra's server data, sync state 2 and a record op type.
     */
    private void applyExtraItems(ArrayList extras) {
        if (this.resultCode == 2200) {
            for (ExtraItem extra : (ArrayList<ExtraItem>) extras) {
                ItemData data = extra.item;
                if (data != null) {
                    int opType = extra.opType;
                    byte[] serverData = extra.serverData;
                    BaseRecord record = this.parseItem(data);
                    if (record != null) {
                        record.setServerData(serverData);
                        record.setSyncState(2);
                        if (record != null) {
                            // Server op types 0, 3, 4 and 2 become record op types 0, 1, 3 and 4.
                            // Any other value keeps whatever op type parseItem left on the record.
                            if (opType == 0) {
                                record.setOpType(0);
                            } else if (opType == 3) {
                                record.setOpType(1);
                            } else if (opType == 4) {
                                record.setOpType(3);
                            } else if (opType == 2) {
                                record.setOpType(4);
                            }

                            this.extraItems.add(record);
                        }
                    }
                }
            }
        }
    }
}
