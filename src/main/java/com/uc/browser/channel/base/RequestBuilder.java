/*
 * Builds one RequestPacket from a map of SyncTask objects, once, at construction time.
 * buildRequest fills a header with the token and encoded device details. For each task not in
 * status 3 it then calls buildItem, which pairs a ContentHead from toContentHeader with a
 * ContentBody of encoded entries. Every SyncEntry that buildItem sends is also stored in itemMaps,
 * first by task type and then by entry id. SyncResponse reads an id-to-entry map of that same
 * shape to match result ids. Built tasks are moved to status 1, and tasks already in status 3 are
 * handed to the owner's skip.
 */
package com.uc.browser.channel.base;

import com.uc.browser.channel.data.ChannelRecord;
import com.uc.browser.channel.proto.BookmarkData;
import com.uc.browser.channel.proto.BookmarkFlags;
import com.uc.browser.channel.proto.ChannelData;
import com.uc.browser.channel.proto.ContentBody;
import com.uc.browser.channel.proto.ContentHead;
import com.uc.browser.channel.proto.DeviceInfo;
import com.uc.browser.channel.proto.RequestContent;
import com.uc.browser.channel.proto.RequestHead;
import com.uc.browser.channel.proto.RequestPacket;
import com.uc.browser.channel.proto.WidgetData;
import com.uc.browser.channel.proto.WidgetFlags;
import com.uc.browser.channel.widget.WidgetInfo;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class RequestBuilder {
    final SyncChannel owner;
    /**
     * Maps a task type to a map from SyncEntry id to that entry. It is empty until buildRequest
     * runs and then holds every entry put into the packet.
     */
    HashMap itemMaps;
    /**
     * The task map passed to the constructor, kept as the same object and not copied.
     */
    HashMap sourceTasks;
    /**
     * The finished packet, set once at the end of the constructor.
     */
    RequestPacket request;

    public RequestBuilder(SyncChannel owner, HashMap requestMap) {
        super();
        this.owner = owner;
        this.itemMaps = new HashMap();
        this.sourceTasks = requestMap;
        // This call must come after itemMaps is created, because buildItem writes into it through
        // buildRequest. Swapping the two lines would throw a NullPointerException on the first
        // task.
        request = this.buildRequest(requestMap);
    }

    /**
     * Copies the task's header fields into a new ContentHead. Text values (the name and each
     * pending item) pass through FingerprintUtil.encodeText, while numeric fields and the header
     * bytes are copied as they are.
     */
    private static ContentHead toContentHeader(SyncTask task) {
        ContentHead head = new ContentHead();
        String text = task.name;

        head.name = FingerprintUtil.encodeText(text);
        head.type = task.type;
        head.pendingCount = task.pendingCount;
        head.errorCode = task.errorCode;
        head.localKey = task.localKey;
        ArrayList pendingItems = task.pendingItems;
        // When pendingItems is null, head.pendingItems is left as ContentHead created it.
        // Otherwise each string is encoded and appended in the same order.
        if (pendingItems != null) {
            ArrayList encodedItems = head.pendingItems;

            for (int index = 0; index < pendingItems.size(); ++index) {
                text = (String) pendingItems.get(index);
                encodedItems.add(FingerprintUtil.encodeText(text));
            }
        }

        head.header = task.header;
        head.priority = task.priority;
        head.flags = task.flags;
        head.version = task.version;
        return head;
    }

    /**
     * Builds one RequestContent for a task. Every SyncEntry it creates is also registered in the
     * per-type entry map, which lets later results be matched by id.
     */
    private RequestContent buildItem(SyncTask task) {
        int type = task.type;
        // The type is autoboxed as the key. The first task of a type creates its entry map and
        // later tasks of that type share it, so a repeated entry id replaces the earlier entry.
        HashMap entryMap = (HashMap) this.itemMaps.get(type);
        if (entryMap == null) {
            entryMap = new HashMap();
            this.itemMaps.put(type, entryMap);
        }

        RequestContent content = new RequestContent();
        ContentHead head = RequestBuilder.toContentHeader(task);
        ContentBody body = new ContentBody();
        body.retryCount = task.retryCount;
        body.state = task.state;
        // A local task (negative localKey) sends only its single prepared entry. If that entry is
        // null, the body goes out with no entries.
        if (task.isLocal()) {
            SyncEntry entry = task.entry;
            if (entry != null) {
                entryMap.put(entry.id, entry);
                body.entries.add(entry.toItemData());
            }
        } else {
            // getItems returns a copy, so records added to the task while this loop runs are not
            // seen here.
            Iterator iterator = task.getItems().iterator();

            while (iterator.hasNext()) {
                BaseRecord record = (BaseRecord) iterator.next();
                SyncEntry entry;
                if (record instanceof BookmarkItem) {
                    BookmarkItem bookmark = (BookmarkItem) record;
                    entry = null;
                    String guid = bookmark.getGuid();
                    int opType = bookmark.getOpType();
                    // Maps a bookmark op type to a SyncEntry code: 0 becomes 0 with luid and full
                    // data, 1 becomes 3 with guid only, 3 becomes 4 with guid, luid and data, 4
                    // becomes 2 with data plus changed-field flags, and 2 becomes 5 with guid
                    // only.
                    if (opType == 0) {
                        entry = new SyncEntry(0);
                        entry.luid = bookmark.getLuid();
                        entry.data = RecordConverter.toBookmarkData(bookmark).toByteArray();
                    } else if (opType == 1) {
                        // a delete can only be sent for a record the server already knows
                        if (!StringUtils2.isEmpty(guid)) {
                            entry = new SyncEntry(3);
                            entry.guid = guid;
                        }
                    } else if (opType == 3) {
                        entry = new SyncEntry(4);
                        entry.guid = guid;
                        entry.luid = bookmark.getLuid();
                        entry.data = RecordConverter.toBookmarkData(bookmark).toByteArray();
                    } else if (opType == 4) {
                        entry = new SyncEntry(2);
                        entry.guid = guid;
                        entry.luid = bookmark.getLuid();
                        BookmarkData bookmarkData = RecordConverter.toBookmarkData(bookmark);
                        // Only changed fields are flagged. For example, a bookmark whose title and
                        // url changed gets title=1 and url=1, and order keeps the default from
                        // BookmarkFlags.
                        BookmarkFlags changedFlags = new BookmarkFlags();
                        if (bookmark.isTitleChanged()) {
                            changedFlags.title = 1;
                        }
                        if (bookmark.isUrlChanged()) {
                            changedFlags.url = 1;
                        }
                        if (bookmark.isOrderChanged()) {
                            changedFlags.order = 1;
                        }
                        entry.data = bookmarkData.toByteArray();
                        entry.flags = changedFlags.toByteArray();
                    } else if (opType == 2 && !StringUtils2.isEmpty(guid)) {
                        entry = new SyncEntry(5);
                        entry.guid = bookmark.getGuid();
                    }

                    if (entry != null) {
                        entry.record = bookmark;
                    }
                } else if (record instanceof WidgetInfo) {
                    WidgetInfo widget = (WidgetInfo) record;
                    entry = null;
                    String guid = widget.getGuid();
                    int opType = widget.getOpType();
                    // This asserts that every widget operation other than op 0 carries a guid.
                    // Unlike the bookmark branch, no guid check stops op 1 or op 2 from producing
                    // an entry.
                    if (opType != 0 && StringUtils2.isEmpty(guid)) {
                        UCAssert.mustOk(false);
                    }

                    if (opType == 0) {
                        entry = new SyncEntry(0);
                        entry.luid = widget.getLuid();
                        entry.data = RecordConverter.toWidgetData(widget).toByteArray();
                    } else if (opType == 1) {
                        entry = new SyncEntry(3);
                        entry.guid = guid;
                    } else if (opType == 3) {
                        entry = new SyncEntry(4);
                        entry.guid = guid;
                        entry.luid = widget.getLuid();
                        entry.data = RecordConverter.toWidgetData(widget).toByteArray();
                    } else if (opType == 4) {
                        entry = new SyncEntry(2);
                        entry.guid = guid;
                        entry.luid = widget.getLuid();
                        WidgetData widgetData = RecordConverter.toWidgetData(widget);
                        WidgetFlags changedFlags = new WidgetFlags();
                        // The modify mask bits drive two flags. A mask of 0xC0 sets both icon and
                        // color, and 0x40 alone sets only icon.
                        if ((widget.getModifyMask() & 0x40) > 0) {
                            changedFlags.icon = 1;
                        }
                        if ((widget.getModifyMask() & 0x80) > 0) {
                            changedFlags.color = 1;
                        }
                        if (widget.isUrlChanged()) {
                            changedFlags.url = 1;
                        }
                        if (widget.isTitleChanged()) {
                            changedFlags.title = 1;
                        }
                        if (widget.isOrderChanged()) {
                            changedFlags.order = 1;
                        }
                        entry.data = widgetData.toByteArray();
                        entry.flags = changedFlags.toByteArray();
                    } else if (opType == 2) {
                        entry = new SyncEntry(5);
                        entry.guid = widget.getGuid();
                    }

                    if (entry != null) {
                        entry.record = widget;
                    }
                } else if (record instanceof ChannelRecord) {
                    ChannelRecord channel = (ChannelRecord) record;
                    entry = null;
                    // Only channel op 0 produces an entry; channels with any other op type are not
                    // sent. Every text field is encoded, and the luid goes both into the data and
                    // onto the entry.
                    if (channel.getOpType() == 0) {
                        entry = new SyncEntry(0);
                        ChannelData channelData = new ChannelData();
                        channelData.name = FingerprintUtil.encodeText(channel.name);
                        channelData.url = FingerprintUtil.encodeText(channel.url);
                        channelData.iconUrl = FingerprintUtil.encodeText(channel.iconUrl);
                        channelData.platform = FingerprintUtil.encodeText(channel.platform);
                        channelData.order = channel.order;
                        channelData.category = FingerprintUtil.encodeText(channel.category);
                        channelData.extension = FingerprintUtil.encodeText(channel.extension);
                        channelData.luid = FingerprintUtil.encodeText(channel.getLuid());
                        entry.data = channelData.toByteArray();
                        entry.luid = channel.getLuid();
                    }

                    if (entry != null) {
                        entry.record = channel;
                    }
                } else {
                    // Records of any other class produce no entry and are skipped.
                    entry = null;
                }

                // This is the shared last step for all record kinds: register the entry by id,
                // then add its item data to the body.
                if (entry != null) {
                    entryMap.put(entry.id, entry);
                    body.entries.add(entry.toItemData());
                }
            }
        }

        content.head = head;
        content.body = body;
        return content;
    }

    /**
     * Creates the packet head, then appends one content per eligible task in the iteration order
     * of the HashMap values, which is not tied to insertion order.
     */
    private RequestPacket buildRequest(HashMap taskMap) {
        Iterator iterator = taskMap.values().iterator();
        RequestPacket packet = new RequestPacket();
        RequestHead head = new RequestHead();
        head.token = FingerprintUtil.encodeText(SyncChannel.getToken());
        head.requestMode = 1;
        DeviceInfo device = new DeviceInfo();
        device.os = FingerprintUtil.encodeText("android");
        device.deviceType = FingerprintUtil.encodeText("phone");
        device.brand = FingerprintUtil.encodeText(FingerprintUtil.brand);
        device.model = FingerprintUtil.encodeText(FingerprintUtil.model);
        device.deviceId = FingerprintUtil.encodeText(FingerprintUtil.deviceId);
        device.osVersion = FingerprintUtil.encodeText(FingerprintUtil.osVersion);
        device.serial = FingerprintUtil.encodeText(FingerprintUtil.serial);
        head.deviceInfo = device;
        head.extension = FingerprintUtil.encodeText("version=0.1");
        packet.head = head;
        StringBuilder message = new StringBuilder();
        message.append("SyncReqHead:");
        message.append(packet.toString());

        while (iterator.hasNext()) {
            SyncTask task = (SyncTask) iterator.next();
            // Tasks in status 3 are passed to owner.skip and get no content, and their status is
            // left unchanged.
            if (task.status == 3) {
                this.owner.skip(task);
            } else {
                RequestContent content = this.buildItem(task);
                packet.contents.add(content);
                // The status is set to 1 only after the content is built and added, so a task that
                // throws in buildItem keeps its old status.
                task.setStatus(1);
                message = new StringBuilder();
                message.append("ReqContent");
                message.append(content.toString());
            }
        }

        return packet;
    }
}
